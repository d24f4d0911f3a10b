/*
 * Type token keying Kodein bindings for MemberContract.CustomerDetailsTabs values.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

internal class CustomerDetailsTabsTypeToken : TypeReference<MemberContract.CustomerDetailsTabs>()
