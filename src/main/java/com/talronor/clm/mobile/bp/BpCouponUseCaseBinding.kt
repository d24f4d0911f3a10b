/*
 * Tells the Kodein builder how to build the coupon use case. Each request resolves seven
 * dependencies from the container and passes them into BpCouponUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.domain.BpCouponUseCase
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

internal fun Kodein.Builder.bindBpCouponUseCase() {
	// Bound with provider, so every retrieval builds a new BpCouponUseCase instead of sharing one.
	bind<BpCouponContract.BpCouponUseCase>() with provider {
		val handler = instance<Architecture.ErrorHandler>()
		val repository = instance<BpCouponContract.BpCouponRepository>()
		val applier = instance<Architecture.SchedulerApplier>()
		val state = instance<ApplicationContract.ApplicationState>()
		val synchronizationUseCase = instance<SynchronizationContract.SynchronizationUseCase>()
		// The singleton binding in this package sets this interval to 600000 ms.
		val interval = instance<BpSynchronizationInterval.BpCouponWrapperSynchronizationInterval>()
		val factory = instance<PredicateFactory>()
		// Arguments are positional: state is passed before applier, although they are resolved the
		// other way round.
		BpCouponUseCase(
				handler,
				repository,
				state,
				applier,
				synchronizationUseCase,
				interval,
				factory
		)
	}
}
