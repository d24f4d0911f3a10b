/*
 * A Realm-stored survey question with questionId as its primary key, exposed through the survey
 * data contract's question type; its answer choices are kept as a RealmList of BpAnswerChoice
 * objects.
 */
package com.talronor.clm.mobile.bp.survey.data.model.realm

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every parameter has a default so that Realm can subclass it and create it
 * with no arguments.
 */
open class BpSurveyQuestion(
    @PrimaryKey
    override var questionId: Long = 0,
    override var name: String = "",
    override var question: String = "",
    override var type: String = "",
    override var required: Boolean = false,
    override var validateRegexp: String = "",
    override var attId: Long = 0,
    override var sflId: Long = 0,
    override var dispAttValue: Boolean = false,
    override var answerChoices: RealmList<BpAnswerChoice> = RealmList(),
    override var displayMode: String = ""
): RealmObject(), BpSurveyDataContract.BpSurveyQuestion
