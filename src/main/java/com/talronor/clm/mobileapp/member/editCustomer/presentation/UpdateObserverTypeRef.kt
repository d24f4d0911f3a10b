/*
 * Captures the update observer interface as a full type so Kodein can resolve it.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.github.salomonbrys.kodein.TypeReference

internal class UpdateObserverTypeRef : TypeReference<EditCustomerViewModel.Observers.UpdateCustomerDetailsObserver>()
