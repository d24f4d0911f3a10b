/*
 * Keeps the enrollment screen's view state and updates it from two reactive streams: an attribute
 * load started at construction, and an enroll request started by onEnroll. Every handler copies
 * the current state and changes only a few fields, so flags set by earlier steps carry over unless
 * they are overwritten.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.enroll.EnrollContract
import com.talronor.clm.mobileapp.enroll.data.EnrollmentData
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class EnrollViewModel(val app: Application) : BaseViewModel<EnrollViewState>(app),
    EnrollContract.EnrollViewModel {

    /**
     * Kotlin runs this block before useCase below is assigned, so getAttributes must resolve its
     * own use case from the injector rather than read that field.
     */
    init {
        val state = getState()
        setState(state)
        getAttributes()
    }

    private val useCase: EnrollContract.EnrollUseCase = app.injector().kodein.instance()

    override fun setTermsAndConditionsState(accepted: Boolean) { }

    /**
     * The enroll completion, error and subscribe handlers all clear haveAttributes, so the
     * attribute list is no longer flagged as ready once an enroll request starts.
     */
    override fun onComplete() {
        super.onComplete()
        setState(getState().copy(renderProgress = false, enrollCompleted = true, haveAttributes = false))
    }

    override fun onError(e: Throwable) {
        super.onError(e)

        // A null exception message becomes an empty string, because errorMessage is not nullable.
        setState(getState().copy(renderProgress = false, enrollError = true, errorMessage = e.message ?: "", haveAttributes = false))
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        setState(getState().copy(renderProgress = true, haveAttributes = false))
    }

    override fun getDefaultViewState(): EnrollViewState =
        EnrollViewState(
            haveAttributes = false,
            renderProgress = false,
            enrollCompleted = false,
            enrollError = false,
            errorMessage = ""
        )

    /**
     * The observer is built on this view model, and this class overrides its onSubscribe,
     * onComplete and onError handlers to drive the progress and result flags.
     */
    override fun onEnroll(enrollmentData: EnrollmentData) {
        useCase
            .enroll(enrollmentData)
            .subscribe(CLMCompletableObserver(this))
    }

    /**
     * The stream may emit more than once, and each emission replaces the whole list; an error sets
     * enrollError but leaves haveAttributes unchanged.
     */
    private fun getAttributes() {
        app.injector().kodein.instance<SynchronizationContract.SynchronizationUseCase>()
            .getAttributes()
            .subscribeBy(
                onError = { error ->
                    setState(
                        getState().copy(
                            renderProgress = false,
                            enrollError = true,
                            errorMessage = error.message ?: ""
                        )
                    )
                },
                onNext = { attributes ->
                    setState(getState().copy(attributes = attributes, haveAttributes = true))
                }
            )
    }
}
