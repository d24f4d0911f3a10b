/*
 * Bridges the enrollment contract to storage: local persistence calls are delegated to the
 * injected LocalRepository, and enroll forwards straight to the remote repository without saving
 * anything locally.
 */
package com.talronor.clm.mobileapp.enroll.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.TokenModel
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails
import com.talronor.clm.mobileapp.enroll.EnrollContract
import io.reactivex.Completable

class EnrollRepository(localRepository: Architecture.LocalRepository,
                       private val remoteRepository: EnrollRemoteRepository) : EnrollContract.EnrollRepository,
                            Architecture.LocalRepository by localRepository {

    override fun saveEnrollData(enrollmentData: EnrollmentData){
        // Stored tokens are cleared first, so no TokenModel remains alongside the newly saved
        // login details.
        deleteAll(TokenModel::class.java)

        // The cast throws ClassCastException whenever address holds something other than a
        // CLMAddress.
        val address = enrollmentData.address as CLMAddress
        val userLoginDetails = UserLoginDetails(login = address.email)
        save(userLoginDetails)
    }

    override fun enroll(enrollmentData: EnrollmentData): Completable = remoteRepository.enroll(enrollmentData)


}
