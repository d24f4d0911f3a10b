package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Binding for the shared ActivityWrapper: the no-argument form creates it, the factory form
 * attaches the given activity to it.
 */
internal object ActivityWrapperBinding : (BindingKodein, AppCompatActivity) -> ActivityWrapper, (NoArgBindingKodein) -> ActivityWrapper {
    override fun invoke(receiver: BindingKodein, activity: AppCompatActivity): ActivityWrapper {
        // Mutates the resolved wrapper, so every holder of that instance sees the new activity.
        return receiver.kodein.Instance(ActivityWrapperProviderTypeRef(), null).apply { this.activity = activity }
    }

    override fun invoke(kodein: NoArgBindingKodein): ActivityWrapper {
        // Created with null, so it starts with no activity attached.
        return ActivityWrapper(null)
    }
}
