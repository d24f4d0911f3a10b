/*
 * Declares the realmGet$/realmSet$ pairs for every persisted field of the BpCoupon model. These
 * are a long id and identifierNo, descriptive Strings, and a float value with its valueType
 * String. The expiry and usage dates are each held both as a String and as a long.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxyInterface {
    public String realmGet$couponNumber();
    public String realmGet$description();
    public String realmGet$expiryDate();
    /**
     * expiryDateLong is a primitive long and cannot be null, and hasExpiryDate is a separate
     * boolean beside it. The interface ties neither setter to the other, so callers must set both
     * together.
     */
    public long realmGet$expiryDateLong();
    public String realmGet$fileImageId();
    public boolean realmGet$hasExpiryDate();
    public long realmGet$id();
    public long realmGet$identifierNo();
    public String realmGet$status();
    public String realmGet$title();
    public String realmGet$type();
    public String realmGet$usageDate();
    public long realmGet$usageDateLong();
    public String realmGet$usageScope();
    /**
     * value is a float and keeps only about seven significant digits. For example, 1234567.89 is
     * held as 1234567.875, because floats near that size are spaced 0.125 apart.
     */
    public float realmGet$value();
    public String realmGet$valueType();
    public String realmGet$visualUrl();
    public void realmSet$couponNumber(String value);
    public void realmSet$description(String value);
    public void realmSet$expiryDate(String value);
    public void realmSet$expiryDateLong(long value);
    public void realmSet$fileImageId(String value);
    public void realmSet$hasExpiryDate(boolean value);
    public void realmSet$id(long value);
    public void realmSet$identifierNo(long value);
    public void realmSet$status(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$usageDate(String value);
    public void realmSet$usageDateLong(long value);
    public void realmSet$usageScope(String value);
    public void realmSet$value(float value);
    public void realmSet$valueType(String value);
    public void realmSet$visualUrl(String value);
}
