/*
 * Type token for Architecture.LocalRepository, used for Kodein type-keyed lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeRef237: TypeReference<Architecture.LocalRepository>()
