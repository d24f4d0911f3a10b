package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

/**
 * Realm module that routes each model class in this module to its generated proxy. Every model
 * class listed in the dispatch below must belong to this module. A class added without its own
 * branch compiles fine but fails at runtime.
 */
@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * The "cast" warning is suppressed because the (E) cast is redundant after clazz.cast. The
     * generic cast alone is erased at runtime, so clazz.cast is what actually checks the returned
     * object's type.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // This check runs before any branch, so a class it rejects never reaches a proxy or the
        // JSON. Keep it first if branches are reordered or added.
        checkClass(clazz);

        // Matching uses equals on the exact Class object, not isAssignableFrom. A subclass or
        // other related type matches no branch and ends at the throw below. Branches are mutually
        // exclusive, so their order changes only lookup cost, never the result. With 53 branches,
        // the last one (BpWebComponentAttributes) is reached only after 53 comparisons.
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class)) {
            // The realm, json and update arguments pass through unchanged. Whether an existing row
            // is overwritten is decided entirely by the proxy from the update flag. A
            // JSONException thrown by the proxy propagates to the caller as declared. The proxy's
            // result goes through clazz.cast, so a proxy returning the wrong type fails here with
            // ClassCastException rather than later at the caller.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // BpAddress here, BpLocationAddress and BpOrderAddress are separate classes with separate
        // proxies. Matching is on the fully qualified class, so the package decides the branch,
        // not the similar simple name.
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // BpRealmString sits in the offers package but is dispatched like any other model. Its
        // proxy name must match that package path exactly, or the branch would call a different
        // proxy.
        if (clazz.equals(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // The package segment payment_identifier keeps its underscore. The proxy class name joins
        // the package parts with underscores, so the name's structure makes it easy to confuse
        // with the payment package above. Check the full class name when editing either branch.
        if (clazz.equals(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // BpBasketItem (redemption.basket) and the redemption.reward classes below share the
        // redemption prefix but live in different packages. Each one needs the proxy generated for
        // its own package.
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // The transactions package holds its own address, coupon and payment classes
        // (BpLocationAddress, BpOrderAddress, BpIssuedCoupons, BpUsedCoupons, BpPaymentMethods).
        // They are distinct from the location, coupon and payment classes above and are never
        // interchangeable in this dispatch.
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // BpLocalNotificationRealm is in util.realm.notification, outside the data.model.realm
        // layout used elsewhere. Its proxy name therefore carries the suffix twice, as
        // RealmRealmProxy.
        if (clazz.equals(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // BpWebComponentAttribute and BpWebComponentAttributes differ by one letter but are
        // separate classes. Each must call its own proxy, and swapping them would pass the cast
        // check only if the types happened to line up.
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // This line is reached only when no branch matched. That covers classes outside this
        // module and exact-class mismatches such as subclasses. The exception is thrown rather
        // than returned, so the method never returns null.
        throw getMissingProxyClassException(clazz);
    }

}
