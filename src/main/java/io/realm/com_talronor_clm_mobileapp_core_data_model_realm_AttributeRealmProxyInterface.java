/*
 * Declares accessor pairs for a stored attribute definition. It has string fields such as code,
 * name, type, value type, value, default value, description and domain. It also has three boolean
 * flags for editable, mandatory and visible, and a valuesList.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_core_data_model_realm_AttributeRealmProxyInterface {
    public String realmGet$blackListValues();
    public void realmSet$blackListValues(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$defaultValue();
    public void realmSet$defaultValue(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public boolean realmGet$editable();
    public void realmSet$editable(boolean value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$valueType();
    public void realmSet$valueType(String value);
    /**
     * valuesList is a RealmList of plain Strings rather than linked objects, while blackListValues
     * is a single String. The interface sets no format for either one.
     */
    public RealmList<String> realmGet$valuesList();
    public void realmSet$valuesList(RealmList<String> value);
    public boolean realmGet$visible();
    public void realmSet$visible(boolean value);
}
