/*
 * Accessor contract for a stored order: identifiers, a date as String and long, partner and
 * customer details, a to-many RealmList of BpOrderItem rewards, and order totals. It also holds
 * status, delivery and payment Strings, two to-one BpOrderAddress links for delivery and invoice,
 * and a to-many RealmList of BpPointType totals.
 */
package io.realm;

import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType;

public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface {
    /**
     * orderId, transactionId and trnId are three separate primitive long ids that can never be
     * null, each with its own setter.
     */
    public long realmGet$orderId();
    public void realmSet$orderId(long value);
    public long realmGet$transactionId();
    public void realmSet$transactionId(long value);
    public long realmGet$trnId();
    public void realmSet$trnId(long value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public long realmGet$dateLong();
    public void realmSet$dateLong(long value);
    public String realmGet$partnerCode();
    public void realmSet$partnerCode(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    /**
     * The order-level totalQuantity, totalPoints and totalMoney below are stored fields of their
     * own, so nothing here sums them from the rewards list.
     */
    public RealmList<BpOrderItem> realmGet$rewards();
    public void realmSet$rewards(RealmList<BpOrderItem> value);
    public long realmGet$totalQuantity();
    public void realmSet$totalQuantity(long value);
    public long realmGet$totalPoints();
    public void realmSet$totalPoints(long value);
    public double realmGet$totalMoney();
    public void realmSet$totalMoney(double value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$deliveryMethod();
    public void realmSet$deliveryMethod(String value);
    public String realmGet$deliveryMethodName();
    public void realmSet$deliveryMethodName(String value);
    public String realmGet$deliveryLocation();
    public void realmSet$deliveryLocation(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    /**
     * deliveryAddress and invoiceAddress share the BpOrderAddress type but are separate to-one
     * links, each with its own setter.
     */
    public BpOrderAddress realmGet$deliveryAddress();
    public void realmSet$deliveryAddress(BpOrderAddress value);
    public BpOrderAddress realmGet$invoiceAddress();
    public void realmSet$invoiceAddress(BpOrderAddress value);
    /**
     * totalPointTypes keeps a list of BpPointType entries in addition to the single totalPoints
     * long.
     */
    public RealmList<BpPointType> realmGet$totalPointTypes();
    public void realmSet$totalPointTypes(RealmList<BpPointType> value);
}
