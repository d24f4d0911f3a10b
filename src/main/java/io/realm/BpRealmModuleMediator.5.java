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
import java.util.Map;

/**
 * Mediator for one Realm module. It maps each model class of the module to its generated proxy.
 * Each model class appears exactly once in the dispatch below, so the list of branches defines
 * which classes this mediator can write. Any class that is left out cannot be inserted through
 * this mediator.
 */
@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes one object into the given Realm by handing it to the proxy class generated for its
     * model type. The object must be either an instance of one of the model classes listed below
     * or a proxy created for one of them. A proxy is itself a subclass, so its own class would
     * match none of the branches. The getSuperclass step turns a proxy into the model class it
     * stands for, and this only holds while proxies extend their model class directly. A plain
     * object keeps its own runtime class. The same cache map is reused for every branch, which
     * lets a proxy record rows it has already written and look them up again when nested
     * references point to the same object. The method returns nothing, so any row index that is
     * produced stays inside the cache rather than being given back to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy)
                ? (Class<? extends RealmModel>) object.getClass().getSuperclass()
                : object.getClass();

        // Dispatch compares the resolved class with equals, so each branch matches exactly one
        // model type and the order of the branches has no effect on the result. Because the proxy
        // case was already mapped back to its superclass above, a managed object and a plain
        // unmanaged object of the same model type reach the same branch. Each branch casts to the
        // type it just matched, so the casts cannot fail. The cache map is passed on unchanged, so
        // all nested inserts started from one top-level call share the same map of objects to row
        // indexes.
        if (clazz.equals(BpBadge.class)) {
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
            // Any class not matched above ends here, including a subclass of a listed model class,
            // because every branch uses exact equality and not instanceof. Adding a model class to
            // this module without adding a branch here makes every insert of it fail at run time
            // instead of at build time.
            throw getMissingProxyClassException(clazz);
        }
    }

}
