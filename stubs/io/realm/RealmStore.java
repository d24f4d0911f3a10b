// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One "Realm file" held in memory: per model class, the list of stored (managed) objects. Stores
 * live in one process-wide map keyed by the configuration's path (directory + name).
 *
 * Writes happen inside a write transaction, one thread at a time (like Realm's write lock); the
 * transaction state belongs to the store and the thread, so every instance of the same file on
 * that thread sees it, as with Realm's per-thread cached instance. At begin the store snapshots
 * the table contents and every stored object's field values; cancel restores them, and commit
 * compares against them to tell the change listeners (asFlowable) which classes changed.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Object, Boolean> stored = new IdentityHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> primaryKeyIndex = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ThreadLocal<int[]> openOnThread = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };
    private Snapshot snapshot;

    private RealmStore(String path) {
        this.path = path;
    }

    /** The store of a configuration's path; created[0] tells whether it was just created. */
    static synchronized RealmStore open(RealmConfiguration configuration, boolean[] created) {
        String key = configuration.getPath();
        RealmStore store = STORES.get(key);
        created[0] = store == null;
        if (store == null) {
            store = new RealmStore(key);
            STORES.put(key, store);
        }
        return store;
    }

    /** Forgets every store and its change listeners (a new application, i.e. a new process as far as the data goes). */
    static synchronized void resetAll() {
        for (RealmStore s : STORES.values()) s.listeners.clear();
        STORES.clear();
    }

    /** The store that manages (or once managed) an object, or null for an unmanaged object. */
    static RealmStore ownerOf(Object o) {
        if (o instanceof RealmObject) return RealmObject.storeOf((RealmObject) o);
        synchronized (RealmStore.class) {
            for (RealmStore s : STORES.values()) {
                if (s.isStored(o)) return s;
            }
        }
        return null;
    }

    // ---- reading

    synchronized List<Object> rows(Class<?> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized boolean isStored(Object o) {
        return o != null && stored.containsKey(o);
    }

    // ---- instances open on the current thread (Realm shares one per thread and file)

    void opened() {
        openOnThread.get()[0]++;
    }

    /** Closing the thread's last open instance cancels a transaction left open, as in Realm. */
    void closed() {
        int[] count = openOnThread.get();
        if (count[0] > 0) count[0]--;
        if (count[0] == 0 && isInTransaction()) cancel();
    }

    // ---- transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commit() {
        if (!isInTransaction()) throw new IllegalStateException("Not in a write transaction: nothing to commit.");
        Set<Class<?>> changed;
        synchronized (this) {
            changed = snapshot.changedClasses();
            snapshot = null;
        }
        writeLock.unlock();
        // Listeners run before commit returns (those with a Handler only post); Realm delivers its
        // change notifications asynchronously instead.
        notifyListeners(changed);
    }

    void cancel() {
        if (!isInTransaction()) throw new IllegalStateException("Not in a write transaction: nothing to cancel.");
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
        }
        writeLock.unlock();
    }

    /** Table contents and field values at the start of a transaction. */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> tableCopy = new LinkedHashMap<>();
        private final Map<Object, Object[]> values = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                tableCopy.put(e.getKey(), new ArrayList<>(e.getValue()));
                ModelInfo info = ModelInfo.of(e.getKey());
                for (Object o : e.getValue()) values.put(o, info.read(o));
            }
        }

        void restore() {
            tables.clear();
            stored.clear();
            primaryKeyIndex.clear();
            for (Map.Entry<Class<?>, List<Object>> e : tableCopy.entrySet()) {
                tables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (Object o : e.getValue()) stored.put(o, Boolean.TRUE);
            }
            for (Map.Entry<Object, Object[]> e : values.entrySet()) {
                ModelInfo.of(e.getKey().getClass()).write(e.getKey(), e.getValue());
            }
        }

        Set<Class<?>> changedClasses() {
            Set<Class<?>> changed = new HashSet<>();
            Set<Class<?>> all = new LinkedHashSet<>(tableCopy.keySet());
            all.addAll(tables.keySet());
            for (Class<?> c : all) {
                List<Object> before = tableCopy.get(c);
                List<Object> now = tables.get(c);
                if (!sameMembers(before, now)) {
                    changed.add(c);
                    continue;
                }
                if (now == null) continue;
                ModelInfo info = ModelInfo.of(c);
                for (Object o : now) {
                    if (!ModelInfo.sameValues(values.get(o), info.read(o))) {
                        changed.add(c);
                        break;
                    }
                }
            }
            return changed;
        }

        private boolean sameMembers(List<Object> a, List<Object> b) {
            int na = a == null ? 0 : a.size();
            int nb = b == null ? 0 : b.size();
            if (na != nb) return false;
            for (int i = 0; i < na; i++) {
                if (a.get(i) != b.get(i)) return false;
            }
            return true;
        }
    }

    // ---- writing (callers check the transaction first)

    private synchronized void add(Object o) {
        List<Object> table = tables.get(o.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(o.getClass(), table);
        }
        table.add(o);
        stored.put(o, Boolean.TRUE);
        if (o instanceof RealmObject) RealmObject.setStore((RealmObject) o, this);
        ModelInfo info = ModelInfo.of(o.getClass());
        Map<Object, Object> index = primaryKeyIndex.get(o.getClass());
        if (index != null && info.primaryKey != null) index.put(key(info.primaryKeyValue(o)), o);
    }

    synchronized boolean remove(Object o) {
        return removeAll(Collections.singletonList(o)) > 0;
    }

    /** Removes the given objects that are stored here; returns how many were. */
    synchronized int removeAll(Collection<?> objects) {
        final Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object o : objects) {
            if (o != null && stored.remove(o) != null) gone.put(o, Boolean.TRUE);
        }
        if (gone.isEmpty()) return 0;
        Set<Class<?>> classes = new HashSet<>();
        for (Object o : gone.keySet()) classes.add(o.getClass());
        for (Class<?> c : classes) {
            primaryKeyIndex.remove(c);
            List<Object> table = tables.get(c);
            if (table != null) table.removeIf(gone::containsKey);
        }
        return gone.size();
    }

    synchronized void clear(Class<?> type) {
        List<Object> table = tables.remove(type);
        if (table != null) {
            for (Object o : table) stored.remove(o);
        }
        primaryKeyIndex.remove(type);
    }

    synchronized void clearAll() {
        tables.clear();
        stored.clear();
        primaryKeyIndex.clear();
    }

    /** Normalised primary key / distinct key: whole numbers as Long, fractions as Double. */
    static Object key(Object v) {
        if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Date) return ((Date) v).getTime();
        return v;
    }

    private Object findByPrimaryKey(ModelInfo info, Object primaryKey) {
        Map<Object, Object> index = primaryKeyIndex.get(info.type);
        if (index == null) {
            index = new HashMap<>();
            for (Object o : rows(info.type)) index.put(key(info.primaryKeyValue(o)), o);
            primaryKeyIndex.put(info.type, index);
        }
        Object k = key(primaryKey);
        Object hit = index.get(k);
        // A stored object's primary key can be changed in place in this stub, which Realm refuses
        // for a managed object, so a hit's current key is checked.
        if (hit != null && !java.util.Objects.equals(key(info.primaryKeyValue(hit)), k)) {
            // A stored object's key was changed in place: rebuild the index and look again.
            primaryKeyIndex.remove(info.type);
            return findByPrimaryKey(info, primaryKey);
        }
        return hit;
    }

    /**
     * Stores a deep copy of an unmanaged object graph (objects already stored here are kept as
     * they are). With update, an object whose primary key is already stored overwrites that
     * stored object in place; without, it throws RealmPrimaryKeyConstraintException.
     */
    synchronized Object copyIn(Object source, boolean update, Map<Object, Object> done) {
        Object prior = done.get(source);
        if (prior != null) return prior;
        if (stored.containsKey(source)) return source;
        ModelInfo info = ModelInfo.of(source.getClass());
        Object target = null;
        if (info.primaryKey != null) {
            Object primaryKey = info.primaryKeyValue(source);
            target = findByPrimaryKey(info, primaryKey);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey
                        + " . (existing object of class " + info.type.getSimpleName() + ")");
            }
        }
        boolean isNew = target == null;
        if (isNew) target = info.newInstance();
        done.put(source, target);
        for (Field f : info.fields) {
            ModelInfo.set(f, target, copyValueIn(ModelInfo.get(f, source), update, done));
        }
        if (isNew) add(target);
        return target;
    }

    private Object copyValueIn(Object v, boolean update, Map<Object, Object> done) {
        if (v instanceof RealmModel) return copyIn(v, update, done);
        if (v instanceof RealmList) {
            RealmList<Object> out = new RealmList<>();
            for (Object e : (List<?>) v) out.add(e instanceof RealmModel ? copyIn(e, update, done) : copyPlain(e));
            return out;
        }
        return copyPlain(v);
    }

    /** Deep, unmanaged copy of a stored object graph. */
    static Object copyOut(Object source, Map<Object, Object> done) {
        if (source == null) return null;
        Object prior = done.get(source);
        if (prior != null) return prior;
        ModelInfo info = ModelInfo.of(source.getClass());
        Object target = info.newInstance();
        done.put(source, target);
        for (Field f : info.fields) {
            ModelInfo.set(f, target, copyValueOut(ModelInfo.get(f, source), done));
        }
        return target;
    }

    private static Object copyValueOut(Object v, Map<Object, Object> done) {
        if (v instanceof RealmModel) return copyOut(v, done);
        if (v instanceof RealmList) {
            RealmList<Object> out = new RealmList<>();
            for (Object e : (List<?>) v) out.add(e instanceof RealmModel ? copyOut(e, done) : copyPlain(e));
            return out;
        }
        return copyPlain(v);
    }

    private static Object copyPlain(Object v) {
        if (v instanceof Date) return new Date(((Date) v).getTime());
        if (v instanceof byte[]) return ((byte[]) v).clone();
        return v;
    }

    // ---- change listeners (asFlowable)

    private static final class Listener {
        final Class<?> type;
        final Runnable callback;

        Listener(Class<?> type, Runnable callback) {
            this.type = type;
            this.callback = callback;
        }
    }

    Object addListener(Class<?> type, Runnable callback) {
        Listener l = new Listener(type, callback);
        listeners.add(l);
        return l;
    }

    void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Runs the listeners whose class, or a class it links to, changed in the commit. */
    private void notifyListeners(Set<Class<?>> changed) {
        if (changed.isEmpty()) return;
        for (Listener l : listeners) {
            for (Class<?> c : ModelInfo.of(l.type).reachable()) {
                if (changed.contains(c)) {
                    l.callback.run();
                    break;
                }
            }
        }
    }
}
