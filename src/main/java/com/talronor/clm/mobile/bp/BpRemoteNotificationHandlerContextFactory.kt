/*
 * Context-keyed factory binding that returns a new BpRemoteNotificationHandler from its
 * no-argument constructor on every call, whatever Context is passed in.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.util.notification.BpRemoteNotificationHandler
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRemoteNotificationHandlerContextFactory : (BindingKodein, Context) -> BpRemoteNotificationHandler {

    override fun invoke(bindingKodein: BindingKodein, context: Context): BpRemoteNotificationHandler =
        BpRemoteNotificationHandler()
}
