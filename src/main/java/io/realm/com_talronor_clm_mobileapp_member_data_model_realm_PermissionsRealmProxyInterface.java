/*
 * Declares realmGet$/realmSet$ accessor pairs for seven contact-permission flags, the Permissions
 * object that a customer record links to.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxyInterface {
    public boolean realmGet$sms();
    public void realmSet$sms(boolean value);
    public boolean realmGet$phone();
    public void realmSet$phone(boolean value);
    public boolean realmGet$info();
    public void realmSet$info(boolean value);
    public boolean realmGet$email();
    public void realmSet$email(boolean value);
    /**
     * Adverts alone uses a boxed Boolean, so it can hold null as well as true and false.
     */
    public Boolean realmGet$adverts();
    public void realmSet$adverts(Boolean value);
    public boolean realmGet$post();
    public void realmSet$post(boolean value);
    public boolean realmGet$facebook();
    public void realmSet$facebook(boolean value);
}
