/*
 * Provider for MemberHeaderView.BalanceView that ignores the container. Each invoke constructs a
 * new BalanceView with no dependencies.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.memberheader.presentation.MemberHeaderView
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BalanceViewFactory : (NoArgBindingKodein) -> MemberHeaderView.BalanceView {

    override fun invoke(kodein: NoArgBindingKodein): MemberHeaderView.BalanceView {

        return MemberHeaderView.BalanceView()
    }
}
