/*
 * Binds the offer repository as a Kodein singleton that combines local storage, the Retrofit offer
 * service, the token store and a thread executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.BpOfferRepository
import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

internal fun Kodein.Builder.bindBpOfferRepository() {
	// One instance is created on the first retrieval and then shared. A separate factory binding,
	// keyed by a Context argument, exists for the same type.
	bind<BpOffersContract.BpOfferRepository>() with singleton {
		val executor = instance<ThreadExecutor>()
		val localRepository = instance<Architecture.LocalRepository>()
		val restRepository = instance<BpRestOfferRepository>()
		val tokenRepository = instance<Architecture.TokenRepository>()
		// Arguments are positional: the executor is resolved first but passed last.
		BpOfferRepository(
				localRepository,
				restRepository,
				tokenRepository,
				executor
		)
	}
}
