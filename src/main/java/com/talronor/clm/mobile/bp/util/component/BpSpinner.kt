/*
 * Wraps an Android Spinner in a labelled form field with a placeholder overlay, a clear button and
 * an error line, and reports its fill state to a listener. Items are (code, display text) pairs
 * held by BpSpinnerAdapter, whose row 0 is drawn light and cannot be picked. Whether a value
 * counts as chosen is tracked by isPlaceholderVisible, not by the spinner's selection: picking a
 * row hides the overlay, and clear() shows it again. invalidateState() turns that flag and
 * isRequired into FILLED, ERROR or EMPTY, and setState() applies the matching styling before
 * calling stateListener.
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

class BpSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BpView {

    private val label: TextView
    val spinner: Spinner
    private val errorLabel: com.talronor.clm.mobileapp.core.util.components.CLMLabel

    /**
     * Kept so hideError() can write the label text back into the placeholder; null when no label
     * attribute is given.
     */
    private var initialLabelText: String? = null
    private var initialText: String? = null
    /**
     * Read from spinnerIsRequired; decides whether an empty field becomes ERROR or EMPTY in
     * invalidateState().
     */
    private var isRequired: Boolean = false
    private lateinit var actualViewState: ViewState

    /**
     * Created by setItems() or the two-argument setItem(); getItemCode(), setItem(code) and
     * setItems() check isInitialized before reading it.
     */
    private lateinit var adapter: BpSpinnerAdapter

    var stateListener: ((viewState: ViewState) -> Unit)? = null
    var focusListener: ((hasFocus: Boolean) -> Unit)? = null
    var onRemoveItemSelected: (() -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Set true by the default onOpenSpinner and by setItem(code), and set false by clear().
     */
    private var isSpinnerClick = false

    /**
     * Index into adapter.items of the last chosen row; -1 means no row.
     */
    private var lastSelectedItem = -1

    override val state: ViewState
        get() = actualViewState

    /**
     * True while the overlay covers the spinner, meaning no value is chosen; it starts true even
     * without a placeholder text resource.
     */
    private var isPlaceholderVisible: Boolean = true

    /**
     * Default open action: clicks the spinner view, which opens its drop-down. Callers may replace
     * or null this lambda, and openSpinner() runs whatever is set.
     */
    var onOpenSpinner: (() -> Unit)? = {
        val spinner = findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner)
        isSpinnerClick = true
        spinner.performClick()
    }

    init {
        // Inflates the layout into this view; the findViewById calls below depend on it.
        inflate(context, R.layout.view_spinner_omv, this)

        // Make layout changes animated.
        val transition = LayoutTransition()
        // CHANGING animates the resizing when the overlay, label or error line is shown or hidden.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition

        label = findViewById(R.id.view_spinner_q8_label)
        spinner = findViewById(R.id.view_spinner_q8_spinner)
        errorLabel = findViewById(R.id.view_spinner_q8_error)

        // Runs after the views are looked up, because initLabel() and the listeners write to them.
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        // A missing attribute yields resource id 0, which initLabel() and initInitialValue() skip.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpSpinner, defStyle, 0)

        val labelTextResId = typedArray.getResourceId(R.styleable.BpSpinner_spinnerLabelTextRes, 0)
        val initialTextResId =
            typedArray.getResourceId(R.styleable.BpSpinner_spinnerInitialValueTextRes, 0)
        isRequired = typedArray.getBoolean(R.styleable.BpSpinner_spinnerIsRequired, false)

        initLabel(labelTextResId)
        initInitialValue(initialTextResId)
        initListeners()

        // Starts EMPTY whatever isRequired says; ERROR appears only once invalidateState() runs.
        actualViewState = ViewState.EMPTY

        spinner.isFocusable = true
        spinner.isFocusableInTouchMode = true
        spinner.setSelection(0, false)

        typedArray.recycle()
    }

    /**
     * Only removes focusability; the spinner stays enabled, unlike after disable().
     */
    fun setDisableSpinner() {
        spinner.isFocusable = false
        spinner.isFocusableInTouchMode = false
    }

    private fun initLabel(textRes: Int) {
        if (textRes != 0) {
            initialLabelText = context.getString(textRes)
            label.text = initialLabelText
        }
    }

    private fun initInitialValue(textRes: Int) {
        if (textRes != 0) {
            val placeholder = findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text)
            initialText = context.getString(textRes)
            placeholder.text = initialText
            showPlaceholder()
        }
    }

    private fun initListeners() {
        // Forwards focus changes of the inner spinner, not of this layout, to focusListener.
        spinner.setOnFocusChangeListener { _, hasFocus ->
            focusListener?.invoke(hasFocus)
        }

        val imageClear = findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear)
        imageClear.setOnClickListener {
            clear()
        }

        val imageOpen = findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image)
        imageOpen.setOnClickListener {
            openSpinner()
        }

        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).setOnClickListener {
            openSpinner()
        }

    }

    /**
     * Hides the floating label and shows the overlay, so getItemCode() returns an empty string.
     * The spinner selection and lastSelectedItem stay as they were, and the state is not
     * recomputed here.
     */
    fun clear() {
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.GONE
        isSpinnerClick = false

        showPlaceholder()
        onRemoveItemSelected?.invoke()
    }

    fun setItems(items: List<Pair<String, String>>) {
        // A chosen code that is still in the new list stays chosen; otherwise the field is reset.
        val keptCode = if (this::adapter.isInitialized && !isPlaceholderVisible) adapter.items.getOrNull(lastSelectedItem)?.first else null
        adapter = BpSpinnerAdapter(context, R.layout.view_spinner_item_omv, items)
        spinner.adapter = adapter
        // Example: old list [("","Choose"), ("A","Apple"), ("B","Banana")] with row 2 chosen keeps
        // code B; in the new list [("","Choose"), ("B","Banana")] indexOfFirst gives 1 and row 1
        // is selected. A null or absent code gives -1 and the placeholder is shown.
        lastSelectedItem = items.indexOfFirst { it.first == keptCode }
        if (lastSelectedItem < 0) showPlaceholder() else spinner.setSelection(lastSelectedItem)

        (spinner as CustomSpinner).onItemClick = {
            hidePlaceholder()
        }

        // Only positions above 0 are reported and remembered, so the spinner's own selection of
        // row 0 does not count as a choice.
        spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    this@BpSpinner.onItemSelected?.invoke(position)
                    this@BpSpinner.lastSelectedItem = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Not used
            }

        }
    }

    /**
     * Replaces the list with a single (code, value) row. Unlike setItems(), its listener reports
     * and stores every position, including 0, and the placeholder is left as it is.
     */
    fun setItem(itemCode: String, itemValue: String) {
        adapter = BpSpinnerAdapter(context, R.layout.view_spinner_item_omv, listOf(Pair(itemCode, itemValue)))
        spinner.adapter = adapter

        (spinner as CustomSpinner).onItemClick = {
            hidePlaceholder()
        }

        spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onItemSelected?.invoke(position)
                this@BpSpinner.lastSelectedItem = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Not used
            }

        }
    }

    fun hideClearButton() {
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear).visibility = View.GONE
    }

    fun forceInvalidateState() {
        invalidateState()
    }

    fun setErrorText(error: String) {
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).text = error
    }

    /**
     * Returns an empty string when no adapter exists yet or the placeholder is showing; otherwise
     * the code of the row at lastSelectedItem.
     */
    fun getItemCode(): String {
        return if (this::adapter.isInitialized) {
            if(isPlaceholderVisible) {
                ""
            } else {
                adapter.getItemCode(lastSelectedItem)
            }
        } else {
            ""
        }
    }

    /**
     * Styling is applied before stateListener runs, so listeners see the field already drawn in
     * the new state.
     */
    private fun setState(viewState: ViewState) {
        actualViewState = viewState

        when (viewState) {
            ViewState.ERROR -> {
                showError()
            }
            else -> {
                hideError()
            }
        }

        this@BpSpinner.stateListener?.invoke(viewState)
    }

    /**
     * Matches codes case-insensitively and selects the first match, marking the field FILLED
     * directly. With the list [("","Choose"), ("A","Apple"), ("B","Banana")], "b" selects index 2.
     * Returns false and changes nothing when no adapter is set or no code matches.
     */
    fun setItem(itemCode: String): Boolean {
        if(this::adapter.isInitialized) {
            val items = adapter.items
            for (index in items.indices) {
                if (itemCode.lowercase() == items[index].first.lowercase()) {
                    hidePlaceholder()
                    spinner.setSelection(index)
                    lastSelectedItem = index
                    isSpinnerClick = true
                    setState(ViewState.FILLED)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Example: a required field with the overlay showing becomes ERROR, the same field not
     * required becomes EMPTY, and any field with a chosen row becomes FILLED.
     */
    private fun invalidateState() {
        val newState: ViewState = if (!isPlaceholderVisible) {
            ViewState.FILLED
        } else {
            if (isRequired) ViewState.ERROR else ViewState.EMPTY
        }

        setState(newState)
    }

    /**
     * The listener cleared here belongs to this layout; the spinner's own listener that feeds
     * focusListener stays set.
     */
    fun disable() {
        val root = findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root)
        root.isEnabled = false
        spinner.isEnabled = false
        spinner.isFocusable = false
        this.onFocusChangeListener = null

        val imageOpen = findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image)
        imageOpen.visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear).visibility =
            View.GONE

        setDisableStyle()
    }

    /**
     * Only the overlay is shown; clear() and hidePlaceholder() set the floating label's
     * visibility.
     */
    private fun showPlaceholder() {
        isPlaceholderVisible = true
        val root = findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root)
        root.visibility = View.VISIBLE
    }

    /**
     * Hiding the overlay also reveals the floating label above the chosen value.
     */
    private fun hidePlaceholder() {
        isPlaceholderVisible = false
        val root = findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root)
        root.visibility = View.GONE

        val spinner = findViewById<CLMLabel>(R.id.view_spinner_q8_label)
        spinner.visibility = View.VISIBLE
    }

    /**
     * Empties the placeholder text and draws the label and overlay in error colors; setErrorText()
     * supplies the message.
     */
    private fun showError() {
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = ""

        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).visibility = View.VISIBLE

        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setTextColor(
            ContextCompat.getColor(context, R.color.on_surface_red_color)
        )
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setStyle(BpLabelStyles.BODY_4_MEDIUM_ON_SURFACE_ERROR)

        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root)
            .setBackgroundResource(R.drawable.background_input_view_input_error)
    }

    /**
     * Public, and leaves the stored state unchanged. It writes initialLabelText, the label's text,
     * into the placeholder text.
     */
    fun hideError() {
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = initialLabelText

        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setTextColor(
            ContextCompat.getColor(context, R.color.on_surface_light_color)
        )
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).visibility = View.GONE
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setStyle(BpLabelStyles.BODY_4_MEDIUM_ON_SURFACE_LIGHT)

        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root)
            .setBackgroundResource(R.drawable.background_input_view_input)
    }

    /**
     * Resets to EMPTY first, which removes error styling, then runs onOpenSpinner; if that lambda
     * is null, nothing opens.
     */
    fun openSpinner() {
        setState(ViewState.EMPTY)
        onOpenSpinner?.invoke()
    }

    /**
     * Moves focus to the nearest focusable view below the spinner, if there is one.
     */
    private fun focusNext() {
        val next: View? = spinner.focusSearch(View.FOCUS_DOWN)
        next?.requestFocus()
    }

    class BpSpinnerAdapter(
        private val mContext: Context,
        private val mResource: Int,
        objects: List<Pair<String, String>>
    ) : BaseAdapter() {

        val items = objects
        override fun getItemId(position: Int) = position.toLong()

        /**
         * Returns the display text, not the code.
         */
        override fun getItem(position: Int): Any = items[position].second

        override fun getCount() = items.size

        private val mInflater = LayoutInflater.from(mContext)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        /**
         * Throws for a position outside the list, including -1.
         */
        fun getItemCode(position: Int): String {
            return items[position].first
        }

        /**
         * Row 0 cannot be picked from the drop-down.
         */
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }

        /**
         * Inflates a fresh row on every call, without reusing convertView, for both the closed
         * spinner and the drop-down. Row 0 gets the light text color and every other row the dark
         * one.
         */
        private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = mInflater.inflate(mResource, parent, false)
            val text = view.findViewById<TextView>(R.id.view_spinner_item_q8_text)
            text.text = items[position].second
            if (position != 0) {
                view.findViewById<TextView>(R.id.view_spinner_item_q8_text).setTextColor(
                    ContextCompat.getColor(mContext, R.color.on_surface_dark_color)
                )
            } else {
                view.findViewById<TextView>(R.id.view_spinner_item_q8_text).setTextColor(
                    ContextCompat.getColor(mContext, R.color.on_surface_light_color)
                )
            }
            return view
        }
    }

    /**
     * Puts the standard input background on the placeholder text and on the spinner.
     */
    private fun setDisableStyle() {
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).background =
            ContextCompat.getDrawable(context, R.drawable.background_input_view_input)
        spinner.background = ContextCompat.getDrawable(context, R.drawable.background_input_view_input)
    }
}
