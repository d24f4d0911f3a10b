/*
 * Declares accessor pairs for stored message details: a long id, an int icon, and string title,
 * content and date. The date is kept as text rather than as a Date.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_communication_data_MessageDetailsRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public int realmGet$icon();
    public void realmSet$icon(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
