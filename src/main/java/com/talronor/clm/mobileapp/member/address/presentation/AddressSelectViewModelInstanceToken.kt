/*
 * Kodein type token through which AddressSelectViewModel obtains its AddressUseCase.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.TypeReference

internal class AddressSelectViewModelInstanceToken : TypeReference<AddressContract.AddressUseCase>()
