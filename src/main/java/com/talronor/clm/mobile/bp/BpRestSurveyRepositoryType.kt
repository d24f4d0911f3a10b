/*
 * Kodein type key for the Retrofit-backed REST survey repository that
 * BpRestSurveyRepositoryBinding returns.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.data.BpRestSurveyRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpRestSurveyRepositoryType : TypeReference<BpRestSurveyRepository>()
