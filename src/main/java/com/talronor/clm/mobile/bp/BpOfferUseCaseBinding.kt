/*
 * Builds the offer use case for Kodein with no argument, so every collaborator comes from the
 * container without a context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.domain.BpOfferUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpOfferUseCaseBinding : (NoArgBindingKodein) -> BpOfferUseCase {

	override fun invoke(kodein: NoArgBindingKodein) = with(kodein) {
		BpOfferUseCase(
			errorHandler = instance(),
			repository = instance<BpOffersContract.BpOfferRepository>(),
			schedulerApplier = instance(),
			internetNetworkState = instance(),
			synchronizationUseCase = instance(),
			synchronizationInterval = instance(),
			predicateFactory = instance()
		)
	}
}
