/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

/** Whether string conditions tell upper from lower case. */
public enum Case {
    SENSITIVE, INSENSITIVE
}
