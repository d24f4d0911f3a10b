/*
 * Declares accessor pairs for a stored payment identifier record: a long id and two separate
 * String values, uuidEncryption and uuidApplication.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$uuidEncryption();
    public void realmSet$uuidEncryption(String value);
    public String realmGet$uuidApplication();
    public void realmSet$uuidApplication(String value);
}
