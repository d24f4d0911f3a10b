package com.talronor.clm.mobileapp.enroll.presentation

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordType
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.text.DateFormat
import java.util.Calendar

/**
 * Pages of the enrolment wizard. Each page is a view with the records it shows; a record finds its
 * view by the id name it carries (record "email" binds the view with id R.id.email). Values typed,
 * switched, picked or chosen are written back into the records, so the records always hold the form.
 */
class EnrollAdapter(private val context: Context, private val listener: OnEnrollClickListener) : PagerAdapter() {

    companion object {
        const val NEXT_BUTTON = "buttonNext"
        const val ENROLL_BUTTON = "buttonEnroll"
        const val DRAWABLE_SUFFIX = "Drawable"
    }

    /**
     * Each page keeps its view with the records bound to it; the pager reads both by position.
     */
    private val pages = ArrayList<Pair<View, List<EnrollRecordData>>>()

    /**
     * Adds the pages in the map's order after the pages already held.
     */
    fun addViewHashMap(steps: LinkedHashMap<View, List<EnrollRecordData>>) {
        // pages.size is read for each entry, so every page lands after the one added before it.
        steps.forEach { (view, records) -> addView(view, pages.size, records) }
    }

    /**
     * Inserts a page at position (clamped to the pages held) and binds its records.
     */
    fun addView(view: View, position: Int, records: List<EnrollRecordData>) {
        // A position beyond the pages held appends the page; a negative position inserts it first.
        pages.add(position.coerceIn(0, pages.size), view to records)
        bindPage(view, records)
    }

    /**
     * The view with the id name [id] on the page at [position]; null when either does not exist.
     */
    fun getViewById(id: String, position: Int): View? {
        val page = pages.getOrNull(position)?.first ?: return null
        val resId = idOf(id)
        // An unknown name resolves to 0, and 0 is never passed to findViewById.
        return if (resId == 0) null else page.findViewById(resId)
    }

    fun setValueForEditText(id: String, position: Int, value: String) {
        when (val view = getViewById(id, position)) {
            is CLMEditText -> view.editInputText.setText(value)
            is EditText -> view.setText(value)
        }
    }

    override fun getCount(): Int = pages.size

    /**
     * The page view itself is the key that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position].first
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Pages are found again by identity, so a page inserted with addView moves the ones after it.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = pages.indexOfFirst { it.first === `object` }
        // A page no longer held is dropped by the pager.
        return if (index < 0) POSITION_NONE else index
    }

    /**
     * An empty name gives 0 without a lookup; names resolve in the app's own package.
     */
    private fun idOf(id: String): Int =
        if (id.isEmpty()) 0 else context.resources.getIdentifier(id, "id", context.packageName)

