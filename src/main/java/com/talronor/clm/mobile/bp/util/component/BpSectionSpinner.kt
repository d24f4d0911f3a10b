/*
 * A form field that shows a drop-down of rows, each a code, a display text and an enabled flag,
 * under a placeholder overlay, and reports an EMPTY, FILLED or ERROR ViewState. showPlaceholder
 * and hidePlaceholder keep isPlaceholderVisible in step with that overlay, and getItemCode and
 * invalidateState read the flag. Rows come from setItems or setItem; until one of them runs,
 * setItem(code) returns false and getItemCode returns "". A click on the placeholder calls
 * openSpinner, which resets the state and runs onOpenSpinner. The CustomSpinner's onItemClick
 * callback hides the placeholder, and the selection listener records lastSelectedItem.
 */
package com.talronor.clm.mobile.bp.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpView
import com.talronor.clm.mobile.bp.util.CustomSpinner
import com.talronor.clm.mobile.bp.util.ViewState
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class BpSectionSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), BpView {

    /**
     * getAttr sets this to EMPTY during init, so state can be read at any time after construction;
     * after that only setState replaces it.
     */
    private lateinit var actualViewState: ViewState

    private val label: TextView
    private val spinner: Spinner
    private var initialLabelText: String? = null
    private var initialText: String? = null
    private val errorLabel: CLMLabel
    private var isRequired: Boolean = false
    /**
     * This is an index into adapter.items, and -1 means no match. getItemCode uses it only while
     * the placeholder is hidden.
     */
    private var lastSelectedItem: Int = -1
    /**
     * A true value means no value is shown: getItemCode returns "" and invalidateState picks EMPTY
     * or ERROR.
     */
    private var isPlaceholderVisible = true
    private var isSpinnerClick: Boolean = false
    private lateinit var adapter: BpSpinnerAdapter
    var stateListener: ((ViewState) -> Unit)? = null
    var focusListener: ((Boolean) -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null
    var onRemoveItemSelected: (() -> Unit)? = null
    /**
     * The default action looks the spinner up as a CustomSpinner and clicks it to open the list.
     * If a caller sets this to null, openSpinner only resets the state.
     */
    var onOpenSpinner: (() -> Unit)? = {
        val spinner = findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner)
        isSpinnerClick = true
        spinner.performClick()
    }

    init {
        // The layout must be inflated first, because every findViewById below reads from it.
        inflate(context, R.layout.view_spinner_omv, this)
        layoutTransition = LayoutTransition()
        // The CHANGING transition animates the size changes as the placeholder, label and error
        // line switch visibility.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        label = findViewById<CLMLabel>(R.id.view_spinner_q8_label)
        spinner = findViewById(R.id.view_spinner_q8_spinner)
        errorLabel = findViewById(R.id.view_spinner_q8_error)
        // This has to run after the view fields are assigned, because initLabel and the listeners
        // use label and spinner.
        getAttr(attrs, defStyle)
    }

    override val state: ViewState
        get() = actualViewState

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BpSpinner, defStyle, 0)
        // A resource id of 0 means the attribute is absent, and then initLabel or initInitialValue
        // leaves its text untouched.
        val labelText =
            typedArray.getResourceId(R.styleable.BpSpinner_spinnerLabelTextRes, 0)
        val initialValueText =
            typedArray.getResourceId(R.styleable.BpSpinner_spinnerInitialValueTextRes, 0)
        isRequired =
            typedArray.getBoolean(R.styleable.BpSpinner_spinnerIsRequired, false)
        initLabel(labelText)
        initInitialValue(initialValueText)
        initListeners()

        actualViewState = ViewState.EMPTY
        spinner.isFocusable = true
        spinner.isFocusableInTouchMode = true
        // The false argument selects row 0 without animation.
        spinner.setSelection(0, false)
        // The TypedArray is recycled only after all values have been read from it.
        typedArray.recycle()
    }

    /**
     * This only removes focusability; clicks on the placeholder still open the list, unlike
     * disable.
     */
    fun setDisableSpinner() {
        spinner.isFocusable = false
        spinner.isFocusableInTouchMode = false
    }

    private fun initLabel(id: Int) {
        if (id != 0) {
            val text = context.getString(id)
            initialLabelText = text
            label.text = text
        }
    }

    private fun initInitialValue(id: Int) {
        if (id != 0) {
            val label = findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text)
            val text = context.getString(id)
            initialText = text
            label.text = text
            // isPlaceholderVisible already starts true, so without an initial text the overlay
            // state is unchanged.
            showPlaceholder()
        }
    }

    private fun initListeners() {
        spinner.setOnFocusChangeListener { _, hasFocus ->
            focusListener?.invoke(hasFocus)
        }
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear).setOnClickListener {
            clear()
        }
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image).setOnClickListener {
            openSpinner()
        }
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).setOnClickListener {
            openSpinner()
        }
    }

    // After clicked X icon
    fun clear() {
        // lastSelectedItem is kept, but isPlaceholderVisible becomes true, so getItemCode returns
        // "". The ViewState is not changed here.
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.GONE
        isSpinnerClick = false
        showPlaceholder()
        onRemoveItemSelected?.invoke()
    }

    fun setItems(items: List<Triple<String, String, Boolean>>) {
        // A chosen code that is still in the new list stays chosen; otherwise the field is reset.
        val keptCode = if (::adapter.isInitialized && !isPlaceholderVisible) adapter.items.getOrNull(lastSelectedItem)?.first else null
        adapter = BpSpinnerAdapter(context, R.layout.view_spinner_item_omv, items)
        spinner.adapter = adapter
        // Worked example: old rows have codes "", "A" and "B", row 2 is chosen, so keptCode is
        // "B". In new rows with codes "" and "B" it is found at index 1 and reselected. If "B" is
        // absent, or keptCode is null, the result is -1 and the placeholder returns.
        lastSelectedItem = items.indexOfFirst { it.first == keptCode }
        if (lastSelectedItem < 0) showPlaceholder() else spinner.setSelection(lastSelectedItem)
        (spinner as CustomSpinner).onItemClick = {
            hidePlaceholder()
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is ignored because row 0 acts as the placeholder row, which the
                // adapter disables unless firstRowEnabled is set.
                if (position > 0) {
                    onItemSelected?.invoke(position)
                    lastSelectedItem = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * This builds a one-row list and enables row 0, so unlike setItems its listener accepts
     * position 0 as a real choice.
     */
    fun setItem(itemCode: String, itemValue: String, isEnabled: Boolean) {
        val items = listOf(Triple(itemCode, itemValue, isEnabled))
        adapter = BpSpinnerAdapter(context, R.layout.view_spinner_item_omv, items)
        // Without this flag, isEnabled would disable the only row.
        adapter.firstRowEnabled = true
        spinner.adapter = adapter
        (spinner as CustomSpinner).onItemClick = {
            hidePlaceholder()
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onItemSelected?.invoke(position)
                lastSelectedItem = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    fun hideClearButton() {
        val icon = findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear)
        icon.visibility = View.GONE
    }

    fun forceInvalidateState() {
        invalidateState()
    }

    fun setErrorText(error: String) {
        val label = findViewById<CLMLabel>(R.id.view_spinner_q8_error)
        label.text = error
    }

    /**
     * Example: with rows coded "", "A" and "B", lastSelectedItem 2 and the placeholder hidden,
     * this returns "B". With no adapter, or with the placeholder showing, it returns "".
     */
    fun getItemCode(): String {
        return if (::adapter.isInitialized) {
            if (isPlaceholderVisible) "" else adapter.getItemCode(lastSelectedItem)
        } else ""
    }

    private fun setState(state: ViewState) {
        // Every state change passes through here, so the error visuals and stateListener always
        // match actualViewState.
        actualViewState = state
        when (state) {
            ViewState.ERROR -> showError()
            else -> hideError()
        }
        stateListener?.invoke(state)
    }

    fun setItem(itemCode: String): Boolean {
        if (::adapter.isInitialized) {
            val items = adapter.items
            for (i in items.indices) {
                // Codes are compared in lowercase, so "ab" matches "AB". The first matching row
                // wins.
                if (itemCode.lowercase() == items[i].first.lowercase()) {
                    hidePlaceholder()
                    spinner.setSelection(i)
                    lastSelectedItem = i
                    isSpinnerClick = true
                    setState(ViewState.FILLED)
                    return true
                }
            }
        }
        // If there is no adapter or no match, the selection, placeholder and state are left as
        // they were.
        return false
    }

    private fun invalidateState() {
        // FILLED when a value is shown, ERROR when the field is empty and required, otherwise
        // EMPTY.
        setState(if (!isPlaceholderVisible) ViewState.FILLED else if (isRequired) ViewState.ERROR else ViewState.EMPTY)
    }

    fun disable() {
        // Disabling the placeholder root stops it from forwarding clicks to openSpinner.
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).isEnabled = false
        spinner.isEnabled = false
        spinner.isFocusable = false
        onFocusChangeListener = null
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear).visibility = View.GONE
        setDisableStyle()
    }

    private fun showPlaceholder() {
        isPlaceholderVisible = true
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).visibility = View.VISIBLE
    }

    private fun hidePlaceholder() {
        isPlaceholderVisible = false
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).visibility = View.GONE
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.VISIBLE
    }

    private fun showError() {
        // The placeholder text is blanked while the error is shown; hideError writes
        // initialLabelText back into it.
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = ""
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.on_surface_red_color
            )
        )
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setStyle(BpLabelStyles.BODY_4_MEDIUM_ON_SURFACE_ERROR)
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).setBackgroundResource(
            R.drawable.background_input_view_input_error
        )
    }

    fun hideError() {
        // This restores the neutral colour, style and background and hides the error line. It does
        // not change actualViewState.
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = initialLabelText
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.on_surface_light_color
            )
        )
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).visibility = View.GONE
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setStyle(BpLabelStyles.BODY_4_MEDIUM_ON_SURFACE_LIGHT)
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).setBackgroundResource(
            R.drawable.background_input_view_input
        )
    }

    fun openSpinner() {
        // The state is reset to EMPTY first, so any error styling is cleared before the list
        // opens.
        setState(ViewState.EMPTY)
        onOpenSpinner?.invoke()
    }

    private fun focusNext() {
        spinner.focusSearch(FOCUS_DOWN)?.requestFocus()
    }

    /**
     * The adapter holds rows as a code, a display text and an enabled flag. The spinner shows the
     * display text, and getItemCode maps a position back to its code.
     */
    class BpSpinnerAdapter(
        private val mContext: Context,
        private val mResource: Int,
        val items: List<Triple<String, String, Boolean>>
    ) : BaseAdapter() {
        private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
        /**
         * Only setItem(code, value, enabled) sets this flag, so its single row can be chosen.
         */
        var firstRowEnabled: Boolean = false

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            // This returns the display text, not the code.
            return items[position].second
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        override fun isEnabled(position: Int): Boolean {
            // Row 0 is disabled, whatever its flag says, unless firstRowEnabled is set, so a
            // placeholder row can never be chosen from the drop-down.
            if (position == 0 && !firstRowEnabled) {
                return false
            }
            // For every other row, the row's own enabled flag decides.
            return items[position].third
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        fun getItemCode(position: Int): String {
            return items[position].first
        }

        private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A fresh view is inflated on each call and convertView is not reused.
            val view = mInflater.inflate(mResource, parent, false)
            view.findViewById<TextView>(R.id.view_spinner_item_q8_text).text = items[position].second
            // Enabled rows are drawn in the dark colour and disabled rows in the light colour, so
            // greyed-out text marks rows that cannot be chosen.
            if (items[position].third) {
                view.findViewById<TextView>(R.id.view_spinner_item_q8_text)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.on_surface_dark_color))
            } else if (!items[position].third) {
                view.findViewById<TextView>(R.id.view_spinner_item_q8_text)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.on_surface_light_color))
            }
            return view
        }
    }

    /**
     * The disabled field keeps the neutral input background on both the placeholder text and the
     * spinner.
     */
    private fun setDisableStyle() {
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).background =
            ContextCompat.getDrawable(context, R.drawable.background_input_view_input)
        spinner.background =
            ContextCompat.getDrawable(context, R.drawable.background_input_view_input)
    }
}
