/*
 * TypeReference subclass giving Kodein the Architecture.LocalRepository type as a lookup key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseBindingLocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
