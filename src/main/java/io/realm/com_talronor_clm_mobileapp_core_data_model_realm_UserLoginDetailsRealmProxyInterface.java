/*
 * Declares paired realmGet$ and realmSet$ accessors for a stored login record: a long id,
 * credential and token strings, a device id, two boolean status flags and a program id.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_core_data_model_realm_UserLoginDetailsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public String realmGet$encryptedPassword();
    public void realmSet$encryptedPassword(String value);
    public String realmGet$socialDomain();
    public void realmSet$socialDomain(String value);
    public String realmGet$socialToken();
    public void realmSet$socialToken(String value);
    public String realmGet$firebaseToken();
    public void realmSet$firebaseToken(String value);
    public String realmGet$deviceId();
    public void realmSet$deviceId(String value);
    public boolean realmGet$loggedAsGuest();
    public void realmSet$loggedAsGuest(boolean value);
    public boolean realmGet$loggedIn();
    public void realmSet$loggedIn(boolean value);
    /**
     * The program id is a boxed Long, so unlike the primitive id and flags it can be read or set
     * as null.
     */
    public Long realmGet$programId();
    public void realmSet$programId(Long value);
}
