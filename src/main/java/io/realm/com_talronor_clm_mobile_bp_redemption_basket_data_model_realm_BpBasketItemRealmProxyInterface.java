/*
 * Declares accessor pairs for a stored basket item: a long id, an int quantity and a link to a
 * reward object.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    /**
     * The reward is a single object link rather than a RealmList, so each basket item refers to at
     * most one reward.
     */
    public com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward realmGet$_reward();
    public void realmSet$_reward(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward value);
}
