/*
 * Subclassing TypeReference keeps the LocalRepository type argument available for Kodein bindings
 * and lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
