/*
 * Help article destination backed by BpHelpArticleScreen.ENTRY from the web_component package,
 * pushed with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpArticleScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object HELP_ARTICLE_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpHelpArticleScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
