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
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);
        if (clazz.equals(BpBadge.class)) {
            return io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpBadgeCategory.class)) {
            return io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpBadgeTracker.class)) {
            return io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpAccountPointBalance.class)) {
            return io.realm.com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpBalance.class)) {
            return io.realm.com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpBalanceWrapper.class)) {
            return io.realm.com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpCustomerCard.class)) {
            return io.realm.com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpMessage.class)) {
            return io.realm.com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpCoupon.class)) {
            return io.realm.com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpAddress.class)) {
            return io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
            return io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpLocation.class)) {
            return io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpLocationAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpCustomerDetails.class)) {
            return io.realm.com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
            return io.realm.com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpOffer.class)) {
            return io.realm.com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpRealmString.class)) {
            return io.realm.com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPartner.class)) {
            return io.realm.com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPartnerAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpInitPaymentMethod.class)) {
            return io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpMethodsOfPayment.class)) {
            return io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpMobileTransaction.class)) {
            return io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
            return io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
            return io.realm.com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPaymentIdentifier.class)) {
            return io.realm.com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpBasketItem.class)) {
            return io.realm.com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpComment.class)) {
            return io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpImage.class)) {
            return io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPricePlan.class)) {
            return io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpReward.class)) {
            return io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpRewardCategory.class)) {
            return io.realm.com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpAnswerChoice.class)) {
            return io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpSurvey.class)) {
            return io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpSurveyAnswer.class)) {
            return io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpSurveyFilled.class)) {
            return io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpSurveyQuestion.class)) {
            return io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpSurveyRequest.class)) {
            return io.realm.com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpIssuedCoupons.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpLocationAddress.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpOrder.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpOrderAddress.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpOrderItem.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPaymentMethods.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpPointType.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpProducts.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpTransaction.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpUsedCoupons.class)) {
            return io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpDictionary.class)) {
            return io.realm.com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpLocalNotificationRealm.class)) {
            return io.realm.com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpCard.class)) {
            return io.realm.com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpWebComponent.class)) {
            return io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            return io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);
        if (clazz.equals(BpBadge.class)) {
            return "BpBadge";
        } else if (clazz.equals(BpBadgeCategory.class)) {
            return "BpBadgeCategory";
        } else if (clazz.equals(BpBadgeTracker.class)) {
            return "BpBadgeTracker";
        } else if (clazz.equals(BpAccountPointBalance.class)) {
            return "BpAccountPointBalance";
        } else if (clazz.equals(BpBalance.class)) {
            return "BpBalance";
        } else if (clazz.equals(BpBalanceWrapper.class)) {
            return "BpBalanceWrapper";
        } else if (clazz.equals(BpCustomerCard.class)) {
            return "BpCustomerCard";
        } else if (clazz.equals(BpMessage.class)) {
            return "BpMessage";
        } else if (clazz.equals(BpCoupon.class)) {
            return "BpCoupon";
        } else if (clazz.equals(BpAddress.class)) {
            return "BpAddress";
        } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
            return "BpJourneyPlannerLatLng";
        } else if (clazz.equals(BpLocation.class)) {
            return "BpLocation";
        } else if (clazz.equals(BpLocationAttribute.class)) {
            return "BpLocationAttribute";
        } else if (clazz.equals(BpCustomerDetails.class)) {
            return "BpCustomerDetails";
        } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
            return "BpCustomerDetailsPermissions";
        } else if (clazz.equals(BpOffer.class)) {
            return "BpOffer";
        } else if (clazz.equals(BpRealmString.class)) {
            return "BpRealmString";
        } else if (clazz.equals(BpPartner.class)) {
            return "BpPartner";
        } else if (clazz.equals(BpPartnerAttribute.class)) {
            return "BpPartnerAttribute";
        } else if (clazz.equals(BpInitPaymentMethod.class)) {
            return "BpInitPaymentMethod";
        } else if (clazz.equals(BpMethodsOfPayment.class)) {
            return "BpMethodsOfPayment";
        } else if (clazz.equals(BpMobileTransaction.class)) {
            return "BpMobileTransaction";
        } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
            return "BpPaymentEnrolledCard";
        } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
            return "BpPaymentPendingCardEnrollment";
        } else if (clazz.equals(BpPaymentIdentifier.class)) {
            return "BpPaymentIdentifier";
        } else if (clazz.equals(BpBasketItem.class)) {
            return "BpBasketItem";
        } else if (clazz.equals(BpComment.class)) {
            return "BpComment";
        } else if (clazz.equals(BpImage.class)) {
            return "BpImage";
        } else if (clazz.equals(BpPricePlan.class)) {
            return "BpPricePlan";
        } else if (clazz.equals(BpReward.class)) {
            return "BpReward";
        } else if (clazz.equals(BpRewardCategory.class)) {
            return "BpRewardCategory";
        } else if (clazz.equals(BpAnswerChoice.class)) {
            return "BpAnswerChoice";
        } else if (clazz.equals(BpSurvey.class)) {
            return "BpSurvey";
        } else if (clazz.equals(BpSurveyAnswer.class)) {
            return "BpSurveyAnswer";
        } else if (clazz.equals(BpSurveyFilled.class)) {
            return "BpSurveyFilled";
        } else if (clazz.equals(BpSurveyQuestion.class)) {
            return "BpSurveyQuestion";
        } else if (clazz.equals(BpSurveyRequest.class)) {
            return "BpSurveyRequest";
        } else if (clazz.equals(BpIssuedCoupons.class)) {
            return "BpIssuedCoupons";
        } else if (clazz.equals(BpLocationAddress.class)) {
            return "BpLocationAddress";
        } else if (clazz.equals(BpOrder.class)) {
            return "BpOrder";
        } else if (clazz.equals(BpOrderAddress.class)) {
            return "BpOrderAddress";
        } else if (clazz.equals(BpOrderItem.class)) {
            return "BpOrderItem";
        } else if (clazz.equals(BpPaymentMethods.class)) {
            return "BpPaymentMethods";
        } else if (clazz.equals(BpPointType.class)) {
            return "BpPointType";
        } else if (clazz.equals(BpProducts.class)) {
            return "BpProducts";
        } else if (clazz.equals(BpTransaction.class)) {
            return "BpTransaction";
        } else if (clazz.equals(BpUsedCoupons.class)) {
            return "BpUsedCoupons";
        } else if (clazz.equals(BpDictionary.class)) {
            return "BpDictionary";
        } else if (clazz.equals(BpLocalNotificationRealm.class)) {
            return "BpLocalNotificationRealm";
        } else if (clazz.equals(BpCard.class)) {
            return "BpCard";
        } else if (clazz.equals(BpWebComponent.class)) {
            return "BpWebComponent";
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            return "BpWebComponentAttribute";
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            return "BpWebComponentAttributes";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

}
