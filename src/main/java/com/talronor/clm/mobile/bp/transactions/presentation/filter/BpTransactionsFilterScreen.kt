/*
 * Builds the transaction filter screen, with a type spinner and "from" and "to" date fields, from
 * view states and the presenter's active filters. The fields send the user's choices back through
 * presenter calls. inject supplies the presenter and two date formatters, and must run before init
 * or render because those fields are lateinit. Each render shows or hides progress, rebuilds the
 * spinner when types are present, and recreates both date pickers with bounds taken from the
 * filters. Apply and clear clicks are exposed as observables.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.filter

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.DatePicker
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.Calendar

class BpTransactionsFilterScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    BpTransactionFilterContract.BpTransactionFilterView {
    override lateinit var presenter: BpTransactionFilterContract.BpTransactionFilterPresenter
    /**
     * Formats a date the user has just picked into the text shown in a date field.
     */
    private lateinit var dateFormatter: ClmDateFormatter
    /**
     * Parses the stored filter values back into dates, which set each picker's start day and
     * bounds.
     */
    private lateinit var dateFormatter2: ClmDateFormatter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transaction_filter_omv)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view and the hosting fragment passed together as one
        // Pair argument.
        presenter = injector(context).with<Pair<BpTransactionFilterContract.BpTransactionFilterView, Fragment>>(Pair(this, fragment)).instance()
        dateFormatter = injector(context).instance("OMV_DATE_FORMATTER")
        dateFormatter2 = injector(context).instance("OMV_DATE_FORMATTER_2")
    }

    override fun init() {
        // Runs the contract's default init first and then sets the toolbar title.
        super<BpTransactionFilterContract.BpTransactionFilterView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_transactions_filter_q8_toolbar).apply {
            setTitle(context.getString(R.string.transactions_filters_title))
        }
    }

    /**
     * Emits on each click of the apply button, which is looked up inside the buttons container;
     * every call builds a new observable.
     */
    override fun onUpdatePressed(): Observable<Any> =
        RxView.clicks(findViewById<View>(R.id.screen_transactions_filter_buttons).findViewById<CLMButton>(R.id.filer_apply))

    override fun onClearPressed(): Observable<Any> =
        RxView.clicks(findViewById<View>(R.id.screen_transactions_filter_buttons).findViewById<CLMButton>(R.id.filer_clear_filter))

    override fun render(state: BpTransactionFilterContract.BpTransactionFilterViewState) {
        renderProgress(state.showProgress)
        // With an empty type list the spinner is left untouched, so it keeps the items and
        // listeners from an earlier render.
        if (state.transactionTypes.isNotEmpty()) {
            findViewById<BpSpinner>(R.id.screen_transactions_filter_transaction_type_spinner).apply {
                // A null code or value becomes an empty string, so each pair is non-null.
                val typesExtended = state.transactionTypes.map { it.code.orEmpty() to it.value.orEmpty() }.toMutableList()
                // Leading entry holds the hint text of the spinner
                typesExtended.add(0, "ASD" to this@BpTransactionsFilterScreen.context.getString(R.string.transactions_filters_transaction_type_hint))
                val types = typesExtended.toList()
                setItems(types)
                val activeFilterType =
                    presenter.getActiveFilter("type")

                // Only the first active type is matched. A code not in the list, or no active
                // type, clears the spinner.
                if (activeFilterType.isNotEmpty()) {
                    types.find { it.first == activeFilterType[0] }?.first?.let {
                        setItem(it)
                    } ?: clear()
                } else clear()

                // The index is applied to types, which includes the hint at index 0. With types A
                // and B, the list is [hint, A, B] and index 2 adds B's code. Any earlier type
                // predicate is removed first, so at most one stays.
                onItemSelected = {
                    presenter.removePredicate("type")
                    presenter.addTypePredicate(
                        "type",
                        types[it].first
                    )
                }

                // Removing the selection drops the type predicate without adding a new one.
                onRemoveItemSelected = {
                    presenter.removePredicate("type")
                }
            }
        }
        val filters = presenter.getActiveFilter("dateLongWithoutTime")

        // The part after the first "|" is taken, so "startDate|v" gives "v". A missing entry gives
        // an empty predicate and empty field text.
        val fromActiveFilter = filters.find { it.contains("startDate") }
        val fromPredicate = (fromActiveFilter?.substringAfter("|") ?: "")

        val toActiveFilter = filters.find { it.contains("endDate") }
        val toPredicate = (toActiveFilter?.substringAfter("|") ?: "")

        // These parsed dates set each picker's start day and the limits that stop "from" going
        // past "to".
        val fromDate = dateFormatter2.parseDate(fromPredicate)
        val toDate = dateFormatter2.parseDate(toPredicate)

        findViewById<CLMEditText>(R.id.screen_transactions_filter_transaction_date_from).apply {
            setInputType(0)
            val calendar = Calendar.getInstance()
            renderText(fromPredicate)
            // When parsing yields null, the calendar stays at the current time and the picker
            // opens on today.
            if(fromDate != null)
                calendar.time = fromDate
            val listener =
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    // DatePickerDialog and Calendar both count months from 0, so monthOfYear needs
                    // no shift.
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
                    // The from field passes true as the first argument. The to field names only
                    // date and leaves the other parameters at their defaults.
                    presenter.setCustomDate(true,calendar.time)
                }
            val dialog = CLMDatePickerDialog(
                ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
                com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
            // Blocking descendant focus and hiding the calendar view leave the picker in its
            // spinner form, without keyboard entry.
            dialog.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            dialog.datePicker.calendarViewShown = false

            // The from date can go no later than the stored end date, or today when there is none.
            // These limits are read at render time, so a new pick changes the other picker's
            // bounds only after the next render.
            if(toDate != null){
                dialog.datePicker.maxDate = toDate.time
            }
            else{
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }
            isFocusableInTouchMode = false
            // Both a click and the inner field gaining focus open the picker, so the date can only
            // be changed through the dialog.
            editInputText.setOnClickListener {
                dialog.show()
            }
            editInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    dialog.show()
                }
            }
        }

        findViewById<CLMEditText>(R.id.screen_transactions_filter_transaction_date_to).apply {
            setInputType(0)
            val calendar = Calendar.getInstance()
            renderText(toPredicate)
            if (toDate != null)
                calendar.time = toDate
            val listener =
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
                    presenter.setCustomDate(date = calendar.time)
                }
            val dialog = CLMDatePickerDialog(
                ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
                com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
            dialog.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            dialog.datePicker.calendarViewShown = false
            // The to date is always capped at today, and a stored start date sets its lower bound.
            dialog.datePicker.maxDate = System.currentTimeMillis()

            if (fromDate != null) {
                dialog.datePicker.minDate = fromDate.time
            }

            isFocusableInTouchMode = false
            editInputText.setOnClickListener {
                dialog.show()
            }
            editInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    dialog.show()
                }
            }
        }

    }

    private fun renderProgress(showProgress: Boolean) {
        // The progress bar is shown or hidden on every render to match state.showProgress.
        val progress = findViewById<ProgressBar>(R.id.screen_transactions_filter_progress)
        if (showProgress) progress.show() else progress.hide()
    }
}
