package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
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

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    val editInputText: EditText
        @JvmName("editInputTextView") get() = inputText

    private val inputText: EditText = EditText(context).apply { id = R.id.clmEditTextInput }

    /**
     * The error shown on the inner EditText; null clears it.
     */
    var error: CharSequence?
        get() = inputText.error
        set(value) {
            inputText.error = value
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
            setStyle(styleContainer.fromKey(array.getResourceId(R.styleable.CLMEditText_clmEditTextStyle, 0)))
        array.getString(R.styleable.CLMEditText_android_hint)?.let { inputText.hint = it }
        array.recycle()
    }

    fun getEditInputText(): EditText = inputText

    fun setStyle(@StringRes styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    fun setStyle(style: Style) {
        inputText.setTextColor(resourcesResolver.resolveColor(style.textColor))
        inputText.setHintTextColor(resourcesResolver.resolveColor(style.hintColor))
        resourcesResolver.setCLMFontOnText(style.font, inputText)
        if (style.isPassword) {
            inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }
}
