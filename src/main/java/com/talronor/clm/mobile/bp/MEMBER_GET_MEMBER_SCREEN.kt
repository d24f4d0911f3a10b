/*
 * Member-get-member destination, BpMemberGetMemberScreen.ENTRY, pushed with BackstackOption.WITH.
 * It sets no explicit menuVisible, leaving that to BpScreen's default.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MEMBER_GET_MEMBER_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMemberGetMemberScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
