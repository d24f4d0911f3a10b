/*
 * Kodein type token for the survey details view model contract the presenter consumes.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyDetailsPresenterViewModelToken : TypeReference<BpContentContract.BpSurveyDetailsViewModel>()
