/*
 * Stores the color property of an embedded DBSparkTheme object in a Realm table and connects it to
 * Java. The proxy subclass reads and writes its row through proxyState, which
 * realm$injectObjectContext fills from the thread-local object context. It finds the single column
 * by the key held in DBSparkThemeColumnInfo. Static helpers build the expected schema, create
 * objects from JSON, copy objects into a Realm as embedded rows under a parent, insert them in
 * bulk using identity caches, and make detached copies. equals and hashCode identify an instance
 * by Realm path, table name and object key, not by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBSparkTheme;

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
public class com_dorridor_npc_db_entity_DBSparkThemeRealmProxy extends com.dorridor.npc.db.entity.DBSparkTheme
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface {

    /**
     * Holds the resolved column key for each persisted field of DBSparkTheme, so accessors address
     * columns by key instead of looking them up by name.
     */
    public static final class DBSparkThemeColumnInfo extends ColumnInfo {
        long colorColKey;

        public DBSparkThemeColumnInfo(OsSchemaInfo schemaInfo) {
            // One column is tracked, matching the single color property.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSparkTheme");
            // Looks up the column named color in the DBSparkTheme schema and keeps its key for
            // every later read and write.
            this.colorColKey = addColumnDetails("color", "color", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column info, passing the mutability flag to the base class.
         */
        public DBSparkThemeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The base constructor knows nothing of the subclass field, so the key is copied over
            // explicitly.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBSparkThemeColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBSparkThemeColumnInfo src = (DBSparkThemeColumnInfo) rawSrc;
            final DBSparkThemeColumnInfo dst = (DBSparkThemeColumnInfo) rawDst;
            // Only colorColKey needs copying, since it is the only column field here.
            dst.colorColKey = src.colorColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set together with proxyState in realm$injectObjectContext; the accessors dereference both
     * without null checks.
     */
    private DBSparkThemeColumnInfo columnInfo;
    private ProxyState<com.dorridor.npc.db.entity.DBSparkTheme> proxyState;

    public com_dorridor_npc_db_entity_DBSparkThemeRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext before this body runs, since
        // it is used here without a check. Once construction is marked finished, later
        // realmSet$color calls write straight to the row instead of taking the default-value path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early, so a second injection keeps the existing state rather than reading
        // whatever the thread-local context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context carries the Realm, row, column info and flags for the object being created
        // on this thread, so this only works while that context is populated.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBSparkThemeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.DBSparkTheme>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$color() {
        // Throws if the Realm is closed or otherwise invalid before the row is touched. A stored
        // null comes back as null, since the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorColKey);
    }

    @Override
    public void realmSet$color(String value) {
        // While the proxy is still under construction, setter calls count as default values. They
        // are dropped unless the context accepts defaults; otherwise they are written through the
        // table with the default flag set to true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.colorColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, writes go through the row and need a valid Realm, and a null value
        // is stored as an explicit null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.colorColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares DBSparkTheme as an embedded class with one persisted property, which fits the
        // createEmbeddedObject calls used to insert it.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBSparkTheme", true, 1, 0);
        // color is a string column that is not a primary key, not indexed and not required, so
        // null is a legal value.
        builder.addPersistedProperty(NO_ALIAS, "color", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DBSparkThemeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBSparkThemeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBSparkTheme";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBSparkTheme";
    }

    public static com.dorridor.npc.db.entity.DBSparkTheme createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        com.dorridor.npc.db.entity.DBSparkTheme obj = realm.createEmbeddedObject(com.dorridor.npc.db.entity.DBSparkTheme.class, parentObject, parentProperty);

        // A missing color key leaves the new object's field as it is, while an explicit JSON null
        // stores null.
        if (json.has("color")) {
            if (json.isNull("color")) {
                ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) obj).realmSet$color(null);
            } else {
                ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) obj).realmSet$color((String) json.getString("color"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.DBSparkTheme createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds an unmanaged instance with the plain constructor; it belongs to no Realm yet, so
        // the caller must copy it in.
        com.dorridor.npc.db.entity.DBSparkTheme obj = new com.dorridor.npc.db.entity.DBSparkTheme();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("color")) {
                // The token is peeked first so that a null is consumed with skipValue, because
                // nextString on a null token throws.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) obj).realmSet$color((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) obj).realmSet$color(null);
                }
            } else {
                // Unknown property names are skipped, and a nested object or array counts as one
                // value.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static com_dorridor_npc_db_entity_DBSparkThemeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSparkTheme.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBSparkThemeRealmProxy proxyObject = new com_dorridor_npc_db_entity_DBSparkThemeRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns the same object when it is already a live managed object of this Realm and throws
     * when it belongs to a Realm on another thread. It returns an earlier copy from cache when
     * there is one and otherwise makes a new copy. Frozen objects always take the copy path, even
     * when they come from this Realm.
     */
    public static com.dorridor.npc.db.entity.DBSparkTheme copyOrUpdate(Realm realm, DBSparkThemeColumnInfo columnInfo, com.dorridor.npc.db.entity.DBSparkTheme object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are confined to their thread, so an object from another thread
                // is rejected before anything is written.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives here, so no copy is made.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies already made in this operation, so an object
        // reached twice ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBSparkTheme) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads color from newObject, writes it through an OsObjectBuilder into a new row and wraps
     * that row in a proxy. The copy is cached before it is returned, so later references to
     * newObject in the same operation reuse it.
     */
    public static com.dorridor.npc.db.entity.DBSparkTheme copy(Realm realm, DBSparkThemeColumnInfo columnInfo, com.dorridor.npc.db.entity.DBSparkTheme newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBSparkTheme) cachedRealmObject;
        }

        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSparkTheme.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.colorColKey, newObject.realmGet$color());

        com_dorridor_npc_db_entity_DBSparkThemeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Creates an empty embedded object in the columnKey slot of the parent row, writes color into
     * it and returns the new object key. Unlike insertOrUpdate, a null color is simply not
     * written.
     */
    public static long insert(Realm realm, Table parentTable, long parentObjectKey, long columnKey, com.dorridor.npc.db.entity.DBSparkTheme object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSparkTheme.class);
        long tableNativePtr = table.getNativePtr();
        DBSparkThemeColumnInfo columnInfo = (DBSparkThemeColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSparkTheme.class);
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
        // Records the new key so the caller can map this source object to its row.
        cache.put(object, objKey);
        String realmGet$color = ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, objKey, realmGet$color, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert for one parent slot. Each object not yet in cache gets its own embedded
     * row, while an unfrozen object already managed by this Realm is recorded with its existing
     * key and not copied.
     */
    public static void insert(Realm realm, Table parentTable, long parentObjectKey, long columnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSparkTheme.class);
        long tableNativePtr = table.getNativePtr();
        DBSparkThemeColumnInfo columnInfo = (DBSparkThemeColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSparkTheme.class);
        com.dorridor.npc.db.entity.DBSparkTheme object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBSparkTheme) objects.next();
            // The identity check against cache stops an object that appears twice in the iterator
            // from creating two rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
                cache.put(object, objKey);
                String realmGet$color = ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) object).realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, objKey, realmGet$color, false);
                }
            }
        }
    }

    /**
     * Works like insert, with two differences. An unfrozen object already managed by this Realm
     * returns its existing key without being cached, and a null color is written as an explicit
     * null instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long columnKey, com.dorridor.npc.db.entity.DBSparkTheme object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSparkTheme.class);
        long tableNativePtr = table.getNativePtr();
        DBSparkThemeColumnInfo columnInfo = (DBSparkThemeColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSparkTheme.class);
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
        cache.put(object, objKey);
        String realmGet$color = ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, objKey, realmGet$color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate. It follows the same skip and reuse rules as the bulk insert,
     * but writes null colors explicitly.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long columnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSparkTheme.class);
        long tableNativePtr = table.getNativePtr();
        DBSparkThemeColumnInfo columnInfo = (DBSparkThemeColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSparkTheme.class);
        com.dorridor.npc.db.entity.DBSparkTheme object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBSparkTheme) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);
                cache.put(object, objKey);
                String realmGet$color = ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) object).realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, objKey, realmGet$color, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject and returns null past maxDepth or for a null input.
     * The cache records the shallowest depth at which each source object was copied. For example,
     * an object first copied at depth 2 and met again at depth 3 returns the cached copy; met
     * again at depth 1, it reuses the same instance, lowers minDepth to 1 and fills its fields
     * again.
     */
    public static com.dorridor.npc.db.entity.DBSparkTheme createDetachedCopy(com.dorridor.npc.db.entity.DBSparkTheme realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.DBSparkTheme unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.DBSparkTheme();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // At the same or a deeper level the cached copy is already filled at least this far,
            // so it is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.DBSparkTheme) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.DBSparkTheme) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) unmanagedObject).realmSet$color(((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) realmObject).realmGet$color());
        return unmanagedObject;
    }

    /**
     * Writes newObject's color into the existing embedded row of realmObject through an
     * OsObjectBuilder and returns realmObject itself; no new row is created.
     */
    public static com.dorridor.npc.db.entity.DBSparkTheme update(Realm realm, DBSparkThemeColumnInfo columnInfo, com.dorridor.npc.db.entity.DBSparkTheme realmObject, com.dorridor.npc.db.entity.DBSparkTheme newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSparkTheme.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.colorColKey, ((com_dorridor_npc_db_entity_DBSparkThemeRealmProxyInterface) newObject).realmGet$color());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static void updateEmbeddedObject(Realm realm, com.dorridor.npc.db.entity.DBSparkTheme unmanagedObject, com.dorridor.npc.db.entity.DBSparkTheme managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBSparkThemeColumnInfo columnInfo = (DBSparkThemeColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSparkTheme.class);
        // update takes the target object first, so managedObject goes before unmanagedObject,
        // which only supplies the values.
        update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed Realm yields this fixed text instead of a row read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBSparkTheme = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("color:");
        // For example, a color of red prints as DBSparkTheme = proxy[{color:red}], and a null
        // color prints the word null.
        stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same Realm path, table name and object key that equals
        // compares, so changing color never changes it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 0x100000002, XOR with its upper half 1 gives
        // 0x100000003, and the cast keeps 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only instances of exactly this proxy class can be equal, so a plain unmanaged
        // DBSparkTheme never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBSparkThemeRealmProxy aDBSparkTheme = (com_dorridor_npc_db_entity_DBSparkThemeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDBSparkTheme.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Frozen and live objects, or objects read at different versions, count as different even
        // when they point at the same row.
        if (proxyState.getRealm$realm().isFrozen() != aDBSparkTheme.proxyState.getRealm$realm().isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aDBSparkTheme.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBSparkTheme.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same Realm, version, table and key mean the same stored object; field values are
        // never compared.
        if (proxyState.getRow$realm().getObjectKey() != aDBSparkTheme.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
