/*
 * Type token keying Kodein bindings for EditCustomerViewModel.UpdateCustomerDetailsObserver, the
 * value UpdateCustomerDetailsObserverFactory produces.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.editCustomer.presentation.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

internal class UpdateCustomerDetailsObserverTypeToken : TypeReference<EditCustomerViewModel.UpdateCustomerDetailsObserver>()
