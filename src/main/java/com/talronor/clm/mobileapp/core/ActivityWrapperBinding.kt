package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Factory binding that attaches the given activity to the shared ActivityWrapper.
 */
internal object ActivityWrapperBinding : (BindingKodein, AppCompatActivity) -> ActivityWrapper {
    override fun invoke(receiver: BindingKodein, activity: AppCompatActivity): ActivityWrapper {
        // Mutates the resolved wrapper, so every holder of that instance sees the new activity.
        return receiver.kodein.Instance(ActivityWrapperProviderTypeRef(), null).apply { this.activity = activity }
    }
}
