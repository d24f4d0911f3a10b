package com.talronor.clm.mobileapp.core.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The activity-scoped view model of the given class: fragments of one activity share it, and it
 * survives configuration changes.
 */
fun <T : ViewModel> viewModelOf(activity: FragmentActivity, viewModelClass: Class<T>): T =
    ViewModelProviders.of(activity).get(viewModelClass)
