/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A list field of a model class. Unmanaged it is a plain list; managed (held by a stored object)
 * it copies the unmanaged objects added to it into the store, as Realm does.
 */
public class RealmList<E> extends ArrayList<E> {
    transient RealmStore realmStore;
    transient RealmObject realmOwner;

    public RealmList() {
    }

    /** Always true unmanaged; managed, while the object holding the list is not deleted. */
    public boolean isValid() {
        return realmOwner == null || realmOwner.isValid();
    }

    /** Deletes the objects of this list from the store and empties it. */
    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        if (realmStore == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
        if (isEmpty()) return false;
        List<RealmObject> objects = new ArrayList<>();
        for (E e : this) if (e instanceof RealmObject) objects.add((RealmObject) e);
        super.clear();
        realmStore.delete(objects);
        return true;
    }

    @Override
    public boolean add(E e) {
        return super.add(managed(e));
    }

    @Override
    public void add(int index, E e) {
        super.add(index, managed(e));
    }

    @Override
    public E set(int index, E e) {
        return super.set(index, managed(e));
    }

    @Override
    public boolean addAll(Collection<? extends E> items) {
        for (E e : new ArrayList<E>(items)) add(e);
        return !items.isEmpty();
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> items) {
        int i = index;
        for (E e : new ArrayList<E>(items)) add(i++, e);
        return !items.isEmpty();
    }

    /** Puts items in as they are (the store has already copied them in). */
    @SuppressWarnings("unchecked")
    void replace(Collection<?> items) {
        List<Object> copy = new ArrayList<>(items);
        super.clear();
        super.addAll((Collection<? extends E>) copy);
    }

    @SuppressWarnings("unchecked")
    private E managed(E e) {
        if (realmStore == null || !(e instanceof RealmObject)) return e;
        return (E) realmStore.copyIn((RealmObject) e, true, new IdentityHashMap<>());
    }
}
