/*
 * Drives a survey details screen by connecting the view's button streams, the view model's state
 * and the router. The back and next streams are subscribed once at construction and passed
 * straight to the view's own page navigation, with each subscription kept in the inherited
 * disposables. Each new view state is either rendered or, once the survey is marked finished,
 * turned into a step back through the router. The completion check asks the view model whether
 * required answers are filled, and only then shows a confirmation dialog whose Done button sends
 * the survey.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion.details

import android.app.AlertDialog
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpSurveyDetailsPresenter(
    private val view: BpContentContract.BpSurveyDetailsView,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: BpContentContract.BpSurveyDetailsViewModel,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpContentContract.BpSurveyDetailsViewState, BpContentContract.BpSurveyDetailsViewModel>(viewModel, uiEventHandler),
    BpContentContract.BpSurveyDetailsPresenter {

    override fun getState(): BpContentContract.BpSurveyDetailsViewState = viewModel.state

    /**
     * Both streams are subscribed during construction, so the view has to expose them before this
     * presenter is built.
     */
    init {
        view.onBackButtonPressed().subscribe {
            view.toPreviousPage()
        }.addTo(disposables)

        view.onNextButtonPressed().subscribe {
            view.toNextPageOrFinish()
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: BpContentContract.BpSurveyDetailsViewState) {
        // The view model sets isFinishSurvey only after a send completes, so such a state is never
        // rendered and the screen is left instead.
        if (state.isFinishSurvey) {
            toPreviousScreen()
        } else {
            view.render(state)
        }
    }

    override fun toPreviousScreen() {
        router.previousScreen()
    }

    override fun onCheckSurveyCompleted() {
        // If required answers are missing nothing is shown; the Cancel button just closes the
        // dialog without changing state.
        if (viewModel.checkSurveyCompleted()) {
            val builder = AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
            builder
                .setTitle(R.string.labels_content_survey_question_thankYou)
                .setMessage(R.string.labels_content_survey_question_completing_survey)
                .setNegativeButton(R.string.labels_core_common_cancel) { dialog, which -> }
                .setPositiveButton(R.string.labels_core_common_done) { dialog, which ->
                    viewModel.sendSurvey()
                }
            builder.show()
        }
    }
}
