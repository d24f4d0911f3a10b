// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * The schema of one model class, read from its fields. The model classes fix the schema, so the
 * changes a migration makes (addField, setRequired, removePrimaryKey) have nothing to change in memory.
 */
public class RealmObjectSchema {
    private final ModelInfo info;

    RealmObjectSchema(ModelInfo info) {
        this.info = info;
    }

    public String getClassName() {
        return info.type.getSimpleName();
    }

    public Set<String> getFieldNames() {
        return info.fieldNames();
    }

    public boolean hasField(String fieldName) {
        return info.field(fieldName) != null;
    }

    public boolean hasPrimaryKey() {
        return info.primaryKey != null;
    }

    /** The primary key field's name; throws IllegalStateException when the class has none, as Realm does. */
    public String getPrimaryKey() {
        if (info.primaryKey == null) throw new IllegalStateException(getClassName() + " doesn't have a primary key.");
        return info.primaryKey.getName();
    }

    public RealmFieldType getFieldType(String fieldName) {
        Field f = info.field(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + getClassName() + "': " + fieldName);
        }
        return ModelInfo.fieldType(f);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        return this;
    }
}
