/*
 * Builds a new BpContactCallProvider on every call, handing it the ActivityWrapper resolved from
 * the container without a tag, so that wrapper binding must be registered before this runs.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.contact_form.BpContactCallProvider
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpContactCallProviderFactory : (NoArgBindingKodein) -> BpContactCallProvider {

    override fun invoke(bindingKodein: NoArgBindingKodein): BpContactCallProvider =
        BpContactCallProvider(bindingKodein.kodein.Instance(object : TypeReference<ActivityWrapper>() {}, null))
}
