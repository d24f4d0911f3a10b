package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.AsListener
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

/**
 * Deletes the Firebase token through the notification repository when the callback fires.
 */
internal class NotificationTokenListener(private val kodein: NoArgBindingKodein) : AsListener {
    /**
     * Looks up the repository on each callback rather than at construction, so the listener can
     * exist before the repository binding is usable.
     */
    override fun onCallback(): Completable {
        val notificationRepository =
            kodein.kodein.Instance(NotificationTokenListenerNotificationRepositoryRef(), null)
        return notificationRepository.completableDeleteFirebaseToken()
    }
}
