/*
 * A Realm-stored survey submission, keyed by its code, that carries the marketing offer code and a
 * RealmList of answers.
 */
package com.talronor.clm.mobile.bp.survey.data.model.realm

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every parameter has a default, which lets Realm subclass it and build it
 * without arguments.
 */
open class BpSurveyRequest(
    @PrimaryKey
    override var code: String = "",
    override var marketingOfferCode: String = "",
    override var answers: RealmList<BpSurveyAnswer> = RealmList()
): RealmObject(), BpSurveyDataContract.BpSurveyRequest
