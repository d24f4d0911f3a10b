package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

// -> BpMoreMenu
internal object BpMoreMenuFactory: (NoArgBindingKodein) -> BpMoreContract.BpMoreMenu {

	// dependency : NoArgBindingKodein
	// impl : NoArgBindingKodein.() -> BpMoreMenu
	override fun invoke(builderKodein: NoArgBindingKodein): BpMoreContract.BpMoreMenu {
		// The bound router must implement BpMoreMenu, otherwise the cast throws at resolution.
		val kodein: NoArgBindingKodein = builderKodein
		// the bound router also serves as the menu
		return kodein.kodein.Instance(BpMoreMenuRouterRef(), null) as BpMoreContract.BpMoreMenu
	}
}
