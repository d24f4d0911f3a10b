/*
 * Mirrors a switch's checked state into a shared BehaviorSubject and into the enroll record, whose
 * value becomes "T" when checked and "F" otherwise.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.widget.CompoundButton
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import io.reactivex.subjects.BehaviorSubject

/**
 * Switch checked listener2
 *
 * @param isSwitchChecked
 * @param enroll
 */
internal class SwitchCheckedListener2(private val isSwitchChecked: BehaviorSubject<Boolean>, private val enroll: EnrollRecordData) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The subject sees the new state before the record's value changes, for both checked and
        // unchecked.
        isSwitchChecked.onNext(isChecked)
        if(isChecked){
            enroll.value = "T"
        }else{
            enroll.value = "F"
        }
    }
}
