/*
 * Realm model holding enrolled cards and pending card enrollments as Realm lists, both empty by
 * default. Its primary key defaults to SINGLETON_ID, so every instance built with the default id
 * shares one key.
 */
package com.talronor.clm.mobile.bp.payment.data.model.realm

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

internal open class BpMethodsOfPayment(

    @PrimaryKey
    var id: Long = SINGLETON_ID,
    override var enrolledCards: RealmList<BpPaymentEnrolledCard> = RealmList(),
    override var pendingCardEnrollments: RealmList<BpPaymentPendingCardEnrollment> = RealmList()

) : RealmObject(), BpPaymentDataContract.BpMethodsOfPayment
