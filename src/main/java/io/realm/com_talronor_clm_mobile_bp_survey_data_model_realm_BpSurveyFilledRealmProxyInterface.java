/*
 * Accessor contract for a filled survey: a to-many RealmList of BpSurveyAnswer records, a filling
 * date kept as a String, and a to-one link to a BpSurvey object, each with its getter and setter.
 */
package io.realm;

import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey;
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer;

public interface com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyFilledRealmProxyInterface {
    public RealmList<BpSurveyAnswer> realmGet$answers();
    public void realmSet$answers(RealmList<BpSurveyAnswer> value);
    public String realmGet$fillingDate();
    public void realmSet$fillingDate(String value);
    public BpSurvey realmGet$survey();
    public void realmSet$survey(BpSurvey value);
}
