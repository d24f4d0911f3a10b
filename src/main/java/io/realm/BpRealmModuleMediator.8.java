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
import java.util.Map;

/**
 * Routes Realm model objects to the matching generated proxy class for each model type.
 */
@RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes every object in the collection through the generated proxy for its model type,
     * inserting new rows or updating existing ones. The work is split into the first element and
     * the remainder. With one element, only the single-object call runs. With several, the
     * iterator call handles the rest.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is shared by both steps. The first element is taken from it with next(),
        // and the same iterator, now one element ahead, goes to the proxy's iterator overload. The
        // first element is therefore written once by the single-object call and never again. If a
        // fresh iterator were passed to the second call, the first element would be written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null if the collection is empty. Otherwise it holds only the first element, which
        // is what decides the proxy class.
        RealmModel object = null;
        // One cache serves both the single-object call and the iterator call, so everything
        // written for this collection goes through the same map. Its initial capacity comes from
        // objects.size(). A new map is made on every call, so no entries carry over from one
        // insertOrUpdate call to the next.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips every branch and returns without writing anything or throwing,
        // so the class check never runs for it. A null element makes object.getClass() throw a
        // NullPointerException before anything is written.
        if (iterator.hasNext()) {
            //  First iteration is special to get potential proxy class if the first object is not a Realm object.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The checks use Class.equals(), so only exact model classes match. A user subclass of
            // a model class, or a proxy more than one level removed from its model, matches no
            // branch and ends at the missing-proxy exception. Each cast below is valid because
            // clazz is either the object's own class or its direct superclass, and both are
            // assignable to the named model type.
            if (clazz.equals(BpBadge.class)) {
                // Writes the first element alone. Its class was needed to choose this branch, so
                // it cannot go through the iterator call with the rest.
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.insertOrUpdate(realm, (BpBadge) object, cache);
            } else if (clazz.equals(BpBadgeCategory.class)) {
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.insertOrUpdate(realm, (BpBadgeCategory) object, cache);
            } else if (clazz.equals(BpBadgeTracker.class)) {
                com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.insertOrUpdate(realm, (BpBadgeTracker) object, cache);
            } else if (clazz.equals(BpAccountPointBalance.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.insertOrUpdate(realm, (BpAccountPointBalance) object, cache);
            } else if (clazz.equals(BpBalance.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.insertOrUpdate(realm, (BpBalance) object, cache);
            } else if (clazz.equals(BpBalanceWrapper.class)) {
                com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.insertOrUpdate(realm, (BpBalanceWrapper) object, cache);
            } else if (clazz.equals(BpCustomerCard.class)) {
                com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.insertOrUpdate(realm, (BpCustomerCard) object, cache);
            } else if (clazz.equals(BpMessage.class)) {
                com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.insertOrUpdate(realm, (BpMessage) object, cache);
            } else if (clazz.equals(BpCoupon.class)) {
                com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.insertOrUpdate(realm, (BpCoupon) object, cache);
            } else if (clazz.equals(BpAddress.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.insertOrUpdate(realm, (BpAddress) object, cache);
            } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, (BpJourneyPlannerLatLng) object, cache);
            } else if (clazz.equals(BpLocation.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.insertOrUpdate(realm, (BpLocation) object, cache);
            } else if (clazz.equals(BpLocationAttribute.class)) {
                com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.insertOrUpdate(realm, (BpLocationAttribute) object, cache);
            } else if (clazz.equals(BpCustomerDetails.class)) {
                com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.insertOrUpdate(realm, (BpCustomerDetails) object, cache);
            } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
                com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, (BpCustomerDetailsPermissions) object, cache);
            } else if (clazz.equals(BpOffer.class)) {
                com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.insertOrUpdate(realm, (BpOffer) object, cache);
            } else if (clazz.equals(BpRealmString.class)) {
                com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.insertOrUpdate(realm, (BpRealmString) object, cache);
            } else if (clazz.equals(BpPartner.class)) {
                com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.insertOrUpdate(realm, (BpPartner) object, cache);
            } else if (clazz.equals(BpPartnerAttribute.class)) {
                com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.insertOrUpdate(realm, (BpPartnerAttribute) object, cache);
            } else if (clazz.equals(BpInitPaymentMethod.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.insertOrUpdate(realm, (BpInitPaymentMethod) object, cache);
            } else if (clazz.equals(BpMethodsOfPayment.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.insertOrUpdate(realm, (BpMethodsOfPayment) object, cache);
            } else if (clazz.equals(BpMobileTransaction.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.insertOrUpdate(realm, (BpMobileTransaction) object, cache);
            } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, (BpPaymentEnrolledCard) object, cache);
            } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
                com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, (BpPaymentPendingCardEnrollment) object, cache);
            } else if (clazz.equals(BpPaymentIdentifier.class)) {
                com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.insertOrUpdate(realm, (BpPaymentIdentifier) object, cache);
            } else if (clazz.equals(BpBasketItem.class)) {
                com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.insertOrUpdate(realm, (BpBasketItem) object, cache);
            } else if (clazz.equals(BpComment.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.insertOrUpdate(realm, (BpComment) object, cache);
            } else if (clazz.equals(BpImage.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.insertOrUpdate(realm, (BpImage) object, cache);
            } else if (clazz.equals(BpPricePlan.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.insertOrUpdate(realm, (BpPricePlan) object, cache);
            } else if (clazz.equals(BpReward.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.insertOrUpdate(realm, (BpReward) object, cache);
            } else if (clazz.equals(BpRewardCategory.class)) {
                com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.insertOrUpdate(realm, (BpRewardCategory) object, cache);
            } else if (clazz.equals(BpAnswerChoice.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.insertOrUpdate(realm, (BpAnswerChoice) object, cache);
            } else if (clazz.equals(BpSurvey.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.insertOrUpdate(realm, (BpSurvey) object, cache);
            } else if (clazz.equals(BpSurveyAnswer.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.insertOrUpdate(realm, (BpSurveyAnswer) object, cache);
            } else if (clazz.equals(BpSurveyFilled.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.insertOrUpdate(realm, (BpSurveyFilled) object, cache);
            } else if (clazz.equals(BpSurveyQuestion.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.insertOrUpdate(realm, (BpSurveyQuestion) object, cache);
            } else if (clazz.equals(BpSurveyRequest.class)) {
                com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.insertOrUpdate(realm, (BpSurveyRequest) object, cache);
            } else if (clazz.equals(BpIssuedCoupons.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.insertOrUpdate(realm, (BpIssuedCoupons) object, cache);
            } else if (clazz.equals(BpLocationAddress.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.insertOrUpdate(realm, (BpLocationAddress) object, cache);
            } else if (clazz.equals(BpOrder.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.insertOrUpdate(realm, (BpOrder) object, cache);
            } else if (clazz.equals(BpOrderAddress.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, (BpOrderAddress) object, cache);
            } else if (clazz.equals(BpOrderItem.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, (BpOrderItem) object, cache);
            } else if (clazz.equals(BpPaymentMethods.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.insertOrUpdate(realm, (BpPaymentMethods) object, cache);
            } else if (clazz.equals(BpPointType.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, (BpPointType) object, cache);
            } else if (clazz.equals(BpProducts.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.insertOrUpdate(realm, (BpProducts) object, cache);
            } else if (clazz.equals(BpTransaction.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.insertOrUpdate(realm, (BpTransaction) object, cache);
            } else if (clazz.equals(BpUsedCoupons.class)) {
                com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.insertOrUpdate(realm, (BpUsedCoupons) object, cache);
            } else if (clazz.equals(BpDictionary.class)) {
                com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.insertOrUpdate(realm, (BpDictionary) object, cache);
            } else if (clazz.equals(BpLocalNotificationRealm.class)) {
                // The model class name already ends in "Realm", so the generated proxy name
                // carries the word twice. That is how the proxy's class name is formed and must be
                // kept as it stands.
                com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insertOrUpdate(realm, (BpLocalNotificationRealm) object, cache);
            } else if (clazz.equals(BpCard.class)) {
                com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insertOrUpdate(realm, (BpCard) object, cache);
            } else if (clazz.equals(BpWebComponent.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insertOrUpdate(realm, (BpWebComponent) object, cache);
            } else if (clazz.equals(BpWebComponentAttribute.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insertOrUpdate(realm, (BpWebComponentAttribute) object, cache);
            } else if (clazz.equals(BpWebComponentAttributes.class)) {
                com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insertOrUpdate(realm, (BpWebComponentAttributes) object, cache);
            } else {
                // Reached only when the first element's class is not one of the model types listed
                // above. The exception is thrown before any element of this collection is handed
                // to a proxy. A new model type has to be added to this chain and to the matching
                // chain under the hasNext() check. Otherwise its objects fail here, or have only
                // their first element written.
                throw getMissingProxyClassException(clazz);
            }
            // Only the first element's class picks the proxy for the rest of the batch. The whole
            // remainder of the iterator goes to that same proxy's iterator overload, and no other
            // element's class is checked here. The collection is therefore expected to hold a
            // single model type: for a list of BpBadge objects, every element after the first goes
            // to the BpBadge proxy, whatever its own class is.
            if (iterator.hasNext()) {
                // This chain repeats the first one but calls the iterator overload of each proxy.
                // The order of the tests does not affect the result, because each test is an exact
                // class match and at most one can succeed.
                if (clazz.equals(BpBadge.class)) {
                    // The iterator is already positioned after the first element, so this proxy
                    // receives only the remaining objects.
                    com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpBadgeCategory.class)) {
                    com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpBadgeTracker.class)) {
                    com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpAccountPointBalance.class)) {
                    com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpBalance.class)) {
                    com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpBalanceWrapper.class)) {
                    com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpCustomerCard.class)) {
                    com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpMessage.class)) {
                    com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpCoupon.class)) {
                    com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpAddress.class)) {
                    com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpJourneyPlannerLatLng.class)) {
                    com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpLocation.class)) {
                    com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpLocationAttribute.class)) {
                    com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpCustomerDetails.class)) {
                    com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpCustomerDetailsPermissions.class)) {
                    com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpOffer.class)) {
                    com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpRealmString.class)) {
                    com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPartner.class)) {
                    com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPartnerAttribute.class)) {
                    com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpInitPaymentMethod.class)) {
                    com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpMethodsOfPayment.class)) {
                    com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpMobileTransaction.class)) {
                    com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPaymentEnrolledCard.class)) {
                    com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPaymentPendingCardEnrollment.class)) {
                    com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPaymentIdentifier.class)) {
                    com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpBasketItem.class)) {
                    com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpComment.class)) {
                    com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpImage.class)) {
                    com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPricePlan.class)) {
                    com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpReward.class)) {
                    com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpRewardCategory.class)) {
                    com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpAnswerChoice.class)) {
                    com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpSurvey.class)) {
                    com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpSurveyAnswer.class)) {
                    com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpSurveyFilled.class)) {
                    com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpSurveyQuestion.class)) {
                    com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpSurveyRequest.class)) {
                    com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpIssuedCoupons.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpLocationAddress.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpOrder.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpOrderAddress.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpOrderItem.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPaymentMethods.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpPointType.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpProducts.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpTransaction.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpUsedCoupons.class)) {
                    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpDictionary.class)) {
                    com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpLocalNotificationRealm.class)) {
                    // The doubled "Realm" must match the proxy named in the first chain, or this
                    // type fails to compile or routes wrongly.
                    com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpCard.class)) {
                    com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpWebComponent.class)) {
                    com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpWebComponentAttribute.class)) {
                    com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BpWebComponentAttributes.class)) {
                    com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // This branch can only be reached with a clazz that already failed every test
                    // in the first chain, and that case threw earlier. The two chains must still
                    // list the same types in the same pairing, because each branch here must call
                    // the same proxy as its counterpart above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
