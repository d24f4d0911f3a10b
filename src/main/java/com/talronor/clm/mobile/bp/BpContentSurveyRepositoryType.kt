/*
 * Kodein type key under which the survey repository contract from BpContentContract is bound.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpContentSurveyRepositoryType : TypeReference<BpContentContract.BpSurveyRepository>()
