/*
 * Adapts the remote enrollment API to the feature's repository contract by forwarding each call to
 * one endpoint. It turns the enrollment response into its cookie header. All local repository
 * members are delegated to the injected instance.
 */
package com.talronor.clm.mobile.bp.enroll.data

import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Single
import retrofit2.HttpException

class BpEnrollRepository(
  localRepository: Architecture.LocalRepository,
  private val remoteRepository: BpEnrollRemoteRepository) : BpEnrollContract.BpEnrollRepository, Architecture.LocalRepository by localRepository {

  // Emits the Set-Cookie header of a successful enrollment, or an empty string when it is absent
  override fun enroll(data: BpEnrollDataContract.Request.BpEnrollData): Single<String> = remoteRepository.enrollBp(data).map {
    if (it.isSuccessful) {
      // The OkHttp lookup ignores case and returns the last Set-Cookie value when several are
      // sent.
      it.headers()["Set-Cookie"] ?: ""
    } else {
      // A throw inside map becomes the Single's error, so for example a 409 response arrives
      // downstream as an HttpException carrying that response.
      throw HttpException(it)
    }
  }

  override fun verifyEmail(email: BpEnrollDataContract.Request.BpEnrollVerifyEmailData) = remoteRepository.verifyEmailBp(email)

  override fun verifyLogin(login: BpEnrollDataContract.Request.BpEnrollVerifyLoginData) = remoteRepository.verifyLoginBp(login)

  override fun verifyIdentifier(identifier: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData) = remoteRepository.verifyIdentifier(identifier)

  override fun verifyPromoterIdentifier(identifier: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData) =
      remoteRepository.verifyMgmIdentifier(identifier)
}
