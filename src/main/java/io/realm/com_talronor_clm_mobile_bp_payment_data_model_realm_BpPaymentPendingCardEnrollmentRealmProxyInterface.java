/*
 * Declares accessor pairs for a stored pending card enrollment: a mopId long, a status string, a
 * mobileTrnId long and a ccvPayUrl string.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxyInterface {
    public long realmGet$mopId();
    public void realmSet$mopId(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public long realmGet$mobileTrnId();
    public void realmSet$mobileTrnId(long value);
    public String realmGet$ccvPayUrl();
    public void realmSet$ccvPayUrl(String value);
}
