/*
 * Walks the user through a survey with one question per ViewPager page and fills an answer request
 * that the presenter later checks and sends. The presenter is resolved from the host fragment in
 * inject. Each render builds the pages, plus an answer list with one empty answer per question,
 * whenever the page count differs from the question count. A page-change listener updates the
 * counter, the question label, the progress bar and the Next/Send button. It also pulls the user
 * back when the page just left is required but unanswered. The toolbar icon and the hardware back
 * key both go through toPreviousPage, which hands off to the presenter on the first page.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion.details

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.BpContentContract.BpSurveyDetailsView
import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest
import com.talronor.clm.mobile.bp.util.component.BpHorizontalProgressBar
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMViewPager
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.realm.RealmList

class BpSurveyDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BpContentContract.BpSurveyDetailsView,
    BpSurveyAdapter.AnswerCheckedListener {

    companion object {
        /**
         * Names the screen_survey_bp layout as the navigation point for this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_survey_bp)
    }

    /**
     * Set only in inject; toPreviousPage and the last-page Next read it, so they must not run
     * before inject.
     */
    override lateinit var presenter: BpContentContract.BpSurveyDetailsPresenter

    /**
     * With several supertypes in play, super<BpSurveyDetailsView> picks the interface's default
     * body; these overrides add nothing to it.
     */
    override fun showSnackbar(messageRes: Int, view: View) {
        super<BpSurveyDetailsView>.showSnackbar(messageRes, view)
    }

    override fun showToast(message: String) {
        super<BpSurveyDetailsView>.showToast(message)
    }

    override fun showSnackbar(message: String, view: View) {
        super<BpSurveyDetailsView>.showSnackbar(message, view)
    }

    override fun viewName(): String? {
        return super<BpSurveyDetailsView>.viewName()
    }

    override fun inject(fragment: BaseFragment) {
        super<BpSurveyDetailsView>.inject(fragment)
        // The presenter is looked up with a factory argument pairing this view with the fragment,
        // so it is built for both.
        with(context.injector() as KodeinAwareBase) {
            presenter = with<Pair<BpContentContract.BpSurveyDetailsView, Fragment>>(
                this@BpSurveyDetailsScreen to fragment
            ).instance()
        }
    }

    override fun init() {
        super<BpSurveyDetailsView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.toolbar).apply {
            setTitle("Survey")
            setState(ToolbarContract.State.BACK)
            // The toolbar back icon shares the page-back logic with the hardware back key.
            onLeftIconClick = { toPreviousPage() }
            setLeftCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_back))
        }
    }

    /**
     * The returned Observable only emits the clicks; moving between pages is left to whoever
     * subscribes.
     */
    override fun onBackButtonPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.backButton))

    override fun onNextButtonPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.nextButton))

    /**
     * Example: on page 2 it scrolls to page 1 and then re-checks whether Next may be enabled for
     * the pager's current item. On page 0 it asks the presenter to leave the screen.
     */
    override fun toPreviousPage() {
        if (findViewById<CLMViewPager>(R.id.viewPager).currentItem > 0) {
            setCurrentItemWithSmoothScroll(findViewById<CLMViewPager>(R.id.viewPager).currentItem - 1)
            isAnswerCheckedAndRequired(
                questionList = presenter.getState().survey?.questions ?: RealmList(),
                answerList = presenter.getState().surveyRequest.answers
            )
        } else {
            presenter.toPreviousScreen()
        }
    }

    /**
     * Example: with 5 pages, item 4 gives 5 == 4 + 1, so the presenter checks completion; on item
     * 2 the pager moves to item 3.
     */
    override fun toNextPageOrFinish() {
        val itemsCount = findViewById<CLMViewPager>(R.id.viewPager).adapter?.count ?: null
        if (itemsCount != (findViewById<CLMViewPager>(R.id.viewPager).currentItem) + 1) {
            setCurrentItemWithSmoothScroll(findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1)
        } else {
            presenter.onCheckSurveyCompleted()
        }
    }

    private fun setCurrentItemWithSmoothScroll(page: Int) {
        findViewById<CLMViewPager>(R.id.viewPager).setCurrentItem(page, true)
    }

    /**
     * With a null survey nothing is rendered and the old pages and listener stay.
     */
    override fun render(state: BpContentContract.BpSurveyDetailsViewState) {
        state.survey?.let { survey ->
            findViewById<CLMToolbar>(R.id.toolbar).setTitle(survey.name)
            // The request gets a fresh empty answer list and the pages are built once per set of
            // questions; a later render of the same survey (the progress state while sending)
            // keeps the answers given, which the send reads from this request.
            if (findViewById<CLMViewPager>(R.id.viewPager).adapter?.count != survey.questions.size) {
                // The adapter receives this same request object, so answers entered on the pages
                // land in the list built here.
                state.surveyRequest.code = survey.code
                (state.surveyRequest as BpSurveyRequest).answers = emptyAnswerList(survey)
                findViewById<CLMViewPager>(R.id.viewPager).adapter =
                    BpSurveyAdapter(
                        context,
                        survey.questions,
                        state.surveyRequest,
                        this
                    )
            }

            // progress holds the total question count; the page listener compares it with position
            // + 1 to detect the last page. A single-question survey leaves the bar in its layout
            // state.
            if(survey.questions.size > 1){
                findViewById<BpHorizontalProgressBar>(R.id.loader).visibility = View.VISIBLE
                findViewById<BpHorizontalProgressBar>(R.id.loader).progress = survey.questions.size
            }

            // Page 0 gets its counter and label here because selecting the first page at load does
            // not go through onPageSelected. Example: 4 questions gives counter arguments 1 and 4.
            if(findViewById<CLMViewPager>(R.id.viewPager).currentItem == 0){
                findViewById<CLMLabel>(R.id.questionCounterLabel).text =
                    context.getString(R.string.labels_survey_details_questionCounter,
                        findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1, survey.questions.size)
                findViewById<CLMLabel>(R.id.questionLabel).text = if (survey.questions[0]?.required == true) {
                    context.getString(R.string.labels_core_commmon_mandatory_field,
                        survey.questions[findViewById<CLMViewPager>(R.id.viewPager).currentItem]?.question)
                } else {
                    survey.questions[0]?.question
                }
            }
            // Each render replaces the listener, so one listener handles each page change.
            findViewById<CLMViewPager>(R.id.viewPager).clearOnPageChangeListeners()
            // The listener captures this render's survey and state, so page changes read the
            // answers of the current request.
            findViewById<CLMViewPager>(R.id.viewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }
                override fun onPageSelected(position: Int) {
                    // Closes any open keyboard from the page being left before the labels change.
                    hideKeyboard()
                    // Example: swiping to position 2 while question 1 is required and its answer
                    // is null or "" calls toPreviousPage. That scrolls back to 1 and fires this
                    // listener again for position 1.
                    if(position - 1 >= 0 && survey.questions[position - 1]?.required == true){
                        if(state.surveyRequest.answers[position - 1]?.answerValue ?: "" =="") {
                            toPreviousPage()
                            if (position != 0)
                                findViewById<CLMButton>(R.id.backButton).visibility
                            else
                            findViewById<CLMButton>(R.id.backButton).visibility
                            return
                        }
                    }
                    // The progress bar marks pages 1-based, matching the counter text.
                    findViewById<BpHorizontalProgressBar>(R.id.loader).setSelectedProgress(
                        findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1)
                    findViewById<CLMLabel>(R.id.questionCounterLabel).text =
                        context.getString(R.string.labels_survey_details_questionCounter,
                            findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1, survey.questions.size)
                    // Required questions get the mandatory-field wrapper around their text;
                    // optional ones show the bare question.
                    findViewById<CLMLabel>(R.id.questionLabel).text = if (survey.questions[position]?.required == true) {
                        context.getString(R.string.labels_core_commmon_mandatory_field,
                            survey.questions[findViewById<CLMViewPager>(R.id.viewPager).currentItem]?.question)
                    } else {
                        survey.questions[position]?.question
                    }
                    // Example: with 4 questions, position 3 gives 3 + 1 == 4, so the button reads
                    // Send. It is enabled only if the last question is optional or already
                    // answered.
                    if(findViewById<BpHorizontalProgressBar>(R.id.loader).progress == position + 1){
                        findViewById<CLMButton>(R.id.nextButton).text =
                            context.getString(R.string.labels_core_common_send)
                        isAnswerCheckedAndRequired(
                            questionList = survey.questions,
                            answerList = state.surveyRequest.answers
                        )
                    } else{
                        findViewById<CLMButton>(R.id.nextButton).text =
                            context.getString(R.string.labels_core_common_next)
                        findViewById<CLMButton>(R.id.backButton).visibility = View.VISIBLE
                    }
                    // The back button is hidden only on the first page, where back leaves the
                    // screen instead.
                    if(position != 0)
                        findViewById<CLMButton>(R.id.backButton).visibility = View.VISIBLE
                    else
                        findViewById<CLMButton>(R.id.backButton).visibility = View.GONE
                }
            })
        }
    }

    /**
     * Answers keep question order, so answers[i] pairs with questions[i]; the listener and
     * isAnswerCheckedAndRequired index both lists by page position. A survey without questions
     * yields an empty list.
     */
    private fun emptyAnswerList(survey: BpSurveyDataContract.BpSurvey): RealmList<BpSurveyAnswer> =
        RealmList<BpSurveyAnswer>().apply {
            survey.questions.forEach {
                add(
                    BpSurveyAnswer(
                        questionId = it.questionId
                    )
                )
            }
        }

    fun hideKeyboard() {
        // Uses the root view's window token so the keyboard closes whichever view holds focus.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = rootView

        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both lists are indexed by the pager's current item, so they must be at least that long. Only
     * a required question whose answer is exactly "" dims Next to half opacity and disables it;
     * any other case restores it.
     */
    override fun isAnswerCheckedAndRequired(
        questionList: List<BpSurveyDataContract.BpSurveyQuestion>,
        answerList: List<BpSurveyDataContract.BpSurveyAnswer>
    ) {
        if (questionList[findViewById<CLMViewPager>(R.id.viewPager).currentItem].required && answerList[findViewById<CLMViewPager>(R.id.viewPager).currentItem].answerValue == "") {
            findViewById<CLMButton>(R.id.nextButton).apply {
                alpha = 0.5f
                isEnabled = false
            }
        } else {
            findViewById<CLMButton>(R.id.nextButton).apply {
                alpha = 1f
                isEnabled = true
            }
        }
    }

    /**
     * Only the key-down of back is consumed and turned into a page step; the matching key-up and
     * all other keys go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                toPreviousPage()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

}
