/*
 * Keeps local-notification records and parameters in a delegated local store and refreshes the
 * stored offers from the remote offer service. A refresh reads the stored token and fetches offers
 * with it. It then converts their date strings to epoch millis, clears their pushed flag, drops
 * stored offers missing from the new list and saves the rest, all in one Rx chain that finishes as
 * a Completable.
 */
package com.talronor.clm.mobile.bp.util.realm.notification

import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

class BpLocalNotificationRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpRestOfferRepository
) : BpLocalNotificationContract.BpLocalNotificationRepository,
    Architecture.LocalRepository by localRepository {

    init {
        // Runs at construction, before any method of this repository can be called, pairing each
        // contract type with its Realm storage class.
        registerType(BpLocalNotificationContract.BpLocalNotification::class.java, BpLocalNotificationRealm::class.java)
        registerType(Parameter::class.java, com.talronor.clm.mobileapp.core.data.model.realm.Parameter::class.java)
    }

    override fun getParameter(code: String): Single<ClmOptional<Parameter>> = Single.create { emitter ->
        try {
            // Looks up the parameter whose "name" field equals code; an exception from the lookup
            // is sent as the Single's error instead of being thrown.
            emitter.onSuccess(ClmOptional.of(getByField(Parameter::class.java, code, "name")))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    override fun fetchOffersForGeofencing(): Completable {

        return getToken()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The remote fetch runs only when a stored token value is present, and it is
                // called with that token's string.
                it.value?.run {
                    remoteRepository.getOffers(this.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { offers ->
                            offers.forEach { offer ->
                                if (offer.startDate != "") {
                                    // Joda parses the string in ISO format; an empty start date
                                    // leaves startDateLong unchanged, while endDate is skipped
                                    // when null or empty.
                                    offer.startDateLong = DateTime(offer.startDate).millis
                                }
                                if (!offer.endDate.isNullOrEmpty()) {
                                    offer.endDateLong = DateTime(offer.endDate).millis
                                }
                                // Each fetched offer starts out as not yet pushed locally.
                                offer.pushedLocally = false
                            }
                            offers
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                    .map { offers ->
                        deleteNotExistingIn<BpOfferDataContract.BpOffer, Any>(offers, BpOfferDataContract.BpOffer::class.java)
                        // Runs after the stale-offer removal; toCompletable then discards this
                        // map's result.
                        save(offers)
                    }
                }
            }
            .toCompletable()
    }

    private fun getToken(): Single<ClmOptional<TokenModel?>> {
        return Single.create { emitter ->
            try {
                // The stored token may be null, so the Single emits it wrapped in ClmOptional, and
                // a failing lookup is sent as the Single's error.
                emitter.onSuccess(ClmOptional.of(get(TokenModel::class.java)))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }
}
