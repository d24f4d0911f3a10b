/*
 * Builds the app-wide RealmRepository in two steps: it looks up the untagged Application, then
 * passes its application context to the untagged RealmRepository factory that takes a Context.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object AppRealmRepositoryProvider : (NoArgBindingKodein) -> RealmRepository {
    override fun invoke(kodein: NoArgBindingKodein): RealmRepository {
        val application: Application = kodein.kodein.Instance(AppRealmRepositoryApplicationRef(), null)

        // Passing applicationContext rather than an activity keeps the repository from holding a
        // short-lived context.
        return kodein.With(AppRealmRepositoryContextRef(), application.applicationContext)
            .Instance(AppRealmRepositoryRef(), null)
    }
}
