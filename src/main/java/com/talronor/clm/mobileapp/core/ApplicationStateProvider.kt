/*
 * Kodein provider that builds an ApplicationState from the bound Application rather than a
 * caller-supplied context.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import com.talronor.clm.mobileapp.core.util.ApplicationState
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object ApplicationStateProvider : Function1<NoArgBindingKodein, ApplicationState> {
    override fun invoke(binding: NoArgBindingKodein): ApplicationState {
        // Each invoke constructs a new ApplicationState; how often it runs depends on the binding.
        return ApplicationState(binding.instance<Application>())
    }
}
