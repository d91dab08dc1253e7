/*
 * Maps the DBCalendarReference entity onto a Realm database row. The entity is an embedded object
 * whose only column is a nullable string named "payload". A nested column-info class resolves that
 * column's key from the schema. Each proxy holds the key plus a ProxyState (realm, row and
 * construction flags), which realm$injectObjectContext fills from a thread-local context that
 * newProxyInstance sets just before construction and clears right after. Static helpers parse
 * JSON, copy through OsObjectBuilder with an identity cache, insert embedded rows under a parent
 * object's column, and build unmanaged detached copies; equals and hashCode identify a proxy by
 * realm path, table name and object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBCalendarReference;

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

@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy extends DBCalendarReference
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface {

    /**
     * Holds the resolved column key for the payload column, so accessors can address the row cell
     * by key instead of looking it up by name on every call.
     */
    public static final class DBCalendarReferenceColumnInfo extends ColumnInfo {
        /**
         * Column key within the DBCalendarReference table; it is filled once from the schema and
         * copied between ColumnInfo instances by copy(ColumnInfo, ColumnInfo).
         */
        long payloadColKey;

        public DBCalendarReferenceColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument 1 matches the single column registered below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBCalendarReference");
            // Looks up the "payload" column in the schema's DBCalendarReference entry and keeps
            // its key.
            this.payloadColKey = addColumnDetails("payload", "payload", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass handles the mutability flag, and copy then transfers
         * the column key, so the new instance addresses the same column.
         */
        public DBCalendarReferenceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBCalendarReferenceColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing a ColumnInfo of another entity throws
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBCalendarReferenceColumnInfo src = (DBCalendarReferenceColumnInfo) rawSrc;
            final DBCalendarReferenceColumnInfo dst = (DBCalendarReferenceColumnInfo) rawDst;
            dst.payloadColKey = src.payloadColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; accessors depend on it to find the payload column.
     */
    private DBCalendarReferenceColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; it then carries the owning realm, the backing row
     * and the flags that realmSet$payload checks.
     */
    private ProxyState<DBCalendarReference> proxyState;

    public com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info and flags from the thread-local object context; the early
     * return keeps a second call from replacing state that is already set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread and is filled by newProxyInstance right before the proxy is
        // constructed, so this must run on that same thread before the context is cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBCalendarReferenceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBCalendarReference>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$payload() {
        // checkIfValid runs before the row is read, so reads through a closed or wrong-thread
        // realm fail there instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payloadColKey);
    }

    @Override
    public void realmSet$payload(String value) {
        // While the proxy is still under construction, a call here can only come from a field
        // initializer assigning a default value.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value, which differs from the
                // plain row setters used after construction.
                row.getTable().setNull(columnInfo.payloadColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.payloadColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction every write is checked against the realm first; null clears the cell
        // because the column is not required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payloadColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payloadColKey, value);
    }

    /**
     * Declares the schema this proxy expects: class "DBCalendarReference", with 1 persisted and 0
     * computed properties. The true flag matches the embedded-object creation used throughout this
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBCalendarReference", true, 1, 0);
        // A single string property; passing null to the setters is valid because all three
        // trailing flags are false.
        builder.addPersistedProperty(NO_ALIAS, "payload", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DBCalendarReferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBCalendarReferenceColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBCalendarReference";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBCalendarReference";
    }

    /**
     * The embedded object is created under the parent's property first and only then filled. An
     * absent "payload" key leaves the field untouched, while an explicit JSON null clears it.
     */
    @SuppressWarnings("cast")
    public static DBCalendarReference createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent,
        String parentProperty, JSONObject json, boolean update) throws JSONException {
        DBCalendarReference obj = realm.createEmbeddedObject(DBCalendarReference.class, parent, parentProperty);
        if (json.has("payload")) {
            if (json.isNull("payload")) {
                ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) obj).realmSet$payload(null);
            } else {
                ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) obj).realmSet$payload((String) json.getString("payload"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object that is not added to the realm. Unknown keys are skipped, so
     * {"payload":"x","other":1} yields payload "x".
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBCalendarReference createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final DBCalendarReference obj = new DBCalendarReference();
        final com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("payload")) {
                // A JSON null token must still be consumed with skipValue, or the reader would
                // stay on that value and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$payload(null);
                } else {
                    objProxy.realmSet$payload((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Sets the thread-local context with this realm, row and column info and with default values
     * disabled, constructs the proxy so it can pick that context up, then clears the context so
     * later constructions on this thread don't reuse it.
     */
    public static com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBCalendarReference.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy obj = new com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the same object when it is an unfrozen proxy of a realm at the same path. Otherwise
     * it returns any copy already recorded in the cache, and only then creates a new copy.
     */
    public static DBCalendarReference copyOrUpdate(Realm realm, DBCalendarReferenceColumnInfo columnInfo,
        DBCalendarReference object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread is rejected with
                // IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this realm, so
                // it is returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        // The cache maps source objects to their copies, so an object reached twice in one copy
        // run yields a single copy.
        if (cachedRealmObject != null) {
            return (DBCalendarReference) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Stages the payload in an OsObjectBuilder, creates the row, wraps it in a proxy and records
     * the pair in the cache.
     */
    public static DBCalendarReference copy(Realm realm, DBCalendarReferenceColumnInfo columnInfo,
        DBCalendarReference newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBCalendarReference) cachedRealmObject;
        }

        Table table = realm.getTable(DBCalendarReference.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.payloadColKey, ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) newObject).realmGet$payload());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The entry is stored before returning, so callers that revisit newObject through the
        // cache get this proxy back.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Creates a new embedded row under the parent object's colKey column and caches the source
     * object with the new key. Payload is written only when non-null, so a null payload is left as
     * the new row holds it.
     */
    public static long insert(Realm realm, Table parentTable, long colKey, long parentObjKey, DBCalendarReference object, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(DBCalendarReference.class).getNativePtr();
        DBCalendarReferenceColumnInfo columnInfo = (DBCalendarReferenceColumnInfo) realm.getSchema().getColumnInfo(DBCalendarReference.class);
        // The new row's key is returned and also cached, so callers can link or skip this source
        // object later.
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjKey, colKey);
        cache.put(object, objKey);
        String realmGet$payload = ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) object).realmGet$payload();
        if (realmGet$payload != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadColKey, objKey, realmGet$payload, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert. Objects already in the cache are skipped, and unfrozen proxies of a
     * realm at the same path are cached with their existing key instead of getting a new embedded
     * row.
     */
    public static void insert(Realm realm, Table parentTable, long colKey, long parentObjKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(DBCalendarReference.class).getNativePtr();
        DBCalendarReferenceColumnInfo columnInfo = (DBCalendarReferenceColumnInfo) realm.getSchema().getColumnInfo(DBCalendarReference.class);
        while (objects.hasNext()) {
            DBCalendarReference object = (DBCalendarReference) objects.next();
            // The cache key test keeps a source object that appears twice in the iterator from
            // producing two embedded rows.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createEmbeddedObject(parentTable, parentObjKey, colKey);
            cache.put(object, objKey);
            String realmGet$payload = ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) object).realmGet$payload();
            if (realmGet$payload != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadColKey, objKey, realmGet$payload, false);
            }
        }
    }

    /**
     * Returns the existing key for an unfrozen proxy of a realm at the same path; otherwise it
     * creates a new embedded row under the parent.
     */
    public static long insertOrUpdate(Realm realm, Table parentTable, long colKey, long parentObjKey, DBCalendarReference object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long tableNativePtr = realm.getTable(DBCalendarReference.class).getNativePtr();
        DBCalendarReferenceColumnInfo columnInfo = (DBCalendarReferenceColumnInfo) realm.getSchema().getColumnInfo(DBCalendarReference.class);
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjKey, colKey);
        cache.put(object, objKey);
        String realmGet$payload = ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) object).realmGet$payload();
        // Unlike insert, a null payload is written explicitly with nativeSetNull, so the cell ends
        // up null either way.
        if (realmGet$payload != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadColKey, objKey, realmGet$payload, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-realm skips as the batch insert.
     * Null payloads are written explicitly as null.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long colKey, long parentObjKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(DBCalendarReference.class).getNativePtr();
        DBCalendarReferenceColumnInfo columnInfo = (DBCalendarReferenceColumnInfo) realm.getSchema().getColumnInfo(DBCalendarReference.class);
        while (objects.hasNext()) {
            DBCalendarReference object = (DBCalendarReference) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createEmbeddedObject(parentTable, parentObjKey, colKey);
            cache.put(object, objKey);
            String realmGet$payload = ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) object).realmGet$payload();
            if (realmGet$payload != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadColKey, objKey, realmGet$payload, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadColKey, objKey, false);
            }
        }
    }

    /**
     * Produces an unmanaged copy that has no realm attachment. Beyond maxDepth it returns null;
     * for example, with maxDepth 0 a call at depth 0 copies and one at depth 1 returns null.
     */
    public static DBCalendarReference createDetachedCopy(DBCalendarReference realmObject, int currentDepth,
        int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBCalendarReference unmanagedObject = null;
        // The first time an object is seen, it gets a fresh unmanaged instance recorded together
        // with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new DBCalendarReference();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBCalendarReference)cachedObject.object;
            } else {
                // When an object comes up again at a shallower depth, its cached instance is
                // reused and refilled, and minDepth is lowered; a hit at depth 2 after one at
                // depth 1 returns the cached instance directly.
                unmanagedObject = (DBCalendarReference)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Only the payload string is copied, so the detached object has no references back to the
        // managed row.
        unmanagedCopy.realmSet$payload(realmSource.realmGet$payload());
        return unmanagedObject;
    }

    /**
     * Overwrites the payload of the existing embedded object realmObject with newObject's payload
     * through an OsObjectBuilder, and returns realmObject.
     */
    public static DBCalendarReference update(Realm realm, DBCalendarReferenceColumnInfo columnInfo,
        DBCalendarReference realmObject, DBCalendarReference newObject, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        Table table = realm.getTable(DBCalendarReference.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.payloadColKey, ((com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxyInterface) newObject).realmGet$payload());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Looks up the column info from the realm schema and delegates to update.
     */
    public static void updateEmbeddedObject(Realm realm, DBCalendarReference unmanagedObject, DBCalendarReference newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBCalendarReferenceColumnInfo columnInfo = (DBCalendarReferenceColumnInfo) realm.getSchema().getColumnInfo(DBCalendarReference.class);
        update(realm, columnInfo, newObject, unmanagedObject, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed realm makes the object invalid, and then the fixed text "Invalid
        // object" is returned instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBCalendarReference = proxy[");
        stringBuilder.append("{payload:");
        // For payload "abc" the full result is "DBCalendarReference = proxy[{payload:abc}]"; a
        // null payload is printed as the word null.
        stringBuilder.append(realmGet$payload() != null ? realmGet$payload() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, table name and object key with the usual 17/31 scheme, so proxies of
     * the same row in the same file hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; key 4294967297 gives 4294967297 ^ 1 = 4294967296,
        // which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so this proxy never equals an unmanaged
        // DBCalendarReference.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy aDBCalendarReference = (com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy)o;

        BaseRealm otherRealm = aDBCalendarReference.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live proxy of the same row are unequal, as are proxies read at different
        // realm versions.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aDBCalendarReference.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // After the path, frozen state, version and table name all match, object key equality
        // decides.
        return proxyState.getRow$realm().getObjectKey() == aDBCalendarReference.proxyState.getRow$realm().getObjectKey();
    }
}
