/*
 * Declares the accessor pair for every persisted field of the BpBalance model. It holds the same
 * balance fields as BpAccountPointBalance except customerId, and adds decimal, displayOrder,
 * pointTypeStatus and the two expiry fields.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface {
    public String realmGet$balanceDate();
    /**
     * decimal is a plain boolean stored next to the double points; this interface only stores it
     * and does nothing to points with it.
     */
    public boolean realmGet$decimal();
    public long realmGet$displayOrder();
    public String realmGet$longNameMobile();
    public boolean realmGet$mainBalance();
    public long realmGet$moneyBalance();
    public String realmGet$pointType();
    public String realmGet$pointTypeGroup();
    public String realmGet$pointTypeGroupName();
    public String realmGet$pointTypeName();
    public String realmGet$pointTypeStatus();
    public double realmGet$points();
    /**
     * The expiry is split over two fields. pointsExpiryAmount is a primitive double and so always
     * has a value, while pointsExpiryDate is a String that may be null. Each has its own setter,
     * and nothing here keeps the two consistent.
     */
    public double realmGet$pointsExpiryAmount();
    public String realmGet$pointsExpiryDate();
    public long realmGet$ptgId();
    public boolean realmGet$visibleOnMobileDiscountScreen();
    public boolean realmGet$visibleOnMobileRightMenu();
    public void realmSet$balanceDate(String value);
    public void realmSet$decimal(boolean value);
    public void realmSet$displayOrder(long value);
    public void realmSet$longNameMobile(String value);
    public void realmSet$mainBalance(boolean value);
    public void realmSet$moneyBalance(long value);
    public void realmSet$pointType(String value);
    public void realmSet$pointTypeGroup(String value);
    public void realmSet$pointTypeGroupName(String value);
    public void realmSet$pointTypeName(String value);
    public void realmSet$pointTypeStatus(String value);
    public void realmSet$points(double value);
    public void realmSet$pointsExpiryAmount(double value);
    public void realmSet$pointsExpiryDate(String value);
    public void realmSet$ptgId(long value);
    public void realmSet$visibleOnMobileDiscountScreen(boolean value);
    public void realmSet$visibleOnMobileRightMenu(boolean value);
}
