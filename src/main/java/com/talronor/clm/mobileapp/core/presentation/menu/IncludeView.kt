package com.talronor.clm.mobileapp.core.presentation.menu

import com.talronor.clm.mobileapp.core.Architecture

/**
 * Pairs an optional navigation screen with optional views; both default to null.
 */
class IncludeView (
    val screen: Architecture.Navigator.NavigationScreen?=null,
    val views: MoreMenuScreen.Views?=null
)
