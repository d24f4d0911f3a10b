/*
 * Type token that lets Kodein look up AddressContract.AddressRepository bindings, as
 * AddressUseCaseFactory does.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

internal class AddressContractRepositoryTypeToken : TypeReference<AddressContract.AddressRepository>()
