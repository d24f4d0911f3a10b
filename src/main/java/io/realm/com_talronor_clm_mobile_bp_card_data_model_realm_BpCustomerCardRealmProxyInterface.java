/*
 * Declares the realmGet$/realmSet$ pairs for every persisted field of the BpCustomerCard model: a
 * long id, with identifier, status and barcode values held as Strings.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxyInterface {
    public String realmGet$barcode();
    public long realmGet$id();
    public String realmGet$identifierNo();
    public String realmGet$identifierSecretNo();
    public String realmGet$identifierTypeCode();
    public String realmGet$identifierTypeDescription();
    /**
     * redemptionEnabled is a primitive boolean, so it always reads back as a definite true or
     * false. The status and statusName Strings are separate fields, and each may be null on its
     * own.
     */
    public boolean realmGet$redemptionEnabled();
    public String realmGet$status();
    public String realmGet$statusName();
    public void realmSet$barcode(String value);
    public void realmSet$id(long value);
    public void realmSet$identifierNo(String value);
    public void realmSet$identifierSecretNo(String value);
    public void realmSet$identifierTypeCode(String value);
    public void realmSet$identifierTypeDescription(String value);
    public void realmSet$redemptionEnabled(boolean value);
    public void realmSet$status(String value);
    public void realmSet$statusName(String value);
}
