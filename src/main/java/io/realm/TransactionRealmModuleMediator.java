/*
 * Routes Realm's per-model work for eight model classes to the matching proxy class's static
 * methods: schema description, column info, proxy instantiation, copying into a realm, bulk
 * inserts, JSON import and detached copies. Every method except getModelClasses and
 * transformerApplied picks its branch by comparing a Class with equals against each model class in
 * turn. Unmatched classes end in the exception from getMissingProxyClassException. The only state
 * held here is the fixed MODEL_CLASSES set; newInstance fills the shared BaseRealm object context
 * around proxy construction and always clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistory;
import com.talronor.clm.mobileapp.transaction.data.model.realm.Filter;
import com.talronor.clm.mobileapp.transaction.data.model.realm.IssuedCoupon;
import com.talronor.clm.mobileapp.transaction.data.model.realm.Product;
import com.talronor.clm.mobileapp.transaction.data.model.realm.Transaction;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalance;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRule;
import com.talronor.clm.mobileapp.transaction.data.model.realm.UsedCoupon;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each dispatch method carries its own if/else chain over the same eight classes held in
 * MODEL_CLASSES, so a model class added to or removed from the set needs a matching branch in
 * every chain and in the schema map; a class present in one place but not another fails only when
 * that path is hit.
 */
