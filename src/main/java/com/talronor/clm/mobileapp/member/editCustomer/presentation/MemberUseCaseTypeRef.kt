/*
 * Captures the member use case interface as a full type, which Kodein needs to resolve it.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class MemberUseCaseTypeRef : TypeReference<MemberContract.MemberUseCase>()
