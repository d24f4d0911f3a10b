/*
 * Keeps the auth token lifecycle in one place: a BehaviorSubject tracks whether the stored token
 * is valid, invalid or being refreshed, and callers coordinate through it. getToken waits for a
 * valid state and, on seeing an invalid one, pushes the in-progress state. updateToken listens for
 * that state and runs refreshToken, which saves the new token and marks it valid, releasing the
 * waiting getToken calls. So getToken can only finish after an invalidation while something is
 * subscribed to updateToken. Both refresh paths read the stored token and login details, call the
 * remote repository on the io scheduler and save the results on the thread executor.
 */
package com.talronor.clm.mobileapp.core.data.token

import android.annotation.SuppressLint
import android.app.Application

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.TokenRepository.TokenState.*
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import retrofit2.HttpException
import retrofit2.Response

class TokenRepository (private val localRepository: Architecture.LocalRepository,
                                     private val remoteRepository: TokenRestRepository,
                                     private val threadExecutor: ThreadExecutor,
                                     private val userRepository: UserContract.UserRepository,
                                     private val programConfiguration: ProgramConfiguration,
                                     private val app: Application): Architecture.TokenRepository{

    /**
     * Starts as INVALID, so the first getToken call triggers a refresh; the methods here change it
     * while holding a lock on this subject.
     */
    val tokenStateTracker = BehaviorSubject.createDefault(INVALID)

    override fun requestUpdate() {
        synchronized(tokenStateTracker) {
            // Only downgrades a valid token; an in-progress refresh is left alone, so repeated
            // requests do not restart it.
            if (tokenStateTracker.value == VALID) tokenStateTracker.onNext(INVALID)
        }
    }

    override fun updateTokenState(state: Architecture.TokenRepository.TokenState) {
        synchronized(tokenStateTracker){
            tokenStateTracker.onNext(state)
        }
    }

    /**
     * Each VALIDATION_IN_PROGRESS emission runs one refresh and emits true, or false on error. The
     * error is swallowed so this stream keeps listening, and after a failed refresh the tracker
     * keeps its last state.
     */
    override fun updateToken(): Observable<Boolean> {
        return tokenStateTracker
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == VALIDATION_IN_PROGRESS }
            .flatMap { refreshToken()
                .toSingleDefault(true)
                .toObservable()
                .onErrorReturn { false }
            }
    }

    /**
     * When there is no stored user value or the user is not logged in, a placeholder model with
     * blank fields is returned at once, without touching the tracker.
     */
    override fun getTokenOrGuest(): Single<TokenModel> {
        return userRepository.getUser().subscribeOn(AndroidSchedulers.mainThread())
            .map { it.value != null && it.value!!.loggedIn }
            .flatMap {
                if(!it){
                    Single.just(object : TokenModel {
                        override val token = ""
                        override val refreshToken = ""
                    })
                }else{
                    getToken()
                }
            }
    }

    override fun getToken():Single<TokenModel>{
        // The filter has a side effect: on seeing INVALID it pushes VALIDATION_IN_PROGRESS under
        // the lock, which signals updateToken. The chain then waits for VALID and takes that one
        // emission.
        return tokenStateTracker.filter {state ->
                synchronized(tokenStateTracker) { if(state == INVALID) { tokenStateTracker.onNext(VALIDATION_IN_PROGRESS) }}
                state == VALID }
            .take(1)
            .singleElement().toSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { when(it){
                VALID -> {
                    val token = localRepository.get(TokenModel::class.java)
                    // A valid state with no stored token still forces a refresh, and the token it
                    // saved is read afterwards.
                    if(token != null) {
                        Single.just(token)
                    }else {
                        refreshToken().toSingle { localRepository.get(TokenModel::class.java) }
                    }
                }
                INVALID -> refreshToken().toSingle { localRepository.get(TokenModel::class.java) }
                else -> refreshToken().toSingle { localRepository.get(TokenModel::class.java) }
            }}
            .map<TokenModel> { object : TokenModel {
                /**
                 * The result is a new object holding the two values, not the stored model itself.
                 */
                override val token = it.token
                override val refreshToken = it.refreshToken
            }}
    }

    /**
     * False when no user data is stored.
     */
    override val isLoggedIn: Boolean
        get() = userRepository.getUserData()?.loggedIn ?: false

    /**
     * Same flow as refreshToken, but the one-time password is also sent to the remote call.
     */
    @SuppressLint("CheckResult")
    override fun refreshTokenWithOtp(otpToken: String): Completable {
        // Waits for the first stored token. Its refresh token and the stored device id are then
        // sent on the io scheduler.
        return createTokenModelObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                val refreshToken = it.refreshToken
                val deviceId = localRepository.get(UserLoginDetails::class.java)?.deviceId
                remoteRepository.refreshTokenWithOtp(deviceId, otpToken, refreshToken, null).subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { Single.just(localRepository.get(UserLoginDetails::class.java) to it) }
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // On success the stored token is built as type plus token, so type "Bearer" and
                // token "abc" give "Bearer abc". The state then turns VALID.
                if (it.second.isSuccessful) {
                    with(it.second.body()!!) {
                        localRepository.save(
                            com.talronor.clm.mobileapp.core.data.model.realm.TokenModel(
                                token = "${token_type} ${access_token}",
                                refreshToken = refresh_token
                            )
                        )
                    }
                    tokenStateTracker.onNext(VALID)
                    // When the response sets a cookie, its value is added as a Cookie header to
                    // the header interceptor. The same header value is saved as the login details'
                    // deviceId if those details exist.
                    if (it.second.headers()["Set-Cookie"] != null) {
                        val deviceId = it.second.headers()["Set-Cookie"]
                        app.injector.instance<Architecture.HeaderInterceptor>().addHeader("Cookie"
                            to it.second.headers()["Set-Cookie"]!!)
                        it.first?.let {
                            it.deviceId = deviceId
                            localRepository.save(it)
                        }
                    }
                } else {
                    // A non-successful response fails the Completable with HttpException and
                    // leaves the tracker unchanged.
                    throw HttpException(it.second)
                }
            }.observeOn(AndroidSchedulers.mainThread()).toCompletable()
    }

    /**
     * Used by updateToken and getToken. On success it marks the tracker VALID, which releases
     * getToken callers waiting for that state.
     */
    @SuppressLint("CheckResult")
    internal fun refreshToken():Completable{
        return createTokenModelObservable()
            .flatMap {
                val refreshToken = it.refreshToken
                val deviceId = localRepository.get(UserLoginDetails::class.java)?.deviceId
                remoteRepository.refreshToken(deviceId, refreshToken, null).subscribeOn(Schedulers.io())
            }.observeOn(AndroidSchedulers.mainThread())
            .flatMap { Single.just(localRepository.get(UserLoginDetails::class.java) to it) }
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                if (it.second.isSuccessful) {
                    with(it.second.body()!!){
                        localRepository.save(
                            com.talronor.clm.mobileapp.core.data.model.realm.TokenModel(
                                token = "${token_type} ${access_token}",
                                refreshToken = refresh_token
                        ))
                    }
                    tokenStateTracker.onNext(VALID)
                    if (it.second.headers()["Set-Cookie"] != null) {
                        val deviceId = it.second.headers()["Set-Cookie"]
                        app.injector.instance<Architecture.HeaderInterceptor>().addHeader("Cookie"
                            to it.second.headers()["Set-Cookie"]!!)
                        it.first?.let {
                            it.deviceId = deviceId
                            localRepository.save(it)
                        }
                    }
                } else {
                    throw HttpException(it.second)
                }
        }.observeOn(AndroidSchedulers.mainThread()).toCompletable()

    }

    /**
     * Emits the first non-null stored token. If the source completes before one exists,
     * singleOrError fails with NoSuchElementException.
     */
    private fun createTokenModelObservable(): Single<TokenModel> {
        return localRepository.getObservable(TokenModel::class.java)
            .filter { it.value!=null }.map { it.value!! }.take(1).singleOrError()
    }


    /**
     * Wylogowanie użytkownika.
     *  @return Parametr Completable, wysłanie poprawnego zapytania lub błędu.
     */
     override fun revokeToken(channel: String): Completable {
        // Goes through getToken, so an invalid state triggers a refresh before the refresh token
        // is sent for revocation on the io scheduler.
        return getToken().observeOn(Schedulers.io()).flatMapCompletable { remoteRepository.revokeToken(it.refreshToken, channel) }
    }
}
