/*
 * Holds Architecture.LocalRepository as a Kodein type key through a TypeReference subclass.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryProviderLocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
