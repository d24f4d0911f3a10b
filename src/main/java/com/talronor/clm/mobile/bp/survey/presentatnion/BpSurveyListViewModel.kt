/*
 * Holds the survey list state and fills it from the survey use case. On construction it starts a
 * refresh and subscribes to the survey stream. Each emitted list replaces the surveys in the
 * current state, and both subscriptions are kept in the base class's disposables.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion

import android.app.Application
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpSurveyListViewModel(app: Application) : BaseViewModel<BpContentContract.BpSurveyListViewState>(app), BpContentContract.BpSurveyListViewModel {

    /**
     * Resolved from the application's injector as soon as the view model is created, before the
     * init block uses it.
     */
    private val surveyUseCase : BpContentContract.BpSurveyUseCase = injector(app).instance()

    init {
        // The refresh and the survey stream are subscribed one after the other; nothing here makes
        // the stream wait for the refresh to finish.
        surveyUseCase.updateSurveys()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        surveyUseCase.getSurveys().subscribeWith(ViewModelObserver(this, onNext = {
            state = state.copy(surveys = it)
        })).addTo(disposables)
    }

    /**
     * Supplies the starting state, whose survey list is what the screen shows until the stream
     * first emits.
     */
    override fun getDefaultViewState() = BpContentContract.BpSurveyListViewState()
}
