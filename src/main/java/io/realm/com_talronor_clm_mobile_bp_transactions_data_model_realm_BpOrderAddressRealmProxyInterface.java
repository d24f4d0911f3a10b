package io.realm;

/**
 * Accessor contract for a stored order address: every field is a String with its own getter and
 * setter, covering contact details and the parts of a postal address.
 */
public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$house();
    public void realmSet$house(String value);
    public String realmGet$apartmentNumber();
    public void realmSet$apartmentNumber(String value);
    public String realmGet$additionalInfo();
    public void realmSet$additionalInfo(String value);
    /**
     * country is a String field separate from countryName, and this contract gives no link between
     * the two, so callers must set each one they need.
     */
    public String realmGet$country();
    public void realmSet$country(String value);
}
