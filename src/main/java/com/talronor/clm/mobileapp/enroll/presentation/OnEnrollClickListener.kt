/*
 * Click callbacks from the enroll screen; onViewClicked may be called without a list.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData

interface OnEnrollClickListener {
    fun onNextClicked()
    fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>? = null)
    fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>)
}
