/*
 * Shows one survey question per ViewPager page and writes the user's input straight back into the
 * answer objects of the survey request. One view per question is inflated up front in the
 * constructor, with the layout picked by the question's type code. instantiateItem then pairs the
 * question at a position with the answer at the same index in surveyRequest.answers, so both lists
 * must line up by position. Each type-specific logic method first fills the view from the stored
 * answerValue, then attaches text, radio or checkbox listeners. Those listeners update answerValue
 * and call the listener so the host can recheck required answers. destroyItem only detaches a
 * page; the inflated views stay cached for reuse.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion.details

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.component.BpRadioButton
import com.talronor.clm.mobile.bp.util.component.BpRadioGroup
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

/**
 * The adapter keeps no copy of the answers: every edit changes the BpSurveyAnswer objects inside
 * surveyRequest directly, so the caller sees the results in the same request instance.
 */
class BpSurveyAdapter(
    private val context: Context,
    private val questions: List<BpSurveyDataContract.BpSurveyQuestion>,
    private val surveyRequest: BpSurveyDataContract.BpSurveyRequest,
    val listener: AnswerCheckedListener
) : PagerAdapter() {


    /**
     * Called with the full question and answer lists each time a page is built, a multi-choice row
     * is bound or any answer changes, so the implementation can re-evaluate required answers
     * against current values.
     */
    interface AnswerCheckedListener {
        fun isAnswerCheckedAndRequired(questionList: List<BpSurveyDataContract.BpSurveyQuestion>, answerList: List<BpSurveyDataContract.BpSurveyAnswer>)
    }

    /**
     * Holds one view per question, in question order, so surveyViews[i], questions[i] and
     * surveyRequest.answers[i] all describe the same page.
     */
    private var surveyViews = ArrayList<View>()
    /**
     * Resolved from the context's Kodein injector by a named binding; it parses stored date
     * answers and formats picked dates back into text.
     */
    private val dateFormatter : ClmDateFormatter = (context.injector() as KodeinAwareBase).instance("OMV_DATE_FORMATTER_3")

    /**
     * Maps type codes to layouts: B and L get the radio group layout; T, R, I, D and S get the
     * short text layout; M gets the list layout. Any other code gets an empty View, and
     * instantiateItem attaches no logic to it, so that page stays blank. Views are inflated with a
     * null parent and take their layout from the pager when added.
     */
    init {
        questions.forEach {
            surveyViews.add(
                when (it.type) {
                    //Yes-No question
                    "B" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_radio_group_bp, null)
                    //Questions answered in a single text field
                    "T", "R", "I", "D"-> LayoutInflater.from(context).inflate(R.layout.item_details_survey_short_text_bp, null)
                    "L" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_radio_group_bp, null)
                    "M" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_simple_question_list_bp, null)
                    "S" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_short_text_bp, null)
                    else -> View(context)
                }
            )
        }
    }

    /**
     * The page key returned by instantiateItem is the view itself, so a plain equality check is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount() = questions.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = surveyViews[position]
        val question = questions[position]
        // Indexed by question position, so an answers list shorter than questions throws
        // IndexOutOfBoundsException here.
        val answer = surveyRequest.answers[position]
        // Notifies the host even before any input, so required-answer state is refreshed whenever
        // a page is built.
        listener.isAnswerCheckedAndRequired(questions,surveyRequest.answers)

        when (question.type) {
            "B" -> logicBooleanQuestion(question, questions, view, answer, surveyRequest.answers)
            "S" -> logicShortTextQuestion(question, questions, view, answer,surveyRequest.answers)
            "R" -> logicNumberQuestion(question, questions, view, answer, surveyRequest.answers)
            "I" -> logicIntegerQuestion(question, questions, view, answer, surveyRequest.answers)
            "T" -> logicLongQuestion(question, questions, view, answer, surveyRequest.answers)
            "L" -> logicListQuestion(question, questions, view, answer, surveyRequest.answers)
            "M" -> logicMultiChoiceQuestion(question, questions, view, answer, surveyRequest.answers)
            "D" -> logicDateQuestion(question, questions, view, answer, surveyRequest.answers)
        }
        // The cached view is reattached here; destroyItem must have removed it from the container
        // first, since a view can have only one parent.
        container.addView(view)
        return view
    }

    private fun logicDateQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View, answer: BpSurveyDataContract.BpSurveyAnswer?,
                                  answerList: List<BpSurveyDataContract.BpSurveyAnswer>) {
        val contentText = view.findViewById<CLMEditText>(R.id.contentShortText)
        // TYPE_NULL keeps the soft keyboard from opening, so the text can only come from the date
        // picker.
        contentText.setInputType(InputType.TYPE_NULL)
        val myCalendar = Calendar.getInstance()

        // The !! throws on a null answer; instantiateItem always passes a non-null element. When
        // parseDate gives null, the field keeps its current text and the calendar keeps the
        // current time, so the picker opens on today.
        val parsedAnswer = dateFormatter.parseDate(answer!!.answerValue)
        if (parsedAnswer != null) {
            myCalendar.time = parsedAnswer
            // The stored date is rendered before the text subscription below exists, so loading it
            // does not write answerValue back again.
            contentText.renderText(dateFormatter.parseAndFormatDate(myCalendar.timeInMillis))
        }
        // Sets only year, month and day on the shared calendar, keeping its time of day, and
        // renders the formatted date. That text change fires the subscription below, which stores
        // the formatted string as answerValue. Months are zero-based on both sides, so monthOfYear
        // passes through unchanged. Any earlier error on the field is cleared.
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            contentText.renderText(dateFormatter.parseAndFormatDate(myCalendar.timeInMillis))
            contentText.editInputText.error = null
            listener.isAnswerCheckedAndRequired(questionList,answerList)
        }

        // Wraps the context in the Holo light dialog theme, and the dialog is further styled with
        // a resource from another module's R class.
        val cw = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        val dialog = CLMDatePickerDialog(cw, com.talronor.clm.mobileapp.member.R.style.CLMDateDialog, date,
            myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        // Blocking descendant focus keeps the picker's fields from being edited by keyboard, so
        // only the spinners change the date.
        dialog.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
        dialog.datePicker.calendarViewShown = false
        // Caps the selectable date at the moment the page is built, so future dates cannot be
        // picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()

        // With touch-mode focus off, a tap reaches the click listener; the focus listener still
        // opens the dialog if the field gains focus some other way.
        contentText.setFocusableInTouchMode(false)

        contentText.editInputText.setOnClickListener {
            dialog.show()
        }

        contentText.editInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                dialog.show()
            }
        }

        contentText.renderHint(context.resources.getString(com.talronor.clm.mobile.bp.R.string.labels_content_survey_chooseDate))

        listener.isAnswerCheckedAndRequired(questionList,answerList)

        // skipInitialValue drops the text present at subscription time, so only later changes,
        // such as a picked date, are written to the answer.
        val disposable = RxTextView.textChanges(contentText.editInputText)
            .skipInitialValue()
            .map { it.toString() }

        disposable.subscribeBy(
            onNext = {
                answer.answerValue = it
                listener.isAnswerCheckedAndRequired(questionList,answerList)
            }
        )
    }

    /**
     * Builds one radio button per answer choice, labelled with the choice's answer text. The
     * stored answerValue holds a choice code, not a label.
     */
    fun logicListQuestion(
        question: BpSurveyDataContract.BpSurveyQuestion,
        questionList: List<BpSurveyDataContract.BpSurveyQuestion>,
        view: View,
        answer: BpSurveyDataContract.BpSurveyAnswer?,
        answerList: List<BpSurveyDataContract.BpSurveyAnswer>
    ) {
        val radioGroup = BpRadioGroup(context)
        val labels = question.answerChoices.map {
            it.answer
        }.toTypedArray()

        radioGroup.initRadioButtons(labels.size, true, isDivider = true, isSurvey = true)

        radioGroup.initLabels(labels)

        // Checks the button whose choice code equals the stored value; if several codes match,
        // each is checked in turn.
        question.answerChoices.forEachIndexed { index, answerChoice ->
            if(answerChoice.code == answer?.answerValue){
                radioGroup.setCheckedButton(index)
            }
        }
        // The cached view may already hold a radio group from an earlier instantiation, and a
        // NestedScrollView can host only one direct child, so it is cleared before the new group
        // is added.
        view.findViewById<NestedScrollView>(R.id.radioContent).removeAllViews()
        view.findViewById<NestedScrollView>(R.id.radioContent).addView(radioGroup)

        // Maps the checked label back to a code. If two choices share a label, each match writes
        // its code in turn, the last one wins, and the listener is called once per match.
        radioGroup.setListener(object : BpRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(radioButton: BpRadioButton?) {
                if (radioButton != null) {
                    question.answerChoices.forEach {
                        if (radioButton.getLabel() == it.answer) {
                            answer?.answerValue = it.code
                            listener.isAnswerCheckedAndRequired(questionList, answerList)
                        }
                    }
                }
            }
        })
    }

    /**
     * TYPE_CLASS_NUMBER without decimal or sign flags limits the soft keyboard to digits. The raw
     * text, including an empty string, is stored as the answer.
     */
    private fun logicIntegerQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View, answer: BpSurveyDataContract.BpSurveyAnswer?,
                                     answerList: List<BpSurveyDataContract.BpSurveyAnswer>) {
        val contentText = view.findViewById<CLMEditText>(R.id.contentShortText)
        contentText.renderHint(context.getString(R.string.labels_content_survey_enterTheNumber))
        contentText.setInputType(InputType.TYPE_CLASS_NUMBER)
        contentText.renderText(answer?.answerValue ?: "")

        val disposable = RxTextView.textChanges(contentText.editInputText)
            .skipInitialValue()
            .map { it.toString() }

        disposable.subscribeBy(
            onNext = {
                answer?.answerValue = it.toString()
                listener.isAnswerCheckedAndRequired(questionList,answerList)
            }
        )
    }

    /**
     * Multi-line free text with 6 passed to setMaxLine. Every edit replaces answerValue with the
     * whole current text.
     */
    private fun logicLongQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View, answer: BpSurveyDataContract.BpSurveyAnswer?,
                                  answerList: List<BpSurveyDataContract.BpSurveyAnswer>) {
        val contentText = view.findViewById<CLMEditText>(R.id.contentShortText)
        contentText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        contentText.setMaxLine(6)
        contentText.renderText(answer?.answerValue ?: "")


        val disposable = RxTextView.textChanges(contentText.editInputText)
            .skipInitialValue()
            .map { it.toString() }

        disposable.subscribeBy(
            onNext = {
                answer?.answerValue = it.toString()
                listener.isAnswerCheckedAndRequired(questionList,answerList)
            }
        )

    }

    /**
     * Same digit-only input as the integer type; requestFocus asks for focus on this field
     * whenever its page is built.
     */
    private fun logicNumberQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View, answer: BpSurveyDataContract.BpSurveyAnswer?,
                                    answerList: List<BpSurveyDataContract.BpSurveyAnswer>) {
        val contentText = view.findViewById<CLMEditText>(R.id.contentShortText)
        contentText.setInputType(InputType.TYPE_CLASS_NUMBER )
        contentText.renderText(answer?.answerValue ?: "")
        // The answer text is rendered before the subscription below, so restoring it does not
        // count as an edit.
        contentText.requestFocus()

        val disposable = RxTextView.textChanges(contentText.editInputText)
            .skipInitialValue()
            .map { it.toString() }

        disposable.subscribeBy(
            onNext = {
                answer?.answerValue = it.toString()
                listener.isAnswerCheckedAndRequired(questionList,answerList)
            }
        )
    }

    /**
     * Stored value "0" checks the first label of yes_no_array and "1" checks the second; any other
     * value leaves both unchecked. When a button is checked, a match with the first label stores
     * "0" and any other label stores "1". For example, a stored "1" checks index 1, and tapping
     * index 0 then changes it to "0".
     */
    private fun logicBooleanQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View,
                                     answer: BpSurveyDataContract.BpSurveyAnswer?,
                                     answerList: List<BpSurveyDataContract.BpSurveyAnswer>) {
        val radioGroup = BpRadioGroup(context)
        val labels = context.resources.getStringArray(R.array.yes_no_array)

        radioGroup.initRadioButtons(labels.size, true, isDivider = true, isSurvey = true)

        radioGroup.initLabels(labels)
        when (answer?.answerValue) {
            "0" -> radioGroup.setCheckedButton(0)
            "1" -> radioGroup.setCheckedButton(1)
        }

        // Cleared for the same single-child reason as the list question.
        view.findViewById<NestedScrollView>(R.id.radioContent).removeAllViews()
        view.findViewById<NestedScrollView>(R.id.radioContent).addView(radioGroup)

        radioGroup.setListener(object : BpRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(radioButton: BpRadioButton?) {
                if (radioButton != null) {
                    if(radioButton.getLabel() == labels[0]){
                        answer?.answerValue = "0"
                    }else {
                        answer?.answerValue = "1"
                    }
                    listener.isAnswerCheckedAndRequired(questionList,answerList)
                }
            }
        })
    }

    /**
     * The answer is kept as comma-separated choice codes, and each list row is a checkbox for one
     * choice.
     */
    private fun logicMultiChoiceQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View, answer: BpSurveyDataContract.BpSurveyAnswer?,
                                 answerList: List<BpSurveyDataContract.BpSurveyAnswer>){
        view.findViewById<CLMListView>(R.id.surveyQuestionList).setLayout(R.layout.item_details_survey_multichoice_item_bp)
        view.findViewById<CLMListView>(R.id.surveyQuestionList).render(object : Architecture.CLMListView.Renderable {
            override val size = question.answerChoices.size
            override fun bindView(view: View, position: Int) {
                listener.isAnswerCheckedAndRequired(questionList, answerList)
                val checkbox = view.findViewById<BpCheckbox>(R.id.checkbox)
                checkbox.initLabels(labelString = question.answerChoices[position]?.answer ?: "")
                // Restores a row's state by splitting the stored codes on commas and checking the
                // box if its choice code is among them.
                if (answer?.answerValue != "") {
                    answer?.answerValue?.split(",")?.forEach {
                        if (it == question.answerChoices[position]?.code) {
                            checkbox.check()
                        }
                    }
                }

                // Checking appends ",code" to a non-blank value or sets the code alone; for
                // example, "A" becomes "A,B" when B is checked.
                checkbox.clickListener = { _, checked: Boolean ->
                    if(checked) {
                        if(!answer?.answerValue.isNullOrBlank()) {
                            answer?.answerValue = answer?.answerValue + "," + question.answerChoices[position]?.code
                        } else {
                            answer?.answerValue = question.answerChoices[position]?.code ?: ""
                        }
                    } else {
                        // Unchecking removes every occurrence of the row's code, since each
                        // matching element triggers one removal, then rejoins the rest with
                        // commas. For example, "A,B,C" with B unchecked becomes "A,C", and
                        // unchecking the only code leaves "".
                        if(answer?.answerValue != "") {
                            val splitAnswerValues = answer?.answerValue?.split(",")?.toMutableList()
                            answer?.answerValue?.split(",")?.forEach {
                                // Remove code from answer
                                if (it == question.answerChoices[position]?.code) {
                                    splitAnswerValues?.remove(it)
                                }
                            }
                            answer?.answerValue = ""
                            splitAnswerValues?.forEachIndexed { index, s ->
                                if(index == (splitAnswerValues.size - 1)) {
                                    answer?.answerValue += s
                                } else {
                                    answer?.answerValue += s + ","
                                }
                            }
                        }
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            }
        })
    }

    /**
     * Uses the layout's default input type and sets no hint; every edit replaces answerValue with
     * the whole text.
     */
    private fun logicShortTextQuestion(question: BpSurveyDataContract.BpSurveyQuestion, questionList: List<BpSurveyDataContract.BpSurveyQuestion>, view: View, answer: BpSurveyDataContract.BpSurveyAnswer?,
                                       answerList: List<BpSurveyDataContract.BpSurveyAnswer>) {
        val contentText = view.findViewById<CLMEditText>(R.id.contentShortText)
        contentText.renderText(answer?.answerValue ?: "")

        val disposable = RxTextView.textChanges(contentText.editInputText)
            .skipInitialValue()
            .map { it.toString() }

        disposable.subscribeBy(
            onNext = {
                answer?.answerValue = it.toString()
                listener.isAnswerCheckedAndRequired(questionList,answerList)
            }
        )
    }

    /**
     * Only detaches the page; the view stays in surveyViews and is reattached and rebound by the
     * next instantiateItem for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(surveyViews[position])
    }

}
