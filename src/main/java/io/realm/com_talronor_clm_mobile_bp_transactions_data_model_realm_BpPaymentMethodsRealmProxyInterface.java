package io.realm;

/**
 * Accessor contract for a stored payment method: number, type code and type name as Strings and a
 * primitive double value, each with a getter and setter.
 */
public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxyInterface {
    public String realmGet$no();
    public void realmSet$no(String value);
    public String realmGet$typeCode();
    public void realmSet$typeCode(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public double realmGet$value();
    public void realmSet$value(double value);
}
