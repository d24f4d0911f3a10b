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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * Marks this mediator as the module that covers the models listed below; the branch list in
 * newInstance and the set returned by getModelClasses must describe the same classes.
 */
@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /*
     * Creates the generated proxy for the given model class while the realm object
     * context is set; the context is cleared again afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is per thread, so concurrent calls on different threads never share or
        // overwrite each other's state; nested calls on the same thread would share it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context must be populated before any proxy constructor runs, because each
            // generated proxy reads its realm, row and column info from this thread-local context
            // when constructed; setting it afterwards would leave the new proxy unbound.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation happens after the context is set, so a rejected class still passes
            // through the finally block and leaves the context cleared.
            checkClass(clazz);
            // Matching uses exact class equality, not assignability, so a subclass of a model
            // never matches its parent's branch and ends up at the exception below.
            if (clazz.equals(BpBadge.class)) {
                // The cast cannot fail at run time here, because this branch is entered only when
                // the requested class is the model this proxy extends.
                return clazz.cast(new com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy());
            } else if (clazz.equals(BpBadgeCategory.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy());
            } else if (clazz.equals(BpBadgeTracker.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy());
            } else if (clazz.equals(BpAccountPointBalance.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy());
            } else if (clazz.equals(BpBalance.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy());
            } else if (clazz.equals(BpBalanceWrapper.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy());
            } else if (clazz.equals(BpCustomerCard.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy());
            } else if (clazz.equals(BpMessage.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy());
            } else if (clazz.equals(BpCoupon.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy());
            } else if (clazz.equals(BpAddress.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy());
            } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy());
            } else if (clazz.equals(BpLocation.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy());
            } else if (clazz.equals(BpLocationAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy());
            } else if (clazz.equals(BpCustomerDetails.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy());
            } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy());
            } else if (clazz.equals(BpOffer.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy());
            } else if (clazz.equals(BpRealmString.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy());
            } else if (clazz.equals(BpPartner.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy());
            } else if (clazz.equals(BpPartnerAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy());
            } else if (clazz.equals(BpInitPaymentMethod.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy());
            } else if (clazz.equals(BpMethodsOfPayment.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy());
            } else if (clazz.equals(BpMobileTransaction.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy());
            } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy());
            } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy());
            } else if (clazz.equals(BpPaymentIdentifier.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy());
            } else if (clazz.equals(BpBasketItem.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy());
            } else if (clazz.equals(BpComment.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy());
            } else if (clazz.equals(BpImage.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy());
            } else if (clazz.equals(BpPricePlan.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy());
            } else if (clazz.equals(BpReward.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy());
            } else if (clazz.equals(BpRewardCategory.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy());
            } else if (clazz.equals(BpAnswerChoice.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy());
            } else if (clazz.equals(BpSurvey.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy());
            } else if (clazz.equals(BpSurveyAnswer.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy());
            } else if (clazz.equals(BpSurveyFilled.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy());
            } else if (clazz.equals(BpSurveyQuestion.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy());
            } else if (clazz.equals(BpSurveyRequest.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy());
            } else if (clazz.equals(BpIssuedCoupons.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy());
            } else if (clazz.equals(BpLocationAddress.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy());
            } else if (clazz.equals(BpOrder.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy());
            } else if (clazz.equals(BpOrderAddress.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy());
            } else if (clazz.equals(BpOrderItem.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy());
            } else if (clazz.equals(BpPaymentMethods.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy());
            } else if (clazz.equals(BpPointType.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy());
            } else if (clazz.equals(BpProducts.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy());
            } else if (clazz.equals(BpTransaction.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy());
            } else if (clazz.equals(BpUsedCoupons.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy());
            } else if (clazz.equals(BpDictionary.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy());
            } else if (clazz.equals(BpLocalNotificationRealm.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy());
            } else if (clazz.equals(BpCard.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy());
            } else if (clazz.equals(BpWebComponent.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy());
            } else if (clazz.equals(BpWebComponentAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy());
            } else if (clazz.equals(BpWebComponentAttributes.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy());
            } else {
                // Reached only when the class passed validation but has no branch here, so every
                // model class in this module needs a matching branch; adding a model without one
                // makes creation fail at run time rather than at compile time.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps a stale realm, row or column info from leaking into the
            // next proxy built on this thread, including when the class is unknown and an
            // exception is thrown.
            objectContext.clear();
        }
    }

    /**
     * Every call returns the same shared set instance rather than a fresh copy, so callers see one
     * view of the module's models.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Holds the model classes this module registers; it is expected to name exactly the classes
     * that have a branch in newInstance, since any class here without a proxy branch reaches the
     * exception path when an object of it is created.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
}
