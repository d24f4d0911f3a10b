/*
 * Type token keying Kodein bindings for the data-layer AddressRepository class, separate from the
 * contract type.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.AddressRepository
import com.github.salomonbrys.kodein.TypeReference

internal class AddressRepositoryTypeToken : TypeReference<AddressRepository>()
