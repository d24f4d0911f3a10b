/*
 * Declares the accessor contract for a stored transaction record, with one realmGet$/realmSet$
 * pair per persisted field. The fields cover scalar values, strings, a single linked address
 * object, and several lists of linked objects such as products, coupons, payment methods,
 * counters, point balances and triggered rules. Realm's proxy for the model class implements these
 * methods, so field reads and writes go through the managed object. The interface holds no state
 * of its own and needs no particular call order.
 */
package io.realm;

import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons;
import com.talronor.clm.mobileapp.core.data.model.realm.Attribute;
import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistory;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalance;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRule;

/**
 * Each getter's return type matches its setter's parameter type, so a value that is read can be
 * written back unchanged. The primitive long, double and float fields cannot hold null, unlike the
 * String, list and object fields.
 */
public interface com_talronor_clm_mobile_bp_transactions_data_model_realm_BpTransactionRealmProxyInterface {
    public long realmGet$accountId();
    public void realmSet$accountId(long value);
    /**
     * RealmList fields hold ordered lists of linked objects, and each setter takes a whole list.
     * The element type, here Attribute, fixes which model class the list may contain.
     */
    public RealmList<Attribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<Attribute> value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    public String realmGet$comments();
    public void realmSet$comments(String value);
    public RealmList<CounterHistory> realmGet$counters();
    public void realmSet$counters(RealmList<CounterHistory> value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    public String realmGet$currencyName();
    public void realmSet$currencyName(String value);
    public String realmGet$currencySymbol();
    public void realmSet$currencySymbol(String value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public long realmGet$dateLong();
    public void realmSet$dateLong(long value);
    public long realmGet$dateLongWithoutTime();
    public void realmSet$dateLongWithoutTime(long value);
    public long realmGet$delayedPoints();
    public void realmSet$delayedPoints(long value);
    public long realmGet$discountValue();
    public void realmSet$discountValue(long value);
    public long realmGet$identifierId();
    public void realmSet$identifierId(long value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    /**
     * incentiveValue is a double while discountValue and points are long, so only this field keeps
     * fractional amounts exactly. totalValue below is a float, which has less precision.
     */
    public double realmGet$incentiveValue();
    public void realmSet$incentiveValue(double value);
    public RealmList<BpIssuedCoupons> realmGet$issuedCoupons();
    public void realmSet$issuedCoupons(RealmList<BpIssuedCoupons> value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * locationAddress is a single link to another model object rather than a list, so a
     * transaction refers to at most one address.
     */
    public BpLocationAddress realmGet$locationAddress();
    public void realmSet$locationAddress(BpLocationAddress value);
    public String realmGet$locationName();
    public void realmSet$locationName(String value);
    public long realmGet$orderId();
    public void realmSet$orderId(long value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public RealmList<BpPaymentMethods> realmGet$paymentMethods();
    public void realmSet$paymentMethods(RealmList<BpPaymentMethods> value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public RealmList<TransactionPointBalance> realmGet$pointsBalances();
    public void realmSet$pointsBalances(RealmList<TransactionPointBalance> value);
    public String realmGet$processDate();
    public void realmSet$processDate(String value);
    public RealmList<BpProducts> realmGet$products();
    public void realmSet$products(RealmList<BpProducts> value);
    public String realmGet$reasonCode();
    public void realmSet$reasonCode(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * A float keeps about seven significant decimal digits, so a total set as 123456.78 reads back
     * as 123456.78125.
     */
    public float realmGet$totalValue();
    public void realmSet$totalValue(float value);
    public long realmGet$transactionId();
    public void realmSet$transactionId(long value);
    public String realmGet$transactionNo();
    public void realmSet$transactionNo(String value);
    public RealmList<TriggeredRule> realmGet$triggeredRules();
    public void realmSet$triggeredRules(RealmList<TriggeredRule> value);
    public String realmGet$trnNo();
    public void realmSet$trnNo(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * typeImageId uses the boxed Long, so unlike the primitive id fields it can be set to null
     * when no value is stored.
     */
    public Long realmGet$typeImageId();
    public void realmSet$typeImageId(Long value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public RealmList<BpUsedCoupons> realmGet$usedCoupons();
    public void realmSet$usedCoupons(RealmList<BpUsedCoupons> value);
}
