/*
 * Accessor contract for a persisted reward: scalar fields plus two to-many lists of images and
 * price plans, held as RealmList links to the BpImage and BpPricePlan types. Each stored field has
 * a matching realmGet$ and realmSet$ method.
 */
package io.realm;

import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage;
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan;

public interface com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxyInterface {
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public long realmGet$catalogPosition();
    public void realmSet$catalogPosition(long value);
    public long realmGet$catalogOrder();
    public void realmSet$catalogOrder(long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Dates come in pairs, a String form here and a primitive long form further down, each pair
     * with its own setter.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public long realmGet$startDateLong();
    public void realmSet$startDateLong(long value);
    public long realmGet$endDateLong();
    public void realmSet$endDateLong(long value);
    /**
     * category is a String with categoryName stored next to it, not a link to a category object.
     */
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$deliveryMethod();
    public void realmSet$deliveryMethod(String value);
    /**
     * The accessor name keeps the is prefix of the isInWishlist field, and as a primitive boolean
     * it cannot be null.
     */
    public boolean realmGet$isInWishlist();
    public void realmSet$isInWishlist(boolean value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    /**
     * rankingValue is a boxed Float and may be null, whereas votesCount and advertProbability are
     * a primitive long and int and cannot.
     */
    public Float realmGet$rankingValue();
    public void realmSet$rankingValue(Float value);
    /**
     * The list accessors return RealmList of the linked types, and their names keep the leading
     * underscore of the stored _images and _pricePlansImpl fields.
     */
    public RealmList<BpImage> realmGet$_images();
    public void realmSet$_images(RealmList<BpImage> value);
    public RealmList<BpPricePlan> realmGet$_pricePlansImpl();
    public void realmSet$_pricePlansImpl(RealmList<BpPricePlan> value);
    public boolean realmGet$promotedReward();
    public void realmSet$promotedReward(boolean value);
    public long realmGet$votesCount();
    public void realmSet$votesCount(long value);
    public int realmGet$advertProbability();
    public void realmSet$advertProbability(int value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
}
