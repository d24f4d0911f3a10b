package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Mediator for one Realm module. It tells the Realm runtime which model classes belong to this
 * module and what schema each is expected to have. The class list in the static block and the
 * schema map below must name the same classes. A class present in one and absent from the other
 * leaves the two views of the module out of step.
 */
@io.realm.annotations.RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this module covers. It is filled once during class
     * initialisation and is read-only afterwards, so it can be shared across threads without
     * copying.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 53 passed here equals the number of classes added below, but it is only an initial
        // capacity, not a limit. With the default load factor of 0.75, HashSet rounds 53 up to a
        // table of 64 slots, which resizes after 48 entries. Adding the 53rd class therefore
        // causes one rehash to 128 slots during startup. Adding or removing a model class does not
        // require changing this number for correctness.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(53);
        // Each entry must be a RealmModel subtype that has a matching generated proxy, the one
        // referenced in getExpectedObjectSchemaInfoMap. The order of these adds has no effect,
        // because a HashSet keeps no insertion order. Adding the same class twice is silently
        // ignored.
        modelClasses.add(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class);
        modelClasses.add(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class);
        modelClasses.add(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class);
        modelClasses.add(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class);
        modelClasses.add(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class);
        modelClasses.add(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class);
        modelClasses.add(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class);
        modelClasses.add(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class);
        modelClasses.add(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class);
        modelClasses.add(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class);
        modelClasses.add(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class);
        modelClasses.add(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class);
        modelClasses.add(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class);
        modelClasses.add(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction.class);
        modelClasses.add(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons.class);
        modelClasses.add(com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary.class);
        modelClasses.add(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class);
        modelClasses.add(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class);
        modelClasses.add(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class);
        modelClasses.add(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class);
        // The set is wrapped as unmodifiable before it is published. Any caller that tries to add
        // or remove a class gets an UnsupportedOperationException, so the module's class list
        // cannot drift at runtime. The local modelClasses reference does not escape this block,
        // which means nothing else holds a writable view of the set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema for every class in this module, keyed by model class. A new
     * HashMap is built on every call, so callers may change the returned map without affecting
     * later calls or the shared MODEL_CLASSES set. The cost of this is 53 proxy lookups and one
     * map allocation per call.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the class set, 53 matches the number of puts below. The default load factor
        // sizes the table at 64 slots, so the 53rd put triggers one resize to 128. The capacity is
        // a sizing hint only; a wrong value changes performance, not results.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(53);
        // Each key is paired with the static getExpectedObjectSchemaInfo of the proxy generated
        // for that same class. Proxy names are the fully qualified class name with dots replaced
        // by underscores, followed by RealmProxy. For example, the proxy for the badges BpBadge
        // class is com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy. Pairing a
        // class with another class's proxy would record the wrong schema under that key without
        // any error here.
        infoMap.put(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class, io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class, io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class, io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class, io.realm.com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class, io.realm.com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class, io.realm.com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class, io.realm.com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class, io.realm.com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class, io.realm.com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class, io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class, io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class, io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class, io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class, io.realm.com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class, io.realm.com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class, io.realm.com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class, io.realm.com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class, io.realm.com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class, io.realm.com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class, io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class, io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class, io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class, io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class, io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class, io.realm.com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class, io.realm.com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class, io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class, io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class, io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class, io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class, io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class, io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class, io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class, io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class, io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class, io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class, io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons.class, io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary.class, io.realm.com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class, io.realm.com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class, io.realm.com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class, io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class, io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class, io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds exactly one entry per model class, 53 in all. HashMap put replaces an
        // existing value, so a duplicated key would leave only the last schema for that class and
        // shrink the count. The returned map is mutable and has no defined iteration order.
        return infoMap;
    }
}
