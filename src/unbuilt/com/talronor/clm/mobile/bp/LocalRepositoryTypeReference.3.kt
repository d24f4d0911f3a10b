/*
 * A public Kodein type token for Architecture.LocalRepository, unlike the internal tokens in this
 * package.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
