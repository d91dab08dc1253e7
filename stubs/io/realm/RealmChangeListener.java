/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
