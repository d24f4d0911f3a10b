/*
 * Implements the notification repository by forwarding every member to another
 * NotificationRepository except the Firebase push-token operations, which it overrides.
 * saveFirebaseToken sets up the encrypted default Realm itself and reads the login flag and stored
 * tokens from it. It sends the push token to the member service with editCustomer; on an
 * invalid-token error it refreshes the access token, stores the new tokens and sends again, then
 * writes the push token into the local login record. saveFirebaseTokenInRunningApp does the same
 * send-and-store through the token and user repositories, with no refresh step. The two delete
 * methods leave the common topic, send an empty mobile id, then clear the stored token.
 */
package com.talronor.clm.mobile.bp.communication.data

import android.app.Application
import android.content.Context
import android.util.Base64
import com.talronor.clm.mobile.bp.InitialRealmTransaction
import com.talronor.clm.mobile.bp.util.BpRealmMigration
import com.talronor.clm.mobile.bp.util.BpSecureSharedPreferences
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobile.bp.util.realm.BpRealmModule
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.CommunicationRealmModule
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.model.realm.TokenModel
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.FulFillmentRealmModule
import com.talronor.clm.mobileapp.location.data.model.realm.LocationRealmModule
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.realm.MemberRealmModule
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionRealmModule
import com.github.salomonbrys.kodein.instance
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import retrofit2.HttpException
import java.security.SecureRandom

/**
 * Members not overridden below go to notificationRepository through Kotlin class delegation, so
 * only the push-token behaviour differs from that repository.
 */
