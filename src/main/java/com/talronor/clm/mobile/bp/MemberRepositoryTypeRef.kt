/*
 * Kodein type token for resolving the member repository by its MemberContract interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class MemberRepositoryTypeRef : TypeReference<MemberContract.MemberRepository>()
