/*
 * Keeps the enroll record and a shared BehaviorSubject in step with the spinner's selection. A
 * selection takes the entry at the same position from the record's list values, stores it as the
 * record's value and pushes true. Clearing the selection pushes false.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import io.reactivex.subjects.BehaviorSubject

/**
 * Spinner item selected listener2
 *
 * @param isSpinnerChecked
 * @param enroll
 * @param spinner
 */
internal class SpinnerItemSelectedListener2(private val isSpinnerChecked: BehaviorSubject<Boolean>,
                                           private val enroll: EnrollRecordData, private val spinner: Spinner) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
        isSpinnerChecked.onNext(false)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        enroll.listValues?.apply {
            // A null or empty list stores nothing and emits no true.
            if(isNotEmpty()){
                // The position indexes listValues directly, so the list must follow the spinner's
                // item order; position 2 stores the third entry.
                enroll.value = get(position)
                spinner.setSelection(position)
                isSpinnerChecked.onNext(true)
            }
        }
        // The parent's first child is recolored black on every selection, even when nothing was
        // stored.
        parent?.let { (it.getChildAt(0) as TextView).setTextColor(Color.BLACK) }
    }
}
