/*
 * Declares accessor pairs for a stored local notification record: a code, an int counter and
 * state, a long id and a running flag. The time of the last notification is a java.util.Date,
 * which as an object type may be null.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public int realmGet$counter();
    public void realmSet$counter(int value);
    public Date realmGet$dateLastNotification();
    public void realmSet$dateLastNotification(Date value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$isRunning();
    public void realmSet$isRunning(boolean value);
    public int realmGet$state();
    public void realmSet$state(int value);
}
