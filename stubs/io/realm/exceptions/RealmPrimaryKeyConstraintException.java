// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm.exceptions;

/** Thrown by copyToRealm when an object with the same primary key is already stored. */
public class RealmPrimaryKeyConstraintException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
