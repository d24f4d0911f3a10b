/*
 * A Kodein type token for Architecture.TokenRepository, captured through this subclass's generic
 * superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRepositoryTypeReference : TypeReference<Architecture.TokenRepository>()
