/*
 * A form text field that wraps an inflated CLMEditText and an icon and tracks a ViewState of
 * EMPTY, FILLED or ERROR. XML attributes set the field's input options and its validation flags
 * during construction. Listeners on the inner editor then recompute or clear the state as text
 * changes and focus moves. Every state change goes through setState, which updates the error
 * display and notifies stateListener. The layout must be inflated before the child views are
 * looked up, and the state must be set once before anything reads it.
 */
package com.talronor.clm.mobile.bp.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpView
import com.talronor.clm.mobile.bp.util.TextChangeWatcher
import com.talronor.clm.mobile.bp.util.ViewState
import com.talronor.clm.mobile.bp.util.ViewState.EMPTY
import com.talronor.clm.mobile.bp.util.ViewState.ERROR
import com.talronor.clm.mobile.bp.util.ViewState.FILLED
import com.talronor.clm.mobile.bp.util.extension.hideKeyboard
import com.talronor.clm.mobile.bp.util.extension.maxLength
import com.talronor.clm.mobile.bp.util.extension.showKeyboard
import com.talronor.clm.mobile.bp.util.extension.value
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

class BpEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), BpView {

    /**
     * This runs before the property initializers below, so the layout is already inflated when
     * findViewById looks up the icon and the inner editor.
     */
    init {
        inflate(context, R.layout.view_edit_text_omv, this)
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    var stateListener: ((ViewState) -> Unit)? = null
    var onTextChange: ((String) -> Unit)? = null
    var onImeClick: (() -> Unit)? = null
    var onIconClick: (() -> Unit)? = null
    var focusListener: ((Boolean) -> Unit)? = null
    var inputValidator: ((String) -> ViewState)? = null
    private var isRequired = false
    var onSelectorClick: (() -> Unit)? = null
    private var error: String = ""
    private var continuousValidation = false
    private var showSelector = false
    private var shouldHideKeyboard = true
    private var setStateAutomatically = false
    lateinit var actualViewState: ViewState
    private val inputIcon: ImageView = findViewById(R.id.view_text_input_omv_input_icon)

    val editText: CLMEditText = findViewById(R.id.view_text_input_omv_input)

    /**
     * This is placed after editText and inputIcon are assigned, so getAttr can configure them.
     */
    init {
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpEditText, defStyle, 0)
        val labelResource = typedArray.getResourceId(R.styleable.BpEditText_labelTextRes, 0)
        val errorResource = typedArray.getResourceId(R.styleable.BpEditText_errorTextRes, 0)
        val inputImageResource = typedArray.getResourceId(R.styleable.BpEditText_inputImageRes, 0)
        // When an attribute is absent, the defaults are the Done IME action, plain text input and
        // one minimum line.
        val imeOptions = typedArray.getInt(R.styleable.BpEditText_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        val inputType = typedArray.getInt(R.styleable.BpEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
        val minLines = typedArray.getInt(R.styleable.BpEditText_android_minLines, 1)
        isRequired = typedArray.getBoolean(R.styleable.BpEditText_inputTextRequired, false)
        continuousValidation = typedArray.getBoolean(R.styleable.BpEditText_continuousValidation, false)
        setStateAutomatically = typedArray.getBoolean(R.styleable.BpEditText_setStateAutomatically, false)
        showSelector = typedArray.getBoolean(R.styleable.BpEditText_showSelector, false)
        editText.editInputText.imeOptions = imeOptions
        editText.editInputText.inputType = inputType
        editText.editInputText.minLines = minLines

        initInputId()
        initLabel(labelResource)
        initError(errorResource)
        initInputIcon(inputImageResource)
        initListeners()
        // This first setState assigns the lateinit actualViewState; state or the focus listener
        // would throw if they read it before this.
        setState(ViewState.EMPTY)

        typedArray.recycle()
    }

    private fun initInputId() {
        // Adds this view's own id, which View reads from android:id during construction, to the
        // inner editor's id. A view with no id has View.NO_ID, which is -1, so the inner id drops
        // by one.
        editText.id += this.id
    }

    private fun initLabel(resource: Int) {
        if (resource != 0) {
            editText.hint = context.getString(resource)
        }
    }

    private fun initError(resource: Int) {
        if (resource != 0) {
            error = context.getString(resource)
        }
    }

    private fun initInputIcon(resource: Int) {
        // A resource of 0 leaves the icon with no image, but the icon is still made visible.
        inputIcon.setImageResource(resource)
        inputIcon.visibility = View.VISIBLE
    }

    private fun initListeners() {
        editText.editInputText.setOnEditorActionListener { v, actionId, event ->
            shouldHideKeyboard = false
            onImeClick?.invoke()
            false
        }
        editText.editInputText.addTextChangedListener(TextChangeWatcher {
            // With continuous validation, every edit recomputes the state. Otherwise an edit only
            // turns ERROR back into EMPTY, even when text is present, and the full check waits for
            // a focus-loss or forced check.
            if (continuousValidation) {
                invalidateState(it)
            } else if (state == ERROR) {
                setState(EMPTY)
            }
            onTextChange?.invoke(it)
        })
        editText.editInputText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (setStateAutomatically) invalidateState(editText.editInputText.value())
                if (shouldHideKeyboard) editText.editInputText.hideKeyboard() else shouldHideKeyboard = true
            } else {
                if (actualViewState == ERROR)
                    setState(EMPTY)
                editText.editInputText.showKeyboard()
            }
            focusListener?.invoke(hasFocus)

            // The icon click listener is attached on each focus change, so icon clicks reach
            // onIconClick only after the editor has gained or lost focus at least once.
            inputIcon.setOnClickListener {onIconClick?.invoke()}
        }
    }

