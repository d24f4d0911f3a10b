/*
 * Realm entity for one answer choice, keyed by code. Every parameter has a default, which gives
 * Realm the no-argument constructor it requires.
 */
package com.talronor.clm.mobile.bp.survey.data.model.realm

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpAnswerChoice (
	@PrimaryKey
	override var code: String = "",
	override var name: String = "",
	override var answer: String = "",
	override var sflId: Long = 0,
	override var id: Long = 0
): RealmObject(), BpSurveyDataContract.BpAnswerChoice
