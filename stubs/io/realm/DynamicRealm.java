/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

/** The untyped Realm a migration receives; only its schema is read. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
