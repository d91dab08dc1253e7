/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One thread's handle on the store of a configuration. As in Realm, a thread gets the same
 * instance each time it asks for one configuration, so a transaction begun there is seen by
 * every caller on that thread. Writes take the store's write lock, one transaction at a time.
 */
public class Realm implements Closeable {
    static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, String path) {
        this.configuration = configuration;
        this.store = RealmStore.of(path);
    }

    /**
     * Sets the default configuration. The newest context is kept, so that each app the host
     * starts (each test) has its own files folder and so its own stores.
     */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException(context == null ? "Call `Realm.init(Context)` before calling this method."
                    : "Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        return OPEN.get().computeIfAbsent(path, p -> new Realm(configuration, p));
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** Nothing to release: the thread keeps its instance for the next caller, and objects stay readable. */
    @Override
    public void close() {
    }

    /** The store is always at its newest state. */
    public void refresh() {
    }

    // ---- transactions

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    /** Runs the block in a transaction; when it throws, the transaction is cancelled and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction at once on this thread (inside the open one, if any), and then calls
     * back on this thread's looper, as Realm does after its background write.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Throwable error = null;
        try {
            if (inTransaction) transaction.execute(this);
            else executeTransaction(transaction);
        } catch (Throwable e) {
            error = e;
        }
        Throwable failure = error;
        Runnable callback;
        if (failure == null) callback = onSuccess == null ? null : onSuccess::onSuccess;
        else callback = onError == null ? failure::printStackTrace : () -> onError.onError(failure);
        if (callback == null) return;
        Looper looper = Looper.myLooper();
        if (looper != null) new Handler(looper).post(callback);
        else callback.run();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    // ---- objects

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copyIn(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyIn(object, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyIn(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel o : objects) copyIn(o, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, boolean update) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return (E) store.copyIn((RealmObject) object, update, new IdentityHashMap<>());
    }

    /** A detached deep copy, which later writes do not reach. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkManaged(object);
        return (E) RealmStore.copyOut(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E o : objects) {
            checkManaged(o);
            copies.add((E) RealmStore.copyOut(o, seen));
        }
        return copies;
    }

    private static void checkManaged(RealmModel object) {
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged() || !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.delete(store.all(clazz));
    }
}
