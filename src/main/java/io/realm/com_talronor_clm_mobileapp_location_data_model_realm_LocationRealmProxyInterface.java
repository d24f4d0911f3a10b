/*
 * Declares realmGet$/realmSet$ accessor pairs for a location record: a long id, seven String
 * fields, and a link to an AddressDb object, which is the only property that is not a scalar.
 */
package io.realm;

import com.talronor.clm.mobileapp.location.data.model.realm.AddressDb;

public interface com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$partnerCode();
    public void realmSet$partnerCode(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public String realmGet$locationDescription();
    public void realmSet$locationDescription(String value);
    /**
     * The address is held as a linked AddressDb object, not as flattened String fields like the
     * rest.
     */
    public AddressDb realmGet$address();
    public void realmSet$address(AddressDb value);
}
