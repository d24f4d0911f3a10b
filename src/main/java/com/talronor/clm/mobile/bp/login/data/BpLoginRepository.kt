/*
 * Implements the bp login repository by delegating network calls to the REST interface and to the
 * token repository, while every LocalRepository member is forwarded to the injected
 * localRepository through Kotlin delegation. login builds the login details to store, calls
 * authorizeBp, and on success may pass the response's Set-Cookie value to the app's
 * HeaderInterceptor before emitting it. changePassword also extracts the Set-Cookie value from its
 * response. loginResendVerificationCode must first read the stored token, then calls the resend
 * endpoint with it.
 */
package com.talronor.clm.mobile.bp.login.data

import android.app.Application

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.data.model.BpLoginDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.EmptyRequestDataClass
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.data.Program
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class BpLoginRepository(private val localRepository: Architecture.LocalRepository,
                        protected val remoteRepository: BpRestLoginRepository,
                        private val tokenRepository: TokenRestRepository,
                        private val tokenLocalRepository: Architecture.TokenRepository,
                        private val programConfiguration: ProgramConfiguration,
                        private val app: Application) : BpLoginContract.BpLoginRepository, Architecture.LocalRepository by localRepository {
    /**
     * Subscribes on the io scheduler and delivers on the Android main thread, so subscribers can
     * update UI directly.
     */
    override fun getPrograms(): Single<List<Program>> {
        return remoteRepository.getPrograms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun resetPassword(resetPasswordData: BpLoginDataContract.Request.BpResetPasswordData): Completable {
        return remoteRepository.resetPassword(resetPasswordData)
    }

    override fun login(login: String, password: String, programId: Long?, encryptedPassword: String, captchaToken: String?, imei: String?, cookie: String?): Single<Triple<TokenModel, UserLoginDetails, Boolean>> {
        // The deviceId starts as the cookie passed in and is replaced below if the response sends
        // a new Set-Cookie.
        val userLoginDetails = com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails(login = login, programId = programId, encryptedPassword = encryptedPassword, deviceId = cookie)
        return tokenRepository.authorizeBp(cookie, login, password,
                captchaToken = captchaToken, imei = imei).map {
            if (it.isSuccessful) {
                // MFA counts as required only when the body's payload carries a non-null otp; a
                // null body or payload gives false here.
                val isMfaRequired = it.body()?.payload?.otp != null
                // When present, the Set-Cookie value is given to the HeaderInterceptor resolved
                // from the app injector as a Cookie header pair.
                if(it.headers()["Set-Cookie"] != null) {
                    (injector(app).instance<Architecture.HeaderInterceptor>()).addHeader(Pair("Cookie", it.headers()["Set-Cookie"]!!))
                    // The session cookie becomes the device id of the stored login details
                    userLoginDetails.deviceId = it.headers()["Set-Cookie"]
                    Triple(it.body()!!.tokenModel, userLoginDetails, isMfaRequired)
                } else {
                    Triple(it.body()!!.tokenModel, userLoginDetails, isMfaRequired)
                }
            } else {
                // A non-2xx response is turned into an HttpException, so the Single fails instead
                // of emitting a Triple.
                throw HttpException(it)
            }
        }
    }

    override fun loginResendVerificationCode(): Completable {
        // The stored token is read first, work then moves to the io scheduler, and the empty
        // request is sent with tokenModel.token; a failed token read fails the Completable.
        return tokenLocalRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { tokenModel ->
            tokenRepository.authorizeBpResendVerificationCode(tokenModel.token, EmptyRequestDataClass())
        }
    }

    override fun activateAccount(activationAccountData: BpLoginDataContract.Request.BpActivationAccountData): Completable {
        return remoteRepository.activateAccount(activationAccountData)
    }

    override fun resendVerification(resendVerificationData: BpLoginDataContract.Request.BpResendVerificationData): Completable {
        return remoteRepository.resendVerification(resendVerificationData)
    }

    override fun changePassword(changePasswordData: BpLoginDataContract.Request.BpChangePasswordData, cookie: String?): Single<String> {
        return remoteRepository.changePassword(cookie, changePasswordData)
                .map {
                    if (it.isSuccessful) {
                        // A successful response without a Set-Cookie header yields an empty
                        // string, not null.
                        it.headers()["Set-Cookie"] ?: ""
                    } else {
                        throw HttpException(it)
                    }
                }
    }

}
