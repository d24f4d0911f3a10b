package com.talronor.clm.mobile.bp.survey

import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.survey.data.BpRestSurveyRepository
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 23 (surveys: list, answer, filled surveys) against the stand-in server. */
class BpSurveyTest {
    private val api = BpServerSession.retrofit.create(BpRestSurveyRepository::class.java)

    @Test
    fun anAnsweredSurveyIsListedAsFilled() {
        val token = BpServerSession.signIn("bp-survey@example.com")
        val survey = api.getSurveyList(token).blockingGet().first()
        assertFalse(survey.filledByUser)
        val question = api.getSurvey(token, survey.code).blockingGet().questions.first { it.required }
        val answer = BpSurveyAnswer(questionId = question.questionId, answerValue = question.answerChoices.first()!!.code)
        api.sendSurvey(token, BpSurveyRequest(code = survey.code, answers = RealmList(answer))).blockingAwait()
        assertEquals(survey.code, api.getFilledSurveyList(token).blockingGet().single().survey?.code)
        assertTrue(api.getSurveyList(token).blockingGet().first { it.code == survey.code }.filledByUser)
    }

    @Test
    fun aRequiredQuestionLeftOutIsRefused() {
        val token = BpServerSession.signIn("bp-survey-empty@example.com")
        val survey = api.getSurveyList(token).blockingGet().first()
        val error = api.sendSurvey(token, BpSurveyRequest(code = survey.code))
            .toSingleDefault<Throwable>(IllegalStateException()).onErrorReturn { it }.blockingGet()
        assertTrue(error is HttpException && error.code() == 400)
    }
}
