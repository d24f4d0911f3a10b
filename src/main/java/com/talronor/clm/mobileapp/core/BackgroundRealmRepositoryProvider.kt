/*
 * Factory that turns any Context into the RealmRepository bound under the "Background" tag, by
 * handing that tag's Context-argument factory the application context.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BackgroundRealmRepositoryProvider : (BindingKodein, Context) -> RealmRepository {
    override fun invoke(kodein: BindingKodein, context: Context): RealmRepository {
        // This tag string must match the binding's tag exactly, or Kodein finds no factory.
        return kodein.With(BackgroundRealmRepositoryContextRef(), context.applicationContext)
            .Instance(BackgroundRealmRepositoryRef(), "Background")
    }
}
