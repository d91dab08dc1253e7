/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import java.io.File;

/**
 * Names a store: instances opened with the same name share its objects. The other options are
 * taken and have no effect, since a store starts empty in each process (nothing to migrate or
 * compact) and runs on any thread.
 */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    /** Where Realm would keep the file: the app's files folder. */
    public String getPath() {
        File dir = Realm.context != null ? Realm.context.getFilesDir() : new File(".");
        return new File(dir, name).getAbsolutePath();
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder compactOnLaunch(CompactOnLaunchCallback callback) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
