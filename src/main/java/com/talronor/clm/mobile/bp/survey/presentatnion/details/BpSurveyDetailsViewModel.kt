/*
 * Holds the state of one survey, picked by code, for the details screen. On creation it starts an
 * update of that survey and subscribes to the survey stream, copying each non-null survey into
 * state. The completion check compares required questions with answers by position. Sending strips
 * blank answers, shows progress, and on success raises isFinishSurvey, which the presenter turns
 * into leaving the screen; every state change goes through setState with a copied state.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion.details

import android.app.Application
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpSurveyDetailsViewModel(
    app: Application,
    private val code : String
) : BaseViewModel<BpContentContract.BpSurveyDetailsViewState>(app), BpContentContract.BpSurveyDetailsViewModel {

    /**
     * Resolved from the application's Kodein injector while the view model is being constructed.
     */
    private val surveyUseCase : BpContentContract.BpSurveyUseCase = app.injector().instance()
    override fun getCode(): String = code

    init {
        surveyUseCase.updateSurvey(code).subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        // Emissions whose value is null are skipped, so the last survey held in state stays in
        // place.
        surveyUseCase.getSurvey(code).subscribeWith(ViewModelObserver(this,
            onNext = {
                it.value?.let {  survey ->
                    setState(state.copy(survey = survey))
                }
            })).addTo(disposables)
    }

    // True when every required question has an answer; optional questions may stay empty.
    override fun checkSurveyCompleted(): Boolean {
        val request = state.surveyRequest
        var completeSurvey = true

        // Questions and answers are matched by index, and a null answer or null value counts as
        // empty; with required questions at 0 and 1 and answers[1].answerValue equal to "", the
        // result is false. If the survey or its questions are null, the loop does not run and the
        // result is true.
        state.survey?.questions?.forEachIndexed({ index, it ->
            if (it.required) {
                if (request.answers[index]?.answerValue.orEmpty().isEmpty()) {
                    completeSurvey = false
                }
            }
        })

        return completeSurvey
    }

    override fun sendSurvey() {
        // Blank answers are dropped from the request in place before sending; this mutates the
        // current state's request rather than a copy. The full list is put back if sending fails.
        @Suppress("UNCHECKED_CAST")
        val answers = state.surveyRequest.answers as MutableList<BpSurveyDataContract.BpSurveyAnswer>
        // This copy is taken before removal so the error path can restore every answer, blanks
        // included.
        val allAnswers = answers.toList()
        with(state.surveyRequest.answers.iterator()) {
            forEach {
                // Only exactly empty strings are removed; null or whitespace-only values stay in
                // the request.
                if (it.answerValue == "") {
                    remove()
                }
            }
        }

        surveyUseCase.sendSurvey(state.surveyRequest)
            .doOnSubscribe{ setState(state.copy(showProgress = true)) }
            .doOnError{
                answers.clear()
                answers.addAll(allAnswers)
                // On success showProgress is not reset, because that path only sets
                // isFinishSurvey.
                setState(state.copy(showProgress = false))
            }
            .subscribeWith(ViewModelCompletableObserver(this,
                onComplete = {
                    setState(state.copy(isFinishSurvey = true))
                })
            )
            .addTo(disposables)
    }

    override fun getDefaultViewState() = BpContentContract.BpSurveyDetailsViewState()
}
