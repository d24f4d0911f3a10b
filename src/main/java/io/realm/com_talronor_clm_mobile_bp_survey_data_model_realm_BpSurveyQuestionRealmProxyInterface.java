package io.realm;

import com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice;

/**
 * Accessor contract for a stored survey question: three primitive long ids, text and display
 * Strings, two primitive boolean flags and a to-many RealmList of BpAnswerChoice entries.
 */
public interface com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyQuestionRealmProxyInterface {
    public long realmGet$attId();
    public void realmSet$attId(long value);
    public long realmGet$questionId();
    public void realmSet$questionId(long value);
    public long realmGet$sflId();
    public void realmSet$sflId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$question();
    public void realmSet$question(String value);
    public String realmGet$displayMode();
    public void realmSet$displayMode(String value);
    public boolean realmGet$required();
    public void realmSet$required(boolean value);
    /**
     * validateRegexp is held only as a plain String; nothing in this contract compiles or checks
     * it, so any validation happens wherever the value is read.
     */
    public String realmGet$validateRegexp();
    public void realmSet$validateRegexp(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$dispAttValue();
    public void realmSet$dispAttValue(boolean value);
    public RealmList<BpAnswerChoice> realmGet$answerChoices();
    public void realmSet$answerChoices(RealmList<BpAnswerChoice> value);
}