    override val state: ViewState
        get() = actualViewState

    fun getInputValue(): String = editText.editInputText.value()

    fun setValue(value: String?, setStateToo: Boolean = true) {
        // Null and empty text both become "". setText also notifies the TextChangeWatcher, so
        // onTextChange and any continuous validation run before the check here.
        val toInsert = if (value.isNullOrEmpty()) "" else value
        editText.editInputText.setText(toInsert)
        if (setStateToo) invalidateState(toInsert)
    }

    fun forceInvalidateState() {
        // In a forced check, a required empty field becomes ERROR even without a validator, and a
        // validator runs even when automatic state is off.
        invalidateState(editText.editInputText.value(), forceValidation = true, invalidateErrorOnRequired = true)
    }
    fun forceInvalidateStateWithTrimming() {
        // Validates the trimmed text but leaves the field's content unchanged, so "  " in a
        // required field with no validator gives ERROR.
        invalidateState(editText.editInputText.value().trim(), forceValidation = true, invalidateErrorOnRequired = true)
    }

    fun enable() {
        editText.isEnabled = true
        editText.isFocusable = true
        editText.editInputText.isFocusable = true
        editText.editInputText.isFocusableInTouchMode = true
        editText.editInputText.isClickable = true
    }
    fun disable(){
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isClickable = false
        editText.editInputText.isFocusable = false
        editText.editInputText.isFocusableInTouchMode = false
        editText.editInputText.isClickable = false
    }

    fun setState(state: ViewState) {
        // Stores the state, switches the error display and notifies the listener, even when the
        // state has not changed.
        actualViewState = state
        when (state) {
            ERROR -> showError()
            else -> hideError()
        }
        stateListener?.invoke(state)
    }

    // A forced check uses the validator unless continuous validation already does;
    // without automatic state or a validator only emptiness and the required flag count.
    private fun invalidateState(inputText: String, invalidateErrorOnRequired: Boolean = false, forceValidation: Boolean = false) {
        setState(
            when {
                // For example, with no validator, a required field holding "" gives ERROR only in
                // the forced calls and EMPTY otherwise, and "abc" gives FILLED. With continuous
                // validation on, a forced call falls to the last branch, which also runs the
                // validator.
                forceValidation && !continuousValidation && inputValidator != null -> inputValidator!!.invoke(inputText)
                ((!setStateAutomatically && !continuousValidation) || inputValidator == null) ->
                    when {
                        inputText.isNotEmpty() -> FILLED
                        isRequired && invalidateErrorOnRequired -> ERROR
                        else -> EMPTY
                    }
                else -> inputValidator!!.invoke(inputText)
            }
        )
    }

    private fun showError() {

    }

    private fun hideError() {
        editText.error = null
    }

    fun setInputIcon(drawable: Drawable) {
        inputIcon.setImageDrawable(drawable)
        // Halves the icon's drawn size; the scale stays in effect for later images.
        inputIcon.scaleX = .5f
        inputIcon.scaleY = .5f
    }

    fun setMaxLength(max: Int) {
        editText.editInputText.maxLength(max)
    }

}
