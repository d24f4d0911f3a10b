/*
 * Supplies the REST survey repository as a Retrofit-generated implementation of the
 * BpRestSurveyRepository interface. It uses the Retrofit instance bound without a tag, and
 * Retrofit.create rejects any type that is not an interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.data.BpRestSurveyRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpRestSurveyRepositoryBinding : (NoArgBindingKodein) -> BpRestSurveyRepository {
    override fun invoke(binding: NoArgBindingKodein): BpRestSurveyRepository = with(binding) {
        kodein.Instance(RetrofitType(), null).create(BpRestSurveyRepository::class.java)
    }
}
