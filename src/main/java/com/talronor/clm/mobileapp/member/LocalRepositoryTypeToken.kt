/*
 * Type token for Architecture.LocalRepository, the local store MemberRepositoryFactory hands to
 * MemberRepository.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeToken : TypeReference<Architecture.LocalRepository>()
