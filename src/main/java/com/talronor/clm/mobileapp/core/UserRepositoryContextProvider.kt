/*
 * This Kodein factory provider takes a Context. invoke curries that context into a LocalRepository
 * factory through With and wraps the result in a UserRepository.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.data.repository.UserRepository
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Context-taking variant of the UserRepository provider, passing the context to the repository
 * factory.
 */
object UserRepositoryContextProvider
    : Function2<BindingKodein, Context, UserRepository> {
  // Both tokens must match the factory binding's argument and result types exactly, or Kodein
  // fails to resolve the binding at this call.
  override fun invoke(receiver: BindingKodein, context: Context): UserRepository {
    // The local repository is resolved through a factory curried with the given context
    return UserRepository(receiver.With(UserRepositoryContextProviderContextToken(), context)
        .Instance(UserRepositoryContextProviderLocalRepositoryToken(), null))
  }
}
