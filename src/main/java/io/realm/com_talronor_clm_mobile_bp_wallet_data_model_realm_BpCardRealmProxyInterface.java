/*
 * Declares accessor pairs for a stored card: a long id and string fields for the name, number,
 * barcode format and two colours. All of them are read and written through the implementing proxy.
 */
package io.realm;

public interface com_talronor_clm_mobile_bp_wallet_data_model_realm_BpCardRealmProxyInterface {
    public String realmGet$barcodeFormat();
    public void realmSet$barcodeFormat(String value);
    public String realmGet$color1();
    public void realmSet$color1(String value);
    public String realmGet$color2();
    public void realmSet$color2(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
}
