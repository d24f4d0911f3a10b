/*
 * Handles notification taps and Firebase token registration. The init method pulls a router and a
 * notification repository from the Kodein injector reached through the Context, then starts token
 * saving. The onNewIntent method reads an ActionModel from the intent. A LOCATION action opens a
 * location details screen. Any other action is reported to the repository and routed by its action
 * name and id. The init method must run before onNewIntent, because both lateinit fields are
 * assigned only in init.
 */
package com.talronor.clm.mobile.bp.util.notification

import android.content.Context
import android.content.Intent
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId

class BpNotificationHandler : CommunicationContract.NotificationHandler {

    val TAG: String = BpNotificationHandler::class.java.simpleName

    private lateinit var notificationRepository: CommunicationContract.NotificationRepository

    private lateinit var router: Architecture.Router

    override fun init(context: Context) {
        ClmLogger.log("$TAG | init()")
        val injector = context.injector() as KodeinAwareBase
        router = injector.kodein.instance()
        notificationRepository = injector.kodein.instance()
        // Token saving comes after both fields are assigned, because its success callback uses
        // notificationRepository.
        saveToken(context)
    }

    override fun onNewIntent(intent: Intent): Boolean {
        val action = intent.getParcelableExtra<ActionModel>("ActionModelKey")
        ClmLogger.log("$TAG | onNewIntent | $action")

        action?.run {
            if (action.action == "LOCATION") {
                ClmLogger.log("$TAG | onNewIntent(action key = LOCATION)")
                // A LOCATION action navigates only when its id parses as a Long. Otherwise nothing
                // is routed, yet the method still returns true.
                this.id?.toLongOrNull()?.let {
                    router.nextScreen(BaseRouter.RouteAction(this.action, BpLocationContract.BpLocationDetails(it, data)))
                }
            } else {
                ClmLogger.log("$TAG | onNewIntent(action key = ${action.action})")
                // The result is not awaited, and errors are only logged. Navigation below happens
                // right away, whatever the repository call's outcome.
                notificationRepository.handleNotificationAction(action).subscribe(
                        {
                            ClmLogger.log("$TAG | Notification action success")
                        },
                        {
                            ClmLogger.log("$TAG | Notification action error: $it")
                        }
                )
                router.nextScreen(BaseRouter.RouteAction(this.action, this.id))
            }
            // True means the intent carried an ActionModel under ActionModelKey. False means it
            // carried none.
            return true
        }
        return false
    }

    private fun saveToken(context: Context) {
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        firebaseInstanceId.instanceId.addOnSuccessListener { instanceIdResult ->
            val token = instanceIdResult.token
            val wasTokenSaved = notificationRepository.hasUserFirebaseToken()
            ClmLogger.log("$TAG | saveToken() | Saving firebase token, was token saved: $wasTokenSaved")
            // The token is sent only when the repository reports none stored, so repeated init
            // calls do not save it again.
            if (!wasTokenSaved) notificationRepository.saveFirebaseToken(token, context)
                    .subscribe(
                            {
                                ClmLogger.log("$TAG | Firebase token saved")
                            },
                            {
                                ClmLogger.log("$TAG | Firebase token save error: $it")
                            }
                    )
        }
    }
}
