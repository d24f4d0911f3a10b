/*
 * Declares accessor pairs for a dictionary entry: string code, domain, id and value, plus a boxed
 * Long imageId that may be null. Unlike the other dictionary interface, it has no sflId field.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_core_data_model_realm_DictionaryRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Long realmGet$imageId();
    public void realmSet$imageId(Long value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
