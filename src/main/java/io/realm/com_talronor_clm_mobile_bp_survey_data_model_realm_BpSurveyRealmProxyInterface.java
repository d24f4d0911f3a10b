/*
 * Accessor contract for a stored survey: a to-many RealmList of BpSurveyQuestion records,
 * descriptive Strings, start and end dates held both as Strings and as longs, and two boolean
 * flags.
 */
package io.realm;

import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion;

public interface com_talronor_clm_mobile_bp_survey_data_model_realm_BpSurveyRealmProxyInterface {
    public RealmList<BpSurveyQuestion> realmGet$questions();
    public void realmSet$questions(RealmList<BpSurveyQuestion> value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public long realmGet$startDateLong();
    public void realmSet$startDateLong(long value);
    public long realmGet$endDateLong();
    public void realmSet$endDateLong(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * isSurveyDetailsDownloaded and filledByUser are primitive booleans and cannot hold null, so
     * no unknown state exists apart from false.
     */
    public boolean realmGet$isSurveyDetailsDownloaded();
    public void realmSet$isSurveyDetailsDownloaded(boolean value);
    public boolean realmGet$filledByUser();
    public void realmSet$filledByUser(boolean value);
}