class BpNotificationRepository(
    private val notificationRepository: CommunicationContract.NotificationRepository,
    val tokenRepository: Architecture.TokenRepository,
    val memberRepository: MemberContract.MemberRepository,
    val localRepository: Architecture.LocalRepository,
    private val userRepository: UserContract.UserRepository,
    val schedulerApplier: Architecture.SchedulerApplier,
    internal val remoteTokenRepository: TokenRestRepository,
    internal val threadExecutor: ThreadExecutor,
    private val programConfiguration: ProgramConfiguration,
    internal val app: Application,
    private val errorHandler: Architecture.ErrorHandler
) : CommunicationContract.NotificationRepository by notificationRepository {

    /**
     * Every Realm.getDefaultInstance call in this method and its chains uses the configuration set
     * here, so setDefaultConfiguration must run before the first read. The result completes at
     * once, with no network call, when no user is logged in or no access token is stored.
     */
    override fun saveFirebaseToken(token: String, context: Context): Completable {
            // The Realm encryption key is generated once and kept in secure preferences
            val realmDataKey =
                context?.let { BpSecureSharedPreferences.get(it, "realm_key") }

            var realmKey: ByteArray? = null

            // Realm encryption keys are 64 bytes. Opening an existing encrypted file with a
            // different key fails, so a new key is made only when none is stored, and the stored
            // one is reused afterwards.
            if (realmDataKey == null) {
                realmKey = ByteArray(64)
                SecureRandom().nextBytes(realmKey)
                BpSecureSharedPreferences.set(
                    context,
                    "realm_key",
                    Base64.encodeToString(realmKey, Base64.NO_WRAP)
                )
            } else {
                // Decoding must use the same NO_WRAP flag as the encode above to get back the
                // exact 64 key bytes.
                realmKey = Base64.decode(realmDataKey, Base64.NO_WRAP)
            }
            // The schema version and BpRealmMigration must match the file on disk, and the module
            // list must cover every model class read through this configuration.
            Realm.setDefaultConfiguration(
                RealmConfiguration.Builder()
                    .encryptionKey(realmKey)
                    .schemaVersion(14L)
                    .initialData(InitialRealmTransaction(context))
                    .modules(
                        Realm.getDefaultModule(),
                        MemberRealmModule(),
                        BpRealmModule(),
                        LocationRealmModule(),
                        FulFillmentRealmModule(),
                        TransactionRealmModule(),
                        CommunicationRealmModule()
                    )
                    .migration(BpRealmMigration())
                    .build()
            )

            val realm = Realm.getDefaultInstance()
            val userData = realm.where(UserLoginDetails::class.java).equalTo(
                "id",
                SINGLETON_ID
            ).findFirst()
            // A missing login record counts as logged out. The flag is copied into a local because
            // managed objects cannot be read after their Realm is closed.
            val loggedIn = userData?.loggedIn ?: false

            realm.close()

            if (!loggedIn) {
                return Completable.complete()
            }

            val realm2 = Realm.getDefaultInstance()
            val tokenModel = realm2.where(TokenModel::class.java).equalTo(
                "id",
                SINGLETON_ID
            ).findFirst()

            // Both strings are copied out before realm2 is closed, so the error handler below can
            // still use refreshToken.
            val accessToken = tokenModel?.token
            val refreshToken = tokenModel?.refreshToken
            var isRefreshNeeded = false


            realm2.close()

            ClmLogger.log("AUTH TOKEN PRESENT: ${accessToken != null}")

            // With no stored access token nothing is sent, and the Completable completes.
            return if (accessToken != null) {
                // The first attempt uses the stored access token as it is. A failure goes to
                // onErrorResumeNext instead of ending the chain.
                memberRepository.editCustomer(
                    accessToken,
                    FirebaseToken(mobileId = token)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .onErrorResumeNext {
                        // A CompositeException is unwrapped only when it holds exactly one cause.
                        // With several causes, error stays null, no refresh happens and the chain
                        // completes, so the local save still runs.
                        var error: Throwable? = null
                        if (it is CompositeException) {
                            if (!it.exceptions.isNullOrEmpty() && it.exceptions.size == 1) {
                                error = it.exceptions[0].mapApiError()
                            }
                        } else {
                            error = it.mapApiError()
                        }

                        // For example, an HTTP error whose body has error equal to
                        // ApiError.INVALID_TOKEN maps to InvalidToken and starts the refresh. Any
                        // other error falls to Completable.complete() below.
                        isRefreshNeeded = error is ApiError.InvalidToken

                        // An expired access token is refreshed and the request is sent again
                        if (isRefreshNeeded) {
                            ClmLogger.log("REFRESH NEEDED: $isRefreshNeeded")
                            val deviceId: String? =
                                localRepository.get(com.talronor.clm.mobileapp.core.data.model.UserLoginDetails::class.java)?.deviceId
                            // The refresh call sends the device id saved in the local login
                            // details together with the refresh token read from Realm earlier.
                            remoteTokenRepository.refreshToken(deviceId, refreshToken, null)
                                .subscribeOn(Schedulers.io())
                                .flatMap { response ->
                                    Single.just(
                                        Pair(
                                            localRepository.get(
                                                com.talronor.clm.mobileapp.core.data.model.UserLoginDetails::class.java
                                            ),
                                            response
                                        )
                                    )
                                }
                                .observeOn(Schedulers.from(threadExecutor))
                                .map { pair ->
                                    if (pair.second.isSuccessful) {
                                        // A Set-Cookie header on the refresh response is added to
                                        // the shared header interceptor as a Cookie header, so
                                        // later requests carry it. It is also saved as the login
                                        // details' deviceId for the next refresh.
                                        if (pair.second.headers()
                                                .get("Set-Cookie") != null
                                        ) {
                                            val deviceId =
                                                pair.second.headers().get("Set-Cookie")
                                                    ?: ""
                                            injector(app).instance<Architecture.HeaderInterceptor>()
                                                .addHeader(Pair("Cookie", deviceId))

                                            val loginDetails = pair.first

                                            if (loginDetails != null) {
                                                loginDetails.deviceId = deviceId
                                                localRepository.save(loginDetails)
                                            }
                                        }

                                        val realm2 = Realm.getDefaultInstance()

                                        // The stored token joins token_type and access_token with
                                        // a space. For example, "Bearer" and "abc" give "Bearer
                                        // abc", which the retry below sends as is.
                                        val newTokenModel = TokenModel(
                                            token = "${pair.second.body()!!.token_type} ${pair.second.body()!!.access_token}",
                                            refreshToken = pair.second.body()!!.refresh_token
                                        )

                                        ClmLogger.log("TOKEN MODEL CREATED")

                                        // copyToRealmOrUpdate writes the new record or overwrites
                                        // the one with the same primary key, so the next
                                        // stored-token read sees the refreshed values.
                                        realm2.executeTransaction {
                                            it.copyToRealmOrUpdate(
                                                newTokenModel
                                            )
                                        }

                                        realm2.close()

                                        LogUtils.logLine("SAVED FIREBASE TOKEN TO REALM")

                                        newTokenModel

                                    } else {
                                        // An unsuccessful refresh response becomes an
                                        // HttpException. That fails the whole Completable, so the
                                        // push token is not written locally.
                                        throw retrofit2.HttpException(pair.second)
                                    }
                                }
                                .subscribeOn(Schedulers.io())
                                .flatMapCompletable {
                                    ClmLogger.log("SAVED FIREBASE TOKEN")
                                    LogUtils.logLine("SAVED FIREBASE TOKEN")
                                    // The same push token is sent again with the freshly stored
                                    // access token. An error here is not caught and also fails the
                                    // chain.
                                    memberRepository.editCustomer(
                                        it.token,
                                        FirebaseToken(mobileId = token)
                                    )
                                }
                        } else {
                            // Errors other than an invalid token are swallowed, and the chain goes
                            // on to the local save.
                            Completable.complete()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(
                        Completable.fromCallable {
                            val realm3 = Realm.getDefaultInstance()

                            realm3.where(UserLoginDetails::class.java).equalTo(
                                "id",
                                SINGLETON_ID
                            ).findFirst()?.also {
                                // The push token is written inside a transaction because a managed
                                // Realm object can only be changed inside one.
                                realm3.executeTransaction { realm3 ->
                                    it.firebaseToken = token
                                    realm3.copyToRealmOrUpdate(it)
                                }
                            }

                            realm3.close()

                            ClmLogger.log("SAVED")
                        }
                    )
            } else {
                Completable.complete()
            }
    }

    /**
     * The error body is parsed as ApiError.UnknownError with Moshi. If anything fails, such as a
     * non-HTTP error, a missing response or body, or unparseable JSON, the original throwable is
     * returned unchanged. OkHttp bodies can be read only once, so this consumes the error body.
     */
    internal fun Throwable.mapApiError(): Throwable {

        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ApiError.UnknownError> =
            moshi.adapter(ApiError.UnknownError::class.java)
        var e: ApiError = try {
            adapter.fromJson((this as HttpException).response()!!.errorBody()!!.string())!!
        } catch (e: Throwable) {
            return this
        }

        when {
            // Only the INVALID_TOKEN and INVALID_GRANT codes get their own types. Any other code
            // returns the parsed UnknownError.
            e.error == ApiError.INVALID_TOKEN -> {
                return ApiError.InvalidToken(e)
            }

            e.error == ApiError.INVALID_GRANT -> {
                return ApiError.InvalidGrant(e.error, e.message)
            }

            else -> {
                return e
            }
        }
    }

    /**
     * Unlike saveFirebaseToken, this uses the token and user repositories, so the default Realm is
     * expected to be configured already. An invalid-token error is not refreshed and simply fails
     * the Completable.
     */
    override fun saveFirebaseTokenInRunningApp(token: String): Completable {
        val user = userRepository.getUserData()
        // A null user or a user who is not logged in leads to Completable.complete() with no
        // network call.
        return if (user?.loggedIn == true) {
            tokenRepository.getToken()
                .compose(schedulerApplier.changeToBackgroundSingle())
                .observeOn(Schedulers.from(threadExecutor))
                .flatMapCompletable { memberRepository.editCustomer(it.token, FirebaseToken(mobileId = token)) }
                .compose(schedulerApplier.changeToForeground())
                .andThen(userRepository.getUser())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.from(threadExecutor))
                .map { user ->
                    user.value?.also {
                        // The push token is stored only after editCustomer succeeds. An empty user
                        // value is skipped, and toCompletable drops the mapped result.
                        it.firebaseToken = token
                        userRepository.save(it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .toCompletable()
        } else {
            Completable.complete()
        }
    }

    /**
     * This method subscribes itself and returns nothing, so callers cannot wait for it. Errors are
     * only logged, and an error in the server update leaves the local token in place.
     */
    override fun deleteFirebaseToken() {
        val userData = userRepository.getUserData()
        // Nothing happens when no user is stored or no push token was saved.
        if (userData != null && userData.firebaseToken != null) {
            try {
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic(CommunicationContract.COMMON_TOPIC_KEY)
            } catch (e: Exception) {
                // A failed topic unsubscribe is logged, and the server update still runs.
                ClmLogger.log("unsubscribing from firebase topic error")
            }

            tokenRepository.getToken()
                .compose(schedulerApplier.startOnBackgroundSingle())
                .compose(schedulerApplier.changeToBackgroundSingle())
                .flatMapCompletable {
                    // An empty mobile id is sent to remove the push token on the server side.
                    memberRepository.editCustomer(it.token, FirebaseToken(mobileId = ""))
                }
                .compose(schedulerApplier.changeToForeground())
                .andThen(CompletableSource {
                    // The captured userData object is changed and saved only after the server call
                    // completes.
                    userData.firebaseToken = null
                    userRepository.save(userData)
                    it.onComplete()
                })
                .subscribeBy(
                    onComplete = { ClmLogger.log("success with deleted token") },
                    onError = { ClmLogger.log("error deleting token from WS") }
                )

        }
    }

    /**
     * Unlike deleteFirebaseToken, a failed topic unsubscribe is returned as an error, and the
     * caller subscribes and sees failures from the server update.
     */
    override fun completableDeleteFirebaseToken(): Completable {
        val userData = userRepository.getUserData()
        return if (userData != null && userData.firebaseToken != null) {
            try {
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic(CommunicationContract.COMMON_TOPIC_KEY)
            } catch (e: Exception) {
                ClmLogger.log("unsubscribing from firebase topic error")
                return Completable.error(e)
            }

            tokenRepository.getToken()
                .compose(schedulerApplier.startOnBackgroundSingle())
                .compose(schedulerApplier.changeToBackgroundSingle())
                .flatMapCompletable {
                    memberRepository.editCustomer(it.token, FirebaseToken(mobileId = ""))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Single.just(localRepository.get(com.talronor.clm.mobileapp.core.data.model.UserLoginDetails::class.java)))
                .observeOn(Schedulers.from(threadExecutor))
                .map {
                    // Clearing and saving happen on the threadExecutor thread, and only after the
                    // empty mobile id was accepted.
                    it.firebaseToken = null
                    userRepository.save(it)
                }
                .toCompletable()

        } else {
            // With no stored user or push token, the Completable completes at once.
            Completable.complete()
        }
    }
}
