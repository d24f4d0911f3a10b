/*
 * Captures AddressContract.AddressDeleteViewModel as a Kodein type token for bindings.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

internal class AddressDeleteViewModelTypeRef : TypeReference<AddressContract.AddressDeleteViewModel>()
