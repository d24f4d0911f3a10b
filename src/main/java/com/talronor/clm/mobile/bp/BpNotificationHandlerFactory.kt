/*
 * Returns a new BpNotificationHandler each time it is invoked; the Kodein argument is ignored
 * because the handler takes no constructor arguments.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.notification.BpNotificationHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpNotificationHandlerFactory : (NoArgBindingKodein) -> BpNotificationHandler {
    override fun invoke(unused: NoArgBindingKodein): BpNotificationHandler {
        return BpNotificationHandler()
    }
}
