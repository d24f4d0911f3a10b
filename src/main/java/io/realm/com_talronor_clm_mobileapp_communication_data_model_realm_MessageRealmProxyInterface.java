package io.realm;

/**
 * Declares accessor pairs for a stored message: a long id, an int message type, a boolean checked
 * flag, and string name, description, status and date.
 */
public interface com_talronor_clm_mobileapp_communication_data_model_realm_MessageRealmProxyInterface {
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * isRead is an int rather than a boolean like checked, so it can carry values other than true
     * and false. Callers decide what each number means.
     */
    public int realmGet$isRead();
    public void realmSet$isRead(int value);
    public int realmGet$messageType();
    public void realmSet$messageType(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
