package io.realm;

/**
 * Accessor contract for a stored location address: longitude and latitude as primitive doubles
 * that cannot be null, and zip code, street, city and country name as Strings.
 */
public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxyInterface {
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public String realmGet$zipCode();
    public void realmSet$zipCode(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
}
