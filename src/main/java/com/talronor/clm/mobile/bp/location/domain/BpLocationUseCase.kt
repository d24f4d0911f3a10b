/*
 * Answers nearby-location queries by combining the device position from the location provider with
 * stored locations from the repository, and returns the answers as RxJava streams. Most queries
 * first check location permission. When permission is missing, a position or repository call
 * fails, or the position comes from a mock provider, they return the NO_LOCATION_AVAILABLE result
 * (or a list holding it) instead of an error. Observing variants use switchMap on each new user
 * position, so the repository query for an older position is dropped. Distances come from one
 * private helper, and the other methods sort, filter or compare those whole-meter values against a
 * radius.
 */
package com.talronor.clm.mobile.bp.location.domain

import android.location.Address
import android.location.Geocoder
import android.location.Location

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationProvider
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRepository
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationTrackResult
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BpLocationUseCase(
    private val schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    private val errorHandler: Architecture.ErrorHandler,
    private val locationRepository: BpLocationRepository,
    val locationProvider: BpLocationProvider,
    private val synchronizationUseCase: SynchronizationUseCase,
    private val synchronizationLocationInterval: BpSynchronizationInterval.BpLocationSynchronizationInterval,
    private val predicateFactory: PredicateFactory,
) : UseCase(schedulerApplier, applicationState), BpLocationContract.BpLocationUseCase {

    private val TAG = BpLocationContract.BpLocationUseCase::class.java.simpleName

    /**
     * Holds the shared fetch stream built by the first updateLocations call. Every later call
     * returns this same instance, so concurrent callers share one fetch.
     */
    private var fetchObservable: Observable<Boolean>? = null

    companion object{
        /**
         * Sentinel result with a null location and distance 0. It stands for "nothing usable"
         * across permission, error, mock and empty-repository cases.
         */
        val NO_LOCATION_AVAILABLE = BpLocationTrackResult(null, 0)
    }

    /**
     * Because onErrorReturn sits after switchMap, any error from the position or repository stream
     * ends the whole stream with one sentinel value.
     */
    override fun observeClosestLocationByPartner(nearbyRadiusMeters: Int, partnerCode: String): Observable<BpLocationTrackResult> {
        return if (locationProvider.isLocationPermissionGranted()) {
            // Restricts the repository query to rows whose partnerCode equals the argument. The
            // rows are then reduced to the closest one.
            val partnerPredicate = predicateFactory.equal("partnerCode", partnerCode)
            locationProvider.observeUserLocation().switchMap{ userLocation -> createClosestLocationObservable(userLocation, nearbyRadiusMeters, partnerPredicate) }
                .onErrorReturn { NO_LOCATION_AVAILABLE }
        }else{
            Observable.just(NO_LOCATION_AVAILABLE)
        }
    }

    /**
     * One-shot variant: it takes the last known position and only the first repository emission,
     * through createClosestLocation's firstOrError.
     */
    override fun getClosestLocationByPartner(nearbyRadiusMeters: Int, partnerCode: String): Single<BpLocationTrackResult> {
        return if (locationProvider.isLocationPermissionGranted()) {
            val partnerPredicate = predicateFactory.equal("partnerCode", partnerCode)
            locationProvider.getLastUserLocation()
                .flatMap{ userLocation -> createClosestLocation(userLocation, nearbyRadiusMeters, partnerPredicate) }
                .onErrorReturn { NO_LOCATION_AVAILABLE }
        }else{
            Single.just(NO_LOCATION_AVAILABLE)
        }
    }

    override fun observeClosestLocation(nearbyRadiusMeters: Int): Observable<BpLocationTrackResult> {
        return if (locationProvider.isLocationPermissionGranted()) {
            locationProvider.observeUserLocation().switchMap{ userLocation -> createClosestLocationObservable(userLocation, nearbyRadiusMeters) }
                .onErrorReturn { NO_LOCATION_AVAILABLE }
        }else{
            Observable.just(NO_LOCATION_AVAILABLE)
        }
    }

    /**
     * The radius here is a Double compared with <=, so a location exactly on the edge counts. With
     * radius 100.0, a distance of 100 is included, unlike the strict < used for the
     * closest-location flag.
     */
    override fun getClosestLocations(locationNearbyRadius: Double): Observable<List<BpLocationTrackResult>> {
        return if(locationProvider.isLocationPermissionGranted()){
            locationProvider.observeUserLocation().switchMap { list -> createClosestLocationsObservable(list, locationNearbyRadius) }
                .onErrorReturn {listOf(NO_LOCATION_AVAILABLE) }
        } else {
            Observable.just(listOf(NO_LOCATION_AVAILABLE))
        }
    }

    /**
     * Accepts a position only when its accuracy value is at or below the threshold. With accuracy
     * 20f, a fix reporting 35 is not used directly and gets one more try; a fix reporting 15 is
     * used at once. Mock-provider fixes always give the sentinel list.
     */
    override fun getGoodLocations(
        locationNearbyRadius: Double,
        accuracy: Float,
    ): Observable<List<BpLocationTrackResult>> {
         return if(locationProvider.isLocationPermissionGranted()){
             locationProvider.observeCorrectUserLocation()
                 .switchMap {
                     if(it.isFromMockProvider){
                         Observable.just(listOf(NO_LOCATION_AVAILABLE))
                     } else if(it.accuracy <= accuracy){
                         createClosestLocationsObservable(it, locationNearbyRadius)
                     } else {
                         // Not accurate enough yet: wait for the next location update
                         locationProvider.observeCorrectUserLocation().take(1).flatMap { loc2 ->
                             if(loc2.isFromMockProvider){
                                 Observable.just(listOf(NO_LOCATION_AVAILABLE))
                             }else if(loc2.accuracy <= accuracy){
                                 createClosestLocationsObservable(loc2, locationNearbyRadius)
                             } else {
                                 Observable.just(listOf(NO_LOCATION_AVAILABLE))
                             }
                         }
                     }
                 }
                 .onErrorReturn {listOf(NO_LOCATION_AVAILABLE) }
         } else {
             Observable.just(listOf(NO_LOCATION_AVAILABLE))
         }
    }

    /**
     * An empty repository list gives the sentinel list. A non-empty list with nothing in range
     * gives an empty list, so callers can tell "no data" from "nothing nearby". Null entries are
     * skipped.
     */
    private fun createClosestLocationsObservable(
        userLocation: Location,
        locationNearbyRadius: Double
    ): Observable<List<BpLocationTrackResult>> {
        return locationRepository.observeLocations().map { locations ->
            if(locations.isNotEmpty()) {
                val resultList = mutableListOf<BpLocationTrackResult>()

                locations.forEach { location ->
                    if (location != null) {
                        // Locations without an address get Int.MAX_VALUE here, so they never fall
                        // inside a realistic radius.
                        val distance = getDistanceBetweenMeters(userLocation.latitude, userLocation.longitude, location)
                        if (distance <= locationNearbyRadius) {
                            resultList.add(BpLocationTrackResult(location, distance))
                        }
                    }
                }
                resultList
            } else {
                listOf(NO_LOCATION_AVAILABLE)
            }
        }
    }

    /**
     * Uses the last known position only once, but the repository stream keeps emitting. The result
     * therefore updates when stored locations change, not when the user moves.
     */
    override fun getClosestLocation(nearbyRadiusMeters: Int): Observable<BpLocationTrackResult> {
        return if (locationProvider.isLocationPermissionGranted()) {
            locationProvider.getLastUserLocation().flatMapObservable{ userLocation ->
                createClosestLocationObservable(userLocation, nearbyRadiusMeters)}
                .onErrorReturn {NO_LOCATION_AVAILABLE}
        }else{
            Observable.just(NO_LOCATION_AVAILABLE)
        }
    }

    /**
     * Picks the minimum-distance location with minByOrNull. Because addressless entries measure
     * Int.MAX_VALUE, one is chosen only when every entry lacks an address, and its nearby flag is
     * then false.
     */
    private fun createClosestLocationObservable(
        userLocation: Location,
        nearbyRadiusMeters: Int,
        filterPredicate: Predicate? = null
    ): Observable<BpLocationTrackResult> {
        ClmLogger.log("$TAG | createClosestLocationObservable | $userLocation, $nearbyRadiusMeters")
        return locationRepository.getLocations(filterPredicate).map { it ->
            if(userLocation.isFromMockProvider) {
                NO_LOCATION_AVAILABLE
            } else if(it.isNotEmpty()){
                val lat1 = userLocation.latitude
                val lng1 = userLocation.longitude
                val closestLocation = it.minByOrNull { getDistanceBetweenMeters(lat1, lng1, it) }
                if(closestLocation != null){
                    val dist = getDistanceBetweenMeters(lat1, lng1, closestLocation)
                    ClmLogger.log("$TAG | createClosestLocationObservable | closestLocFound, dist: ${dist}, locName: ${closestLocation.name}," +
                        " address: ${closestLocation.address}")
                    // The third argument is true only for a strictly smaller distance. With radius
                    // 50, a distance of 49 gives true and 50 gives false.
                    BpLocationTrackResult(closestLocation, dist, dist < nearbyRadiusMeters)
                }else{
                    BpLocationTrackResult(closestLocation, 0)
                }
            } else {
                NO_LOCATION_AVAILABLE
            }
        }.doOnNext { result -> ClmLogger.log("$TAG | createClosestLocationObservable | result: $result") }
    }

    /**
     * Same selection as createClosestLocationObservable, but firstOrError keeps only the first
     * repository emission. If the repository completes without emitting, the Single fails, and
     * getClosestLocationByPartner turns that failure into the sentinel.
     */
    private fun createClosestLocation(
        userLocation: Location,
        nearbyRadiusMeters: Int,
        filterPredicate: Predicate? = null
    ): Single<BpLocationTrackResult> {
        ClmLogger.log("$TAG | createClosestLocation | $userLocation, $nearbyRadiusMeters")
        return locationRepository.getLocations(filterPredicate).map {
            if(userLocation.isFromMockProvider) {
                NO_LOCATION_AVAILABLE
            } else if(it.isNotEmpty()){
                val lat1 = userLocation.latitude
                val lng1 = userLocation.longitude
                val closestLocation = it.minByOrNull { getDistanceBetweenMeters(lat1, lng1, it) }
                if(closestLocation != null){
                    val dist = getDistanceBetweenMeters(lat1, lng1, closestLocation)
                    BpLocationTrackResult(closestLocation, dist, dist < nearbyRadiusMeters)
                }else{
                    BpLocationTrackResult(closestLocation, 0)
                }
            } else {
                NO_LOCATION_AVAILABLE
            }
        }.firstOrError()
    }

    /**
     * Builds the chain: repository fetch, synchronizationUseCase.checkIfNeededObservable for the
     * BpLocation class with the configured interval, the foreground scheduler, then error
     * handling. publish().refCount() connects on the first subscriber and disconnects when the
     * last leaves; a subscriber arriving after the fetch has finished triggers a new connection
     * through the same cached instance.
     */
    override fun updateLocations(): Observable<Boolean> {
        return fetchObservable ?: locationRepository.fetchLocations()
            .compose(synchronizationUseCase.checkIfNeededObservable(BpLocationDataContract.BpLocation::class.java,
                false, synchronizationLocationInterval.interval))
            .compose(schedulerApplier.changeToForegroundObservable())
            .compose(errorHandler.handleObservableError())
            .publish()
            .refCount()
            .also { fetchObservable = it }
    }

    /**
     * Single-location refresh with no caching or sharing. Each call runs its own fetch.
     */
    override fun updateLocation(locationId: Long): Completable {
        return locationRepository.fetchLocation(locationId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getDistanceBetweenMeters(latLng: LatLng, location: BpLocationDataContract.BpLocation): Int {
        return getDistanceBetweenMeters(latLng.latitude, latLng.longitude, location)
    }

    /**
     * Location.distanceBetween writes meters into results[0] as a Float, and toInt truncates it:
     * 152.9 becomes 152. A missing address yields Int.MAX_VALUE, so such locations sort last.
     */
    private fun getDistanceBetweenMeters(lat1: Double, lng1: Double, location: BpLocationDataContract.BpLocation): Int {
        val locationAddress = location.address
        return if(locationAddress != null) {
            val distance = FloatArray(1)
            Location.distanceBetween(lat1, lng1, locationAddress.latitude, locationAddress.longitude, distance)
            distance[0].toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * Without permission the distance is 0 rather than the sentinel. With permission, zip waits
     * for both sources, and an error from either fails the Single, since no onErrorReturn is
     * applied.
     */
    override fun getLocation(locationId: Long): Single<BpLocationTrackResult> {
        return if(!locationProvider.isLocationPermissionGranted()){
            locationRepository.getLocation(locationId).map { BpLocationTrackResult(it, 0) }
        } else {
            return Single.zip(locationProvider.getLastUserLocation(),
            locationRepository.getLocation(locationId),
            { position: Location, location:BpLocationDataContract.BpLocation ->
                val distance = getDistanceBetweenMeters(position.latitude,
                    position.longitude, location)
                BpLocationTrackResult(location, distance)
            })
        }
    }

    /**
     * Without permission, every filtered location comes back with distance 0, and
     * clmCountPredicate is ignored. With permission, the results are sorted by distance and
     * truncated.
     */
    override fun getLocations(
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?,
    ): Observable<List<BpLocationTrackResult>> {
        if(!locationProvider.isLocationPermissionGranted()){
            return locationRepository.observeLocations(filterPredicate).map { locations -> if (locations.isNotEmpty()) {
                locations.map { BpLocationTrackResult(it, 0) }
            } else {
                emptyList()
            } }
        } else {
            return locationProvider.getLastUserLocation().flatMapObservable{ position ->
                getLocationWithDistance(filterPredicate, clmCountPredicate, position)}
            .onErrorReturn {
                ClmLogger.log("Getting closest location error: $it")
                listOf() }
        }

    }

    override fun setFavouriteFlag(locationId: Long, value: Boolean): Completable {
        return locationRepository.setFavouriteFlag(locationId, value)
    }

    /**
     * Geocoder.getFromLocation blocks while resolving. The composed scheduler transformers decide
     * where it runs and where its result is delivered.
     */
    override fun getAddressFromLocation(location: Location, geocoder: Geocoder): Single<List<Address>> {
        return getAddressFromLocationSingle(location, geocoder)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(errorHandler.handleError())
    }

    private fun getLocationWithDistance(
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?,
        position: Location,
    ): Observable<List<BpLocationTrackResult>> {
        return locationRepository.observeLocations(filterPredicate)
            .map { list ->
                if (list.isNotEmpty()) {
                    list.map { location ->
                        BpLocationTrackResult(location,
                            getDistanceBetweenMeters(position.latitude, position.longitude, location))
                    }.sortedBy { it.distanceMeters }.run { clmCountPredicate?.run { take(count) } ?: this }
                } else {
                    listOf()
                }
            }
    }

    private fun getAddressFromLocationSingle(
        location: Location,
        geocoder: Geocoder,
    ): Single<List<Address>> {
        return Single.create { emitter ->
            try {
                // maxResults is 1, so the list holds at most one address and may be empty. Any
                // exception thrown by the call is passed to the subscriber as an error.
                val result = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                emitter.onSuccess(result)
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
    }

    override fun getLastLocation(): Single<Location> {
        return if(locationProvider.isLocationPermissionGranted()){
            locationProvider.getLastUserLocation()
        } else {
            // Unlike the other permission checks, this returns an error instead of a sentinel, so
            // subscribers must handle onError.
            Single.error(Throwable("NO LOCATION PERMISSION"))
        }
    }

    override fun getLocationList(clmFilterPredicate: CLMFilterPredicate?, clmSortPredicate: CLMSortPredicate?): Single<List<BpLocationDataContract.BpLocation>> {
        return locationRepository.getSingleLocations(clmFilterPredicate, clmSortPredicate)
    }

    override fun getLocationList(predicate: Predicate?): Single<List<BpLocationDataContract.BpLocation>> {
        return locationRepository.getSingleLocations(predicate)
    }

    override fun observeLocationList(predicate: Predicate?, favouriteOnly: Boolean): Observable<List<BpLocationDataContract.BpLocation>> {
        // favouriteOnly adds an isFavourite == true condition, which is ANDed with any given
        // predicate. If neither is given, the predicate stays null and the query is unfiltered.
        val favPred = if(favouriteOnly) predicateFactory.equal("isFavourite", true) else null
        val predicate = when{
            predicate != null && favPred != null -> predicateFactory.and(favPred, predicate)
            predicate != null -> predicate
            else -> favPred
        }
        return locationRepository.observeLocations(predicate)
    }

    override fun getLocationById(locationId: Long): Single<BpLocationDataContract.BpLocation> {
        return locationRepository.getLocation(locationId)
    }

    override fun observeLocationById(locationId: Long): Observable<ClmOptional<BpLocationDataContract.BpLocation>> {
        return locationRepository.observeLocation(locationId)
    }

    override fun getJourneyPlannerLatLng(): Single<List<LatLng>> {
        return locationRepository.getJourneyPlannerLatLng().map {
            val list = mutableListOf<LatLng>()
            // The inner map is used only to add each point to the list, and its own result is
            // discarded. Each stored point is copied into a Maps LatLng.
            it.map { lng ->
                list.add(LatLng(lng.latitude, lng.longitude))
            }
            list
        }
    }

    /**
     * Delegates directly, with no permission check, unlike most queries here.
     */
    override fun isProviderEnabled(): Boolean {
        return locationProvider.isProviderEnabled()
    }
}
