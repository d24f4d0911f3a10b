/*
 * Binds the core menu repository as a Kodein singleton that is created once, on the first request.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.menu.MenuRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

internal fun Kodein.Builder.bindMenuRepository() {
	bind<MenuContract.MenuRepository>() with singleton {
		// Each argument is resolved by the type of MenuRepository's matching constructor
		// parameter, so each of those types needs its own binding.
		MenuRepository(instance(), instance(), instance())
	}
}
