/*
 * Realm entity for a survey, keyed by code, which holds a concrete list of questions. The class is
 * open and every parameter has a default, so Realm can subclass it and create it with no
 * arguments.
 */
package com.talronor.clm.mobile.bp.survey.data.model.realm

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpSurvey(
	@PrimaryKey
	override var code: String = "",
	override var name: String = "",
	override var startDate: String = "",
	override var endDate: String = "",
	override var description: String = "",
	override var status: String = "",
	override var statusName: String = "",
	override var questions: RealmList<BpSurveyQuestion> = RealmList(),
	override var filledByUser: Boolean = false,
	override var startDateLong: Long = 0,
	override var endDateLong: Long = 0,
	override var isSurveyDetailsDownloaded: Boolean = false
): RealmObject(), BpSurveyDataContract.BpSurvey
