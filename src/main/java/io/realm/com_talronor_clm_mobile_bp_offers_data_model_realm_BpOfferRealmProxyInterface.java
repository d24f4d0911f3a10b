/*
 * Accessor pairs for a stored offer: descriptive strings, status and category codes with display
 * names, start and end dates, image identifiers and behaviour flags. Realm routes each read and
 * write of the model's fields through one getter and one setter here.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * The start date is kept twice, as a string and as a nullable Long, and the two setters are
     * independent. Code that writes one must also write the other to keep them in step.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public Long realmGet$startDateLong();
    public void realmSet$startDateLong(Long value);
    /**
     * Nothing here ties hasEndDate to the end date fields; each is set on its own.
     */
    public boolean realmGet$hasEndDate();
    public void realmSet$hasEndDate(boolean value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public Long realmGet$endDateLong();
    public void realmSet$endDateLong(Long value);
    /**
     * Boxed Integer makes priority nullable, so an offer can have no priority at all rather than
     * 0.
     */
    public Integer realmGet$priority();
    public void realmSet$priority(Integer value);
    public boolean realmGet$accepted();
    public void realmSet$accepted(boolean value);
    public String realmGet$largeImageId();
    public void realmSet$largeImageId(String value);
    public String realmGet$smallImageId();
    public void realmSet$smallImageId(String value);
    public String realmGet$hashedLargeImageId();
    public void realmSet$hashedLargeImageId(String value);
    public String realmGet$hashedSmallImageId();
    public void realmSet$hashedSmallImageId(String value);
    public boolean realmGet$ccOptInOnly();
    public void realmSet$ccOptInOnly(boolean value);
    public boolean realmGet$availableAnywhere();
    public void realmSet$availableAnywhere(boolean value);
    public boolean realmGet$interactive();
    public void realmSet$interactive(boolean value);
    /**
     * Like the other primitive flags, pushedLocally is a required column that defaults to false.
     */
    public boolean realmGet$pushedLocally();
    public void realmSet$pushedLocally(boolean value);
}
