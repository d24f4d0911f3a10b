/*
 * Provider binding that creates a new BpRemoteNotificationHandler with its no-argument constructor
 * on every call, the no-argument counterpart of the Context-keyed factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.notification.BpRemoteNotificationHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpRemoteNotificationHandlerFactory : (NoArgBindingKodein) -> BpRemoteNotificationHandler {

    override fun invoke(bindingKodein: NoArgBindingKodein): BpRemoteNotificationHandler =
        BpRemoteNotificationHandler()
}
