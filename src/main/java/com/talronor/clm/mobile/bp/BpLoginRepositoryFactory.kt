/*
 * Builds a BpLoginRepository by pulling six collaborators out of the Kodein container. Each
 * collaborator is looked up through its own TypeReference subclass and without a tag, so only
 * untagged bindings of those types match.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.data.BpLoginRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

// -> BpLoginRepository
internal object BpLoginRepositoryFactory: (NoArgBindingKodein) -> BpLoginRepository {

	// dependency : NoArgBindingKodein
	// impl : NoArgBindingKodein.() -> BpLoginRepository
	override fun invoke(builderKodein: NoArgBindingKodein): BpLoginRepository {
		val kodein: Kodein = builderKodein.kodein
		// The arguments are positional, so their order must stay the same as the BpLoginRepository
		// constructor's parameter order. Every referenced type needs a binding in the container.
		return BpLoginRepository(
			kodein.Instance(BpLoginRepositoryLocalRepositoryRef(), null),
			kodein.Instance(BpLoginRepositoryRestRef(), null),
			kodein.Instance(BpLoginRepositoryTokenRestRef(), null),
			kodein.Instance(BpLoginRepositoryTokenRepositoryRef(), null),
			kodein.Instance(BpLoginRepositoryConfigRef(), null),
			kodein.Instance(BpLoginRepositoryApplicationRef(), null)
		)
	}
}
