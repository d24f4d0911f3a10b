/*
 * Keeps a local copy of partners and partner attributes filled from the REST interface, and serves
 * reads only from that copy. Each fetch method runs its request on the io scheduler and moves to
 * the threadExecutor scheduler for local writes. It then reduces the chain to a Completable, while
 * each get method returns a stream from localRepository. Local-store calls not overridden here go
 * straight to localRepository through Kotlin delegation.
 */
package com.talronor.clm.mobile.bp.partner.data

import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner
import com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BpPartnerRepository constructor(
    val remoteRepository: BpRestPartnerRepository,
    private val localRepository: Architecture.LocalRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor
): Architecture.LocalRepository by localRepository, BpPartnerContract.BpPartnerRepository {
    /**
     * Registers each contract interface with its realm class at construction, before any call
     * below passes only the interface class to localRepository.
     */
    init {
        localRepository.registerType(BpPartnerDataContract.BpPartner::class.java, BpPartner::class.java)
        localRepository.registerType(BpPartnerDataContract.BpPartnerAttribute::class.java, BpPartnerAttribute::class.java)
    }
    override fun fetchPartners(): Completable {
        return remoteRepository.getPartners()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // The delete step runs on the same list just before it is saved, both on the
                // executor thread, so they always happen in that order.
                localRepository.deleteNotExistingIn<BpPartnerDataContract.BpPartner, Any>(it, BpPartnerDataContract.BpPartner::class.java)
                localRepository.save(it)
            }
            .toCompletable()
    }
    override fun fetchPartnerAttributes(): Completable {
        return remoteRepository.getPartnerAttributes()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                localRepository.deleteNotExistingIn<BpPartnerDataContract.BpPartnerAttribute, Any>(it, BpPartnerDataContract.BpPartnerAttribute::class.java)
                localRepository.save(it)
                // toCompletable drops the mapped value, so only success or error reaches the
                // caller.
                it
            }
            .toCompletable()
    }
    override fun getPartners(): Observable<List<BpPartnerDataContract.BpPartner>> {
        return localRepository.getObservableList(BpPartnerDataContract.BpPartner::class.java)
    }
    override fun getPartnerAttributes(): Observable<List<BpPartnerDataContract.BpPartnerAttribute>> {
        return localRepository.getObservableList(BpPartnerDataContract.BpPartnerAttribute::class.java)
    }

    override fun fetchPartner(partnerCode: String): Completable {
        // Unlike the list fetches, this request needs the token, which is passed unchanged as the
        // Authorization header value. A token error ends the Completable before any network call.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { it ->
                remoteRepository.getPartner(it.token, partnerCode)
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { localRepository.save(it) }
            }
            .toCompletable()
    }

    override fun getPartner(partnerCode: String): Observable<ClmOptional<BpPartnerDataContract.BpPartner>> {
        return localRepository.getObservable(BpPartnerDataContract.BpPartner::class.java, "code", partnerCode)
    }
}
