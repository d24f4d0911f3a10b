/*
 * Handles Firebase push traffic for the app: token refreshes and incoming messages. onCreate takes
 * the notification handler and repository from the application's injector, bound to the
 * application context; until then both are null, so every later use goes through safe calls. A new
 * token subscribes the device to the common topic, then the current instance id token is saved
 * through the repository. Incoming messages go to the handler, which also hears of the service's
 * destruction.
 */
package com.talronor.clm.mobileapp.communication.fcm.new_

import android.content.Context
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.CommunicationContract.NotificationRepository
import com.talronor.clm.mobileapp.communication.CommunicationContract.RemoteNotificationHandler
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.Disposable

class ClmFirebaseMessagingService : FirebaseMessagingService() {

    private var remoteNotificationHandler: RemoteNotificationHandler? = null
    private var notificationRepository: NotificationRepository? = null
    /**
     * Holds the subscription of the latest token save, so a newer token can cancel a save that has
     * not finished.
     */
    private var tokenDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        remoteNotificationHandler = applicationContext.injector().with<Context>(applicationContext).instance<RemoteNotificationHandler>()
        notificationRepository = applicationContext.injector().with<Context>(applicationContext).instance<NotificationRepository>()
    }

    override fun onNewToken(token: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(CommunicationContract.COMMON_TOPIC_KEY)
        // The token is fetched again from the instance id rather than taken from the argument
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
            val tokenInner = instanceIdResult.token
            // Disposing first means only the newest token's save keeps running, even when a null
            // token then skips the save.
            tokenDisposable?.dispose()
            handleToken(tokenInner)
        }
    }

    private fun handleToken(token: String?) {
        if (token == null) {
            return
        }
        ClmLogger.log("Firebase token received")
        if (applicationContext == null) {
            return
        }
        // A null repository leaves tokenDisposable null and saves nothing.
        tokenDisposable = notificationRepository?.saveFirebaseToken(token, this)
                ?.subscribe({
                    ClmLogger.log("Firebase token saved")
                }, {
                    ClmLogger.log("Firebase token save error: $it")
                })
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Every message reaches the handler; the body is only logged when the message carries a
        // notification payload.
        remoteNotificationHandler?.handleRemoteNotification(remoteMessage, this)
        remoteMessage.notification?.let {
            ClmLogger.log("Firebase notification: ${it.body}")
        }
    }

    override fun onDestroy() {
        // The handler is told before the service itself is torn down.
        remoteNotificationHandler?.onDestroy()
        super.onDestroy()
    }
}
