/*
 * Builds a BpLocationProviderImpl for a Kodein no-argument binding by taking an ActivityWrapper
 * from the container and passing it to the constructor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.domain.BpLocationProviderImpl
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpLocationProviderBinding : (NoArgBindingKodein) -> BpLocationProviderImpl {

    override fun invoke(receiver: NoArgBindingKodein): BpLocationProviderImpl {

        // The binding is looked up by the declared type, and resolution fails if none is
        // registered.
        val wrapper: ActivityWrapper = receiver.instance()
        return BpLocationProviderImpl(wrapper)

    }

}
