/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The live answer of a query: it runs the query again whenever the store has changed since it
 * last looked. An async query loads on the next turn of the calling thread's looper.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final Supplier<List<E>> query;
    private List<E> cache = Collections.emptyList();
    private long cacheVersion = -1;
    private boolean loaded;
    private RealmStore.Watch watch;

    RealmResults(RealmStore store, Supplier<List<E>> query, boolean async) {
        this.store = store;
        this.query = query;
        Looper looper = Looper.myLooper();
        if (async && looper != null) new Handler(looper).post(this::load);
        else loaded = true;
    }

    private List<E> data() {
        if (!loaded) return Collections.emptyList();
        long v = store.version;
        if (v != cacheVersion) {
            cache = query.get();
            cacheVersion = v;
        }
        return cache;
    }

    @Override
    public E get(int index) {
        return data().get(index);
    }

    @Override
    public int size() {
        return data().size();
    }

    /** Iterates over the results as they are now, so writes during the loop do not shift it. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(data()).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        List<E> items = new ArrayList<>(data());
        if (items.isEmpty()) return false;
        store.delete((List<RealmObject>) items);
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listen(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listen(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        unlisten(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        unlisten(listener);
    }

    public void removeAllChangeListeners() {
        if (watch == null) return;
        watch.listeners.clear();
        store.unwatch(watch);
    }

    private void listen(Object listener) {
        if (watch == null) watch = new RealmStore.Watch(this::check);
        if (watch.add(listener)) {
            snapshot();
            store.watch(watch);
        }
    }

    private void unlisten(Object listener) {
        if (watch == null) return;
        watch.listeners.remove(listener);
        if (watch.listeners.isEmpty()) store.unwatch(watch);
    }

    /** Keeps the objects and their values, to compare with after the next commit. */
    private void snapshot() {
        List<E> items = new ArrayList<>(data());
        List<Object> prints = new ArrayList<>();
        for (E e : items) prints.add(e instanceof RealmObject ? RealmStore.print((RealmObject) e) : e);
        watch.items = items;
        watch.prints = prints;
    }

    /** After a commit: calls the listeners if the objects or their values changed. */
    private void check() {
        if (!loaded) return;
        cacheVersion = -1;
        List<?> items = watch.items;
        List<Object> prints = watch.prints;
        snapshot();
        OrderedCollectionChangeSet changeSet = OrderedCollectionChangeSet.diff(items, prints, watch.items, watch.prints);
        if (changeSet != null) notifyListeners(changeSet);
    }

    private void load() {
        loaded = true;
        if (watch == null || watch.listeners.isEmpty()) return;
        snapshot();
        notifyListeners(OrderedCollectionChangeSet.initial());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyListeners(OrderedCollectionChangeSet changeSet) {
        for (Object l : watch.listeners) {
            if (l instanceof RealmChangeListener) ((RealmChangeListener) l).onChange(this);
            else ((OrderedRealmCollectionChangeListener) l).onChange(this, changeSet);
        }
    }
}
