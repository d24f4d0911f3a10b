/*
 * Declares a use case and a repository with matching signatures for payment identifiers: a
 * synchronous read that may return null, and a write of two strings whose result is a Completable
 * the caller subscribes to.
 */
package com.talronor.clm.mobile.bp.payment_identifier

import com.talronor.clm.mobile.bp.payment_identifier.data.model.BpPaymentIdentifierDataContract
import io.reactivex.Completable

interface BpPaymentIdentifierContract {

    interface BpPaymentIdentifierUseCase {
        fun getPaymentIdentifiers(): BpPaymentIdentifierDataContract.BpPaymentIdentifier?
        fun setPaymentIdentifiers(uuidEncryption: String, uuidApplication: String): Completable
    }

    interface BpPaymentIdentifierRepository {
        fun getPaymentIdentifiers(): BpPaymentIdentifierDataContract.BpPaymentIdentifier?
        fun setPaymentIdentifiers(uuidEncryption: String, uuidApplication: String): Completable
    }

}
