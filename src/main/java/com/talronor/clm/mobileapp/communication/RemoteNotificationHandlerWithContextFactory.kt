/*
 * Kodein factory that builds a RemoteNotificationHandler for a given Context, resolving both
 * constructor arguments through bindings that take that context.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context

import com.talronor.clm.mobileapp.communication.fcm.new_.RemoteNotificationHandler
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object RemoteNotificationHandlerWithContextFactory : Function2<BindingKodein, Context, RemoteNotificationHandler> {
    override fun invoke(kodein: BindingKodein, context: Context) =
            RemoteNotificationHandler(
                    kodein.with(context).instance(),
                    kodein.with(context).instance())
}
