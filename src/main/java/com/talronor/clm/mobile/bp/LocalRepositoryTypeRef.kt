/*
 * Type token for Architecture.LocalRepository, used when resolving Kodein dependencies by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeRef : TypeReference<Architecture.LocalRepository>()
