/*
 * Declares accessor pairs for a dictionary entry with string code, domain, id, sflId and value
 * fields. It also has a boxed Long imageId that, unlike a primitive, may be null.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Long realmGet$imageId();
    public void realmSet$imageId(Long value);
    public String realmGet$sflId();
    public void realmSet$sflId(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
