/*
 * Captures the generic observer interface type so Kodein can look that observer up.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.github.salomonbrys.kodein.TypeReference

internal class GetObserverTypeRef: TypeReference<EditCustomerViewModel.Observers.GetCustomerDetailsObserver>()
