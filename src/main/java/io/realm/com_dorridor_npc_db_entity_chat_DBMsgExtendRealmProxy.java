/*
 * Backs the DBMsgExtend model with a database row: the proxy subclass reads and writes three
 * columns (organizationId, localId as primary key, isShownAnim) through a ProxyState that holds
 * the owning realm and row. The nested column-info class resolves column keys from the schema
 * once, and every accessor and static helper addresses columns by those keys. Static helpers copy
 * plain objects into a realm (copyOrUpdate hands off to copy or update), insert or upsert rows
 * directly on the native table by primary-key lookup, build objects from JSON objects or streams,
 * and make detached plain copies. A proxy is constructed only after the thread-local object
 * context has been filled with realm, row and column info, and that context is cleared right after
 * construction. Proxy equality and hashing follow realm path, table name and object key, not field
 * values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBMsgExtend;

import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy extends DBMsgExtend
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface {

    /**
     * Holds the column keys for the three persisted fields, looked up by name in the "DBMsgExtend"
     * object schema; accessors and the static helpers never use column names directly, only these
     * keys.
     */
    public static final class DBMsgExtendColumnInfo extends ColumnInfo {
        long organizationIdColKey;
        long localIdColKey;
        long isShownAnimColKey;

        public DBMsgExtendColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three addColumnDetails calls below; a new persisted
            // field needs both a higher count and its own registration here and in copy.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBMsgExtend");
            // The first name is the Java field, the second the stored column name (identical for
            // all three); the returned key is what Row and Table calls take later.
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.localIdColKey = this.addColumnDetails("localId", "localId", objectSchemaInfo);
            this.isShownAnimColKey = this.addColumnDetails("isShownAnim", "isShownAnim", objectSchemaInfo);
        }

        /**
         * The base constructor handles the mutability flag; copy(src, this) then carries over the
         * three keys so the new instance addresses the same columns.
         */
        public DBMsgExtendColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBMsgExtendColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBMsgExtendColumnInfo src = (DBMsgExtendColumnInfo) rawSrc;
            final DBMsgExtendColumnInfo dst = (DBMsgExtendColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.isShownAnimColKey = src.isShownAnimColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load; getExpectedObjectSchemaInfo hands out this same instance every
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until realm$injectObjectContext runs, and the accessors dereference
     * them without checks.
     */
    private DBMsgExtendColumnInfo columnInfo;
    private ProxyState<DBMsgExtend> proxyState;

    public com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy() {
        // proxyState must already have been set by realm$injectObjectContext before this body
        // runs, otherwise this line throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection run once: a second call keeps the first realm, row and
        // column info.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that the caller fills with objectContext.set(...) just
        // before constructing the proxy; the values are stored in the new ProxyState, so the
        // caller can clear the context right afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBMsgExtendColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBMsgExtend>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction reach the row; every
        // caller in this class passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        // The value is read from the row on each call rather than kept in the Java object, so it
        // always reflects the stored column after the realm check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // During construction, setter calls come from field initialisers; they are dropped unless
        // default values were accepted, and when accepted they write with the default flag (the
        // trailing true) straight to the table.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is written with setNull because the schema declares organizationId as not
            // required.
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction the realm is validated first, then the new value goes directly into
        // the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // Once constructed, localId cannot change: any call, even with the current value, throws
        // after the realm check.
        throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isShownAnim() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is declared required in the schema, so a primitive boolean read needs no null
        // handling.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isShownAnimColKey);
    }

    @Override
    public void realmSet$isShownAnim(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // No null branch is needed since the field is a primitive boolean.
            row.getTable().setBoolean(columnInfo.isShownAnimColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isShownAnimColKey, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme; the 64-bit key is
     * folded by XOR of its high and low halves, so key 5 contributes 5. Field values are left out,
     * so writing isShownAnim does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain DBMsgExtend never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy aDBMsgExtend = (com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy)o;

        BaseRealm otherRealm = aDBMsgExtend.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Null-safe comparison: two null paths count as a match, one null path does not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        boolean frozen1 = thisRealm.isFrozen();
        boolean frozen2 = otherRealm.isFrozen();
        // A frozen object and a live object for the same row are unequal, and two frozen ones are
        // unequal if their versions differ (checked next).
        if (frozen1 != frozen2) return false;
        // Objects read at different realm versions are treated as different, even for the same
        // row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aDBMsgExtend.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Same path, state, version, table and object key mean both proxies point at the same
        // stored row.
        if (proxyState.getRow$realm().getObjectKey() != aDBMsgExtend.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // Reading a deleted row or one from an unusable realm would throw in the getters, so the
        // validity check comes first.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBMsgExtend = proxy[");
        stringBuilder.append("{organizationId:");
        // Each getter runs twice here, and each run reads the row again.
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShownAnim:");
        stringBuilder.append(realmGet$isShownAnim());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static DBMsgExtendColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new DBMsgExtendColumnInfo(osSchemaInfo);
    }

    /**
     * Must match the table name used in DBMsgExtendColumnInfo, createExpectedObjectSchemaInfo and
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "DBMsgExtend";
    }

    /**
     * Copies a managed object into a plain DBMsgExtend, returning null for null input or once
     * currentDepth exceeds maxDepth. The cache maps each source to its copy and the shallowest
     * depth it was made at: a visit at the same or deeper level returns the cached copy, a
     * shallower visit refills it. Example: first copied at depth 2, then reached at depth 1,
     * minDepth becomes 1 and the three fields are copied again into the same instance.
     */
    public static DBMsgExtend createDetachedCopy(DBMsgExtend realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBMsgExtend unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBMsgExtend();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBMsgExtend)cachedObject.object;
            }
            unmanagedObject = (DBMsgExtend) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of organizationId
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        // Deep copy of localId
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        // Deep copy of isShownAnim
        unmanagedCopy.realmSet$isShownAnim(realmSource.realmGet$isShownAnim());
        return unmanagedObject;
    }

    /**
     * Fills the thread-local context with realm, row and this class's column info, rejecting
     * default values and excluding no fields, constructs the proxy so it picks these up, then
     * clears the context for the next construction on this thread.
     */
    public static com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBMsgExtend.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy obj = new com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the input unchanged when it is a live proxy from a realm with the same path, and
     * throws when it is a live proxy from a realm on another thread. Otherwise, with update set,
     * it looks up localId: a matching row is wrapped in a proxy and overwritten by update; with no
     * match, or update unset, copy creates a new row.
     */
    public static DBMsgExtend copyOrUpdate(Realm realm, DBMsgExtendColumnInfo columnInfo, DBMsgExtend object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so an object from the same file
                // opened on another thread is still rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source already copied in this call tree maps to its earlier result, so it is not
        // written twice.
        if (cachedRealmObject != null) {
            return (DBMsgExtend) cachedRealmObject;
        }

        DBMsgExtend realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBMsgExtend.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$localId();
            // The primary key column is nullable, so a null localId is looked up with
            // findFirstNull rather than as a string.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The finally block clears the context even if construction throws, so a later
                    // construction on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update runs only when a row matched, so realmObject is non-null on that branch.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all three field values of newObject in one OsObjectBuilder pass with
     * the caller's flags, wraps it in a proxy and caches it under the source object.
     */
    public static DBMsgExtend copy(Realm realm, DBMsgExtendColumnInfo columnInfo, DBMsgExtend newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBMsgExtend) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Table table = realm.getTable(DBMsgExtend.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.localIdColKey, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) newObject).realmGet$localId());
        builder.addBoolean(columnInfo.isShownAnimColKey, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) newObject).realmGet$isShownAnim());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through the native table pointer and returns its object key. A
     * live object from a realm with the same path returns its existing key with no write. Unlike
     * insertOrUpdate, an existing row with the same localId makes
     * throwDuplicatePrimaryKeyException run. A null organizationId is not written at all.
     */
    public static long insert(Realm realm, DBMsgExtend object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBMsgExtend.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgExtendColumnInfo columnInfo = (DBMsgExtendColumnInfo) realm.getSchema().getColumnInfo(DBMsgExtend.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$localId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The returned value is the new row's object key, which the setters below and the
            // caller's cache use.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key lets other writes in the same call find this object without looking it
        // up again.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShownAnimColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$isShownAnim(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each element; an object already in the cache is skipped,
     * so one appearing twice in the iterator is written once. Live objects from the same realm
     * path are cached with their existing key and not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgExtend.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgExtendColumnInfo columnInfo = (DBMsgExtendColumnInfo) realm.getSchema().getColumnInfo(DBMsgExtend.class);
        long pkColumnKey = columnInfo.localIdColKey;
        // rowIndex and primaryKeyValue are reused across iterations and reassigned before each
        // use.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = null;
        while (objects.hasNext()) {
            DBMsgExtend object = (DBMsgExtend) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$localId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isShownAnimColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$isShownAnim(), false);
        }
    }

    /**
     * Same lookup as insert, but a row with a matching localId is reused instead of rejected, and
     * organizationId and isShownAnim are overwritten. localId is not rewritten since it was the
     * lookup key.
     */
    public static long insertOrUpdate(Realm realm, DBMsgExtend object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBMsgExtend.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgExtendColumnInfo columnInfo = (DBMsgExtendColumnInfo) realm.getSchema().getColumnInfo(DBMsgExtend.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$localId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // An explicit null is written here so that updating an existing row clears an old
            // organizationId; insert skips this because a new row has no old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShownAnimColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$isShownAnim(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-realm skipping as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgExtend.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgExtendColumnInfo columnInfo = (DBMsgExtendColumnInfo) realm.getSchema().getColumnInfo(DBMsgExtend.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = null;
        while (objects.hasNext()) {
            DBMsgExtend object = (DBMsgExtend) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$localId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isShownAnimColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) object).realmGet$isShownAnim(), false);
        }
    }

    /**
     * With update set, a row with the JSON's localId is reused; if none matches, or update is
     * unset, the JSON must contain localId and a new row is created with it. Only fields present
     * in the JSON are then set. Example: {"localId":"a","isShownAnim":true} against an existing
     * row "a" changes isShownAnim and leaves organizationId as stored.
     */
    public static DBMsgExtend createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBMsgExtend.class);
            DBMsgExtendColumnInfo columnInfo = (DBMsgExtendColumnInfo) realm.getSchema().getColumnInfo(DBMsgExtend.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so with update set and no
            // localId in the JSON, a row with a null localId is found and updated if one exists.
            if (json.isNull("localId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBMsgExtend.class), false, excludeFields);
                    obj = new io.realm.com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached on a failed update lookup as well, so a JSON without localId that matched no
            // null-key row is rejected here.
            if (!json.has("localId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
            if (json.isNull("localId")) {
                obj = (io.realm.com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy) realm.createObjectInternal(DBMsgExtend.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxy) realm.createObjectInternal(DBMsgExtend.class, json.getString("localId"), true, excludeFields);
            }
        }

        final com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) obj;
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                objProxy.realmSet$organizationId(null);
            } else {
                objProxy.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("isShownAnim")) {
            if (json.isNull("isShownAnim")) {
                // A JSON null for the required boolean is rejected rather than turned into false.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isShownAnim' to null.");
            } else {
                objProxy.realmSet$isShownAnim((boolean) json.getBoolean("isShownAnim"));
            }
        }
        return obj;
    }

    /**
     * Reads the stream into a plain DBMsgExtend, skipping unknown names, then stores it with
     * copyToRealmOrUpdate. An existing row with the same localId therefore gets all three columns
     * overwritten, and fields missing from the stream take the plain object's values.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static DBMsgExtend createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DBMsgExtend obj = new DBMsgExtend();
        final com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) obj;
        boolean hasLocalId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    objProxy.realmSet$organizationId(null);
                } else {
                    objProxy.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("localId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$localId(null);
                } else {
                    objProxy.realmSet$localId((String) reader.nextString());
                }
                // An explicit null still counts as present, since a null primary key is allowed.
                hasLocalId = true;
            } else if (name.equals("isShownAnim")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isShownAnim' to null.");
                } else {
                    objProxy.realmSet$isShownAnim((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object is consumed before the missing key
        // is reported.
        if (!hasLocalId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Writes all three values of newObject onto the existing row through OsObjectBuilder with the
     * caller's flags; localId is included but equals the stored key, since the row was found by
     * it. Returns the proxy passed in, now reflecting the new values.
     */
    public static DBMsgExtend update(Realm realm, DBMsgExtendColumnInfo columnInfo, DBMsgExtend realmObject, DBMsgExtend newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBMsgExtend.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.localIdColKey, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) newObject).realmGet$localId());
        builder.addBoolean(columnInfo.isShownAnimColKey, ((com_dorridor_npc_db_entity_chat_DBMsgExtendRealmProxyInterface) newObject).realmGet$isShownAnim());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes table "DBMsgExtend" with three persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBMsgExtend", false, 3, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // localId is the primary key; it is not marked required, which is why null keys are looked
        // up and accepted elsewhere in this class.
        builder.addPersistedProperty("", "localId", RealmFieldType.STRING, true, false, false);
        // isShownAnim is the only required property, matching the null rejections in both JSON
        // readers.
        builder.addPersistedProperty("", "isShownAnim", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Exposes the internal table name, the same string getSimpleClassName returns and the schemas
     * use.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBMsgExtend";
    }
}
