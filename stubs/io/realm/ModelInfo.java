// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the store knows of one model class, read by reflection: its persisted fields (every
 * non-static, non-transient field of the class and its superclasses, as Realm persists them; a
 * Kotlin property is the Java field of the same name) and its @PrimaryKey field.
 */
final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> CACHE = new ConcurrentHashMap<>();
    /** Every model class met so far; the schema answers from these. */
    static final Set<Class<?>> KNOWN = Collections.synchronizedSet(new LinkedHashSet<Class<?>>());

    final Class<?> type;
    final List<Field> fields = new ArrayList<>();
    final Field primaryKey;
    private final Map<String, Field> byName = new LinkedHashMap<>();
    private volatile Set<Class<?>> reachable;

    static ModelInfo of(Class<?> type) {
        ModelInfo info = CACHE.get(type);
        if (info == null) {
            if (type == null || !RealmModel.class.isAssignableFrom(type) || type.isInterface()
                    || Modifier.isAbstract(type.getModifiers())) {
                throw new IllegalArgumentException(
                        (type == null ? "null" : type.getName()) + " is not part of the schema for this Realm.");
            }
            info = new ModelInfo(type);
            CACHE.put(type, info);
            KNOWN.add(type);
        }
        return info;
    }

    static boolean isModel(Class<?> c) {
        return c != null && RealmModel.class.isAssignableFrom(c);
    }

    private ModelInfo(Class<?> type) {
        this.type = type;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> k = type; k != null && k != Object.class && k != RealmObject.class; k = k.getSuperclass()) {
            chain.add(0, k);
        }
        Field pk = null;
        for (Class<?> k : chain) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields marked @Ignore are still persisted here, unlike Realm, which leaves them
                // out of the schema.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
                byName.put(f.getName(), f);
                if (f.isAnnotationPresent(PrimaryKey.class)) pk = f;
            }
        }
        this.primaryKey = pk;
    }

    Field field(String name) {
        return byName.get(name);
    }

    Set<String> fieldNames() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byName.keySet()));
    }

    Object newInstance() {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Class<?> unsafe = Class.forName("sun.misc.Unsafe");
                Field f = unsafe.getDeclaredField("theUnsafe");
                f.setAccessible(true);
                return unsafe.getMethod("allocateInstance", Class.class).invoke(f.get(null), type);
            } catch (Exception e2) {
                throw new IllegalStateException("Cannot instantiate " + type.getName(), e2);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot instantiate " + type.getName(), e);
        }
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object primaryKeyValue(Object o) {
        return get(primaryKey, o);
    }

    // ---- snapshots of field values, for rolling back a cancelled transaction

    /** A list field's instance and its content at snapshot time. */
    static final class ListState {
        final List<Object> list;
        final Object[] content;

        @SuppressWarnings("unchecked")
        ListState(List<?> list) {
            this.list = (List<Object>) list;
            this.content = list.toArray();
        }
    }

    Object[] read(Object o) {
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = get(fields.get(i), o);
            values[i] = v instanceof List ? new ListState((List<?>) v) : v;
        }
        return values;
    }

    void write(Object o, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof ListState) {
                ListState s = (ListState) v;
                s.list.clear();
                Collections.addAll(s.list, s.content);
                v = s.list;
            }
            set(fields.get(i), o, v);
        }
    }

    static boolean sameValues(Object[] a, Object[] b) {
        if (a == null || b == null || a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            Object x = a[i];
            Object y = b[i];
            if (x instanceof ListState && y instanceof ListState) {
                ListState s = (ListState) x;
                ListState t = (ListState) y;
                if (s.list != t.list || s.content.length != t.content.length) return false;
                for (int j = 0; j < s.content.length; j++) {
                    if (!sameValue(s.content[j], t.content[j])) return false;
                }
            } else if (!sameValue(x, y)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(Object x, Object y) {
        if (x == y) return true;
        if (x == null || y == null || x instanceof RealmModel) return false;
        if (x instanceof byte[] && y instanceof byte[]) return java.util.Arrays.equals((byte[]) x, (byte[]) y);
        return x.equals(y);
    }

    // ---- types and paths

    /** Element class of a list field (RealmList<X> gives X), or Object when unknown. */
    static Class<?> elementClass(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof WildcardType) arg = ((WildcardType) arg).getUpperBounds()[0];
            if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
            if (arg instanceof Class) return (Class<?>) arg;
        }
        return Object.class;
    }

    /** Class of the values a field holds; for a list field, of its elements. */
    static Class<?> valueClass(Field f) {
        return List.class.isAssignableFrom(f.getType()) ? elementClass(f) : f.getType();
    }

    static RealmFieldType fieldType(Field f) {
        Class<?> t = f.getType();
        if (List.class.isAssignableFrom(t)) {
            if (RealmResults.class.isAssignableFrom(t)) return RealmFieldType.LINKING_OBJECTS;
            Class<?> e = elementClass(f);
            if (isModel(e)) return RealmFieldType.LIST;
            switch (simpleType(e)) {
                case STRING: return RealmFieldType.STRING_LIST;
                case INTEGER: return RealmFieldType.INTEGER_LIST;
                case BOOLEAN: return RealmFieldType.BOOLEAN_LIST;
                case FLOAT: return RealmFieldType.FLOAT_LIST;
                case DOUBLE: return RealmFieldType.DOUBLE_LIST;
                case DATE: return RealmFieldType.DATE_LIST;
                case BINARY: return RealmFieldType.BINARY_LIST;
                default: return RealmFieldType.LIST;
            }
        }
        if (isModel(t)) return RealmFieldType.OBJECT;
        return simpleType(t);
    }

    /** Realm type of a plain value class, or null when it is none of them. */
    static RealmFieldType simpleType(Class<?> t) {
        if (t == String.class) return RealmFieldType.STRING;
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class) {
            return RealmFieldType.INTEGER;
        }
        if (t == boolean.class || t == Boolean.class) return RealmFieldType.BOOLEAN;
        if (t == float.class || t == Float.class) return RealmFieldType.FLOAT;
        if (t == double.class || t == Double.class) return RealmFieldType.DOUBLE;
        if (t == Date.class) return RealmFieldType.DATE;
        if (t == byte[].class) return RealmFieldType.BINARY;
        return null;
    }

    /**
     * Checks a field path such as "address.city" (links and lists of links may be crossed) and
     * returns the class of its values; throws IllegalArgumentException as Realm does for an unknown
     * field.
     */
    Class<?> pathValueClass(String path) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("Non-empty field name required.");
        String[] segments = path.split("\\.", -1);
        ModelInfo current = this;
        for (int i = 0; ; i++) {
            Field f = current.field(segments[i]);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + segments[i] + "' not found in class '"
                        + current.type.getSimpleName() + "'.");
            }
            Class<?> value = valueClass(f);
            if (i == segments.length - 1) return value;
            if (!isModel(value)) {
                throw new IllegalArgumentException("Invalid query: field '" + segments[i] + "' in class '"
                        + current.type.getSimpleName() + "' is not a link, so '" + path + "' cannot be followed.");
            }
            current = of(value);
        }
    }

    /**
     * Values found at a path from an object: a null link gives null, a list gives one value per
     * element (a condition holds when any of them matches, as in Realm).
     */
    static void collect(Object o, String[] segments, int i, List<Object> out) {
        if (o == null) {
            out.add(null);
            return;
        }
        Field f = of(o.getClass()).field(segments[i]);
        Object v = f == null ? null : get(f, o);
        if (i == segments.length - 1) {
            if (v instanceof List) out.addAll((List<?>) v);
            else out.add(v);
        } else if (v instanceof List) {
            for (Object e : (List<?>) v) collect(e, segments, i + 1, out);
        } else {
            collect(v, segments, i + 1, out);
        }
    }

    /** First value at a path (the one sorting and distinct use), or null. */
    static Object firstValue(Object o, String[] segments) {
        List<Object> values = new ArrayList<>(1);
        collect(o, segments, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    /** This class and every model class reachable from it through links and lists. */
    Set<Class<?>> reachable() {
        Set<Class<?>> r = reachable;
        if (r == null) {
            r = new LinkedHashSet<>();
            Deque<Class<?>> todo = new ArrayDeque<>();
            todo.add(type);
            while (!todo.isEmpty()) {
                Class<?> c = todo.poll();
                if (!r.add(c)) continue;
                for (Field f : of(c).fields) {
                    Class<?> v = valueClass(f);
                    if (isModel(v) && !v.isInterface() && !Modifier.isAbstract(v.getModifiers())) todo.add(v);
                }
            }
            reachable = r;
        }
        return r;
    }
}
