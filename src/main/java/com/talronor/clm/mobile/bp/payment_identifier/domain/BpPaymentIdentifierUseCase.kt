/*
 * Passes payment identifier reads and writes straight to the injected repository and adds no logic
 * of its own. setPaymentIdentifiers returns the repository's Completable unchanged.
 * getPaymentIdentifiers returns the repository's nullable result as it is.
 */
package com.talronor.clm.mobile.bp.payment_identifier.domain

import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobile.bp.payment_identifier.data.model.BpPaymentIdentifierDataContract

import io.reactivex.Completable

class BpPaymentIdentifierUseCase(private val repository: BpPaymentIdentifierContract.BpPaymentIdentifierRepository)
    : BpPaymentIdentifierContract.BpPaymentIdentifierUseCase {

    override fun setPaymentIdentifiers(
        uuidEncryption: String,
        uuidApplication: String
    ): Completable = repository.setPaymentIdentifiers(uuidEncryption, uuidApplication)

    override fun getPaymentIdentifiers(): BpPaymentIdentifierDataContract.BpPaymentIdentifier? =
        repository.getPaymentIdentifiers()
}
