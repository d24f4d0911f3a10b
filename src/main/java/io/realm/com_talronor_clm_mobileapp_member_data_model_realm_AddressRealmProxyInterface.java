/*
 * Declares realmGet$/realmSet$ accessor pairs for a member address record. It holds a long id,
 * contact and postal fields, a boolean active flag and a region; every property other than the id
 * and the flag is a String.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$house();
    public void realmSet$house(String value);
    public String realmGet$additionalInfo();
    public void realmSet$additionalInfo(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * Active is a primitive boolean, so unlike the String properties it cannot hold null.
     */
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    /**
     * Region is kept as a plain String, not as a link to a CountryRegions object.
     */
    public String realmGet$region();
    public void realmSet$region(String value);
}
