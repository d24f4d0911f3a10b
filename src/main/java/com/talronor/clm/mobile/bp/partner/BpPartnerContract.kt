/*
 * Declares the partner contracts: a repository whose fetch methods return a Completable and whose
 * get methods return Observable streams, and a use case with the same reads plus update methods.
 * In the implementation below, fetches write to local storage and gets read from it, so a get
 * stream carries server data only after a fetch has saved it.
 */
package com.talronor.clm.mobile.bp.partner

import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable

interface BpPartnerContract {
    interface BpPartnerRepository: Architecture.Repository, Architecture.LocalRepository{
        fun fetchPartners(): Completable
        fun fetchPartnerAttributes(): Completable
        fun getPartners(): Observable<List<BpPartnerDataContract.BpPartner>>
        fun getPartnerAttributes(): Observable<List<BpPartnerDataContract.BpPartnerAttribute>>
        fun fetchPartner(partnerCode: String): Completable
        /**
         * Emits a ClmOptional instead of a nullable value, so a partner code with no stored row
         * can still be emitted.
         */
        fun getPartner(partnerCode: String): Observable<ClmOptional<BpPartnerDataContract.BpPartner>>
    }
    interface BpPartnerUseCase: Architecture.UseCase {
        fun updatePartners(forced: Boolean = false): Completable
        fun updatePartnerAttributes(forced: Boolean = false): Completable
        fun getPartners(): Observable<List<BpPartnerDataContract.BpPartner>>
        fun getPartnerAttributes(): Observable<List<BpPartnerDataContract.BpPartnerAttribute>>
        fun fetchPartner(partnerCode: String): Completable
        fun getPartner(partnerCode: String): Observable<ClmOptional<BpPartnerDataContract.BpPartner>>
    }
}
