/*
 * Routes Realm's per-class operations for four model classes (Address, CountryRegions,
 * CustomerDetails, Permissions) to static methods on each class's matching proxy. Most methods
 * first settle on a model class, either passed in or read from an object. They then walk the same
 * four-way equality chain, and a class matching none of the four ends in the exception from
 * getMissingProxyClassException. The fixed class set, the schema map and every dispatch chain list
 * the same four classes, so adding or removing a model means editing all of them together. Single
 * and collection inserts pass the caller's cache map to the proxies, and newInstance hands its
 * state over through a context object that it fills just before constructing the proxy.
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

@io.realm.annotations.RealmModule
class MemberRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the four model classes, built once in the static block and wrapped unmodifiable.
     * getModelClasses returns this same instance on every call, so a caller that tries add or
     * remove gets UnsupportedOperationException and cannot change the class list.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 4 matches the four entries added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(4);
        modelClasses.add(com.talronor.clm.mobileapp.member.data.model.realm.Address.class);
        modelClasses.add(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class);
        modelClasses.add(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class);
        modelClasses.add(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is built on every call. Each model class is paired with the expected schema
        // its proxy reports, and the keys match MODEL_CLASSES one for one.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(4);
        infoMap.put(com.talronor.clm.mobileapp.member.data.model.realm.Address.class, io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class, io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class, io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class, io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column info for one class by handing the given OsSchemaInfo to that class's
     * proxy. The base-class checkClass runs before any branch is tried.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            return io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            return io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            return io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            return io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached when clazz equals none of the four model classes; the exception is built by
        // getMissingProxyClassException and thrown here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to its unqualified name, e.g. the Address class gives "Address". The
     * names are string literals, so renaming a model class does not change the string returned
     * here unless the literal is edited too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            return "Address";
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            return "CountryRegions";
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            return "CustomerDetails";
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            return "Permissions";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy for clazz whose constructor takes no arguments. The Realm, row, column info,
     * default-value flag and excluded field names therefore reach the new object only by being
     * placed in the context object beforehand.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here, so a value of another
            // type throws ClassCastException before any proxy exists. The finally block still runs
            // in that case.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of clazz, which
                // holds because each proxy is a subclass of its model class.
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally empties the context after success and after any exception from
            // the cast, the class check or the constructor. Values from this call therefore cannot
            // carry over to a later object created through the same context.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Resolves the model class of obj, copies or updates it through that class's proxy and returns
     * the proxy's result cast back to E. There is no checkClass call here, so an unknown object
     * type reaches the exception at the end.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The column info is looked up from the Realm's schema on every call and cast to the
        // proxy's own ColumnInfo subtype. obj, update, cache and flags are passed through
        // unchanged.
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.member.data.model.realm.Address.class), (com.talronor.clm.mobileapp.member.data.model.realm.Address) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.CountryRegionsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class), (com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.CustomerDetailsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class), (com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.PermissionsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class), (com.talronor.clm.mobileapp.member.data.model.realm.Permissions) obj, update, cache, flags));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through the proxy of its resolved model class. cache is the caller's
     * Map<RealmModel, Long>, passed to the proxy as is, so one map can be shared across several
     * calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Example: a managed Address has runtime type AddressRealmProxy, and its superclass
        // Address is what this chain compares. An unmanaged Address is compared by its own class,
        // so both forms reach the same branch.
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Address) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Permissions) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert that picks the proxy from the first element only. Precondition: every element
     * shares that element's model class, because the remaining elements are cast as an iterator of
     * that type. An empty collection does nothing and throws nothing, and one cache map, sized to
     * the collection, is shared by the single and bulk calls.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first object to retrieve the Class information for later
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();
            // The first element is inserted on its own, which also fixes clazz for the rest of the
            // collection.
            if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Address) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.insert(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Permissions) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is passed on already advanced past the first element, so no element is
            // inserted twice. Example: for [a1, a2, a3] of Address, a1 goes through the
            // single-object insert above and the proxy's iterator insert receives a2 and a3. For a
            // one-element collection this branch is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.insert(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.Address>) iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.insert(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions>) iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.insert(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails>) iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.insert(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.Permissions>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same resolution and dispatch as the single-object insert, but each proxy's insertOrUpdate is
     * called, with the same shared-cache contract.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Address) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Permissions) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. The first element fixes the model class and is handled
     * singly, then the advanced iterator goes to the proxy's iterator form, and an empty
     * collection is a no-op.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first object to retrieve the Class information for later
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();
            if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Address) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
                io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.member.data.model.realm.Permissions) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only reached with two or more elements, and the remaining ones must match the first
            // element's model class.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.insertOrUpdate(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.Address>) iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.insertOrUpdate(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions>) iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.insertOrUpdate(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails>) iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
                    io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.insertOrUpdate(realm, (Iterator<? extends com.talronor.clm.mobileapp.member.data.model.realm.Permissions>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of clazz from a JSONObject through the proxy. update is passed
     * through unchanged, and a JSONException from the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from an android.util.JsonReader through the proxy. This method
     * reads nothing itself before handing the reader over, and an IOException propagates to the
     * caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a detached copy through the proxy, starting at depth 0 with maxDepth as the limit and
     * using the caller's cache map.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated RealmProxy, so its superclass is the model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Precondition: realmObject is a proxy instance, because its superclass is taken without
        // the instanceof check the other methods use. For example, an AddressRealmProxy resolves
        // to Address.
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Address.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_AddressRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.member.data.model.realm.Address) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CountryRegionsRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.member.data.model.realm.Permissions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_member_data_model_realm_PermissionsRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.member.data.model.realm.Permissions) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a constant true; it reads no state and takes no input.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
