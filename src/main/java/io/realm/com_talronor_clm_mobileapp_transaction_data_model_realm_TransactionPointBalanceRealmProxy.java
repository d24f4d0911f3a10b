/*
 * Binds the TransactionPointBalance model to a Realm table of eleven columns. The nested
 * column-info class resolves each property's column index from the live schema, and the proxy's
 * realmGet$/realmSet$ accessors read and write the bound row through those indexes. Static helpers
 * move data in and out of the Realm: JSON objects and streams become managed objects; unmanaged
 * instances are either copied in through copy/copyOrUpdate or written straight to native rows
 * through insert/insertOrUpdate; createDetachedCopy copies managed objects back out. Each proxy's
 * accessors share its ProxyState and column info, which realm$injectObjectContext takes from the
 * thread-local object context, so that context must be set, as newProxyInstance does, before a
 * proxy is constructed. Identity in equals and hashCode comes from Realm file path, table name and
 * row index, never from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalance;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of the model: each getter first calls checkIfValid on the owning Realm and then
 * reads the bound row, so values come from storage rather than from the Java fields inherited from
 * TransactionPointBalance.
 */
@SuppressWarnings("all")
public class com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy extends TransactionPointBalance
    implements RealmObjectProxy, com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface {

    /**
     * Holds the column index of each of the eleven persisted properties for one schema. The
     * indexes are looked up by property name, so any code that touches a column must go through
     * these fields rather than fixed positions.
     */
    static final class TransactionPointBalanceColumnInfo extends ColumnInfo {
        long pointTypeIndex;
        long pointTypeNameIndex;
        long pointsIndex;
        long balanceDateIndex;
        long customerIdIndex;
        long statusIndex;
        long statusNameIndex;
        long billingPartnerIndex;
        long expirationDateIndex;
        long decimalIndex;
        long ptgIdIndex;
        /**
         * Highest column index in the object schema, handed to OsObjectBuilder in copy.
         */
        long maxColumnIndexValue;

        TransactionPointBalanceColumnInfo(OsSchemaInfo schemaInfo) {
            // Eleven is the number of columns registered below; it has to stay in step with the
            // addColumnDetails calls when a property is added or removed.
            super(11);
            // Looks up the schema entry by the internal class name, the same string returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionPointBalance");
            // Each call maps a Java field name to the stored column name, identical here, and
            // returns that column's index in this schema.
            this.pointTypeIndex = addColumnDetails("pointType", "pointType", objectSchemaInfo);
            this.pointTypeNameIndex = addColumnDetails("pointTypeName", "pointTypeName", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.balanceDateIndex = addColumnDetails("balanceDate", "balanceDate", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.billingPartnerIndex = addColumnDetails("billingPartner", "billingPartner", objectSchemaInfo);
            this.expirationDateIndex = addColumnDetails("expirationDate", "expirationDate", objectSchemaInfo);
            this.decimalIndex = addColumnDetails("decimal", "decimal", objectSchemaInfo);
            this.ptgIdIndex = addColumnDetails("ptgId", "ptgId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base class records mutability, then
         * copy(src, this) transfers every index.
         */
        TransactionPointBalanceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransactionPointBalanceColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TransactionPointBalanceColumnInfo src = (TransactionPointBalanceColumnInfo) rawSrc;
            final TransactionPointBalanceColumnInfo dst = (TransactionPointBalanceColumnInfo) rawDst;
            dst.pointTypeIndex = src.pointTypeIndex;
            dst.pointTypeNameIndex = src.pointTypeNameIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.balanceDateIndex = src.balanceDateIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.billingPartnerIndex = src.billingPartnerIndex;
            dst.expirationDateIndex = src.expirationDateIndex;
            dst.decimalIndex = src.decimalIndex;
            dst.ptgIdIndex = src.ptgIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every getter and setter dereferences it.
     */
    private TransactionPointBalanceColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this proxy; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<TransactionPointBalance> proxyState;

    /**
     * Instances are meant to come from newProxyInstance. proxyState must already be set by
     * realm$injectObjectContext when this body runs, or the call below throws
     * NullPointerException. Marking construction finished moves every setter from the
     * default-value path to the normal write path.
     */
    com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this model's column info; another type's info
        // would throw ClassCastException.
        this.columnInfo = (TransactionPointBalanceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TransactionPointBalance>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public java.lang.String realmGet$pointType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pointTypeIndex);
    }

    @Override
    public void realmSet$pointType(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as newProxyInstance arranges, assignments made while
            // the object is still being built are dropped so they cannot overwrite data already in
            // the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointType' to null.");
            } else {
                // The final true marks this write as a default value rather than an ordinary set.
                row.getTable().setString(columnInfo.pointTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointType' to null.");
            } else {
                // Normal path: the Row writes the value at the index resolved for the current
                // schema.
                proxyState.getRow$realm().setString(columnInfo.pointTypeIndex, value);
            }
        }
    }

    @Override
    public java.lang.String realmGet$pointTypeName() {
        // Same read path as realmGet$pointType, for the pointTypeName column.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pointTypeNameIndex);
    }

    @Override
    public void realmSet$pointTypeName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeName' to null.");
            } else {
                row.getTable().setString(columnInfo.pointTypeNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeName' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.pointTypeNameIndex, value);
            }
        }
    }

    @Override
    public double realmGet$points() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.pointsIndex);
    }

    @Override
    public void realmSet$points(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.pointsIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.pointsIndex, value);
        }
    }

    @Override
    public java.lang.String realmGet$balanceDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.balanceDateIndex);
    }

    @Override
    public void realmSet$balanceDate(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDate' to null.");
            } else {
                row.getTable().setString(columnInfo.balanceDateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDate' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.balanceDateIndex, value);
            }
        }
    }

    @Override
    public long realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.customerIdIndex);
    }

    @Override
    public void realmSet$customerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customerIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.customerIdIndex, value);
        }
    }

    @Override
    public java.lang.String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
            }
        }
    }

    @Override
    public java.lang.String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    @Override
    public void realmSet$statusName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
            } else {
                row.getTable().setString(columnInfo.statusNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.statusNameIndex, value);
            }
        }
    }

    @Override
    public java.lang.String realmGet$billingPartner() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billingPartnerIndex);
    }

    @Override
    public void realmSet$billingPartner(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'billingPartner' to null.");
            } else {
                row.getTable().setString(columnInfo.billingPartnerIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'billingPartner' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.billingPartnerIndex, value);
            }
        }
    }

    @Override
    public java.lang.String realmGet$expirationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.expirationDateIndex);
    }

    @Override
    public void realmSet$expirationDate(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expirationDate' to null.");
            } else {
                row.getTable().setString(columnInfo.expirationDateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expirationDate' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.expirationDateIndex, value);
            }
        }
    }

    @Override
    public boolean realmGet$decimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.decimalIndex);
    }

    @Override
    public void realmSet$decimal(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.decimalIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.decimalIndex, value);
        }
    }

    @Override
    public java.lang.String realmGet$ptgId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ptgIdIndex);
    }

    @Override
    public void realmSet$ptgId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ptgIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ptgIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ptgIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.ptgIdIndex, value);
            }
        }
    }

    /**
     * Describes the expected schema: eleven persisted properties and no computed ones. The three
     * booleans per property are primary key, indexed and required. None is a key or indexed, and
     * every property except ptgId is required, which is the rule the setters' null checks follow.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TransactionPointBalance", 11, 0);
        builder.addPersistedProperty("pointType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pointTypeName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("points", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("balanceDate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("customerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("billingPartner", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("expirationDate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("decimal", RealmFieldType.BOOLEAN, false, false, true);
        // Required flag false: ptgId is the single nullable column.
        builder.addPersistedProperty("ptgId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info bound to the given schema; indexes can differ between schemas, so each
     * schema needs its own instance.
     */
    public static TransactionPointBalanceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionPointBalanceColumnInfo(schemaInfo);
    }

    /**
     * Same name as the table looked up by the column info and the schema builder.
     */
    public static String getSimpleClassName() {
        return "TransactionPointBalance";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TransactionPointBalance";
    }

    /**
     * Creates a managed object with defaults accepted, then applies only the keys present in the
     * JSON, so missing keys keep the model's default values. A JSON null for a required string
     * reaches the setter, which throws IllegalArgumentException; a JSON null for points,
     * customerId or decimal throws here. Keys are handled in the order below, so fields earlier
     * than a failing one have already been written when it throws.
     */
    public static TransactionPointBalance createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so field initialisers run by the model
        // constructor are written into the new row.
        TransactionPointBalance obj = realm.createObjectInternal(TransactionPointBalance.class, true, excludeFields);
        final com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface) obj;
        if (json.has("pointType")) {
            if (json.isNull("pointType")) {
                objProxy.realmSet$pointType(null);
            } else {
                // getString coerces non-string JSON values to text; a JSON number 5 becomes the
                // string 5.
                objProxy.realmSet$pointType((java.lang.String) json.getString("pointType"));
            }
        }
        if (json.has("pointTypeName")) {
            if (json.isNull("pointTypeName")) {
                objProxy.realmSet$pointTypeName(null);
            } else {
                objProxy.realmSet$pointTypeName((java.lang.String) json.getString("pointTypeName"));
            }
        }
        if (json.has("points")) {
            if (json.isNull("points")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
            } else {
                // getDouble accepts a number or a numeric string; anything else throws
                // JSONException, which this method declares.
                objProxy.realmSet$points((double) json.getDouble("points"));
            }
        }
        if (json.has("balanceDate")) {
            if (json.isNull("balanceDate")) {
                objProxy.realmSet$balanceDate(null);
            } else {
                objProxy.realmSet$balanceDate((java.lang.String) json.getString("balanceDate"));
            }
        }
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
            } else {
                // getLong truncates a fractional JSON number, so 12.9 stores 12.
                objProxy.realmSet$customerId((long) json.getLong("customerId"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((java.lang.String) json.getString("status"));
            }
        }
        if (json.has("statusName")) {
            if (json.isNull("statusName")) {
                objProxy.realmSet$statusName(null);
            } else {
                objProxy.realmSet$statusName((java.lang.String) json.getString("statusName"));
            }
        }
        if (json.has("billingPartner")) {
            if (json.isNull("billingPartner")) {
                objProxy.realmSet$billingPartner(null);
            } else {
                objProxy.realmSet$billingPartner((java.lang.String) json.getString("billingPartner"));
            }
        }
        if (json.has("expirationDate")) {
            if (json.isNull("expirationDate")) {
                objProxy.realmSet$expirationDate(null);
            } else {
                objProxy.realmSet$expirationDate((java.lang.String) json.getString("expirationDate"));
            }
        }
        if (json.has("decimal")) {
            if (json.isNull("decimal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'decimal' to null.");
            } else {
                // getBoolean accepts a JSON boolean or the strings true and false, ignoring case.
                objProxy.realmSet$decimal((boolean) json.getBoolean("decimal"));
            }
        }
        if (json.has("ptgId")) {
            // A JSON null clears the nullable ptgId instead of throwing.
            if (json.isNull("ptgId")) {
                objProxy.realmSet$ptgId(null);
            } else {
                objProxy.realmSet$ptgId((java.lang.String) json.getString("ptgId"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged instance and only copies it into the Realm at the
     * end, so nothing reaches the Realm if parsing throws first. Unknown keys are skipped; a null
     * for a string key is passed to the model's setter as null, while a null for points,
     * customerId or decimal throws IllegalArgumentException.
     */
    public static TransactionPointBalance createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TransactionPointBalance obj = new TransactionPointBalance();
        final com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop so the reader ends just past this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pointType")) {
                // Peeking first tells a JSON null apart from a value without consuming either.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointType((java.lang.String) reader.nextString());
                } else {
                    // The null token must be consumed before the loop continues, or the next
                    // nextName call would land on it.
                    reader.skipValue();
                    objProxy.realmSet$pointType(null);
                }
            } else if (name.equals("pointTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointTypeName((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointTypeName(null);
                }
            } else if (name.equals("points")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble also parses a quoted numeric string, following JsonReader's
                    // rules.
                    objProxy.realmSet$points((double) reader.nextDouble());
                } else {
                    // The null is consumed before throwing so the reader is left past the value if
                    // a caller catches the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
                }
            } else if (name.equals("balanceDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$balanceDate((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$balanceDate(null);
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong throws NumberFormatException for a value it cannot represent
                    // exactly as a long, such as 12.5.
                    objProxy.realmSet$customerId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statusName((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                }
            } else if (name.equals("billingPartner")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billingPartner((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billingPartner(null);
                }
            } else if (name.equals("expirationDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expirationDate((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expirationDate(null);
                }
            } else if (name.equals("decimal")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean takes only a JSON boolean token; a quoted true throws
                    // IllegalStateException.
                    objProxy.realmSet$decimal((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'decimal' to null.");
                }
            } else if (name.equals("ptgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // ptgId is the one string here whose null is valid for the column.
                    objProxy.realmSet$ptgId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ptgId(null);
                }
            } else {
                // Unrecognised keys are skipped whole, nested objects and arrays included, so
                // extra fields do not break the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The only step that touches the Realm; like any copyToRealm call it needs an open write
        // transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row. The thread-local context is set first because
     * construction reads it through realm$injectObjectContext, and it is cleared right after so a
     * later construction on this thread does not bind to the same row.
     */
    private static com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false rejects default values, so field initialisers run during construction are dropped
        // by the setters instead of overwriting the row; no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TransactionPointBalance.class), false, Collections.<String> emptyList());
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy obj = new com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same file path is returned unchanged, and one
     * managed on another thread is refused. Otherwise the managed copy recorded in cache for this
     * object is returned if there is one, and only then is a new copy made. Objects managed by a
     * Realm at a different path are copied like unmanaged ones.
     */
    public static TransactionPointBalance copyOrUpdate(Realm realm, TransactionPointBalanceColumnInfo columnInfo, TransactionPointBalance object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to their thread, so a cross-thread source is rejected
                // with IllegalArgumentException before anything is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in the same operation, so
        // an instance reached twice yields one row, not two.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (TransactionPointBalance) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Stages every column of the source in one OsObjectBuilder, creates the row and wraps it in a
     * proxy. Values are read through the interface getters, so the source may be unmanaged or
     * managed by another Realm. The schema has no primary key, so each call that gets past the
     * cache creates a new row.
     */
    public static TransactionPointBalance copy(Realm realm, TransactionPointBalanceColumnInfo columnInfo, TransactionPointBalance newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TransactionPointBalance) cachedRealmObject;
        }

        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface realmObjectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface) newObject;

        Table table = realm.getTable(TransactionPointBalance.class);
        // maxColumnIndexValue comes from the target schema's column info; the import flags go to
        // the builder as given.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pointTypeIndex, realmObjectSource.realmGet$pointType());
        // Each value is staged against its column index; nothing reaches the table until
        // createNewObject.
        builder.addString(columnInfo.pointTypeNameIndex, realmObjectSource.realmGet$pointTypeName());
        builder.addDouble(columnInfo.pointsIndex, realmObjectSource.realmGet$points());
        builder.addString(columnInfo.balanceDateIndex, realmObjectSource.realmGet$balanceDate());
        builder.addInteger(columnInfo.customerIdIndex, realmObjectSource.realmGet$customerId());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addString(columnInfo.billingPartnerIndex, realmObjectSource.realmGet$billingPartner());
        builder.addString(columnInfo.expirationDateIndex, realmObjectSource.realmGet$expirationDate());
        builder.addBoolean(columnInfo.decimalIndex, realmObjectSource.realmGet$decimal());
        builder.addString(columnInfo.ptgIdIndex, realmObjectSource.realmGet$ptgId());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Bound through newProxyInstance so the proxy's construction does not write defaults over
        // the values just stored.
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached after creation so later references to the same source within this operation
        // resolve to this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without creating a proxy and returns its row
     * index. An object already managed by a Realm at the same path is not written again; its
     * existing row index is returned. Null strings are skipped, leaving the new row's value for
     * that column as it was created.
     */
    public static long insert(Realm realm, TransactionPointBalance object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TransactionPointBalance.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceColumnInfo columnInfo = (TransactionPointBalanceColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalance.class);
        // The row is created and cached before any column is filled.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$pointType = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointType();
        if (realmGet$pointType != null) {
            // The final false marks an ordinary write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
        }
        String realmGet$pointTypeName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointTypeName();
        if (realmGet$pointTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
        }
        // Primitive columns are always written; there is no null to skip.
        Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$points(), false);
        String realmGet$balanceDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$balanceDate();
        if (realmGet$balanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$customerId(), false);
        String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        String realmGet$billingPartner = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$billingPartner();
        if (realmGet$billingPartner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
        }
        String realmGet$expirationDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$expirationDate();
        if (realmGet$expirationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$decimal(), false);
        String realmGet$ptgId = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$ptgId();
        if (realmGet$ptgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, realmGet$ptgId, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects. Cached objects are skipped, objects managed by a Realm at the same path are only
     * recorded with their current row index, and each remaining object gets a new row filled as in
     * the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TransactionPointBalance.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceColumnInfo columnInfo = (TransactionPointBalanceColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalance.class);
        TransactionPointBalance object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields another model type.
            object = (TransactionPointBalance) objects.next();
            // Skipping cached objects means an instance that appears twice in the iterator gets
            // one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Recording the existing index lets later lookups find this object without
                // creating another row.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$pointType = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointType();
            if (realmGet$pointType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
            }
            String realmGet$pointTypeName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointTypeName();
            if (realmGet$pointTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$points(), false);
            String realmGet$balanceDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$balanceDate();
            if (realmGet$balanceDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$customerId(), false);
            String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            }
            String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$statusName();
            if (realmGet$statusName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
            }
            String realmGet$billingPartner = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$billingPartner();
            if (realmGet$billingPartner != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
            }
            String realmGet$expirationDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$expirationDate();
            if (realmGet$expirationDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$decimal(), false);
            String realmGet$ptgId = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$ptgId();
            if (realmGet$ptgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, realmGet$ptgId, false);
            }
        }
    }

    /**
     * Same flow as insert, except that a null string is written as an explicit null rather than
     * left alone. The schema has no primary key, so an object not already managed at this path
     * always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, TransactionPointBalance object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TransactionPointBalance.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceColumnInfo columnInfo = (TransactionPointBalanceColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalance.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$pointType = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointType();
        if (realmGet$pointType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
        } else {
            // Explicit null for a null source value, where insert would skip the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, false);
        }
        String realmGet$pointTypeName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointTypeName();
        if (realmGet$pointTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$points(), false);
        String realmGet$balanceDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$balanceDate();
        if (realmGet$balanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$customerId(), false);
        String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        String realmGet$billingPartner = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$billingPartner();
        if (realmGet$billingPartner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, false);
        }
        String realmGet$expirationDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$expirationDate();
        if (realmGet$expirationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$decimal(), false);
        String realmGet$ptgId = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$ptgId();
        if (realmGet$ptgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, realmGet$ptgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and managed-object handling as the batch
     * insert and the same explicit-null writes as the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TransactionPointBalance.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceColumnInfo columnInfo = (TransactionPointBalanceColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalance.class);
        TransactionPointBalance object = null;
        while (objects.hasNext()) {
            object = (TransactionPointBalance) objects.next();
            // A source seen earlier in this batch, or in the caller's cache, is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$pointType = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointType();
            if (realmGet$pointType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, false);
            }
            String realmGet$pointTypeName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$pointTypeName();
            if (realmGet$pointTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$points(), false);
            String realmGet$balanceDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$balanceDate();
            if (realmGet$balanceDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$customerId(), false);
            String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }
            String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$statusName();
            if (realmGet$statusName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
            }
            String realmGet$billingPartner = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$billingPartner();
            if (realmGet$billingPartner != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, false);
            }
            String realmGet$expirationDate = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$expirationDate();
            if (realmGet$expirationDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$decimal(), false);
            String realmGet$ptgId = ((com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface)object).realmGet$ptgId();
            if (realmGet$ptgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, realmGet$ptgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged TransactionPointBalance by reading each column
     * through the proxy getters. Returns null when realmObject is null or currentDepth exceeds
     * maxDepth: with maxDepth 0, depth 0 is copied and depth 1 returns null. For each source the
     * cache keeps the copy and the smallest depth it was filled at.
     */
    public static TransactionPointBalance createDetachedCopy(TransactionPointBalance realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TransactionPointBalance unmanagedObject;
        if (cachedObject == null) {
            // Reference not be reused. So a new entry is created and the Unmanaged Copy is add to the cache before filling any Fields.
            unmanagedObject = new TransactionPointBalance();
            // Cached before filling, so a reference leading back to this object would find the
            // entry instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or a shallower one: cached at depth 1 and reached
                // again at depth 2 returns the cached copy unchanged.
                return (TransactionPointBalance)cachedObject.object;
            }
            unmanagedObject = (TransactionPointBalance)cachedObject.object;
            // Reached at a shallower depth than before, say cached at 2 and now at 1: the same
            // instance is refilled below and its recorded depth lowered to 1.
            cachedObject.minDepth = currentDepth;
        }
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface realmSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxyInterface) realmObject;
        // The target is a plain model instance, so the copied values have no link to the Realm row
        // they came from.
        unmanagedCopy.realmSet$pointType(realmSource.realmGet$pointType());
        unmanagedCopy.realmSet$pointTypeName(realmSource.realmGet$pointTypeName());
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$balanceDate(realmSource.realmGet$balanceDate());
        unmanagedCopy.realmSet$customerId(realmSource.realmGet$customerId());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$billingPartner(realmSource.realmGet$billingPartner());
        unmanagedCopy.realmSet$expirationDate(realmSource.realmGet$expirationDate());
        unmanagedCopy.realmSet$decimal(realmSource.realmGet$decimal());
        unmanagedCopy.realmSet$ptgId(realmSource.realmGet$ptgId());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TransactionPointBalance = proxy[");
        stringBuilder.append("{pointType:");
        stringBuilder.append(realmGet$pointType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointTypeName:");
        stringBuilder.append(realmGet$pointTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balanceDate:");
        stringBuilder.append(realmGet$balanceDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId());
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
        stringBuilder.append("{billingPartner:");
        stringBuilder.append(realmGet$billingPartner());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(realmGet$expirationDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{decimal:");
        stringBuilder.append(realmGet$decimal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ptgId:");
        // ptgId is the only column that may be null; it is printed as the word null.
        stringBuilder.append(realmGet$ptgId() != null ? realmGet$ptgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; for row 5 the
        // high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain TransactionPointBalance never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy aTransactionPointBalance = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTransactionPointBalance.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTransactionPointBalance.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once path and table already match.
        if (proxyState.getRow$realm().getIndex() != aTransactionPointBalance.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
