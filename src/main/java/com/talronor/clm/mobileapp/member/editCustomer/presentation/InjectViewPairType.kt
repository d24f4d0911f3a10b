/*
 * Kodein type token for a pair of EditCustomerView and Fragment, so both generic arguments survive
 * erasure for typed lookups.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class InjectViewPairType : TypeReference<Pair<MemberContract.EditCustomerView, Fragment>>()
