/*
 * Captures Architecture.TokenRepository as a Kodein type token for binding and retrieval.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class TokenRepositoryBinding : TypeReference<Architecture.TokenRepository>()
