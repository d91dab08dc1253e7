/*
 * Maps the embedded DBIntent model onto a table of three columns: an int intent and two strings
 * that may be null. A proxy instance is tied to one row through proxyState and columnInfo.
 * realm$injectObjectContext fills both from the thread-local object context, which
 * newProxyInstance sets just before construction and clears just after. Static helpers build the
 * expected schema, parse JSON into new objects, copy or update unmanaged objects into rows,
 * bulk-insert them under a parent object, and make detached in-memory copies. Every write path
 * keys a cache map by source object, so within one call each object is written or copied only
 * once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBIntent;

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

public class com_dorridor_npc_db_entity_chat_DBIntentRealmProxy extends DBIntent
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface {

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a null check.
     */
    private DBIntentColumnInfo columnInfo;
    private ProxyState<DBIntent> proxyState;

    /**
     * Holds the column key of each of the three properties, looked up by property name in the
     * DBIntent object schema. Getters, setters and the bulk writers pass these keys to the row or
     * the native table.
     */
    public static final class DBIntentColumnInfo extends ColumnInfo {
        long intentColKey;
        long intentNameColKey;
        long intentUrlColKey;

        public DBIntentColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three addColumnDetails calls below. Adding a property
            // means changing both.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBIntent");
            this.intentColKey = addColumnDetails("intent", "intent", objectSchemaInfo);
            this.intentNameColKey = addColumnDetails("intentName", "intentName", objectSchemaInfo);
            this.intentUrlColKey = addColumnDetails("intentUrl", "intentUrl", objectSchemaInfo);
        }

        public DBIntentColumnInfo(ColumnInfo src, boolean mutable) {
            // The base constructor receives the mutable flag, and copy(src, this) then takes over
            // all three keys. The new instance therefore addresses the same columns as src.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBIntentColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to DBIntentColumnInfo, so passing column info of any other
            // class throws ClassCastException.
            final DBIntentColumnInfo src = (DBIntentColumnInfo) rawSrc;
            final DBIntentColumnInfo dst = (DBIntentColumnInfo) rawDst;
            dst.intentColKey = src.intentColKey;
            dst.intentNameColKey = src.intentNameColKey;
            dst.intentUrlColKey = src.intentUrlColKey;
        }
    }

    public static final class ClassNameHelper {
        /**
         * This name is the same string used by the schema builder, the column-info lookup and
         * getSimpleClassName. All of them must agree.
         */
        public static final String INTERNAL_CLASS_NAME = "DBIntent";
    }

    public com_dorridor_npc_db_entity_chat_DBIntentRealmProxy() {
        // proxyState must already be set when this body runs, or the call throws
        // NullPointerException, so realm$injectObjectContext has to have run first. Once
        // construction is marked finished, setters write straight to the row instead of taking the
        // default-value path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return lets the method run more than once: a later call keeps the row binding
        // made by the first.
        if (this.proxyState != null) {
            return;
        }
        // Reads the realm, row, column info, default-value flag and excluded fields that
        // newProxyInstance placed in this thread's context before the constructor was called.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBIntentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBIntent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$intent() {
        // checkIfValid runs before the row is read, the same as in every other accessor.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long, and the getter narrows it to int. The setter writes only int
        // values, so the round trip is exact: writing 7 stores 7L and reads back as 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.intentColKey);
    }

    @Override
    public void realmSet$intent(int value) {
        // While the object is still being constructed, writes are dropped unless the context
        // allowed default values. When they are allowed, they go through the table with the
        // default flag set to true. newProxyInstance passes false, so any assignments made during
        // construction never reach the proxies it creates.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.intentColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction, each write checks the realm first and then sets the column on the
        // bound row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.intentColKey, value);
    }

    @Override
    public String realmGet$intentName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.intentNameColKey);
    }

    @Override
    public void realmSet$intentName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null goes through setNull instead of setString. The schema declares intentName as
            // not required, so the column accepts null.
            if (value == null) {
                row.getTable().setNull(columnInfo.intentNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.intentNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The same null split as during construction, but applied to the row itself.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.intentNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.intentNameColKey, value);
        }
    }

    @Override
    public String realmGet$intentUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.intentUrlColKey);
    }

    @Override
    public void realmSet$intentUrl(String value) {
        // Follows the same rules as realmSet$intentName, applied to the intentUrl column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.intentUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.intentUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.intentUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.intentUrlColKey, value);
        }
    }

    // Embedded object schema: a required integer and two nullable strings
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The capacity of 3 matches the three addPersistedProperty calls below. The 0 reserves no
        // room for computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBIntent", true, 3, 0);
        // The three booleans mark primary key, indexed and required, in that order. Only intent is
        // required, which is why both JSON readers reject null for it and accept null for the two
        // strings.
        builder.addPersistedProperty("", "intent", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "intentName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "intentUrl", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the schema it is given, not against
     * expectedObjectSchemaInfo.
     */
    public static DBIntentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBIntentColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBIntent";
    }

    @SuppressWarnings("cast")
    public static DBIntent createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
            throws JSONException {
        DBIntent obj = null;
        // The embedded object is created under parentProperty of parentObject before any JSON is
        // read. Keys missing from json leave their columns at whatever the new object holds. For
        // example, {"intentName":null} stores null in intentName and leaves intent and intentUrl
        // untouched.
        obj = realm.createEmbeddedObject(DBIntent.class, parentObject, parentProperty);
        if (json.has("intent")) {
            if (json.isNull("intent")) {
                // intent is a required column, so an explicit JSON null is rejected instead of
                // stored.
                throw new IllegalArgumentException("Trying to set non-nullable field 'intent' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intent((int) json.getInt("intent"));
            }
        }
        // A present but null intentName is written as null. An absent key writes nothing.
        if (json.has("intentName")) {
            if (json.isNull("intentName")) {
                ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentName(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentName((String) json.getString("intentName"));
            }
        }
        if (json.has("intentUrl")) {
            if (json.isNull("intentUrl")) {
                ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentUrl((String) json.getString("intentUrl"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DBIntent createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final DBIntent obj = new DBIntent();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("intent")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader has
                    // already moved past that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'intent' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intent((int) reader.nextInt());
                }
            } else if (name.equals("intentName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentName(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentName((String) reader.nextString());
                }
            } else if (name.equals("intentUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) obj).realmSet$intentUrl((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped, so extra keys in the stream are ignored. If a known
                // key appears twice, the later value overwrites the earlier one.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static com_dorridor_npc_db_entity_chat_DBIntentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Sets the default-value flag to false and passes no excluded fields for the proxy about
        // to be built.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBIntent.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_chat_DBIntentRealmProxy obj = new com_dorridor_npc_db_entity_chat_DBIntentRealmProxy();
        // Clearing right after construction keeps the next proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * A live proxy that is not frozen and comes from the same file path is returned as is. One
     * bound to a realm on another thread throws. Frozen objects and objects from other files fall
     * through to the cache check and, on a miss, to copy.
     */
    public static DBIntent copyOrUpdate(Realm realm, DBIntentColumnInfo columnInfo, DBIntent object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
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

        return (DBIntent) (cachedRealmObject != null ? cachedRealmObject : copy(realm, columnInfo, object, update, cache, flags));
    }

    /**
     * Gathers all three values in an OsObjectBuilder and creates the row in one step, then wraps
     * the row in a proxy. The proxy is cached under the source object, so further references to
     * that object within the same call resolve to this one copy.
     */
    public static DBIntent copy(Realm realm, DBIntentColumnInfo columnInfo, DBIntent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBIntent) cachedRealmObject;
        }

        Table table = realm.getTable(DBIntent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.intentColKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) newObject).realmGet$intent());
        builder.addString(columnInfo.intentNameColKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) newObject).realmGet$intentName());
        builder.addString(columnInfo.intentUrlColKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) newObject).realmGet$intentUrl());

        // The update flag is not consulted here. A fresh row is always created.
        Row row = builder.createNewObject();
        com_dorridor_npc_db_entity_chat_DBIntentRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Creates a new embedded row linked to the given column of the given parent row, then writes
     * the fields through native calls. It returns the new row's key.
     */
    public static long insert(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, DBIntent object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBIntent.class);
        long tableNativePtr = table.getNativePtr();
        DBIntentColumnInfo columnInfo = (DBIntentColumnInfo) realm.getSchema().getColumnInfo(DBIntent.class);
        long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        // The object is cached before its fields are written, so the key is recorded even for an
        // object with all-null strings.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.intentColKey, objKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intent(), false);
        String realmGet$intentName = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentName();
        // A null string is skipped rather than written, so the new row keeps its starting value
        // for that column. insertOrUpdate instead writes null explicitly.
        if (realmGet$intentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intentNameColKey, objKey, realmGet$intentName, false);
        }
        String realmGet$intentUrl = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentUrl();
        if (realmGet$intentUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intentUrlColKey, objKey, realmGet$intentUrl, false);
        }
        return objKey;
    }

    /**
     * Every object from the iterator becomes an embedded row under the same parent column and
     * parent object key.
     */
    public static void insert(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBIntent.class);
        long tableNativePtr = table.getNativePtr();
        DBIntentColumnInfo columnInfo = (DBIntentColumnInfo) realm.getSchema().getColumnInfo(DBIntent.class);
        DBIntent object = null;
        while (objects.hasNext()) {
            object = (DBIntent) objects.next();
            // Objects already in the cache were written earlier in this operation and are not
            // written again.
            if (cache.containsKey(object)) {
                continue;
            }
            // A live proxy from the same file path is already stored, so only its existing row key
            // is recorded and no new row is created.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.intentColKey, objKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intent(), false);
            String realmGet$intentName = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentName();
            if (realmGet$intentName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intentNameColKey, objKey, realmGet$intentName, false);
            }
            String realmGet$intentUrl = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentUrl();
            if (realmGet$intentUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intentUrlColKey, objKey, realmGet$intentUrl, false);
            }
        }
    }

    /**
     * A live proxy from the same file path returns its own row key at once. Nothing is written,
     * and nothing is added to the cache.
     */
    public static long insertOrUpdate(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, DBIntent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBIntent.class);
        long tableNativePtr = table.getNativePtr();
        DBIntentColumnInfo columnInfo = (DBIntentColumnInfo) realm.getSchema().getColumnInfo(DBIntent.class);
        // Any other object always gets a new embedded row under the parent, created before its
        // fields are written.
        long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.intentColKey, objKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intent(), false);
        String realmGet$intentName = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentName();
        if (realmGet$intentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intentNameColKey, objKey, realmGet$intentName, false);
        } else {
            // Unlike insert, a null string is written explicitly as null rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.intentNameColKey, objKey, false);
        }
        String realmGet$intentUrl = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentUrl();
        if (realmGet$intentUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intentUrlColKey, objKey, realmGet$intentUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.intentUrlColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Applies the same skip rules as the bulk insert, and writes null strings explicitly as the
     * single insertOrUpdate does.
     */
    public static void insertOrUpdate(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBIntent.class);
        long tableNativePtr = table.getNativePtr();
        DBIntentColumnInfo columnInfo = (DBIntentColumnInfo) realm.getSchema().getColumnInfo(DBIntent.class);
        DBIntent object = null;
        while (objects.hasNext()) {
            object = (DBIntent) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.intentColKey, objKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intent(), false);
            String realmGet$intentName = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentName();
            if (realmGet$intentName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intentNameColKey, objKey, realmGet$intentName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.intentNameColKey, objKey, false);
            }
            String realmGet$intentUrl = ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) object).realmGet$intentUrl();
            if (realmGet$intentUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intentUrlColKey, objKey, realmGet$intentUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.intentUrlColKey, objKey, false);
            }
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or the source is null. The cache records the
     * shallowest depth at which each source object was seen.
     */
    public static DBIntent createDetachedCopy(DBIntent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBIntent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBIntent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object seen again at the same or a greater depth returns its existing copy
                // without copying again. If an object first reached at depth 2 is reached again at
                // depth 1, it falls through: the copy is refilled and minDepth becomes 1.
                return (DBIntent)cachedObject.object;
            }
            unmanagedObject = (DBIntent)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // All three values are plain, so each one is copied directly with no recursion into other
        // objects.
        unmanagedCopy.realmSet$intent(realmSource.realmGet$intent());
        unmanagedCopy.realmSet$intentName(realmSource.realmGet$intentName());
        unmanagedCopy.realmSet$intentUrl(realmSource.realmGet$intentUrl());

        return unmanagedObject;
    }

    public static void updateEmbeddedObject(Realm realm, DBIntent unmanagedSource, DBIntent target, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBIntent managedTarget = target;
        // Looks up the column info from the realm's schema, then passes the existing row as the
        // target and unmanagedSource as the values.
        update(realm, (DBIntentColumnInfo) realm.getSchema().getColumnInfo(DBIntent.class), managedTarget, unmanagedSource, cache, flags);
    }

    /**
     * Overwrites all three columns of the existing embedded row with newObject's values, including
     * null strings. The same object is returned.
     */
    public static DBIntent update(Realm realm, DBIntentColumnInfo columnInfo, DBIntent realmObject, DBIntent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBIntent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.intentColKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) newObject).realmGet$intent());
        builder.addString(columnInfo.intentNameColKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) newObject).realmGet$intentName());
        builder.addString(columnInfo.intentUrlColKey, ((com_dorridor_npc_db_entity_chat_DBIntentRealmProxyInterface) newObject).realmGet$intentUrl());
        // The builder's values are applied to the row that realmObject is bound to. No new row is
        // created.
        builder.updateExistingEmbeddedObject((RealmObjectProxy)realmObject);
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns fixed text instead of letting the getters below run.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // An object with intent 3, a null intentName and intentUrl "x" prints as DBIntent =
        // proxy[{intent:3},{intentName:null},{intentUrl:x}].
        StringBuilder stringBuilder = new StringBuilder("DBIntent = proxy[");
        stringBuilder.append("{intent:");
        stringBuilder.append(realmGet$intent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intentName:");
        stringBuilder.append(realmGet$intentName() != null ? realmGet$intentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intentUrl:");
        stringBuilder.append(realmGet$intentUrl() != null ? realmGet$intentUrl() : "null");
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
        // The hash comes from where the row lives, not from its field values. Two proxies of one
        // row hash alike, even after its columns change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by XORing its high and low halves. A key of 5 has zero high
        // bits and adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain DBIntent never equals a proxy, even if its
        // values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_chat_DBIntentRealmProxy aDBIntent = (com_dorridor_npc_db_entity_chat_DBIntentRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBIntent.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row held at different snapshot versions of the realm are treated as
        // unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBIntent.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Once path, frozen state, version and table all agree, the row key alone decides
        // equality.
        if (proxyState.getRow$realm().getObjectKey() != aDBIntent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
