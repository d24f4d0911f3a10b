/*
 * Kodein type token for looking up the Architecture.LocalRepository binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryTypeRef : TypeReference<Architecture.LocalRepository>()
