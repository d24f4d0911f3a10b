package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

/**
 * Text field that wraps an EditText and styles it from a CLM style; validators watch the inner
 * EditText and report through [error].
 */
class CLMEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both come from the Kodein graph at construction, so the view can only be built with a
     * context whose application is BaseApplication.
     */
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    val editInputText: TextInputEditText
        /**
         * The JvmName gives Java the getter editInputTextView, because getEditInputText below
         * already takes that JVM name.
         */
        @JvmName("editInputTextView") get() = inputText

    /**
     * The inner field always has the id clmEditTextInput, so it can be found inside this view with
     * findViewById.
     */
    private val inputText: TextInputEditText = TextInputEditText(context).apply { id = R.id.clmEditTextInput }

    /**
     * The inner edit field (never null; nullable like TextInputLayout's for its callers).
     */
    val editText: EditText?
        get() = inputText

    /**
     * The error shown on the inner EditText; null clears it.
     */
    var error: CharSequence?
        get() = inputText.error
        set(value) {
            inputText.error = value
        }

    var hint: CharSequence?
        get() = inputText.hint
        set(value) {
            inputText.hint = value
        }

    /**
     * Whether a password field offers to show its text; turning it off hides the text again.
     */
    var passwordVisibilityToggleEnabled: Boolean = true
        set(value) {
            field = value
            // Turning the toggle off restores the mask only for a text password variation. Turning
            // it on changes nothing here.
            if (!value && isPasswordInput()) inputText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

    class Style(
        key: Int,
        val font: Int,
        val textColor: Int,
        val hintColor: Int,
        val accentColor: Int,
        val lineColor: Int,
        val isPassword: Boolean = false
    ) : CLMBaseStyle(key)

    init {
        addView(inputText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMEditText, 0, 0)
        if (array.hasValue(R.styleable.CLMEditText_clmEditTextStyle))
            /**
             * A style is applied only when the layout names one, so the 0 default is never looked
             * up.
             */
            setStyle(styleContainer.fromKey(array.getResourceId(R.styleable.CLMEditText_clmEditTextStyle, 0)))
        array.getString(R.styleable.CLMEditText_android_hint)?.let { inputText.hint = it }
        /**
         * The typed array must be recycled after it is read.
         */
        array.recycle()
    }

    fun getEditInputText(): TextInputEditText = inputText

    /**
     * Shows [text] unless the field already holds it, so the cursor stays where the user left it.
     */
    fun renderText(text: CharSequence?) {
        val newText = text ?: ""
        if (inputText.text?.toString() != newText.toString()) inputText.setText(newText)
    }

    fun renderHint(hint: CharSequence?) {
        inputText.hint = hint
    }

    fun setInputType(type: Int) {
        inputText.inputType = type
    }

    fun setMinLine(lines: Int) {
        inputText.minLines = lines
    }

    fun setMaxLine(lines: Int) {
        inputText.maxLines = lines
    }

    /**
     * Marks the field as wrong without a message (the error icon only).
     */
    fun setError() {
        inputText.error = ""
    }

    fun setError(error: String?) {
        inputText.error = error
    }

    /**
     * Calls [action] when the keyboard's action key (done, next, go …) is pressed in the field.
     */
    fun setOnImeClick(action: () -> Unit) {
        inputText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_NULL) {
                action()
                true
            } else false
        }
    }

    /**
     * Calls [listener] with the new text after every change.
     */
    fun setTextListener(listener: (String) -> Unit) {
        // Each call adds one more watcher, and earlier listeners keep being called.
        inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = listener(s?.toString() ?: "")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Only the variation bits are compared. A number password has another variation and does not
     * match.
     */
    private fun isPasswordInput(): Boolean =
        inputText.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD

    /**
     * Style keys are string resource ids looked up in the style container.
     */
    fun setStyle(@StringRes styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    fun setStyle(style: Style) {
        inputText.setTextColor(resourcesResolver.resolveColor(style.textColor))
        inputText.setHintTextColor(resourcesResolver.resolveColor(style.hintColor))
        resourcesResolver.setCLMFontOnText(style.font, inputText)
        if (style.isPassword) {
            // A password style replaces the whole input type. A later setInputType call overrides
            // it, and a non-password style leaves the current type.
            inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }
}
