// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The model classes by Realm class name (the simple class name). The schema holds the classes the
 * store has met (queried, stored or deleted) and the classes they link to.
 */
public class RealmSchema {

    RealmSchema() {
    }

    /** The class named so, or null when the schema has none. */
    public RealmObjectSchema get(String className) {
        List<Class<?>> known;
        synchronized (ModelInfo.KNOWN) {
            known = new ArrayList<>(ModelInfo.KNOWN);
        }
        for (Class<?> c : known) {
            for (Class<?> linked : ModelInfo.of(c).reachable()) {
                if (linked.getSimpleName().equals(className)) return new RealmObjectSchema(ModelInfo.of(linked));
            }
        }
        // Unlike Realm, which knows every class in the configuration, a class this store has not
        // yet met gives null here.
        return null;
    }
}
