/*
 * Kodein type token for the Navigator over NavigationScreen that is injected into the survey
 * details presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyDetailsPresenterNavigatorToken :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
