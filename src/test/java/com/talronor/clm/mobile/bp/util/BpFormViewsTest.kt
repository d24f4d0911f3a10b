/*
 * Robolectric tests that drive the bp form widgets through their setters and simulated clicks, and
 * check the ViewState each one reports. Each test builds fresh views on the activity supplied by
 * BpUtilTestApp, so no state carries over between tests. The required flag is given at
 * construction through the attribute set that required() builds. The edit-text test then moves one
 * field through empty, error and filled states, first with setValue and then with a validator.
 */
package com.talronor.clm.mobile.bp.util

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.component.BpEditText
import com.talronor.clm.mobile.bp.util.component.BpRadioGroup
import com.talronor.clm.mobile.bp.util.views.BpPointsView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BpUtilTestApp::class)
class BpFormViewsTest {

    /**
     * Builds an attribute set holding only the given attribute, set to "true". The widgets receive
     * it at construction, and the tests show it makes an empty or unchecked widget report ERROR
     * when checked.
     */
    private fun required(attr: Int) = Robolectric.buildAttributeSet().addAttribute(attr, "true").build()

    @Test
    fun editTextStates() {
        // Collects every state passed to the listener, so the last notification can be checked at
        // the end.
        val states = mutableListOf<ViewState>()
        val input = BpEditText(BpUtilTestApp.activity(), required(R.attr.inputTextRequired))
        input.stateListener = { states.add(it) }
        // A new required field starts EMPTY, not ERROR, because no check has run yet.
        assertEquals(ViewState.EMPTY, input.state)

        // A required empty field is an error only on a forced check.
        input.forceInvalidateState()
        assertEquals(ViewState.ERROR, input.state)
        input.setValue("ana")
        assertEquals(ViewState.FILLED, input.state)
        assertEquals("ana", input.getInputValue())
        // setValue(null) returns the field to EMPTY, not ERROR, because no forced check runs.
        input.setValue(null)
        assertEquals(ViewState.EMPTY, input.state)

        // A validator decides on a forced check.
        input.inputValidator = { if (it.contains("@")) ViewState.FILLED else ViewState.ERROR }
        // With setStateToo = false the text is stored but the state is not recomputed. The forced
        // check then runs the validator on "ana", which has no "@", so the result is ERROR.
        input.setValue("ana", setStateToo = false)
        input.forceInvalidateState()
        assertEquals(ViewState.ERROR, input.state)
        // Without continuous validation, an edit clears a shown error.
        input.editText.editInputText.setText("ana@")
        assertEquals(ViewState.EMPTY, input.state)
        assertEquals(ViewState.EMPTY, states.last())
    }

    @Test
    fun checkboxRequiredAndChecked() {
        val box = BpCheckbox(BpUtilTestApp.activity(), required(R.attr.checkboxIsRequire))
        var clicked: Boolean? = null
        box.clickListener = { _, checked -> clicked = checked }

        // A plain invalidateState is enough to show ERROR on an unchecked required box, while the
        // edit text needed forceInvalidateState.
        box.invalidateState()
        assertEquals(ViewState.ERROR, box.state)
        assertFalse(box.isChecked())

        // performClick toggles the box and passes the new checked value to clickListener.
        box.checkBox.performClick()
        assertEquals(true, clicked)
        assertTrue(box.isChecked())
        box.invalidateState()
        assertEquals(ViewState.FILLED, box.state)

        // Unchecking sets EMPTY at once, with no invalidateState, while checking needed an
        // explicit invalidateState to reach FILLED.
        box.checkBox.performClick()
        assertEquals(false, clicked)
        assertEquals(ViewState.EMPTY, box.state)
    }

    @Test
    fun radioGroupKeepsOneChoice() {
        val group = BpRadioGroup(BpUtilTestApp.activity())
        // Labels are assigned in order, so index 1 is "b" and index 2 is "c".
        group.initRadioButtons(3, isAsList = true, isDivider = true)
        group.initLabels(arrayOf("a", "b", "c"))
        val picked = mutableListOf<String?>()
        group.setListener { picked.add(it?.getLabel()) }

        // Each click targets the button's own root view. Each click reports the newly picked
        // label, and picking index 2 unchecks index 1.
        group.buttons[1].findViewById<View>(R.id.radio_button_1_root).performClick()
        group.buttons[2].findViewById<View>(R.id.radio_button_1_root).performClick()
        assertEquals(listOf("b", "c"), picked)
        assertFalse(group.buttons[1].isChecked())
        assertEquals("c", group.getCheckedButtonLabel())
        // getCheckedButton returns the zero-based index of the checked button.
        assertEquals(2, group.getCheckedButton())

        // Programmatic selection does not notify.
        group.setCheckedButton(0)
        assertEquals(listOf("b", "c"), picked)
        assertTrue(group.buttons[0].isChecked() && !group.buttons[2].isChecked())
    }

    @Test
    fun pointsPrefixHiddenWhenDisabledAfterShown() {
        val points = BpPointsView(BpUtilTestApp.activity())
        val prefix = points.findViewById<View>(R.id.view_points_prefix)
        // The same price, 1500, is rendered twice with only the prefix flag changed. The second
        // call must hide a prefix that the first call showed.
        points.renderPrice(1500L, isPrefixEnabled = true)
        assertEquals(View.VISIBLE, prefix.visibility)
        points.renderPrice(1500L, isPrefixEnabled = false)
        assertEquals(View.GONE, prefix.visibility)
    }
}
