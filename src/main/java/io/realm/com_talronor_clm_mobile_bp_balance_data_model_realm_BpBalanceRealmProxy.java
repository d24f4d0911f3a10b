/*
 * Backs a BpBalance instance with a row of the "BpBalance" table, so each of its 17 properties is
 * read from and written to that row through column indices held in BpBalanceColumnInfo. The static
 * methods bring data in: from a JSONObject, from a JSON stream, by copying an object through an
 * OsObjectBuilder, or by writing rows directly through the table's native pointer in insert and
 * insertOrUpdate. createDetachedCopy goes the other way and fills a plain BpBalance from a managed
 * one. A proxy gets its Realm, row and column info from the thread-local object context, which
 * newProxyInstance sets just before construction and clears right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance;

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
 * Each instance is tied to one row. Every getter and setter goes through proxyState and
 * columnInfo. Equality and hashing use the Realm path, table name and row index rather than field
 * values, so two proxies of the same row are equal.
 */
public class com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy extends BpBalance
    implements RealmObjectProxy, com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface {

    /**
     * Maps each persisted property to its column index in the opened schema. The indices are
     * looked up at runtime from the schema instead of being fixed numbers, so the accessors follow
     * whatever index the table reports for each column.
     */
    static final class BpBalanceColumnInfo extends ColumnInfo {

        /**
         * One index per property. The schema constructor fills them, copy() transfers them field
         * by field, and every getter, setter, copy and insert method finds its column through
         * them.
         */
        long pointTypeIndex;
        long pointTypeNameIndex;
        long pointsIndex;
        long mainBalanceIndex;
        long moneyBalanceIndex;
        long visibleOnMobileDiscountScreenIndex;
        long visibleOnMobileRightMenuIndex;
        long pointTypeGroupNameIndex;
        long pointTypeGroupIndex;
        long longNameMobileIndex;
        long balanceDateIndex;
        long ptgIdIndex;
        long decimalIndex;
        long pointsExpiryAmountIndex;
        long pointsExpiryDateIndex;
        long displayOrderIndex;
        long pointTypeStatusIndex;
        /**
         * Highest column index the schema reports for this class. copy passes it to
         * OsObjectBuilder together with the table.
         */
        long maxColumnIndexValue;

        BpBalanceColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for the 17 column details registered below, one per property.
            super(17);
            // Looks up the class by the internal name "BpBalance". The same name appears in
            // getSimpleClassName, ClassNameHelper and createExpectedObjectSchemaInfo, and all four
            // must agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BpBalance");
            // Each call pairs the Java field name with the stored column name and returns that
            // column's index. The two names are identical for every property here.
            this.pointTypeIndex = addColumnDetails("pointType", "pointType", objectSchemaInfo);
            this.pointTypeNameIndex = addColumnDetails("pointTypeName", "pointTypeName", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.mainBalanceIndex = addColumnDetails("mainBalance", "mainBalance", objectSchemaInfo);
            this.moneyBalanceIndex = addColumnDetails("moneyBalance", "moneyBalance", objectSchemaInfo);
            this.visibleOnMobileDiscountScreenIndex = addColumnDetails("visibleOnMobileDiscountScreen", "visibleOnMobileDiscountScreen", objectSchemaInfo);
            this.visibleOnMobileRightMenuIndex = addColumnDetails("visibleOnMobileRightMenu", "visibleOnMobileRightMenu", objectSchemaInfo);
            this.pointTypeGroupNameIndex = addColumnDetails("pointTypeGroupName", "pointTypeGroupName", objectSchemaInfo);
            this.pointTypeGroupIndex = addColumnDetails("pointTypeGroup", "pointTypeGroup", objectSchemaInfo);
            this.longNameMobileIndex = addColumnDetails("longNameMobile", "longNameMobile", objectSchemaInfo);
            this.balanceDateIndex = addColumnDetails("balanceDate", "balanceDate", objectSchemaInfo);
            this.ptgIdIndex = addColumnDetails("ptgId", "ptgId", objectSchemaInfo);
            this.decimalIndex = addColumnDetails("decimal", "decimal", objectSchemaInfo);
            this.pointsExpiryAmountIndex = addColumnDetails("pointsExpiryAmount", "pointsExpiryAmount", objectSchemaInfo);
            this.pointsExpiryDateIndex = addColumnDetails("pointsExpiryDate", "pointsExpiryDate", objectSchemaInfo);
            this.displayOrderIndex = addColumnDetails("displayOrder", "displayOrder", objectSchemaInfo);
            this.pointTypeStatusIndex = addColumnDetails("pointTypeStatus", "pointTypeStatus", objectSchemaInfo);
            // Read after all columns are registered; copy hands it to OsObjectBuilder.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). super records the mutable flag, then copy(src,
         * this) transfers every index, so the new instance answers the same lookups as src.
         */
        BpBalanceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new snapshot of this mapping with the requested mutability.
            return new BpBalanceColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BpBalanceColumnInfo src = (BpBalanceColumnInfo) rawSrc;
            final BpBalanceColumnInfo dst = (BpBalanceColumnInfo) rawDst;
            dst.pointTypeIndex = src.pointTypeIndex;
            dst.pointTypeNameIndex = src.pointTypeNameIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.mainBalanceIndex = src.mainBalanceIndex;
            dst.moneyBalanceIndex = src.moneyBalanceIndex;
            dst.visibleOnMobileDiscountScreenIndex = src.visibleOnMobileDiscountScreenIndex;
            dst.visibleOnMobileRightMenuIndex = src.visibleOnMobileRightMenuIndex;
            dst.pointTypeGroupNameIndex = src.pointTypeGroupNameIndex;
            dst.pointTypeGroupIndex = src.pointTypeGroupIndex;
            dst.longNameMobileIndex = src.longNameMobileIndex;
            dst.balanceDateIndex = src.balanceDateIndex;
            dst.ptgIdIndex = src.ptgIdIndex;
            dst.decimalIndex = src.decimalIndex;
            dst.pointsExpiryAmountIndex = src.pointsExpiryAmountIndex;
            dst.pointsExpiryDateIndex = src.pointsExpiryDateIndex;
            dst.displayOrderIndex = src.displayOrderIndex;
            dst.pointTypeStatusIndex = src.pointTypeStatusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column indices for this proxy's Realm, set once by realm$injectObjectContext and read by
     * every accessor.
     */
    private BpBalanceColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this instance. It stays
     * null until realm$injectObjectContext runs, and the injection method checks for that null to
     * decide whether it still has work to do.
     */
    private ProxyState<BpBalance> proxyState;
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy() {
        // The body dereferences proxyState, so realm$injectObjectContext must already have filled
        // it from the thread-local context that newProxyInstance sets. Once construction is marked
        // finished, setters leave the under-construction branch and write through the row with
        // validity checks.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The guard makes injection run once: a second call keeps the first Realm and row.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. newProxyInstance sets it right before construction, so
        // injection has to happen on that thread before the context is cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries BpBalanceColumnInfo. newProxyInstance supplies the
        // schema's column info for BpBalance.class.
        this.columnInfo = (BpBalanceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BpBalance>(this);
        // Realm and row are set first because every accessor reaches them through proxyState.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, which is what newProxyInstance passes, setter calls made while the object is
        // still being constructed are dropped and do not overwrite the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$pointType() {
        // checkIfValid makes the read fail on a closed Realm or on the wrong thread instead of
        // touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // Reads straight from the row on every call. The proxy keeps no copy of the value, so a
        // later write to the same row shows up on the next read.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeIndex);
    }

    public void realmSet$pointType(String value) {
        // During construction a write is treated as a default value. It goes through the table
        // with the default flag set and skips the validity check of the normal path.
        if (proxyState.isUnderConstruction()) {
            // If the context does not accept defaults, the value is dropped silently, even a null.
            // The null check below only runs when defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The schema marks the column required, so null is rejected before anything is
            // written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointType' to null.");
            }
            // The final true marks this as a default-value write for the current row index.
            row.getTable().setString(columnInfo.pointTypeIndex, row.getIndex(), value, true);
            return;
        }

        // Normal path. The validity check comes first, so a closed Realm fails before the null
        // check is reached.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointType' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pointTypeName() {
        // Same read pattern as realmGet$pointType, on the pointTypeName column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeNameIndex);
    }

    /**
     * Same construction and null handling as realmSet$pointType; only the column differs.
     */
    public void realmSet$pointTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeName' to null.");
            }
            row.getTable().setString(columnInfo.pointTypeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointTypeNameIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$points() {
        // DOUBLE column, read as a Java double.
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.pointsIndex);
    }

    /**
     * A primitive double cannot be null, so neither path checks the value. NaN or infinities are
     * passed to the row as given.
     */
    public void realmSet$points(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Default-value write during construction, taken only when defaults are accepted.
            row.getTable().setDouble(columnInfo.pointsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.pointsIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$mainBalance() {
        // Reads the BOOLEAN column of the current row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mainBalanceIndex);
    }

    /**
     * No null check is needed for a boolean. A false assigned during construction still reaches
     * the row when defaults are accepted, because the flag is checked, not the value.
     */
    public void realmSet$mainBalance(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mainBalanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mainBalanceIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$moneyBalance() {
        // Stored as INTEGER and read back as a full 64-bit long, so values beyond int range come
        // back intact.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.moneyBalanceIndex);
    }

    /**
     * Writes the whole long with no range check. For example, 5000000000 is stored unchanged.
     */
    public void realmSet$moneyBalance(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.moneyBalanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.moneyBalanceIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$visibleOnMobileDiscountScreen() {
        // Reads the BOOLEAN column of the current row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.visibleOnMobileDiscountScreenIndex);
    }

    /**
     * Same pattern as the other boolean setters: a default write during construction, otherwise a
     * validity check followed by a row write.
     */
    public void realmSet$visibleOnMobileDiscountScreen(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibleOnMobileDiscountScreenIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibleOnMobileDiscountScreenIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$visibleOnMobileRightMenu() {
        // Reads the BOOLEAN column of the current row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.visibleOnMobileRightMenuIndex);
    }

    /**
     * Primitive flag, so there is no null path; the construction branch depends only on the
     * accept-default flag.
     */
    public void realmSet$visibleOnMobileRightMenu(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibleOnMobileRightMenuIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibleOnMobileRightMenuIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pointTypeGroupName() {
        // String read from a required column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeGroupNameIndex);
    }

    /**
     * Required string: null throws IllegalArgumentException on both paths, but only after the
     * accept-default check during construction.
     */
    public void realmSet$pointTypeGroupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeGroupName' to null.");
            }
            row.getTable().setString(columnInfo.pointTypeGroupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeGroupName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointTypeGroupNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pointTypeGroup() {
        // String read from a required column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeGroupIndex);
    }

    /**
     * Same guard order as the other string setters: construction flag, accept-default flag, then
     * the null check.
     */
    public void realmSet$pointTypeGroup(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeGroup' to null.");
            }
            row.getTable().setString(columnInfo.pointTypeGroupIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeGroup' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointTypeGroupIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$longNameMobile() {
        // String read from a required column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.longNameMobileIndex);
    }

    /**
     * Required string. When defaults are not accepted during construction, the early return comes
     * before the null check, so a null is ignored rather than rejected.
     */
    public void realmSet$longNameMobile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longNameMobile' to null.");
            }
            row.getTable().setString(columnInfo.longNameMobileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'longNameMobile' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.longNameMobileIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$balanceDate() {
        // The date is kept as text. This getter returns it unparsed.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.balanceDateIndex);
    }

    /**
     * Any non-null string is stored as given. No date format is checked here, so "2020-01-01" and
     * "tomorrow" are both accepted.
     */
    public void realmSet$balanceDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDate' to null.");
            }
            row.getTable().setString(columnInfo.balanceDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDate' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.balanceDateIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$ptgId() {
        // Reads the INTEGER column as a long.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.ptgIdIndex);
    }

    /**
     * Written without range or uniqueness checks. The schema declares no primary key, so two rows
     * may share a value.
     */
    public void realmSet$ptgId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ptgIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ptgIdIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$decimal() {
        // Reads the BOOLEAN column of the current row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.decimalIndex);
    }

    /**
     * Plain boolean flag, written like the other boolean setters.
     */
    public void realmSet$decimal(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.decimalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.decimalIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$pointsExpiryAmount() {
        // Reads the DOUBLE column of the current row.
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.pointsExpiryAmountIndex);
    }

    /**
     * The double is stored as given, with no rounding, range or sign check.
     */
    public void realmSet$pointsExpiryAmount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.pointsExpiryAmountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.pointsExpiryAmountIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pointsExpiryDate() {
        // Date kept as text, returned unparsed.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointsExpiryDateIndex);
    }

    /**
     * Required string. No date parsing happens, so the stored text is exactly what was passed.
     */
    public void realmSet$pointsExpiryDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointsExpiryDate' to null.");
            }
            row.getTable().setString(columnInfo.pointsExpiryDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointsExpiryDate' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointsExpiryDateIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$displayOrder() {
        // Reads the INTEGER column as a long.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.displayOrderIndex);
    }

    /**
     * The value is only stored. No ordering is applied or enforced here, and duplicates or
     * negative numbers are accepted.
     */
    public void realmSet$displayOrder(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.displayOrderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.displayOrderIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pointTypeStatus() {
        // String read from a required column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeStatusIndex);
    }

    /**
     * Required string with the same construction and null rules as the other string setters.
     */
    public void realmSet$pointTypeStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeStatus' to null.");
            }
            row.getTable().setString(columnInfo.pointTypeStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeStatus' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointTypeStatusIndex, value);
    }

    /**
     * Describes the class as Realm should find it. The three flags after each type mean not a
     * primary key, not indexed, and required. Required columns are why every string setter rejects
     * null and why the JSON readers reject null for numbers and booleans.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 17 persisted properties and 0 computed ones. The name must match the one used by
        // BpBalanceColumnInfo and getSimpleClassName.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BpBalance", 17, 0);
        builder.addPersistedProperty("pointType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pointTypeName", RealmFieldType.STRING, false, false, true);
        // DOUBLE backs points and pointsExpiryAmount; both are read and written as Java double.
        builder.addPersistedProperty("points", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("mainBalance", RealmFieldType.BOOLEAN, false, false, true);
        // INTEGER backs moneyBalance, ptgId and displayOrder; the accessors handle them as long.
        builder.addPersistedProperty("moneyBalance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("visibleOnMobileDiscountScreen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("visibleOnMobileRightMenu", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("pointTypeGroupName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pointTypeGroup", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("longNameMobile", RealmFieldType.STRING, false, false, true);
        // Date-like values are declared as STRING, so no date conversion happens at the storage
        // level.
        builder.addPersistedProperty("balanceDate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("ptgId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("decimal", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("pointsExpiryAmount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("pointsExpiryDate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("displayOrder", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pointTypeStatus", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so each call returns the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Indices come from the given schema, so the result belongs to the Realm that schema
     * describes.
     */
    public static BpBalanceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BpBalanceColumnInfo(schemaInfo);
    }

    /**
     * Same text as the table and schema name; these must stay in step.
     */
    public static String getSimpleClassName() {
        return "BpBalance";
    }

    public static final class ClassNameHelper {
        /**
         * Internal class name, equal to getSimpleClassName().
         */
        public static final String INTERNAL_CLASS_NAME = "BpBalance";
    }

    /**
     * Creates a new managed object on each call with defaults accepted, then overwrites only the
     * keys present in json. Absent keys keep the initial values and unknown keys are ignored.
     * Example: {"points": 12.5, "other": 1} writes 12.5 to points and nothing else. A null for a
     * numeric or boolean key throws here, and a null for a string key throws inside the setter.
     * Either way, the row already exists and earlier keys are already written.
     */
    @SuppressWarnings("cast")
    public static BpBalance createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // true accepts default values, so values the model assigns while being constructed are
        // written to the new row before the JSON values below.
        BpBalance obj = realm.createObjectInternal(BpBalance.class, true, excludeFields);
        // Cast to the accessor interface so the proxy's realmSet$ methods are called directly.
        final com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) obj;
        if (json.has("pointType")) {
            if (json.isNull("pointType")) {
                // Null is passed on instead of throwing here. The managed setter then rejects it
                // with IllegalArgumentException because the column is required.
                objProxy.realmSet$pointType(null);
            } else {
                // org.json getString also turns a JSON number into its text form, so 42 is stored
                // as "42".
                objProxy.realmSet$pointType((String) json.getString("pointType"));
            }
        }
        if (json.has("pointTypeName")) {
            if (json.isNull("pointTypeName")) {
                objProxy.realmSet$pointTypeName(null);
            } else {
                objProxy.realmSet$pointTypeName((String) json.getString("pointTypeName"));
            }
        }
        if (json.has("points")) {
            if (json.isNull("points")) {
                // A primitive column cannot hold null, so a JSON null throws before this field is
                // written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
            } else {
                // getDouble also accepts numeric strings such as "12.5"; a non-numeric value
                // throws JSONException.
                objProxy.realmSet$points((double) json.getDouble("points"));
            }
        }
        if (json.has("mainBalance")) {
            if (json.isNull("mainBalance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mainBalance' to null.");
            } else {
                // getBoolean accepts JSON booleans and the strings "true" or "false" in any case;
                // other values throw JSONException.
                objProxy.realmSet$mainBalance((boolean) json.getBoolean("mainBalance"));
            }
        }
        if (json.has("moneyBalance")) {
            if (json.isNull("moneyBalance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'moneyBalance' to null.");
            } else {
                // getLong truncates a fractional number, so 3.7 is stored as 3.
                objProxy.realmSet$moneyBalance((long) json.getLong("moneyBalance"));
            }
        }
        if (json.has("visibleOnMobileDiscountScreen")) {
            if (json.isNull("visibleOnMobileDiscountScreen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibleOnMobileDiscountScreen' to null.");
            } else {
                objProxy.realmSet$visibleOnMobileDiscountScreen((boolean) json.getBoolean("visibleOnMobileDiscountScreen"));
            }
        }
        if (json.has("visibleOnMobileRightMenu")) {
            if (json.isNull("visibleOnMobileRightMenu")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibleOnMobileRightMenu' to null.");
            } else {
                objProxy.realmSet$visibleOnMobileRightMenu((boolean) json.getBoolean("visibleOnMobileRightMenu"));
            }
        }
        if (json.has("pointTypeGroupName")) {
            if (json.isNull("pointTypeGroupName")) {
                objProxy.realmSet$pointTypeGroupName(null);
            } else {
                objProxy.realmSet$pointTypeGroupName((String) json.getString("pointTypeGroupName"));
            }
        }
        if (json.has("pointTypeGroup")) {
            if (json.isNull("pointTypeGroup")) {
                objProxy.realmSet$pointTypeGroup(null);
            } else {
                objProxy.realmSet$pointTypeGroup((String) json.getString("pointTypeGroup"));
            }
        }
        if (json.has("longNameMobile")) {
            if (json.isNull("longNameMobile")) {
                objProxy.realmSet$longNameMobile(null);
            } else {
                objProxy.realmSet$longNameMobile((String) json.getString("longNameMobile"));
            }
        }
        if (json.has("balanceDate")) {
            if (json.isNull("balanceDate")) {
                objProxy.realmSet$balanceDate(null);
            } else {
                objProxy.realmSet$balanceDate((String) json.getString("balanceDate"));
            }
        }
        if (json.has("ptgId")) {
            if (json.isNull("ptgId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ptgId' to null.");
            } else {
                // Same truncating conversion as moneyBalance: 7.9 becomes 7.
                objProxy.realmSet$ptgId((long) json.getLong("ptgId"));
            }
        }
        if (json.has("decimal")) {
            if (json.isNull("decimal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'decimal' to null.");
            } else {
                objProxy.realmSet$decimal((boolean) json.getBoolean("decimal"));
            }
        }
        if (json.has("pointsExpiryAmount")) {
            if (json.isNull("pointsExpiryAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointsExpiryAmount' to null.");
            } else {
                // Same conversion rules as points.
                objProxy.realmSet$pointsExpiryAmount((double) json.getDouble("pointsExpiryAmount"));
            }
        }
        if (json.has("pointsExpiryDate")) {
            if (json.isNull("pointsExpiryDate")) {
                objProxy.realmSet$pointsExpiryDate(null);
            } else {
                objProxy.realmSet$pointsExpiryDate((String) json.getString("pointsExpiryDate"));
            }
        }
        if (json.has("displayOrder")) {
            if (json.isNull("displayOrder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayOrder' to null.");
            } else {
                // Stored as given; no ordering among rows is enforced.
                objProxy.realmSet$displayOrder((long) json.getLong("displayOrder"));
            }
        }
        if (json.has("pointTypeStatus")) {
            if (json.isNull("pointTypeStatus")) {
                objProxy.realmSet$pointTypeStatus(null);
            } else {
                objProxy.realmSet$pointTypeStatus((String) json.getString("pointTypeStatus"));
            }
        }
        // Returns the managed object, not a detached copy.
        return obj;
    }

    /**
     * Parses into a plain BpBalance first and copies it into the Realm only after the whole object
     * has been read. A parse error or a rejected null therefore leaves nothing written by this
     * call. Unknown names are skipped together with their values, whether simple or nested.
     */
    @SuppressWarnings("cast")
    public static BpBalance createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain object, so the setters called below belong to the model itself and do not touch
        // the Realm.
        BpBalance obj = new BpBalance();
        final com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pointType")) {
                // peek tells a JSON null apart from a value before either is consumed.
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also accepts a JSON number and returns its text, so 42 becomes
                    // "42".
                    objProxy.realmSet$pointType((String) reader.nextString());
                } else {
                    // Consumes the null token so the reader stays in step, then hands null to the
                    // plain object's setter. This method does not reject the null itself.
                    reader.skipValue();
                    objProxy.realmSet$pointType(null);
                }
            } else if (name.equals("pointTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointTypeName(null);
                }
            } else if (name.equals("points")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble parses numbers and numeric strings; any other token throws.
                    objProxy.realmSet$points((double) reader.nextDouble());
                } else {
                    // skipValue runs before the throw, so the reader has moved past the null when
                    // the exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
                }
            } else if (name.equals("mainBalance")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a JSON boolean token.
                    objProxy.realmSet$mainBalance((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mainBalance' to null.");
                }
            } else if (name.equals("moneyBalance")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong throws if the number has a fractional part, for example 3.7,
                    // instead of truncating as the JSONObject path does.
                    objProxy.realmSet$moneyBalance((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'moneyBalance' to null.");
                }
            } else if (name.equals("visibleOnMobileDiscountScreen")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visibleOnMobileDiscountScreen((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibleOnMobileDiscountScreen' to null.");
                }
            } else if (name.equals("visibleOnMobileRightMenu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visibleOnMobileRightMenu((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibleOnMobileRightMenu' to null.");
                }
            } else if (name.equals("pointTypeGroupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointTypeGroupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointTypeGroupName(null);
                }
            } else if (name.equals("pointTypeGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointTypeGroup((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointTypeGroup(null);
                }
            } else if (name.equals("longNameMobile")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$longNameMobile((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$longNameMobile(null);
                }
            } else if (name.equals("balanceDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$balanceDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$balanceDate(null);
                }
            } else if (name.equals("ptgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Same strict integer parsing as moneyBalance.
                    objProxy.realmSet$ptgId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ptgId' to null.");
                }
            } else if (name.equals("decimal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$decimal((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'decimal' to null.");
                }
            } else if (name.equals("pointsExpiryAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Same parsing as points.
                    objProxy.realmSet$pointsExpiryAmount((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pointsExpiryAmount' to null.");
                }
            } else if (name.equals("pointsExpiryDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointsExpiryDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointsExpiryDate(null);
                }
            } else if (name.equals("displayOrder")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Same strict integer parsing: 2 is accepted, 2.5 throws.
                    objProxy.realmSet$displayOrder((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'displayOrder' to null.");
                }
            } else if (name.equals("pointTypeStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointTypeStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointTypeStatus(null);
                }
            } else {
                // Unknown names: skipValue drops the whole value, including nested arrays or
                // objects.
                reader.skipValue();
            }
        }
        // Closes this object only; anything after it is left in the reader for the caller.
        reader.endObject();
        // The Realm is written only here. The managed instance returned replaces the plain object
        // as the result.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Wraps an existing row in a proxy. It fills the thread-local context, constructs the proxy,
     * which reads that context through realm$injectObjectContext, and then clears the context.
     */
    private static com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns default values off, so the model's initial values never overwrite data
        // already in the row. Column info comes from the Realm's schema, not from the caller.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BpBalance.class), false, Collections.<String> emptyList());
        com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy obj = new com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy();
        // Cleared right away so the context does not carry this row into later constructions on
        // the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Decides whether an object needs copying. A managed object from the same Realm file is
     * returned as is, and one managed by a Realm on another thread is rejected. Any other object,
     * whether plain or from a different file on the same thread, is copied unless the cache
     * already maps it. Example: an object read from file A and passed to a Realm on file B on the
     * same thread gets a new row in B.
     */
    public static BpBalance copyOrUpdate(Realm realm, BpBalanceColumnInfo columnInfo, BpBalance object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // A proxy without a Realm is treated like a plain object and falls through to copying.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((ProxyState)cachedRealmObject.realmGet$proxyState()).getRealm$realm();
                // The thread check comes before the path check, so a cross-thread object is
                // refused even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object already lives here, so it is returned
                // without a new row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied earlier in the same operation; reusing
        // that copy avoids a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BpBalance) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies all 17 values of newObject into a new row and returns its proxy. The source can be
     * plain or managed elsewhere, because every value is read through the accessor interface.
     */
    public static BpBalance copy(Realm realm, BpBalanceColumnInfo columnInfo, BpBalance newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can also be called directly, without copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BpBalance) cachedRealmObject;
        }

        // Reads go through the interface, so a managed source is read from its own row and a plain
        // source from its fields.
        com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface realmObjectSource = (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) newObject;

        // Table of the target Realm, resolved by model class.
        Table table = realm.getTable(BpBalance.class);
        // Values are staged in the builder and only become a row when createNewObject runs. The
        // flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pointTypeIndex, realmObjectSource.realmGet$pointType());
        builder.addString(columnInfo.pointTypeNameIndex, realmObjectSource.realmGet$pointTypeName());
        builder.addDouble(columnInfo.pointsIndex, realmObjectSource.realmGet$points());
        builder.addBoolean(columnInfo.mainBalanceIndex, realmObjectSource.realmGet$mainBalance());
        builder.addInteger(columnInfo.moneyBalanceIndex, realmObjectSource.realmGet$moneyBalance());
        builder.addBoolean(columnInfo.visibleOnMobileDiscountScreenIndex, realmObjectSource.realmGet$visibleOnMobileDiscountScreen());
        builder.addBoolean(columnInfo.visibleOnMobileRightMenuIndex, realmObjectSource.realmGet$visibleOnMobileRightMenu());
        builder.addString(columnInfo.pointTypeGroupNameIndex, realmObjectSource.realmGet$pointTypeGroupName());
        builder.addString(columnInfo.pointTypeGroupIndex, realmObjectSource.realmGet$pointTypeGroup());
        builder.addString(columnInfo.longNameMobileIndex, realmObjectSource.realmGet$longNameMobile());
        builder.addString(columnInfo.balanceDateIndex, realmObjectSource.realmGet$balanceDate());
        builder.addInteger(columnInfo.ptgIdIndex, realmObjectSource.realmGet$ptgId());
        builder.addBoolean(columnInfo.decimalIndex, realmObjectSource.realmGet$decimal());
        builder.addDouble(columnInfo.pointsExpiryAmountIndex, realmObjectSource.realmGet$pointsExpiryAmount());
        builder.addString(columnInfo.pointsExpiryDateIndex, realmObjectSource.realmGet$pointsExpiryDate());
        builder.addInteger(columnInfo.displayOrderIndex, realmObjectSource.realmGet$displayOrder());
        // Each value is keyed by its column index, so the add order follows the schema list but
        // does not depend on it.
        builder.addString(columnInfo.pointTypeStatusIndex, realmObjectSource.realmGet$pointTypeStatus());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the new row without default values, so the proxy shows exactly the values that
        // were staged.
        com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Maps the source to its managed copy, so a later reference to the same source in this
        // operation returns this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table through native setters without creating a proxy, and
     * returns the row index. A managed object of the same Realm file is not written again; its
     * existing index is returned.
     */
    public static long insert(Realm realm, BpBalance object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // Only the Realm path is compared here; this method has no thread check of its own.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(BpBalance.class);
        // The native pointer is fetched once and reused by every setter below.
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the Realm's schema, so the caller does not supply it here.
        BpBalanceColumnInfo columnInfo = (BpBalanceColumnInfo) realm.getSchema().getColumnInfo(BpBalance.class);
        // The row is created before any value is written and cached right after, under the source
        // object.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$pointType = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointType();
        // A null string is skipped, so that column keeps whatever value the new row started with.
        if (realmGet$pointType != null) {
            // The final false marks an ordinary write rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
        }
        String realmGet$pointTypeName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeName();
        if (realmGet$pointTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
        }
        // Primitive fields are always written, whatever their value.
        Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$points(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$mainBalance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.moneyBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$moneyBalance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileDiscountScreenIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileDiscountScreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileRightMenuIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileRightMenu(), false);
        String realmGet$pointTypeGroupName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroupName();
        if (realmGet$pointTypeGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupNameIndex, rowIndex, realmGet$pointTypeGroupName, false);
        }
        String realmGet$pointTypeGroup = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroup();
        if (realmGet$pointTypeGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupIndex, rowIndex, realmGet$pointTypeGroup, false);
        }
        String realmGet$longNameMobile = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$longNameMobile();
        if (realmGet$longNameMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longNameMobileIndex, rowIndex, realmGet$longNameMobile, false);
        }
        String realmGet$balanceDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$balanceDate();
        if (realmGet$balanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$ptgId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$decimal(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.pointsExpiryAmountIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryAmount(), false);
        String realmGet$pointsExpiryDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryDate();
        if (realmGet$pointsExpiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.displayOrderIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$displayOrder(), false);
        String realmGet$pointTypeStatus = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeStatus();
        if (realmGet$pointTypeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeStatusIndex, rowIndex, realmGet$pointTypeStatus, false);
        }
        // Index of the new row, also stored in cache under the object.
        return rowIndex;
    }

    /**
     * Batch form of insert, with table, pointer and column info looked up once for the whole run.
     * Objects already in cache are skipped, so duplicates produce one row, and a managed object of
     * this file is recorded with its own index. Example: [a, a, b] with a and b plain gives two
     * new rows.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BpBalance.class);
        long tableNativePtr = table.getNativePtr();
        BpBalanceColumnInfo columnInfo = (BpBalanceColumnInfo) realm.getSchema().getColumnInfo(BpBalance.class);
        // Declared outside the loop and reassigned for each element.
        BpBalance object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException if the iterator holds another model type.
            object = (BpBalance) objects.next();
            // The cache check comes first, so a repeated object is neither rewritten nor recorded
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Recorded under its existing index; continue skips creating a row for it.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // New row for each object not seen before, cached before its fields are set.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$pointType = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointType();
                // Null strings are left unwritten, as in the single-object insert.
                if (realmGet$pointType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
                }
                String realmGet$pointTypeName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeName();
                if (realmGet$pointTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
                }
                // Primitive values are written unconditionally, as in the single-object insert.
                Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$points(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$mainBalance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.moneyBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$moneyBalance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileDiscountScreenIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileDiscountScreen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileRightMenuIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileRightMenu(), false);
                String realmGet$pointTypeGroupName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroupName();
                if (realmGet$pointTypeGroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupNameIndex, rowIndex, realmGet$pointTypeGroupName, false);
                }
                String realmGet$pointTypeGroup = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroup();
                if (realmGet$pointTypeGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupIndex, rowIndex, realmGet$pointTypeGroup, false);
                }
                String realmGet$longNameMobile = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$longNameMobile();
                if (realmGet$longNameMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.longNameMobileIndex, rowIndex, realmGet$longNameMobile, false);
                }
                String realmGet$balanceDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$balanceDate();
                if (realmGet$balanceDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$ptgId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$decimal(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.pointsExpiryAmountIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryAmount(), false);
                String realmGet$pointsExpiryDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryDate();
                if (realmGet$pointsExpiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.displayOrderIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$displayOrder(), false);
                String realmGet$pointTypeStatus = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeStatus();
                if (realmGet$pointTypeStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeStatusIndex, rowIndex, realmGet$pointTypeStatus, false);
                }
            }
        }
    }

    /**
     * Same flow as insert for one object, except that a null string is written explicitly with
     * nativeSetNull instead of being skipped. Each call that reaches createRow adds a new row, and
     * a managed object of this file is returned by index without being written.
     */
    public static long insertOrUpdate(Realm realm, BpBalance object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(BpBalance.class);
        long tableNativePtr = table.getNativePtr();
        BpBalanceColumnInfo columnInfo = (BpBalanceColumnInfo) realm.getSchema().getColumnInfo(BpBalance.class);
        // A fresh row, cached before its fields are filled.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$pointType = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointType();
        if (realmGet$pointType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
        } else {
            // An explicit null write, where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, false);
        }
        String realmGet$pointTypeName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeName();
        if (realmGet$pointTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, false);
        }
        // Primitives are written the same way as in insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$points(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$mainBalance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.moneyBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$moneyBalance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileDiscountScreenIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileDiscountScreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileRightMenuIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileRightMenu(), false);
        String realmGet$pointTypeGroupName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroupName();
        if (realmGet$pointTypeGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupNameIndex, rowIndex, realmGet$pointTypeGroupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeGroupNameIndex, rowIndex, false);
        }
        String realmGet$pointTypeGroup = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroup();
        if (realmGet$pointTypeGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupIndex, rowIndex, realmGet$pointTypeGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeGroupIndex, rowIndex, false);
        }
        String realmGet$longNameMobile = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$longNameMobile();
        if (realmGet$longNameMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longNameMobileIndex, rowIndex, realmGet$longNameMobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longNameMobileIndex, rowIndex, false);
        }
        String realmGet$balanceDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$balanceDate();
        if (realmGet$balanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$ptgId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$decimal(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.pointsExpiryAmountIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryAmount(), false);
        String realmGet$pointsExpiryDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryDate();
        if (realmGet$pointsExpiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.displayOrderIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$displayOrder(), false);
        String realmGet$pointTypeStatus = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeStatus();
        if (realmGet$pointTypeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeStatusIndex, rowIndex, realmGet$pointTypeStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeStatusIndex, rowIndex, false);
        }
        // Index of the newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same caching and duplicate rules as the batch insert.
     * The only difference is the explicit null write for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BpBalance.class);
        long tableNativePtr = table.getNativePtr();
        BpBalanceColumnInfo columnInfo = (BpBalanceColumnInfo) realm.getSchema().getColumnInfo(BpBalance.class);
        BpBalance object = null;
        while (objects.hasNext()) {
            object = (BpBalance) objects.next();
            // Objects already in cache, including repeats within this iterator, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this file is recorded by its own index and gets no
                        // new row.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$pointType = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointType();
                if (realmGet$pointType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
                } else {
                    // Null is written explicitly, matching the single-object insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, false);
                }
                String realmGet$pointTypeName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeName();
                if (realmGet$pointTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$points(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$mainBalance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.moneyBalanceIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$moneyBalance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileDiscountScreenIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileDiscountScreen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleOnMobileRightMenuIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$visibleOnMobileRightMenu(), false);
                String realmGet$pointTypeGroupName = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroupName();
                if (realmGet$pointTypeGroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupNameIndex, rowIndex, realmGet$pointTypeGroupName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeGroupNameIndex, rowIndex, false);
                }
                String realmGet$pointTypeGroup = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeGroup();
                if (realmGet$pointTypeGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeGroupIndex, rowIndex, realmGet$pointTypeGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeGroupIndex, rowIndex, false);
                }
                String realmGet$longNameMobile = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$longNameMobile();
                if (realmGet$longNameMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.longNameMobileIndex, rowIndex, realmGet$longNameMobile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.longNameMobileIndex, rowIndex, false);
                }
                String realmGet$balanceDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$balanceDate();
                if (realmGet$balanceDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ptgIdIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$ptgId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.decimalIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$decimal(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.pointsExpiryAmountIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryAmount(), false);
                String realmGet$pointsExpiryDate = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointsExpiryDate();
                if (realmGet$pointsExpiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.displayOrderIndex, rowIndex, ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$displayOrder(), false);
                String realmGet$pointTypeStatus = ((com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) object).realmGet$pointTypeStatus();
                if (realmGet$pointTypeStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeStatusIndex, rowIndex, realmGet$pointTypeStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeStatusIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain BpBalance holding the managed object's current values, so it can be used
     * without the Realm. Returns null for null input or when currentDepth exceeds maxDepth.
     */
    public static BpBalance createDetachedCopy(BpBalance realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth check comes first, so an object beyond maxDepth is not cached or copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed object to its copy and the shallowest depth it was copied at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BpBalance unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BpBalance();
            // First visit: a new plain object is recorded at the current depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at this depth or a shallower one, so the earlier copy already went
                // at least as deep and is reused unchanged.
                return (BpBalance)cachedObject.object;
            }
            unmanagedObject = (BpBalance)cachedObject.object;
            // Met at a shallower depth than before, so the same object is kept, minDepth is
            // lowered and its fields are refilled below. Example: first seen at depth 2 and now at
            // depth 1, minDepth becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        // The copy is plain, so these realmSet$ calls are the model's own and write nothing to the
        // Realm.
        com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface realmSource = (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxyInterface) realmObject;
        // All 17 properties are plain values, so nothing here recurses; depth only affects the
        // null and cache checks above.
        unmanagedCopy.realmSet$pointType(realmSource.realmGet$pointType());
        unmanagedCopy.realmSet$pointTypeName(realmSource.realmGet$pointTypeName());
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$mainBalance(realmSource.realmGet$mainBalance());
        unmanagedCopy.realmSet$moneyBalance(realmSource.realmGet$moneyBalance());
        unmanagedCopy.realmSet$visibleOnMobileDiscountScreen(realmSource.realmGet$visibleOnMobileDiscountScreen());
        unmanagedCopy.realmSet$visibleOnMobileRightMenu(realmSource.realmGet$visibleOnMobileRightMenu());
        unmanagedCopy.realmSet$pointTypeGroupName(realmSource.realmGet$pointTypeGroupName());
        unmanagedCopy.realmSet$pointTypeGroup(realmSource.realmGet$pointTypeGroup());
        unmanagedCopy.realmSet$longNameMobile(realmSource.realmGet$longNameMobile());
        unmanagedCopy.realmSet$balanceDate(realmSource.realmGet$balanceDate());
        unmanagedCopy.realmSet$ptgId(realmSource.realmGet$ptgId());
        unmanagedCopy.realmSet$decimal(realmSource.realmGet$decimal());
        unmanagedCopy.realmSet$pointsExpiryAmount(realmSource.realmGet$pointsExpiryAmount());
        unmanagedCopy.realmSet$pointsExpiryDate(realmSource.realmGet$pointsExpiryDate());
        unmanagedCopy.realmSet$displayOrder(realmSource.realmGet$displayOrder());
        unmanagedCopy.realmSet$pointTypeStatus(realmSource.realmGet$pointTypeStatus());
        // On a cache-hit refill this is the same object returned earlier, now with refreshed
        // values.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // RealmObject.isValid is false for a deleted object or a closed Realm, so a fixed text is
        // returned without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output example: BpBalance =
        // proxy[{pointType:A},{pointTypeName:B},{points:12.5},...,{pointTypeStatus:X}], with a
        // comma between entries and none after the last.
        StringBuilder stringBuilder = new StringBuilder("BpBalance = proxy[");
        stringBuilder.append("{pointType:");
        stringBuilder.append(realmGet$pointType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointTypeName:");
        stringBuilder.append(realmGet$pointTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        // Doubles print through append(double), for example 12.5, or 1.0E10 for large values.
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainBalance:");
        stringBuilder.append(realmGet$mainBalance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{moneyBalance:");
        stringBuilder.append(realmGet$moneyBalance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibleOnMobileDiscountScreen:");
        stringBuilder.append(realmGet$visibleOnMobileDiscountScreen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibleOnMobileRightMenu:");
        stringBuilder.append(realmGet$visibleOnMobileRightMenu());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointTypeGroupName:");
        stringBuilder.append(realmGet$pointTypeGroupName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointTypeGroup:");
        stringBuilder.append(realmGet$pointTypeGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longNameMobile:");
        stringBuilder.append(realmGet$longNameMobile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balanceDate:");
        stringBuilder.append(realmGet$balanceDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ptgId:");
        stringBuilder.append(realmGet$ptgId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{decimal:");
        stringBuilder.append(realmGet$decimal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsExpiryAmount:");
        stringBuilder.append(realmGet$pointsExpiryAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsExpiryDate:");
        stringBuilder.append(realmGet$pointsExpiryDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayOrder:");
        stringBuilder.append(realmGet$displayOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointTypeStatus:");
        stringBuilder.append(realmGet$pointTypeStatus());
        stringBuilder.append("}");
        // Closing bracket only; no comma follows the last entry.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets the static helpers reach the Realm and row of other instances through this state.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Uses the Realm path, table name and row index, the same values equals compares, so equal
        // proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its halves. For example, rowIndex 5 gives
        // 5, and 2^32 + 5 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a plain BpBalance never equals a proxy, even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy aBpBalance = (com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBpBalance.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBpBalance.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-safe rule as paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, table and row index means the same stored object; field values are never
        // compared.
        if (proxyState.getRow$realm().getIndex() != aBpBalance.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
