/*
 * Serves Location data from a local store and refreshes that store from a REST source. The
 * constructor registers how the Location model maps to its realm class. updateLocation first
 * obtains a token, then downloads the remote list and saves it locally. getLocation and
 * observeLocationList read only from the local store, so they return whatever the last refresh
 * saved.
 */
package com.talronor.clm.mobileapp.location.data.repository

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationRestRepository
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.Location
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random

class LocationRepository(val localRepository: Architecture.LocalRepository,
                         val remoteRepository: RestLocationRepository,
                         private val synchronizationRestRepository: SynchronizationRestRepository,
                         private val tokenRepository: Architecture.TokenRepository
) : LocationContract.LocationRepository {

    init {
        // Pairs the domain Location class with its realm class before any local call that passes
        // Location::class.java.
        localRepository.registerType(Location::class.java, com.talronor.clm.mobileapp.location.data.model.realm.Location::class.java)
    }

    override fun updateLocation(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap {
                // The download starts only after getToken succeeds, and the token value is not
                // passed on. The save runs on the main thread, and toCompletable discards its
                // result.
                remoteRepository.getLocations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map { locations ->
                        localRepository.save(locations)
                    }
            }.toCompletable()
    }

    override fun getLocation(locationCode: String): Single<Location> {
        // fromCallable defers the lookup until subscription, so an exception it throws arrives as
        // onError.
        return Single.fromCallable{
            localRepository.getByCode(Location::class.java,locationCode)
        }
    }

    override fun observeLocationList(
            clmFilterPredicate: CLMFilterPredicate?,
            clmSortPredicate: CLMSortPredicate?,
            clmCountPredicate: CLMCountPredicate?
    ): Single<List<Location>> {
        // Single.just runs getList at call time rather than at subscription, and clmCountPredicate
        // is not used.
        return Single.just(localRepository.getList(Location::class.java, clmFilterPredicate, clmSortPredicate))
    }

    // Random point within roughly 100 m of a fixed reference point.
    private fun getRandomCloseLocation(): Pair<String, String> {
        val random = Random()
        // 100 m expressed in degrees of latitude, at about 111,000 m per degree, which is roughly
        // 0.0009.
        val w = 100/111000f
        val x = random.nextDouble()
        val y = random.nextDouble()

        val t = 2.0 * Math.PI * y
        // Taking the square root of the uniform value spreads points evenly over the disc's area
        // instead of bunching them near the centre.
        val u = w * Math.sqrt(x)
        val xPoint = u * Math.cos(t)
        val yPoint = u * Math.sin(t)

        // Dividing by cos(latitude) widens the longitude offset because a degree of longitude is
        // shorter there; cos(50.08°) ≈ 0.64, so an offset of 0.0009 becomes about 0.0014 degrees.
        val longitude = xPoint / Math.cos(Math.toRadians(50.080949)) + 19.992334
        val latitude = yPoint + 50.080949

        return Pair(latitude.toString(), longitude.toString())
    }
}
