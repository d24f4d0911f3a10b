/*
 * Keeps offers in a local store and syncs them from the remote service. Reads are served by the
 * local repository, which this class also delegates to. Each sync gets a token, downloads the
 * offers and the accepted offers in parallel, and flags the offers that were accepted. It then
 * converts the date strings to epoch millis and writes the result locally. The bulk syncs also
 * remove local offers that the server no longer returns. The type registration in init runs at
 * construction, so it happens before any read or write.
 */
package com.talronor.clm.mobile.bp.offers.data

import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

/**
 * Because of the `by localRepository` delegation, any LocalRepository member not overridden here,
 * such as the unqualified getObservableList and getList calls, runs on localRepository.
 */
class BpOfferRepository(private val localRepository: Architecture.LocalRepository,
                        private val remoteRepository: BpRestOfferRepository,
                        private val tokenRepository: Architecture.TokenRepository,
                        private val threadExecutor: ThreadExecutor
) : BpOffersContract.BpOfferRepository, Architecture.LocalRepository by localRepository {

    init {
        // Pairs the contract interface with the realm class BpOffer, so that later calls which
        // pass the interface type use that class.
        localRepository.registerType(BpOfferDataContract.BpOffer::class.java, BpOffer::class.java)
    }

    override fun getOffers(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, clmCountPredicate: CLMCountPredicate?): Observable<List<BpOfferDataContract.BpOffer>> {
        // Goes through the delegate and passes null as the fourth argument, alongside the given
        // sort, filter and count predicates.
        return getObservableList(BpOfferDataContract.BpOffer::class.java, filterPredicate, sort, null, clmCountPredicate)
    }

    override fun getOffers(predicate: Predicate): Observable<List<BpOfferDataContract.BpOffer>> {
        return localRepository.getObservableList(BpOfferDataContract.BpOffer::class.java, predicate)
    }

    override fun getSingleOffers(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, limit: Int): Single<List<BpOfferDataContract.BpOffer>> {
        // Builds the list when a subscriber subscribes, on whatever thread subscribes.
        return Single.create<List<BpOfferDataContract.BpOffer>> { emitter ->
            if(limit > 0) {
                try {
                    // The full matching list is read first and then truncated: with limit 5 and 12
                    // matches, the first 5 in sort order are emitted.
                    var list = getList(BpOfferDataContract.BpOffer::class.java, filterPredicate, sort).take(limit)
                    emitter.onSuccess(list)
                } catch (e: Exception) {
                    // Any failure from getList is passed to the subscriber as an error instead of
                    // being thrown.
                    emitter.onError(e)
                }
            }else {
                emitter.onSuccess(emptyList())
            }

        }
    }

    override fun fetchOffersForGeofencing(): Completable
        = tokenRepository.getToken().subscribeOn(Schedulers.io())
                .flatMap {
                    // Because the two requests are zipped, a failure in either one fails the whole
                    // Completable, and nothing is deleted or saved.
                    Single.zip(remoteRepository.getOffers(it.token), remoteRepository.getAcceptedOffers(it.token),
                            BiFunction<List<BpOfferDataContract.BpOffer>, List<BpOfferDataContract.BpOffer>, List<BpOfferDataContract.BpOffer>> { offers, acceptedOffers ->
                                acceptedOffers.forEach { acceptedOffer ->
                                    offers.forEach { offer ->
                                        if (acceptedOffer.code == offer.code) {
                                            offer.accepted = true
                                        }
                                    }
                                }
                                offers
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                it.forEach { offer ->
                                    if (offer.startDate != "") {
                                        offer.startDateLong = DateTime(offer.startDate).millis
                                    }
                                    // A null or empty end date leaves endDateLong unchanged.
                                    if (!offer.endDate.isNullOrEmpty()) {
                                        offer.endDateLong = DateTime(offer.endDate).millis
                                    }
                                    // Every freshly synced offer has pushedLocally reset, so a
                                    // local push can be triggered again for it.
                                    offer.pushedLocally = false
                                }
                                it
                            }
                            .map {
                                // Removes local offers whose counterparts are missing from the
                                // downloaded list before saving, so the store ends up holding the
                                // server's set.
                                localRepository.deleteNotExistingIn<BpOfferDataContract.BpOffer, Any>(it, BpOfferDataContract.BpOffer::class.java)
                                // The value of save becomes the map result, and toCompletable then
                                // discards it.
                                localRepository.save(it)
                            }
                }.toCompletable()

    override fun updateOffers(): Completable
        = tokenRepository.getToken().subscribeOn(Schedulers.io())
                .flatMap {
                    // Marks offers that also appear in the accepted offers list
                    Single.zip(remoteRepository.getOffers(it.token), remoteRepository.getAcceptedOffers(it.token),
                            BiFunction<List<BpOfferDataContract.BpOffer>, List<BpOfferDataContract.BpOffer>, List<BpOfferDataContract.BpOffer>> { offers, acceptedOffers ->
                                acceptedOffers.forEach { acceptedOffer ->
                                    offers.forEach { offer ->
                                        if (acceptedOffer.code == offer.code) {
                                            offer.accepted = true
                                        }
                                    }
                                }
                                offers
                            })
                            .subscribeOn(Schedulers.io())
                            .map {
                                it.forEach { offer ->
                                    if (offer.startDate != "") {
                                        offer.startDateLong = DateTime(offer.startDate).millis
                                    }

                                    // Stored so readers can tell an offer with no end date apart
                                    // from one whose endDateLong was left unset.
                                    offer.hasEndDate = !offer.endDate.isNullOrEmpty()

                                    if (offer.hasEndDate) {
                                        offer.endDateLong = DateTime(offer.endDate).millis
                                    }
                                    offer.pushedLocally = false
                                }
                                it
                            }
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {
                                // Clears every BpRealmString in the store, not only the strings
                                // that belonged to removed offers, before the offers are saved
                                // again.
                                localRepository.deleteAll(BpRealmString::class.java)
                                localRepository.deleteNotExistingIn<BpOfferDataContract.BpOffer, Any>(it, BpOfferDataContract.BpOffer::class.java)
                                localRepository.save(it)
                            }
                }.toCompletable()

    /**
     * Updates one offer without deleting any other offer. Its accepted and pushedLocally values
     * are saved exactly as they arrive from the remote call.
     */
    override fun fetchOffer(code: String): Completable
            = tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getOffer(token.token, code)
                .map {
                    // Unlike the bulk paths' start date check, this one also skips a null date, so
                    // a missing date leaves the previous millis value in place.
                    if(!it.startDate.isNullOrEmpty()) {
                        it.startDateLong = DateTime(it.startDate).millis
                    }
                    if(!it.endDate.isNullOrEmpty()) {
                        it.endDateLong = DateTime(it.endDate).millis
                    }

                    it
                }
                .observeOn(Schedulers.from(threadExecutor))
                .map {list ->
                    localRepository.save(list)
                }
            }.toCompletable()

    override fun acceptOffer(code: String): Completable
        = tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMapCompletable {
                // Only sends the request. The local copy of the offer keeps its accepted flag
                // until a later bulk sync marks it.
                remoteRepository.acceptOffer(it.token, BpOfferDataContract.Request.AcceptOfferRequest(code)) }

    override fun getOfferDetails(offerId: String): Observable<ClmOptional<BpOfferDataContract.BpOffer>> {
        // Looks up the offer by its code field, so offerId must hold an offer code. The result
        // wraps a possibly absent offer in ClmOptional.
        return this@BpOfferRepository.localRepository.getObservable(BpOfferDataContract.BpOffer::class.java, BpOfferDataContract.BpOffer::code.name, offerId)
    }

    override fun changePushedLocallyFlag(code: String): Completable =
            Single.just(this@BpOfferRepository.localRepository.getCopyByCode(BpOfferDataContract.BpOffer::class.java, code))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.from(threadExecutor)).map { offer ->
                        offer.apply {
                            // The flag is set on the copy, and the save on threadExecutor writes
                            // it back to the store.
                            pushedLocally = true
                            localRepository.save(offer)
                        }
                    }.toCompletable().observeOn(AndroidSchedulers.mainThread())

}
