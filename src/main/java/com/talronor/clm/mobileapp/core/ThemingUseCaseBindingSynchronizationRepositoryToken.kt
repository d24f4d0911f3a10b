/*
 * TypeReference subclass giving Kodein the Architecture.SynchronizationRepository type as a lookup
 * key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseBindingSynchronizationRepositoryToken : TypeReference<Architecture.SynchronizationRepository>()
