package io.realm;

import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer;

/**
 * Accessor contract for a survey request record: a survey code, a marketing offer code and a
 * to-many RealmList of BpSurveyAnswer entries, each with its getter and setter.
 */
public interface com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRequestRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$marketingOfferCode();
    public void realmSet$marketingOfferCode(String value);
    public RealmList<BpSurveyAnswer> realmGet$answers();
    public void realmSet$answers(RealmList<BpSurveyAnswer> value);
}
