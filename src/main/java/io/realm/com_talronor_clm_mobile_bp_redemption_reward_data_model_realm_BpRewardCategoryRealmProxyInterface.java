/*
 * Accessor contract for a persisted reward category: one getter and setter per stored field, all
 * Strings except a nullable Long order and a primitive boolean flag.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$shortDescription();
    public void realmSet$shortDescription(String value);
    public String realmGet$imageId();
    public void realmSet$imageId(String value);
    public String realmGet$mobileImageId();
    public void realmSet$mobileImageId(String value);
    /**
     * The parent category is stored as a plain String, not as a link to another category object,
     * so finding the parent needs a separate lookup.
     */
    public String realmGet$parentCategory();
    public void realmSet$parentCategory(String value);
    public Long realmGet$order();
    public void realmSet$order(Long value);
    public boolean realmGet$displayedOnWebshop();
    public void realmSet$displayedOnWebshop(boolean value);
}
