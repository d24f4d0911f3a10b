/*
 * Kodein type token for the Navigator over NavigationScreen that is injected into the survey list
 * presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyListPresenterNavigatorToken :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
