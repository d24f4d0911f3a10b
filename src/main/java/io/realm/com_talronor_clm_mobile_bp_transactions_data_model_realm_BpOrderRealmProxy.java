/*
 * Binds the BpOrder model to a Realm table. The class is a subclass of BpOrder whose accessors
 * read and write a database row instead of Java fields, and it adds static helpers that turn
 * unmanaged BpOrder objects or JSON into rows, and rows back into unmanaged objects.
 * BpOrderColumnInfo maps each of the 25 properties to a column index once per schema, and every
 * accessor finds its column through that map. A proxy instance takes its Realm, row, column map
 * and default-value flags from a thread-local context, which the static helpers fill just before
 * calling the constructor and clear right after. The copy, insert and JSON paths share identity
 * caches, so an object reached twice, or through a cycle, maps to one row. They also recurse into
 * the BpOrderAddress, BpOrderItem and BpPointType proxies for links and lists.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem;
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of BpOrder. Each realmGet$ and realmSet$ override goes through proxyState to the
 * backing row, so a managed instance never reads the inherited Java fields. The constructor is
 * package-private and needs the thread-local object context to be filled first, as
 * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do before they construct one.
 */
@SuppressWarnings("all")
public class com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy extends BpOrder
    implements RealmObjectProxy, com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface {

    /**
     * Column indices for the BpOrder table, resolved by property name against the schema of one
     * opened Realm. Accessors read these longs on every call, so a column map must come from the
     * same Realm as the row it is used with. The copy methods let the schema layer clone the
     * mapping without resolving names again.
     */
    static final class BpOrderColumnInfo extends ColumnInfo {
        /**
         * One index per persisted property, in the order the properties are registered. Each value
         * is whatever addColumnDetails returned for that name, not a position counted in this
         * class.
         */
        long orderIdIndex;
        long trnIdIndex;
        long dateIndex;
        long dateLongIndex;
        long deliveryMethodIndex;
        long deliveryMethodNameIndex;
        long deliveryAddressIndex;
        long deliveryLocationIndex;
        long totalPointsIndex;
        long totalMoneyIndex;
        long statusIndex;
        long statusNameIndex;
        long customerIdIndex;
        long identifierNoIndex;
        long partnerCodeIndex;
        long partnerNameIndex;
        long firstNameIndex;
        long lastNameIndex;
        long paymentMethodIndex;
        long transactionIdIndex;
        long invoiceAddressIndex;
        long commentIndex;
        long rewardsIndex;
        long totalQuantityIndex;
        long totalPointTypesIndex;
        /**
         * Highest column index in the table, taken from the schema rather than counted from the 25
         * fields above. OsObjectBuilder uses it in copy and update to size its buffer, which is
         * indexed by column.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every property name against the live schema. Each addColumnDetails call records
         * the name-to-index entry in the base class and also returns the index, which is kept in
         * the matching field.
         */
        BpOrderColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 matches the number of columns registered below and the property count given
            // to the schema builder in createExpectedObjectSchemaInfo. Adding a property means
            // raising all three.
            super(25);
            // Looks the class up by its internal name, the same literal that getSimpleClassName
            // and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BpOrder");
            this.orderIdIndex = addColumnDetails("orderId", "orderId", objectSchemaInfo);
            this.trnIdIndex = addColumnDetails("trnId", "trnId", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.dateLongIndex = addColumnDetails("dateLong", "dateLong", objectSchemaInfo);
            this.deliveryMethodIndex = addColumnDetails("deliveryMethod", "deliveryMethod", objectSchemaInfo);
            this.deliveryMethodNameIndex = addColumnDetails("deliveryMethodName", "deliveryMethodName", objectSchemaInfo);
            this.deliveryAddressIndex = addColumnDetails("deliveryAddress", "deliveryAddress", objectSchemaInfo);
            this.deliveryLocationIndex = addColumnDetails("deliveryLocation", "deliveryLocation", objectSchemaInfo);
            this.totalPointsIndex = addColumnDetails("totalPoints", "totalPoints", objectSchemaInfo);
            this.totalMoneyIndex = addColumnDetails("totalMoney", "totalMoney", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.identifierNoIndex = addColumnDetails("identifierNo", "identifierNo", objectSchemaInfo);
            this.partnerCodeIndex = addColumnDetails("partnerCode", "partnerCode", objectSchemaInfo);
            this.partnerNameIndex = addColumnDetails("partnerName", "partnerName", objectSchemaInfo);
            this.firstNameIndex = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameIndex = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.paymentMethodIndex = addColumnDetails("paymentMethod", "paymentMethod", objectSchemaInfo);
            this.transactionIdIndex = addColumnDetails("transactionId", "transactionId", objectSchemaInfo);
            this.invoiceAddressIndex = addColumnDetails("invoiceAddress", "invoiceAddress", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.rewardsIndex = addColumnDetails("rewards", "rewards", objectSchemaInfo);
            this.totalQuantityIndex = addColumnDetails("totalQuantity", "totalQuantity", objectSchemaInfo);
            this.totalPointTypesIndex = addColumnDetails("totalPointTypes", "totalPointTypes", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor. The base class copies its own state using the mutable flag, and
         * copy(src, this) then fills the 25 indices and maxColumnIndexValue, which the base class
         * does not know about.
         */
        BpOrderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets code that holds only a ColumnInfo duplicate it without knowing the concrete type.
         * The mutable flag is passed straight to the base constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BpOrderColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be BpOrderColumnInfo instances, or the casts throw
         * ClassCastException. Every field declared above is copied here, so a property added to
         * the class needs a line here too, or copies will keep a stale or zero index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BpOrderColumnInfo src = (BpOrderColumnInfo) rawSrc;
            final BpOrderColumnInfo dst = (BpOrderColumnInfo) rawDst;
            dst.orderIdIndex = src.orderIdIndex;
            dst.trnIdIndex = src.trnIdIndex;
            dst.dateIndex = src.dateIndex;
            dst.dateLongIndex = src.dateLongIndex;
            dst.deliveryMethodIndex = src.deliveryMethodIndex;
            dst.deliveryMethodNameIndex = src.deliveryMethodNameIndex;
            dst.deliveryAddressIndex = src.deliveryAddressIndex;
            dst.deliveryLocationIndex = src.deliveryLocationIndex;
            dst.totalPointsIndex = src.totalPointsIndex;
            dst.totalMoneyIndex = src.totalMoneyIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.identifierNoIndex = src.identifierNoIndex;
            dst.partnerCodeIndex = src.partnerCodeIndex;
            dst.partnerNameIndex = src.partnerNameIndex;
            dst.firstNameIndex = src.firstNameIndex;
            dst.lastNameIndex = src.lastNameIndex;
            dst.paymentMethodIndex = src.paymentMethodIndex;
            dst.transactionIdIndex = src.transactionIdIndex;
            dst.invoiceAddressIndex = src.invoiceAddressIndex;
            dst.commentIndex = src.commentIndex;
            dst.rewardsIndex = src.rewardsIndex;
            dst.totalQuantityIndex = src.totalQuantityIndex;
            dst.totalPointTypesIndex = src.totalPointTypesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * It describes the table this proxy expects, not the table found on disk.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column map for the Realm this instance belongs to. It is assigned once in
     * realm$injectObjectContext and read by every accessor.
     */
    private BpOrderColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the default-value flag and the excluded
     * field names. It stays null until realm$injectObjectContext runs, and that method treats null
     * as its not-yet-injected marker.
     */
    private ProxyState<BpOrder> proxyState;
    /**
     * Wrapper around the row's rewards list, created on the first realmGet$rewards call and
     * returned by later calls, so callers get the same RealmList object each time.
     */
    private RealmList<BpOrderItem> rewardsRealmList;
    private RealmList<BpPointType> totalPointTypesRealmList;

    /**
     * proxyState must already be set when this body runs; realm$injectObjectContext sets it by
     * reading the thread-local context. Marking construction as finished switches every setter
     * from the default-value path to the normal write path.
     */
    com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this instance. Callers fill that context just
     * before they construct a proxy and clear it afterwards, so the values picked up here belong
     * to the row being wrapped.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the first Realm and row instead of
        // taking whatever the context holds at that later time.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so proxies built at the same time on different threads do not
        // see each other's row or Realm.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BpOrderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BpOrder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write their
        // values, marked as defaults, or ignore them. excludeFields lists the link and list
        // properties that must not be written that way even when defaults are accepted.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * orderId is the primary key column. checkIfValid runs before the native read, so an unusable
     * Realm fails before the row is touched.
     */
    @Override
    public long realmGet$orderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.orderIdIndex);
    }

    /**
     * The primary key can only be given when the row is created. During construction the call does
     * nothing, whatever acceptDefaultValue says, so a value assigned while the object is being
     * built cannot replace the key chosen by the creator.
     */
    @Override
    public void realmSet$orderId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the exception, so a closed Realm reports that error instead
        // of the key error. Every call after construction throws, even one that passes the current
        // key value.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new io.realm.exceptions.RealmException("Primary key field 'orderId' cannot be changed after object was created.");
    }

    /**
     * Reads a non-nullable integer column. getLong returns a primitive, so this getter has no null
     * case.
     */
    @Override
    public long realmGet$trnId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.trnIdIndex);
    }

    /**
     * Scalar setters follow this pattern. During construction they write only if defaults are
     * accepted, and they mark the write as a default. After construction they validate the Realm
     * and write through the row.
     */
    @Override
    public void realmSet$trnId(long value) {
        if (proxyState.isUnderConstruction()) {
            // False when the proxy wraps an existing row, because newProxyInstance and the update
            // lookups pass false. Values set while BpOrder is being constructed then cannot
            // overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The last argument marks the value as a default. insert and insertOrUpdate pass false
            // for the same column.
            row.getTable().setLong(columnInfo.trnIdIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the write goes through the Row, so it is subject to the Realm's
        // write-transaction rules.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.trnIdIndex, value);
    }

    /**
     * date is the only String column that the schema below leaves not required, so this getter may
     * return null.
     */
    @Override
    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * Unlike the other String setters, this one stores a null as null instead of throwing.
     */
    @Override
    public void realmSet$date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null and non-null values use different table calls, and both carry the default flag
            // during construction.
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
    }

    /**
     * Plain long column. Nothing in this class ties it to the date string, so the two hold
     * whatever their callers write.
     */
    @Override
    public long realmGet$dateLong() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateLongIndex);
    }

    /**
     * Same default-value rules as the trnId setter, applied to the dateLong column.
     */
    @Override
    public void realmSet$dateLong(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateLongIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateLongIndex, value);
    }

    /**
     * Required String column in the schema, which is why the setter below refuses null.
     */
    @Override
    public String realmGet$deliveryMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deliveryMethodIndex);
    }

    /**
     * A null argument throws IllegalArgumentException in both phases. During construction the
     * throw happens only when defaults are accepted, because the early return comes first.
     */
    @Override
    public void realmSet$deliveryMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Checked after the row is fetched but before any write, so a rejected null leaves the
            // column unchanged.
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'deliveryMethod' to null.");
            }
            row.getTable().setString(columnInfo.deliveryMethodIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the Realm check comes first, so a closed Realm is reported ahead of a
        // null argument.
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'deliveryMethod' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryMethodIndex, value);
    }

    /**
     * Required String; returns the stored text for this row.
     */
    @Override
    public String realmGet$deliveryMethodName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deliveryMethodNameIndex);
    }

    /**
     * Null rejection and default handling match the deliveryMethod setter.
     */
    @Override
    public void realmSet$deliveryMethodName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'deliveryMethodName' to null.");
            }
            row.getTable().setString(columnInfo.deliveryMethodNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'deliveryMethodName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryMethodNameIndex, value);
    }

    /**
     * Returns null when the link column is empty. Otherwise it asks the Realm for a BpOrderAddress
     * bound to the linked row index, with no excluded fields. Nothing is cached here, unlike the
     * list getters.
     */
    @Override
    public BpOrderAddress realmGet$deliveryAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliveryAddressIndex)) {
            return null;
        }
        // The false argument is the acceptDefaultValue setting for the returned object, so
        // building that object does not overwrite the address row.
        return proxyState.getRealm$realm().get(BpOrderAddress.class, proxyState.getRow$realm().getLink(columnInfo.deliveryAddressIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it honours both acceptDefaultValue and excludeFields. An
     * unmanaged address is copied into this Realm first, because only a managed row has an index
     * that can be linked to.
     */
    @Override
    public void realmSet$deliveryAddress(BpOrderAddress value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import adds deliveryAddress to this list when the input carries that key,
            // so a default set during construction does not create an address the JSON is about to
            // replace.
            if (proxyState.getExcludeFields$realm().contains("deliveryAddress")) {
                return;
            }
            // A null default clears the link and skips the copy and validation steps.
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.deliveryAddressIndex);
                return;
            }
            // copyToRealm returns the managed copy, which replaces value here; the caller's own
            // reference is not changed. The cast assumes the proxy belongs to a Realm, not a
            // DynamicRealm.
            if (!RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            // Ensures the address is a valid object of this Realm before its row index is written
            // into this row.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.deliveryAddressIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction an unmanaged address is not copied. checkValidObject rejects it, so
        // callers must pass an object already managed by this Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.deliveryAddressIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.deliveryAddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Required String column, read the same way as the other text fields.
     */
    @Override
    public String realmGet$deliveryLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deliveryLocationIndex);
    }

    /**
     * Same required-String rules as the deliveryMethod setter.
     */
    @Override
    public void realmSet$deliveryLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'deliveryLocation' to null.");
            }
            row.getTable().setString(columnInfo.deliveryLocationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'deliveryLocation' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryLocationIndex, value);
    }

    /**
     * Non-nullable long column.
     */
    @Override
    public long realmGet$totalPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.totalPointsIndex);
    }

    /**
     * Default-value handling as in the other long setters.
     */
    @Override
    public void realmSet$totalPoints(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalPointsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalPointsIndex, value);
    }

    /**
     * Stored and returned as a double, with no rounding applied here.
     */
    @Override
    public double realmGet$totalMoney() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.totalMoneyIndex);
    }

    /**
     * Same construction-time rules as the long setters, using setDouble.
     */
    @Override
    public void realmSet$totalMoney(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.totalMoneyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.totalMoneyIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * A null value throws in both phases, as in the deliveryMethod setter.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * Null rejection and default handling match the status setter.
     */
    @Override
    public void realmSet$statusName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
            }
            row.getTable().setString(columnInfo.statusNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusNameIndex, value);
    }

    /**
     * Non-nullable long column.
     */
    @Override
    public long realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.customerIdIndex);
    }

    /**
     * Default-value handling as for trnId.
     */
    @Override
    public void realmSet$customerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customerIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customerIdIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$identifierNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identifierNoIndex);
    }

    /**
     * A null value throws IllegalArgumentException; non-null values are written unchanged.
     */
    @Override
    public void realmSet$identifierNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'identifierNo' to null.");
            }
            row.getTable().setString(columnInfo.identifierNoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'identifierNo' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.identifierNoIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$partnerCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partnerCodeIndex);
    }

    /**
     * Same null rejection as the other required Strings.
     */
    @Override
    public void realmSet$partnerCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'partnerCode' to null.");
            }
            row.getTable().setString(columnInfo.partnerCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'partnerCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.partnerCodeIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$partnerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partnerNameIndex);
    }

    /**
     * Same null rejection as the other required Strings.
     */
    @Override
    public void realmSet$partnerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'partnerName' to null.");
            }
            row.getTable().setString(columnInfo.partnerNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'partnerName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.partnerNameIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameIndex);
    }

    /**
     * Same null rejection as the other required Strings.
     */
    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
            }
            row.getTable().setString(columnInfo.firstNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameIndex);
    }

    /**
     * Same null rejection as the other required Strings.
     */
    @Override
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
            }
            row.getTable().setString(columnInfo.lastNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameIndex, value);
    }

    /**
     * Required String column.
     */
    @Override
    public String realmGet$paymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentMethodIndex);
    }

    /**
     * Same null rejection as the other required Strings.
     */
    @Override
    public void realmSet$paymentMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'paymentMethod' to null.");
            }
            row.getTable().setString(columnInfo.paymentMethodIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'paymentMethod' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paymentMethodIndex, value);
    }

    /**
     * Non-nullable long column, separate from trnId and orderId.
     */
    @Override
    public long realmGet$transactionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.transactionIdIndex);
    }

    /**
     * Default-value handling as for the other long setters.
     */
    @Override
    public void realmSet$transactionId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.transactionIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.transactionIdIndex, value);
    }

    /**
     * Same lookup as realmGet$deliveryAddress, for the second BpOrderAddress link. Nothing stops
     * both links from pointing at the same address row.
     */
    @Override
    public BpOrderAddress realmGet$invoiceAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.invoiceAddressIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BpOrderAddress.class, proxyState.getRow$realm().getLink(columnInfo.invoiceAddressIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$deliveryAddress, using invoiceAddress as the excludeFields key.
     */
    @Override
    public void realmSet$invoiceAddress(BpOrderAddress value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("invoiceAddress")) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.invoiceAddressIndex);
                return;
            }
            if (!RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.invoiceAddressIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.invoiceAddressIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.invoiceAddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Required String column, so an empty comment must be stored as empty text rather than null.
     */
    @Override
    public String realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commentIndex);
    }

    /**
     * Null is rejected here too, so the JSON import throws on an explicit null comment.
     */
    @Override
    public void realmSet$comment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'comment' to null.");
            }
            row.getTable().setString(columnInfo.commentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'comment' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.commentIndex, value);
    }

    /**
     * Wraps the row's list column once and then caches it. Later calls return the same RealmList,
     * which is backed by the row, so changes made through other references to this row show up
     * through it.
     */
    @Override
    public RealmList<BpOrderItem> realmGet$rewards() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (rewardsRealmList != null) {
            return rewardsRealmList;
        } else {
            // getModelList gives the native list for this row's rewards column. The RealmList
            // built on it writes through to the database.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.rewardsIndex);
            rewardsRealmList = new RealmList<BpOrderItem>(BpOrderItem.class, osList, proxyState.getRealm$realm());
            return rewardsRealmList;
        }
    }

    /**
     * Replaces the rewards list. During construction an unmanaged list is first rebuilt, with each
     * unmanaged element copied into the Realm. Unlike the scalar setters this branch does not
     * return, so the managed write below always follows it.
     */
    @Override
    public void realmSet$rewards(RealmList<BpOrderItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds rewards here when the JSON carries that key,
            // leaving the list to be filled from the JSON afterwards.
            if (proxyState.getExcludeFields$realm().contains("rewards")) {
                return;
            }
            // A managed list already holds rows and goes straight to the write. Inside the
            // rebuild, null and managed elements are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BpOrderItem> original = value;
                value = new RealmList<BpOrderItem>();
                for (BpOrderItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and from the construction branch above.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.rewardsIndex);
        // When the new list has as many elements as the stored one, slots are overwritten in
        // place; otherwise the stored list is emptied and refilled. Example: stored [A, B, C] and
        // new [D, E, F] give three setRow calls; new [D, E] gives removeAll and then two addRow
        // calls.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                BpOrderItem linkedObject = value.get(i);
                // Each element must be a valid object of this Realm. A failure partway through
                // leaves the earlier slots already written.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value clears the list rather than leaving it untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                BpOrderItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Non-nullable long column.
     */
    @Override
    public long realmGet$totalQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.totalQuantityIndex);
    }

    /**
     * Default-value handling as for the other long setters.
     */
    @Override
    public void realmSet$totalQuantity(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalQuantityIndex, value);
    }

    /**
     * Cached wrapper for the totalPointTypes list, built on first use in the same way as
     * realmGet$rewards.
     */
    @Override
    public RealmList<BpPointType> realmGet$totalPointTypes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (totalPointTypesRealmList != null) {
            return totalPointTypesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.totalPointTypesIndex);
            totalPointTypesRealmList = new RealmList<BpPointType>(BpPointType.class, osList, proxyState.getRealm$realm());
            return totalPointTypesRealmList;
        }
    }

    /**
     * Same replace logic as realmSet$rewards, for BpPointType elements and with totalPointTypes as
     * the excludeFields key.
     */
    @Override
    public void realmSet$totalPointTypes(RealmList<BpPointType> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("totalPointTypes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BpPointType> original = value;
                value = new RealmList<BpPointType>();
                for (BpPointType item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.totalPointTypesIndex);
        // Equal sizes overwrite positions 0 to n-1; any other size, or a null value, clears the
        // list first.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                BpPointType linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                BpPointType linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the table this class expects: 25 persisted properties and no computed ones. The
     * names, types and flags here must agree with BpOrderColumnInfo and with the null checks in
     * the setters.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the internal class name, the persisted-property count and the
        // computed-property count.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BpOrder", 25, 0);
        // The three flags are primary key, indexed and required. orderId is all three, so the key
        // lookups in the update and insert paths search an indexed column.
        builder.addPersistedProperty("orderId", RealmFieldType.INTEGER, true, true, true);
        // Required integers cannot hold null, which is why the JSON paths throw before they call
        // the setter for trnId, dateLong, totalPoints and the other numeric fields.
        builder.addPersistedProperty("trnId", RealmFieldType.INTEGER, false, false, true);
        // date is the only property here not marked required, which matches its setter accepting
        // null.
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateLong", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("deliveryMethod", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deliveryMethodName", RealmFieldType.STRING, false, false, true);
        // Link to one BpOrderAddress row. Object links take no required flag and may be empty.
        builder.addPersistedLinkProperty("deliveryAddress", RealmFieldType.OBJECT, "BpOrderAddress");
        builder.addPersistedProperty("deliveryLocation", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("totalPoints", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("totalMoney", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("customerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("identifierNo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("partnerCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("partnerName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("firstName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("lastName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paymentMethod", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("transactionId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("invoiceAddress", RealmFieldType.OBJECT, "BpOrderAddress");
        builder.addPersistedProperty("comment", RealmFieldType.STRING, false, false, true);
        // List of BpOrderItem rows. On a managed object realmGet$rewards always returns a list,
        // possibly empty, never null.
        builder.addPersistedLinkProperty("rewards", RealmFieldType.LIST, "BpOrderItem");
        builder.addPersistedProperty("totalQuantity", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("totalPointTypes", RealmFieldType.LIST, "BpPointType");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, which describes what this class expects of
     * the BpOrder table.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column map for a given schema; every property name is resolved again on each
     * call.
     */
    public static BpOrderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BpOrderColumnInfo(schemaInfo);
    }

    /**
     * Internal class name as stored in the Realm, with no package prefix.
     */
    public static String getSimpleClassName() {
        return "BpOrder";
    }

    /**
     * Holds the same name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BpOrder";
    }

    /**
     * Imports one BpOrder from a JSONObject; the writes need an open write transaction. With
     * update set, an existing row with the same orderId is reused and overwritten. Otherwise, or
     * when no row matches, a new row is created, and JSON without orderId is rejected. Only keys
     * present in the JSON are written, so absent keys keep the row's current or default values.
     * Linked addresses and list elements are imported recursively with the same update flag.
     */
    @SuppressWarnings("cast")
    public static BpOrder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(BpOrder.class);
            // Column index of orderId in this Realm's schema, needed for the primary-key search.
            long pkColumnIndex = ((BpOrderColumnInfo) realm.getSchema().getColumnInfo(BpOrder.class)).orderIdIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true for both a JSON null and a missing key, so either one leaves rowIndex
            // at NO_MATCH and no row is reused.
            if (!json.isNull("orderId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("orderId"));
            }
            // A match wraps the existing row with defaults refused, so building the proxy cannot
            // change stored columns.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BpOrder.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy();
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row in the
                    // thread-local context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Creation path, reached when update is false or when no row had the key.
        if (obj == null) {
            // Link and list keys present in the JSON are excluded from construction defaults.
            // Example: for {orderId: 5, rewards: []} the list holds only rewards, so a default for
            // deliveryAddress can still be applied, while rewards is left for the loop further
            // down.
            final List<String> excludeFields = new ArrayList<String>(4);
            if (json.has("deliveryAddress")) {
                excludeFields.add("deliveryAddress");
            }
            if (json.has("invoiceAddress")) {
                excludeFields.add("invoiceAddress");
            }
            if (json.has("rewards")) {
                excludeFields.add("rewards");
            }
            if (json.has("totalPointTypes")) {
                excludeFields.add("totalPointTypes");
            }
            // The key is handed to createObjectInternal, so the row is created with its primary
            // key in one step, and realmSet$orderId is never called here.
            if (json.has("orderId")) {
                if (json.isNull("orderId")) {
                    obj = (io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy) realm.createObjectInternal(BpOrder.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy) realm.createObjectInternal(BpOrder.class, json.getLong("orderId"), true, excludeFields);
                }
            } else {
                // Only the creation path can throw this. A JSON object without orderId always ends
                // here, even with update set, because it can never match a row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderId'.");
            }
        }
        // For required numeric fields an explicit JSON null throws here, before the setter is
        // called; an absent key is simply skipped.
        if (json.has("trnId")) {
            if (json.isNull("trnId")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'trnId' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$trnId((long) json.getLong("trnId"));
            }
        }
        // date accepts an explicit null and stores it.
        if (json.has("date")) {
            if (json.isNull("date")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$date(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$date((String) json.getString("date"));
            }
        }
        if (json.has("dateLong")) {
            if (json.isNull("dateLong")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'dateLong' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$dateLong((long) json.getLong("dateLong"));
            }
        }
        // For required Strings the null is passed on and the setter throws
        // IllegalArgumentException, so the outcome matches the numeric fields.
        if (json.has("deliveryMethod")) {
            if (json.isNull("deliveryMethod")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryMethod(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryMethod((String) json.getString("deliveryMethod"));
            }
        }
        if (json.has("deliveryMethodName")) {
            if (json.isNull("deliveryMethodName")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryMethodName(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryMethodName((String) json.getString("deliveryMethodName"));
            }
        }
        // An explicit null clears the link. An object is imported through the address proxy with
        // the same update flag and then linked.
        if (json.has("deliveryAddress")) {
            if (json.isNull("deliveryAddress")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryAddress(null);
            } else {
                // The nested import finishes before the link is set, so the address row exists
                // when its index is written into this row.
                BpOrderAddress deliveryAddressObj = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("deliveryAddress"), update);
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryAddress(deliveryAddressObj);
            }
        }
        if (json.has("deliveryLocation")) {
            if (json.isNull("deliveryLocation")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryLocation(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$deliveryLocation((String) json.getString("deliveryLocation"));
            }
        }
        if (json.has("totalPoints")) {
            if (json.isNull("totalPoints")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'totalPoints' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$totalPoints((long) json.getLong("totalPoints"));
            }
        }
        // getDouble accepts a JSON number or a numeric string; any other value throws
        // JSONException.
        if (json.has("totalMoney")) {
            if (json.isNull("totalMoney")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'totalMoney' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$totalMoney((double) json.getDouble("totalMoney"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("statusName")) {
            if (json.isNull("statusName")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$statusName(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$statusName((String) json.getString("statusName"));
            }
        }
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$customerId((long) json.getLong("customerId"));
            }
        }
        if (json.has("identifierNo")) {
            if (json.isNull("identifierNo")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$identifierNo(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$identifierNo((String) json.getString("identifierNo"));
            }
        }
        if (json.has("partnerCode")) {
            if (json.isNull("partnerCode")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$partnerCode(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$partnerCode((String) json.getString("partnerCode"));
            }
        }
        if (json.has("partnerName")) {
            if (json.isNull("partnerName")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$partnerName(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$partnerName((String) json.getString("partnerName"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$firstName(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$lastName(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("paymentMethod")) {
            if (json.isNull("paymentMethod")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$paymentMethod(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$paymentMethod((String) json.getString("paymentMethod"));
            }
        }
        if (json.has("transactionId")) {
            if (json.isNull("transactionId")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'transactionId' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$transactionId((long) json.getLong("transactionId"));
            }
        }
        // Handled like deliveryAddress, for the invoice link.
        if (json.has("invoiceAddress")) {
            if (json.isNull("invoiceAddress")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$invoiceAddress(null);
            } else {
                BpOrderAddress invoiceAddressObj = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("invoiceAddress"), update);
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$invoiceAddress(invoiceAddressObj);
            }
        }
        // comment is required, so a JSON null reaches the setter and throws.
        if (json.has("comment")) {
            if (json.isNull("comment")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$comment(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$comment((String) json.getString("comment"));
            }
        }
        // A non-null array replaces the list contents. The list is cleared first, then each
        // element is imported and appended in array order; an empty array leaves the list empty.
        if (json.has("rewards")) {
            if (json.isNull("rewards")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$rewards(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmGet$rewards().clear();
                // getJSONArray throws JSONException if rewards is present but is not an array, and
                // by then the list has already been cleared.
                JSONArray array = json.getJSONArray("rewards");
                for (int i = 0; i < array.length(); i++) {
                    BpOrderItem item = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmGet$rewards().add(item);
                }
            }
        }
        if (json.has("totalQuantity")) {
            if (json.isNull("totalQuantity")) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'totalQuantity' to null.");
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$totalQuantity((long) json.getLong("totalQuantity"));
            }
        }
        // Same clear-and-append handling as rewards, using the BpPointType proxy for each element.
        if (json.has("totalPointTypes")) {
            if (json.isNull("totalPointTypes")) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmSet$totalPointTypes(null);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmGet$totalPointTypes().clear();
                JSONArray array = json.getJSONArray("totalPointTypes");
                for (int i = 0; i < array.length(); i++) {
                    BpPointType item = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj).realmGet$totalPointTypes().add(item);
                }
            }
        }
        // The returned proxy is managed, whether its row was found or created.
        return obj;
    }

    /**
     * Streams one BpOrder from a JsonReader into a plain unmanaged BpOrder, then copies it into
     * the Realm in one step. Unknown keys are skipped. orderId must appear with a non-null value
     * or the method throws. Nested addresses and list elements are read by the stream methods of
     * their own proxies and attached to the unmanaged object before the final copy.
     */
    @SuppressWarnings("cast")
    public static BpOrder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are collected on an unmanaged object; the database write happens in copyToRealm
        // at the end.
        final BpOrder obj = new BpOrder();
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop over keys.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("orderId")) {
                // peek checks for a JSON null without consuming it. The null is skipped before the
                // throw, so the reader has moved past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'orderId' to null.");
                } else {
                    objProxy.realmSet$orderId((long) reader.nextLong());
                }
                // Set only after a non-null key has been read, since the null branch throws first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("trnId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'trnId' to null.");
                } else {
                    objProxy.realmSet$trnId((long) reader.nextLong());
                }
            } else if (name.equals("date")) {
                // date is the one field where a JSON null is stored as a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else {
                    objProxy.realmSet$date((String) reader.nextString());
                }
            } else if (name.equals("dateLong")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'dateLong' to null.");
                } else {
                    objProxy.realmSet$dateLong((long) reader.nextLong());
                }
            } else if (name.equals("deliveryMethod")) {
                // Unlike the numeric fields, a JSON null here is not rejected in this method; it
                // is passed to the setter as is.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deliveryMethod(null);
                } else {
                    objProxy.realmSet$deliveryMethod((String) reader.nextString());
                }
            } else if (name.equals("deliveryMethodName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deliveryMethodName(null);
                } else {
                    objProxy.realmSet$deliveryMethodName((String) reader.nextString());
                }
            } else if (name.equals("deliveryAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deliveryAddress(null);
                } else {
                    // The nested stream read consumes the whole address object before the loop
                    // moves on to the next key.
                    BpOrderAddress deliveryAddressObj = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$deliveryAddress(deliveryAddressObj);
                }
            } else if (name.equals("deliveryLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deliveryLocation(null);
                } else {
                    objProxy.realmSet$deliveryLocation((String) reader.nextString());
                }
            } else if (name.equals("totalPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'totalPoints' to null.");
                } else {
                    objProxy.realmSet$totalPoints((long) reader.nextLong());
                }
            } else if (name.equals("totalMoney")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'totalMoney' to null.");
                } else {
                    objProxy.realmSet$totalMoney((double) reader.nextDouble());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                } else {
                    objProxy.realmSet$statusName((String) reader.nextString());
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
                } else {
                    objProxy.realmSet$customerId((long) reader.nextLong());
                }
            } else if (name.equals("identifierNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$identifierNo(null);
                } else {
                    objProxy.realmSet$identifierNo((String) reader.nextString());
                }
            } else if (name.equals("partnerCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$partnerCode(null);
                } else {
                    objProxy.realmSet$partnerCode((String) reader.nextString());
                }
            } else if (name.equals("partnerName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$partnerName(null);
                } else {
                    objProxy.realmSet$partnerName((String) reader.nextString());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$firstName(null);
                } else {
                    objProxy.realmSet$firstName((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                } else {
                    objProxy.realmSet$lastName((String) reader.nextString());
                }
            } else if (name.equals("paymentMethod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$paymentMethod(null);
                } else {
                    objProxy.realmSet$paymentMethod((String) reader.nextString());
                }
            } else if (name.equals("transactionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'transactionId' to null.");
                } else {
                    objProxy.realmSet$transactionId((long) reader.nextLong());
                }
            } else if (name.equals("invoiceAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$invoiceAddress(null);
                } else {
                    BpOrderAddress invoiceAddressObj = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$invoiceAddress(invoiceAddressObj);
                }
            } else if (name.equals("comment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$comment(null);
                } else {
                    objProxy.realmSet$comment((String) reader.nextString());
                }
            } else if (name.equals("rewards")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rewards(null);
                } else {
                    // An empty list is installed first so realmGet$rewards has something to append
                    // to. A repeated rewards key replaces the earlier list.
                    objProxy.realmSet$rewards(new RealmList<BpOrderItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BpOrderItem item = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$rewards().add(item);
                    }
                    // Must match the beginArray above once the last element has been consumed.
                    reader.endArray();
                }
            } else if (name.equals("totalQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'totalQuantity' to null.");
                } else {
                    objProxy.realmSet$totalQuantity((long) reader.nextLong());
                }
            } else if (name.equals("totalPointTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$totalPointTypes(null);
                } else {
                    objProxy.realmSet$totalPointTypes(new RealmList<BpPointType>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BpPointType item = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$totalPointTypes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with any nested value they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object has been read, so the position of orderId among the keys
        // does not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderId'.");
        }
        // copyToRealm creates the row with the collected orderId, and it fails rather than updates
        // when that key is already in use.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy: fills the thread-local context, constructs the proxy, then
     * clears the context.
     */
    private static com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false for acceptDefaultValue and no excluded fields, so every setter call during
        // construction leaves this row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BpOrder.class), false, Collections.<String>emptyList());
        io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy obj = new io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy();
        // Cleared so the next proxy built on this thread cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed BpOrder for the given object. An object already managed by this Realm
     * comes back unchanged. Otherwise the cache is checked, then, with update set, a row with the
     * same orderId is overwritten through update, and in every other case a new row is made
     * through copy. The cache maps source objects to managed results for the whole operation, so
     * shared or cyclic references end up as one row.
     */
    public static BpOrder copyOrUpdate(Realm realm, BpOrderColumnInfo columnInfo, BpOrder object, boolean update,
        Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy can be managed; a plain BpOrder goes straight to the cache check.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object belongs to the thread of its Realm, so copying from an instance
                // on another thread is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object is already in this Realm, so nothing is copied. A
                // managed object from a different file falls through and is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means the same object was already handled earlier in this operation, for example
        // as a list element reached from another order.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BpOrder) cachedRealmObject;
        }

        BpOrder realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's flag and drops to false when no row has this orderId,
        // which turns the update into a plain copy.
        if (canUpdate) {
            Table table = realm.getTable(BpOrder.class);
            long pkColumnIndex = columnInfo.orderIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy is built over the found row with defaults refused, and it is
                    // cached before update runs, so references back to this order resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // Example: update set, orderId 42, and no row 42 in the table gives a copy into a
                // new row, the same result as update being false.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update writes every field of object into the found row and returns the proxy created
            // above.
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged BpOrder. All scalar columns go in through
     * OsObjectBuilder in a single create call, then the proxy is cached, then links and lists are
     * filled. Those steps recurse through the other proxies' copyOrUpdate with the same update
     * flag, cache and import flags.
     */
    public static BpOrder copy(Realm realm, BpOrderColumnInfo columnInfo, BpOrder newObject, boolean update,
        Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A second copy of the same source object within one operation returns the first result.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BpOrder) cachedRealmObject;
        }

        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface unmanagedObject = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) newObject;

        // Both lists are read from the source before the row exists. A null list skips the fill
        // below, so the new row keeps an empty list.
        RealmList<BpOrderItem> rewardsList = unmanagedObject.realmGet$rewards();

        RealmList<BpPointType> totalPointTypesList = unmanagedObject.realmGet$totalPointTypes();

        Table table = realm.getTable(BpOrder.class);
        // The builder buffers values by column index up to maxColumnIndexValue; the import flags
        // are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.orderIdIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$orderId());
        builder.addInteger(columnInfo.trnIdIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$trnId());
        builder.addString(columnInfo.dateIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$date());
        builder.addInteger(columnInfo.dateLongIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$dateLong());
        builder.addString(columnInfo.deliveryMethodIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$deliveryMethod());
        builder.addString(columnInfo.deliveryMethodNameIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$deliveryMethodName());
        builder.addString(columnInfo.deliveryLocationIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$deliveryLocation());
        builder.addInteger(columnInfo.totalPointsIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$totalPoints());
        builder.addDouble(columnInfo.totalMoneyIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$totalMoney());
        builder.addString(columnInfo.statusIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$status());
        builder.addString(columnInfo.statusNameIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$statusName());
        builder.addInteger(columnInfo.customerIdIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$customerId());
        builder.addString(columnInfo.identifierNoIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$identifierNo());
        builder.addString(columnInfo.partnerCodeIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$partnerCode());
        builder.addString(columnInfo.partnerNameIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$partnerName());
        builder.addString(columnInfo.firstNameIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$firstName());
        builder.addString(columnInfo.lastNameIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$lastName());
        builder.addString(columnInfo.paymentMethodIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$paymentMethod());
        builder.addInteger(columnInfo.transactionIdIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$transactionId());
        builder.addString(columnInfo.commentIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$comment());
        builder.addInteger(columnInfo.totalQuantityIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$totalQuantity());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance refuses defaults, so constructing this proxy cannot overwrite the
        // values the builder has just written.
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        BpOrderAddress deliveryAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$deliveryAddress();
        if (deliveryAddressObj == null) {
            ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmSet$deliveryAddress(null);
        } else {
            // A hit means this address was already made managed earlier in the current operation,
            // by this order or by another, so it is linked instead of being copied a second time.
            BpOrderAddress cachedlogicalNumber = (BpOrderAddress) cache.get(deliveryAddressObj);
            if (cachedlogicalNumber != null) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmSet$deliveryAddress(cachedlogicalNumber);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmSet$deliveryAddress(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.BpOrderAddressColumnInfo) realm.getSchema().getColumnInfo(BpOrderAddress.class), deliveryAddressObj, update, cache, flags));
            }
        }

        BpOrderAddress invoiceAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject).realmGet$invoiceAddress();
        if (invoiceAddressObj == null) {
            ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmSet$invoiceAddress(null);
        } else {
            BpOrderAddress cachedlogicalNumber = (BpOrderAddress) cache.get(invoiceAddressObj);
            if (cachedlogicalNumber != null) {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmSet$invoiceAddress(cachedlogicalNumber);
            } else {
                ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmSet$invoiceAddress(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.BpOrderAddressColumnInfo) realm.getSchema().getColumnInfo(BpOrderAddress.class), invoiceAddressObj, update, cache, flags));
            }
        }

        // The new row's list is filled in source order; each element is either reused from the
        // cache or passed to the item proxy's copyOrUpdate.
        if (rewardsList != null) {
            RealmList<BpOrderItem> rewardsRealmList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmGet$rewards();
            rewardsRealmList.clear();
            for (int i = 0; i < rewardsList.size(); i++) {
                BpOrderItem rewardsItem = rewardsList.get(i);
                BpOrderItem cacherewards = (BpOrderItem) cache.get(rewardsItem);
                if (cacherewards != null) {
                    rewardsRealmList.add(cacherewards);
                } else {
                    rewardsRealmList.add(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.BpOrderItemColumnInfo) realm.getSchema().getColumnInfo(BpOrderItem.class), rewardsItem, update, cache, flags));
                }
            }
        }

        // Same fill for totalPointTypes, using the BpPointType proxy for elements not yet in the
        // cache.
        if (totalPointTypesList != null) {
            RealmList<BpPointType> totalPointTypesRealmList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObjectCopy).realmGet$totalPointTypes();
            totalPointTypesRealmList.clear();
            for (int i = 0; i < totalPointTypesList.size(); i++) {
                BpPointType totalPointTypesItem = totalPointTypesList.get(i);
                BpPointType cachetotalPointTypes = (BpPointType) cache.get(totalPointTypesItem);
                if (cachetotalPointTypes != null) {
                    totalPointTypesRealmList.add(cachetotalPointTypes);
                } else {
                    totalPointTypesRealmList.add(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.BpPointTypeColumnInfo) realm.getSchema().getColumnInfo(BpPointType.class), totalPointTypesItem, update, cache, flags));
                }
            }
        }

        // Returns the managed proxy, not newObject, so the caller gets the copy that is bound to
        // the row.
        return realmObjectCopy;
    }

    /**
     * Direct insert of a BpOrder: writes straight into the table and returns the row index instead
     * of a proxy. A row with the same orderId already in the table makes it throw. Null Strings
     * and null links are skipped, so those columns keep what the new row was created with. Links
     * and list elements are inserted recursively through the other proxies, and row indices
     * already in cache are reused.
     */
    public static long insert(Realm realm, BpOrder object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file is not inserted again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BpOrder.class);
        long tableNativePtr = table.getNativePtr();
        BpOrderColumnInfo columnInfo = (BpOrderColumnInfo) realm.getSchema().getColumnInfo(BpOrder.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId();
        if (primaryKeyValue != null) {
            // nativeFindFirstInt searches the orderId column of the native table directly for this
            // key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
        }
        // No match creates a row that already holds the key; a match means the key is taken, and
        // insert refuses to overwrite it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are written, so a child that leads back to this order reuses
        // this row index.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.trnIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$trnId(), false);
        String realmGet$date = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateLongIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$dateLong(), false);
        String realmGet$deliveryMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethod();
        if (realmGet$deliveryMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
        }
        String realmGet$deliveryMethodName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethodName();
        if (realmGet$deliveryMethodName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
        }

        // The linked address is looked up in cache first; only a miss inserts it, and the
        // resulting index is written as the link.
        BpOrderAddress deliveryAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryAddress();
        if (deliveryAddressObj != null) {
            Long cacheDeliveryAddress = cache.get(deliveryAddressObj);
            if (cacheDeliveryAddress == null) {
                cacheDeliveryAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insert(realm, deliveryAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex, cacheDeliveryAddress, false);
        }
        String realmGet$deliveryLocation = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryLocation();
        if (realmGet$deliveryLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPoints(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalMoney(), false);
        String realmGet$status = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$customerId(), false);
        String realmGet$identifierNo = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$identifierNo();
        if (realmGet$identifierNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
        }
        String realmGet$partnerCode = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerCode();
        if (realmGet$partnerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
        }
        String realmGet$partnerName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerName();
        if (realmGet$partnerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
        }
        String realmGet$firstName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        }
        String realmGet$paymentMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$paymentMethod();
        if (realmGet$paymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$transactionId(), false);

        BpOrderAddress invoiceAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$invoiceAddress();
        if (invoiceAddressObj != null) {
            Long cacheInvoiceAddress = cache.get(invoiceAddressObj);
            if (cacheInvoiceAddress == null) {
                cacheInvoiceAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insert(realm, invoiceAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex, cacheInvoiceAddress, false);
        }
        String realmGet$comment = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        }

        // Items are appended in list order. An item already inserted in this run, even for another
        // order, is linked by its cached index rather than inserted again.
        RealmList<BpOrderItem> rewardsList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$rewards();
        if (rewardsList != null) {
            // The OsList is bound to the row just created, so addRow writes directly into its
            // rewards column.
            OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
            Long cacheItemIndexrewards;
            for (BpOrderItem rewardsItem : rewardsList) {
                cacheItemIndexrewards = cache.get(rewardsItem);
                if (cacheItemIndexrewards == null) {
                    cacheItemIndexrewards = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insert(realm, rewardsItem, cache);
                }
                rewardsOsList.addRow(cacheItemIndexrewards);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalQuantity(), false);

        RealmList<BpPointType> totalPointTypesList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPointTypes();
        if (totalPointTypesList != null) {
            OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
            Long cacheItemIndextotalPointTypes;
            for (BpPointType totalPointTypesItem : totalPointTypesList) {
                cacheItemIndextotalPointTypes = cache.get(totalPointTypesItem);
                if (cacheItemIndextotalPointTypes == null) {
                    cacheItemIndextotalPointTypes = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insert(realm, totalPointTypesItem, cache);
                }
                totalPointTypesOsList.addRow(cacheItemIndextotalPointTypes);
            }
        }
        // The caller gets the row index of the new order.
        return rowIndex;
    }

    /**
     * Batch form of insert for an iterator of BpOrder objects. The table, the native pointer and
     * the column map are fetched once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BpOrder.class);
        long tableNativePtr = table.getNativePtr();
        BpOrderColumnInfo columnInfo = (BpOrderColumnInfo) realm.getSchema().getColumnInfo(BpOrder.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        BpOrder object = null;
        while (objects.hasNext()) {
            object = (BpOrder) objects.next();
            // An object already in cache, whether it appeared earlier in the iterator or was
            // inserted as a link target, is skipped.
            if(!cache.containsKey(object)) {
                // A managed object of this Realm is only recorded in the cache, so later links can
                // find its row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
                } else {
                    // A duplicate key throws partway through the batch, after the rows for the
                    // earlier objects in the same call have been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.trnIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$trnId(), false);
                String realmGet$date = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateLongIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$dateLong(), false);
                String realmGet$deliveryMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethod();
                if (realmGet$deliveryMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
                }
                String realmGet$deliveryMethodName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethodName();
                if (realmGet$deliveryMethodName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
                }

                BpOrderAddress deliveryAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryAddress();
                if (deliveryAddressObj != null) {
                    Long cacheDeliveryAddress = cache.get(deliveryAddressObj);
                    if (cacheDeliveryAddress == null) {
                        cacheDeliveryAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insert(realm, deliveryAddressObj, cache);
                    }
                    // The batch form links through the Table wrapper's setLink, while the single
                    // insert uses the native static call; both pass false for the default flag.
                    table.setLink(columnInfo.deliveryAddressIndex, rowIndex, cacheDeliveryAddress, false);
                }
                String realmGet$deliveryLocation = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryLocation();
                if (realmGet$deliveryLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPoints(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalMoney(), false);
                String realmGet$status = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$statusName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$customerId(), false);
                String realmGet$identifierNo = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$identifierNo();
                if (realmGet$identifierNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
                }
                String realmGet$partnerCode = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerCode();
                if (realmGet$partnerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
                }
                String realmGet$partnerName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerName();
                if (realmGet$partnerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
                }
                String realmGet$firstName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
                }
                String realmGet$lastName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
                }
                String realmGet$paymentMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$paymentMethod();
                if (realmGet$paymentMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$transactionId(), false);

                BpOrderAddress invoiceAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$invoiceAddress();
                if (invoiceAddressObj != null) {
                    Long cacheInvoiceAddress = cache.get(invoiceAddressObj);
                    if (cacheInvoiceAddress == null) {
                        cacheInvoiceAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insert(realm, invoiceAddressObj, cache);
                    }
                    table.setLink(columnInfo.invoiceAddressIndex, rowIndex, cacheInvoiceAddress, false);
                }
                String realmGet$comment = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                }

                RealmList<BpOrderItem> rewardsList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$rewards();
                if (rewardsList != null) {
                    OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
                    Long cacheItemIndexrewards;
                    for (BpOrderItem rewardsItem : rewardsList) {
                        cacheItemIndexrewards = cache.get(rewardsItem);
                        if (cacheItemIndexrewards == null) {
                            cacheItemIndexrewards = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insert(realm, rewardsItem, cache);
                        }
                        rewardsOsList.addRow(cacheItemIndexrewards);
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalQuantity(), false);

                RealmList<BpPointType> totalPointTypesList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPointTypes();
                if (totalPointTypesList != null) {
                    OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
                    Long cacheItemIndextotalPointTypes;
                    for (BpPointType totalPointTypesItem : totalPointTypesList) {
                        cacheItemIndextotalPointTypes = cache.get(totalPointTypesItem);
                        if (cacheItemIndextotalPointTypes == null) {
                            cacheItemIndextotalPointTypes = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insert(realm, totalPointTypesItem, cache);
                        }
                        totalPointTypesOsList.addRow(cacheItemIndextotalPointTypes);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same orderId is overwritten instead of rejected. Every
     * column is written, including nulls: null Strings are written as null and null links are
     * cleared, so the row ends up matching object rather than keeping old values.
     */
    public static long insertOrUpdate(Realm realm, BpOrder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BpOrder.class);
        long tableNativePtr = table.getNativePtr();
        BpOrderColumnInfo columnInfo = (BpOrderColumnInfo) realm.getSchema().getColumnInfo(BpOrder.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
        }
        // Only a missing key creates a row; a row that is found is reused in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.trnIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$trnId(), false);
        String realmGet$date = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            // A null date is written as null, where the plain insert skips it, because a reused
            // row may still hold an older date.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateLongIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$dateLong(), false);
        String realmGet$deliveryMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethod();
        if (realmGet$deliveryMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, false);
        }
        String realmGet$deliveryMethodName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethodName();
        if (realmGet$deliveryMethodName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, false);
        }

        BpOrderAddress deliveryAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryAddress();
        if (deliveryAddressObj != null) {
            Long cacheDeliveryAddress = cache.get(deliveryAddressObj);
            if (cacheDeliveryAddress == null) {
                cacheDeliveryAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, deliveryAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex, cacheDeliveryAddress, false);
        } else {
            // Clears any link left from an earlier version of the row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex);
        }
        String realmGet$deliveryLocation = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryLocation();
        if (realmGet$deliveryLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPoints(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalMoney(), false);
        String realmGet$status = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$customerId(), false);
        String realmGet$identifierNo = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$identifierNo();
        if (realmGet$identifierNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, false);
        }
        String realmGet$partnerCode = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerCode();
        if (realmGet$partnerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, false);
        }
        String realmGet$partnerName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerName();
        if (realmGet$partnerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, false);
        }
        String realmGet$firstName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String realmGet$lastName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String realmGet$paymentMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$paymentMethod();
        if (realmGet$paymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$transactionId(), false);

        BpOrderAddress invoiceAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$invoiceAddress();
        if (invoiceAddressObj != null) {
            Long cacheInvoiceAddress = cache.get(invoiceAddressObj);
            if (cacheInvoiceAddress == null) {
                cacheInvoiceAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, invoiceAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex, cacheInvoiceAddress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex);
        }
        String realmGet$comment = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }

        // The list is read from the row, which may already hold elements when the row was reused.
        OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
        RealmList<BpOrderItem> rewardsList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$rewards();
        // Equal sizes overwrite index by index; otherwise the list is emptied and refilled.
        // Example: 4 stored and 4 in the source give four setRow calls; 4 stored and 2 in the
        // source give removeAll and then two addRow calls; a null source leaves the list empty.
        if (rewardsList != null && rewardsList.size() == rewardsOsList.size()) {
            int objects = rewardsList.size();
            for (int i = 0; i < objects; i++) {
                BpOrderItem rewardsItem = rewardsList.get(i);
                Long cacheItemIndexrewards = cache.get(rewardsItem);
                if (cacheItemIndexrewards == null) {
                    cacheItemIndexrewards = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                }
                rewardsOsList.setRow(i, cacheItemIndexrewards);
            }
        } else {
            rewardsOsList.removeAll();
            if (rewardsList != null) {
                for (BpOrderItem rewardsItem : rewardsList) {
                    Long cacheItemIndexrewards = cache.get(rewardsItem);
                    if (cacheItemIndexrewards == null) {
                        cacheItemIndexrewards = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                    }
                    rewardsOsList.addRow(cacheItemIndexrewards);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalQuantity(), false);

        // Same in-place-or-refill rule for totalPointTypes.
        OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
        RealmList<BpPointType> totalPointTypesList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPointTypes();
        if (totalPointTypesList != null && totalPointTypesList.size() == totalPointTypesOsList.size()) {
            int objects = totalPointTypesList.size();
            for (int i = 0; i < objects; i++) {
                BpPointType totalPointTypesItem = totalPointTypesList.get(i);
                Long cacheItemIndextotalPointTypes = cache.get(totalPointTypesItem);
                if (cacheItemIndextotalPointTypes == null) {
                    cacheItemIndextotalPointTypes = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                }
                totalPointTypesOsList.setRow(i, cacheItemIndextotalPointTypes);
            }
        } else {
            totalPointTypesOsList.removeAll();
            if (totalPointTypesList != null) {
                for (BpPointType totalPointTypesItem : totalPointTypesList) {
                    Long cacheItemIndextotalPointTypes = cache.get(totalPointTypesItem);
                    if (cacheItemIndextotalPointTypes == null) {
                        cacheItemIndextotalPointTypes = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                    }
                    totalPointTypesOsList.addRow(cacheItemIndextotalPointTypes);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same rules for each object. Objects already in cache
     * are skipped, so an object that appears twice is written once, at its first occurrence.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BpOrder.class);
        long tableNativePtr = table.getNativePtr();
        BpOrderColumnInfo columnInfo = (BpOrderColumnInfo) realm.getSchema().getColumnInfo(BpOrder.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        BpOrder object = null;
        while (objects.hasNext()) {
            object = (BpOrder) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
                }
                // An existing key is reused without error, so two different objects with the same
                // orderId in one batch both write to the same row, and the later one's values
                // remain.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$orderId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.trnIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$trnId(), false);
                String realmGet$date = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateLongIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$dateLong(), false);
                String realmGet$deliveryMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethod();
                if (realmGet$deliveryMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, false);
                }
                String realmGet$deliveryMethodName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryMethodName();
                if (realmGet$deliveryMethodName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, false);
                }

                BpOrderAddress deliveryAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryAddress();
                if (deliveryAddressObj != null) {
                    Long cacheDeliveryAddress = cache.get(deliveryAddressObj);
                    if (cacheDeliveryAddress == null) {
                        cacheDeliveryAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, deliveryAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex, cacheDeliveryAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex);
                }
                String realmGet$deliveryLocation = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$deliveryLocation();
                if (realmGet$deliveryLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPoints(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalMoney(), false);
                String realmGet$status = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$statusName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$customerId(), false);
                String realmGet$identifierNo = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$identifierNo();
                if (realmGet$identifierNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, false);
                }
                String realmGet$partnerCode = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerCode();
                if (realmGet$partnerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, false);
                }
                String realmGet$partnerName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$partnerName();
                if (realmGet$partnerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, false);
                }
                String realmGet$firstName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
                }
                String realmGet$lastName = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
                }
                String realmGet$paymentMethod = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$paymentMethod();
                if (realmGet$paymentMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$transactionId(), false);

                BpOrderAddress invoiceAddressObj = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$invoiceAddress();
                if (invoiceAddressObj != null) {
                    Long cacheInvoiceAddress = cache.get(invoiceAddressObj);
                    if (cacheInvoiceAddress == null) {
                        cacheInvoiceAddress = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.insertOrUpdate(realm, invoiceAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex, cacheInvoiceAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex);
                }
                String realmGet$comment = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }

                OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
                RealmList<BpOrderItem> rewardsList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$rewards();
                if (rewardsList != null && rewardsList.size() == rewardsOsList.size()) {
                    int objectsrewards = rewardsList.size();
                    for (int i = 0; i < objectsrewards; i++) {
                        BpOrderItem rewardsItem = rewardsList.get(i);
                        Long cacheItemIndexrewards = cache.get(rewardsItem);
                        if (cacheItemIndexrewards == null) {
                            cacheItemIndexrewards = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                        }
                        rewardsOsList.setRow(i, cacheItemIndexrewards);
                    }
                } else {
                    rewardsOsList.removeAll();
                    if (rewardsList != null) {
                        for (BpOrderItem rewardsItem : rewardsList) {
                            Long cacheItemIndexrewards = cache.get(rewardsItem);
                            if (cacheItemIndexrewards == null) {
                                cacheItemIndexrewards = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                            }
                            rewardsOsList.addRow(cacheItemIndexrewards);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalQuantity(), false);

                OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
                RealmList<BpPointType> totalPointTypesList = ((com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) object).realmGet$totalPointTypes();
                if (totalPointTypesList != null && totalPointTypesList.size() == totalPointTypesOsList.size()) {
                    int objectstotalPointTypes = totalPointTypesList.size();
                    for (int i = 0; i < objectstotalPointTypes; i++) {
                        BpPointType totalPointTypesItem = totalPointTypesList.get(i);
                        Long cacheItemIndextotalPointTypes = cache.get(totalPointTypesItem);
                        if (cacheItemIndextotalPointTypes == null) {
                            cacheItemIndextotalPointTypes = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                        }
                        totalPointTypesOsList.setRow(i, cacheItemIndextotalPointTypes);
                    }
                } else {
                    totalPointTypesOsList.removeAll();
                    if (totalPointTypesList != null) {
                        for (BpPointType totalPointTypesItem : totalPointTypesList) {
                            Long cacheItemIndextotalPointTypes = cache.get(totalPointTypesItem);
                            if (cacheItemIndextotalPointTypes == null) {
                                cacheItemIndextotalPointTypes = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                            }
                            totalPointTypesOsList.addRow(cacheItemIndextotalPointTypes);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed BpOrder, following links and lists down to maxDepth.
     * currentDepth counts hops from the starting object, and past maxDepth the result is null. At
     * exactly maxDepth the lists are set to null, and the address links come back null from the
     * nested call. The cache records each copy together with the smallest depth at which it was
     * reached.
     */
    public static BpOrder createDetachedCopy(BpOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 only this order's own columns are copied; the address calls run
        // at depth 1 and return null, and both lists are set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Keyed by the managed source object.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BpOrder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BpOrder();
            // Stored before the fields are copied, so a cycle that leads back to this order reuses
            // the copy still being filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already reached at the same or a shallower depth, so that copy goes at least as
                // deep as this visit would, and it is returned as is.
                return (BpOrder)cachedObject.object;
            }
            // Reached before only at a deeper level, where its links were cut shorter. The same
            // object is filled again from here, and minDepth is lowered. Example: first reached at
            // depth 2 with maxDepth 2 and then at depth 1, the second visit also copies its lists.
            unmanagedObject = (BpOrder)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) unmanagedObject;
        // Every realmGet$ on the managed source reads the row, so its Realm must stay usable for
        // the whole copy.
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface realmSource = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObject;

        // Deep copy of orderId
        unmanagedCopy.realmSet$orderId(realmSource.realmGet$orderId());

        // Deep copy of trnId
        unmanagedCopy.realmSet$trnId(realmSource.realmGet$trnId());

        // Deep copy of date
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());

        // Deep copy of dateLong
        unmanagedCopy.realmSet$dateLong(realmSource.realmGet$dateLong());

        // Deep copy of deliveryMethod
        unmanagedCopy.realmSet$deliveryMethod(realmSource.realmGet$deliveryMethod());

        // Deep copy of deliveryMethodName
        unmanagedCopy.realmSet$deliveryMethodName(realmSource.realmGet$deliveryMethodName());

        // Deep copy of deliveryAddress
        unmanagedCopy.realmSet$deliveryAddress(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createDetachedCopy(realmSource.realmGet$deliveryAddress(), currentDepth + 1, maxDepth, cache));

        // Deep copy of deliveryLocation
        unmanagedCopy.realmSet$deliveryLocation(realmSource.realmGet$deliveryLocation());

        // Deep copy of totalPoints
        unmanagedCopy.realmSet$totalPoints(realmSource.realmGet$totalPoints());

        // Deep copy of totalMoney
        unmanagedCopy.realmSet$totalMoney(realmSource.realmGet$totalMoney());

        // Deep copy of status
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Deep copy of statusName
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());

        // Deep copy of customerId
        unmanagedCopy.realmSet$customerId(realmSource.realmGet$customerId());

        // Deep copy of identifierNo
        unmanagedCopy.realmSet$identifierNo(realmSource.realmGet$identifierNo());

        // Deep copy of partnerCode
        unmanagedCopy.realmSet$partnerCode(realmSource.realmGet$partnerCode());

        // Deep copy of partnerName
        unmanagedCopy.realmSet$partnerName(realmSource.realmGet$partnerName());

        // Deep copy of firstName
        unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());

        // Deep copy of lastName
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());

        // Deep copy of paymentMethod
        unmanagedCopy.realmSet$paymentMethod(realmSource.realmGet$paymentMethod());

        // Deep copy of transactionId
        unmanagedCopy.realmSet$transactionId(realmSource.realmGet$transactionId());

        // Deep copy of invoiceAddress
        unmanagedCopy.realmSet$invoiceAddress(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.createDetachedCopy(realmSource.realmGet$invoiceAddress(), currentDepth + 1, maxDepth, cache));

        // Deep copy of comment
        unmanagedCopy.realmSet$comment(realmSource.realmGet$comment());

        // Deep copy of rewards
        if (currentDepth == maxDepth) {
            // At the depth limit the list is null rather than empty, so an unfollowed list can be
            // told apart from an empty one.
            unmanagedCopy.realmSet$rewards(null);
        } else {
            RealmList<BpOrderItem> managedrewardsList = realmSource.realmGet$rewards();
            RealmList<BpOrderItem> unmanagedrewardsList = new RealmList<BpOrderItem>();
            unmanagedCopy.realmSet$rewards(unmanagedrewardsList);
            int nextDepth = currentDepth + 1;
            // Each element is copied at nextDepth. When that equals maxDepth, the items' own links
            // and lists come back null.
            int size = managedrewardsList.size();
            for (int i = 0; i < size; i++) {
                BpOrderItem item = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.createDetachedCopy(managedrewardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedrewardsList.add(item);
            }
        }

        // Deep copy of totalQuantity
        unmanagedCopy.realmSet$totalQuantity(realmSource.realmGet$totalQuantity());

        // Deep copy of totalPointTypes
        if (currentDepth == maxDepth) {
            // Same depth cut-off as rewards.
            unmanagedCopy.realmSet$totalPointTypes(null);
        } else {
            RealmList<BpPointType> managedtotalPointTypesList = realmSource.realmGet$totalPointTypes();
            RealmList<BpPointType> unmanagedtotalPointTypesList = new RealmList<BpPointType>();
            unmanagedCopy.realmSet$totalPointTypes(unmanagedtotalPointTypesList);
            int nextDepth = currentDepth + 1;
            int size = managedtotalPointTypesList.size();
            for (int i = 0; i < size; i++) {
                BpPointType item = com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.createDetachedCopy(managedtotalPointTypesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtotalPointTypesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject in one builder pass.
     * Links and list elements are resolved through the cache or through copyOrUpdate with update
     * forced to true, so nested objects whose keys exist are updated too. A null list becomes an
     * empty one. The method returns the same proxy it was given.
     */
    static BpOrder update(Realm realm, BpOrderColumnInfo columnInfo, BpOrder realmObject, BpOrder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface realmObjectTarget = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) realmObject;
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface realmObjectSource = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxyInterface) newObject;
        Table table = realm.getTable(BpOrder.class);
        // A fresh builder for each call; nothing is written until updateExistingObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.orderIdIndex, realmObjectSource.realmGet$orderId());
        // orderId is written as well, with the same value that located the row.
        builder.addInteger(columnInfo.trnIdIndex, realmObjectSource.realmGet$trnId());
        builder.addString(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.dateLongIndex, realmObjectSource.realmGet$dateLong());
        builder.addString(columnInfo.deliveryMethodIndex, realmObjectSource.realmGet$deliveryMethod());
        builder.addString(columnInfo.deliveryMethodNameIndex, realmObjectSource.realmGet$deliveryMethodName());

        BpOrderAddress deliveryAddressObj = realmObjectSource.realmGet$deliveryAddress();
        if (deliveryAddressObj == null) {
            // A null link is written as null, which clears any previous address.
            builder.addNull(columnInfo.deliveryAddressIndex);
        } else {
            BpOrderAddress cachedlogicalNumber = (BpOrderAddress) cache.get(deliveryAddressObj);
            if (cachedlogicalNumber != null) {
                builder.addObject(columnInfo.deliveryAddressIndex, cachedlogicalNumber);
            } else {
                // true here whatever the caller's update flag was, since this method is reached
                // only on the update path.
                builder.addObject(columnInfo.deliveryAddressIndex, com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.BpOrderAddressColumnInfo) realm.getSchema().getColumnInfo(BpOrderAddress.class), deliveryAddressObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.deliveryLocationIndex, realmObjectSource.realmGet$deliveryLocation());
        builder.addInteger(columnInfo.totalPointsIndex, realmObjectSource.realmGet$totalPoints());
        builder.addDouble(columnInfo.totalMoneyIndex, realmObjectSource.realmGet$totalMoney());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addInteger(columnInfo.customerIdIndex, realmObjectSource.realmGet$customerId());
        builder.addString(columnInfo.identifierNoIndex, realmObjectSource.realmGet$identifierNo());
        builder.addString(columnInfo.partnerCodeIndex, realmObjectSource.realmGet$partnerCode());
        builder.addString(columnInfo.partnerNameIndex, realmObjectSource.realmGet$partnerName());
        builder.addString(columnInfo.firstNameIndex, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameIndex, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.paymentMethodIndex, realmObjectSource.realmGet$paymentMethod());
        builder.addInteger(columnInfo.transactionIdIndex, realmObjectSource.realmGet$transactionId());

        BpOrderAddress invoiceAddressObj = realmObjectSource.realmGet$invoiceAddress();
        if (invoiceAddressObj == null) {
            builder.addNull(columnInfo.invoiceAddressIndex);
        } else {
            BpOrderAddress cachedlogicalNumber = (BpOrderAddress) cache.get(invoiceAddressObj);
            if (cachedlogicalNumber != null) {
                builder.addObject(columnInfo.invoiceAddressIndex, cachedlogicalNumber);
            } else {
                builder.addObject(columnInfo.invoiceAddressIndex, com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderAddressRealmProxy.BpOrderAddressColumnInfo) realm.getSchema().getColumnInfo(BpOrderAddress.class), invoiceAddressObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.commentIndex, realmObjectSource.realmGet$comment());

        RealmList<BpOrderItem> rewardsList = realmObjectSource.realmGet$rewards();
        if (rewardsList != null) {
            RealmList<BpOrderItem> rewardsManagedCopy = new RealmList<BpOrderItem>();
            for (int i = 0; i < rewardsList.size(); i++) {
                BpOrderItem rewardsItem = rewardsList.get(i);
                BpOrderItem cacherewards = (BpOrderItem) cache.get(rewardsItem);
                if (cacherewards != null) {
                    rewardsManagedCopy.add(cacherewards);
                } else {
                    rewardsManagedCopy.add(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderItemRealmProxy.BpOrderItemColumnInfo) realm.getSchema().getColumnInfo(BpOrderItem.class), rewardsItem, true, cache, flags));
                }
            }
            // The managed list built here replaces the row's whole rewards list, in source order,
            // when the builder runs.
            builder.addObjectList(columnInfo.rewardsIndex, rewardsManagedCopy);
        } else {
            // A null source list clears the stored rewards, so this path cannot keep old elements.
            builder.addObjectList(columnInfo.rewardsIndex, new RealmList<BpOrderItem>());
        }

        builder.addInteger(columnInfo.totalQuantityIndex, realmObjectSource.realmGet$totalQuantity());

        RealmList<BpPointType> totalPointTypesList = realmObjectSource.realmGet$totalPointTypes();
        if (totalPointTypesList != null) {
            RealmList<BpPointType> totalPointTypesManagedCopy = new RealmList<BpPointType>();
            for (int i = 0; i < totalPointTypesList.size(); i++) {
                BpPointType totalPointTypesItem = totalPointTypesList.get(i);
                BpPointType cachetotalPointTypes = (BpPointType) cache.get(totalPointTypesItem);
                if (cachetotalPointTypes != null) {
                    totalPointTypesManagedCopy.add(cachetotalPointTypes);
                } else {
                    totalPointTypesManagedCopy.add(com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpPointTypeRealmProxy.BpPointTypeColumnInfo) realm.getSchema().getColumnInfo(BpPointType.class), totalPointTypesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.totalPointTypesIndex, totalPointTypesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.totalPointTypesIndex, new RealmList<BpPointType>());
        }

        // Applies all buffered values to the existing row in one step.
        builder.updateExistingObject();
        // realmObject already points at that row, so its getters now read the new values.
        return realmObject;
    }

    /**
     * Prints every property in declaration order. Links appear only as their type name or null,
     * and lists only as their size, so nothing outside this row is printed in detail. Example: an
     * order with orderId 7 and two rewards starts BpOrder = proxy[{orderId:7} and contains
     * {rewards:RealmList<BpOrderItem>[2]}.
     */
    @Override
    public String toString() {
        // A deleted object or a closed Realm gives this text instead of an exception from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BpOrder = proxy[");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trnId:");
        stringBuilder.append(realmGet$trnId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // date is the only field given an explicit null check; for the required Strings
        // StringBuilder would print null anyway.
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateLong:");
        stringBuilder.append(realmGet$dateLong());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryMethod:");
        stringBuilder.append(realmGet$deliveryMethod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryMethodName:");
        stringBuilder.append(realmGet$deliveryMethodName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryAddress:");
        // Only whether the link is set is shown; the address itself is not loaded into the text.
        stringBuilder.append(realmGet$deliveryAddress() != null ? "BpOrderAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryLocation:");
        stringBuilder.append(realmGet$deliveryLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPoints:");
        stringBuilder.append(realmGet$totalPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalMoney:");
        stringBuilder.append(realmGet$totalMoney());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusName:");
        stringBuilder.append(realmGet$statusName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifierNo:");
        stringBuilder.append(realmGet$identifierNo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerCode:");
        stringBuilder.append(realmGet$partnerCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerName:");
        stringBuilder.append(realmGet$partnerName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentMethod:");
        stringBuilder.append(realmGet$paymentMethod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transactionId:");
        stringBuilder.append(realmGet$transactionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceAddress:");
        stringBuilder.append(realmGet$invoiceAddress() != null ? "BpOrderAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment:");
        stringBuilder.append(realmGet$comment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rewards:");
        // Reading the list size creates and caches the rewards wrapper if it did not exist yet.
        stringBuilder.append("RealmList<BpOrderItem>[").append(realmGet$rewards().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalQuantity:");
        stringBuilder.append(realmGet$totalQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPointTypes:");
        stringBuilder.append("RealmList<BpPointType>[").append(realmGet$totalPointTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers and other proxies access to this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * A managed object's identity is its Realm path, table name and row index, so two proxy
     * instances for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination. The long row index is folded into an int by XORing its high
        // and low halves. Example: rowIndex 5 contributes 5, since its high 32 bits are zero.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when both objects are this proxy class and point at the same Realm path, table and row
     * index; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a plain unmanaged BpOrder is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy aBpOrder = (com_talronor_clm_mobile_bp_transactions_data_model_realm_BpOrderRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBpOrder.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBpOrder.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table, since only all three together identify a row.
        if (proxyState.getRow$realm().getIndex() != aBpOrder.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
