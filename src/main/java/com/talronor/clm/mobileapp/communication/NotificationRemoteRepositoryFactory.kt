/*
 * Kodein factory that turns the container's Retrofit instance into an implementation of
 * NotificationRemoteRepository.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRemoteRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object NotificationRemoteRepositoryFactory: Function1<NoArgBindingKodein, NotificationRemoteRepository> {
    override fun invoke(kodein: NoArgBindingKodein): NotificationRemoteRepository {
        // Retrofit.create builds a dynamic proxy, which works only if NotificationRemoteRepository
        // is an interface.
        return kodein.instance<Retrofit>().create(NotificationRemoteRepository::class.java)
    }
}
