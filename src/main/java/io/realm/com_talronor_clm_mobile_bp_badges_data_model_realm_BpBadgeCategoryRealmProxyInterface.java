/*
 * Declares paired realmGet$/realmSet$ accessors for six badge-category fields: displayPriority and
 * imageId as long, and disclaimer, code, name and description as String.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxyInterface {
    public long realmGet$displayPriority();
    public void realmSet$displayPriority(long value);
    public long realmGet$imageId();
    public void realmSet$imageId(long value);
    public String realmGet$disclaimer();
    public void realmSet$disclaimer(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
