/*
 * Declares a realmGet$/realmSet$ accessor pair for each of seven String address properties, and
 * each setter takes the same type its getter returns.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxyInterface {
    public String realmGet$postAddress();
    public void realmSet$postAddress(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$zipCode();
    public void realmSet$zipCode(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * Latitude and longitude are declared as String, so callers must parse them before any numeric
     * use.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
}
