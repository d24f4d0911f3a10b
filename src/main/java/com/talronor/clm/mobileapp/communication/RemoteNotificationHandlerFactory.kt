/*
 * Kodein factory that builds a RemoteNotificationHandler from two container instances, each
 * resolved by the type of its constructor parameter and taking no argument.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.fcm.new_.RemoteNotificationHandler
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RemoteNotificationHandlerFactory : Function1<NoArgBindingKodein, RemoteNotificationHandler> {
    override fun invoke(kodein: NoArgBindingKodein) =
            RemoteNotificationHandler(
                    kodein.instance(),
                    kodein.instance())
}
