/*
 * Creates a BpGooglePayProviderImp from the untagged ActivityWrapper binding in Kodein; that
 * binding must be registered before this factory runs, or the lookup fails.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.BpGooglePayProviderImp
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpGooglePayProviderFactory : (NoArgBindingKodein) -> BpGooglePayProviderImp {
    override fun invoke(p: NoArgBindingKodein): BpGooglePayProviderImp {
        return BpGooglePayProviderImp(p.kodein.Instance(BpGooglePayProviderActivityWrapperRef(), null))
    }
}
