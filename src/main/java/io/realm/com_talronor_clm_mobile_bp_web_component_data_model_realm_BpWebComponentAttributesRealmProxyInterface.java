/*
 * Declares accessor pairs for a group of web component attributes: string code and id fields. It
 * also holds a RealmList of linked BpWebComponentAttribute objects, set through a setter that
 * takes a whole list.
 */
package io.realm;

import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute;

public interface com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxyInterface {
    public RealmList<BpWebComponentAttribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<BpWebComponentAttribute> value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
