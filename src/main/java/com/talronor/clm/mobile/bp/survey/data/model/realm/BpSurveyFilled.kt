/*
 * Realm entity that pairs a filled survey's answers and date with an optional survey. It has no
 * primary key, so identical entries can be stored twice.
 */
package com.talronor.clm.mobile.bp.survey.data.model.realm

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject

open class BpSurveyFilled(
	override var answers: RealmList<BpSurveyAnswer> = RealmList(),
	override var fillingDate: String = "",
	override var survey: BpSurvey? = null
): RealmObject(), BpSurveyDataContract.BpSurveyFilled
