/*
 * Declares the accessor pairs for every persisted field of the BpAddress model: address lines,
 * place names, phone, fax, mobile and email as Strings, plus a latitude and longitude pair as
 * doubles.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxyInterface {
    public String realmGet$additionalInfo();
    /**
     * The three address lines are separate fields rather than a list, so an address stored here
     * holds at most three such lines.
     */
    public String realmGet$addressLine1();
    public String realmGet$addressLine2();
    public String realmGet$addressLine3();
    public String realmGet$apartmentNumber();
    public String realmGet$city();
    /**
     * country and countryName are two separate Strings with their own setters, so changing one
     * leaves the other as it was.
     */
    public String realmGet$country();
    public String realmGet$countryName();
    public String realmGet$email();
    public String realmGet$fax();
    public String realmGet$house();
    /**
     * latitude and longitude are primitive doubles, so an address without coordinates cannot be
     * marked by null; every other field here is a String and may be null.
     */
    public double realmGet$latitude();
    public double realmGet$longitude();
    public String realmGet$mobile();
    public String realmGet$name();
    public String realmGet$phone();
    public String realmGet$postalCode();
    public String realmGet$region();
    public String realmGet$street();
    public void realmSet$additionalInfo(String value);
    public void realmSet$addressLine1(String value);
    public void realmSet$addressLine2(String value);
    public void realmSet$addressLine3(String value);
    public void realmSet$apartmentNumber(String value);
    public void realmSet$city(String value);
    public void realmSet$country(String value);
    public void realmSet$countryName(String value);
    public void realmSet$email(String value);
    public void realmSet$fax(String value);
    public void realmSet$house(String value);
    public void realmSet$latitude(double value);
    public void realmSet$longitude(double value);
    public void realmSet$mobile(String value);
    public void realmSet$name(String value);
    public void realmSet$phone(String value);
    public void realmSet$postalCode(String value);
    public void realmSet$region(String value);
    public void realmSet$street(String value);
}
