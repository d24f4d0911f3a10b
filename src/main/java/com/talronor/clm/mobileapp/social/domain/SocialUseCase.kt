package com.talronor.clm.mobileapp.social.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.social.SocialContract
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SocialUseCase(protected val delegatesManager: SocialContract.SocialDelegatesManager,
                          protected val socialRepository: SocialContract.SocialRepository,
                          protected val errorHandler: Architecture.ErrorHandler,
                          schedulerApplier: Architecture.SchedulerApplier,
                          applicationState: ApplicationContract.ApplicationState,
                          protected val threadExecutor: ThreadExecutor,
                          protected val realmDataConfig: RealmDataConfiguration) :
        UseCase(schedulerApplier, applicationState), SocialContract.SocialUseCase {

    override fun login(socialDomain: String, programId: Long?): Maybe<Any> {
        // Which delegate comes back for an unknown socialDomain is decided by the delegates
        // manager.
        val socialDelegate = delegatesManager.getDelegate(socialDomain)
        // If the user cancels the social login the Maybe completes empty, flatMap is skipped and
        // the B2C login never runs, so subscribers see completion with no value.
        return performSocialCleanLogin(socialDelegate)
                .flatMap { performB2cLogin(it, programId).toMaybe().cast(Any::class.java) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun enroll(socialDomain: String): Maybe<Any> {
        val socialDelegate = delegatesManager.getDelegate(socialDomain);
        // Enrollment runs only after a successful clean social login, and the B2C login runs only
        // after enroll completes; an enroll error skips the login and local data stays untouched.
        return performSocialCleanLogin(socialDelegate)
                .flatMap { socialLoginResult ->
                    socialRepository.enroll(socialLoginResult.token, socialLoginResult.domain)
                            .compose(errorHandler.handleErrorOnCompletable())
                            .subscribeOn(Schedulers.io())
                            .andThen(performB2cLogin(socialLoginResult, null))
                            .toMaybe().cast(Any::class.java);

                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchProfile(socialDomain: String,
                              token: String): Single<SocialContract.SocialProfile> {
        val socialDelegate = delegatesManager.getDelegate(socialDomain)
        // The token argument is not used here; the delegate supplies the profile on its own.
        return performSocialProfileFetch(socialDelegate)
                .observeOn(AndroidSchedulers.mainThread())
    }

    protected open fun performB2cLogin(socialLoginResult: SocialContract.SocialLoginResult,
                                       programId: Long?): Single<TokenModel> {
        // Errors pass through the error handler before the success step, so a failed login leaves
        // existing local data in place.
        return socialRepository.login(socialLoginResult, programId)
                .compose(errorHandler.handleError())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(threadExecutor))
                .doOnSuccess {
                    /**
                     * Clears all data except the classes marked as not removable
                     * in the config, then stores the new token and login details.
                     * */
                    val notRemovableClasses = realmDataConfig.notRemovableClasses
                    // Runs on the threadExecutor scheduler set just above, so the wipe and both
                    // saves happen off the main thread, before the map hands the token to the main
                    // thread.
                    socialRepository.removeAllDataExcept(*notRemovableClasses)
                    socialRepository.save(it.first)
                    // The login details are flagged as logged in before saving, so the stored copy
                    // carries the flag. The wipe runs first, so these saves are not removed by it.
                    it.second.loggedIn = true
                    socialRepository.save(it.second)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.first }
    }

    override fun removeLocalData() {
        val notRemovableClasses = realmDataConfig.notRemovableClasses
        // Runs on the calling thread; nothing here moves the work to another scheduler.
        socialRepository.removeAllDataExcept(*notRemovableClasses)
    }

    /**
     * Method responsible for informing delegate (who represents concrete Social media API) about start of the logging process and waiting for reply.
     */
    protected fun performSocialLogin(delegate: SocialContract.SocialDelegate):
            Maybe<SocialContract.SocialLoginResult> {
        // The delegate gets a callback bound to this emitter; a callback that never fires leaves
        // the Maybe pending for good.
        return Maybe.create { delegate.login(buildSocialCallbackFromMaybeEmitter(it)) }
    }

    /**
     * Method responsible for invoking logout from Social Media API via delegate.
     */
    protected fun performSocialLogOut(delegate: SocialContract.SocialDelegate): Completable {
        return Completable.create { delegate.logOut(buildSocialCallbackFromCompletableEmitter(it)) }
    }

    /**
     * Responsible for performing 'clean' login to given Social provider.
     * 'Clean' means here that before any login action we will do logout
     * which will ensure that we will not have any associated account (from previous session)
     */
    protected fun performSocialCleanLogin(delegate: SocialContract.SocialDelegate):
            Maybe<SocialContract.SocialLoginResult> {
        // Logout must finish before login starts; a logout error ends the chain and login is never
        // attempted. A cancelled logout counts as completion, so login still runs.
        return performSocialLogOut(delegate).andThen(performSocialLogin(delegate))
    }

    /**
     * Method which is fetching profile info from Social Media API via delegate.
     */
    protected fun performSocialProfileFetch(delegate: SocialContract.SocialDelegate)
            : Single<SocialContract.SocialProfile> {
        // toSingle turns a cancelled profile fetch, which completes the Maybe empty, into a
        // NoSuchElementException error, because a Single must emit a value.
        return Maybe.create<SocialContract.SocialProfile> { delegate.fetchProfile(buildSocialCallbackFromMaybeEmitter(it)) }.toSingle()
    }

    /**
     * Helper method to build callback to communicate Social API delegate with RxJava.
     * Pretty much the idea of this method is to adapt from callback approach of Social API to reactive & chained approach of RxJava
     */
    protected fun <T> buildSocialCallbackFromMaybeEmitter(maybeEmitter: MaybeEmitter<T>)
            : SocialContract.SocialCallback<T> {
        return object : SocialContract.SocialCallback<T> {
            override fun onSuccess(result: T) {
                maybeEmitter.onSuccess(result)
            }

            /**
             * Cancel completes the Maybe without a value, so callers of login and enroll must
             * treat an empty completion as cancellation, not success.
             */
            override fun onCancel() {
                //this is deliberately, there will be no value, it is same as empty callback (that is how Maybe works)
                maybeEmitter.onComplete()
            }

            override fun onError(error: Throwable) {
                maybeEmitter.onError(error)
            }
        }
    }

    /**
     * Helper method to build callback to communicate Social API delegate with RxJava.
     * Pretty much the idea of this method is to adapt from callback approach of Social API to reactive & chained approach of RxJava
     */
    protected fun buildSocialCallbackFromCompletableEmitter(completableEmitter: CompletableEmitter)
            : SocialContract.SocialCallback<Unit> {
        return object : SocialContract.SocialCallback<Unit> {
            override fun onSuccess(result: Unit) {
                //result is ignored because Completable carries no value
                completableEmitter.onComplete()
            }

            /**
             * Cancelling logout is not an error, so a clean login can still go ahead after it.
             */
            override fun onCancel() {
                //cancel is treated as completion
                completableEmitter.onComplete()
            }

            override fun onError(error: Throwable) {
                completableEmitter.onError(error)
            }
        }
    }
}
