/*
 * Produces BpRestLoginRepository as a Retrofit-generated implementation of that interface, using
 * the Retrofit instance bound in the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.data.BpRestLoginRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

// -> BpRestLoginRepository
internal object BpRestLoginRepositoryFactory: (NoArgBindingKodein) -> BpRestLoginRepository {

	// dependency : NoArgBindingKodein
	// impl : NoArgBindingKodein.() -> BpRestLoginRepository
	override fun invoke(builderKodein: NoArgBindingKodein): BpRestLoginRepository {
		val kodein: Kodein = builderKodein.kodein
		// Retrofit.create requires BpRestLoginRepository to be an interface and returns a fresh
		// dynamic proxy on every call. That proxy turns each annotated method into an HTTP call.
		return kodein.Instance(BpRestLoginRetrofitRef(), null)
			.create(BpRestLoginRepository::class.java)
	}
}
