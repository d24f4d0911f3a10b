/*
 * Public type token naming Architecture.LocalRepository for container lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
