/*
 * Kodein type token keying the CustomView argument for survey list handler bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyListPresenterViewToken : TypeReference<Architecture.CustomView>()
