/*
 * Binds the offer REST interface as a singleton Retrofit proxy built from the container's Retrofit
 * instance.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

internal fun Kodein.Builder.bindBpRestOfferRepository() {
	bind<BpRestOfferRepository>() with singleton {
		// Retrofit.create turns the interface's annotated methods into HTTP calls. The singleton
		// binding means this runs only once.
		instance<Retrofit>().create(BpRestOfferRepository::class.java)
	}
}
