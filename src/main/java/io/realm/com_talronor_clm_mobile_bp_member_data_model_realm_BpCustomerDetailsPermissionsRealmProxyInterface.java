/*
 * Accessor pairs for a record of contact and consent flags, which the customer details record
 * links to as a single object.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface {
    public boolean realmGet$phone();
    public void realmSet$phone(boolean value);
    public boolean realmGet$email();
    public void realmSet$email(boolean value);
    public boolean realmGet$sms();
    public void realmSet$sms(boolean value);
    public boolean realmGet$post();
    public void realmSet$post(boolean value);
    /**
     * Flags declared as boxed Boolean are nullable columns in Realm, so they can hold an unset
     * state besides true and false; the primitive boolean flags are required and default to false.
     */
    public Boolean realmGet$adverts();
    public void realmSet$adverts(Boolean value);
    public Boolean realmGet$analytics();
    public void realmSet$analytics(Boolean value);
    public Boolean realmGet$geoLocation();
    public void realmSet$geoLocation(Boolean value);
    public boolean realmGet$info();
    public void realmSet$info(boolean value);
    public boolean realmGet$push();
    public void realmSet$push(boolean value);
    public boolean realmGet$facebook();
    public void realmSet$facebook(boolean value);
    public Boolean realmGet$thirdPartyAdverts();
    public void realmSet$thirdPartyAdverts(Boolean value);
    public Boolean realmGet$publOnline();
    public void realmSet$publOnline(Boolean value);
}
