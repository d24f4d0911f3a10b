/*
 * Declares paired realmGet$/realmSet$ accessors for nine badge fields: displayPriority and imageId
 * as long, achieved as boolean, and disclaimer, code, name and description as String. It adds
 * links to a BpBadgeTracker object and a BpBadgeCategory object. Each getter's return type matches
 * its setter's parameter type, so an implementing class exposes every field for both reading and
 * writing.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxyInterface {
    public long realmGet$displayPriority();
    public void realmSet$displayPriority(long value);
    public long realmGet$imageId();
    public void realmSet$imageId(long value);
    public boolean realmGet$achieved();
    public void realmSet$achieved(boolean value);
    public String realmGet$disclaimer();
    public void realmSet$disclaimer(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker realmGet$tracker();
    public void realmSet$tracker(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker value);
    public com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory realmGet$category();
    public void realmSet$category(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory value);
}
