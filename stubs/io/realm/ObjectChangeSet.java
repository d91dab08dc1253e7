/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

/** Handed to an object's listeners with each change (the callers read nothing from it). */
public final class ObjectChangeSet {
    ObjectChangeSet() {
    }
}
