/*
 * Submits a virtual-pot request to the remote API using a freshly obtained auth token, and hands
 * all local-repository calls to the injected local repository through Kotlin delegation.
 */
package com.talronor.clm.mobile.bp.virtual_pot.data

import android.app.Application

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract
import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BpVirtualPotRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpVirtualPotRestRepository,
    val app: Application,
    private val tokenRepository: Architecture.TokenRepository
) : Architecture.LocalRepository by localRepository, BpVirtualPotContract.BpVirtualPotRepository {

    override fun virtualPot(virtualPotRequest: BpVirtualPotDataContract.Request.BpVirtualPotRequest): Single<BpVirtualPotDataContract.Response.BpVirtualPotResponse> {
        // The token is fetched first. Any error from getToken ends the Single before a request is
        // made. observeOn moves the flatMap and the remote call onto the IO scheduler. The token
        // string is passed unchanged as the Authorization header.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel -> remoteRepository.virtualPot(tokenModel.token, virtualPotRequest) }
    }
}
