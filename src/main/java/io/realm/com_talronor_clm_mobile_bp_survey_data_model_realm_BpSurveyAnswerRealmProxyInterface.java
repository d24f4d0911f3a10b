/*
 * Accessor contract for one stored survey answer, pairing a long question id with an answer value
 * that is always kept as a String.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyAnswerRealmProxyInterface {
    public long realmGet$questionId();
    public void realmSet$questionId(long value);
    public String realmGet$answerValue();
    public void realmSet$answerValue(String value);
}
