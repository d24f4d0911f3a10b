/*
 * Declares the get and set pairs that Realm routes a methods-of-payment record through. The record
 * holds a long id and two RealmLists: one of enrolled cards and one of pending card enrollments.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * A RealmList of Realm objects holds links to separate records, so the cards in this list are
     * their own stored objects and are not embedded copies.
     */
    public RealmList<com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard> realmGet$enrolledCards();
    public void realmSet$enrolledCards(RealmList<com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard> value);
    public RealmList<com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment> realmGet$pendingCardEnrollments();
    public void realmSet$pendingCardEnrollments(RealmList<com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment> value);
}