@RealmModule
class TransactionRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once when the class loads and shared by every caller of getModelClasses; it holds
     * exactly the eight model classes that the dispatch chains below handle.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 8 is only a starting capacity, not a limit: with HashSet's default load factor of
        // 0.75 the table resizes once its size passes 6, so adding the seventh class grows it, and
        // the set still holds all eight.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(8);
        modelClasses.add(CounterHistory.class);
        modelClasses.add(Filter.class);
        modelClasses.add(IssuedCoupon.class);
        modelClasses.add(Product.class);
        modelClasses.add(Transaction.class);
        modelClasses.add(TransactionPointBalance.class);
        modelClasses.add(TriggeredRule.class);
        modelClasses.add(UsedCoupon.class);
        // Wrapping after all adds means the published set cannot be changed through
        // getModelClasses; any add or remove on it throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, keyed by the same eight classes as MODEL_CLASSES, where each
     * value is the schema description that the matching proxy's static getExpectedObjectSchemaInfo
     * supplies; callers can modify the returned map without touching the shared set.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        infoMap.put(CounterHistory.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Filter.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(IssuedCoupon.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Product.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Transaction.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TransactionPointBalance.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TriggeredRule.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UsedCoupon.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Checks the class first and then hands the realm's OsSchemaInfo to the matching proxy, which
     * builds that class's ColumnInfo from it; copyOrUpdate later reads these objects back through
     * realm.getSchema().getColumnInfo and downcasts them to the proxy-specific types.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison, so the base mediator's check on clazz happens ahead of the
        // branch chain.
        checkClass(clazz);

        if (clazz.equals(CounterHistory.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Filter.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(IssuedCoupon.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Product.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Transaction.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TransactionPointBalance.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TriggeredRule.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UsedCoupon.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that passed checkClass but matches none of the eight
            // branches; the helper supplies the exception and this line throws it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns fixed string literals rather than calling Class.getSimpleName, so the name reported
     * for each model stays the same whatever the Java class is called at run time; renaming a
     * model class means editing its literal here too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CounterHistory.class)) {
            return "CounterHistory";
        } else if (clazz.equals(Filter.class)) {
            return "Filter";
        } else if (clazz.equals(IssuedCoupon.class)) {
            return "IssuedCoupon";
        } else if (clazz.equals(Product.class)) {
            return "Product";
        } else if (clazz.equals(Transaction.class)) {
            return "Transaction";
        } else if (clazz.equals(TransactionPointBalance.class)) {
            return "TransactionPointBalance";
        } else if (clazz.equals(TriggeredRule.class)) {
            return "TriggeredRule";
        } else if (clazz.equals(UsedCoupon.class)) {
            return "UsedCoupon";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy for an existing row: the realm, row, column info, default-value flag and
     * excluded field names are placed in the shared BaseRealm object context before the proxy is
     * constructed, and the context is emptied afterwards whatever happens.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once so that the same context object is both filled and cleared in this call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filled before construction so the new proxy can take its realm, row and column info
            // from the context; baseRealm arrives as Object and is cast here, so a non-BaseRealm
            // argument throws ClassCastException inside the try and the finally still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Placed after the context is set, so a rejected class still leaves through the
            // finally block below.
            checkClass(clazz);

            if (clazz.equals(CounterHistory.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy());
            } else if (clazz.equals(Filter.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy());
            } else if (clazz.equals(IssuedCoupon.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy());
            } else if (clazz.equals(Product.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy());
            } else if (clazz.equals(Transaction.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy());
            } else if (clazz.equals(TransactionPointBalance.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy());
            } else if (clazz.equals(TriggeredRule.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy());
            } else if (clazz.equals(UsedCoupon.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps values from this call from being picked up by the next
            // proxy built from the same context, including when construction or checkClass throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so repeated calls yield the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Resolves the model class from the object itself: a RealmObjectProxy is a subclass of its
     * model class, so its superclass is used, while a plain model instance uses its own class. For
     * example, an instance of the Product proxy resolves to Product, as does a new Product(). A
     * user subclass of a model that is not a proxy resolves to itself, matches no branch and
     * throws. Unlike the lookups above, no checkClass call is made here.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch fetches the class's ColumnInfo from the realm's schema and downcasts it to
        // that proxy's own ColumnInfo type; update, cache and flags pass through unchanged so the
        // proxy call works with the caller's cache and import flags.
        if (clazz.equals(CounterHistory.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.CounterHistoryColumnInfo) realm.getSchema().getColumnInfo(CounterHistory.class), (CounterHistory) obj, update, cache, flags));
        } else if (clazz.equals(Filter.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.FilterColumnInfo) realm.getSchema().getColumnInfo(Filter.class), (Filter) obj, update, cache, flags));
        } else if (clazz.equals(IssuedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.IssuedCouponColumnInfo) realm.getSchema().getColumnInfo(IssuedCoupon.class), (IssuedCoupon) obj, update, cache, flags));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), (Product) obj, update, cache, flags));
        } else if (clazz.equals(Transaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.TransactionColumnInfo) realm.getSchema().getColumnInfo(Transaction.class), (Transaction) obj, update, cache, flags));
        } else if (clazz.equals(TransactionPointBalance.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.TransactionPointBalanceColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalance.class), (TransactionPointBalance) obj, update, cache, flags));
        } else if (clazz.equals(TriggeredRule.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.TriggeredRuleColumnInfo) realm.getSchema().getColumnInfo(TriggeredRule.class), (TriggeredRule) obj, update, cache, flags));
        } else if (clazz.equals(UsedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.UsedCouponColumnInfo) realm.getSchema().getColumnInfo(UsedCoupon.class), (UsedCoupon) obj, update, cache, flags));
        } else {
            // Throwing here also covers the case where resolution picked a class outside the
            // eight, such as a subclass of a model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same class resolution as copyOrUpdate; the caller's cache, which maps objects to Long
     * values, goes straight to the proxy's single-object insert and is not cleared here.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Only one branch runs per call, so each object is handled by exactly one proxy insert.
        if (clazz.equals(CounterHistory.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.insert(realm, (CounterHistory) object, cache);
        } else if (clazz.equals(Filter.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.insert(realm, (Filter) object, cache);
        } else if (clazz.equals(IssuedCoupon.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.insert(realm, (IssuedCoupon) object, cache);
        } else if (clazz.equals(Product.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.insert(realm, (Product) object, cache);
        } else if (clazz.equals(Transaction.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.insert(realm, (Transaction) object, cache);
        } else if (clazz.equals(TransactionPointBalance.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.insert(realm, (TransactionPointBalance) object, cache);
        } else if (clazz.equals(TriggeredRule.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.insert(realm, (TriggeredRule) object, cache);
        } else if (clazz.equals(UsedCoupon.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.insert(realm, (UsedCoupon) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with one fresh cache shared across every element of this call. An
     * empty collection does nothing and throws nothing, since both the routing and the inserts sit
     * inside the first hasNext check.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from the collection so the cache can hold one entry per element; it lives only for
        // this call and is discarded when the method returns.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // The branch to use is chosen only from the first element's class; later elements are not
        // inspected here.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted through the single-object method because it has
            // already been taken from the iterator and the iterator-based call below only sees
            // what remains.
            if (clazz.equals(CounterHistory.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.insert(realm, (CounterHistory) object, cache);
            } else if (clazz.equals(Filter.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.insert(realm, (Filter) object, cache);
            } else if (clazz.equals(IssuedCoupon.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.insert(realm, (IssuedCoupon) object, cache);
            } else if (clazz.equals(Product.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.insert(realm, (Product) object, cache);
            } else if (clazz.equals(Transaction.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.insert(realm, (Transaction) object, cache);
            } else if (clazz.equals(TransactionPointBalance.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.insert(realm, (TransactionPointBalance) object, cache);
            } else if (clazz.equals(TriggeredRule.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.insert(realm, (TriggeredRule) object, cache);
            } else if (clazz.equals(UsedCoupon.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.insert(realm, (UsedCoupon) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection. With three Transaction objects, the first goes
            // through the single-object insert above and the iterator, already past it, carries
            // the other two to the matching proxy's iterator-based insert with the same cache.
            if (iterator.hasNext()) {
                if (clazz.equals(CounterHistory.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Filter.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(IssuedCoupon.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Product.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Transaction.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TransactionPointBalance.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TriggeredRule.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UsedCoupon.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached with a class that the first chain rejected, because that
                    // chain has already thrown; it keeps the two chains symmetric.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as single-object insert but calling each proxy's insertOrUpdate; class
     * resolution treats a proxy as its superclass and a plain model as its own class.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The caller's cache is handed on unchanged, so several calls sharing one map let the
        // proxies see earlier entries.
        if (clazz.equals(CounterHistory.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.insertOrUpdate(realm, (CounterHistory) obj, cache);
        } else if (clazz.equals(Filter.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.insertOrUpdate(realm, (Filter) obj, cache);
        } else if (clazz.equals(IssuedCoupon.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.insertOrUpdate(realm, (IssuedCoupon) obj, cache);
        } else if (clazz.equals(Product.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.insertOrUpdate(realm, (Product) obj, cache);
        } else if (clazz.equals(Transaction.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.insertOrUpdate(realm, (Transaction) obj, cache);
        } else if (clazz.equals(TransactionPointBalance.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.insertOrUpdate(realm, (TransactionPointBalance) obj, cache);
        } else if (clazz.equals(TriggeredRule.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.insertOrUpdate(realm, (TriggeredRule) obj, cache);
        } else if (clazz.equals(UsedCoupon.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.insertOrUpdate(realm, (UsedCoupon) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk variant of insertOrUpdate following the same shape as bulk insert: an empty collection
     * is a no-op, the first element fixes the proxy for the whole batch, and every element shares
     * one cache sized to the collection.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // Routing again depends only on the first element, so the remaining elements all go to the
        // proxy of that element's class.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is handled singly because it has already been taken from the
            // iterator before the class was known.
            if (clazz.equals(CounterHistory.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.insertOrUpdate(realm, (CounterHistory) object, cache);
            } else if (clazz.equals(Filter.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.insertOrUpdate(realm, (Filter) object, cache);
            } else if (clazz.equals(IssuedCoupon.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.insertOrUpdate(realm, (IssuedCoupon) object, cache);
            } else if (clazz.equals(Product.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.insertOrUpdate(realm, (Product) object, cache);
            } else if (clazz.equals(Transaction.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.insertOrUpdate(realm, (Transaction) object, cache);
            } else if (clazz.equals(TransactionPointBalance.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.insertOrUpdate(realm, (TransactionPointBalance) object, cache);
            } else if (clazz.equals(TriggeredRule.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.insertOrUpdate(realm, (TriggeredRule) object, cache);
            } else if (clazz.equals(UsedCoupon.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.insertOrUpdate(realm, (UsedCoupon) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The same iterator, now positioned after the first element, carries the rest; with a
            // single element this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(CounterHistory.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Filter.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(IssuedCoupon.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Product.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Transaction.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TransactionPointBalance.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TriggeredRule.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UsedCoupon.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Here the target class comes from the caller rather than from an object, so it is checked
     * with checkClass before the chain. The JSON object and update flag pass straight to the
     * proxy, and a JSONException from it reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // The result is cast back to the requested type with clazz.cast, which holds because each
        // branch calls the proxy of exactly that class.
        if (clazz.equals(CounterHistory.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Filter.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(IssuedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Transaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TransactionPointBalance.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TriggeredRule.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UsedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of the JSON-object import: the caller names the class, the reader goes
     * to that proxy unchanged, no update flag is passed, and an IOException from reading reaches
     * the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Checked before dispatch, as in the other methods that receive the class as a parameter.
        checkClass(clazz);

        if (clazz.equals(CounterHistory.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Filter.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(IssuedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Transaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TransactionPointBalance.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TriggeredRule.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the class only through getSuperclass, with no instanceof test, so realmObject must
     * be a proxy instance: a plain model object would resolve to its parent type, match no branch
     * and throw.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Every branch starts the copy at depth 0 and passes maxDepth and the caller's cache to
        // the proxy, which receives the object cast to its own model class.
        if (clazz.equals(CounterHistory.class)) {
            // The returned copy is cast back to E with clazz.cast, which holds because the branch
            // chosen matches the object's model class.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryRealmProxy.createDetachedCopy((CounterHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Filter.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_FilterRealmProxy.createDetachedCopy((Filter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(IssuedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponRealmProxy.createDetachedCopy((IssuedCoupon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductRealmProxy.createDetachedCopy((Product) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Transaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionRealmProxy.createDetachedCopy((Transaction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TransactionPointBalance.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceRealmProxy.createDetachedCopy((TransactionPointBalance) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TriggeredRule.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleRealmProxy.createDetachedCopy((TriggeredRule) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UsedCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponRealmProxy.createDetachedCopy((UsedCoupon) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true to Realm; it is the same for every model in this module and does not
     * depend on which class is involved.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
