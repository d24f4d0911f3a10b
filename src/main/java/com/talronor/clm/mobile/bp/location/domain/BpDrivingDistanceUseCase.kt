/*
 * Requests driving distances between a set of origins and a set of destinations from the distance
 * matrix endpoint. Each location list is joined into one pipe-separated string. The call also
 * sends the app id, the app signature, the api key and a fixed "metrics" argument. The request
 * runs on the io scheduler, and the single response or error is delivered on the main thread.
 */
package com.talronor.clm.mobile.bp.location.domain

import android.content.Context

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.BpGoogleMatrixRepository
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class BpDrivingDistanceUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    retrofitInstance: Retrofit,
    private val omvBuildConfig: BpBuildConfig
) : UseCase(schedulerApplier, applicationState), BpLocationContract.BpDrivingDistanceUseCase {

    /**
     * The API proxy is created once, when the use case is constructed, and reused for every call.
     */
    private val googleMatrixAPI = retrofitInstance.create(BpGoogleMatrixRepository::class.java)

    override fun getDrivingDistance(orginLocations: List<String>, destinationLocations: List<String>, apiKey: String, context: Context): Single<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance> {
        return googleMatrixAPI.getDrivingDistance(
            omvBuildConfig.applicationId,
            SystemUtils.getApplicationSignature(context),
            prepareLocationsString(orginLocations),
            prepareLocationsString(destinationLocations),
            apiKey,
            "metrics")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Joins the locations with "|" separators
    private fun prepareLocationsString(locations: List<String>): String {
        // For example, ["a", "b", "c"] gives "a|b|c". A one-item list is returned unchanged, and
        // an empty list gives an empty string.
        val builder = StringBuilder()

        locations.forEachIndexed { index, location ->
            if (index == 0) {
                builder.append(location)
            } else {
                builder.append("|$location")
            }
        }

        return builder.toString()
    }

}
