/*
 * Returns the given Context's application context as an Application, without consulting the
 * container.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context

import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ContextApplicationProvider : (BindingKodein, Context) -> Application {
    override fun invoke(kodein: BindingKodein, context: Context): Application {
        // The cast throws ClassCastException if applicationContext is not an Application.
        return context.applicationContext as Application
    }
}
