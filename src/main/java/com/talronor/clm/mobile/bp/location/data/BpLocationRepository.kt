/*
 * Keeps a local store of business-partner locations in step with a remote source and serves reads
 * from that store as RxJava streams. Fetches pull locations remotely, give each attribute a
 * compound key, copy non-empty location fields onto the nested address, keep the favourite flag
 * already stored locally, and then write the result through the local repository on the executor
 * thread. Reads wrap local queries in Single or Observable, and setFavouriteFlag changes one
 * stored row. The type registrations in the constructor come before any of this, because every
 * query names the contract interfaces, not the stored classes.
 */
package com.talronor.clm.mobile.bp.location.data

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress
import com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng
import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation
import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute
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
import io.reactivex.schedulers.Schedulers

/**
 * Also acts as the local repository itself by delegation, so callers can reach any local
 * repository operation through this object.
 */
class BpLocationRepository(
    val remoteRepository: BpRestLocationRepository,
    private val localRepository: Architecture.LocalRepository,
    @Suppress("unused") private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor
) : BpLocationContract.BpLocationRepository, Architecture.LocalRepository by localRepository {
    /**
     * Registration runs in the constructor, so every method below sees the
     * contract-to-stored-class mappings from its first call.
     */
    init {
        localRepository.registerType(BpLocationDataContract.BpLocation::class.java, BpLocation::class.java)
        localRepository.registerType(
            BpLocationDataContract.BpLocationAttribute::class.java,
            BpLocationAttribute::class.java
        )
        localRepository.registerType(
            BpLocationDataContract.BpJourneyPlannerLatLng::class.java,
            BpJourneyPlannerLatLng::class.java
        )
    }

    override fun fetchLocations() =
        remoteRepository.getLocations().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                it
            }
            .observeOn(Schedulers.io())
            .map {
                // Copy non-empty location fields onto the nested address
                for (location in it) {
                    for (attribute in location.attributes) {
                        // The key joins the location id and the attribute code with no separator,
                        // for example id 42 and code "OPEN" give "42OPEN".
                        attribute.compoundKey = location.id.toString() + attribute.code
                    }
                    // Zero coordinates and empty strings count as absent, so the address keeps its
                    // own value; for example, latitude 0.0 leaves an address latitude of 51.5
                    // unchanged. If address is null, the safe calls skip every assignment.
                    if (location.latitude != 0.0) {
                        location.address?.latitude = location.latitude
                    }
                    if (location.longitude != 0.0) {
                        location.address?.longitude = location.longitude
                    }
                    if (location.city.isNotEmpty()) {
                        location.address?.city = location.city
                    }
                    if (location.country.isNotEmpty()) {
                        location.address?.country = location.country
                    }
                    if (location.addressLine1.isNotEmpty()) {
                        location.address?.addressLine1 = location.addressLine1
                    }
                    if (location.addressLine2.isNotEmpty()) {
                        location.address?.addressLine2 = location.addressLine2
                    }
                    if (location.addressLine3.isNotEmpty()) {
                        location.address?.addressLine3 = location.addressLine3
                    }
                    if (location.zipCode.isNotEmpty()) {
                        location.address?.postalCode = location.zipCode
                    }
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Keep the favourite flag already stored locally
                for (location in it) {
                    // This lookup runs on the Android main thread. A location not yet stored
                    // returns null and keeps the favourite value sent by the remote source.
                    val dbIsFavourite = localRepository.getById(
                        BpLocationDataContract.BpLocation::class.java,
                        location.id
                    )
                    if (dbIsFavourite != null) {
                        location.isFavourite = dbIsFavourite.isFavourite
                    }
                }
                it
            }
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // Every stored address and attribute row is removed before the save, so those rows
                // afterwards come only from this fetch. deleteNotExistingIn receives the fetched
                // list and the id field as a LONG key, and save then writes the fetched list.
                localRepository.deleteAll(BpAddress::class.java)
                localRepository.deleteAll(BpLocationAttribute::class.java)
                localRepository.deleteNotExistingIn<BpLocationDataContract.BpLocation, Any>(it,
                    BpLocationDataContract.BpLocation::class.java, "id", Architecture.IdFieldType.LONG)
                localRepository.save(it)
                // The emitted value is always true. A failure in any step ends the stream with an
                // error instead.
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

    /**
     * With no subscribeOn, the query runs on the thread that subscribes. The try block turns a
     * query exception into onError instead of a throw.
     */
    override fun getSingleLocations(
        clmFilterPredicate: CLMFilterPredicate?,
        clmSortPredicate: CLMSortPredicate?
    ): Single<List<BpLocationDataContract.BpLocation>> = Single.create {
        try {
            it.onSuccess(
                localRepository.getList(
                    BpLocationDataContract.BpLocation::class.java,
                    clmFilterPredicate,
                    clmSortPredicate
                )
            )
        } catch (e: Exception) {
            it.onError(e)
        }
    }

    override fun getSingleLocations(predicate: Predicate?): Single<List<BpLocationDataContract.BpLocation>> {
        return Single.create {
            try {
                it.onSuccess(
                    localRepository.getList(
                        BpLocationDataContract.BpLocation::class.java,
                        predicate
                    )
                )
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    /**
     * Returns the local repository's observable list directly, so filtering, sorting and counting
     * happen there.
     */
    override fun observeLocations(
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?,
        clmSortPredicate: CLMSortPredicate?
    ): Observable<List<BpLocationDataContract.BpLocation>> =
        localRepository.getObservableList(
            BpLocationDataContract.BpLocation::class.java,
            filterPredicate,
            clmSortPredicate,
            clmCount = clmCountPredicate
        )

    override fun observeLocations(predicate: Predicate?): Observable<List<BpLocationDataContract.BpLocation>> =
        localRepository.getObservableList(BpLocationDataContract.BpLocation::class.java, predicate)


    /**
     * Single.just evaluates its argument right away, so the query runs when getLocation is called,
     * not on subscribe. In RxJava 2, a null result makes Single.just throw at that point.
     */
    override fun getLocation(locationId: Long): Single<BpLocationDataContract.BpLocation> =
        Single.just(
            localRepository.getCopyByField(
                BpLocationDataContract.BpLocation::class.java,
                locationId,
                "id"
            )
        )

    override fun observeLocation(locationId: Long): Observable<ClmOptional<BpLocationDataContract.BpLocation>> =
        localRepository.getObservable(
            BpLocationDataContract.BpLocation::class.java,
            "id",
            locationId
        )

    override fun getLocations(filterPredicate: Predicate?): Observable<List<BpLocationDataContract.BpLocation>> {
        // fromCallable defers the query until subscription, unlike getLocation above.
        return Observable.fromCallable {
            return@fromCallable localRepository.getList(
                BpLocationDataContract.BpLocation::class.java,
                filterPredicate
            )
        }
    }

    override fun getJourneyPlannerLatLng(): Single<List<BpLocationDataContract.BpJourneyPlannerLatLng>> =
        Single.create {
            try {
                it.onSuccess(
                    localRepository.getList(
                        BpLocationDataContract.BpJourneyPlannerLatLng::class.java
                    )
                )
            } catch (e: Exception) {
                it.onError(e)
            }
        }

    /**
     * The row is read as a copy on the main thread, changed and saved on the executor thread, and
     * completion arrives on the main thread. If the id has no row, fromCallable gets null and the
     * Completable ends in an error.
     */
    override fun setFavouriteFlag(locationId: Long, value: Boolean): Completable =
        Single.fromCallable {
            return@fromCallable localRepository.getCopyByField(
                BpLocationDataContract.BpLocation::class.java,
                locationId,
                "id"
            )
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.from(threadExecutor))
            .map {
                // The value returned by save is dropped by toCompletable; only success or error
                // reaches the caller.
                return@map localRepository.save(it.apply
                {
                    isFavourite = value
                })
            }.observeOn(AndroidSchedulers.mainThread()).toCompletable()

    /**
     * Runs the same steps as fetchLocations for one location, but deletes nothing, so other stored
     * locations stay as they are.
     */
    override fun fetchLocation(id: Long): Completable =
        remoteRepository.getLocation(id)
            .subscribeOn(Schedulers.io())
            .map { rewriteFilter(it) }
            .map {
                // The cast needs the remote object to be the stored BpLocation class. Otherwise
                // the Completable ends with a ClassCastException.
                copyLocationFieldsToAddress(it as BpLocation)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                val dbIsFavourite = localRepository.getById(
                    BpLocationDataContract.BpLocation::class.java,
                    it.id
                )
                if (dbIsFavourite != null) {
                    it.isFavourite = dbIsFavourite.isFavourite
                }
                it
            }
            .observeOn(Schedulers.from(threadExecutor))
            .doOnSuccess {
                // doOnSuccess runs before completion is signalled, so callers are told of
                // completion only after the save returns.
                localRepository.save(it)
            }
            .toCompletable()

    /**
     * Applies the same absent-value rules as the loop in fetchLocations: zero coordinates and
     * empty strings are skipped, and a null address leaves nothing changed.
     */
    private fun copyLocationFieldsToAddress(location: BpLocation) {
        if (location.latitude != 0.0) {
            location.address?.latitude = location.latitude
        }
        if (location.longitude != 0.0) {
            location.address?.longitude = location.longitude
        }
        if (location.city.isNotEmpty()) {
            location.address?.city = location.city
        }
        if (location.country.isNotEmpty()) {
            location.address?.country = location.country
        }
        if (location.addressLine1.isNotEmpty()) {
            location.address?.addressLine1 = location.addressLine1
        }
        if (location.addressLine2.isNotEmpty()) {
            location.address?.addressLine2 = location.addressLine2
        }
        if (location.addressLine3.isNotEmpty()) {
            location.address?.addressLine3 = location.addressLine3
        }
        if (location.zipCode.isNotEmpty()) {
            location.address?.postalCode = location.zipCode
        }
    }

    /**
     * Changes the attributes in place and returns the same instance, so the next map step in
     * fetchLocation still sees the keyed attributes.
     */
    private fun rewriteFilter(location: BpLocationDataContract.BpLocation): BpLocationDataContract.BpLocation {
        for (attribute in location.attributes) {
            attribute.compoundKey = location.id.toString() + attribute.code
        }
        return location
    }
}
