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
 * Mediator for the module's model classes. Every model type in the module needs one branch per
 * operation here, each pairing the model class with its generated proxy class.
 */
@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * Routes one object to the insertOrUpdate of the proxy generated for its model class. The
     * cache is passed through unchanged to the proxy call, so objects already written during the
     * same call chain can be looked up in it and not written twice.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel realmObject, Map<RealmModel, Long> cache) {
        // A managed object is a proxy subclass of the model class, so its superclass is the
        // registered type; an unmanaged object is matched by its own class. Without this step
        // every managed object would fall through to the exception.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());

        // Branches are tested in order by exact class equality, so their order does not change the
        // result; each class appears once. A null realmObject is never reached here because the
        // getClass call above would already throw.
        if (clazz.equals(BpBadge.class)) {
            // The cast matches the branch test, so it cannot fail for objects that reach this
            // line.
            com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.insertOrUpdate(realm, (BpBadge) realmObject, cache);
        } else if (clazz.equals(BpBadgeCategory.class)) {
            com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.insertOrUpdate(realm, (BpBadgeCategory) realmObject, cache);
        } else if (clazz.equals(BpBadgeTracker.class)) {
            com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.insertOrUpdate(realm, (BpBadgeTracker) realmObject, cache);
        } else if (clazz.equals(BpAccountPointBalance.class)) {
            com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.insertOrUpdate(realm, (BpAccountPointBalance) realmObject, cache);
        } else if (clazz.equals(BpBalance.class)) {
            com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.insertOrUpdate(realm, (BpBalance) realmObject, cache);
        } else if (clazz.equals(BpBalanceWrapper.class)) {
            com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.insertOrUpdate(realm, (BpBalanceWrapper) realmObject, cache);
        } else if (clazz.equals(BpCustomerCard.class)) {
            com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.insertOrUpdate(realm, (BpCustomerCard) realmObject, cache);
        } else if (clazz.equals(BpMessage.class)) {
            com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.insertOrUpdate(realm, (BpMessage) realmObject, cache);
        } else if (clazz.equals(BpCoupon.class)) {
            com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.insertOrUpdate(realm, (BpCoupon) realmObject, cache);
        } else if (clazz.equals(BpAddress.class)) {
            com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.insertOrUpdate(realm, (BpAddress) realmObject, cache);
        } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
            com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, (BpJourneyPlannerLatLng) realmObject, cache);
        } else if (clazz.equals(BpLocation.class)) {
            com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.insertOrUpdate(realm, (BpLocation) realmObject, cache);
        } else if (clazz.equals(BpLocationAttribute.class)) {
            com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.insertOrUpdate(realm, (BpLocationAttribute) realmObject, cache);
        } else if (clazz.equals(BpCustomerDetails.class)) {
            com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.insertOrUpdate(realm, (BpCustomerDetails) realmObject, cache);
        } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
            com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, (BpCustomerDetailsPermissions) realmObject, cache);
        } else if (clazz.equals(BpOffer.class)) {
            com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.insertOrUpdate(realm, (BpOffer) realmObject, cache);
        } else if (clazz.equals(BpRealmString.class)) {
            // Wrapper type for plain strings in this module; it is routed like any other model
            // class.
            com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.insertOrUpdate(realm, (BpRealmString) realmObject, cache);
        } else if (clazz.equals(BpPartner.class)) {
            com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.insertOrUpdate(realm, (BpPartner) realmObject, cache);
        } else if (clazz.equals(BpPartnerAttribute.class)) {
            com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.insertOrUpdate(realm, (BpPartnerAttribute) realmObject, cache);
        } else if (clazz.equals(BpInitPaymentMethod.class)) {
            com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.insertOrUpdate(realm, (BpInitPaymentMethod) realmObject, cache);
        } else if (clazz.equals(BpMethodsOfPayment.class)) {
            com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.insertOrUpdate(realm, (BpMethodsOfPayment) realmObject, cache);
        } else if (clazz.equals(BpMobileTransaction.class)) {
            com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.insertOrUpdate(realm, (BpMobileTransaction) realmObject, cache);
        } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
            com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, (BpPaymentEnrolledCard) realmObject, cache);
        } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
            com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, (BpPaymentPendingCardEnrollment) realmObject, cache);
        } else if (clazz.equals(BpPaymentIdentifier.class)) {
            com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.insertOrUpdate(realm, (BpPaymentIdentifier) realmObject, cache);
        } else if (clazz.equals(BpBasketItem.class)) {
            com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.insertOrUpdate(realm, (BpBasketItem) realmObject, cache);
        } else if (clazz.equals(BpComment.class)) {
            com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.insertOrUpdate(realm, (BpComment) realmObject, cache);
        } else if (clazz.equals(BpImage.class)) {
            com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.insertOrUpdate(realm, (BpImage) realmObject, cache);
        } else if (clazz.equals(BpPricePlan.class)) {
            com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.insertOrUpdate(realm, (BpPricePlan) realmObject, cache);
        } else if (clazz.equals(BpReward.class)) {
            com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.insertOrUpdate(realm, (BpReward) realmObject, cache);
        } else if (clazz.equals(BpRewardCategory.class)) {
            com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.insertOrUpdate(realm, (BpRewardCategory) realmObject, cache);
        } else if (clazz.equals(BpAnswerChoice.class)) {
            com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.insertOrUpdate(realm, (BpAnswerChoice) realmObject, cache);
        } else if (clazz.equals(BpSurvey.class)) {
            com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.insertOrUpdate(realm, (BpSurvey) realmObject, cache);
        } else if (clazz.equals(BpSurveyAnswer.class)) {
            com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.insertOrUpdate(realm, (BpSurveyAnswer) realmObject, cache);
        } else if (clazz.equals(BpSurveyFilled.class)) {
            com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.insertOrUpdate(realm, (BpSurveyFilled) realmObject, cache);
        } else if (clazz.equals(BpSurveyQuestion.class)) {
            com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.insertOrUpdate(realm, (BpSurveyQuestion) realmObject, cache);
        } else if (clazz.equals(BpSurveyRequest.class)) {
            com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.insertOrUpdate(realm, (BpSurveyRequest) realmObject, cache);
        } else if (clazz.equals(BpIssuedCoupons.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.insertOrUpdate(realm, (BpIssuedCoupons) realmObject, cache);
        } else if (clazz.equals(BpLocationAddress.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.insertOrUpdate(realm, (BpLocationAddress) realmObject, cache);
        } else if (clazz.equals(BpOrder.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.insertOrUpdate(realm, (BpOrder) realmObject, cache);
        } else if (clazz.equals(BpOrderAddress.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, (BpOrderAddress) realmObject, cache);
        } else if (clazz.equals(BpOrderItem.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, (BpOrderItem) realmObject, cache);
        } else if (clazz.equals(BpPaymentMethods.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.insertOrUpdate(realm, (BpPaymentMethods) realmObject, cache);
        } else if (clazz.equals(BpPointType.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, (BpPointType) realmObject, cache);
        } else if (clazz.equals(BpProducts.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.insertOrUpdate(realm, (BpProducts) realmObject, cache);
        } else if (clazz.equals(BpTransaction.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.insertOrUpdate(realm, (BpTransaction) realmObject, cache);
        } else if (clazz.equals(BpUsedCoupons.class)) {
            com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.insertOrUpdate(realm, (BpUsedCoupons) realmObject, cache);
        } else if (clazz.equals(BpDictionary.class)) {
            com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.insertOrUpdate(realm, (BpDictionary) realmObject, cache);
        } else if (clazz.equals(BpLocalNotificationRealm.class)) {
            // This model lives outside the data.model.realm packages; its proxy name still follows
            // the same rule of package path joined by underscores plus the class name and
            // RealmProxy.
            com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insertOrUpdate(realm, (BpLocalNotificationRealm) realmObject, cache);
        } else if (clazz.equals(BpCard.class)) {
            com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insertOrUpdate(realm, (BpCard) realmObject, cache);
        } else if (clazz.equals(BpWebComponent.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insertOrUpdate(realm, (BpWebComponent) realmObject, cache);
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insertOrUpdate(realm, (BpWebComponentAttribute) realmObject, cache);
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insertOrUpdate(realm, (BpWebComponentAttributes) realmObject, cache);
        } else {
            // Any class not listed here, including a subclass of a model class that is not itself
            // a proxy, ends up here because matching uses equals rather than instanceof. A new
            // model type must be added as a branch or inserting it fails at run time.
            throw getMissingProxyClassException(clazz);
        }
    }

}
