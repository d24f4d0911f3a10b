/*
 * Shows one selectable row by inflating a layout into this ConstraintLayout and looking up its
 * inner root, label and indicator view once in init. A click on the inner root flips the private
 * checked flag, swaps the indicator background to match, and then reports the new state through
 * checkListener. The public setChecked and setUnchecked change the flag and the background but
 * never call the listener.
 */
package com.talronor.clm.mobile.bp.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class BpRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val root: ConstraintLayout
    private val label: CLMLabel
    private val button: View
    /**
     * Starts unchecked; setCheckedStyle runs only on a false-to-true change, so the first
     * setChecked always swaps the background.
     */
    private var isChecked = false

    var checkListener: ((BpRadioButton, Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.view_radio_button_omv, this)

        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        root = findViewById(R.id.radio_button_1_root)
        label = findViewById(R.id.radio_button_1_label)
        button = findViewById(R.id.radio_button_1_button)

        initListeners()
    }

    private fun initListeners() {
        root.setOnClickListener {
            if (isChecked) {
                setUnchecked()
            } else {
                setChecked()
            }
            // Runs after the toggle, so the listener receives the new state, e.g. false when an
            // already checked row is clicked.
            checkListener?.invoke(this, isChecked)
        }
    }

    fun setLabel(text: String) {
        label.text = text
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    fun getLabel(): String {
        return label.text.toString()
    }

    /**
     * Does nothing when already checked, so repeated calls do not reload the drawable;
     * setUnchecked follows the same rule.
     */
    fun setChecked() {
        if (!isChecked) {
            isChecked = true
            setCheckedStyle()
        }
    }

    fun setUnchecked() {
        if (isChecked) {
            isChecked = false
            setUncheckedStyle()
        }
    }

    /**
     * Applies to the inner root, not to this view: full width, content height, 8dp converted to
     * pixels for the left, top and right margins, and a zero bottom margin.
     */
    fun setAsListItem() {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val margins = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.displayMetrics).toInt()
            setMargins(margins, margins, margins, 0)
        }
        root.layoutParams = params
        root.requestLayout()
    }

    private fun setCheckedStyle() {
        button.background = ContextCompat.getDrawable(context, R.drawable.background_radio_button_checked)
    }

    private fun setUncheckedStyle() {
        button.background = ContextCompat.getDrawable(context, R.drawable.background_radio_button)
    }
}
