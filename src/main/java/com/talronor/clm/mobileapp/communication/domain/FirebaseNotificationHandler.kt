/*
 * Connects Firebase push notifications to app navigation. init resolves the router and
 * notification repository from the context's injector and stores the device token. onNewIntent
 * turns an action carried in an intent into a repository call plus a screen change. init must run
 * before onNewIntent, because both fields are lateinit and reading them earlier throws.
 */
package com.talronor.clm.mobileapp.communication.domain

import android.content.Context
import android.content.Intent

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId

class FirebaseNotificationHandler : CommunicationContract.NotificationHandler {
    private lateinit var router: Architecture.Router
    private lateinit var notificationRepository: CommunicationContract.NotificationRepository

    override fun init(context: Context) {
        router = context.injector().instance<Architecture.Router>()
        notificationRepository = context.injector().instance<CommunicationContract.NotificationRepository>()
        saveToken(context)
    }

    /**
     * Returns true only when the intent carries an ActionModel under ActionModelKey. Otherwise it
     * returns false and does nothing else.
     */
    override fun onNewIntent(intent: Intent): Boolean {
        val actionModel = intent.getParcelableExtra<ActionModel>("ActionModelKey")

        return if (actionModel != null) {
            notificationRepository.handleNotificationAction(actionModel)
                .subscribe({
                    ClmLogger.log("Notification action success")
                }, {
                    ClmLogger.log("Notification action error: $it")
                })

            // Navigation starts right away and does not wait for the action call above to succeed
            // or fail.
            router.nextScreen(
                BaseRouter.RouteAction(
                    action = actionModel.action,
                    args = actionModel.id
                )
            )

            true
        } else {
            false
        }
    }

    private fun saveToken(context: Context) {
        val firebaseToken = FirebaseInstanceId.getInstance().token
        val wasTokenSaved = notificationRepository.hasUserFirebaseToken()
        ClmLogger.log("Saving firebase token, was token saved: $wasTokenSaved")
        // A token is written only when none is stored yet, so a different token seen on a later
        // run does not replace the stored one.
        if (firebaseToken != null && !wasTokenSaved) {
            notificationRepository.saveFirebaseToken(firebaseToken, context)
                .subscribe({
                    ClmLogger.log("Firebase token saved")
                }, {
                    ClmLogger.log("Firebase token save error: $it")
                })
        }
    }
}
