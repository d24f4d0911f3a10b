/*
 * Declares the realmGet$/realmSet$ accessor pair through which Realm reads and writes each
 * persisted field of the BpAccountPointBalance model. Each field has exactly one getter and one
 * setter of the same type, so the model and its proxy share a single contract.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxyInterface {
    public String realmGet$balanceDate();
    /**
     * customerId, moneyBalance and ptgId are primitive longs and the flags are primitive booleans,
     * so none of them can be null. Only the String fields can hold null, and points is a double
     * that may carry a fraction.
     */
    public long realmGet$customerId();
    public String realmGet$longNameMobile();
    public boolean realmGet$mainBalance();
    public long realmGet$moneyBalance();
    public String realmGet$pointType();
    public String realmGet$pointTypeGroup();
    public String realmGet$pointTypeGroupName();
    public String realmGet$pointTypeName();
    public double realmGet$points();
    public long realmGet$ptgId();
    public boolean realmGet$visibleOnMobileDiscountScreen();
    public boolean realmGet$visibleOnMobileRightMenu();
    public void realmSet$balanceDate(String value);
    public void realmSet$customerId(long value);
    public void realmSet$longNameMobile(String value);
    public void realmSet$mainBalance(boolean value);
    public void realmSet$moneyBalance(long value);
    public void realmSet$pointType(String value);
    public void realmSet$pointTypeGroup(String value);
    public void realmSet$pointTypeGroupName(String value);
    public void realmSet$pointTypeName(String value);
    public void realmSet$points(double value);
    public void realmSet$ptgId(long value);
    public void realmSet$visibleOnMobileDiscountScreen(boolean value);
    public void realmSet$visibleOnMobileRightMenu(boolean value);
}
