/*
 * Builds a single-choice group of BpRadioButton rows, either from XML attributes at inflation or
 * from code through initRadioButtons and the public initLabels. Each created button is appended to
 * buttons and gets a checkListener that routes clicks back here, so lastSelectedButton is the
 * state shared by selection, getCheckedButton and the CheckedChangeListener. A click-selection
 * unchecks the previous row and notifies the listener, while setCheckedButton updates the state
 * silently.
 */
package com.talronor.clm.mobile.bp.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.R

class BpRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Holds the buttons in creation order; the indices used by getCheckedButton, setCheckedButton
     * and the label arrays are positions in this list.
     */
    val buttons = mutableListOf<BpRadioButton>()
    private var lastSelectedButton: BpRadioButton? = null
    private var listener: CheckedChangeListener? = null
    private val root: LinearLayout

    fun interface CheckedChangeListener {
        fun onCheckedChanged(radioButton: BpRadioButton?)
    }

    fun setListener(listener: CheckedChangeListener?) {
        this.listener = listener
    }

    init {
        inflate(context, R.layout.view_radio_group_omv, this)
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        root = findViewById(R.id.view_radio_group_q8_root)

        getAttr(attrs, defStyle)
    }

    /**
     * Builds the buttons, their labels and the initial selection only when a non-empty labels
     * array is given; the TypedArray is recycled at the end in both cases.
     */
    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BpRadioGroup, defStyle, 0)

        // Defaults to 0, so the first button starts checked unless the attribute names another
        // index; an out-of-range value leaves nothing checked.
        val checkedItem =
            attributes.getInt(R.styleable.BpRadioGroup_qCheckedButton, 0)
        val labelsArrayResId =
            attributes.getResourceId(R.styleable.BpRadioGroup_labels, 0)

        val itemResId =
            attributes.getResourceId(R.styleable.BpRadioGroup_itemRes, 0)

        val isAsList =
            attributes.getBoolean(R.styleable.BpRadioGroup_asList, false)

        // Without a labels array no buttons are created here
        val numberOfRadioButtons = if (labelsArrayResId != 0) resources.getStringArray(
            attributes.getResourceId(R.styleable.BpRadioGroup_labels, 0)
        )?.size ?: 0 else 0


        if (numberOfRadioButtons > 0) {
            initLayout(isAsList)
            initRadioButtons(
                numberOfRadioButtons,
                isAsList,
                itemResId
            )
            initLabels(labelsArrayResId)
            initCheckedButton(checkedItem)
        }

        attributes.recycle()
    }

    private fun initLayout(isAsList: Boolean) {
        // Only switches to vertical; otherwise the orientation from the inflated layout stays as
        // it is.
        if (isAsList) {
            root.orientation = VERTICAL
        }
    }

    fun initRadioButtons(numberOfRadioButtons: Int, isAsList: Boolean, itemResId: Int = 0, isDivider: Boolean = false, isSurvey: Boolean = false) {
        val root = findViewById<LinearLayout>(R.id.view_radio_group_q8_root)

        initLayout(isAsList)

        // Button ids are 1000 plus the 1-based position, e.g. 1001, 1002 and 1003 for three
        // buttons, counted from 1001 again on each call.
        for (i in 1..numberOfRadioButtons) {
            val button = BpRadioButton(context).apply { id = i + 1000 }

            //First item's separator.
            if (isSurvey && i == 1) {
                val newView = LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_survey_first_item_bp, null)
                root.addView(newView)
            }

            root.addView(button)

            // Divider after each button; the last one gets its own style.
            if (isDivider) {
                // With three buttons, the first two get the regular divider and the third gets the
                // last-item one, survey or plain depending on isSurvey.
                val newDividerView  =
                    if (i != numberOfRadioButtons) {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_q8, null)
                    }
                    else if (isSurvey && i == numberOfRadioButtons) {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_survey_last_item_bp, null)
                    }
                    else {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_last_item_q8, null)
                    }
                root.addView(newDividerView)
            }

            // setAsListItem changes the button's inner root, while itemResId becomes the
            // background of the button view itself.
            if (isAsList) {
                button.setAsListItem()

                if (itemResId != 0) {
                    button.background = ContextCompat.getDrawable(context, itemResId)
                }
            }
            buttons.add(button)
            button.checkListener = { button, isChecked ->
                if (isChecked) {
                    lastSelectedButton?.setUnchecked()
                    lastSelectedButton = button

                    listener?.onCheckedChanged(button)
                } else {
                    // A false state means the clicked row was checked and has just been toggled
                    // off; in survey mode it is checked again when it is the recorded selection,
                    // with no listener call.
                    if (isSurvey) {
                        // The selected survey answer cannot be unchecked by clicking it again
                        buttons.forEach { _ ->
                            (lastSelectedButton?.id == button.id).let {
                                if (it) {
                                    button.setChecked()
                                } else {
                                    button.setUnchecked()
                                }
                            }
                        }
                    } else if (lastSelectedButton == button) {
                        // Clears the selection without notifying: listeners (e.g. the transaction
                        // filter dialog) expect a checked button.
                        lastSelectedButton = null
                    }
                }
            }
        }
    }

    private fun initLabels(labels: Int) {
        val labels = resources.getStringArray(labels)
        // Labels are assigned by position, and only when the array length equals the button count;
        // a mismatch leaves every label unchanged.
        if (labels.size == buttons.size) {
            var i = 0
            buttons.forEach {
                it.setLabel(labels[i])
                i++
            }
        }
    }

    /**
     * Follows the same positional rule for labels built at runtime; it only has an effect after
     * initRadioButtons has filled buttons.
     */
    fun initLabels(labelsArray: Array<String>) {
        if (labelsArray.size == buttons.size) {
            var i = 0
            buttons.forEach {
                it.setLabel(labelsArray[i])
                i++
            }
        }
    }

    /**
     * Applies the XML default selection without notifying the listener.
     */
    private fun initCheckedButton(checkedButton: Int) {
        val max = buttons.size
        if (checkedButton in 0 until max) {
            val button = buttons[checkedButton]
            button.setChecked()
            lastSelectedButton = button
        }
    }

    /**
     * Returns the list position of lastSelectedButton, or null when nothing is selected.
     */
    fun getCheckedButton(): Int? {
        var i = 0
        buttons.forEach {
            if (it == lastSelectedButton) {
                return i
            }
            i++
        }

        return null
    }

    fun getCheckedButtonLabel(): String? {
        return lastSelectedButton?.getLabel()
    }

    /**
     * Out-of-range indices are ignored; otherwise every button is unchecked before the chosen one
     * is checked, and the listener is not called.
     */
    fun setCheckedButton(checkedButton: Int) {
        val max = buttons.size
        if (checkedButton in 0 until max) {
            buttons.forEach {
                it.setUnchecked()
            }

            buttons[checkedButton].setChecked()
            lastSelectedButton = buttons[checkedButton]
        }
    }
}
