/*
 * Declares the accessor pairs for every persisted field of the BpMessage model: a long id,
 * channel, subject, body and status Strings, and an int messageType.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxyInterface {
    public String realmGet$channel();
    public long realmGet$id();
    public String realmGet$messageBody();
    public int realmGet$messageType();
    /**
     * The send time is stored twice, as the sendDate String and the sendDateLong long. Each has
     * its own setter, so a caller that updates one must also update the other to keep them
     * matching.
     */
    public String realmGet$sendDate();
    public long realmGet$sendDateLong();
    public String realmGet$status();
    public String realmGet$subject();
    public void realmSet$channel(String value);
    public void realmSet$id(long value);
    public void realmSet$messageBody(String value);
    public void realmSet$messageType(int value);
    public void realmSet$sendDate(String value);
    public void realmSet$sendDateLong(long value);
    public void realmSet$status(String value);
    public void realmSet$subject(String value);
}
