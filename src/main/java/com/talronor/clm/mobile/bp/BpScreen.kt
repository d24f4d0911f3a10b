/*
 * Sealed base for screen objects. It copies a NavigationScreen's navigation point, backstack
 * option and transition option, and adds menuVisible, which toggleMenu reads.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture

sealed class BpScreen(
    navigationScreen: Architecture.Navigator.NavigationScreen,
    val menuVisible: Boolean = false
) : Architecture.Navigator.NavigationScreen(
    navigationScreen.navigationPoint,
    navigationScreen.backstackOption,
    navigationScreen.transistionOption
)
