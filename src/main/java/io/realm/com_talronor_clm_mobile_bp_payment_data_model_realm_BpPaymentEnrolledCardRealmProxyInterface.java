/*
 * Declares realmGet$ and realmSet$ pairs for a stored enrolled card. The card holds its mopId,
 * brand, masked PAN, type and expiry strings, an int authentication type, a status string and
 * several boolean flags.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxyInterface {
    public long realmGet$mopId();
    public void realmSet$mopId(long value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    public String realmGet$maskedPAN();
    public void realmSet$maskedPAN(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$expiryDate();
    public void realmSet$expiryDate(String value);
    /**
     * The flags are primitive booleans, so each is either true or false and never null.
     */
    public boolean realmGet$defaultFlag();
    public void realmSet$defaultFlag(boolean value);
    public int realmGet$authenticationType();
    public void realmSet$authenticationType(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public boolean realmGet$available();
    public void realmSet$available(boolean value);
    public boolean realmGet$removable();
    public void realmSet$removable(boolean value);
    /**
     * isSelected and hasExecutedPayment are stored with the card data, so they persist with the
     * record rather than only in memory.
     */
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public boolean realmGet$hasExecutedPayment();
    public void realmSet$hasExecutedPayment(boolean value);
}
