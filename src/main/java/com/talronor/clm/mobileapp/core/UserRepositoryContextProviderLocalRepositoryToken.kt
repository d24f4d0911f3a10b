/*
 * Captures Architecture.LocalRepository as a Kodein type key via TypeReference subclassing.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryContextProviderLocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
