/*
 * Factory binding that yields the contact view model for a given fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.contact_form.presentation.BpContactViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The lookup is keyed on the fragment itself, while the badges view model uses the hosting
 * activity.
 */
internal val BpContactViewModelBinding: BindingKodein.(Fragment) -> BpContactViewModel = { fragment -> fragment.viewModelOf(BpContactViewModel::class.java) }
