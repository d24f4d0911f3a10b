/*
 * Declares the accessor pairs through which Realm reads and writes each persisted field of a
 * location record, with one realmGet$ and one realmSet$ per field. The model class implements it
 * so that field access can go to the database when the object is managed, or to plain fields when
 * it is not. Names and types here have to match the model's fields.
 */
package io.realm;

import com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress;
import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocationAttribute;

public interface com_talronor_clm_mobile_bp_location_data_model_realm_BpLocationRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$partnerCode();
    public void realmSet$partnerCode(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public boolean realmGet$shop();
    public void realmSet$shop(boolean value);
    public boolean realmGet$bakeryBistro();
    public void realmSet$bakeryBistro(boolean value);
    public boolean realmGet$truckParking();
    public void realmSet$truckParking(boolean value);
    public boolean realmGet$carwash();
    public void realmSet$carwash(boolean value);
    public boolean realmGet$open24h();
    public void realmSet$open24h(boolean value);
    /**
     * Coordinates are primitive doubles, so Realm stores them as required columns and they read as
     * 0.0 when never set rather than null.
     */
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public boolean realmGet$ultimate();
    public void realmSet$ultimate(boolean value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$zipCode();
    public void realmSet$zipCode(String value);
    public String realmGet$addressLine1();
    public void realmSet$addressLine1(String value);
    public String realmGet$addressLine2();
    public void realmSet$addressLine2(String value);
    public String realmGet$addressLine3();
    public void realmSet$addressLine3(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public boolean realmGet$isFavourite();
    public void realmSet$isFavourite(boolean value);
    /**
     * To-many link: on a managed object the getter returns a live list backed by the database, so
     * adding to it inside a write transaction changes the stored record directly.
     */
    public RealmList<BpLocationAttribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<BpLocationAttribute> value);
    /**
     * To-one link to a separate BpAddress object; setting null leaves the link empty.
     */
    public BpAddress realmGet$address();
    public void realmSet$address(BpAddress value);
}
