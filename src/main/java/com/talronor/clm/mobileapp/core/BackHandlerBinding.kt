/*
 * Resolves the back handler by fetching the ActivityWrapper from Kodein and casting the activity
 * it holds to BaseRouter.BackHandler.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BackHandlerBinding : (NoArgBindingKodein) -> BaseRouter.BackHandler {
    override fun invoke(receiver: NoArgBindingKodein): BaseRouter.BackHandler {
        val activity: AppCompatActivity? = receiver.kodein.Instance(ActivityWrapperLookupTypeRef(), null).activity
        // The cast throws when no activity is attached or the attached activity does not implement
        // BackHandler.
        return activity as BaseRouter.BackHandler
    }
}
