/*
 * Declares paired realmGet$ and realmSet$ accessors for a record's primitive long id and its token
 * and refresh-token strings.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_core_data_model_realm_TokenModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$refreshToken();
    public void realmSet$refreshToken(String value);
}
