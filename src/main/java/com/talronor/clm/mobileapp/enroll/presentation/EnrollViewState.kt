/*
 * Immutable snapshot of the enroll screen; the view model replaces it with copies.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData

/**
 * Attributes and record lists default to empty; the flags and errorMessage have no defaults, so
 * getDefaultViewState sets them all.
 */
data class EnrollViewState (
    val attributes: List<Attribute> = ArrayList(),
    val haveAttributes: Boolean,
    val enrollmentRecordData: List<Pair<View, List<EnrollRecordData>>> = ArrayList(),
    val renderProgress: Boolean,
    val enrollCompleted: Boolean,
    val enrollError: Boolean,
    val errorMessage: String,
    override val stateNetwork: String? = null,
    override val stateSync: String? = null
) : BaseViewModel.ApplicationViewState
