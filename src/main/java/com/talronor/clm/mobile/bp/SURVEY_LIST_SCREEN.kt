package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.presentatnion.BpSurveyListScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Survey list is pushed with the back stack kept, so back returns to the previous screen.
 */
internal object SURVEY_LIST_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpSurveyListScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
