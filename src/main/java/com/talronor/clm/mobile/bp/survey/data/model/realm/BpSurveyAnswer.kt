/*
 * Realm entity for one answer, keyed by questionId, so only one stored answer can exist for each
 * question id.
 */
package com.talronor.clm.mobile.bp.survey.data.model.realm

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpSurveyAnswer (
	@PrimaryKey
	override var questionId: Long = 0,
	override var answerValue: String = ""
): RealmObject(), BpSurveyDataContract.BpSurveyAnswer
