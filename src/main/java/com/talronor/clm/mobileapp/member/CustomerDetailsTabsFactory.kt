/*
 * Supplies MemberContract.CustomerDetailsTabs built from an empty list, so the tabs object starts
 * with no CustomerTab entries. The container argument is never read.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CustomerDetailsTabsFactory : (NoArgBindingKodein) -> MemberContract.CustomerDetailsTabs {

    override fun invoke(kodein: NoArgBindingKodein): MemberContract.CustomerDetailsTabs {

        val customerTabList: List<MemberContract.CustomerTab> = emptyList()

        return MemberContract.CustomerDetailsTabs(customerTabList)
    }
}
