// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import java.util.ArrayList;

/** A list field of a model class: a plain list; the store copies it deeply when storing. */
public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(objects == null ? 0 : objects.length);
        if (objects == null) throw new IllegalArgumentException("The objects argument cannot be null");
        for (E object : objects) add(object);
    }

    /** Lists are always usable here (Realm answers false only once their Realm is closed). */
    public boolean isValid() {
        return true;
    }
}
