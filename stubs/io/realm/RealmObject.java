/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Base of the model classes. An object is managed once the store holds it (the store keeps the
 * instance itself); a deleted one stays managed but is no longer valid.
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore realmStore;
    transient boolean realmDeleted;
    private transient RealmStore.Watch realmWatch;

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return !realmDeleted;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object instanceof RealmObject ? ((RealmObject) object).isValid() : object != null;
    }

    public final boolean isManaged() {
        return realmStore != null;
    }

    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        realmStore.delete(Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        listen(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        listen(listener);
    }

    public final void removeAllChangeListeners() {
        if (realmWatch == null) return;
        realmWatch.listeners.clear();
        realmStore.unwatch(realmWatch);
    }

    /** An unmanaged object never changes in the store, so its listeners are not kept. */
    private void listen(Object listener) {
        if (realmStore == null) return;
        if (realmWatch == null) realmWatch = new RealmStore.Watch(this::check);
        if (realmWatch.add(listener)) {
            realmWatch.prints = realmDeleted ? null : RealmStore.print(this);
            realmStore.watch(realmWatch);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void check() {
        List<Object> now = realmDeleted ? null : RealmStore.print(this);
        if (Objects.equals(realmWatch.prints, now)) return;
        realmWatch.prints = now;
        ObjectChangeSet changeSet = new ObjectChangeSet();
        for (Object l : realmWatch.listeners) {
            if (l instanceof RealmObjectChangeListener) ((RealmObjectChangeListener) l).onChange(this, changeSet);
            else ((RealmChangeListener) l).onChange(this);
        }
    }
}
