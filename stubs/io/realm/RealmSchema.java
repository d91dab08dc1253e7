/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

/** The schema a migration reads; the store takes its schema from the model classes. */
public class RealmSchema {
}
