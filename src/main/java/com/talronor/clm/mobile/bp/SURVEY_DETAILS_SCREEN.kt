package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.presentatnion.details.BpSurveyDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Survey details is pushed with the back stack kept, so back returns to the previous screen.
 */
internal object SURVEY_DETAILS_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpSurveyDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
