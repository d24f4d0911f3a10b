/*
 * Builds a LockScreenManager around the container's ActivityWrapper; as a no-argument binding it
 * needs nothing from the caller.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.lock_screen.LockScreenManager
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object LockScreenManagerFactory : (NoArgBindingKodein) -> LockScreenManager {
    override fun invoke(kodein: NoArgBindingKodein): LockScreenManager {
        // Each call of invoke constructs a new LockScreenManager.
        return LockScreenManager(
            kodein.instance<ActivityWrapper>()
        )
    }
}
