/*
 * Defines the contracts that the Realm survey classes implement. A survey holds questions, each
 * question holds answer choices, and both filled surveys and outgoing requests hold answers keyed
 * by questionId. Lists are typed as RealmList<out ...>, so each implementation can expose a list
 * of its own concrete subtype.
 */
package com.talronor.clm.mobile.bp.survey.data.model

import io.realm.RealmList

interface BpSurveyDataContract {
	interface BpSurvey {
		val code: String
		val name: String
		val questions: RealmList<out BpSurveyQuestion>
		val startDate: String
		val endDate: String
		val startDateLong: Long
		val endDateLong: Long
		var description: String
		var status: String
		var statusName: String
		var filledByUser: Boolean
		val isSurveyDetailsDownloaded: Boolean
	}

	interface BpSurveyFilled {
		val answers: RealmList<out BpSurveyAnswer>
		val fillingDate: String
		/**
		 * Nullable, so a filled entry can exist without a linked survey.
		 */
		val survey: BpSurvey?
	}

	interface BpSurveyRequest {
		val answers: RealmList<out BpSurveyAnswer>
		var code: String
		var marketingOfferCode: String
	}

	interface BpSurveyQuestion {
		val attId: Long
		val type: String
		val question: String
		val name: String
		val displayMode: String
		val questionId: Long
		val required: Boolean
		val dispAttValue: Boolean
		val validateRegexp: String
		val sflId: Long
		val answerChoices: RealmList<out BpAnswerChoice>
	}

	interface BpAnswerChoice {
		val code: String
		val name: String
		val answer: String
		val sflId: Long
		val id: Long
	}

	interface BpSurveyAnswer {
		var questionId: Long
		var answerValue: String
	}
}
