package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ActivityWrapperBinding: (NoArgBindingKodein) -> ActivityWrapper {
    override fun invoke(kodein: NoArgBindingKodein): ActivityWrapper {
        // Created with null, so it starts with no activity attached.
        return ActivityWrapper(null)
    }
}
