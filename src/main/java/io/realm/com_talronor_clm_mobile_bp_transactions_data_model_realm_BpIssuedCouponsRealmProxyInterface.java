/*
 * Accessor contract for a stored issued coupon: a numeric id, status Strings, an expiry date as
 * both String and long, use limits, a double value, a coupon number, type fields and srcTrlCode.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$expiryDate();
    public void realmSet$expiryDate(String value);
    public long realmGet$expiryDateLong();
    public void realmSet$expiryDateLong(long value);
    /**
     * unlimitedUse is a boxed Boolean with three states, true, false or null, so code reading it
     * must check for null before unboxing, while useQuantity next to it is a primitive long.
     */
    public Boolean realmGet$unlimitedUse();
    public void realmSet$unlimitedUse(Boolean value);
    public long realmGet$useQuantity();
    public void realmSet$useQuantity(long value);
    public double realmGet$value();
    public void realmSet$value(double value);
    public String realmGet$couponNumber();
    public void realmSet$couponNumber(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$srcTrlCode();
    public void realmSet$srcTrlCode(String value);
}
