/*
 * Backs the DBMsgTipPartner model with a Realm row that holds two nullable string columns, userId
 * and fullName, and moves that data between plain objects, managed rows, JSON and native tables.
 * newProxyInstance fills a thread-local object context. The constructor and
 * realm$injectObjectContext then read that context into proxyState and columnInfo, and every
 * accessor reads or writes the row through those column keys. copy, insert and insertOrUpdate turn
 * unmanaged objects into managed ones, always as objects embedded under a parent column, while
 * createDetachedCopy goes the other way. The identity caches passed into these methods stop one
 * source object from being written or copied twice in a single operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBMsgTipPartner;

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

public class com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy extends DBMsgTipPartner
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, from the property list in createExpectedObjectSchemaInfo;
     * getExpectedObjectSchemaInfo always hands out this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys resolved for the open Realm's schema; set together with proxyState and used by
     * every getter and setter.
     */
    private DBMsgTipPartnerColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags; it stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<DBMsgTipPartner> proxyState;

    public com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy() {
        // Needs proxyState already filled by realm$injectObjectContext, or this line throws
        // NullPointerException; once construction is finished, the setters stop treating writes as
        // default values.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when already injected, so repeated calls keep the first Realm and row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before it builds this
        // proxy and clears right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (DBMsgTipPartnerColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<DBMsgTipPartner>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        // Validates the owning Realm before it reads the native row; the result may be null
        // because the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    @Override
    public void realmSet$userId(String value) {
        // While the constructor is still running, writes come from field defaults in the model
        // class rather than from callers.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false for this flag, so proxies that wrap existing rows drop
            // those defaults instead of overwriting stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the default flag set to true, marking the value as
                // a default rather than an ordinary update.
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Outside construction the Realm is validated first and the row is then written directly;
        // null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
        }
    }

    @Override
    public void realmSet$fullName(String value) {
        // Follows the same construction-time rule as realmSet$userId: defaults are kept only when
        // the object context allows them.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.fullNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fullNameColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the DBMsgTipPartner class, sized for the two properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBMsgTipPartner", true, 2, 0);
        // Both columns are strings with no primary key, no index and no required flag, so null is
        // a legal value, which the setNull branches of the setters rely on.
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fullName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the column keys for the given schema by looking up the two properties by name.
     */
    public static DBMsgTipPartnerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBMsgTipPartnerColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBMsgTipPartner";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBMsgTipPartner";
    }

    @SuppressWarnings("cast")
    public static com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for accepting defaults, with an empty exclude list, means field
        // initializers that run in the constructor never reach the existing row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBMsgTipPartner.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy obj = new com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy();
        // Clears the thread-local context so that the next proxy built on this thread cannot pick
        // up this row.
        objectContext.clear();
        return obj;
    }

    public static DBMsgTipPartner createDetachedCopy(DBMsgTipPartner realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth past the limit or a null source yields null; for example, maxDepth 0 with
        // currentDepth 1 returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its detached copy, so repeated references share
        // one unmanaged object.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBMsgTipPartner unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBMsgTipPartner();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy already made at the same depth or a shallower one is complete enough to
                // reuse as it is.
                return (DBMsgTipPartner)cachedObject.object;
            }
            // The object was seen before only at a deeper level, for example first at depth 3 and
            // now at depth 1: the same object is refilled and minDepth drops to 1, so later visits
            // at depth 1 or deeper reuse it.
            unmanagedObject = (DBMsgTipPartner)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of userId
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());

        // Deep copy of fullName
        unmanagedObject.realmSet$fullName(realmObject.realmGet$fullName());

        // Both string fields are copied by value and there are no links to follow, so depth
        // matters only for the cache check.
        return unmanagedObject;
    }

    public static DBMsgTipPartner copyOrUpdate(Realm realm, DBMsgTipPartnerColumnInfo columnInfo, DBMsgTipPartner object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and are always copied into a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A live object from another thread's Realm is rejected instead of copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path is returned unchanged,
                // with no write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Reuses a managed copy made earlier in the same operation for this exact source object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBMsgTipPartner) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DBMsgTipPartner copy(Realm realm, DBMsgTipPartnerColumnInfo columnInfo, DBMsgTipPartner newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Guards against duplicates when copy is called directly rather than through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBMsgTipPartner) cachedRealmObject;
        }

        Table table = realm.getTable(DBMsgTipPartner.class);
        // Collects the column values first, then creates the native object in one step with
        // createNewObject, applying the import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());

        // Wraps the new row through newProxyInstance so its setters behave as they do on any
        // fetched object.
        com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recording the source-to-copy mapping lets later references to the same source reuse this
        // managed object.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes values straight through native table calls without building proxies, and returns the
     * key of the new embedded object.
     */
    public static long insert(Realm realm, Table parentTable, long parentObjectKey, long columnKey, DBMsgTipPartner object, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(DBMsgTipPartner.class).getNativePtr();
        DBMsgTipPartnerColumnInfo columnInfo = (DBMsgTipPartnerColumnInfo) realm.getSchema().getColumnInfo(DBMsgTipPartner.class);
        // The new object belongs to the parent row and column; it is cached before its fields are
        // set, so a repeat of the same source maps to this key.
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
        cache.put(object, objKey);

        String realmGet$userId = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$userId();
        // Null values are skipped here, leaving the column as it was when the embedded object was
        // created; insertOrUpdate writes null explicitly instead.
        if (realmGet$userId != null) {
            Table.nativeSetString(nativePtr, columnInfo.userIdColKey, objKey, realmGet$userId, false);
        }

        String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
        }
        return objKey;
    }

    public static long insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long columnKey, DBMsgTipPartner object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not inserted again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            ProxyState<?> proxyCache = objectProxy.realmGet$proxyState();
            if (proxyCache.getRealm$realm() != null && proxyCache.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyCache.getRow$realm().getObjectKey();
            }
        }
        long nativePtr = realm.getTable(DBMsgTipPartner.class).getNativePtr();
        DBMsgTipPartnerColumnInfo columnInfo = (DBMsgTipPartnerColumnInfo) realm.getSchema().getColumnInfo(DBMsgTipPartner.class);
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
        cache.put(object, objKey);

        String realmGet$userId = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(nativePtr, columnInfo.userIdColKey, objKey, realmGet$userId, false);
        } else {
            // Unlike insert, null is written explicitly, so every column is set from the source.
            Table.nativeSetNull(nativePtr, columnInfo.userIdColKey, objKey, false);
        }

        String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.fullNameColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert: each source not yet in the cache gets its own embedded object under
     * the same parent column, and the native table and column info are fetched once for the whole
     * loop.
     */
    public static void insert(Realm realm, Table parentTable, long parentObjectKey, long columnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(DBMsgTipPartner.class).getNativePtr();
        DBMsgTipPartnerColumnInfo columnInfo = (DBMsgTipPartnerColumnInfo) realm.getSchema().getColumnInfo(DBMsgTipPartner.class);
        DBMsgTipPartner object = null;
        while (objects.hasNext()) {
            object = (DBMsgTipPartner) objects.next();
            // Objects already handled in this operation are skipped, so a duplicate in the
            // iterator yields no second embedded object.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    ProxyState<?> proxyCache = objectProxy.realmGet$proxyState();
                    // Managed objects from a Realm at the same path are only mapped to their
                    // existing key, not copied.
                    if (proxyCache.getRealm$realm() != null && proxyCache.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxyCache.getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
                cache.put(object, objKey);

                String realmGet$userId = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(nativePtr, columnInfo.userIdColKey, objKey, realmGet$userId, false);
                }

                String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate; it differs from the batch insert only in writing null for null
     * fields.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long columnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(DBMsgTipPartner.class).getNativePtr();
        DBMsgTipPartnerColumnInfo columnInfo = (DBMsgTipPartnerColumnInfo) realm.getSchema().getColumnInfo(DBMsgTipPartner.class);
        DBMsgTipPartner object = null;
        while (objects.hasNext()) {
            object = (DBMsgTipPartner) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    ProxyState<?> proxyCache = objectProxy.realmGet$proxyState();
                    if (proxyCache.getRealm$realm() != null && proxyCache.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxyCache.getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
                cache.put(object, objKey);

                String realmGet$userId = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(nativePtr, columnInfo.userIdColKey, objKey, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.userIdColKey, objKey, false);
                }

                String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.fullNameColKey, objKey, false);
                }
            }
        }
    }

    public static DBMsgTipPartner createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        // Creates the embedded object under the parent's parentProperty first, so the fields below
        // are written to a managed row.
        DBMsgTipPartner obj = realm.createEmbeddedObject(DBMsgTipPartner.class, parent, parentProperty);
        // A key missing from the JSON leaves its field untouched; an explicit JSON null clears it.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$fullName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$fullName((String) json.getString("fullName"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBMsgTipPartner createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds an unmanaged object; nothing is written to the Realm here.
        final DBMsgTipPartner obj = new DBMsgTipPartner();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays aligned for the next
                    // name.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$userId(null);
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$fullName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxyInterface) obj).realmSet$fullName(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static DBMsgTipPartner update(Realm realm, DBMsgTipPartnerColumnInfo columnInfo, DBMsgTipPartner realmObject, DBMsgTipPartner newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBMsgTipPartner.class);
        // Gathers the new values from newObject and overwrites the existing embedded row of
        // realmObject in place; the same realmObject instance is returned.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());

        // realmObject must be a managed proxy, as this cast requires.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static void updateEmbeddedObject(Realm realm, DBMsgTipPartner unmanagedSource, DBMsgTipPartner managedTarget, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Looks up the column keys in the Realm's schema and passes them to update, with the
        // unmanaged source supplying the values and the managed target receiving them.
        final DBMsgTipPartnerColumnInfo columnInfo = (DBMsgTipPartnerColumnInfo) realm.getSchema().getColumnInfo(DBMsgTipPartner.class);
        DBMsgTipPartner source = (DBMsgTipPartner) unmanagedSource;
        DBMsgTipPartner target = managedTarget;

        update(realm, columnInfo, target, source, cache, flags);
    }

    @Override
    public int hashCode() {
        // Hashes only the Realm path, the table name and the object key, all of which equals also
        // compares, so equal proxies always share a hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Uses the usual 17 and 31 combination; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967297 gives 4294967297 ^
        // 1, which becomes 0 when cast to int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; an unmanaged DBMsgTipPartner
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy aDBMsgTipPartner = (com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy)o;

        BaseRealm otherRealm = aDBMsgTipPartner.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        String path1 = otherRealmPath != null ? otherRealmPath : null;
        String path2 = realmPath != null ? realmPath : null;
        // Paths are compared by reference first and then by content, so two null paths count as
        // equal.
        if (path1 != path2) {
            if (path1 == null || !path1.equals(path2)) {
                return false;
            }
        }
        // A frozen view and a live view of the same row are different objects, and so are two
        // snapshots at different versions.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) {
            return false;
        }
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String name = proxyState.getRow$realm().getTable().getName();
        String otherName = aDBMsgTipPartner.proxyState.getRow$realm().getTable().getName();
        // Matching table name and object key finally identify the same row.
        if (name != null? !name.equals(otherName) : otherName != null) {
            return false;
        }
        if (proxyState.getRow$realm().getObjectKey() != aDBMsgTipPartner.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed marker without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DBMsgTipPartner = proxy[{userId:u1},{fullName:null}], with null fields
        // shown as the word null.
        StringBuilder stringBuilder = new StringBuilder("DBMsgTipPartner = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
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
     * Maps the two property names to column keys of the current schema; instances can be copied,
     * so keys can be carried into another holder.
     */
    public static final class DBMsgTipPartnerColumnInfo extends ColumnInfo {
        long userIdColKey;
        long fullNameColKey;

        public DBMsgTipPartnerColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBMsgTipPartner");
            // Keys are looked up by property name in the DBMsgTipPartner schema entry, so these
            // names must match those in createExpectedObjectSchemaInfo.
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
        }

        public DBMsgTipPartnerColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Copies the column keys from src after the base class has copied its own state; src
            // must be a DBMsgTipPartnerColumnInfo.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBMsgTipPartnerColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be of this class; any other ColumnInfo fails the cast with
            // ClassCastException.
            final DBMsgTipPartnerColumnInfo src = (DBMsgTipPartnerColumnInfo) rawSrc;
            final DBMsgTipPartnerColumnInfo dst = (DBMsgTipPartnerColumnInfo) rawDst;
            dst.userIdColKey = src.userIdColKey;
            dst.fullNameColKey = src.fullNameColKey;
        }
    }
}
