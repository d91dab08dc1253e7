/*
 * Maps the DBRecentEmoji model onto a Realm table with three columns: a nullable string
 * organizationId, a string primary key emojiStr and a required integer updateTime.
 * DBRecentEmojiColumnInfo resolves the column keys from the schema. Each proxy instance holds a
 * ProxyState with its realm and row, which realm$injectObjectContext fills from the thread-local
 * BaseRealm.objectContext, and its getters and setters read and write that row directly. The
 * static methods bring outside data in from JSON objects and streams, through copyOrUpdate, copy
 * and update with OsObjectBuilder, and through the insert and insertOrUpdate family with native
 * table calls, all finding existing rows by emojiStr. createDetachedCopy goes the other way and
 * copies a managed row into a plain DBRecentEmoji.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBRecentEmoji;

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

public class com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy extends DBRecentEmoji
        implements RealmObjectProxy, com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface {

    /**
     * Holds the column keys for the three persisted fields; the keys are looked up by name once
     * from the schema and then used for every row access.
     */
    public static final class DBRecentEmojiColumnInfo extends ColumnInfo {
        long organizationIdColKey;
        long emojiStrColKey;
        long updateTimeColKey;

        public DBRecentEmojiColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for three columns, matching the three addColumnDetails calls below.
            super(3);
            // Looks the schema up by the internal class name, which must match the name used in
            // createExpectedObjectSchemaInfo and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBRecentEmoji");
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.emojiStrColKey = addColumnDetails("emojiStr", "emojiStr", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the mutable flag is passed on to ColumnInfo, and
         * the keys are then copied field by field.
         */
        public DBRecentEmojiColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBRecentEmojiColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBRecentEmojiColumnInfo src = (DBRecentEmojiColumnInfo) rawSrc;
            final DBRecentEmojiColumnInfo dst = (DBRecentEmojiColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.emojiStrColKey = src.emojiStrColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; every accessor uses it to find its field's column in
     * the row.
     */
    private DBRecentEmojiColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; it then holds the realm, the row and the
     * construction flags that the accessors check.
     */
    private ProxyState<DBRecentEmoji> proxyState;

    public com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy() {
        // Dereferences proxyState, so realm$injectObjectContext must already have run for this
        // instance. Marking construction as finished switches the setters from default-value
        // handling to direct row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when the proxy is already injected, so a second call cannot rebind it to
        // whatever row the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread and is filled just before construction by callers such as
        // newProxyInstance; everything the proxy needs is read from it here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBRecentEmojiColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBRecentEmoji>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // checkIfValid runs before each row read and write, so a closed realm or a realm used from
        // the wrong thread is reported instead of the row being touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // Calls made while the proxy is still under construction are dropped unless default values
        // are accepted. The update paths pass false, so an existing row that a new proxy is bound
        // to is not overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The table-level setters take the object key, and their final true flag marks the
                // write as a default value.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null clears the column, which the schema declares as not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$emojiStr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emojiStrColKey);
    }

    @Override
    public void realmSet$emojiStr(String value) {
        // emojiStr is the primary key and its value is fixed when the row is created, so during
        // construction there is nothing to write, whether or not defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, any attempt to set the key throws once the realm check passes, even
        // when the value is the same.
        throw new RealmException("Primary key field 'emojiStr' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    @Override
    public void realmSet$updateTime(long value) {
        // Follows the same construction rule as realmSet$organizationId; updateTime is required,
        // so there is no null path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimeColKey, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives callers the same ProxyState this instance reads through, so the result is null
        // before injection.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is based on identity (realm path, table name and object key) and not on field
        // values, so any two proxies on the same row agree.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For objKey 0x100000002, objKey >>> 32 is 1, the XOR
        // gives 0x100000003, and the int cast keeps 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so a plain DBRecentEmoji with the same values is never
        // equal to a proxy.
        if (getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy aDBRecentEmoji = (com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBRecentEmoji.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Frozen state and version ID must also match, so the same row seen from a frozen snapshot
        // and from a live realm, or at two different versions, compares unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBRecentEmoji.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last, the two rows must have the same object key within the table.
        if (proxyState.getRow$realm().getObjectKey() != aDBRecentEmoji.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Called with the realm's schema to produce the column keys that the accessors use.
     */
    public static DBRecentEmojiColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBRecentEmojiColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBRecentEmoji";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBRecentEmoji";
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares three persisted properties and no computed ones. The per-property flags mark
        // emojiStr as the primary key and updateTime as required, which leaves organizationId
        // nullable.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBRecentEmoji", false, 3, 0);
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "emojiStr", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "updateTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static DBRecentEmoji createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        // No fields are excluded when importing from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy obj = null;
        // With update set, an existing row with the same emojiStr is reused. The org.json isNull
        // method is also true for a missing key, so an absent emojiStr searches for the row that
        // has a null key.
        if (update) {
            Table table = realm.getTable(DBRecentEmoji.class);
            DBRecentEmojiColumnInfo columnInfo = (DBRecentEmojiColumnInfo) realm.getSchema().getColumnInfo(DBRecentEmoji.class);
            long pkColumnKey = columnInfo.emojiStrColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("emojiStr")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("emojiStr"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with default values refused, so constructing the proxy
                    // cannot overwrite the stored fields; the finally clears the thread-local
                    // context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBRecentEmoji.class), false, excludeFields);
                    obj = new io.realm.com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row needs its key, so a missing
        // emojiStr throws here, while an explicit null creates a row with a null key.
        if (obj == null) {
            if (!json.has("emojiStr")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'emojiStr'.");
            }
            if (json.isNull("emojiStr")) {
                obj = (io.realm.com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy) realm.createObjectInternal(DBRecentEmoji.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy) realm.createObjectInternal(DBRecentEmoji.class, json.getString("emojiStr"), true, excludeFields);
            }
        }
        // Only keys present in the JSON are written; on a reused row, absent keys keep their
        // stored values.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                obj.realmSet$organizationId(null);
            } else {
                obj.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                // updateTime is required, so an explicit null is rejected; an absent key leaves
                // the value untouched.
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                obj.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DBRecentEmoji createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Fields are read into a plain, unmanaged DBRecentEmoji first and copied into the realm at
        // the end, because the primary key may appear anywhere in the stream.
        final DBRecentEmoji obj = new DBRecentEmoji();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed with skipValue before the next name is read,
                    // or the reader would stay on it.
                    reader.skipValue();
                    obj.realmSet$organizationId(null);
                } else {
                    obj.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("emojiStr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$emojiStr(null);
                } else {
                    obj.realmSet$emojiStr((String) reader.nextString());
                }
                // Set for a null key too; only a wholly absent emojiStr is rejected after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("updateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    obj.realmSet$updateTime((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'emojiStr'.");
        }
        // Inserts the object or overwrites by primary key, so a repeated emojiStr updates the
        // existing row.
        return realm.copyToRealmOrUpdate(obj);
    }

    public static DBRecentEmoji copyOrUpdate(Realm realm, DBRecentEmojiColumnInfo columnInfo, DBRecentEmoji object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object that already belongs to a realm with the same path is returned as
        // is, and one from a realm on another thread is rejected. Frozen objects fall through and
        // are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one call tree, so each
        // source object is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRecentEmoji) cachedRealmObject;
        }

        DBRecentEmoji realmObject = null;
        boolean canUpdate = update;
        // Update mode looks for a row with the same emojiStr; if none exists, it falls back to a
        // plain copy, which creates the row.
        if (canUpdate) {
            Table table = realm.getTable(DBRecentEmoji.class);
            long pkColumnKey = columnInfo.emojiStrColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$emojiStr();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy is bound with default values refused and is cached before update
                    // runs, so later lookups of the same source already find it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBRecentEmoji copy(Realm realm, DBRecentEmojiColumnInfo columnInfo, DBRecentEmoji newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns an earlier copy of the same source object instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRecentEmoji) cachedRealmObject;
        }
        Table table = realm.getTable(DBRecentEmoji.class);
        // All three values, the primary key included, go into the builder, which then creates the
        // row in one step.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.emojiStrColKey, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) newObject).realmGet$emojiStr());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) newObject).realmGet$updateTime());

        // The new row is wrapped in a proxy and cached against the source object, so later
        // references reuse it.
        com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // realm$injectObjectContext reads the realm, row and column info from this thread-local
        // context, so the context is filled before construction and cleared straight after.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBRecentEmoji.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_DBRecentEmojiRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static long insert(Realm realm, DBRecentEmoji object, Map<RealmModel,Long> cache) {
        // A live managed object from a realm at the same path is not copied; its existing object
        // key is returned instead.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBRecentEmoji.class);
        long tableNativePtr = table.getNativePtr();
        DBRecentEmojiColumnInfo columnInfo = (DBRecentEmojiColumnInfo) realm.getSchema().getColumnInfo(DBRecentEmoji.class);
        long pkColumnKey = columnInfo.emojiStrColKey;
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        String value = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$emojiStr();
        // Null is a valid key value here and is searched with the null-specific lookup.
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        // insert never reuses a row: a matching key goes to
        // Table.throwDuplicatePrimaryKeyException instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The cache maps each source object to the object key written for it.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$organizationId();
        // A null organizationId is skipped because a freshly created row already holds null in
        // that nullable column; the false flag marks the write as not a default.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, column info and key column are resolved once and reused for
     * every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBRecentEmoji.class);
        long tableNativePtr = table.getNativePtr();
        DBRecentEmojiColumnInfo columnInfo = (DBRecentEmojiColumnInfo) realm.getSchema().getColumnInfo(DBRecentEmoji.class);
        long pkColumnKey = columnInfo.emojiStrColKey;
        DBRecentEmoji object = null;
        while (objects.hasNext()) {
            object = (DBRecentEmoji) objects.next();
            // Objects already in the cache were handled earlier and are skipped, so an object
            // repeated in the iterator is written once and does not trip the duplicate-key check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects from this realm record their existing key and are not
                        // rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = io.realm.internal.Table.NO_MATCH;
                String value = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$emojiStr();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$updateTime(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBRecentEmoji object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBRecentEmoji.class);
        long tableNativePtr = table.getNativePtr();
        DBRecentEmojiColumnInfo columnInfo = (DBRecentEmojiColumnInfo) realm.getSchema().getColumnInfo(DBRecentEmoji.class);
        long pkColumnKey = columnInfo.emojiStrColKey;
        long rowIndex = Table.NO_MATCH;
        String value = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$emojiStr();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        // Unlike insert, an existing row with the same key is reused and its fields are
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // organizationId is set to null explicitly, since a reused row may still hold an older
            // non-null value.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBRecentEmoji.class);
        long tableNativePtr = table.getNativePtr();
        DBRecentEmojiColumnInfo columnInfo = (DBRecentEmojiColumnInfo) realm.getSchema().getColumnInfo(DBRecentEmoji.class);
        long pkColumnKey = columnInfo.emojiStrColKey;
        DBRecentEmoji object = null;
        while (objects.hasNext()) {
            object = (DBRecentEmoji) objects.next();
            // Same cache rule as in the batch insert: each object is written at most once per
            // call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String value = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$emojiStr();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    // Explicit null for the same reason as in the single-object form, because the
                    // row may be a reused one.
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) object).realmGet$updateTime(), false);
            }
        }
    }

    public static DBRecentEmoji createDetachedCopy(DBRecentEmoji realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Stops at the depth limit, or on a null source, and returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBRecentEmoji unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRecentEmoji();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or a shallower one is reused, while a shallower visit
            // refills the existing copy and lowers minDepth. For example, a copy cached at depth 2
            // is returned as is at depth 3, but refilled at depth 1, with minDepth set to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBRecentEmoji) cachedObject.object;
            }
            unmanagedObject = (DBRecentEmoji) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The copy is unmanaged, so its setters just store the values read from the managed row.
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$emojiStr(realmSource.realmGet$emojiStr());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        return unmanagedObject;
    }

    public static DBRecentEmoji update(Realm realm, DBRecentEmojiColumnInfo columnInfo, DBRecentEmoji realmObject, DBRecentEmoji newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Rewrites all three columns from newObject into the row that copyOrUpdate found by
        // primary key; emojiStr is included but carries the same key that found the row.
        Table table = realm.getTable(DBRecentEmoji.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.emojiStrColKey, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) newObject).realmGet$emojiStr());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_DBRecentEmojiRealmProxyInterface) newObject).realmGet$updateTime());
        // Writes into the existing row instead of creating one; the proxy already bound to that
        // row is returned.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed realm gives this fixed text instead of a row read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as DBRecentEmoji =
        // proxy[{organizationId:null},{emojiStr:x},{updateTime:0}], where null strings print as
        // the word null.
        StringBuilder stringBuilder = new StringBuilder("DBRecentEmoji = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emojiStr:");
        stringBuilder.append(realmGet$emojiStr() != null ? realmGet$emojiStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
