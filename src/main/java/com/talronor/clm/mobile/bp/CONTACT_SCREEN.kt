/*
 * Contact screen using BackstackOption.WITH; any BpContactRoutes action from it opens
 * HELP_COMPONENT_SCREEN.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.contact_form.presentation.BpContactScreen
import com.talronor.clm.mobileapp.core.Architecture

object CONTACT_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpContactScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
