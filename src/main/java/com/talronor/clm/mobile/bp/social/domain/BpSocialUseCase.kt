/*
 * Drives social login and enrolment for this program on top of the shared social use case. Each
 * flow first gets a fresh login result from the delegate chosen by channel name, then sends its
 * token to the repository. Pre-enrolment turns server errors into enrolment results, while login
 * clears stored data, saves the returned token and details, and hands the token back. Requests run
 * on the io scheduler and saving runs on the thread executor. Login and enrolment deliver their
 * results on the Android main thread.
 */
package com.talronor.clm.mobile.bp.social.domain

import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.data.SocialEnrollError
import com.talronor.clm.mobileapp.social.domain.SocialUseCase
import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import org.json.JSONObject

import retrofit2.HttpException

class BpSocialUseCase(
    delegatesManager: SocialContract.SocialDelegatesManager,
    socialRepository: BpSocialContract.BpSocialRepository,
    private val memberRepository: MemberContract.MemberRepository,
    errorHandler: Architecture.ErrorHandler,
    private val enrollmentUseCase: BpEnrollContract.BpEnrollUseCase,
    schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    threadExecutor: ThreadExecutor,
    realmDataConfig: RealmDataConfiguration,
) : SocialUseCase(
    delegatesManager,
    socialRepository,
    errorHandler,
    schedulerApplier,
    applicationState,
    threadExecutor,
    realmDataConfig
), BpSocialContract.BpSocialUseCase {

    /**
     * Keeps the constructor argument under its program-specific type so the pre-enrolment and
     * enrolment calls below can be made on it.
     */
    private val bpSocialRepository = socialRepository


    /**
     * Completes at once without any request; social login goes through the two-argument login
     * below.
     */
    override fun login(): Completable {
        return Completable.complete()
    }

    override fun socialPreEnroll(socialChannel: String): Observable<SocialContract.SocialEnrollResult> {
        val delegate = delegatesManager.getDelegate(socialChannel)
        // A successful pre-enrolment completes with no item, because a converted Completable emits
        // nothing. Only failures of the pre-enrolment request become an emitted result; errors
        // from the clean login are not turned into results here.
        return performSocialCleanLogin(delegate).flatMapObservable { socialLoginResult ->
            bpSocialRepository.socialPreEnroll(
                BpEnrollDataContract.Request.BpEnrollSocialData(socialChannel, socialLoginResult.token))
                .toObservable<SocialContract.SocialEnrollResult>()
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    // If handleEnrollError throws, the stream fails instead, and the error handler
                    // composed below receives that error.
                    handleEnrollError(it)
                }.compose(errorHandler.handleObservableError())
        }
    }

    override fun login(socialDomain: String, programId: Long?): Maybe<Any> {
        val delegate = delegatesManager.getDelegate(socialDomain)

        // If the clean login completes without a result, no B2C login is made and the Maybe
        // completes empty; otherwise it emits the token model typed as Any.
        return performSocialCleanLogin(delegate)
            .flatMap { socialLoginResult ->
                performB2cLogin(socialLoginResult, programId).toMaybe().cast(Any::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Although observeOn comes before subscribeOn, results still arrive on the main thread, while
     * the request itself is started on io.
     */
    override fun socialEnroll(data: BpEnrollDataContract.Request.BpEnrollData): Completable {
        return bpSocialRepository.socialEnroll(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Reads the HTTP error body as a SocialEnrollError. An INCOMPLETE_SOCIAL_DATA code yields the
     * registration form parsed into response data, and any other code yields the parsed error
     * itself. Only an IOException is caught and wrapped as an error result; any other exception
     * thrown here propagates to the caller.
     */
    internal fun handleEnrollError(error: Throwable): SocialContract.SocialEnrollResult {
        return try {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(SocialEnrollError::class.java)
            val socialEnrollError = jsonAdapter.fromJson(
                ((error as HttpException).response()!!.errorBody()!!.string())
            )!!
            if (socialEnrollError.error == "INCOMPLETE_SOCIAL_DATA") {
                val moshi = Moshi.Builder().build()
                val jsonSocialEnrollResponseAdapter = moshi.adapter(SocialContract.SocialResponseData::class.java)
                // The form is rebuilt as a JSONObject and turned back into text so that Moshi can
                // read it into SocialResponseData.
                val output = JSONObject(socialEnrollError.errorSocialRegistrationForm).toString()
                SocialContract.SocialEnrollResult.SocialEnrollIncompleteData(jsonSocialEnrollResponseAdapter.fromJson(output)!!)
            } else {
                SocialContract.SocialEnrollResult.SocialEnrollError(socialEnrollError)
            }
        } catch (e: IOException) {
            SocialContract.SocialEnrollResult.SocialEnrollError(e)
        }
    }

    /**
     * The returned Single emits only the token; the login details are saved but not passed on.
     */
    override fun performB2cLogin(socialLoginResult: SocialContract.SocialLoginResult, programId: Long?): Single<TokenModel> {
        return socialRepository.login(socialLoginResult, programId)
            .compose(errorHandler.handleError())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .doOnSuccess { tokenModelUserLoginDetailsPair ->
                socialRepository.removeAllDataExcept(*(realmDataConfig.notRemovableClasses))
                socialRepository.save(tokenModelUserLoginDetailsPair.first)
                // The login details are saved with loggedIn set, after the token has been saved.
                socialRepository.save(tokenModelUserLoginDetailsPair.second.apply { loggedIn = true })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { tokenModelUserLoginDetailsPair ->
                tokenModelUserLoginDetailsPair.first
            }
    }
}
