/*
 * A custom checkbox view that inflates a layout holding a toggle view, a label, a description and
 * an error label. Construction reads XML attributes for the texts, a label style, a required flag,
 * the initial checked state and auto-toggling, then wires the click handler. The checked state is
 * kept both as a boolean and as a ViewState; check() and uncheck() keep them in step and swap the
 * toggle's background drawable. A form calls invalidateState() to turn an empty required box into
 * ERROR, and setError() to show a message, which the next click hides.
 */
package com.talronor.clm.mobile.bp.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpView
import com.talronor.clm.mobile.bp.util.ViewState
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class BpCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), BpView {

    /**
     * Resolves the numeric style key read from XML into a label style; fetched from the context's
     * injector at construction.
     */
    private val styleContainer: CLMStyleContainer<CLMLabel.Style> = injector(context).kodein.instance()

    /**
     * Called after every click on the toggle view, with the checked state after any auto-toggle.
     */
    var clickListener: ((View, Boolean) -> Unit)? = null

    val checkBox: View
    val label: CLMLabel
    val description: CLMLabel
    private val errorLabel: CLMLabel

    /**
     * Becomes ERROR only through invalidateState(); check() and uncheck() overwrite it with FILLED
     * or EMPTY.
     */
    private var actualViewState = ViewState.EMPTY
    private var isCheckedByDefault = false

    private var isRequire = false
    private var isCheck = false
    /**
     * When false, clicks leave the state alone and only outside calls to check() or uncheck()
     * change it, though clickListener still fires.
     */
    private var autoCheck = true
    private var labelStyle: CLMLabel.Style? = null

    override val state: ViewState
        get() = actualViewState

    init {
        View.inflate(context, R.layout.view_checkbox_omv, this)
        // CHANGING animates size changes of this container's children, such as the error label
        // appearing or going away.
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        checkBox = findViewById(R.id.view_checkbox_omv_checkbox)
        label = findViewById(R.id.view_checkbox_omv_label)
        description = findViewById(R.id.view_checkbox_omv_description)
        errorLabel = findViewById(R.id.view_checkbox_omv_error)

        // Must run after the findViewById calls, since the init helpers write to those views.
        this.getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpCheckbox, defStyle, 0)
        // The lookups yield 0 when an attribute is absent, which initLabels treats as no text.
        val labelStringRes = typedArray.getResourceId(R.styleable.BpCheckbox_checkboxLabelTextRes, 0)
        val descriptionStringRes =
            typedArray.getResourceId(R.styleable.BpCheckbox_checkboxDescriptionTextRes, 0)
        isRequire = typedArray.getBoolean(R.styleable.BpCheckbox_checkboxIsRequire, false)
        isCheckedByDefault = typedArray.getBoolean(R.styleable.BpCheckbox_checkboxChecked, false)
        autoCheck = typedArray.getBoolean(R.styleable.BpCheckbox_checkboxAutoCheck, true)
        // The hasValue check keeps labelStyle null when unset, so the label keeps the layout's own
        // style.
        if (typedArray.hasValue(R.styleable.BpCheckbox_checkboxLabelStyle)) {
            labelStyle = typedArray.getResourceId(R.styleable.BpCheckbox_checkboxLabelStyle, 0).run {
                styleContainer.fromKey(this)
            }
        }
        initLabels(labelStringRes, descriptionStringRes)
        initLabelStyle(labelStyle)
        initChecked(isCheckedByDefault)
        initListeners()
        typedArray.recycle()
    }

    private fun initLabels(labelRes: Int, descriptionRes: Int) {
        if (labelRes != 0) {
            label.text = context.getString(labelRes)
            label.visibility = View.VISIBLE
        }
        if (descriptionRes != 0) {
            description.text = context.getString(descriptionRes)
            description.visibility = View.VISIBLE
        }
    }

    private fun initLabelStyle(style: CLMLabel.Style?) {
        style?.let {
            label.setStyle(it)
        }
    }

    /**
     * An empty descriptionString leaves both visibilities untouched; for example, ("", " ") hides
     * both views, because the blank label and blank description each lead to GONE.
     */
    fun initLabels(labelString: String = "", descriptionString: String = "") {
        if (labelString != "") {
            label.text = labelString
            label.visibility = View.VISIBLE
        }
        if (descriptionString != "") {
            if (labelString.isBlank()) {
                label.visibility = View.GONE
            }
            if (descriptionString.isBlank()) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
                description.text = descriptionString
            }
        }
    }

    private fun initChecked(isCheckedByDefault: Boolean) {
        if (isCheckedByDefault) {
            check()
        }
    }

    private fun initListeners() {
        checkBox.setOnClickListener { v ->
            if (autoCheck) {
                if (isCheck) {
                    uncheck()
                } else {
                    check()
                }
            }
            // isCheck is read after the toggle, so the listener receives the new state; with
            // autoCheck off it receives the unchanged one.
            clickListener?.invoke(v, isCheck)
            // The error background stays until check() or uncheck() replaces it, so with autoCheck
            // off it remains after the message hides.
            errorLabel.visibility = View.GONE
        }
    }

    /**
     * An ERROR state counts as unchecked here.
     */
    fun isChecked() = actualViewState == ViewState.FILLED

    fun invalidateState() {
        // Only changes the state value; nothing visible changes, so a caller pairs it with
        // setError() to show the problem.
        if (isRequire && actualViewState == ViewState.EMPTY) {
            setState(ViewState.ERROR)
        }
    }

    private fun setState(state: ViewState) {
        actualViewState = state
    }

    fun check() {
        isCheck = true
        setState(ViewState.FILLED)
        setCheckedStyle()
    }

    fun uncheck() {
        isCheck = false
        setState(ViewState.EMPTY)
        setStyle()
    }

    fun getDescriptionView() = description

    /**
     * Leaves the ViewState as it is and only changes the label and background.
     */
    fun setError(error: String) {
        errorLabel.text = error
        errorLabel.visibility = View.VISIBLE
        setErrorStyle()
    }

    private fun setStyle() {
        checkBox.background =
            ContextCompat.getDrawable(context, R.drawable.background_checkbox_omv)
    }

    private fun setCheckedStyle() {
        checkBox.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_checkbox_omv_checked
        )
    }

    private fun setErrorStyle() {
        checkBox.background =
            ContextCompat.getDrawable(context, R.drawable.background_checkbox_omv_error)
    }
}
