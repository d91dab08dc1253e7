/*
 * Binds DBSegmentContent objects to rows of an embedded Realm table with two nullable string
 * columns, content and referJSON. DBSegmentContentColumnInfo resolves the column keys from the
 * schema. Each proxy takes those keys, its realm and its row from the thread-local
 * BaseRealm.objectContext, which newProxyInstance fills before running the constructor and clears
 * afterwards. Accessors read and write that row directly. The static helpers bring data in from
 * JSON or from unmanaged objects (copy, insert, insertOrUpdate, update), or take it out as
 * unmanaged copies (createDetachedCopy). Every insert creates its row through a parent table,
 * object key and column, because the table is embedded.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBSegmentContent;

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
public class com_dorridor_npc_db_entity_DBSegmentContentRealmProxy extends com.dorridor.npc.db.entity.DBSegmentContent
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface {

    /**
     * Holds the native column keys for the two properties, so accessors address columns by key
     * rather than by name; the count 2 given to super matches the two addColumnDetails calls.
     */
    public static final class DBSegmentContentColumnInfo extends ColumnInfo {
        long contentColKey;
        long referJSONColKey;

        public DBSegmentContentColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            // The lookup name must match getSimpleClassName, ClassNameHelper and the schema built
            // in createExpectedObjectSchemaInfo, or the column keys cannot be resolved.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSegmentContent");
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.referJSONColKey = addColumnDetails("referJSON", "referJSON", objectSchemaInfo);
        }

        /**
         * The base class takes the mutable flag, then copy moves both column keys across, so the
         * new instance addresses exactly the same columns as src.
         */
        public DBSegmentContentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBSegmentContentColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts are unchecked: passing a ColumnInfo of another model class throws
            // ClassCastException.
            final DBSegmentContentColumnInfo src = (DBSegmentContentColumnInfo) rawSrc;
            final DBSegmentContentColumnInfo dst = (DBSegmentContentColumnInfo) rawDst;
            dst.contentColKey = src.contentColKey;
            dst.referJSONColKey = src.referJSONColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Only realm$injectObjectContext assigns columnInfo and proxyState. The constructor body
     * already dereferences proxyState, so that method must have run during construction with the
     * context set, as newProxyInstance arranges.
     */
    private DBSegmentContentColumnInfo columnInfo;
    private ProxyState<com.dorridor.npc.db.entity.DBSegmentContent> proxyState;

    public com_dorridor_npc_db_entity_DBSegmentContentRealmProxy() {
        // Ends the construction phase. Before this, setters write through the table with the
        // default flag, or skip the write entirely, depending on acceptDefaultValue.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a repeat call, so the realm and row injected first are never replaced.
        if (this.proxyState != null) {
            return;
        }
        // This thread-local context is filled by newProxyInstance just before construction and
        // cleared right after, so it can only be read while the proxy is being built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBSegmentContentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.DBSegmentContent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is still under construction
        // write to the row or are silently ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$content() {
        // Throws if the realm is closed or used from the wrong thread, before any row access; a
        // null column value is returned as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    public void realmSet$content(String value) {
        // While under construction, a write happens only if default values are accepted.
        // newProxyInstance passes false, so assignments made while it builds a proxy leave the row
        // untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table by object key with the trailing true marking a
                // default-value write, instead of the ordinary row setter used after construction.
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction every write validates the realm first; a null value clears the column
        // instead of storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$referJSON() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referJSONColKey);
    }

    public void realmSet$referJSON(String value) {
        // Same construction-phase and null rules as realmSet$content, applied to the referJSON
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referJSONColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.referJSONColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referJSONColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referJSONColKey, value);
        }
    }

    /**
     * The builder's true and 2, 0 arguments declare an embedded class with two persisted and no
     * computed properties; these counts must change together with the addPersistedProperty calls
     * and the super(2) in DBSegmentContentColumnInfo.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Embedded object schema with two persisted properties
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBSegmentContent", true, 2, 0);
        // The three false flags are primary key, indexed and required, so each column is an
        // unindexed, nullable string.
        builder.addPersistedProperty(NO_ALIAS, "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "referJSON", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the live schema; every accessor and static helper reads columns
     * through the keys produced here.
     */
    public static DBSegmentContentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBSegmentContentColumnInfo(schemaInfo);
    }

    /**
     * Must equal the table name used in the schema lookups and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "DBSegmentContent";
    }

    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.DBSegmentContent createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        // The managed row is created attached to parentObject's parentProperty before any field is
        // set, since an embedded object has no existence of its own.
        com.dorridor.npc.db.entity.DBSegmentContent obj = realm.createEmbeddedObject(com.dorridor.npc.db.entity.DBSegmentContent.class, parentObject, parentProperty);
        // Only keys present in json are written. For example, {} leaves content as created,
        // {"content": null} stores null, and {"content": "x"} stores x.
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("referJSON")) {
            if (json.isNull("referJSON")) {
                ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$referJSON(null);
            } else {
                ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$referJSON((String) json.getString("referJSON"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.DBSegmentContent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Creates a plain DBSegmentContent with new and never writes to a realm, so the returned
        // object is unmanaged.
        com.dorridor.npc.db.entity.DBSegmentContent obj = new com.dorridor.npc.db.entity.DBSegmentContent();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("content")) {
                // A null token must be consumed with skipValue, because nextString throws on a
                // JSON null and the reader would stay on that token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("referJSON")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$referJSON(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) obj).realmSet$referJSON((String) reader.nextString());
                }
            } else {
                // Values under unknown names, nested objects included, are consumed whole so the
                // reader stays aligned with the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the stream must hold exactly one object here, and
        // beginObject and endObject throw on any other structure.
        reader.endObject();
        return obj;
    }

    public static com.dorridor.npc.db.entity.DBSegmentContent copyOrUpdate(Realm realm, DBSegmentContentColumnInfo columnInfo, com.dorridor.npc.db.entity.DBSegmentContent object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live object already managed by a Realm at the same path is returned as is. Frozen
        // objects skip this block and go on to the cache and copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so a same-path object owned by
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies already made during this operation, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBSegmentContent) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Gathers both column values in an OsObjectBuilder, creates the row in one step, then wraps
     * the row in a proxy through newProxyInstance.
     */
    public static com.dorridor.npc.db.entity.DBSegmentContent copy(Realm realm, DBSegmentContentColumnInfo columnInfo, com.dorridor.npc.db.entity.DBSegmentContent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBSegmentContent) cachedRealmObject;
        }

        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSegmentContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.contentColKey, ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) newObject).realmGet$content());
        builder.addString(columnInfo.referJSONColKey, ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) newObject).realmGet$referJSON());

        com_dorridor_npc_db_entity_DBSegmentContentRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached right after creation so later references to newObject in the same operation
        // return this proxy instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Always creates a new embedded row under the parent column, without checking whether object
     * is already managed, and returns the new row's key. Null fields are not written, so they keep
     * the new row's initial value.
     */
    public static long insert(Realm realm, Table parentTable, long parentObjectKey, long mutableTableColumnInSharedTable, com.dorridor.npc.db.entity.DBSegmentContent object, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(com.dorridor.npc.db.entity.DBSegmentContent.class).getNativePtr();
        DBSegmentContentColumnInfo columnInfo = (DBSegmentContentColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSegmentContent.class);
        // The parent table, object key and column say where the embedded row is attached; the
        // returned key is cached and used for every field write below.
        long rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, mutableTableColumnInSharedTable);
        cache.put(object, rowIndex);
        String realmGet$content = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            // The trailing false marks an ordinary write rather than a default-value write.
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        String realmGet$referJSON = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$referJSON();
        if (realmGet$referJSON != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referJSONColKey, rowIndex, realmGet$referJSON, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long mutableTableColumnInSharedTable, com.dorridor.npc.db.entity.DBSegmentContent object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at the same path returns its existing row key and
        // nothing is written; frozen objects skip this check and always get a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long tableNativePtr = realm.getTable(com.dorridor.npc.db.entity.DBSegmentContent.class).getNativePtr();
        DBSegmentContentColumnInfo columnInfo = (DBSegmentContentColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSegmentContent.class);
        long rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, mutableTableColumnInSharedTable);
        cache.put(object, rowIndex);
        String realmGet$content = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            // Unlike insert, a null field is written as an explicit null, so every column of the
            // new row is set.
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        String realmGet$referJSON = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$referJSON();
        if (realmGet$referJSON != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referJSONColKey, rowIndex, realmGet$referJSON, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referJSONColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Handles each object once. Objects already in the cache are skipped, and same-path managed
     * objects are cached under their existing key without writing. The rest each get a new
     * embedded row under the same parent column. Example: iterating a, b, a creates rows for a and
     * b, and the second a is skipped.
     */
    public static void insert(Realm realm, Table parentTable, long parentObjectKey, long mutableTableColumnInSharedTable, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(com.dorridor.npc.db.entity.DBSegmentContent.class).getNativePtr();
        DBSegmentContentColumnInfo columnInfo = (DBSegmentContentColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSegmentContent.class);
        com.dorridor.npc.db.entity.DBSegmentContent object = null;
        while (objects.hasNext()) {
            // The cast is unchecked, so an element of another model class throws
            // ClassCastException.
            object = (com.dorridor.npc.db.entity.DBSegmentContent) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, mutableTableColumnInSharedTable);
            cache.put(object, rowIndex);
            String realmGet$content = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            }
            String realmGet$referJSON = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$referJSON();
            if (realmGet$referJSON != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referJSONColKey, rowIndex, realmGet$referJSON, false);
            }
        }
    }

    /**
     * Same loop and skip rules as the batch insert, except that null fields are written as
     * explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long mutableTableColumnInSharedTable, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(com.dorridor.npc.db.entity.DBSegmentContent.class).getNativePtr();
        DBSegmentContentColumnInfo columnInfo = (DBSegmentContentColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSegmentContent.class);
        com.dorridor.npc.db.entity.DBSegmentContent object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBSegmentContent) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, mutableTableColumnInSharedTable);
            cache.put(object, rowIndex);
            String realmGet$content = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
            }
            String realmGet$referJSON = ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) object).realmGet$referJSON();
            if (realmGet$referJSON != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referJSONColKey, rowIndex, realmGet$referJSON, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referJSONColKey, rowIndex, false);
            }
        }
    }

    public static com.dorridor.npc.db.entity.DBSegmentContent createDetachedCopy(com.dorridor.npc.db.entity.DBSegmentContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null when the depth limit is passed or there is nothing to copy. For example,
        // with maxDepth 2 a call at depth 3 yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.DBSegmentContent unmanagedObject;
        // The object goes into the cache before its fields are copied, so a reference cycle
        // leading back to it hits the cache instead of recursing again.
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.DBSegmentContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.DBSegmentContent) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.DBSegmentContent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) realmObject;
        // The cast to RealmObjectProxy requires realmObject to be a managed proxy; an unmanaged
        // source throws ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each getter on the managed source checks the realm first, so the copy fails if that
        // realm has been closed.
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$referJSON(realmSource.realmGet$referJSON());

        return unmanagedObject;
    }

    /**
     * Writes newObject's two values, nulls included, over the existing embedded row of realmObject
     * through updateExistingEmbeddedObject, and returns that same managed instance.
     */
    public static com.dorridor.npc.db.entity.DBSegmentContent update(Realm realm, DBSegmentContentColumnInfo columnInfo, com.dorridor.npc.db.entity.DBSegmentContent realmObject, com.dorridor.npc.db.entity.DBSegmentContent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBSegmentContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.contentColKey, ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) newObject).realmGet$content());
        builder.addString(columnInfo.referJSONColKey, ((com_dorridor_npc_db_entity_DBSegmentContentRealmProxyInterface) newObject).realmGet$referJSON());

        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static void updateEmbeddedObject(Realm realm, com.dorridor.npc.db.entity.DBSegmentContent unmanagedObject, com.dorridor.npc.db.entity.DBSegmentContent managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
         DBSegmentContentColumnInfo columnInfo = (DBSegmentContentColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSegmentContent.class);
         // The argument order flips here: unmanagedObject becomes update's newObject and
         // managedObject the target row.
         update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    /**
     * acceptDefaultValue is false and no fields are excluded, so setters called while the proxy is
     * being built do not overwrite the row.
     */
    public static com_dorridor_npc_db_entity_DBSegmentContentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBSegmentContent.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBSegmentContentRealmProxy obj = new com_dorridor_npc_db_entity_DBSegmentContentRealmProxy();
        // Clearing right after construction keeps this realm and row from being picked up by the
        // next proxy built on this thread.
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Deleted or closed objects return fixed text instead of reading the row. For a valid
        // object, content "hi" and a null referJSON give DBSegmentContent =
        // proxy[{content:hi},{referJSON:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBSegmentContent = proxy[");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referJSON:");
        stringBuilder.append(realmGet$referJSON() != null ? realmGet$referJSON() : "null");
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
        // The hash combines realm path, table name and object key with the 17/31 scheme, folding
        // the 64-bit key by xor of its two halves; field values take no part, so editing content
        // leaves the hash unchanged.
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
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBSegmentContentRealmProxy aDBSegmentContent = (com_dorridor_npc_db_entity_DBSegmentContentRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBSegmentContent.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from realms at different versions compare unequal even when they point at the
        // same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBSegmentContent.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDBSegmentContent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Exposes the internal table name as a constant; it must stay equal to getSimpleClassName and
     * the schema lookups.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBSegmentContent";
    }
}
