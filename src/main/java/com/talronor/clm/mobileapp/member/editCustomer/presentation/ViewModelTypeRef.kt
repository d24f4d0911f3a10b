/*
 * Captures the view model type, which Kodein uses to pass the view model as an argument.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.github.salomonbrys.kodein.TypeReference

internal class ViewModelTypeRef: TypeReference<EditCustomerViewModel>()
