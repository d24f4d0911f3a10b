// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

/** Column types reported by RealmObjectSchema.getFieldType. */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST,
    LINKING_OBJECTS,
    INTEGER_LIST,
    BOOLEAN_LIST,
    STRING_LIST,
    BINARY_LIST,
    DATE_LIST,
    FLOAT_LIST,
    DOUBLE_LIST
}
