/*
 * Kodein type token for the survey list view model contract the presenter consumes.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyListPresenterViewModelToken : TypeReference<BpContentContract.BpSurveyListViewModel>()
