/*
 * Implements the location contract's driving-distance lookup on top of the distance-matrix REST
 * interface. It fills in both Android identification headers from the build config application id
 * and passes the caller's locations, key and units through unchanged.
 */
package com.talronor.clm.mobile.bp.location.data

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.reactivex.Single

class BpDrivingDistanceRepository(
        private val restRepository: BpGoogleMatrixRepository,
        omvBuildConfig: BpBuildConfig
) : BpLocationContract.BpDrivingDistanceRepository {

    /**
     * Read once at construction and reused for every request.
     */
    private val applicationId: String = omvBuildConfig.applicationId

    override fun getDrivingDistance(
            orginLocations: String,
            destinationLocations: String,
            apiKey: String,
            units: String
    ): Single<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance> {
        // The application id is sent as both the package and the certificate header
        return restRepository.getDrivingDistance(applicationId, applicationId, orginLocations, destinationLocations, apiKey, units)
    }
}
