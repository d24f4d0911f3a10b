/*
 * Singleton navigation target for BpSignUpScreen.ENTRY that passes BackstackOption.CLEAR, not
 * WITH, to its NavigationScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.walkthrough.BpSignUpScreen
import com.talronor.clm.mobileapp.core.Architecture

object SIGN_UP : BpScreen(navigationScreen = Architecture.Navigator.NavigationScreen(BpSignUpScreen.ENTRY, Architecture.Navigator.BackstackOption.CLEAR))
