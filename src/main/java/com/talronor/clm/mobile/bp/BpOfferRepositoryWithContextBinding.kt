/*
 * Binds the offer repository as a Kodein factory that takes an Android Context, so each call
 * builds a new repository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.BpOffersContract
import android.content.Context
import com.talronor.clm.mobile.bp.offers.data.BpOfferRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal fun Kodein.Builder.bindBpOfferRepositoryWithContext() {
	// The local and token repositories are resolved with the given context. The REST service and
	// the executor come from context-free bindings, chosen by the constructor's parameter types.
	bind<BpOffersContract.BpOfferRepository>() with factory { context: Context ->
		BpOfferRepository(
				with(context).instance<Architecture.LocalRepository>(),
				instance(),
				with(context).instance<Architecture.TokenRepository>(),
				instance()
		)
	}

}
