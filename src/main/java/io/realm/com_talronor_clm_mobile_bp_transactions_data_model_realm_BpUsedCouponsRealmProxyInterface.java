/*
 * Declares the getter and setter pair for each stored field of a used coupon: its long id, number,
 * status, type details and use result string. The expiry is kept both as text and as a long, and
 * the value is a double. A proxy implements these pairs, so each call reads or writes the managed
 * record.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxyInterface {
    public long realmGet$couponId();
    public void realmSet$couponId(long value);
    public String realmGet$couponNumber();
    public void realmSet$couponNumber(String value);
    public String realmGet$expiryDate();
    public void realmSet$expiryDate(String value);
    public long realmGet$expiryDateLong();
    public void realmSet$expiryDateLong(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeClassCode();
    public void realmSet$typeClassCode(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$useResult();
    public void realmSet$useResult(String value);
    public double realmGet$value();
    public void realmSet$value(double value);
}
