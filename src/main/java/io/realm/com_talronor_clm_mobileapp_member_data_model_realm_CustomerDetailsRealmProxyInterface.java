/*
 * Declares realmGet$/realmSet$ accessor pairs for a customer record, the widest of these
 * interfaces. Besides its scalar fields it links to one Address, one Permissions object and a
 * RealmList of Attribute objects, so code holding a customer reaches those records through its
 * getters. Dates are declared as String, and flags as primitive booleans.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.Attribute;
import com.talronor.clm.mobileapp.member.data.model.realm.Address;
import com.talronor.clm.mobileapp.member.data.model.realm.Permissions;

public interface com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public String realmGet$mainIdentifier();
    public void realmSet$mainIdentifier(String value);
    /**
     * This address is the member-model Address type, not the location-model AddressDb.
     */
    public Address realmGet$address();
    public void realmSet$address(Address value);
    /**
     * Birth, enrolment and last-modify dates are all String values, so this interface enforces no
     * date type or format.
     */
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);
    /**
     * These four feature flags are primitive booleans, so none of them can be null.
     */
    public boolean realmGet$redemptionEnabled();
    public void realmSet$redemptionEnabled(boolean value);
    public boolean realmGet$loanEnabled();
    public void realmSet$loanEnabled(boolean value);
    public boolean realmGet$childEnrolmentEnabled();
    public void realmSet$childEnrolmentEnabled(boolean value);
    public boolean realmGet$pointExpirationDisabled();
    public void realmSet$pointExpirationDisabled(boolean value);
    public String realmGet$preferredChannel();
    public void realmSet$preferredChannel(String value);
    /**
     * The main points balance is a long, so it stores only whole-number points.
     */
    public long realmGet$mainPointsBalance();
    public void realmSet$mainPointsBalance(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public boolean realmGet$emailConfirmed();
    public void realmSet$emailConfirmed(boolean value);
    public String realmGet$enrolmentChannel();
    public void realmSet$enrolmentChannel(String value);
    public String realmGet$enrolmentDate();
    public void realmSet$enrolmentDate(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$lastModify();
    public void realmSet$lastModify(String value);
    public Permissions realmGet$permissions();
    public void realmSet$permissions(Permissions value);
    /**
     * Attributes are a RealmList of the core-model Attribute type, and the setter replaces the
     * whole list rather than adding single items.
     */
    public RealmList<Attribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<Attribute> value);
}
