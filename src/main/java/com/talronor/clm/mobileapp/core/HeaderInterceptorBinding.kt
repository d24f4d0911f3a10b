/*
 * Kodein provider that returns a new HeaderInterceptorImpl from its no-argument constructor,
 * needing no other bindings.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.headers.HeaderInterceptorImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object HeaderInterceptorBinding: (NoArgBindingKodein) -> HeaderInterceptorImpl {
    override fun invoke(kodein: NoArgBindingKodein): HeaderInterceptorImpl {
        return HeaderInterceptorImpl()
    }
}
