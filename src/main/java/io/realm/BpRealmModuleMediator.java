/*
 * Routes the model-specific work of a Realm module to the generated proxy class for each of 53
 * model classes. Most overridden methods take a Class or an object and work out the model class;
 * for a managed object that is the proxy's superclass. They then walk a chain of equality tests in
 * one fixed order and call the matching proxy's static method. A class that matches no branch ends
 * in the exception from getMissingProxyClassException. The only stored state is the unmodifiable
 * MODEL_CLASSES set, built once in the static block. newInstance also fills and clears
 * BaseRealm.objectContext around proxy construction, and both collection writers route all
 * elements by the first element's class.
 */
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

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mediator for one Realm module. It tells the Realm runtime which model classes belong to this
 * module and what schema each is expected to have. The class list in the static block and the
 * schema map below must name the same classes. A class present in one and absent from the other
 * leaves the two views of the module out of step. Every model type in the module also needs one
 * branch per operation below, each pairing the model class with its generated proxy class.
 */
@io.realm.annotations.RealmModule
class BpRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the module's 53 model classes. getModelClasses returns this same instance on every
     * call rather than a copy. Because it is wrapped in Collections.unmodifiableSet, any add,
     * remove or clear through the returned reference throws UnsupportedOperationException, so the
     * list changes only by editing the static block. It is assigned once, in the static
     * initializer, before any instance method can run, which is why it can be final and read
     * without further checks.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The argument 53 is only an initial capacity hint that matches the number of add calls
        // below. HashSet grows on its own, so a 54th class would still be stored. Membership uses
        // Class.equals, so adding the same class twice leaves one entry and raises no error. The
        // set's iteration order is not the order of the add calls, and nothing in this class
        // depends on that order.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(53);
        // Entries use fully qualified names even though every class is imported, so each line
        // reads like the matching entry in getExpectedObjectSchemaInfoMap. A class added here also
        // needs a branch in createColumnInfo, getSimpleClassNameImpl, newInstance, copyOrUpdate,
        // both insert methods, both insertOrUpdate methods, both JSON methods and
        // createDetachedCopy. If one of those branches is absent, that operation ends in the
        // missing-proxy exception the first time it meets the class.
        modelClasses.add(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class);
        modelClasses.add(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class);
        modelClasses.add(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class);
        modelClasses.add(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class);
        modelClasses.add(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class);
        modelClasses.add(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class);
        modelClasses.add(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class);
        modelClasses.add(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class);
        modelClasses.add(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class);
        // BpAddress here, BpLocationAddress at the transactions entries and BpOrderAddress further
        // down are three separate model classes with separate proxies. Dispatch below compares
        // classes by identity, so an object of one is never routed to another's proxy, however
        // alike the names look. When a branch is copied for a new class, every name in it has to
        // be edited, or the class ends up paired with a neighbour's proxy.
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class);
        modelClasses.add(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class);
        modelClasses.add(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class);
        modelClasses.add(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class);
        // BpRealmString lives in the offers package but is registered like every other class.
        // getSimpleClassNameImpl returns names without a package, so every simple name in this set
        // has to be unique across all packages. Two classes with the same simple name in different
        // packages could not both be imported at the top by simple name, so the imports would fail
        // to compile in that case.
        modelClasses.add(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class);
        modelClasses.add(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class);
        modelClasses.add(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class);
        modelClasses.add(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class);
        // The payment_identifier package already contains an underscore, and the proxy naming rule
        // keeps it as it is. The proxy is therefore
        // com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.
        // From the flattened name alone, that underscore cannot be told apart from a replaced dot.
        // The branches below name each proxy in full next to its model class, so nothing here
        // parses proxy names.
        modelClasses.add(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class);
        modelClasses.add(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class);
        // The six survey-package classes from BpAnswerChoice to BpSurveyRequest are distinct model
        // types, each with its own proxy. Every dispatch chain in this class lists them in this
        // same order, as positions 32 to 37. A BpSurveyRequest lookup therefore runs 36 failed
        // comparisons before it matches.
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class);
        modelClasses.add(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class);
        // BpIssuedCoupons and BpUsedCoupons in the transactions package are separate from BpCoupon
        // in the coupon package, and each has its own proxy. The transactions package contributes
        // ten classes, positions 38 to 47 in every chain below. A BpUsedCoupons object is matched
        // only after 46 failed comparisons.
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
        // Unlike the others, this class sits in util.realm.notification rather than in a
        // data.model.realm package. Its own name already ends in Realm, so its proxy name ends in
        // RealmRealmProxy. The doubled word is simply how the naming rule applies to this name; it
        // does not mark a separate class.
        modelClasses.add(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class);
        modelClasses.add(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class);
        modelClasses.add(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class);
        // BpWebComponentAttribute and BpWebComponentAttributes differ only by the final s. They
        // are two model classes with two proxies, at positions 52 and 53 in every chain. A lookup
        // for BpWebComponentAttributes runs 53 comparisons before it dispatches, more than any
        // other class.
        modelClasses.add(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class);
        // The wrapper is published only after all 53 adds, so no reader ever sees a partly filled
        // set. The local HashSet is not stored anywhere else, so once the static block ends
        // nothing can change the contents through it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, with one entry per model class; each value comes from that
     * proxy's static getExpectedObjectSchemaInfo. The keys have to be exactly the classes in
     * MODEL_CLASSES. Callers receive a plain mutable HashMap, so changes they make do not carry
     * over into the map built by a later call.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity 53 again matches the number of put calls that follow. A repeated key
        // silently replaces the earlier value. A copied line with the wrong class on the left
        // would therefore drop one class's schema and leave a duplicate key, with no error at this
        // point.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(53);
        // Each key is paired with the static getExpectedObjectSchemaInfo of the proxy generated
        // for that same class. Proxy names are the fully qualified class name with dots replaced
        // by underscores, followed by RealmProxy. For example, the proxy for the badges BpBadge
        // class is com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy. Pairing a
        // class with another class's proxy would record the wrong schema under that key without
        // any error here.
        infoMap.put(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class, io.realm.com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.getExpectedObjectSchemaInfo());
        // Like every entry, this calls the proxy's getExpectedObjectSchemaInfo while the map is
        // being built. The call is repeated each time this method runs, because the mediator keeps
        // no copy of the map or of its values.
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
        // Keys follow the same order as the static block, so a missing entry can be found by
        // comparing the two lists line by line. That order only helps a reader, since HashMap
        // iteration does not preserve insertion order.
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
        // The class name already ends in Realm, and the naming rule adds RealmProxy after it,
        // which gives exactly this proxy name with the doubled word.
        infoMap.put(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class, io.realm.com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class, io.realm.com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class, io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class, io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 53 entries. After it, the map holds one value for each class in
        // MODEL_CLASSES and no other keys.
        infoMap.put(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class, io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the map without wrapping it, so the caller owns it and may change it, and the
        // next call builds a separate one. Every call yields exactly 53 entries, because all puts
        // run unconditionally and no key repeats.
        return infoMap;
    }

    /**
     * Returns the column info for one model class by handing the given OsSchemaInfo to that
     * class's proxy; the proxy decides what the info contains. copyOrUpdate casts the column info
     * it obtains for a class to that proxy's own nested ColumnInfo subtype. Each class therefore
     * needs to be paired with the same proxy here and there.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Anything checkClass rejects is stopped before the chain begins. A valid class that
        // simply does not belong to this module passes that check, fails all 53 comparisons and
        // reaches the throw at the end.
        checkClass(clazz);
        if (clazz.equals(BpBadge.class)) {
            // Branches are tested top to bottom with Class.equals, so a lookup costs one
            // comparison per earlier branch. BpBadge matches on the first test, BpCoupon on the
            // ninth and BpWebComponentAttributes on the fifty-third. Order changes only how many
            // tests run, not the result, because no two branches test the same class. Subclasses
            // do not match, since equals is exact rather than an isAssignableFrom test.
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
            // BpCoupon matches on the ninth comparison and takes its column info only from its own
            // proxy. BpIssuedCoupons and BpUsedCoupons, further down, take theirs from different
            // proxies, although all three names contain Coupon.
            return io.realm.com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpAddress.class)) {
            // BpAddress, matched tenth, is the location-package class. The transactions-package
            // BpLocationAddress and BpOrderAddress, at positions 39 and 41, have their own
            // branches, so these similar names never share column info.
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
            // Position 25. The proxy name is written out in full, including the package's own
            // underscore next to the underscores that replaced dots, so no name is derived or
            // parsed at run time.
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
            // Position 39, reached after 38 failed comparisons. This is the transactions-package
            // class, not BpAddress or BpLocation from the location package.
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
            // Position 49. This is the only model class outside a data.model.realm package, which
            // is why its proxy name runs through util_realm_notification and ends in
            // RealmRealmProxy.
            return io.realm.com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpCard.class)) {
            return io.realm.com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpWebComponent.class)) {
            return io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            // The last branch, reached after 52 failed comparisons. BpWebComponentAttribute, one
            // branch above, is a different class; the final s is the only difference between the
            // two tests.
            return io.realm.com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that passed checkClass but equals none of the 53 module
            // classes. Examples are a model class from another module, or a proxy class passed in
            // place of its model class. The exception object comes from
            // getMissingProxyClassException and is thrown here, so this method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each module class to a fixed string literal rather than calling Class.getSimpleName, so
     * the result does not rely on reflection. Each literal equals its class's simple name. The
     * literals carry no package, so they have to stay unique; two classes returning the same
     * string could not be told apart by name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same guard and fall-through rule as createColumnInfo. A class outside the module never
        // receives an invented name; it ends in the exception at the bottom.
        checkClass(clazz);
        if (clazz.equals(BpBadge.class)) {
            // Each literal has to match its class, as here, where BpBadge returns "BpBadge". If a
            // model class were renamed without changing its literal, every other method would
            // still find the class by identity while this one reported the old name.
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
            // "BpAddress" is distinct from "BpLocationAddress" and "BpOrderAddress", which are
            // returned further down. The literals are the only name information this method gives,
            // so each has to stay unique.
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
            // "BpLocationAddress" is returned for the transactions-package class at position 39.
            // It is unrelated to "BpAddress", even though that class comes from the package named
            // location.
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
            // The literal keeps the class's own trailing Realm; only the proxy name adds a second
            // one.
            return "BpLocalNotificationRealm";
        } else if (clazz.equals(BpCard.class)) {
            return "BpCard";
        } else if (clazz.equals(BpWebComponent.class)) {
            return "BpWebComponent";
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            return "BpWebComponentAttribute";
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            // A lookup for BpWebComponentAttributes runs all 53 tests before this literal is
            // returned. "BpWebComponentAttribute", two lines up, differs only by the final s.
            return "BpWebComponentAttributes";
        } else {
            // A class outside the module gets no name at all, so callers have to expect this
            // exception rather than a null or an empty string.
            throw getMissingProxyClassException(clazz);
        }
    }

    /*
     * Creates the generated proxy for the given model class while the realm object
     * context is set; the context is cleared again afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetches the context object once; set and clear below both act on this same instance. The
        // baseRealm parameter is typed Object and is cast inside the try. If it is not a
        // BaseRealm, that cast throws ClassCastException before anything is stored, and the
        // finally still runs clear.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything from here to the end of the try runs with the context filled, including
        // checkClass and the whole chain. If any of them throws, the finally block still clears
        // the context.
        try {
            // Stores realm, row, columnInfo, acceptDefaultValue and excludeFields in the context
            // before any proxy constructor runs. The constructors below take no arguments, so
            // nothing else in this method passes these values to the new object. Anything read
            // from the context during construction sees them only because this call comes first.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, after set. A rejected class therefore still passes
            // through the finally, which clears what set stored.
            checkClass(clazz);
            if (clazz.equals(BpBadge.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // class. It succeeds because each proxy subclasses its model class. It would throw
                // ClassCastException if a branch built another class's proxy.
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
                // A BpCoupon proxy is created after eight failed tests, with the row and column
                // info stored above already in the context.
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
                // The constructor is called with no arguments, as in every branch. The row, realm
                // and column info for this BpPaymentIdentifier proxy are only those stored by set
                // at the top of the try.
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
                // Building the BpLocationAddress proxy runs 38 failed comparisons first, all while
                // the context is filled. The finally still clears it once this return expression
                // has been evaluated.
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
                // The return expression is evaluated first, producing the new proxy typed as E.
                // The finally then clears the context before control reaches the caller.
                return clazz.cast(new com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy());
            } else if (clazz.equals(BpCard.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy());
            } else if (clazz.equals(BpWebComponent.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy());
            } else if (clazz.equals(BpWebComponentAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy());
            } else if (clazz.equals(BpWebComponentAttributes.class)) {
                // The last branch, after 52 failed comparisons. As in every branch, the proxy is
                // cast to the requested class before it leaves the method.
                return clazz.cast(new com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy());
            } else {
                // This throw also passes through the finally. The context is therefore cleared
                // whether a proxy is returned, the class is unknown, or the cast of baseRealm
                // fails.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path. Without it, this call's row and column info would stay in
            // the context object and be visible to whatever reads that context next.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the stored unmodifiable set itself, so repeated calls return the identical
        // object at no cost. A caller that needs a changed set has to copy it first.
        return MODEL_CLASSES;
    }

    /**
     * Copies or updates one object through its proxy's copyOrUpdate. It first fetches that class's
     * column info from realm.getSchema() and casts it to the proxy's nested ColumnInfo subtype.
     * update and flags are passed through unchanged, and the proxy receives the caller's cache map
     * itself rather than a copy. There is no checkClass call here, so a null object fails with
     * NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original model type
        @SuppressWarnings("unchecked") Class<E> clazz = (realmObject instanceof RealmObjectProxy)
                ? (Class<E>) realmObject.getClass().getSuperclass()
                : (Class<E>) realmObject.getClass();

        // The test uses the derived model class, so both a managed proxy and a plain BpBadge
        // object arrive here. A non-proxy subclass of a model class keeps its own class, matches
        // no branch and reaches the exception at the end.
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class)) {
            // The cast to BpBadgeColumnInfo holds only if the schema's column info for BpBadge is
            // that proxy's type; otherwise ClassCastException is thrown while the arguments are
            // evaluated, before the proxy method runs. The outer clazz.cast confirms that the
            // returned object is a BpBadge.
            return clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.BpBadgeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class), (com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.BpBadgeCategoryColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class), (com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.BpBadgeTrackerColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class), (com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.BpAccountPointBalanceColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class), (com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.BpBalanceColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class), (com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.BpBalanceWrapperColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class), (com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.BpCustomerCardColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class), (com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.BpMessageColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class), (com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class)) {
            // The schema lookup, the cast to BpCouponColumnInfo and the cast of realmObject all
            // name BpCoupon. All three have to agree, or a ClassCastException occurs before the
            // proxy is called.
            return clazz.cast(com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.BpCouponColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class), (com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.BpAddressColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class), (com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.BpJourneyPlannerLatLngColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class), (com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.BpLocationColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class), (com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.BpLocationAttributeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class), (com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.BpCustomerDetailsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class), (com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.BpCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class), (com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.BpOfferColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class), (com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.BpRealmStringColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class), (com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.BpPartnerColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class), (com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.BpPartnerAttributeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class), (com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.BpInitPaymentMethodColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class), (com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.BpMethodsOfPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class), (com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.BpMobileTransactionColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class), (com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.BpPaymentEnrolledCardColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class), (com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.BpPaymentPendingCardEnrollmentColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class), (com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class)) {
            // The column info is fetched from realm.getSchema() on every call rather than kept by
            // the mediator. The mediator therefore stores no per-realm data, and one mediator can
            // serve any realm whose schema holds these classes.
            return clazz.cast(com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.BpPaymentIdentifierColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class), (com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.BpBasketItemColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class), (com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.BpCommentColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class), (com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.BpImageColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class), (com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.BpPricePlanColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class), (com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.BpRewardColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class), (com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.BpRewardCategoryColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class), (com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.BpAnswerChoiceColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class), (com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.BpSurveyColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class), (com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.BpSurveyAnswerColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class), (com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.BpSurveyFilledColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class), (com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.BpSurveyQuestionColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class), (com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.BpSurveyRequestColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class), (com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.BpIssuedCouponsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress.class)) {
            // BpLocationAddress matches after 38 failed comparisons. Its proxy receives update,
            // cache and flags exactly as the caller passed them.
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.BpLocationAddressColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.BpOrderColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.BpOrderAddressColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.BpOrderItemColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.BpPaymentMethodsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.BpPointTypeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.BpProductsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.BpTransactionColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.BpUsedCouponsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons.class), (com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.BpDictionaryColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary.class), (com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class)) {
            // For this class the nested column-info type is BpLocalNotificationRealmColumnInfo
            // inside the RealmRealmProxy class. The cast and the proxy call have to name the same
            // proxy.
            return clazz.cast(com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.BpLocalNotificationRealmColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class), (com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.BpCardColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class), (com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.BpWebComponentColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class), (com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.BpWebComponentAttributeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class), (com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute) realmObject, update, cache, flags));
        }
        else if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class)) {
            // The last branch. The cast target BpWebComponentAttributesColumnInfo and the
            // neighbouring BpWebComponentAttributeColumnInfo differ only by one letter, like the
            // model classes.
            return clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.BpWebComponentAttributesColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class), (com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes) realmObject, update, cache, flags));
        }
        else {
            // No checkClass ran at the top, so this throw is the only rejection for a class
            // outside the module. The exception is built from the derived model class, not from
            // the proxy class of the object.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy)
                ? (Class<? extends RealmModel>) object.getClass().getSuperclass()
                : object.getClass();

        // Dispatch follows the order used throughout this class: BpBadge needs one test and
        // BpWebComponentAttributes needs 53. Each matched branch casts the object to its model
        // type. That cast holds, because the object's class or its superclass has just compared
        // equal to that type.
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
            // A BpCoupon is written after eight failed tests. The cache map is the caller's own
            // instance, so anything the proxy stores in it remains visible to the caller.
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
            // BpPaymentIdentifier, position 25. Like every branch, this passes realm, the cast
            // object and the cache unchanged and adds no work of its own.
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
            // After 38 failed tests the transactions-package BpLocationAddress is written.
            // BpAddress objects never reach this branch.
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
            // The cast to BpLocalNotificationRealm names the model class, while the call names the
            // proxy, whose name adds a second Realm.
            com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insert(realm, (BpLocalNotificationRealm) object, cache);
        } else if (clazz.equals(BpCard.class)) {
            com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insert(realm, (BpCard) object, cache);
        } else if (clazz.equals(BpWebComponent.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insert(realm, (BpWebComponent) object, cache);
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insert(realm, (BpWebComponentAttribute) object, cache);
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            // The last branch. An object whose class is BpWebComponentAttribute stops one branch
            // earlier and is never cast to BpWebComponentAttributes.
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insert(realm, (BpWebComponentAttributes) object, cache);
        } else {
            // An object of a class outside the module ends here and nothing is written for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts the given models, routing them to the proxy class that matches the class of the
     * first model.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Takes the iterator once and later shares it with the proxy. The first element, read
        // here, is therefore not seen again by the proxy's bulk insert.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized to the collection's element count. The same map instance goes to the first single
        // insert and to the bulk insert of the rest, so both calls work with one cache.
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything: no proxy is called, no exception is thrown and the
        // method simply returns.
        if (iterator.hasNext()) {
            // Only this first element decides which proxy handles the whole collection.
            RealmModel object = iterator.next();
            // Managed objects are proxy subclasses of the model class
            Class clazz;
            // clazz is declared as a raw Class, so the comparisons and the exception call accept
            // it without generic casts; the @SuppressWarnings("unchecked") on the method covers
            // this.
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            // The first element is written on its own with the single-object insert, before the
            // rest. Example with three BpCoupon objects a, b and c: a goes through the BpCoupon
            // branch of this chain. The iterator, now positioned before b, then goes to the
            // BpCoupon proxy's iterator form, which takes b and c.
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
                // In the three-coupon example, a is written here after eight failed tests.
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
                // If the first element's class is outside the module, the call stops here, before
                // any other element is read.
                throw getMissingProxyClassException(clazz);
            }
            // With a one-element collection the work is finished after the first insert, so this
            // returns without entering the second chain.
            if(!iterator.hasNext()) {
                return;
            }
            // The second chain repeats the same 53 tests with the same clazz, so the rest of the
            // collection goes to the first element's proxy. The collection is therefore expected
            // to hold a single model class throughout. The chain is evaluated once per call, not
            // once per element.
            if (clazz.equals(BpBadge.class)) {
                // From here on the proxy consumes the iterator itself. The mediator no longer sees
                // individual elements, and this method does not check their classes.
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
                // Continuing the example, b and c are written by this call, with the cache that
                // already went through the write of a.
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
                // Both chains list the same 53 classes and clazz is unchanged between them, so a
                // class that got past the first chain also matches in this one.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate instead
     * of insert. What counts as an existing entry is decided by the proxy, not here.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel realmObject, Map<RealmModel, Long> cache) {
        // The derivation is a single expression with an unchecked cast and no warning suppression.
        // The cast holds because both arms yield a model class: the proxy's superclass or the
        // object's own class.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());

        // Dispatch runs in the same first-to-53rd order as elsewhere. realmObject is cast to the
        // model type inside each branch, after the class comparison has already confirmed it.
        if (clazz.equals(BpBadge.class)) {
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
            // A BpCoupon passes through eight failed tests before being written or updated here
            // with the caller's cache.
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
            // BpPaymentIdentifier, position 25. The proxy name keeps the package's own underscore,
            // as in every other method.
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
            // BpLocalNotificationRealm at position 49, the only class from
            // util.realm.notification.
            com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.insertOrUpdate(realm, (BpLocalNotificationRealm) realmObject, cache);
        } else if (clazz.equals(BpCard.class)) {
            com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.insertOrUpdate(realm, (BpCard) realmObject, cache);
        } else if (clazz.equals(BpWebComponent.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.insertOrUpdate(realm, (BpWebComponent) realmObject, cache);
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.insertOrUpdate(realm, (BpWebComponentAttribute) realmObject, cache);
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            // The last branch, after 52 failed tests, with BpWebComponentAttribute one branch
            // above as a separate class.
            com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.insertOrUpdate(realm, (BpWebComponentAttributes) realmObject, cache);
        } else {
            // The only rejection in this method, since there is no checkClass call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk form of insertOrUpdate. The first element selects the proxy and is written alone; if
     * more remain, the same proxy's insertOrUpdate receives the iterator and the rest. It differs
     * from the bulk insert in shape only, using a nested hasNext check where the bulk insert
     * returns early.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if but assigned and used only inside it. For an empty collection it
        // stays null and is never read.
        RealmModel object = null;
        // Sized to the collection's element count. One map instance serves both the single call
        // and the iterator call below.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection writes nothing and throws nothing.
        if (iterator.hasNext()) {
            //  First iteration is special to get potential proxy class if the first object is not a Realm object.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // Example with two BpOrder objects x and y. x is handled by the BpOrder branch of this
            // chain; then, because hasNext is still true, the iterator holding only y goes to the
            // BpOrder proxy's iterator form.
            if (clazz.equals(BpBadge.class)) {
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
                // A first element of a class outside the module stops the call here, and no later
                // element is read.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this is false, and the method ends after the single
            // write. Otherwise the iterator, already past the first element, goes to the first
            // element's proxy.
            if (iterator.hasNext()) {
                // The same 53 tests run again on the unchanged clazz, so every remaining element
                // goes to the first element's proxy whatever its own class is.
                if (clazz.equals(BpBadge.class)) {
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
                    // A collection that begins with a BpCoupon is passed on here after eight
                    // failed tests. The proxy's iterator form then reads the remaining elements.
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
                    // Both chains test the same classes in the same order with the same clazz, so
                    // a class accepted by the first chain is accepted here too.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of the requested class from a JSONObject through the proxy's
     * createOrUpdateUsingJsonObject. update is passed through, and JSONException from the proxy
     * propagates unchanged. The class comes from the caller, not from an object, so no
     * getSuperclass step is needed.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // Anything checkClass rejects is stopped before the JSON is handed to any proxy.
        checkClass(clazz);

        // Each test is a standalone if whose body returns, so control moves to the next test only
        // when the class differs. The effect is the same as the else-if chains in the other
        // methods.
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class)) {
            // clazz.cast verifies that the proxy's result is a BpBadge before it is returned.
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
            // BpCoupon matches on the ninth if. Its proxy reads the JSONObject with the caller's
            // update flag.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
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
        if (clazz.equals(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class)) {
            // BpPaymentIdentifier, position 25; the JSONObject goes unchanged to that proxy.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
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
        if (clazz.equals(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class)) {
            // BpLocalNotificationRealm, position 49, reached after 48 ifs have fallen through.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class)) {
            // The last if. Only BpWebComponentAttributes reaches it with a match;
            // BpWebComponentAttribute returned one if earlier.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached only after all 53 ifs fail, that is, for a class that passed checkClass but is
        // not in this module; the JSONObject has not been read.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested class from an Android JsonReader through the proxy's
     * createUsingJsonStream. The reader is handed over as it is, so the proxy reads from wherever
     * the caller left it. IOException from the proxy propagates. Unlike the JSONObject form, there
     * is no update flag here.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Anything checkClass rejects is stopped before the reader is handed to any proxy.
        checkClass(clazz);

        //noinspection unchecked
        if (clazz.equals(BpBadge.class)) {
            // BpBadge is the first test. The (E) cast and clazz.cast both apply to the proxy's
            // result, which is returned as soon as the proxy has finished reading.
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
            // BpCoupon, ninth test; the reader goes to the BpCoupon proxy at whatever position the
            // caller left it.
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
            // BpPaymentIdentifier, position 25. Like every branch, it returns whatever the proxy
            // built from the stream.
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
            // BpLocalNotificationRealm, position 49. The reader is consumed by its RealmRealmProxy
            // class.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpCard.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpWebComponent.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpWebComponentAttribute.class)) {
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BpWebComponentAttributes.class)) {
            // The last branch, reached after 52 failed tests.
            return (E) clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // A class outside the module is rejected before the reader is touched, so the caller's
            // reader position is unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of an object through the proxy's createDetachedCopy, starting at
     * depth 0 with the caller's maxDepth and cache. The model class is always taken as the
     * superclass, with no instanceof check, so the argument is expected to be a proxy instance. An
     * object whose class is the model class itself has a superclass that matches none of the
     * branches, so it ends in the exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
         // Every branch passes 0 as the starting depth and maxDepth unchanged as the limit; the
         // mediator never compares the two itself.
         if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge.class)) {
            // The object is cast to BpBadge before the call. That cast holds because its
            // superclass has just compared equal to BpBadge, and the outer clazz.cast checks the
            // copy.
            return clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeCategoryRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_badges_data_model_realm_BpBadgeTrackerRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpAccountPointBalanceRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_card_data_model_realm_BpCustomerCardRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_communication_data_model_realm_BpMessageRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon.class)) {
            // BpCoupon, ninth test. The caller's cache goes to the proxy itself, not a copy.
            return clazz.cast(com_talronor_clm_mobile_bp_coupon_data_model_realm_BpCouponRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpAddressRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpJourneyPlannerLatLngRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationAttributeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpOfferRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_offers_data_model_realm_BpRealmStringRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_partner_data_model_realm_BpPartnerAttributeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpInitPaymentMethodRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpMobileTransactionRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier.class)) {
            // BpPaymentIdentifier, position 25. Depth 0 and maxDepth go through as in every other
            // branch.
            return clazz.cast(com_talronor_clm_mobile_bp_payment_identifier_data_model_realm_BpPaymentIdentifierRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_basket_data_model_realm_BpBasketItemRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpCommentRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpImageRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpPricePlanRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_redemption_reward_data_model_realm_BpRewardCategoryRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpIssuedCouponsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpLocationAddressRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPaymentMethodsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpProductsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpUsedCouponsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_util_dictionary_data_model_realm_BpDictionaryRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm.class)) {
            // BpLocalNotificationRealm, position 49, copied by its RealmRealmProxy class.
            return clazz.cast(com_talronor_clm_mobile_bp_util_realm_notification_BpLocalNotificationRealmRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes.class)) {
            // The last branch, after 52 failed tests. A BpWebComponentAttribute proxy would have
            // matched one branch earlier.
            return clazz.cast(com_talronor_clm_mobile_bp_web_component_data_model_realm_BpWebComponentAttributesRealmProxy.createDetachedCopy((com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass is none of the 53 model classes, including the case where a
        // model object itself was passed.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Returns a constant true. No branching, state or arguments are involved, and no code in
        // this class reads the value.
        return true;
    }
}
