/*
 * Kodein factory that builds a NotificationRepositoryImpl from three container instances, each
 * resolved by the type of its constructor parameter.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object NotificationRepositoryFactory: Function1<NoArgBindingKodein, NotificationRepositoryImpl> {
    override fun invoke(kodein: NoArgBindingKodein): NotificationRepositoryImpl {
        // Unlike the context-taking factory, this one calls no init() on any argument.
        return NotificationRepositoryImpl(
                kodein.instance(),
                kodein.instance(),
                kodein.instance())
    }
}
