/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of a mobile transaction record.
 * The fields hold identifiers and tokens, and status, type and payment-status codes, each with its
 * own display name. They also hold payment URLs, a fail reason, the details of the method of
 * payment used, a pump number and date values.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxyInterface {
    public long realmGet$mobileTransactionId();
    public void realmSet$mobileTransactionId(long value);
    public String realmGet$mobileTransactionToken();
    public void realmSet$mobileTransactionToken(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$paymentStatus();
    public void realmSet$paymentStatus(String value);
    public String realmGet$paymentStatusName();
    public void realmSet$paymentStatusName(String value);
    public String realmGet$reference();
    public void realmSet$reference(String value);
    public String realmGet$ccvPayUrl();
    public void realmSet$ccvPayUrl(String value);
    public String realmGet$ccvIntentUrl();
    public void realmSet$ccvIntentUrl(String value);
    public String realmGet$failReason();
    public void realmSet$failReason(String value);
    /**
     * loyaltyTransactionId and mopId are primitive longs, so unlike the String fields they cannot
     * hold null.
     */
    public long realmGet$loyaltyTransactionId();
    public void realmSet$loyaltyTransactionId(long value);
    /**
     * The mop fields store card details directly on the transaction rather than linking to an
     * enrolled card record, so later changes to that card do not alter them.
     */
    public String realmGet$mopMaskedPAN();
    public void realmSet$mopMaskedPAN(String value);
    public long realmGet$mopId();
    public void realmSet$mopId(long value);
    public String realmGet$mopBrand();
    public void realmSet$mopBrand(String value);
    public String realmGet$mopExpiryDate();
    public void realmSet$mopExpiryDate(String value);
    public int realmGet$pumpNumber();
    public void realmSet$pumpNumber(int value);
    /**
     * The date appears both as the long dateLong and as the processDate string, and nothing here
     * keeps the two in step.
     */
    public long realmGet$dateLong();
    public void realmSet$dateLong(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$processDate();
    public void realmSet$processDate(String value);
}
