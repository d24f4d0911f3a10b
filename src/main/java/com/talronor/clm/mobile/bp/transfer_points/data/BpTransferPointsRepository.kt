/*
 * Transfers points by fetching an auth token, then posting the request with it through the REST
 * interface; the local-repository calls are handed to the injected local repository.
 */
package com.talronor.clm.mobile.bp.transfer_points.data

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract
import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BpTransferPointsRepository(
    private val localRepository: Architecture.LocalRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val remoteRepository: BpTransferPointsRestRepository
) : BpTransferPointsContract.BpTransferPointsRepository, Architecture.LocalRepository by localRepository {
    
    /**
     * After getToken emits, observeOn moves the flatMap onto the io scheduler, so the REST call
     * starts there; a token or network error ends the Single with that error.
     */
    override fun transferPoints(transferPointsRequest: BpTransferPointsDataContract.Request.BpTransferPointsRequest): Single<BpTransferPointsDataContract.Response.BpTransferPointsResponse> = tokenRepository
            .getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.transferPoints(it.token, transferPointsRequest)
            }
}
