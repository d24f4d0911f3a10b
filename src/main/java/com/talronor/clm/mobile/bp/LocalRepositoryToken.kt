/*
 * Kodein type key used to look up the Architecture.LocalRepository binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
