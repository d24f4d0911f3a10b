/*
 * Walks the app's survey screens under Robolectric against the server BpHost starts once per
 * class. openSurvey brings the member from the list into the first survey, through its row and the
 * confirmation that follows. confirm presses the positive button of the latest showing alert, and
 * choices collects the answer buttons on the details screen. Tests pick an answer, page on with
 * Next and confirm the send. They then check the current screen, the details view state or view
 * model, and the member's balance on the server.
 */
package com.talronor.clm.mobile.bp.survey

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.SURVEY_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.SURVEY_LIST_SCREEN
import com.talronor.clm.mobile.bp.payment.BpPaymentSession
import com.talronor.clm.mobile.bp.survey.presentatnion.BpSurveyListScreen
import com.talronor.clm.mobile.bp.survey.presentatnion.details.BpSurveyDetailsScreen
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.util.component.BpRadioButton
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Job 23 (surveys: list, answer, filled survey rewarded) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpSurveyTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private fun confirm() {
        var dialog: AlertDialog? = null
        // The latest alert is captured inside the wait, so the click goes to a dialog that is
        // actually showing; the `!!` after it relies on the wait ending with one.
        BpMemberApp.await { dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?; dialog?.isShowing == true }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** From the list into the first survey, as the user does: its row, then Start. */
    private fun openSurvey(activity: android.app.Activity): BpSurveyDetailsScreen {
        BpHost.navigator.navigate(SURVEY_LIST_SCREEN)
        // The list is taken from the list screen's own view, so rows of another screen are not
        // picked up.
        val list = BpMemberApp.screen<BpSurveyListScreen>(activity).findViewById<CLMListView>(R.id.list).recyclerView
        var row: RecyclerView.ViewHolder? = null
        // Position 0 has a holder only once the first row is bound, so this waits for the survey
        // list to load.
        BpMemberApp.await { row = list.findViewHolderForAdapterPosition(0); row != null }
        assertEquals("How was your visit?", row!!.itemView.findViewById<CLMLabel>(R.id.itemListSurveyName).text.toString())
        row!!.itemView.performClick()
        confirm()
        BpMemberApp.await { BpHost.navigator.currentScreen() is SURVEY_DETAILS_SCREEN }
        // The type argument of screen is inferred from the return type, BpSurveyDetailsScreen.
        return BpMemberApp.screen(activity)
    }

    /**
     * Finds the BpRadioButton views under the survey's screen, read afresh on each call so pages
     * built since are included.
     */
    private fun choices(survey: BpSurveyDetailsScreen) = BpMemberApp.findAll(survey, BpRadioButton::class.java)

    @Test
    fun aSurveyIsAnsweredAndItsPointsCredited() {
        val email = "bp-survey@example.com"
        val activity = BpMemberApp.launchSignedIn(email)
        val survey = openSurvey(activity)
        BpMemberApp.await { choices(survey).any { it.getLabel() == "Very good" } }
        // The answer is chosen by clicking the radio_button_1_root view inside it.
        choices(survey).first { it.getLabel() == "Very good" }.findViewById<View>(R.id.radio_button_1_root).performClick()
        // Three Next clicks pass the survey's three questions, and the last opens the send
        // confirmation; `await { true }` lets pending work run between clicks.
        repeat(3) {
            survey.findViewById<View>(R.id.nextButton).performClick()
            BpMemberApp.await { true }
        }
        confirm()

        BpMemberApp.await { BpHost.navigator.currentScreen() is SURVEY_LIST_SCREEN }
        // 500 points plus 50 for the filled survey make 550.
        assertEquals(550L, BpHost.server.points(email))
    }

    @Test
    fun aSendThatFailsKeepsEveryAnswerForTheNextTry() {
        val email = "bp-survey-failed@example.com"
        val activity = BpMemberApp.launchSignedIn(email)
        val survey = openSurvey(activity)
        // Filled meanwhile on another device, so the server turns this send down.
        BpMemberApp.call("b2c/me/filled-surveys", BpMemberApp.json(
            """{"code":"VISIT_FEEDBACK","answers":[{"questionId":1,"answerValue":"R4"}]}"""), BpMemberApp.token(email))
        // The answer is given only after the server has the survey as already filled for this
        // member.
        BpMemberApp.await { choices(survey).any { it.getLabel() == "Very good" } }
        choices(survey).first { it.getLabel() == "Very good" }.findViewById<View>(R.id.radio_button_1_root).performClick()
        repeat(3) {
            survey.findViewById<View>(R.id.nextButton).performClick()
            BpMemberApp.await { true }
        }
        // state reads the details screen's view state afresh on each call, and before keeps the
        // state as it was before sending.
        val state = { BpPaymentSession.stateOf<BpContentContract.BpSurveyDetailsViewState>(survey) }
        val before = state()
        confirm()

        // Sent and turned down: progress is over and every question has its answer back.
        BpMemberApp.awaitThat({ state() }) { state() !== before && !state().showProgress }
        assertTrue(BpHost.navigator.currentScreen() is SURVEY_DETAILS_SCREEN)
        // Each question keeps its answer in the request, so the two counts match, three here.
        assertEquals(state().survey!!.questions.size, state().surveyRequest.answers.size)
    }

    @Test
    fun aRequiredQuestionLeftOpenKeepsTheSurveyOnIt() {
        val activity = BpMemberApp.launchSignedIn("bp-survey-required@example.com")
        val survey = openSurvey(activity)
        // No answer is given; the wait only ensures the choices are on screen before Next is
        // pressed.
        BpMemberApp.await { choices(survey).isNotEmpty() }

        survey.findViewById<View>(R.id.nextButton).performClick()
        BpMemberApp.await { true }

        // The screen showing now, not the one opened: a survey left for the list would pass on that one.
        assertTrue(BpHost.navigator.currentScreen() is SURVEY_DETAILS_SCREEN)
        val shown = BpMemberApp.shown<BpSurveyDetailsScreen>(activity)
        // Page 0 holds the required rating, so a pager still on 0 means Next did not move on.
        assertEquals(0, shown.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // Next stays dimmed until the required question is answered.
        assertFalse(shown.findViewById<View>(R.id.nextButton).isEnabled)
    }

    @Test
    fun theSurveyIsCompleteOnceItsRequiredQuestionIsAnswered() {
        val activity = BpMemberApp.launchSignedIn("bp-survey-complete@example.com")
        val survey = openSurvey(activity)
        BpMemberApp.await { choices(survey).any { it.getLabel() == "Very good" } }
        // The view model is reached through the screen's presenter, cast to BasePresenter to read
        // it.
        val viewModel = (survey.presenter as BasePresenter<*, *>).viewModel as BpContentContract.BpSurveyDetailsViewModel

        // The rating is required and still open; the other two questions are optional.
        assertFalse(viewModel.checkSurveyCompleted())
        choices(survey).first { it.getLabel() == "Very good" }.findViewById<View>(R.id.radio_button_1_root).performClick()
        // No wait stands between the click and the check, so the click's effect on the view model
        // must already be in place.
        assertTrue(viewModel.checkSurveyCompleted())
    }
}
