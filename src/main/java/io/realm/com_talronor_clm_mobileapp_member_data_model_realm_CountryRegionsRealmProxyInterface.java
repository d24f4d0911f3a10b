/*
 * Declares realmGet$/realmSet$ accessor pairs for a region record: a long id, a country code and
 * name, and the region's own code and name.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
