package io.realm;

import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge;
import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory;
import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker;
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance;
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance;
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper;
import com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard;
import com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage;
import com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon;
import com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress;
import com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng;
import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation;
import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute;
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails;
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions;
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer;
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString;
import com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner;
import com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment;
import com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier;
import com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem;
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment;
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage;
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan;
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward;
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons;
import com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary;
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm;
import com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard;
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent;
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute;
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * Inserts the given models, routing them to the proxy class that matches the class of the
     * first model.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both steps below; the first element is taken
        // off it to find the class, and whatever is left is handed on whole.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One identity cache is shared by the first insert and the bulk insert, so a model met
        // again later in the same call, directly or through a reference, maps to the row already
        // written for it. Sized from objects.size() so the map rarely rehashes on a large batch.
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection falls through without touching the realm and without throwing, even
        // though no class can be determined.
        if (iterator.hasNext()) {
            // A null first element would fail on getClass, so the collection is expected to hold
            // no nulls.
            RealmModel object = iterator.next();
            // Managed objects are proxy subclasses of the model class
            Class clazz;
            // Managed objects are proxy subclasses of the model class, so their own class would
            // match none of the branches below; stepping to the superclass gives the model class.
            // An unmanaged model is used as it stands.
            if (object instanceof RealmObjectProxy) {
                // This assumes the proxy is a direct subclass of the model class; a model class
                // that itself extends another model would resolve one level too high.
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            // The class is compared with equals rather than instanceof, so a subclass of a model
            // class that is not itself a proxy matches no branch and reaches the exception at the
            // end.
            if (clazz.equals(BpBadge.class)) {
                // The single-object overload writes just this model and records it in the cache,
                // so later models referring to it reuse its row.
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.insert(realm, (BpBadge) object, cache);
            } else if (clazz.equals(BpBadgeCategory.class)) {
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.insert(realm, (BpBadgeCategory) object, cache);
            } else if (clazz.equals(BpBadgeTracker.class)) {
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.insert(realm, (BpBadgeTracker) object, cache);
            } else if (clazz.equals(BpAccountPointBalance.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.insert(realm, (BpAccountPointBalance) object, cache);
            } else if (clazz.equals(BpBalance.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.insert(realm, (BpBalance) object, cache);
            } else if (clazz.equals(BpBalanceWrapper.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.insert(realm, (BpBalanceWrapper) object, cache);
            } else if (clazz.equals(BpCustomerCard.class)) {
                com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.insert(realm, (BpCustomerCard) object, cache);
            } else if (clazz.equals(BpMessage.class)) {
                com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.insert(realm, (BpMessage) object, cache);
            } else if (clazz.equals(BpCoupon.class)) {
                com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.insert(realm, (BpCoupon) object, cache);
            } else if (clazz.equals(BpAddress.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.insert(realm, (BpAddress) object, cache);
            } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.insert(realm, (BpJourneyPlannerLatLng) object, cache);
            } else if (clazz.equals(BpLocation.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.insert(realm, (BpLocation) object, cache);
            } else if (clazz.equals(BpLocationAttribute.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.insert(realm, (BpLocationAttribute) object, cache);
            } else if (clazz.equals(BpCustomerDetails.class)) {
                com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.insert(realm, (BpCustomerDetails) object, cache);
            } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
                com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.insert(realm, (BpCustomerDetailsPermissions) object, cache);
            } else if (clazz.equals(BpOffer.class)) {
                com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.insert(realm, (BpOffer) object, cache);
            } else if (clazz.equals(BpRealmString.class)) {
                // Both overloads for each class are called with the same realm and cache, so a
                // reference written during the first insert is found again during the bulk insert
                // that follows.
                com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.insert(realm, (BpRealmString) object, cache);
            } else if (clazz.equals(BpPartner.class)) {
                com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.insert(realm, (BpPartner) object, cache);
            } else if (clazz.equals(BpPartnerAttribute.class)) {
                com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.insert(realm, (BpPartnerAttribute) object, cache);
            } else if (clazz.equals(BpInitPaymentMethod.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.insert(realm, (BpInitPaymentMethod) object, cache);
            } else if (clazz.equals(BpMethodsOfPayment.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.insert(realm, (BpMethodsOfPayment) object, cache);
            } else if (clazz.equals(BpMobileTransaction.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.insert(realm, (BpMobileTransaction) object, cache);
            } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insert(realm, (BpPaymentEnrolledCard) object, cache);
            } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insert(realm, (BpPaymentPendingCardEnrollment) object, cache);
            } else if (clazz.equals(BpPaymentIdentifier.class)) {
                com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.insert(realm, (BpPaymentIdentifier) object, cache);
            } else if (clazz.equals(BpBasketItem.class)) {
                com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.insert(realm, (BpBasketItem) object, cache);
            } else if (clazz.equals(BpComment.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.insert(realm, (BpComment) object, cache);
            } else if (clazz.equals(BpImage.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.insert(realm, (BpImage) object, cache);
            } else if (clazz.equals(BpPricePlan.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.insert(realm, (BpPricePlan) object, cache);
            } else if (clazz.equals(BpReward.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.insert(realm, (BpReward) object, cache);
            } else if (clazz.equals(BpRewardCategory.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.insert(realm, (BpRewardCategory) object, cache);
            } else if (clazz.equals(BpAnswerChoice.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.insert(realm, (BpAnswerChoice) object, cache);
            } else if (clazz.equals(BpSurvey.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.insert(realm, (BpSurvey) object, cache);
            } else if (clazz.equals(BpSurveyAnswer.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.insert(realm, (BpSurveyAnswer) object, cache);
            } else if (clazz.equals(BpSurveyFilled.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.insert(realm, (BpSurveyFilled) object, cache);
            } else if (clazz.equals(BpSurveyQuestion.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.insert(realm, (BpSurveyQuestion) object, cache);
            } else if (clazz.equals(BpSurveyRequest.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.insert(realm, (BpSurveyRequest) object, cache);
            } else if (clazz.equals(BpIssuedCoupons.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.insert(realm, (BpIssuedCoupons) object, cache);
            } else if (clazz.equals(BpLocationAddress.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.insert(realm, (BpLocationAddress) object, cache);
            } else if (clazz.equals(BpOrder.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.insert(realm, (BpOrder) object, cache);
            } else if (clazz.equals(BpOrderAddress.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insert(realm, (BpOrderAddress) object, cache);
            } else if (clazz.equals(BpOrderItem.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insert(realm, (BpOrderItem) object, cache);
            } else if (clazz.equals(BpPaymentMethods.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.insert(realm, (BpPaymentMethods) object, cache);
            } else if (clazz.equals(BpPointType.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insert(realm, (BpPointType) object, cache);
            } else if (clazz.equals(BpProducts.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.insert(realm, (BpProducts) object, cache);
            } else if (clazz.equals(BpTransaction.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.insert(realm, (BpTransaction) object, cache);
            } else if (clazz.equals(BpUsedCoupons.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.insert(realm, (BpUsedCoupons) object, cache);
            } else if (clazz.equals(BpDictionary.class)) {
                com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.insert(realm, (BpDictionary) object, cache);
            } else if (clazz.equals(BpLocalNotificationRealm.class)) {
                // This model class carries Realm in its own name, so its proxy name ends in
                // RealmRealmProxy; the name follows the pattern of package plus class plus
                // RealmProxy like all the others.
                com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insert(realm, (BpLocalNotificationRealm) object, cache);
            } else if (clazz.equals(BpCard.class)) {
                com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insert(realm, (BpCard) object, cache);
            } else if (clazz.equals(BpWebComponent.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insert(realm, (BpWebComponent) object, cache);
            } else if (clazz.equals(BpWebComponentAttribute.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insert(realm, (BpWebComponentAttribute) object, cache);
            } else if (clazz.equals(BpWebComponentAttributes.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insert(realm, (BpWebComponentAttributes) object, cache);
            } else {
                // Thrown only after checking the first element, before anything is inserted, so an
                // unsupported class leaves the realm unchanged by this call.
                throw getMissingProxyClassException(clazz);
            }
            // Only the first element has been written at this point; if the collection held one
            // model, returning here skips the second dispatch chain entirely.
            if(!iterator.hasNext()) {
                return;
            }
            // The remaining elements go to the iterator overload of the proxy picked for the first
            // element, so every element is assumed to share that class; the chain is re-evaluated
            // on clazz, not on each element.
            if (clazz.equals(BpBadge.class)) {
                // The same iterator is passed on, already advanced past the first element, so the
                // proxy continues from the second model and the first is never inserted twice.
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpBadgeCategory.class)) {
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpBadgeTracker.class)) {
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpAccountPointBalance.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpBalance.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpBalanceWrapper.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpCustomerCard.class)) {
                com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpMessage.class)) {
                com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpCoupon.class)) {
                com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpAddress.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpLocation.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpLocationAttribute.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpCustomerDetails.class)) {
                com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
                com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpOffer.class)) {
                com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpRealmString.class)) {
                com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPartner.class)) {
                com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPartnerAttribute.class)) {
                com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpInitPaymentMethod.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpMethodsOfPayment.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpMobileTransaction.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPaymentIdentifier.class)) {
                com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpBasketItem.class)) {
                com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpComment.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpImage.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPricePlan.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpReward.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpRewardCategory.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpAnswerChoice.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpSurvey.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpSurveyAnswer.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpSurveyFilled.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpSurveyQuestion.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpSurveyRequest.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpIssuedCoupons.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpLocationAddress.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpOrder.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpOrderAddress.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpOrderItem.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPaymentMethods.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpPointType.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpProducts.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpTransaction.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpUsedCoupons.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpDictionary.class)) {
                com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpLocalNotificationRealm.class)) {
                com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpCard.class)) {
                com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpWebComponent.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpWebComponentAttribute.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(BpWebComponentAttributes.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insert(realm, iterator, cache);
            } else {
                // Unreachable in practice, since clazz already matched a branch in the first chain
                // or the method threw there; the two chains must list the same classes in step for
                // this to hold.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

}
