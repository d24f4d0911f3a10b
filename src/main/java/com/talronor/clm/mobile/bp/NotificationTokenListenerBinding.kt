/*
 * Creates a NotificationTokenListener that holds the binding context. The notification repository
 * is looked up only when its callback fires.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object NotificationTokenListenerBinding : (NoArgBindingKodein) -> NotificationTokenListener {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): NotificationTokenListener {
        return NotificationTokenListener(noArgBindingKodein)
    }
}
