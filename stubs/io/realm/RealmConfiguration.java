// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import android.content.Context;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings of one Realm. Its path (the application's files directory + name, as in Realm) names
 * the in-memory store it opens. The encryption key, schema version, migration and
 * deleteRealmIfMigrationNeeded are checked and kept but change nothing: the store starts empty in
 * every process, so there is nothing to decrypt or migrate. initialData runs when the store is
 * first opened.
 */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File directory;
    private final String fileName;
    private final byte[] key;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final Realm.Transaction initialData;
    private final List<Object> modules;

    private RealmConfiguration(Builder b) {
        this.directory = b.directory;
        this.fileName = b.fileName;
        this.key = b.key;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
        this.initialData = b.initialData;
        this.modules = Collections.unmodifiableList(new ArrayList<>(b.modules));
    }

    public String getPath() {
        return new File(directory, fileName).getAbsolutePath();
    }

    public String getRealmFileName() {
        return fileName;
    }

    Realm.Transaction getInitialDataTransaction() {
        return initialData;
    }

    /**
     * The model classes of this Realm: those the modules name in classes(), plus every model class
     * the store has met (allClasses modules name none; their classes join the schema as they are
     * used, which is all an in-memory store needs: a class never used holds no data).
     */
    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        Set<Class<? extends RealmModel>> result = new LinkedHashSet<>();
        for (Object module : modules) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) continue;
            for (Class<?> c : annotation.classes()) {
                if (ModelInfo.isModel(c)) result.add(c.asSubclass(RealmModel.class));
            }
        }
        synchronized (ModelInfo.KNOWN) {
            for (Class<?> c : ModelInfo.KNOWN) result.add(c.asSubclass(RealmModel.class));
        }
        return result;
    }

    public static class Builder {
        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private byte[] key;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private Realm.Transaction initialData;
        private final List<Object> modules = new ArrayList<>();

        /** Like Realm, needs Realm.init(Context) first: the files directory comes from it. */
        public Builder() {
            Context context = Realm.applicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.filesDirectory();
            this.modules.add(Realm.getDefaultModule());
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.fileName = filename;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) throw new IllegalArgumentException("A non-null key must be provided");
            if (key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes. Yours was: " + key.length);
            }
            this.key = key.clone();
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder initialData(Realm.Transaction transaction) {
            this.initialData = transaction;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) return;
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modules.add(module);
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
