/*
 * Kodein type token that keeps the generic EditCustomerPresenter type available at runtime for
 * typed binding lookups.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class InjectPresenterType : TypeReference<MemberContract.EditCustomerPresenter>()
