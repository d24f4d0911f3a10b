/*
 * Maps the AddressDb and Location model classes to their proxy classes, which do the real work.
 * Each operation (schema info, column info, table names, instance creation, copy, insert, JSON
 * import and detached copy) resolves the model class and forwards to the static method of the
 * proxy for that class. Any other class falls through to getMissingProxyClassException. For
 * objects passed in, the model class is found by unwrapping a proxy to its superclass. The batch
 * insert methods decide the proxy once, from the first element. newInstance alone touches shared
 * state, the per-realm object context, which it sets and always clears.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@io.realm.annotations.RealmModule
class LocationRealmModuleMediator extends RealmProxyMediator {
    /**
     * Fixed set of exactly the two model classes this module handles. It is wrapped unmodifiable,
     * so callers of getModelClasses cannot add or remove classes and change what the mediator
     * claims to support.
     */
    private static final java.util.Set<Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static
    {
        // The initial capacity of 2 matches the two classes added below.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<Class<? extends io.realm.RealmModel>>(2);
        modelClasses.add(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class);
        modelClasses.add(com.talronor.clm.mobileapp.location.data.model.realm.Location.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, keyed by the same two classes as MODEL_CLASSES, with each
     * value taken from the matching proxy's expected schema info.
     */
    @Override
    public java.util.Map<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        java.util.Map<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo> infoMap = new java.util.HashMap<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo>(2);
        infoMap.put(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class, io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.location.data.model.realm.Location.class, io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base-class check before the equality dispatch below. Only an exact class match
        // selects a proxy, so a subclass or unrelated model reaches the final branch.
        checkClass(clazz);

        ColumnInfo columnInfo;
        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            columnInfo = io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            columnInfo = io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
        return columnInfo;
    }

    /**
     * Returns the literal names "AddressDb" and "Location" rather than deriving them through
     * reflection, so the stored names stay fixed even if the Java class is renamed.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        String realmClassName;
        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            realmClassName = "AddressDb";
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            realmClassName = "Location";
        } else {
            throw getMissingProxyClassException(clazz);
        }
        return realmClassName;
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is shared state that proxy construction depends on. It must be filled
        // with the realm, row, column info, default-value flag and excluded fields before the
        // constructor call below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass runs, so a rejected class still leaves it
            // populated. That is why clearing happens in finally rather than after the return.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            E obj;
            if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
                obj = clazz.cast(new io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
                obj = clazz.cast(new io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
            return obj;
        } finally {
            // Clearing on every exit path, including the missing-proxy exception, keeps the row
            // and realm of this call from being seen by the next object built with the same
            // context.
            objectContext.clear();
        }
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set rather than a copy. It is safe to hand out because
        // it cannot be mutated.
        return MODEL_CLASSES;
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel,RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            // The column info is fetched from the realm's schema and cast to the proxy's own
            // column info type. The update flag, the cache of already copied objects and the
            // import flags are passed through unchanged.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.AddressDbColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class), (com.talronor.clm.mobileapp.location.data.model.realm.AddressDb) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.location.data.model.realm.Location.class), (com.talronor.clm.mobileapp.location.data.model.realm.Location) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel,Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.insert(realm, (com.talronor.clm.mobileapp.location.data.model.realm.AddressDb) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.insert(realm, (com.talronor.clm.mobileapp.location.data.model.realm.Location) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, java.util.Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<? extends RealmModel> clazz = null;
        // A single cache, sized to the collection, is shared by the first insert and the bulk
        // insert of the rest. Objects met more than once across the batch are then tracked in one
        // place.
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            // This cast is correct because first model is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            RealmModel first = iterator.next();
            // Only the first element's class is inspected, and it chooses the proxy for the whole
            // collection. Example: for three Location objects, the first is inserted here and the
            // iterator, now at the second, carries the remaining two into the bulk call.
            clazz = (Class<RealmModel>) ((first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
                io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.insert(realm, (com.talronor.clm.mobileapp.location.data.model.realm.AddressDb) first, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
                io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.insert(realm, (com.talronor.clm.mobileapp.location.data.model.realm.Location) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // The bulk proxy call receives the live iterator rather than the collection, so it
            // continues after the element already consumed above and does not insert the first one
            // twice.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
                    io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
                    io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.location.data.model.realm.AddressDb) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.location.data.model.realm.Location) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, java.util.Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<? extends RealmModel> clazz = null;
        // As in the batch insert, one cache sized to the collection is shared between the first
        // element and the rest of the iteration.
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<>(objects.size());
        if (iterator.hasNext()) {
            // This cast is correct because first model is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            RealmModel first = iterator.next();
            // The first element alone fixes the proxy used for both the single call and the bulk
            // call on the remaining iterator.
            clazz = (Class<RealmModel>) ((first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
                io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.location.data.model.realm.AddressDb) first, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
                io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.location.data.model.realm.Location) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // A one-element collection stops after the single call above; the bulk call only runs
            // when more elements remain.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
                    io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
                    io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        checkClass(clazz);

        // The null start is never returned. Every branch either assigns obj or throws, and
        // JSONException raised by a proxy propagates to the caller.
        E obj = null;
        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            // The update flag is forwarded unchanged to the proxy, which decides whether matching
            // data is updated or newly created.
            obj = clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            obj = clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
        return obj;
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        // Reading from the JsonReader is left entirely to the proxy. IOException from the stream
        // propagates unchanged.
        E obj = null;
        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            obj = clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            obj = clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
        return obj;
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a proxy generated by RealmProxy,
        // so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.AddressDb.class)) {
            // The copy starts at depth 0 and goes down to maxDepth. The shared cache lets an
            // object reached twice in the graph map to a single detached copy.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_AddressDbRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.location.data.model.realm.AddressDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.location.data.model.realm.Location.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_location_data_model_realm_LocationRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.location.data.model.realm.Location) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Always reports true to the base mediator, without consulting any state.
        return true;
    }
}
