/*
 * Declares realmGet$/realmSet$ accessor pairs for a counter history entry made of three String
 * fields and three long amounts.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxyInterface {
    public String realmGet$auditCD();
    public void realmSet$auditCD(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Value, changeValue and qualifying are all long, so these amounts are whole numbers.
     */
    public long realmGet$value();
    public void realmSet$value(long value);
    public long realmGet$changeValue();
    public void realmSet$changeValue(long value);
    public long realmGet$qualifying();
    public void realmSet$qualifying(long value);
}
