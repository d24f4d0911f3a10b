/*
 * Kodein type token for the Router injected into the survey list presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyListPresenterRouterToken : TypeReference<Architecture.Router>()
