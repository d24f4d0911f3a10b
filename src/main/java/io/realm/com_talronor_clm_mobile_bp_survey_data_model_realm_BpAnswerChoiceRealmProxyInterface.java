/*
 * Accessor contract for a persisted survey answer choice: numeric id and sflId as primitive longs,
 * and answer, name and code as Strings, each with a getter and setter.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_survey_data_model_realm_BpAnswerChoiceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$answer();
    public void realmSet$answer(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public long realmGet$sflId();
    public void realmSet$sflId(long value);
}
