/*
 * Binds the invite-user model to a database row with three nullable string columns (userId,
 * headImgUrl, fullName), and creates those rows only as embedded children of a parent object. A
 * proxy is built by newProxyInstance, which puts the realm, row and column info into a
 * thread-local object context before calling the constructor; realm$injectObjectContext pulls them
 * out so the getters and setters can index the row through columnInfo. The static copy, insert and
 * JSON methods move values between plain unmanaged instances and rows. Their identity caches
 * ensure each source object is written only once per call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.TankaTeamInviteUser;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy extends TankaTeamInviteUser implements
    RealmObjectProxy, com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface {

    /**
     * Holds the column key of each of the three properties, looked up by name in a live schema.
     * The getters and setters index the row with these keys rather than with names.
     */
    public static final class TankaTeamInviteUserColumnInfo extends ColumnInfo {
        long userIdColKey;
        long headImgUrlColKey;
        long fullNameColKey;

        public TankaTeamInviteUserColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base for three columns, matching the three addColumnDetails calls below;
            // adding a property means changing both.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TankaTeamInviteUser");
            this.userIdColKey = this.addColumnDetails("userId", "userId", objectSchemaInfo);
            this.headImgUrlColKey = this.addColumnDetails("headImgUrl", "headImgUrl", objectSchemaInfo);
            this.fullNameColKey = this.addColumnDetails("fullName", "fullName", objectSchemaInfo);
        }

        /**
         * Copy constructor: mutable is forwarded to the base class, then copy(src, this) carries
         * over the three keys.
         */
        public TankaTeamInviteUserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TankaTeamInviteUserColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be this exact class or the casts throw ClassCastException; only the
         * three column keys are copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            TankaTeamInviteUserColumnInfo src = (TankaTeamInviteUserColumnInfo) rawSrc;
            TankaTeamInviteUserColumnInfo dst = (TankaTeamInviteUserColumnInfo) rawDst;
            dst.userIdColKey = src.userIdColKey;
            dst.headImgUrlColKey = src.headImgUrlColKey;
            dst.fullNameColKey = src.fullNameColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor below
     * dereferences them, so an instance whose context was never injected throws
     * NullPointerException on first use.
     */
    private TankaTeamInviteUserColumnInfo columnInfo;
    private ProxyState<TankaTeamInviteUser> proxyState;

    /**
     * Marks construction finished, after which the setters write to the row directly instead of
     * taking the construction-time branch. The body dereferences proxyState, so it relies on the
     * context having been injected already.
     */
    public com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The null check makes this run once per instance. Later calls are no-ops, so realm, row,
     * column info, the default-value flag and the excluded fields are captured only the first
     * time.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local. newProxyInstance fills it just before construction and
        // clears it right after, so this must run on that thread inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TankaTeamInviteUserColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TankaTeamInviteUser>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid fails if the owning realm can no longer be used from here; otherwise the string
     * is read straight from the row, and a null column yields null.
     */
    @SuppressWarnings("all")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    /**
     * Two modes. After construction, the value goes straight to the row, and null clears the
     * column. During construction, it is written through the table as a default value (the
     * trailing true), but only if the context accepted default values.
     */
    @SuppressWarnings("all")
    public void realmSet$userId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
            return;
        }

        // With default values not accepted, for example when built by newProxyInstance, which
        // passes false, a value set during construction is silently discarded.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * Same read path as realmGet$userId, on the headImgUrl column.
     */
    @SuppressWarnings("all")
    public String realmGet$headImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgUrlColKey);
    }

    /**
     * Same two-mode write as realmSet$userId, targeting the headImgUrl column.
     */
    @SuppressWarnings("all")
    public void realmSet$headImgUrl(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.headImgUrlColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.headImgUrlColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.headImgUrlColKey, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * Same read path as realmGet$userId, on the fullName column.
     */
    @SuppressWarnings("all")
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    /**
     * Same two-mode write as realmSet$userId, targeting the fullName column.
     */
    @SuppressWarnings("all")
    public void realmSet$fullName(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fullNameColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fullNameColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.fullNameColKey, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * Describes the schema this class expects, naming types and flags only. The counts 3 and 0
     * size the builder for three persisted properties and none of the other kind, so they must
     * track the addPersistedProperty calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TankaTeamInviteUser", true, 3, 0);
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "headImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fullName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Unlike the expected-schema description above, this resolves real column keys from the schema
     * of an open realm.
     */
    public static TankaTeamInviteUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TankaTeamInviteUserColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TankaTeamInviteUser";
    }

    /**
     * INTERNAL_CLASS_NAME, getSimpleClassName and the schema type name all spell the same name and
     * must change together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TankaTeamInviteUser";
    }

    /**
     * Overwrites all three columns of an existing managed object with values read through
     * newObject's getters, then returns that same managed instance. cache is not consulted.
     */
    public static TankaTeamInviteUser update(Realm realm, TankaTeamInviteUserColumnInfo columnInfo, TankaTeamInviteUser realmObject, TankaTeamInviteUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TankaTeamInviteUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.headImgUrlColKey, newObject.realmGet$headImgUrl());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());

        // Applies the collected values to realmObject's own row instead of creating a new one;
        // realmObject must be a managed proxy or the cast fails.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Note the argument order: the unmanaged object supplies the values and the managed one
     * receives them.
     */
    public static void updateEmbeddedObject(Realm realm, TankaTeamInviteUser unmanagedObject, TankaTeamInviteUser managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        update(realm, (TankaTeamInviteUserColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInviteUser.class), managedObject, unmanagedObject, cache, flags);
    }

    /**
     * Three outcomes are possible. If object is already a live managed object of a realm at the
     * same path, it is returned unchanged. If it belongs to a realm on another thread, the call
     * throws. Otherwise an earlier copy is returned from cache, or a new one is made. The update
     * flag is passed on to copy, which does not read it.
     */
    public static TankaTeamInviteUser copyOrUpdate(Realm realm, TankaTeamInviteUserColumnInfo columnInfo, TankaTeamInviteUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects, and proxies with no realm, skip the thread and path checks and fall
            // through to the cache lookup and copy.
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);

        if (cachedRealmObject != null) {
            return (TankaTeamInviteUser) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads the three values through newObject's getters, so managed and unmanaged sources both
     * work. It writes them into a new row via the builder, wraps the row in a proxy, and caches
     * that proxy under newObject.
     */
    public static TankaTeamInviteUser copy(Realm realm, TankaTeamInviteUserColumnInfo columnInfo, TankaTeamInviteUser newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TankaTeamInviteUser) cachedRealmObject;
        }

        Table table = realm.getTable(TankaTeamInviteUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.headImgUrlColKey, newObject.realmGet$headImgUrl());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());

        // The cache entry is added only after the row exists. A second call with the same source
        // returns the cached proxy at the top instead of creating a second row.
        com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Produces a plain unmanaged instance holding the row's current values. Depth limits apply:
     * with maxDepth 0, a call at currentDepth 1 returns null. The cache records, for each source,
     * the shallowest depth at which it was reached.
     */
    public static TankaTeamInviteUser createDetachedCopy(TankaTeamInviteUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TankaTeamInviteUser unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TankaTeamInviteUser();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the source was already copied at this depth or shallower, that copy is reused as
            // is. If it is reached now at a shallower depth (cached at 2, now at 1), the same
            // instance is refilled and minDepth is lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (TankaTeamInviteUser) cachedObject.object;
            }
            unmanagedObject = (TankaTeamInviteUser) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) realmObject;
        // realmObject must be a managed proxy whose realm is a Realm, or these casts throw
        // ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$headImgUrl(realmSource.realmGet$headImgUrl());
        unmanagedCopy.realmSet$fullName(realmSource.realmGet$fullName());

        return unmanagedObject;
    }

    /**
     * Order matters. First the thread-local context is set, then the proxy is constructed and
     * picks up realm, row and column info from it, then the context is cleared so no later
     * construction on this thread sees stale values. false for default values means setter calls
     * made during construction are dropped.
     */
    public static com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TankaTeamInviteUser.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy obj = new com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Always creates a new embedded object under parent's parentProperty first, whatever update
     * says. It then fills only the keys present in json: an absent key leaves the column as
     * created, and an explicit JSON null stores null.
     */
    public static TankaTeamInviteUser createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update) throws JSONException {
        TankaTeamInviteUser obj = realm.createEmbeddedObject(TankaTeamInviteUser.class, parent, parentProperty);
        if (json.has("userId")) {
            // has() has already ruled out a missing key, so isNull here is true only for an
            // explicit JSON null.
            if (json.isNull("userId")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$userId((java.lang.String) json.getString("userId"));
            }
        }
        if (json.has("headImgUrl")) {
            if (json.isNull("headImgUrl")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$headImgUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$headImgUrl((java.lang.String) json.getString("headImgUrl"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$fullName(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$fullName((java.lang.String) json.getString("fullName"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged instance from the reader's current JSON object and writes nothing to the
     * realm. Unknown keys are skipped, so extra input fields do not fail the parse, and a repeated
     * key overwrites the earlier value. A boolean or nested value for a known key makes nextString
     * throw.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static TankaTeamInviteUser createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        TankaTeamInviteUser obj = new TankaTeamInviteUser();
        // The reader must be positioned at an object here, and endObject below requires every
        // member to have been consumed.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                // A JSON null still has to be consumed with skipValue; otherwise the next nextName
                // call would find the value still pending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$userId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("headImgUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$headImgUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$headImgUrl((java.lang.String) reader.nextString());
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$fullName(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) obj).realmSet$fullName((java.lang.String) reader.nextString());
                }
            } else {
                // Skips the whole value of an unrecognised key, including nested objects or
                // arrays, keeping the reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Creates a fresh embedded row under the parent row and column and records it in cache keyed
     * by the source. Only non-null fields are written, so null ones stay as the new row has them.
     * Unlike the iterator version, it neither checks cache nor checks whether object is already
     * managed.
     */
    public static long insert(Realm realm, Table table, long parentRowKey, long parentColumnKey, TankaTeamInviteUser object, Map<RealmModel, Long> cache) {
        // nativePtr addresses this type's own table, while table and the parent keys tell
        // createEmbeddedObject where the child row is attached.
        long nativePtr = realm.getTable(TankaTeamInviteUser.class).getNativePtr();
        TankaTeamInviteUserColumnInfo columnInfo = (TankaTeamInviteUserColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInviteUser.class);
        long index = OsObject.createEmbeddedObject(table, parentColumnKey, parentRowKey);
        cache.put(object, index);
        String realmGet$userId = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(nativePtr, columnInfo.userIdColKey, index, realmGet$userId, false);
        }
        String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, index, realmGet$headImgUrl, false);
        }
        String realmGet$fullName = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, index, realmGet$fullName, false);
        }
        return index;
    }

    /**
     * Writes nothing and returns the existing object key when object is a live managed object of a
     * realm at the same path. Otherwise it behaves like insert, except that null fields are
     * written explicitly as nulls.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentRowKey, long parentColumnKey, TankaTeamInviteUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long nativePtr = realm.getTable(TankaTeamInviteUser.class).getNativePtr();
        TankaTeamInviteUserColumnInfo columnInfo = (TankaTeamInviteUserColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInviteUser.class);
        long index = OsObject.createEmbeddedObject(table, parentColumnKey, parentRowKey);
        cache.put(object, index);
        String realmGet$userId = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(nativePtr, columnInfo.userIdColKey, index, realmGet$userId, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.userIdColKey, index, false);
        }
        String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, index, realmGet$headImgUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.headImgUrlColKey, index, false);
        }
        String realmGet$fullName = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, index, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.fullNameColKey, index, false);
        }
        return index;
    }

    /**
     * Objects already in cache are skipped entirely, so a source repeated in the iterator gets one
     * row. A managed object of a realm at the same path is cached with its own key and not copied.
     * Every other object gets its own embedded row under the same parent row and column, with null
     * fields left unwritten.
     */
    public static void insert(Realm realm, Table table, long parentRowKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(TankaTeamInviteUser.class).getNativePtr();
        TankaTeamInviteUserColumnInfo columnInfo = (TankaTeamInviteUserColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInviteUser.class);
        TankaTeamInviteUser object = null;
        while (objects.hasNext()) {
            object = (TankaTeamInviteUser) objects.next();

            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long index = OsObject.createEmbeddedObject(table, parentColumnKey, parentRowKey);
                cache.put(object, index);
                String realmGet$userId = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(nativePtr, columnInfo.userIdColKey, index, realmGet$userId, false);
                }
                String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$headImgUrl();
                if (realmGet$headImgUrl != null) {
                    Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, index, realmGet$headImgUrl, false);
                }
                String realmGet$fullName = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, index, realmGet$fullName, false);
                }
            }
        }
    }

    /**
     * Same loop as the iterator insert, except that null fields are explicitly set to null rather
     * than left as created.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentRowKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(TankaTeamInviteUser.class).getNativePtr();
        TankaTeamInviteUserColumnInfo columnInfo = (TankaTeamInviteUserColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInviteUser.class);
        TankaTeamInviteUser object = null;
        while (objects.hasNext()) {
            object = (TankaTeamInviteUser) objects.next();

            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long index = OsObject.createEmbeddedObject(table, parentColumnKey, parentRowKey);
                cache.put(object, index);
                String realmGet$userId = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(nativePtr, columnInfo.userIdColKey, index, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.userIdColKey, index, false);
                }
                String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$headImgUrl();
                if (realmGet$headImgUrl != null) {
                    Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, index, realmGet$headImgUrl, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.headImgUrlColKey, index, false);
                }
                String realmGet$fullName = ((com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, index, realmGet$fullName, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.fullNameColKey, index, false);
                }
            }
        }
    }

    /**
     * An invalid object returns fixed text instead of reading columns. Example: userId "u1" with
     * the others null gives TankaTeamInviteUser =
     * proxy[{userId:u1},{headImgUrl:null},{fullName:null}]. Each getter is called twice per field.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TankaTeamInviteUser = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImgUrl:");
        stringBuilder.append(realmGet$headImgUrl() != null ? realmGet$headImgUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from realm path, table name and object key only, so two proxies of the same row hash
     * alike and changing a field value leaves the hash unchanged. Nothing checks validity first,
     * so the row must still be readable.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its two halves; a key of 5 contributes 5.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Contents are never compared. Two proxies of this exact class are equal only if realm path,
     * frozen state, realm version, table name and object key all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy aTankaTeamInviteUser = (com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aTankaTeamInviteUser.proxyState.getRealm$realm();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // Proxies from realm instances at different versions compare unequal even when they
        // reference the same row.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aTankaTeamInviteUser.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aTankaTeamInviteUser.proxyState.getRow$realm().getObjectKey())  return false;

        return true;
    }
}
