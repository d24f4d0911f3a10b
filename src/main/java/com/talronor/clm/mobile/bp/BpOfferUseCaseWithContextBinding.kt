/*
 * Builds the offer use case from a Context passed as the binding's argument.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.domain.BpOfferUseCase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpOfferUseCaseWithContextBinding : (BindingKodein, Context) -> BpOfferUseCase {

	override fun invoke(kodein: BindingKodein, context: Context) = with(kodein) {
		// The error handler, repository, network state and synchronization use case are resolved
		// with this context. The scheduler applier, interval and predicate factory use the plain
		// lookup.
		BpOfferUseCase(
			errorHandler = with(context).instance(),
			repository = with(context).instance<BpOffersContract.BpOfferRepository>(),
			schedulerApplier = instance(),
			internetNetworkState = with(context).instance(),
			synchronizationUseCase = with(context).instance(),
			synchronizationInterval = instance(),
			predicateFactory = instance()
		)
	}
}
