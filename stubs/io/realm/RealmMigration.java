// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

/**
 * Schema migration. The in-memory store always starts empty with the current model classes, so no
 * older version ever exists and migrate is never called by the stand-in.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
