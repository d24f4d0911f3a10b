// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import android.content.Context;

import io.realm.annotations.RealmModule;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An open instance of one in-memory store (see RealmStore). getInstance returns a new instance
 * each time; close marks only that instance closed. Writes (copyToRealm*, delete*, deleteAll)
 * need a write transaction, as in Realm; executeTransaction commits, or cancels and rolls back
 * when the block throws.
 */
public class Realm implements Closeable {

    /** A block run inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** What getDefaultModule returns: the module of the app's own classes. */
    @RealmModule(allClasses = true)
    private static final class DefaultRealmModule {
    }

    private static final Object DEFAULT_MODULE = new DefaultRealmModule();
    private static Context applicationContext;
    private static File filesDirectory;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Sets up Realm for an application and makes the default configuration. A call with the
     * application already set up does nothing; a call from a new application (a new run, e.g. the
     * next Robolectric test) starts again from empty stores, as a new process would.
     */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == applicationContext) return;
        applicationContext = app;
        File dir;
        try {
            dir = app.getFilesDir();
        } catch (RuntimeException e) {
            dir = null;
        }
        filesDirectory = dir != null ? dir : new File(System.getProperty("java.io.tmpdir"), "realm");
        RealmStore.resetAll();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    static synchronized File filesDirectory() {
        return filesDirectory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Opens the store of the configuration's path; a store opened for the first time gets initialData. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        boolean[] created = new boolean[1];
        Realm realm = new Realm(configuration, RealmStore.open(configuration, created));
        realm.store.opened();
        if (created[0] && configuration.getInitialDataTransaction() != null) {
            realm.executeTransaction(configuration.getInitialDataTransaction());
        }
        return realm;
    }

    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        checkOpen();
        return new RealmSchema();
    }

    // ---- queries

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    // ---- writes

    public <E extends RealmModel> E copyToRealm(E object) {
        return copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAllIn(objects, false);
    }

    /** Needs a @PrimaryKey on the class, as in Realm; a stored object with the key is overwritten. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAllIn(objects, true);
    }

    private <E extends RealmModel> List<E> copyAllIn(Iterable<E> objects, boolean update) {
        checkWrite();
        List<E> result = new ArrayList<>();
        if (objects == null) return result;
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) result.add(copyIn(object, update, done));
        return result;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, boolean update, Map<Object, Object> done) {
        checkWrite();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (update && ModelInfo.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().toString());
        }
        return (E) store.copyIn(object, update, done);
    }

    /** A deep, unmanaged copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkCanCopyOut(realmObject);
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        List<E> result = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkCanCopyOut(object);
            result.add((E) RealmStore.copyOut(object, done));
        }
        return result;
    }

    private void checkCanCopyOut(Object object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        if (!store.isStored(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        ModelInfo.of(clazz);
        store.clear(clazz);
    }

    public void deleteAll() {
        checkWrite();
        store.clearAll();
    }

    // ---- transactions

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.isInTransaction()) store.cancel();
            throw e;
        }
    }

    // ---- life cycle

    /**
     * Marks this instance closed. When it was the thread's last open instance of its file, a
     * transaction left open is cancelled.
     */
    @Override
    public void close() {
        // Any thread may close an instance here. Realm throws IllegalStateException when a Realm
        // is closed on a thread other than the one that opened it.
        if (closed) return;
        closed = true;
        store.closed();
    }

    public boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        // Only closing is checked here. Realm also throws IllegalStateException when an instance
        // is used from a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkOpen();
        store.checkInTransaction();
    }
}
