/*
 * Declares accessor pairs for one web component attribute, and every field is a string: code,
 * name, type code and value. A normalizedValue field is kept beside value.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$normalizedValue();
    public void realmSet$normalizedValue(String value);
    public String realmGet$typeCode();
    public void realmSet$typeCode(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
