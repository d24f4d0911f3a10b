/*
 * Declares the accessor contract for a persisted price plan record: each stored field has a
 * realmGet$ and realmSet$ pair, so Realm can route reads and writes of the object's columns
 * through these methods. Primitive long and double fields can never be null, while the boxed Long
 * and Double fields can.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$paymentVariant();
    public void realmSet$paymentVariant(String value);
    public String realmGet$recognitionSchemaCode();
    public void realmSet$recognitionSchemaCode(String value);
    public String realmGet$recognitionTierCode();
    public void realmSet$recognitionTierCode(String value);
    public String realmGet$identifierType();
    public void realmSet$identifierType(String value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public long realmGet$maxPoints();
    public void realmSet$maxPoints(long value);
    /**
     * Points exist both as a long and as a double, each with its own accessor pair, so callers
     * must pick the form they read and write.
     */
    public double realmGet$pointsDouble();
    public void realmSet$pointsDouble(double value);
    public double realmGet$money();
    public void realmSet$money(double value);
    public double realmGet$maxMoney();
    public void realmSet$maxMoney(double value);
    public String realmGet$currencySymbol();
    public void realmSet$currencySymbol(String value);
    public String realmGet$pointType();
    public void realmSet$pointType(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    /**
     * The two user-setting values are boxed Long and Double, so they can hold null, unlike the
     * primitive points and money accessors, which always return a number.
     */
    public Long realmGet$pointsDynamicPricePlanUserSetting();
    public void realmSet$pointsDynamicPricePlanUserSetting(Long value);
    public Double realmGet$moneyDynamicPricePlanUserSetting();
    public void realmSet$moneyDynamicPricePlanUserSetting(Double value);
    /**
     * Start and end dates are held twice, as Strings through startDate and endDate and as
     * primitive longs here; the long forms cannot be null.
     */
    public long realmGet$startDateLong();
    public void realmSet$startDateLong(long value);
    public long realmGet$endDateLong();
    public void realmSet$endDateLong(long value);
    /**
     * orderNo is a boxed Long, so readers must handle null before unboxing.
     */
    public Long realmGet$orderNo();
    public void realmSet$orderNo(Long value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
}
