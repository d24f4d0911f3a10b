/*
 * Supplies a BpMoreViewModel for a given fragment by passing the fragment's host activity to
 * viewModelOf. The container argument is not used.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.more.presentation.BpMoreViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

// -> BpMoreViewModel
internal object BpMoreViewModelFactory: (BindingKodein, Fragment) -> BpMoreViewModel {

	// dependency : BindingKodein
	// impl : BindingKodein.(Fragment) -> BpMoreViewModel
	override fun invoke(builderKodein: BindingKodein, fragment: Fragment): BpMoreViewModel {
		// requireActivity throws IllegalStateException when the fragment is not attached, so this
		// must only be resolved after the fragment has been attached.
		return fragment.requireActivity()
			.viewModelOf(BpMoreViewModel::class.java)
	}
}
