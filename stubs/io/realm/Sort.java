// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

/** Sort order for RealmQuery.sort. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
