/*
 * Type token keying Kodein bindings for the nested MemberHeaderView.BalanceView, which
 * BalanceViewFactory constructs.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.memberheader.presentation.MemberHeaderView
import com.github.salomonbrys.kodein.TypeReference

internal class BalanceViewTypeToken : TypeReference<MemberHeaderView.BalanceView>()
