/*
 * Declares accessor pairs for a web component: a string code and a RealmList of attribute groups.
 * Together these form a chain of links from component to group to attribute.
 */
package io.realm;

import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes;

public interface com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public RealmList<BpWebComponentAttributes> realmGet$items();
    public void realmSet$items(RealmList<BpWebComponentAttributes> value);
}
