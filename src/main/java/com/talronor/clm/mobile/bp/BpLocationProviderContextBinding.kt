/*
 * Builds a BpLocationProviderImpl for a Kodein binding that receives a Context. It works like the
 * no-argument binding, except that the ActivityWrapper depends on that Context.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.location.domain.BpLocationProviderImpl
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

internal object BpLocationProviderContextBinding : (BindingKodein, Context) -> BpLocationProviderImpl {

    override fun invoke(receiver: BindingKodein, context: Context): BpLocationProviderImpl {

        // with(context) passes the Context as the argument to a factory binding, so the wrapper is
        // tied to the caller's Context.
        val wrapper: ActivityWrapper = receiver.with(context).instance()
        return BpLocationProviderImpl(wrapper)

    }

}
