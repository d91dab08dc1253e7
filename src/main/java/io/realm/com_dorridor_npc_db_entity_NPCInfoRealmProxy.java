/*
 * Backs the NPCInfo model with a Realm table of four columns: three nullable strings (userId,
 * headImgUrl, fullName) and a required int (systemType). The proxy subclass reads and writes its
 * row through column keys held in NPCInfoColumnInfo, and both key set and row come from a
 * thread-local object context. newProxyInstance fills that context, the constructor's injection
 * step reads it, and the context is cleared afterwards. Static helpers declare the expected
 * schema, fill objects from JSON, copy unmanaged objects in as embedded rows under a parent
 * column, and make unmanaged detached copies. equals and hashCode identify an object by Realm
 * path, table name and object key rather than by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.NPCInfo;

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

/**
 * Realm的对象
 */

public class com_dorridor_npc_db_entity_NPCInfoRealmProxy extends NPCInfo
    implements RealmObjectProxy,
        com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the native column key for each of the four NPCInfo properties, so accessors can
     * address a column without a name lookup on every get or set.
     */
    public static final class NPCInfoColumnInfo extends ColumnInfo {
        /**
         * Each key is only meaningful for the schema it was resolved against; a key from another
         * schema would address the wrong column or none.
         */
        long userIdColKey;
        long headImgUrlColKey;
        long fullNameColKey;
        long systemTypeColKey;

        /**
         * Resolves every key from the "NPCInfo" object schema; the 4 passed to super matches the
         * four addColumnDetails calls that follow.
         */
        public NPCInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NPCInfo");
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.headImgUrlColKey = addColumnDetails("headImgUrl", "headImgUrl", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.systemTypeColKey = addColumnDetails("systemType", "systemType", objectSchemaInfo);
        }

        /**
         * Copy constructor that delegates the key transfer to copy(src, this), so a new property
         * has to be added there as well.
         */
        public NPCInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new NPCInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to NPCInfoColumnInfo, so passing any other ColumnInfo subclass
         * throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NPCInfoColumnInfo src = (NPCInfoColumnInfo) rawSrc;
            final NPCInfoColumnInfo dst = (NPCInfoColumnInfo) rawDst;
            dst.userIdColKey = src.userIdColKey;
            dst.headImgUrlColKey = src.headImgUrlColKey;
            dst.fullNameColKey = src.fullNameColKey;
            dst.systemTypeColKey = src.systemTypeColKey;
        }
    }

    /**
     * Assigned only in realm$injectObjectContext; until then it and proxyState are null and every
     * accessor would throw NullPointerException.
     */
    private NPCInfoColumnInfo columnInfo;
    private ProxyState<NPCInfo> proxyState;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run before this body ends the construction phase. While construction is in progress, setters
     * follow the acceptDefaultValue rule instead of writing normally.
     */
    public com_dorridor_npc_db_entity_NPCInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early on a second call, so injection happens only once and an existing row binding
     * is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that newProxyInstance set just before construction; the
        // realm, row, column info and default-value flag all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NPCInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NPCInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs first, so reading from a closed Realm or a deleted row throws instead of
     * returning stale data; a null column comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    /**
     * Writes the userId column of this object's row, with null clearing the column.
     */
    @Override
    public void realmSet$userId(String value) {
        // During construction, values assigned by NPCInfo field initialisers or its constructor
        // arrive here before the object is usable.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted (newProxyInstance always passes false), those
            // assignments are dropped so they cannot overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value, unlike the ordinary row
                // writes below.
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction, every write checks the Realm first, so a setter on a closed Realm
        // or a deleted object throws.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
    }

    /**
     * Uses the same validity rule as realmGet$userId.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgUrlColKey);
    }

    /**
     * Follows the same construction and default rules as realmSet$userId: writes are dropped while
     * defaults are not accepted, and null clears the column.
     */
    @Override
    public void realmSet$headImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.headImgUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headImgUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.headImgUrlColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    /**
     * Follows the same construction, default and null rules as the other string setters.
     */
    @Override
    public void realmSet$fullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNameColKey, value);
    }

    /**
     * The column is read as a long and narrowed to int; a stored value outside int range would
     * wrap, although every write path in this class stores an int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$systemType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.systemTypeColKey);
    }

    /**
     * There is no null branch because the field is a primitive int, matching the required flag in
     * the schema.
     */
    @Override
    public void realmSet$systemType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.systemTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.systemTypeColKey, value);
    }

    /**
     * May return null if injection has not yet happened; callers such as copyOrUpdate rely on it
     * being set for managed objects.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the four persisted properties in the same order NPCInfoColumnInfo resolves them;
     * the count 4 given to the builder has to stay equal to the number of addPersistedProperty
     * calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NPCInfo", true, 4, 0);
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "headImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fullName", RealmFieldType.STRING, false, false, false);
        // The last flag is set only for systemType, the one column the JSON import paths refuse to
        // set to null.
        builder.addPersistedProperty("", "systemType", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a fresh key set from the given schema rather than reusing a cached one.
     */
    public static NPCInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NPCInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "NPCInfo";
    }

    /**
     * Exposes the same internal table name used in the schema and column lookups, so all of them
     * must change together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "NPCInfo";
    }

    /**
     * Creates a new embedded NPCInfo under the given parent property and then sets only the keys
     * present in the JSON. An absent key leaves that column at its default, and an explicit JSON
     * null clears a string column.
     */
    @SuppressWarnings("cast")
    public static NPCInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent,
                                                             String objectAccessor, JSONObject json, boolean update)
        throws JSONException {

        // The object is managed from the start, so each setter below goes straight to the row.
        NPCInfo realmObj = realm.createEmbeddedObject(NPCInfo.class, parent, objectAccessor);
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$userId(null);
            } else {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("headImgUrl")) {
            if (json.isNull("headImgUrl")) {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$headImgUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$headImgUrl((String) json.getString("headImgUrl"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$fullName(null);
            } else {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$fullName((String) json.getString("fullName"));
            }
        }
        // systemType is required, so a JSON null throws IllegalArgumentException. org.json's
        // getInt converts a number such as 7.9 to 7, and converts a numeric string in the same
        // way.
        if (json.has("systemType")) {
            if (json.isNull("systemType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'systemType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) realmObj).realmSet$systemType((int) json.getInt("systemType"));
            }
        }
        return realmObj;
    }

    /**
     * Streams one JSON object into a new unmanaged NPCInfo; nothing is written to the Realm. The
     * reader must be positioned at the start of an object, and on return it has consumed that
     * object's closing brace.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static NPCInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final NPCInfo obj = new NPCInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                // The null token has to be consumed with skipValue before moving on; otherwise the
                // next nextName call would find a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("headImgUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$headImgUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$headImgUrl((String) reader.nextString());
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$fullName(null);
                } else {
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$fullName((String) reader.nextString());
                }
            } else if (name.equals("systemType")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is skipped before throwing, so the reader is left just past the
                    // offending value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'systemType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_NPCInfoRealmProxyInterface) obj).realmSet$systemType((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Called only after hasNext returns false, which keeps the reader in step for a caller
        // that reads more after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already live in a Realm at this path. It returns a
     * cached copy if this object was already copied during the same operation, and otherwise makes
     * a new managed copy.
     */
    public static NPCInfo copyOrUpdate(Realm realm, NPCInfoColumnInfo columnInfo, NPCInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects, and proxies with no Realm, fall through and are copied like plain
            // objects.
            if (!RealmObject.isFrozen(object)
                && proxy.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm realm$realm = proxy.realmGet$proxyState().getRealm$realm();
                // A live object from a Realm opened on another thread is rejected before the path
                // check, even when both Realms share one file.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so repeated references to one instance in a
        // single import resolve to a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NPCInfo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads all four values through the source object's accessors, so a managed source from
     * another Realm works as well as an unmanaged one. The values are written in one native
     * creation step through OsObjectBuilder.
     */
    public static NPCInfo copy(Realm realm, NPCInfoColumnInfo columnInfo, NPCInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NPCInfo) cachedRealmObject;
        }

        Table table = realm.getTable(NPCInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.headImgUrlColKey, newObject.realmGet$headImgUrl());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());
        builder.addInteger(columnInfo.systemTypeColKey, newObject.realmGet$systemType());

        // Create the underlying object and cache it
        com_dorridor_npc_db_entity_NPCInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caching happens only after the row exists, so a later lookup of the same source returns
        // this proxy instead of creating a second row.
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or the input is null. For example, with
     * maxDepth 0 a call at depth 1 yields null.
     */
    public static NPCInfo createDetachedCopy(NPCInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NPCInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NPCInfo();
            // The cache entry records the depth at which the copy was first made; later visits
            // compare against it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth can be reused as is
            if (currentDepth >= cachedObject.minDepth) {
                return (NPCInfo) cachedObject.object;
            }
            unmanagedObject = (NPCInfo) cachedObject.object;
            // The cache already holds a copy made deeper than the current depth. That copy is
            // reused and its fields are refreshed below, and minDepth moves to the shallower
            // level.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$headImgUrl(realmObject.realmGet$headImgUrl());
        unmanagedObject.realmSet$fullName(realmObject.realmGet$fullName());
        unmanagedObject.realmSet$systemType(realmObject.realmGet$systemType());
        return unmanagedObject;
    }

    /**
     * Creates a new embedded row under the parent object objKey, in its column colKey, and returns
     * the new key. Unlike the list overload, it does not check the cache or whether the object is
     * already managed.
     */
    public static long insert(Realm realm, Table table, long objKey, long colKey, NPCInfo object, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(NPCInfo.class).getNativePtr();
        NPCInfoColumnInfo columnInfo = (NPCInfoColumnInfo) realm.getSchema().getColumnInfo(NPCInfo.class);
        // objKey is reused to hold the embedded object's own key, so every write below targets the
        // child row and not the parent.
        objKey = OsObject.createEmbeddedObject(table, colKey, objKey);
        cache.put(object, objKey);
        String realmGet$userId = object.realmGet$userId();
        // Null strings are skipped rather than written, leaving the fresh row's column at its
        // initial value.
        if (realmGet$userId != null) {
            Table.nativeSetString(nativePtr, columnInfo.userIdColKey, objKey, realmGet$userId, false);
        }
        String realmGet$headImgUrl = object.realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, objKey, realmGet$headImgUrl, false);
        }
        String realmGet$fullName = object.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
        }
        // systemType is always written because an int cannot be null.
        Table.nativeSetLong(nativePtr, columnInfo.systemTypeColKey, objKey, object.realmGet$systemType(), false);
        return objKey;
    }

    /**
     * Adds each object as a new embedded row under the same parent objKey and column colKey.
     */
    public static void insert(Realm realm, Table table, long objKey, long colKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(NPCInfo.class).getNativePtr();
        NPCInfoColumnInfo columnInfo = (NPCInfoColumnInfo) realm.getSchema().getColumnInfo(NPCInfo.class);
        NPCInfo object = null;
        while (objects.hasNext()) {
            object = (NPCInfo) objects.next();
            // Objects already recorded in the cache during this operation are skipped, so a
            // repeated reference yields one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A live object already in this Realm file is only recorded with its existing key;
                // no new row is created for it.
                if (!RealmObject.isFrozen(object)
                    && proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long embeddedObjKey = OsObject.createEmbeddedObject(table, colKey, objKey);
            cache.put(object, embeddedObjKey);
            String realmGet$userId = object.realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(nativePtr, columnInfo.userIdColKey, embeddedObjKey, realmGet$userId, false);
            }
            String realmGet$headImgUrl = object.realmGet$headImgUrl();
            if (realmGet$headImgUrl != null) {
                Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, embeddedObjKey, realmGet$headImgUrl, false);
            }
            String realmGet$fullName = object.realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, embeddedObjKey, realmGet$fullName, false);
            }
            Table.nativeSetLong(nativePtr, columnInfo.systemTypeColKey, embeddedObjKey, object.realmGet$systemType(), false);
        }
    }

    /**
     * Returns the existing key for an object already live in this Realm. Otherwise it creates a
     * new embedded row and writes all four columns.
     */
    public static long insertOrUpdate(Realm realm, Table table, long objKey, long colKey, NPCInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object)
                && proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long nativePtr = realm.getTable(NPCInfo.class).getNativePtr();
        NPCInfoColumnInfo columnInfo = (NPCInfoColumnInfo) realm.getSchema().getColumnInfo(NPCInfo.class);
        objKey = OsObject.createEmbeddedObject(table, colKey, objKey);
        cache.put(object, objKey);
        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(nativePtr, columnInfo.userIdColKey, objKey, realmGet$userId, false);
        } else {
            // Unlike insert, a null is written explicitly, so every string column reflects the
            // source object.
            Table.nativeSetNull(nativePtr, columnInfo.userIdColKey, objKey, false);
        }
        String realmGet$headImgUrl = object.realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, objKey, realmGet$headImgUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.headImgUrlColKey, objKey, false);
        }
        String realmGet$fullName = object.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.fullNameColKey, objKey, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.systemTypeColKey, objKey, object.realmGet$systemType(), false);
        return objKey;
    }

    /**
     * Applies the cache and already-managed checks of the insert list overload, but writes every
     * string column, storing null when the value is absent.
     */
    public static void insertOrUpdate(Realm realm, Table table, long objKey, long colKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(NPCInfo.class).getNativePtr();
        NPCInfoColumnInfo columnInfo = (NPCInfoColumnInfo) realm.getSchema().getColumnInfo(NPCInfo.class);
        NPCInfo object = null;
        while (objects.hasNext()) {
            object = (NPCInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (!RealmObject.isFrozen(object)
                    && proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long embeddedObjKey = OsObject.createEmbeddedObject(table, colKey, objKey);
            cache.put(object, embeddedObjKey);
            String realmGet$userId = object.realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(nativePtr, columnInfo.userIdColKey, embeddedObjKey, realmGet$userId, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.userIdColKey, embeddedObjKey, false);
            }
            String realmGet$headImgUrl = object.realmGet$headImgUrl();
            if (realmGet$headImgUrl != null) {
                Table.nativeSetString(nativePtr, columnInfo.headImgUrlColKey, embeddedObjKey, realmGet$headImgUrl, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.headImgUrlColKey, embeddedObjKey, false);
            }
            String realmGet$fullName = object.realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(nativePtr, columnInfo.fullNameColKey, embeddedObjKey, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.fullNameColKey, embeddedObjKey, false);
            }
            Table.nativeSetLong(nativePtr, columnInfo.systemTypeColKey, embeddedObjKey, object.realmGet$systemType(), false);
        }
    }

    /**
     * Looks up the column keys from the Realm's schema and overwrites the managed embedded object
     * with the unmanaged object's values.
     */
    public static void updateEmbeddedObject(Realm realm, NPCInfo unmanagedObject, NPCInfo managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        NPCInfoColumnInfo columnInfo = (NPCInfoColumnInfo) realm.getSchema().getColumnInfo(NPCInfo.class);
        update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    /**
     * The thread-local context has to be filled before the constructor runs, because construction
     * triggers realm$injectObjectContext, which reads realm, row and column info from it.
     */
    public static com_dorridor_npc_db_entity_NPCInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for acceptDefaultValue makes field initialisers in NPCInfo no-ops for
        // proxies, so an existing row's data is not overwritten while the proxy is built.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NPCInfo.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_NPCInfoRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_NPCInfoRealmProxy();
        // Clearing the context right away keeps the next object built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all four values from newObject onto the existing embedded row and returns the same
     * managed instance, not a new one.
     */
    public static NPCInfo update(Realm realm, NPCInfoColumnInfo columnInfo, NPCInfo realmObject, NPCInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(NPCInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.headImgUrlColKey, newObject.realmGet$headImgUrl());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());
        builder.addInteger(columnInfo.systemTypeColKey, newObject.realmGet$systemType());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * For a valid object, produces text such as NPCInfo =
     * proxy[{userId:a},{headImgUrl:null},{fullName:b},{systemType:2}], with null strings shown as
     * the literal null.
     */
    @Override
    public String toString() {
        // Checked first because every accessor below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NPCInfo = proxy[");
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
        stringBuilder.append(",");
        stringBuilder.append("{systemType:");
        stringBuilder.append(realmGet$systemType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Uses only Realm path, table name and object key, the same identity equals compares. Objects
     * that are equal therefore share a hash, and field values never affect it.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Key 5 gives 5 ^ 0 = 5, while key 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share a Realm path, frozen state, version, table and
     * object key. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_NPCInfoRealmProxy aNPCInfo = (com_dorridor_npc_db_entity_NPCInfoRealmProxy)o;

        BaseRealm otherRealm = aNPCInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live object for the same row are not equal, even when their data matches.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs must match as well, so two frozen snapshots of one row taken at different
        // versions compare unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNPCInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after the Realm and table checks have confirmed that both
        // keys address the same table.
        if (proxyState.getRow$realm().getObjectKey() != aNPCInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
