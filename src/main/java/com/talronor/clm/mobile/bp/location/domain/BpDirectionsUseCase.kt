/*
 * Fetches a route between two points from the directions endpoint, decodes it into coordinates and
 * replaces the stored journey-planner points with them. The request and the polyline decoding run
 * on the io scheduler. The conversion to stored points and the repository writes run on the main
 * thread. The returned Completable does nothing until subscribed and signals only completion or an
 * error.
 */
package com.talronor.clm.mobile.bp.location.domain

import android.content.Context

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.BpRestGoogleDirectionsAPI
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.data.model.realm.BpJourneyPlannerLatLng
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class BpDirectionsUseCase(
    private val localRepository: BpLocationContract.BpLocationRepository,
    retrofitInstance: Retrofit,
    private val omvBuildConfig: BpBuildConfig
) : BpLocationContract.BpDirectionsUseCase {

    val googleDirectionsAPI = retrofitInstance.create(BpRestGoogleDirectionsAPI::class.java)

    override fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey: String, context: Context): Completable {
        // Origin and destination are sent as "latitude,longitude" text, for example "48.2,16.37".
        return googleDirectionsAPI.getDirections(omvBuildConfig.applicationId, SystemUtils.getApplicationSignature(context), "${from.latitude},${from.longitude}",
            "${to.latitude},${to.longitude}", apiKey)
            .subscribeOn(Schedulers.io())
            .map {
                val list = ArrayList<LatLng>()

                // Only the first route is used, and first() throws on an empty routes list, which
                // reaches the subscriber as an error. Points from every step of every leg are
                // appended in order, so the list follows the whole route.
                it.routes.first().legs.map {
                    it.steps.map {
                        list.addAll(PolyUtil.decode(it.polyline.points))
                    }
                }

                list
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                val list = ArrayList<BpLocationDataContract.BpJourneyPlannerLatLng>()
                it.map {
                    list.add(BpJourneyPlannerLatLng(it.latitude, it.longitude))
                }
                list
            }
            .map {
                // Deleting before saving leaves only the latest route in the store.
                localRepository.deleteAll(BpLocationDataContract.BpJourneyPlannerLatLng::class.java)
                localRepository.save(it)
            }
            .toCompletable()
    }
}
