/*
 * Accessor pairs for the stored customer profile: identity and status strings, enrolment data,
 * login and feature flags, and links to an attribute list, an Address and a
 * BpCustomerDetailsPermissions object. Each persisted field has one getter and one setter, and
 * Realm routes field access through them. A field added to or renamed in the model therefore needs
 * a matching pair here.
 */
package io.realm;

import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions;
import com.talronor.clm.mobileapp.core.data.model.realm.Attribute;
import com.talronor.clm.mobileapp.member.data.model.realm.Address;

public interface com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$mainIdentifier();
    public void realmSet$mainIdentifier(String value);
    public String realmGet$login();
    public void realmSet$login(String value);
    /**
     * To-many link to Attribute objects; on a managed record the returned list is live, and
     * changes to it must happen inside a write transaction.
     */
    public RealmList<Attribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<Attribute> value);
    /**
     * To-one link to an Address object; setting null clears the link.
     */
    public Address realmGet$address();
    public void realmSet$address(Address value);
    /**
     * Dates such as lastModify, enrolmentDate and birthDate are kept as plain strings, so Realm
     * sorts and compares them as text, not as points in time.
     */
    public String realmGet$lastModify();
    public void realmSet$lastModify(String value);
    public long realmGet$accountId();
    public void realmSet$accountId(long value);
    public String realmGet$virtualCardNo();
    public void realmSet$virtualCardNo(String value);
    public String realmGet$enrolmentChannel();
    public void realmSet$enrolmentChannel(String value);
    public String realmGet$enrolmentDate();
    public void realmSet$enrolmentDate(String value);
    /**
     * Primitive long, so it is a required column and reads as 0 when never set.
     */
    public long realmGet$sendAvatarTimestamp();
    public void realmSet$sendAvatarTimestamp(long value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$salutName();
    public void realmSet$salutName(String value);
    public String realmGet$documentType();
    public void realmSet$documentType(String value);
    public String realmGet$documentNo();
    public void realmSet$documentNo(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);
    public boolean realmGet$googleLoginEnabled();
    public void realmSet$googleLoginEnabled(boolean value);
    public boolean realmGet$facebookLoginEnabled();
    public void realmSet$facebookLoginEnabled(boolean value);
    public boolean realmGet$loanEnabled();
    public void realmSet$loanEnabled(boolean value);
    public boolean realmGet$redemptionEnabled();
    public void realmSet$redemptionEnabled(boolean value);
    public boolean realmGet$pointExpirationDisabled();
    public void realmSet$pointExpirationDisabled(boolean value);
    public boolean realmGet$childEnrolmentEnabled();
    public void realmSet$childEnrolmentEnabled(boolean value);
    /**
     * Single link to the consent flags object; setting it on a managed record changes which object
     * is referenced.
     */
    public BpCustomerDetailsPermissions realmGet$permissions();
    public void realmSet$permissions(BpCustomerDetailsPermissions value);
    public String realmGet$preferredChannel();
    public void realmSet$preferredChannel(String value);
    /**
     * Boxed Boolean makes this a nullable column, leaving room for an unset state besides true and
     * false.
     */
    public Boolean realmGet$termAndConditionAcceptance();
    public void realmSet$termAndConditionAcceptance(Boolean value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public boolean realmGet$emailConfirmed();
    public void realmSet$emailConfirmed(boolean value);
    /**
     * Primitive long, so a balance that was never stored reads as 0, not null; zero points and
     * missing data look the same.
     */
    public long realmGet$mainPointsBalance();
    public void realmSet$mainPointsBalance(long value);
}
