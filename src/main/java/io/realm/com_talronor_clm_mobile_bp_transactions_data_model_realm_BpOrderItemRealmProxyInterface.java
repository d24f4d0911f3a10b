package io.realm;

/**
 * Accessor contract for a stored order line: id, name, price plan code, status Strings, quantity,
 * points and money with their total forms, and point type fields.
 */
public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pricePlanCode();
    public void realmSet$pricePlanCode(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public long realmGet$quantity();
    public void realmSet$quantity(long value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public double realmGet$money();
    public void realmSet$money(double value);
    /**
     * The totals have their own setters, so nothing here derives them from quantity, points and
     * money; whoever writes the record must keep them consistent.
     */
    public long realmGet$totalPoints();
    public void realmSet$totalPoints(long value);
    public double realmGet$totalMoney();
    public void realmSet$totalMoney(double value);
    public String realmGet$pointType();
    public void realmSet$pointType(String value);
    public String realmGet$pointTypeName();
    public void realmSet$pointTypeName(String value);
}
