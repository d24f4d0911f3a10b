// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

/**
 * Base class of the app's model classes. An object is "managed" once the store holds it (the
 * objects findAll/findFirst/copyToRealm hand out); it stays valid until it is deleted.
 */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object; private and transient so reflection-based tools skip it. */
    private transient RealmStore realmStore;

    static RealmStore storeOf(RealmObject object) {
        return object.realmStore;
    }

    static void setStore(RealmObject object, RealmStore store) {
        object.realmStore = store;
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** An unmanaged object is valid; a managed one is valid while it is still stored. */
    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        return object != null && (store == null || store.isStored(object));
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.ownerOf(object) != null;
    }

    /** Removes a managed object from its store; needs a write transaction. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        if (!store.remove(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }
}
