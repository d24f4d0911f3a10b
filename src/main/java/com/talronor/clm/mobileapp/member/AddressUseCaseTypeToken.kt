/*
 * Type token keying Kodein bindings and lookups for the domain AddressUseCase.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.domain.AddressUseCase
import com.github.salomonbrys.kodein.TypeReference

internal class AddressUseCaseTypeToken : TypeReference<AddressUseCase>()
