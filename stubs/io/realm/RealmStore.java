/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one configuration (one file path), kept in memory. A managed object is the very
 * instance the store holds, so every reader sees later writes; fields are read and written by
 * reflection. A cancelled transaction undoes what went through the store (copies in, deletes),
 * not plain field assignments on managed objects.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Field>> KEYS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Class<?>> MODELS = new ConcurrentHashMap<>();

    static synchronized RealmStore of(String path) {
        return STORES.computeIfAbsent(path, p -> new RealmStore());
    }

    final ReentrantLock writeLock = new ReentrantLock();
    /** Bumped by every write, so that results know when to look again. */
    volatile long version;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final Map<Class<?>, Map<Object, RealmObject>> keys = new HashMap<>();
    private final Set<Watch> watched = Collections.newSetFromMap(new WeakHashMap<>());
    /** During a transaction: what to undo for each object it touched. */
    private IdentityHashMap<RealmObject, Undo> undo;

    private static final class Undo {
        boolean added, removed;
        Object[] values;
    }

    private static final class ListCopy {
        final RealmList<?> list;
        final List<Object> items;

        ListCopy(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }
    }

    // ---- schema, by reflection

    /** The fields Realm keeps: all but statics, transients, @Ignore and backlinks. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(LinkingObjects.class)) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> type) {
        return KEYS.computeIfAbsent(type, t -> fields(t).stream().filter(f -> f.isAnnotationPresent(PrimaryKey.class)).findFirst()).orElse(null);
    }

    /** The model class of an object: Realm has no inheritance, so the class right below RealmObject. */
    static Class<?> modelClass(Class<?> type) {
        return MODELS.computeIfAbsent(type, t -> {
            Class<?> c = t;
            while (c.getSuperclass() != null && c.getSuperclass() != RealmObject.class && c.getSuperclass() != Object.class) c = c.getSuperclass();
            return c;
        });
    }

    static boolean embedded(Class<?> type) {
        RealmClass rc = modelClass(type).getAnnotation(RealmClass.class);
        return rc != null && rc.embedded();
    }

    /** The element class of a RealmList field. */
    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (a instanceof WildcardType) a = ((WildcardType) a).getUpperBounds()[0];
            if (a instanceof Class) return (Class<?>) a;
        }
        return Object.class;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RealmObject create(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmObject) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName() + " without arguments", e);
        }
    }

    private static Object keyOf(Object key) {
        return key instanceof Number ? (Object) ((Number) key).longValue() : key;
    }

    // ---- rows

    private List<RealmObject> rows(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private Map<Object, RealmObject> index(Class<?> type) {
        return keys.computeIfAbsent(type, t -> new HashMap<>());
    }

    synchronized List<RealmObject> all(Class<?> type) {
        return new ArrayList<>(rows(modelClass(type)));
    }

    // ---- transactions

    void begin() {
        writeLock.lock();
        synchronized (this) {
            undo = new IdentityHashMap<>();
        }
    }

    void commit() {
        synchronized (this) {
            undo = null;
            version++;
        }
        if (writeLock.isHeldByCurrentThread()) writeLock.unlock();
        List<Watch> ws;
        synchronized (watched) {
            ws = new ArrayList<>(watched);
        }
        for (Watch w : ws) w.changed();
    }

    void cancel() {
        synchronized (this) {
            Set<Class<?>> touched = new HashSet<>();
            for (Map.Entry<RealmObject, Undo> e : undo.entrySet()) {
                RealmObject o = e.getKey();
                Undo u = e.getValue();
                Class<?> type = modelClass(o.getClass());
                touched.add(type);
                if (u.values != null) {
                    List<Field> fs = fields(type);
                    for (int i = 0; i < fs.size(); i++) {
                        Object v = u.values[i];
                        if (v instanceof ListCopy) {
                            ((ListCopy) v).list.replace(((ListCopy) v).items);
                            v = ((ListCopy) v).list;
                        }
                        set(fs.get(i), o, v);
                    }
                }
                if (u.added) {
                    o.realmDeleted = true;
                    if (!u.removed && !embedded(type)) rows(type).removeIf(x -> x == o);
                } else if (u.removed) {
                    o.realmDeleted = false;
                    if (!embedded(type)) rows(type).add(o);
                }
            }
            for (Class<?> type : touched) {
                Field pk = primaryKey(type);
                if (pk == null) continue;
                Map<Object, RealmObject> ix = index(type);
                ix.clear();
                for (RealmObject o : rows(type)) ix.put(keyOf(get(pk, o)), o);
            }
            undo = null;
            version++;
        }
        if (writeLock.isHeldByCurrentThread()) writeLock.unlock();
    }

    private Undo log(RealmObject o) {
        return undo == null ? new Undo() : undo.computeIfAbsent(o, k -> new Undo());
    }

    /** Keeps an object's values before its first change in this transaction. */
    private void remember(RealmObject o) {
        if (undo == null) return;
        Undo u = log(o);
        if (u.added || u.values != null) return;
        List<Field> fs = fields(o.getClass());
        u.values = new Object[fs.size()];
        for (int i = 0; i < fs.size(); i++) {
            Object v = get(fs.get(i), o);
            u.values[i] = v instanceof RealmList ? new ListCopy((RealmList<?>) v) : v;
        }
    }

    // ---- copies

    /**
     * Copies an unmanaged object into the store, with the objects it links to, and returns the
     * managed copy. With update, an object of the same primary key is overwritten; without, it
     * is an error. A managed object of this store is returned as it is.
     */
    synchronized RealmObject copyIn(RealmObject src, boolean update, IdentityHashMap<Object, Object> seen) {
        Class<?> type = modelClass(src.getClass());
        boolean embedded = embedded(type);
        if (src.realmStore == this && !src.realmDeleted && !embedded) return src;
        Object done = seen.get(src);
        if (done != null) return (RealmObject) done;
        Field pk = primaryKey(type);
        Object key = pk == null ? null : keyOf(get(pk, src));
        RealmObject target = pk == null ? null : index(type).get(key);
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " ('" + type.getSimpleName() + "')");
        }
        if (target == null) {
            target = create(type);
            target.realmStore = this;
            log(target).added = true;
            if (!embedded) rows(type).add(target);
            if (pk != null) index(type).put(key, target);
        } else {
            remember(target);
        }
        seen.put(src, target);
        for (Field f : fields(type)) {
            Object v = get(f, src);
            if (RealmList.class.isAssignableFrom(f.getType())) {
                List<Object> items = new ArrayList<>();
                if (v != null) for (Object e : (List<?>) v) items.add(e instanceof RealmObject ? copyIn((RealmObject) e, update, seen) : e);
                Object current = get(f, target);
                RealmList<?> list = current instanceof RealmList ? (RealmList<?>) current : new RealmList<>();
                list.realmStore = this;
                list.realmOwner = target;
                list.replace(items);
                v = list;
            } else if (v instanceof RealmObject) {
                v = copyIn((RealmObject) v, update, seen);
            }
            set(f, target, v);
        }
        version++;
        return target;
    }

    /** A detached deep copy of a managed object, list or value. */
    static Object copyOut(Object v, IdentityHashMap<Object, Object> seen) {
        if (v instanceof RealmObject) {
            Object done = seen.get(v);
            if (done != null) return done;
            RealmObject copy = create(modelClass(v.getClass()));
            seen.put(v, copy);
            for (Field f : fields(copy.getClass())) set(f, copy, copyOut(get(f, v), seen));
            return copy;
        }
        if (v instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object e : (List<?>) v) copy.add(copyOut(e, seen));
            return copy;
        }
        return v;
    }

    // ---- deletes

    /** Deletes objects, with the embedded objects they hold, and drops the links others hold to them. */
    synchronized void delete(Collection<? extends RealmObject> objects) {
        Set<RealmObject> dead = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : objects) kill(o, dead);
        if (dead.isEmpty()) return;
        Set<Class<?>> deadTypes = new HashSet<>();
        for (RealmObject o : dead) {
            Class<?> type = modelClass(o.getClass());
            if (embedded(type)) continue;
            deadTypes.add(type);
            Field pk = primaryKey(type);
            if (pk != null) index(type).remove(keyOf(get(pk, o)), o);
        }
        for (Class<?> type : deadTypes) rows(type).removeIf(dead::contains);
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            List<Field> links = new ArrayList<>();
            for (Field f : fields(table.getKey())) {
                Class<?> target = RealmList.class.isAssignableFrom(f.getType()) ? elementType(f) : f.getType();
                if (RealmObject.class.isAssignableFrom(target) && deadTypes.contains(modelClass(target))) links.add(f);
            }
            if (links.isEmpty()) continue;
            for (RealmObject row : table.getValue()) {
                for (Field f : links) {
                    Object v = get(f, row);
                    if (v instanceof RealmList) {
                        if (((List<?>) v).stream().anyMatch(dead::contains)) {
                            remember(row);
                            ((RealmList<?>) v).removeIf(dead::contains);
                        }
                    } else if (v != null && dead.contains(v)) {
                        remember(row);
                        set(f, row, null);
                    }
                }
            }
        }
        version++;
    }

    private void kill(RealmObject o, Set<RealmObject> dead) {
        if (o.realmStore != this || o.realmDeleted || !dead.add(o)) return;
        log(o).removed = true;
        o.realmDeleted = true;
        for (Field f : fields(o.getClass())) {
            Object v = get(f, o);
            if (v instanceof RealmObject && embedded(v.getClass())) kill((RealmObject) v, dead);
            if (v instanceof RealmList) {
                for (Object e : (List<?>) v) if (e instanceof RealmObject && embedded(e.getClass())) kill((RealmObject) e, dead);
            }
        }
    }

    // ---- change listeners

    /** A value snapshot of an object: embedded objects and lists by content, linked objects as they are. */
    static List<Object> print(RealmObject o) {
        List<Object> out = new ArrayList<>();
        for (Field f : fields(o.getClass())) out.add(printValue(get(f, o)));
        return out;
    }

    private static Object printValue(Object v) {
        if (v instanceof RealmObject && embedded(v.getClass())) return print((RealmObject) v);
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) out.add(printValue(e));
            return out;
        }
        if (v instanceof byte[]) return ByteBuffer.wrap(((byte[]) v).clone());
        return v;
    }

    void watch(Watch w) {
        synchronized (watched) {
            watched.add(w);
        }
    }

    void unwatch(Watch w) {
        synchronized (watched) {
            watched.remove(w);
        }
    }

    /**
     * The listeners of one results list or object, with what they last saw. After each commit
     * the owner compares, on the looper of the thread that added the first listener (at once
     * where that thread has none), and calls them if something changed.
     */
    static final class Watch {
        final List<Object> listeners = new CopyOnWriteArrayList<>();
        List<?> items;
        List<Object> prints;
        private final Runnable check;
        private Handler handler;
        private boolean posted;

        Watch(Runnable check) {
            this.check = check;
        }

        /** True for the first listener: the owner then takes its snapshot and registers. */
        boolean add(Object listener) {
            boolean first = listeners.isEmpty();
            if (first) {
                Looper looper = Looper.myLooper();
                handler = looper == null ? null : new Handler(looper);
            }
            listeners.add(listener);
            return first;
        }

        void changed() {
            if (handler == null) {
                check.run();
                return;
            }
            synchronized (this) {
                if (posted) return;
                posted = true;
            }
            handler.post(() -> {
                synchronized (this) {
                    posted = false;
                }
                check.run();
            });
        }
    }
}
