/*
 * Maps the BpCustomerDetailsPermissions model onto a Realm table of twelve boolean columns, five
 * of which accept null and seven of which are required. BpCustomerDetailsPermissionsColumnInfo
 * resolves each field's column index from the live schema, and every accessor reads or writes the
 * bound Row through those indexes. The static helpers take values in from JSON, from unmanaged
 * objects (copy, insert, insertOrUpdate) or back out to unmanaged objects (createDetachedCopy),
 * and they share a caller-supplied cache so one source object maps to one row. Proxies are built
 * only after newProxyInstance fills the thread-local object context, which
 * realm$injectObjectContext then consumes.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions;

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
 * Managed view of one BpCustomerDetailsPermissions row: the inherited model fields are bypassed
 * and every realmGet$/realmSet$ call goes to the Row held in proxyState, so values live in the
 * database and not in the Java object.
 */
public class com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy extends BpCustomerDetailsPermissions
    implements RealmObjectProxy, com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface {

    /**
     * Holds the column index of each persisted field for one schema, so accessors can address
     * columns by number instead of by name; instances are created from the schema and copied,
     * never edited field by field elsewhere.
     */
    static final class BpCustomerDetailsPermissionsColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field is the column position returned by addColumnDetails for the matching
         * field name; a stale or mismatched index would make accessors read another column.
         */
        long advertsIndex;
        long emailIndex;
        long facebookIndex;
        long infoIndex;
        long postIndex;
        long smsIndex;
        long phoneIndex;
        long pushIndex;
        long publOnlineIndex;
        long geoLocationIndex;
        long thirdPartyAdvertsIndex;
        long analyticsIndex;
        /**
         * Highest column index in the object schema; copy passes it to OsObjectBuilder so the
         * builder can size its value slots to cover every column index.
         */
        long maxColumnIndexValue;

        /**
         * Looks up the "BpCustomerDetailsPermissions" object schema and records one column per
         * persisted field, in the same order as createExpectedObjectSchemaInfo declares them.
         */
        BpCustomerDetailsPermissionsColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the twelve columns registered below; it matches the property count
            // given to the schema builder.
            super(12);
            // This name must equal the one used in createExpectedObjectSchemaInfo,
            // getSimpleClassName and ClassNameHelper, or the lookup finds no schema for this
            // class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BpCustomerDetailsPermissions");
            this.advertsIndex = addColumnDetails("adverts", "adverts", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.facebookIndex = addColumnDetails("facebook", "facebook", objectSchemaInfo);
            this.infoIndex = addColumnDetails("info", "info", objectSchemaInfo);
            this.postIndex = addColumnDetails("post", "post", objectSchemaInfo);
            this.smsIndex = addColumnDetails("sms", "sms", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.pushIndex = addColumnDetails("push", "push", objectSchemaInfo);
            this.publOnlineIndex = addColumnDetails("publOnline", "publOnline", objectSchemaInfo);
            this.geoLocationIndex = addColumnDetails("geoLocation", "geoLocation", objectSchemaInfo);
            this.thirdPartyAdvertsIndex = addColumnDetails("thirdPartyAdverts", "thirdPartyAdverts", objectSchemaInfo);
            this.analyticsIndex = addColumnDetails("analytics", "analytics", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the schema as actually stored
            // rather than the twelve declared here.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base class copies its own state and the
         * local copy(src, this) then transfers the twelve indexes and the max value.
         */
        BpCustomerDetailsPermissionsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep the default index 0 for every field
            // and all accessors would hit the first column.
            copy(src, this);
        }

        /**
         * Returns an independent snapshot whose mutability is chosen by the caller, carrying over
         * every index from this instance.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BpCustomerDetailsPermissionsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be BpCustomerDetailsPermissionsColumnInfo, or the casts throw
         * ClassCastException; every index field plus maxColumnIndexValue is overwritten, so adding
         * a field means adding a line here too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BpCustomerDetailsPermissionsColumnInfo src = (BpCustomerDetailsPermissionsColumnInfo) rawSrc;
            final BpCustomerDetailsPermissionsColumnInfo dst = (BpCustomerDetailsPermissionsColumnInfo) rawDst;
            dst.advertsIndex = src.advertsIndex;
            dst.emailIndex = src.emailIndex;
            dst.facebookIndex = src.facebookIndex;
            dst.infoIndex = src.infoIndex;
            dst.postIndex = src.postIndex;
            dst.smsIndex = src.smsIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.pushIndex = src.pushIndex;
            dst.publOnlineIndex = src.publOnlineIndex;
            dst.geoLocationIndex = src.geoLocationIndex;
            dst.thirdPartyAdvertsIndex = src.thirdPartyAdvertsIndex;
            dst.analyticsIndex = src.analyticsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class initialization and shared by all callers of getExpectedObjectSchemaInfo,
     * so the declared schema is not rebuilt per request.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the Realm this proxy belongs to; filled in realm$injectObjectContext and
     * read by every accessor.
     */
    private BpCustomerDetailsPermissionsColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row; it stays null until realm$injectObjectContext runs,
     * and every accessor dereferences it.
     */
    private ProxyState<BpCustomerDetailsPermissions> proxyState;

    /**
     * Package-private so proxies are made through newProxyInstance, which sets up the thread-local
     * context first.
     */
    com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy() {
        // proxyState must already be non-null here; the only assignment to it is in
        // realm$injectObjectContext, so that method has to have run during superclass
        // construction, before this body, or this line throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context that newProxyInstance set just before construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the existing state instead of rebinding
        // to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so a proxy is bound only to values set on the constructing
        // thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (BpCustomerDetailsPermissionsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<BpCustomerDetailsPermissions>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still under construction are
        // written or dropped; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Nullable column: returns null for a stored null, otherwise the boxed stored value.
     */
    @SuppressWarnings("cast")
    @Override
    public java.lang.Boolean realmGet$adverts() {
        proxyState.getRealm$realm().checkIfValid();
        // getBoolean yields a primitive and cannot express a missing value, so the null check has
        // to come first.
        if (proxyState.getRow$realm().isNull(columnInfo.advertsIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.advertsIndex);
    }

    /**
     * Two paths: during construction it writes through the Table with the default flag set, or
     * drops the value; afterwards it validates the Realm and writes through the Row. A null value
     * clears the column instead of storing false.
     */
    @Override
    public void realmSet$adverts(java.lang.Boolean value) {
        // True only between proxy creation and setConstructionFinished, which is when superclass
        // field initializers or constructor code can call setters.
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, a construction-time call must not overwrite the
            // value already stored in the row, so it returns without writing.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an explicit
                // user change.
                row.getTable().setNull(columnInfo.advertsIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.advertsIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The Realm is checked only on the normal path; the construction path above skips it.
        proxyState.getRealm$realm().checkIfValid();
        // Null is allowed here because the schema declares this column optional; required columns
        // have no null branch.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.advertsIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.advertsIndex, value);
        }
    }

    /**
     * Required column: read straight into a primitive with no null check, since the schema never
     * lets it hold null.
     */
    @Override
    public boolean realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.emailIndex);
    }

    /**
     * Primitive parameter, so there is no null branch; the construction-time and normal paths
     * follow the same rules as the optional setters.
     */
    @Override
    public void realmSet$email(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the default flag rather than through the Row, matching
            // the other construction-time writes.
            row.getTable().setBoolean(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.emailIndex, value);
    }

    /**
     * Required facebook column; the Realm is validated before the row is read.
     */
    @Override
    public boolean realmGet$facebook() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.facebookIndex);
    }

    /**
     * Same construction-time gating as realmSet$email: the value is dropped unless the context
     * accepted default values.
     */
    @Override
    public void realmSet$facebook(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.facebookIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.facebookIndex, value);
    }

    /**
     * Required info column, read as a primitive.
     */
    @Override
    public boolean realmGet$info() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.infoIndex);
    }

    /**
     * Writes the required info column; no null is possible because of the primitive parameter.
     */
    @Override
    public void realmSet$info(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.infoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.infoIndex, value);
    }

    /**
     * Required post column, read as a primitive after validating the Realm.
     */
    @Override
    public boolean realmGet$post() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.postIndex);
    }

    /**
     * Writes the required post column, through the Table during construction or the Row
     * afterwards.
     */
    @Override
    public void realmSet$post(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.postIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.postIndex, value);
    }

    /**
     * Required sms column.
     */
    @Override
    public boolean realmGet$sms() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.smsIndex);
    }

    /**
     * Writes the required sms column with the same two-path logic as the other required setters.
     */
    @Override
    public void realmSet$sms(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.smsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.smsIndex, value);
    }

    /**
     * Required phone column.
     */
    @Override
    public boolean realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.phoneIndex);
    }

    /**
     * Writes the required phone column; construction-time writes carry the default flag.
     */
    @Override
    public void realmSet$phone(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.phoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.phoneIndex, value);
    }

    /**
     * Required push column, the last of the seven non-nullable fields.
     */
    @Override
    public boolean realmGet$push() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pushIndex);
    }

    /**
     * Writes the required push column.
     */
    @Override
    public void realmSet$push(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.pushIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.pushIndex, value);
    }

    /**
     * Optional publOnline column; a stored null comes back as null, not false.
     */
    @SuppressWarnings("cast")
    @Override
    public java.lang.Boolean realmGet$publOnline() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.publOnlineIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.publOnlineIndex);
    }

    /**
     * Optional publOnline setter: null clears the column, any other value is stored as a boolean.
     */
    @Override
    public void realmSet$publOnline(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publOnlineIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.publOnlineIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publOnlineIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.publOnlineIndex, value);
        }
    }

    /**
     * Optional geoLocation column with the same null handling as adverts.
     */
    @SuppressWarnings("cast")
    @Override
    public java.lang.Boolean realmGet$geoLocation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.geoLocationIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.geoLocationIndex);
    }

    /**
     * Optional geoLocation setter; in both paths null maps to setNull rather than setBoolean.
     */
    @Override
    public void realmSet$geoLocation(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.geoLocationIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.geoLocationIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.geoLocationIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.geoLocationIndex, value);
        }
    }

    /**
     * Optional thirdPartyAdverts column.
     */
    @SuppressWarnings("cast")
    @Override
    public java.lang.Boolean realmGet$thirdPartyAdverts() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.thirdPartyAdvertsIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.thirdPartyAdvertsIndex);
    }

    /**
     * Optional thirdPartyAdverts setter with null support on both paths.
     */
    @Override
    public void realmSet$thirdPartyAdverts(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thirdPartyAdvertsIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.thirdPartyAdvertsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thirdPartyAdvertsIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.thirdPartyAdvertsIndex, value);
        }
    }

    /**
     * Optional analytics column, the last field in column order.
     */
    @SuppressWarnings("cast")
    @Override
    public java.lang.Boolean realmGet$analytics() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.analyticsIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.analyticsIndex);
    }

    /**
     * Optional analytics setter; null clears the column.
     */
    @Override
    public void realmSet$analytics(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.analyticsIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.analyticsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.analyticsIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.analyticsIndex, value);
        }
    }

    /**
     * Declares the schema this class expects: twelve boolean properties, none primary or indexed;
     * the final argument marks required (true) versus nullable (false). It is consulted when the
     * stored schema is compared with or created from the model.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for 12 persisted and 0 computed properties, matching the twelve
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BpCustomerDetailsPermissions", 12, 0);
        // Arguments after the type are primary key, indexed and required; here adverts is neither
        // primary nor indexed and is nullable.
        builder.addPersistedProperty("adverts", RealmFieldType.BOOLEAN, false, false, false);
        // Required, so null writes are rejected by the JSON paths and the Java accessors use
        // primitive boolean.
        builder.addPersistedProperty("email", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("facebook", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("info", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("post", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("sms", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("phone", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("push", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("publOnline", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("geoLocation", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("thirdPartyAdverts", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("analytics", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialization; callers receive the same object
     * each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema; the result is what accessors and the copy
     * and insert helpers cast and use.
     */
    public static BpCustomerDetailsPermissionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BpCustomerDetailsPermissionsColumnInfo(schemaInfo);
    }

    /**
     * Same name string as the schema lookup and ClassNameHelper; the three must stay equal.
     */
    public static String getSimpleClassName() {
        return "BpCustomerDetailsPermissions";
    }

    /**
     * Exposes the internal table class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BpCustomerDetailsPermissions";
    }

    /**
     * Creates a new managed object and sets only the keys present in the JSON; absent keys keep
     * the column's initial value. Nullable fields accept JSON null; a null for a required field
     * throws IllegalArgumentException with the object already created.
     */
    @SuppressWarnings("cast")
    public static BpCustomerDetailsPermissions createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded, so every key handled below can be applied.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument lets default values be accepted while the object is created; the
        // returned object is then cast to the proxy interface to reach the realmSet$ methods.
        BpCustomerDetailsPermissions obj = realm.createObjectInternal(BpCustomerDetailsPermissions.class, true, excludeFields);
        final com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) obj;
        // has() is checked first so a missing key leaves the column alone, while an explicit null
        // clears it.
        if (json.has("adverts")) {
            if (json.isNull("adverts")) {
                objProxy.realmSet$adverts(null);
            } else {
                // org.json getBoolean accepts a boolean or the strings "true"/"false" (any case)
                // and throws JSONException for anything else, e.g. {"adverts": 1}.
                objProxy.realmSet$adverts((boolean) json.getBoolean("adverts"));
            }
        }
        // For required fields an explicit null is an error rather than a clear, so {"email": null}
        // throws while a missing "email" key is fine.
        if (json.has("email")) {
            if (json.isNull("email")) {
                // The exception comes after the object was already created above, so the caller's
                // transaction state decides whether that partly filled row remains.
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            } else {
                objProxy.realmSet$email((boolean) json.getBoolean("email"));
            }
        }
        if (json.has("facebook")) {
            if (json.isNull("facebook")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facebook' to null.");
            } else {
                objProxy.realmSet$facebook((boolean) json.getBoolean("facebook"));
            }
        }
        if (json.has("info")) {
            if (json.isNull("info")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'info' to null.");
            } else {
                objProxy.realmSet$info((boolean) json.getBoolean("info"));
            }
        }
        if (json.has("post")) {
            if (json.isNull("post")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'post' to null.");
            } else {
                objProxy.realmSet$post((boolean) json.getBoolean("post"));
            }
        }
        if (json.has("sms")) {
            if (json.isNull("sms")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sms' to null.");
            } else {
                objProxy.realmSet$sms((boolean) json.getBoolean("sms"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phone' to null.");
            } else {
                objProxy.realmSet$phone((boolean) json.getBoolean("phone"));
            }
        }
        if (json.has("push")) {
            if (json.isNull("push")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'push' to null.");
            } else {
                objProxy.realmSet$push((boolean) json.getBoolean("push"));
            }
        }
        // Back to optional fields: publOnline, geoLocation, thirdPartyAdverts and analytics all
        // accept null the same way adverts does.
        if (json.has("publOnline")) {
            if (json.isNull("publOnline")) {
                objProxy.realmSet$publOnline(null);
            } else {
                objProxy.realmSet$publOnline((boolean) json.getBoolean("publOnline"));
            }
        }
        if (json.has("geoLocation")) {
            if (json.isNull("geoLocation")) {
                objProxy.realmSet$geoLocation(null);
            } else {
                objProxy.realmSet$geoLocation((boolean) json.getBoolean("geoLocation"));
            }
        }
        if (json.has("thirdPartyAdverts")) {
            if (json.isNull("thirdPartyAdverts")) {
                objProxy.realmSet$thirdPartyAdverts(null);
            } else {
                objProxy.realmSet$thirdPartyAdverts((boolean) json.getBoolean("thirdPartyAdverts"));
            }
        }
        if (json.has("analytics")) {
            if (json.isNull("analytics")) {
                objProxy.realmSet$analytics(null);
            } else {
                objProxy.realmSet$analytics((boolean) json.getBoolean("analytics"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged instance, then copies it into the Realm in one step;
     * unknown keys are skipped and keys may appear in any order.
     */
    @SuppressWarnings("cast")
    public static BpCustomerDetailsPermissions createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // An unmanaged instance, so the realmSet$ calls below just set Java fields and touch no
        // database until copyToRealm.
        BpCustomerDetailsPermissions obj = new BpCustomerDetailsPermissions();
        final com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) obj;
        reader.beginObject();
        // Each iteration consumes exactly one name and its value, which keeps the reader aligned
        // for the next key.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("adverts")) {
                // peek() lets a JSON null be consumed with skipValue; nextBoolean would throw on a
                // null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$adverts((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$adverts(null);
                }
            } else if (name.equals("email")) {
                // For required fields the null token is consumed before throwing, leaving the
                // reader past the value when the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
                } else {
                    objProxy.realmSet$email((boolean) reader.nextBoolean());
                }
            } else if (name.equals("facebook")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'facebook' to null.");
                } else {
                    objProxy.realmSet$facebook((boolean) reader.nextBoolean());
                }
            } else if (name.equals("info")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'info' to null.");
                } else {
                    objProxy.realmSet$info((boolean) reader.nextBoolean());
                }
            } else if (name.equals("post")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'post' to null.");
                } else {
                    objProxy.realmSet$post((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sms' to null.");
                } else {
                    objProxy.realmSet$sms((boolean) reader.nextBoolean());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'phone' to null.");
                } else {
                    objProxy.realmSet$phone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("push")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'push' to null.");
                } else {
                    objProxy.realmSet$push((boolean) reader.nextBoolean());
                }
            } else if (name.equals("publOnline")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$publOnline((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$publOnline(null);
                }
            } else if (name.equals("geoLocation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geoLocation((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geoLocation(null);
                }
            } else if (name.equals("thirdPartyAdverts")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thirdPartyAdverts((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thirdPartyAdverts(null);
                }
            } else if (name.equals("analytics")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$analytics((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$analytics(null);
                }
            } else {
                // Unrecognised keys have their whole value skipped, including nested objects or
                // arrays, e.g. {"extra": {"a": 1}, "sms": true} still sets sms.
                reader.skipValue();
            }
        }
        // Must match beginObject; trailing content after this object is left for the caller.
        reader.endObject();
        // Only here does the object become managed: the filled unmanaged instance is copied into
        // the Realm and the managed copy is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy by priming the thread-local context, constructing, then
     * clearing, so realm$injectObjectContext in the constructor picks up this row.
     */
    private static com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy newProxyInstance(
        BaseRealm realm, Row row) {
        // One context object per thread; it is reused, so it must be cleared after each
        // construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so construction-time setter calls do not overwrite the
        // values already stored in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BpCustomerDetailsPermissions.class), false, Collections.<String> emptyList());
        // The constructor path reads the context set above; constructing without it would bind the
        // proxy to stale or empty context.
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy obj = new com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy();
        // Cleared so a later proxy construction on this thread cannot inherit this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Decides whether the object must be copied: objects managed by this same Realm file are
     * returned unchanged, objects from a Realm on another thread are rejected, and anything else
     * goes through the cache and then copy.
     */
    public static BpCustomerDetailsPermissions copyOrUpdate(Realm realm, BpCustomerDetailsPermissionsColumnInfo columnInfo, BpCustomerDetailsPermissions object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only managed objects carry a realm in their proxyState; unmanaged ones skip this block.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread identity is checked before the path, so even a same-file object from another
            // thread throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file and same thread means the object already lives here, so no row is created.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation; a hit
        // returns that copy instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BpCustomerDetailsPermissions) cachedRealmObject;
        } else {
            // The update flag is passed on unchanged.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads all twelve values from the source, creates one row holding them, wraps it in a new
     * proxy and records it in the cache.
     */
    public static BpCustomerDetailsPermissions copy(Realm realm, BpCustomerDetailsPermissionsColumnInfo columnInfo, BpCustomerDetailsPermissions newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BpCustomerDetailsPermissions) cachedRealmObject;
        }

        // The source can be unmanaged or managed in another Realm; either way its values are read
        // through the proxy interface getters.
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface source = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) newObject;

        Table table = realm.getTable(BpCustomerDetailsPermissions.class);
        // maxColumnIndexValue sizes the builder so every column index above is a valid slot; flags
        // come from the caller.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addBoolean(columnInfo.advertsIndex, source.realmGet$adverts());
        // Required fields pass primitives, optional ones pass Boolean, and a null Boolean is
        // stored as null.
        builder.addBoolean(columnInfo.emailIndex, source.realmGet$email());
        builder.addBoolean(columnInfo.facebookIndex, source.realmGet$facebook());
        builder.addBoolean(columnInfo.infoIndex, source.realmGet$info());
        builder.addBoolean(columnInfo.postIndex, source.realmGet$post());
        builder.addBoolean(columnInfo.smsIndex, source.realmGet$sms());
        builder.addBoolean(columnInfo.phoneIndex, source.realmGet$phone());
        builder.addBoolean(columnInfo.pushIndex, source.realmGet$push());
        builder.addBoolean(columnInfo.publOnlineIndex, source.realmGet$publOnline());
        builder.addBoolean(columnInfo.geoLocationIndex, source.realmGet$geoLocation());
        builder.addBoolean(columnInfo.thirdPartyAdvertsIndex, source.realmGet$thirdPartyAdverts());
        builder.addBoolean(columnInfo.analyticsIndex, source.realmGet$analytics());

        // The row is created with all collected values at once, rather than inserting an empty row
        // and setting fields one by one.
        Row row = builder.createNewObject();
        // The managed proxy for the new row is what the caller gets back; the source object is
        // left unchanged.
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded so later references to the same source in this operation reuse this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row using native setters and returns its row index; an object
     * already managed by this Realm file just returns its existing index.
     */
    public static long insert(Realm realm, BpCustomerDetailsPermissions object, Map<RealmModel,Long> cache) {
        // Compares by Realm file path only, so a managed object from this same file is not
        // inserted again.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BpCustomerDetailsPermissions.class);
        long tableNativePtr = table.getNativePtr();
        BpCustomerDetailsPermissionsColumnInfo columnInfo = (BpCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(BpCustomerDetailsPermissions.class);
        // The row is created before any values are set, so the index exists for the cache and the
        // setters.
        long rowIndex = OsObject.createRow(table);
        // Cached right away, so a batch insert that meets this object again skips it.
        cache.put(object, rowIndex);
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface objectSource = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) object;
        // Optional values are fetched once and written only when non-null; a null leaves the new
        // row's column at its initial value.
        java.lang.Boolean realmGet$adverts = objectSource.realmGet$adverts();
        if (realmGet$adverts != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.advertsIndex, rowIndex, realmGet$adverts, false);
        }
        // Required fields are written unconditionally; the final false marks each write as
        // explicit rather than default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookIndex, rowIndex, objectSource.realmGet$facebook(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.infoIndex, rowIndex, objectSource.realmGet$info(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.postIndex, rowIndex, objectSource.realmGet$post(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.phoneIndex, rowIndex, objectSource.realmGet$phone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pushIndex, rowIndex, objectSource.realmGet$push(), false);
        java.lang.Boolean realmGet$publOnline = objectSource.realmGet$publOnline();
        if (realmGet$publOnline != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.publOnlineIndex, rowIndex, realmGet$publOnline, false);
        }
        java.lang.Boolean realmGet$geoLocation = objectSource.realmGet$geoLocation();
        if (realmGet$geoLocation != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.geoLocationIndex, rowIndex, realmGet$geoLocation, false);
        }
        java.lang.Boolean realmGet$thirdPartyAdverts = objectSource.realmGet$thirdPartyAdverts();
        if (realmGet$thirdPartyAdverts != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.thirdPartyAdvertsIndex, rowIndex, realmGet$thirdPartyAdverts, false);
        }
        java.lang.Boolean realmGet$analytics = objectSource.realmGet$analytics();
        if (realmGet$analytics != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.analyticsIndex, rowIndex, realmGet$analytics, false);
        }
        // This is the index of the new row, not a count; callers can reuse it to refer to the row.
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are resolved once and reused for
     * every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BpCustomerDetailsPermissions.class);
        long tableNativePtr = table.getNativePtr();
        BpCustomerDetailsPermissionsColumnInfo columnInfo = (BpCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(BpCustomerDetailsPermissions.class);
        BpCustomerDetailsPermissions object = null;
        while (objects.hasNext()) {
            object = (BpCustomerDetailsPermissions) objects.next();
            // Skips objects already handled, whether earlier in this batch or in a previous call
            // sharing the cache.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this Realm file get their existing row index cached
            // instead of a new row.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here on each object follows the same steps as the single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface objectSource = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) object;
            java.lang.Boolean realmGet$adverts = objectSource.realmGet$adverts();
            if (realmGet$adverts != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.advertsIndex, rowIndex, realmGet$adverts, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookIndex, rowIndex, objectSource.realmGet$facebook(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.infoIndex, rowIndex, objectSource.realmGet$info(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.postIndex, rowIndex, objectSource.realmGet$post(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.phoneIndex, rowIndex, objectSource.realmGet$phone(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pushIndex, rowIndex, objectSource.realmGet$push(), false);
            java.lang.Boolean realmGet$publOnline = objectSource.realmGet$publOnline();
            if (realmGet$publOnline != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.publOnlineIndex, rowIndex, realmGet$publOnline, false);
            }
            java.lang.Boolean realmGet$geoLocation = objectSource.realmGet$geoLocation();
            if (realmGet$geoLocation != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.geoLocationIndex, rowIndex, realmGet$geoLocation, false);
            }
            java.lang.Boolean realmGet$thirdPartyAdverts = objectSource.realmGet$thirdPartyAdverts();
            if (realmGet$thirdPartyAdverts != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.thirdPartyAdvertsIndex, rowIndex, realmGet$thirdPartyAdverts, false);
            }
            java.lang.Boolean realmGet$analytics = objectSource.realmGet$analytics();
            if (realmGet$analytics != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.analyticsIndex, rowIndex, realmGet$analytics, false);
            }
        }
    }

    /**
     * Same flow as insert, except a null optional value is written explicitly with nativeSetNull.
     * The schema marks no primary key, so there is no existing row to look up and a new row is
     * created here as well.
     */
    public static long insertOrUpdate(Realm realm, BpCustomerDetailsPermissions object, Map<RealmModel,Long> cache) {
        // A managed object from this Realm file returns its own row index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BpCustomerDetailsPermissions.class);
        long tableNativePtr = table.getNativePtr();
        BpCustomerDetailsPermissionsColumnInfo columnInfo = (BpCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(BpCustomerDetailsPermissions.class);
        // A new row for each unmanaged or foreign object, even one with identical values.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface objectSource = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) object;
        java.lang.Boolean realmGet$adverts = objectSource.realmGet$adverts();
        if (realmGet$adverts != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.advertsIndex, rowIndex, realmGet$adverts, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.advertsIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookIndex, rowIndex, objectSource.realmGet$facebook(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.infoIndex, rowIndex, objectSource.realmGet$info(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.postIndex, rowIndex, objectSource.realmGet$post(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.phoneIndex, rowIndex, objectSource.realmGet$phone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pushIndex, rowIndex, objectSource.realmGet$push(), false);
        java.lang.Boolean realmGet$publOnline = objectSource.realmGet$publOnline();
        if (realmGet$publOnline != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.publOnlineIndex, rowIndex, realmGet$publOnline, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publOnlineIndex, rowIndex, false);
        }
        java.lang.Boolean realmGet$geoLocation = objectSource.realmGet$geoLocation();
        if (realmGet$geoLocation != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.geoLocationIndex, rowIndex, realmGet$geoLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geoLocationIndex, rowIndex, false);
        }
        java.lang.Boolean realmGet$thirdPartyAdverts = objectSource.realmGet$thirdPartyAdverts();
        if (realmGet$thirdPartyAdverts != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.thirdPartyAdvertsIndex, rowIndex, realmGet$thirdPartyAdverts, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thirdPartyAdvertsIndex, rowIndex, false);
        }
        java.lang.Boolean realmGet$analytics = objectSource.realmGet$analytics();
        if (realmGet$analytics != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.analyticsIndex, rowIndex, realmGet$analytics, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.analyticsIndex, rowIndex, false);
        }
        // Index of the newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, resolving the table and column info once for the whole
     * iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BpCustomerDetailsPermissions.class);
        long tableNativePtr = table.getNativePtr();
        BpCustomerDetailsPermissionsColumnInfo columnInfo = (BpCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(BpCustomerDetailsPermissions.class);
        BpCustomerDetailsPermissions object = null;
        while (objects.hasNext()) {
            object = (BpCustomerDetailsPermissions) objects.next();
            // Objects already in the cache are skipped, so duplicates in the iterator produce only
            // one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed in this Realm file just record their current row index.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface objectSource = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) object;
            java.lang.Boolean realmGet$adverts = objectSource.realmGet$adverts();
            if (realmGet$adverts != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.advertsIndex, rowIndex, realmGet$adverts, false);
            } else {
                // Writes an explicit null for an absent optional value, as in the single-object
                // insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.advertsIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookIndex, rowIndex, objectSource.realmGet$facebook(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.infoIndex, rowIndex, objectSource.realmGet$info(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.postIndex, rowIndex, objectSource.realmGet$post(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.phoneIndex, rowIndex, objectSource.realmGet$phone(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pushIndex, rowIndex, objectSource.realmGet$push(), false);
            java.lang.Boolean realmGet$publOnline = objectSource.realmGet$publOnline();
            if (realmGet$publOnline != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.publOnlineIndex, rowIndex, realmGet$publOnline, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.publOnlineIndex, rowIndex, false);
            }
            java.lang.Boolean realmGet$geoLocation = objectSource.realmGet$geoLocation();
            if (realmGet$geoLocation != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.geoLocationIndex, rowIndex, realmGet$geoLocation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.geoLocationIndex, rowIndex, false);
            }
            java.lang.Boolean realmGet$thirdPartyAdverts = objectSource.realmGet$thirdPartyAdverts();
            if (realmGet$thirdPartyAdverts != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.thirdPartyAdvertsIndex, rowIndex, realmGet$thirdPartyAdverts, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thirdPartyAdvertsIndex, rowIndex, false);
            }
            java.lang.Boolean realmGet$analytics = objectSource.realmGet$analytics();
            if (realmGet$analytics != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.analyticsIndex, rowIndex, realmGet$analytics, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.analyticsIndex, rowIndex, false);
            }
        }
    }

    /**
     * Produces an unmanaged copy whose fields are plain Java values that stay readable after the
     * Realm closes; the cache and depths keep one copy per source object and refill it when the
     * object is met at a shallower depth.
     */
    public static BpCustomerDetailsPermissions createDetachedCopy(BpCustomerDetailsPermissions realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond the depth limit or for a null input, e.g. currentDepth 3 with
        // maxDepth 2 yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        BpCustomerDetailsPermissions unmanagedObject;
        // The cache is keyed by the managed source object, so repeat visits in one detach
        // operation find the same copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // First visit: the new copy is cached with this depth as its minimum before the fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new BpCustomerDetailsPermissions();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at this depth or shallower, so the existing copy is already as
                // complete as it can be and is returned without refilling.
                return (BpCustomerDetailsPermissions)cachedObject.object;
            }
            // Seen before only at a deeper level, e.g. first at depth 2 then at depth 1 (1 < 2):
            // the same object is refilled and its recorded depth is lowered to 1.
            unmanagedObject = (BpCustomerDetailsPermissions)cachedObject.object;
            // Lowering minDepth means a later visit at depth 1 or deeper reuses this copy without
            // refilling it.
            cachedObject.minDepth = currentDepth;
        }
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface realmSource = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxyInterface) realmObject;
        // Setters on the unmanaged copy just set its fields; optional values, null included, are
        // passed through unchanged.
        unmanagedCopy.realmSet$adverts(realmSource.realmGet$adverts());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$facebook(realmSource.realmGet$facebook());
        unmanagedCopy.realmSet$info(realmSource.realmGet$info());
        unmanagedCopy.realmSet$post(realmSource.realmGet$post());
        unmanagedCopy.realmSet$sms(realmSource.realmGet$sms());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$push(realmSource.realmGet$push());
        unmanagedCopy.realmSet$publOnline(realmSource.realmGet$publOnline());
        unmanagedCopy.realmSet$geoLocation(realmSource.realmGet$geoLocation());
        unmanagedCopy.realmSet$thirdPartyAdverts(realmSource.realmGet$thirdPartyAdverts());
        unmanagedCopy.realmSet$analytics(realmSource.realmGet$analytics());

        // The copy or refilled cached instance, now holding every field read from the source.
        return unmanagedObject;
    }

    /**
     * Lists every field in column order as {name:value} pairs; optional fields print the text
     * null.
     */
    @Override
    public String toString() {
        // Returns early for an invalid object, so no getter runs on a deleted row or closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BpCustomerDetailsPermissions = proxy[");
        stringBuilder.append("{adverts:");
        // Optional fields may be null, so they are printed as "null", e.g. {adverts:null}.
        stringBuilder.append(realmGet$adverts() != null ? realmGet$adverts() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebook:");
        stringBuilder.append(realmGet$facebook());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{info:");
        stringBuilder.append(realmGet$info());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post:");
        stringBuilder.append(realmGet$post());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sms:");
        stringBuilder.append(realmGet$sms());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{push:");
        stringBuilder.append(realmGet$push());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publOnline:");
        stringBuilder.append(realmGet$publOnline() != null ? realmGet$publOnline() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoLocation:");
        stringBuilder.append(realmGet$geoLocation() != null ? realmGet$geoLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thirdPartyAdverts:");
        stringBuilder.append(realmGet$thirdPartyAdverts() != null ? realmGet$thirdPartyAdverts() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{analytics:");
        stringBuilder.append(realmGet$analytics() != null ? realmGet$analytics() : "null");
        stringBuilder.append("}");
        // A full result looks like BpCustomerDetailsPermissions =
        // proxy[{adverts:null},{email:true},...,{analytics:false}].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the realm and row binding to the static helpers, which use it to check ownership and
     * read row indexes.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's location (Realm file path, table name, row index), not its field values, so
     * it matches equals and two proxies for the same row collide.
     */
    @Override
    public int hashCode() {
        // Reads proxyState directly, so it assumes the proxy has been bound to a realm and row.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits, e.g. rowIndex 5 gives 5 ^ 0 = 5, while 2^32 gives 1
        // ^ 0 = 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in the same table of the same
     * Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means an unmanaged BpCustomerDetailsPermissions is never equal to a
        // proxy, even with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy aBpCustomerDetailsPermissions = (com_talronor_clm_mobile_bp_member_data_model_realm_BpCustomerDetailsPermissionsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBpCustomerDetailsPermissions.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBpCustomerDetailsPermissions.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Index comparison comes last, after file and table match, so rows with the same index in
        // different tables or files stay unequal.
        if (proxyState.getRow$realm().getIndex() != aBpCustomerDetailsPermissions.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
