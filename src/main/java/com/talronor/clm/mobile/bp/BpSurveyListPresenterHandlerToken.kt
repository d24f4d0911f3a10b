/*
 * Kodein type token for the UiEventHandler handed to the survey list presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyListPresenterHandlerToken : TypeReference<Architecture.UiEventHandler>()
