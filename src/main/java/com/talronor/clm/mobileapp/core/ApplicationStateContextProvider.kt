/*
 * Kodein factory that builds a new ApplicationState from the Context passed at lookup; the binding
 * argument is not used.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.util.ApplicationState
import com.github.salomonbrys.kodein.bindings.BindingKodein

object ApplicationStateContextProvider : Function2<BindingKodein, Context, ApplicationState> {
    override fun invoke(binding: BindingKodein, context: Context): ApplicationState {
        return ApplicationState(context)
    }
}
