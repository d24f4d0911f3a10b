/*
 * Reacts to the survey list screen: each new view state is pushed to the view for rendering, and
 * tapping a survey opens a confirmation dialog. Only confirming the dialog moves on, by asking the
 * router for the details screen keyed by that survey's code. The view supplies the Context the
 * dialog needs.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion

import android.app.AlertDialog
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import java.io.Serializable

class BpSurveyListPresenter(
        private val view: BpContentContract.BpSurveyListView,
        private val router: Architecture.Router,
        private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        viewModel: BpContentContract.BpSurveyListViewModel,
        val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpContentContract.BpSurveyListViewState, BpContentContract.BpSurveyListViewModel>(viewModel, uiEventHandler), BpContentContract.BpSurveyListPresenter {

    /**
     * Every state emitted through the base presenter is forwarded as-is, so the view always
     * redraws from the latest complete state.
     */
    override fun onViewStateChanged(state: BpContentContract.BpSurveyListViewState) = view.render(state)

    override fun onSurveyClick(surveyDetails: BpSurveyDataContract.BpSurvey) {
        // The dialog shows the survey's name and description; Cancel only dismisses it, while
        // Start routes to the details route built from the survey code, passed on as a
        // Serializable.
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
                .setTitle(surveyDetails.name)
                .setMessage(surveyDetails.description)
                .setNegativeButton(R.string.labels_core_common_cancel) { _, _ ->
                }
                .setPositiveButton(R.string.labels_core_common_start) { _, _ ->
                    router.nextScreen(BpContentContract.BpSurveyRoutes.BpSurveyDetailsRoute(surveyDetails.code) as Serializable)
                }
                .show()

    }
}
