package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Realm module mediator that maps each model class in this module to its own proxy class. The
 * proxy class names are derived from the model's full package and class name, with dots replaced
 * by underscores, followed by "RealmProxy". For example, BpBadge in
 * com.talronor.clm.mobile.bp.badges.data.model.realm maps to
 * com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy. Renaming or moving a model
 * class therefore changes the proxy name that every branch here has to reference.
 */
@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * Creates one managed object of the requested model class by reading a JSON object from the
     * stream into the given Realm. Every branch hands the same realm and reader to the matching
     * proxy, so the reader's position after the call depends on that proxy.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // This check runs before any class comparison, so a class the mediator rejects fails here
        // and never reaches the proxy dispatch below.
        checkClass(clazz);

        //noinspection unchecked
        if (clazz.equals(BpBadge.class)) {
            // Matching uses equals on the exact class, not isAssignableFrom, so a subclass of a
            // listed model does not match this branch or any other. Such a subclass falls through
            // to the final else. The cast through clazz.cast keeps the unchecked cast to E
            // consistent with the class that was requested.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpBadgeCategory.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpBadgeTracker.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpAccountPointBalance.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpBalance.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpBalanceWrapper.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpCustomerCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpMessage.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpCoupon.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpAddress.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpLocation.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpLocationAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpCustomerDetails.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpOffer.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpRealmString.class)) {
            // BpRealmString lives in the offers package, so its proxy name carries the offers path
            // even if other modules also use it.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPartner.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPartnerAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpInitPaymentMethod.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpMethodsOfPayment.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpMobileTransaction.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPaymentIdentifier.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpBasketItem.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpComment.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpImage.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPricePlan.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpReward.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpRewardCategory.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpAnswerChoice.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpSurvey.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpSurveyAnswer.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpSurveyFilled.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpSurveyQuestion.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpSurveyRequest.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpIssuedCoupons.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpLocationAddress.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpOrder.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpOrderAddress.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpOrderItem.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPaymentMethods.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpPointType.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpProducts.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpTransaction.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpUsedCoupons.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpDictionary.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpLocalNotificationRealm.class)) {
            // The model class name already ends in "Realm", so the proxy name contains
            // "RealmRealmProxy". This doubled suffix is expected and should stay as it is.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpWebComponent.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            // BpWebComponentAttribute and BpWebComponentAttributes are distinct classes with
            // distinct proxies. Only the trailing "s" separates these two branches.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Any class that passes the earlier check but has no branch above ends up here and
            // causes an exception. When a model is added to the module, it needs a new branch in
            // this chain, or creating it from JSON fails at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

}
