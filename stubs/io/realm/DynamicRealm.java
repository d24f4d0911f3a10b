// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import java.io.Closeable;

/**
 * The untyped Realm a migration receives. The in-memory store never holds an older schema, so no
 * migration runs and nothing creates one; it exists for RealmMigration's signature.
 */
public class DynamicRealm implements Closeable {
    private boolean closed;

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