    /**
     * The page's first button is its main action: while any mandatory input of the page is empty
     * (or a mandatory switch is off, or no spinner value is chosen) it stays disabled.
     */
    private fun bindPage(page: View, records: List<EnrollRecordData>) {
        val mandatory = ArrayList<Observable<Boolean>>()
        var mainButton: View? = null

        records.forEach { record ->
            val resId = idOf(record.id)
            // A record without a matching view on the page is skipped.
            val view: View = (if (resId == 0) null else page.findViewById<View>(resId)) ?: return@forEach
            when (record.recordType) {
                EnrollRecordType.LABEL -> {
                    if (record.label.isNotEmpty()) (view as? TextView)?.text = record.label
                    view.setOnClickListener { listener.onViewClicked(record.id, records) }
                }
                EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                EnrollRecordType.ACCOUNT_DETAIL_NUMBER,
                EnrollRecordType.FROM_ATTRIBUTE -> {
                    val input = inputOf(view) ?: return@forEach
                    if (record.label.isNotEmpty()) input.hint = record.label
                    if (record.recordType == EnrollRecordType.ACCOUNT_DETAIL_NUMBER) input.inputType = InputType.TYPE_CLASS_NUMBER
                    // An empty stored value leaves the text the layout gave the field.
                    if (record.value.isNotEmpty()) input.setText(record.value)
                    // textChanges emits the current text on subscribe, so the record takes the
                    // field's text at once and every change after that.
                    RxTextView.textChanges(input).map(InputTextMapper).subscribe(EnrollValueConsumer<String>(record))
                    // This separate subscription feeds the button check, and it also starts with
                    // the current text.
                    if (record.mandatory) mandatory.add(RxTextView.textChanges(input).map { it.isNotEmpty() })
                    val drawableId = idOf(record.id + DRAWABLE_SUFFIX)
                    // A companion view named after the record plus "Drawable", such as
                    // "passwordDrawable", reports its clicks under that name.
                    if (drawableId != 0) page.findViewById<View>(drawableId)?.setOnClickListener {
                        listener.onViewClicked(record.id + DRAWABLE_SUFFIX, records)
                    }
                }
                EnrollRecordType.DATA_PICKER -> {
                    val edit = view as? CLMEditText ?: return@forEach
                    if (record.label.isNotEmpty()) edit.editInputText.hint = record.label
                    // The picker opens on today's date.
                    val calendar = Calendar.getInstance()
                    // Only the day changes here. The calendar keeps the time of day from when the
                    // page was bound, so the stored milliseconds are not midnight.
                    val dialog = CLMDatePickerDialog(view.context, DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        calendar.set(year, month, day)
                        // The record keeps the date as epoch milliseconds, which EnrollmentData reads.
                        record.value = calendar.timeInMillis.toString()
                        // The shown text uses the device's date format and is never read back into
                        // the record.
                        edit.editInputText.setText(DateFormat.getDateInstance().format(calendar.time))
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    edit.editInputText.setOnClickListener(DatePickerClickListener(dialog))
                    edit.editInputText.onFocusChangeListener = DatePickerFocusListener(edit, dialog)
                    // The field counts as filled once a picked date has been written into it.
                    if (record.mandatory) mandatory.add(RxTextView.textChanges(edit.editInputText).map { it.isNotEmpty() })
                }
                EnrollRecordType.SWITCH -> {
                    val button = view as? CompoundButton ?: return@forEach
                    if (record.label.isNotEmpty()) button.text = record.label
                    // The subject starts with the layout's checked state, so a mandatory switch
                    // that starts off keeps the button disabled.
                    val checked = BehaviorSubject.createDefault(button.isChecked)
                    button.setOnCheckedChangeListener(SwitchCheckedListener(checked, record))
                    button.setOnClickListener { listener.onViewClicked(record.id, records) }
                    if (record.mandatory) mandatory.add(checked)
                }
                EnrollRecordType.SPINNER -> {
                    val spinner = view as? Spinner ?: return@forEach
                    // Null listValues gives an empty spinner.
                    spinner.adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_item, record.listValues.orEmpty())
                    // The subject starts at false, so a mandatory spinner keeps the button
                    // disabled until its listener reports a selection.
                    val selected = BehaviorSubject.createDefault(false)
                    spinner.onItemSelectedListener = SpinnerItemSelectedListener(selected, record, spinner)
                    if (record.mandatory) mandatory.add(selected)
                }
                EnrollRecordType.BUTTON -> {
                    if (record.label.isNotEmpty()) (view as? TextView)?.text = record.label
                    // Only the first button record with a view on the page is gated; later buttons
                    // stay enabled.
                    if (mainButton == null) mainButton = view
                    view.setOnClickListener { onButtonClicked(record.id, records) }
                }
            }
        }

        val button = mainButton
        // With no mandatory record, the button keeps the enabled state the layout gave it.
        if (button != null && mandatory.isNotEmpty()) {
            // combineLatest waits for every source. Each source here emits on subscribe, so the
            // button state is set at once.
            Observable.combineLatest(mandatory, AllTrueFunction()).subscribe { button.isEnabled = it }
        }
    }

    private fun inputOf(view: View): EditText? = when (view) {
        is CLMEditText -> view.editInputText
        is EditText -> view
        else -> null
    }

    /**
     * Next moves on, Enroll hands over the records of every page; any other button goes to the
     * listener with its page's records.
     */
    private fun onButtonClicked(id: String, records: List<EnrollRecordData>) {
        when (id) {
            NEXT_BUTTON -> listener.onNextClicked()
            // These are the records of all pages in page order, not only the current page.
            ENROLL_BUTTON -> listener.onEnrollClicked(pages.flatMap { it.second })
            else -> listener.onViewClicked(id, records)
        }
    }
}
