/*
 * Initialises the Firebase notification handler with a context and registers it as a callback.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule

class CommunicationModuleImpl(
        val firebaseNotificationHandler: CommunicationContract.NotificationHandler,
        val clmIntentHandler: Architecture.CLMCallbacksHandler
) : CommunicationModule {

    override fun init(context: Context) {
        firebaseNotificationHandler.init(context)
        // Registration comes after init, so the handler holds the context before the callbacks
        // handler can invoke it.
        clmIntentHandler.addCallback(firebaseNotificationHandler)
    }

}
