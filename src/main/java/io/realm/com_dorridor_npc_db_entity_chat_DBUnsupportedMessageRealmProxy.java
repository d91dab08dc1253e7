/*
 * Maps DBUnsupportedMessage objects onto rows of a five-column Realm table keyed by the string
 * msgLocalId. Column keys are resolved once into a DBUnsupportedMessageColumnInfo, which every
 * accessor and static helper uses to reach the right cell. A proxy is built only after a
 * thread-local object context has been filled with the realm, row and column info; the proxy reads
 * that context in realm$injectObjectContext, and the caller clears it afterwards. Outside data
 * arrives by copying plain objects (copyOrUpdate, copy, update), by bulk writes straight into the
 * native table (insert, insertOrUpdate), or from JSON, and each path looks up the primary key
 * first to choose between a new row and an existing one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBUnsupportedMessage;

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

/**
 * Managed view of one table row: each realmGet$/realmSet$ override reads or writes the row through
 * proxyState instead of Java fields, and identity (equals/hashCode) comes from realm path, table
 * and object key rather than field values.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy extends DBUnsupportedMessage
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface {

    /**
     * Holds the table's column keys, resolved against the live schema, so lookups by name happen
     * once per schema and not on every field access.
     */
    public static final class DBUnsupportedMessageColumnInfo extends ColumnInfo {
        /**
         * Each key is valid only for the schema it was read from; a copy made by copy(boolean)
         * keeps the same key values.
         */
        long organizationIdColKey;
        long msgLocalIdColKey;
        long msgJsonColKey;
        long msgTypeColKey;
        long msgVersionColKey;

        public DBUnsupportedMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 is the number of columns registered just below; it must change whenever a
            // field is added or removed.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBUnsupportedMessage");
            // Each call looks the property up by name in the "DBUnsupportedMessage" object schema
            // and returns its column key, which is stored for later reads and writes.
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.msgLocalIdColKey = this.addColumnDetails("msgLocalId", "msgLocalId", objectSchemaInfo);
            this.msgJsonColKey = this.addColumnDetails("msgJson", "msgJson", objectSchemaInfo);
            this.msgTypeColKey = this.addColumnDetails("msgType", "msgType", objectSchemaInfo);
            this.msgVersionColKey = this.addColumnDetails("msgVersion", "msgVersion", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class records the mutable flag and
         * copy(src, this) then carries over all five keys.
         */
        public DBUnsupportedMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBUnsupportedMessageColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info for a different table
         * throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBUnsupportedMessageColumnInfo src = (DBUnsupportedMessageColumnInfo) rawSrc;
            final DBUnsupportedMessageColumnInfo dst = (DBUnsupportedMessageColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.msgLocalIdColKey = src.msgLocalIdColKey;
            dst.msgJsonColKey = src.msgJsonColKey;
            dst.msgTypeColKey = src.msgTypeColKey;
            dst.msgVersionColKey = src.msgVersionColKey;
        }
    }

    /**
     * Table name as the storage layer knows it; it matches the name used when building the schema
     * and the column info.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBUnsupportedMessage";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set together with proxyState in realm$injectObjectContext; until then every accessor would
     * hit a null reference.
     */
    private DBUnsupportedMessageColumnInfo columnInfo;
    /**
     * Owns the realm, row, default-value flag and excluded fields for this proxy, and tracks
     * whether construction has finished, which changes how setters behave.
     */
    private ProxyState<DBUnsupportedMessage> proxyState;

    /**
     * Works only if the object context was injected before this line runs, so callers fill
     * BaseRealm.objectContext first, construct, then clear it, as newProxyInstance does.
     */
    public com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row and column info that the caller placed in the thread-local context just
     * before constructing this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so the state from the first injection is never overwritten.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the values must be set and consumed on the same thread
        // with no other proxy construction in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBUnsupportedMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBUnsupportedMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // With acceptDefaultValue false, setters called during construction are ignored, so field
        // initializers in the model cannot overwrite the row's stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // checkIfValid throws if the realm is closed or used from a thread other than its own,
        // before any native read is attempted.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * A null value is stored as a null cell because the column is nullable; any string, including
     * the empty one, is stored as given.
     */
    @Override
    public void realmSet$organizationId(String value) {
        // While the proxy is still being built, writes go through the Table with the default flag
        // set to true, marking them as initial values rather than user edits.
        if (proxyState.isUnderConstruction()) {
            // Skips the write when the builder asked to keep the row's existing contents, as
            // happens when wrapping a row that already exists.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction, writes go straight to the row and need an open realm on the right
        // thread; they also need an active write transaction in the storage layer.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgLocalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgLocalIdColKey);
    }

    /**
     * The primary key is fixed by the row itself: during construction the call is ignored, and any
     * later call fails after the validity check.
     */
    @Override
    public void realmSet$msgLocalId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Primary key is set when the row is created, nothing to do here
            return;
        }
        // The validity check runs first, so a closed realm reports that problem rather than the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'msgLocalId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgJsonColKey);
    }

    @Override
    public void realmSet$msgJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.msgJsonColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.msgJsonColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msgJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.msgJsonColKey, value);
        }
    }

    @Override
    public int realmGet$msgType() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the value is narrowed to int; a stored value such as
        // 4294967297 would come back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.msgTypeColKey);
    }

    /**
     * msgType is a required column, so unlike the string setters there is no null branch; any int
     * is written as a long.
     */
    @Override
    public void realmSet$msgType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Same default-value rule as the string setters: written during construction only when
            // acceptDefaultValue is true.
            row.getTable().setLong(columnInfo.msgTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.msgTypeColKey, value);
    }

    @Override
    public int realmGet$msgVersion() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long to int in the same way as msgType.
        return (int) proxyState.getRow$realm().getLong(columnInfo.msgVersionColKey);
    }

    @Override
    public void realmSet$msgVersion(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.msgVersionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.msgVersionColKey, value);
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the table the model expects; the storage layer compares it with the file's schema
     * when the realm is opened.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five persisted properties and zero computed ones, matching the count passed to the
        // column info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBUnsupportedMessage", false, 5, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // The first boolean marks msgLocalId as the primary key, which is why the setter refuses
        // changes and the insert paths search this column first.
        builder.addPersistedProperty("", "msgLocalId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "msgJson", RealmFieldType.STRING, false, false, false);
        // The last flag makes the two integer columns required, so JSON nulls for them are
        // rejected instead of stored.
        builder.addPersistedProperty("", "msgType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "msgVersion", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Resolves column keys against the schema of an open realm; call it after the schema exists,
     * or the name lookups have nothing to find.
     */
    @SuppressWarnings("cast")
    public static DBUnsupportedMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBUnsupportedMessageColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static String getSimpleClassName() {
        return "DBUnsupportedMessage";
    }

    /**
     * Returns a managed object for the given one: the same instance if it already belongs to this
     * realm, a proxy on an existing row when update is true and the key matches, or a fresh row
     * otherwise.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedMessage copyOrUpdate(Realm realm, DBUnsupportedMessageColumnInfo columnInfo, com.dorridor.npc.db.entity.chat.DBUnsupportedMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, since they cannot serve as live
        // objects of this realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from another thread cannot be read here, so it is rejected
                // before any field is touched.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored in this realm, so no copy is
                // made and the same reference comes back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one call, so an object met
        // twice yields one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (DBUnsupportedMessage) cachedRealmObject;
        }

        DBUnsupportedMessage realmObject = null;
        // canUpdate starts as the caller's update flag and drops to false when no row has the key,
        // which sends control to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBUnsupportedMessage.class);
            long pkColumnKey = columnInfo.msgLocalIdColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$msgLocalId();
            // A null primary key is a real key value here; findFirstNull finds the one row whose
            // key is null, if any.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Fills the thread-local context so the proxy constructed next binds to the
                    // matched row; the finally block clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // Update path overwrites the found row's fields from object; copy path creates a new row
        // and fails through the storage layer if the key already exists.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all five fields of newObject and returns a proxy bound to it; a
     * cached result for the same source is returned instead if present.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedMessage copy(Realm realm, DBUnsupportedMessageColumnInfo columnInfo, com.dorridor.npc.db.entity.chat.DBUnsupportedMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBUnsupportedMessage) cachedRealmObject;
        }

        Table table = realm.getTable(DBUnsupportedMessage.class);
        // The builder gathers values in order and applies them in one native call, passing the
        // import flags along.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.organizationIdColKey, newObject.realmGet$organizationId());
        builder.addString(columnInfo.msgLocalIdColKey, newObject.realmGet$msgLocalId());
        builder.addString(columnInfo.msgJsonColKey, newObject.realmGet$msgJson());
        builder.addInteger(columnInfo.msgTypeColKey, newObject.realmGet$msgType());
        builder.addInteger(columnInfo.msgVersionColKey, newObject.realmGet$msgVersion());

        // createNewObject inserts the row, including its primary key, and newProxyInstance wraps
        // it in a proxy.
        io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes one object straight into the native table without building a proxy and returns the
     * new row's object key; a matching primary key throws instead of overwriting.
     */
    @SuppressWarnings("cast")
    public static long insert(Realm realm, com.dorridor.npc.db.entity.chat.DBUnsupportedMessage object, Map<RealmModel, Long> cache) {
        // An unfrozen object already managed by this realm file is not inserted again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBUnsupportedMessage.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedMessageColumnInfo columnInfo = (DBUnsupportedMessageColumnInfo) realm.getSchema().getColumnInfo(DBUnsupportedMessage.class);
        long pkColumnKey = columnInfo.msgLocalIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$msgLocalId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // No match: a row is created with the primary key already set, and its key is used by
            // all native writes below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A row with this key already exists, so insert refuses it; the throw means the cache
            // line below is never reached.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes so other insert calls that share this map can find the
        // row by object.
        cache.put(object, rowIndex);
        String realmGet$organizationId = object.realmGet$organizationId();
        // Null strings are skipped because a freshly created row already holds null in its
        // nullable columns.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$msgJson = object.realmGet$msgJson();
        if (realmGet$msgJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgJsonColKey, rowIndex, realmGet$msgJson, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, rowIndex, object.realmGet$msgType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgVersionColKey, rowIndex, object.realmGet$msgVersion(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert; table, native pointer and column info are fetched once and reused for
     * every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBUnsupportedMessage.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedMessageColumnInfo columnInfo = (DBUnsupportedMessageColumnInfo) realm.getSchema().getColumnInfo(DBUnsupportedMessage.class);
        long pkColumnKey = columnInfo.msgLocalIdColKey;
        while (objects.hasNext()) {
            com.dorridor.npc.db.entity.chat.DBUnsupportedMessage object = (com.dorridor.npc.db.entity.chat.DBUnsupportedMessage) objects.next();
            // Objects already in the cache are skipped, so a duplicate reference in the iterator
            // is written once and raises no duplicate-key error.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    // A managed object from this realm is only recorded in the cache, not written.
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$msgLocalId();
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
                String realmGet$organizationId = object.realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$msgJson = object.realmGet$msgJson();
                if (realmGet$msgJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgJsonColKey, rowIndex, realmGet$msgJson, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, rowIndex, object.realmGet$msgType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.msgVersionColKey, rowIndex, object.realmGet$msgVersion(), false);
            }
        }
    }

    /**
     * Like insert, but a matching primary key selects the existing row, which is then overwritten
     * with every field of the object.
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, com.dorridor.npc.db.entity.chat.DBUnsupportedMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBUnsupportedMessage.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedMessageColumnInfo columnInfo = (DBUnsupportedMessageColumnInfo) realm.getSchema().getColumnInfo(DBUnsupportedMessage.class);
        long pkColumnKey = columnInfo.msgLocalIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$msgLocalId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only when no row has this key is a new one created; otherwise the existing row is
        // reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = object.realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // The row may already hold an old value, so a null field must clear the cell
            // explicitly instead of being skipped as insert does.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$msgJson = object.realmGet$msgJson();
        if (realmGet$msgJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgJsonColKey, rowIndex, realmGet$msgJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgJsonColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, rowIndex, object.realmGet$msgType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgVersionColKey, rowIndex, object.realmGet$msgVersion(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate; each new key gets a row, each existing key is overwritten, and
     * cached objects are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBUnsupportedMessage.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedMessageColumnInfo columnInfo = (DBUnsupportedMessageColumnInfo) realm.getSchema().getColumnInfo(DBUnsupportedMessage.class);
        long pkColumnKey = columnInfo.msgLocalIdColKey;
        while (objects.hasNext()) {
            com.dorridor.npc.db.entity.chat.DBUnsupportedMessage object = (com.dorridor.npc.db.entity.chat.DBUnsupportedMessage) objects.next();
            // Duplicates within one iterator are written once; the first occurrence wins because
            // later ones are skipped here.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$msgLocalId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = object.realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$msgJson = object.realmGet$msgJson();
                if (realmGet$msgJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgJsonColKey, rowIndex, realmGet$msgJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgJsonColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, rowIndex, object.realmGet$msgType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.msgVersionColKey, rowIndex, object.realmGet$msgVersion(), false);
            }
        }
    }

    /**
     * Builds or updates a managed object from a JSONObject; only keys present in the JSON are
     * written, so absent keys leave existing values or the model's defaults in place.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com.dorridor.npc.db.entity.chat.DBUnsupportedMessage obj = null;
        // With update true, an existing row whose key matches JSON msgLocalId is reused; with
        // false, a new row is always requested.
        if (update) {
            Table table = realm.getTable(DBUnsupportedMessage.class);
            DBUnsupportedMessageColumnInfo columnInfo = (DBUnsupportedMessageColumnInfo) realm.getSchema().getColumnInfo(DBUnsupportedMessage.class);
            long pkColumnKey = columnInfo.msgLocalIdColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true when msgLocalId is absent, so a missing key searches for a
            // null-keyed row here; the missing-key error comes later only if no such row exists.
            if (json.isNull("msgLocalId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("msgLocalId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Proxy for the matched row is built with acceptDefaultValue false, so the
                    // model's field defaults do not overwrite stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBUnsupportedMessage.class), false, excludeFields);
                    obj = new io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the JSON must then carry msgLocalId to
        // create a row.
        if (obj == null) {
            if (json.has("msgLocalId")) {
                if (json.isNull("msgLocalId")) {
                    // The true argument lets the model's field defaults be written into the new
                    // row before the JSON values below are applied.
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy) realm.createObjectInternal(DBUnsupportedMessage.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy) realm.createObjectInternal(DBUnsupportedMessage.class, json.getString("msgLocalId"), true, excludeFields);
                }
            } else {
                // Without the key no row can be created, so the call fails before any field is
                // touched.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgLocalId'.");
            }
        }
        final com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface) obj;
        // Each string field distinguishes a JSON null, which stores null, from an absent key,
        // which changes nothing.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                objProxy.realmSet$organizationId(null);
            } else {
                objProxy.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("msgJson")) {
            if (json.isNull("msgJson")) {
                objProxy.realmSet$msgJson(null);
            } else {
                objProxy.realmSet$msgJson((String) json.getString("msgJson"));
            }
        }
        // Required integer columns reject JSON null with an exception; a present value goes
        // through json.getInt, which throws JSONException if it cannot be read as an int.
        if (json.has("msgType")) {
            if (json.isNull("msgType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgType' to null.");
            } else {
                objProxy.realmSet$msgType((int) json.getInt("msgType"));
            }
        }
        if (json.has("msgVersion")) {
            if (json.isNull("msgVersion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgVersion' to null.");
            } else {
                objProxy.realmSet$msgVersion((int) json.getInt("msgVersion"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged DBUnsupportedMessage and then hands it to
     * copyToRealmOrUpdate, so a row with the same msgLocalId is overwritten rather than
     * duplicated.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is not managed yet, so the setters below only store values in the object
        // itself.
        final com.dorridor.npc.db.entity.chat.DBUnsupportedMessage obj = new com.dorridor.npc.db.entity.chat.DBUnsupportedMessage();
        final com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface) obj;
        boolean hasMsgLocalId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$organizationId(null);
                } else {
                    objProxy.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("msgLocalId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$msgLocalId(null);
                } else {
                    objProxy.realmSet$msgLocalId((String) reader.nextString());
                }
                // Set even when the value is null, because a null primary key is allowed; only a
                // missing name fails.
                hasMsgLocalId = true;
            } else if (name.equals("msgJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$msgJson(null);
                } else {
                    objProxy.realmSet$msgJson((String) reader.nextString());
                }
            } else if (name.equals("msgType")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left past the
                    // bad value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgType' to null.");
                } else {
                    objProxy.realmSet$msgType((int) reader.nextInt());
                }
            } else if (name.equals("msgVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgVersion' to null.");
                } else {
                    objProxy.realmSet$msgVersion((int) reader.nextInt());
                }
            } else {
                // Names not in the schema are skipped with their whole value, so extra JSON keys
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object has been read, so a missing key fails only once the
        // reader has passed the closing brace.
        if (!hasMsgLocalId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgLocalId'.");
        }
        // Copying with update means the stream path always behaves like an upsert on msgLocalId.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by setting the thread-local context, constructing, and
     * clearing it; the context must be empty of other pending work on this thread.
     */
    public static io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false keeps the model's field defaults from overwriting the row's
        // stored values during construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBUnsupportedMessage.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Makes a plain, unmanaged copy of a managed object, bounded by maxDepth and shared through
     * the cache when the same object is reached again.
     */
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedMessage createDetachedCopy(com.dorridor.npc.db.entity.chat.DBUnsupportedMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past the limit or a null source gives null; with maxDepth 0 the top-level call
        // at depth 0 still copies, since 0 > 0 is false.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.chat.DBUnsupportedMessage unmanagedObject;
        // Example: first reached at depth 2, then at depth 1; the second visit lowers minDepth to
        // 1 and refills the same copy, while a later visit at depth 3 returns it unchanged.
        if (cachedObject != null) {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.chat.DBUnsupportedMessage) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.chat.DBUnsupportedMessage) cachedObject.object;
            // Updating minDepth before refilling means later visits at this depth or deeper reuse
            // the copy without copying again.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.dorridor.npc.db.entity.chat.DBUnsupportedMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        // Setting msgLocalId works here because the target is unmanaged and stores the value in
        // its own field, unlike a managed proxy, which would refuse it.
        unmanagedCopy.realmSet$msgLocalId(realmSource.realmGet$msgLocalId());
        unmanagedCopy.realmSet$msgJson(realmSource.realmGet$msgJson());
        unmanagedCopy.realmSet$msgType(realmSource.realmGet$msgType());
        unmanagedCopy.realmSet$msgVersion(realmSource.realmGet$msgVersion());
        return unmanagedObject;
    }

    /**
     * Overwrites all five columns of the existing managed object from newObject and returns the
     * same managed reference; called by copyOrUpdate once a key match is found.
     */
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedMessage update(Realm realm, DBUnsupportedMessageColumnInfo columnInfo, com.dorridor.npc.db.entity.chat.DBUnsupportedMessage realmObject, com.dorridor.npc.db.entity.chat.DBUnsupportedMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBUnsupportedMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxyInterface) newObject;
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // The primary key is written too, but with the value found by the lookup, so the row's key
        // does not change.
        builder.addString(columnInfo.msgLocalIdColKey, realmObjectSource.realmGet$msgLocalId());
        builder.addString(columnInfo.msgJsonColKey, realmObjectSource.realmGet$msgJson());
        builder.addInteger(columnInfo.msgTypeColKey, realmObjectSource.realmGet$msgType());
        builder.addInteger(columnInfo.msgVersionColKey, realmObjectSource.realmGet$msgVersion());
        // Applies every collected value to the existing object in one native call instead of field
        // by field.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Reads every field through the getters, so it reflects the row's current contents; for
     * example, a row with a null organizationId starts "DBUnsupportedMessage =
     * proxy[{organizationId:null},".
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid object returns a fixed text instead of reading fields, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBUnsupportedMessage = proxy[");
        stringBuilder.append("{organizationId:");
        // Null strings print as the text null; the getter runs twice, once for the test and once
        // for the value.
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgLocalId:");
        stringBuilder.append(realmGet$msgLocalId() != null ? realmGet$msgLocalId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgJson:");
        stringBuilder.append(realmGet$msgJson() != null ? realmGet$msgJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgType:");
        stringBuilder.append(realmGet$msgType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgVersion:");
        stringBuilder.append(realmGet$msgVersion());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme, so two proxies for the
     * same row give the same hash even when their field values are read at different times.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 4294967298 (high word 1, low word 2), key ^
        // (key >>> 32) is 4294967299, which casts to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same realm file, with matching frozen state and the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only proxies of exactly this class can be
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy aDBUnsupportedMessage = (com_dorridor_npc_db_entity_chat_DBUnsupportedMessageRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBUnsupportedMessage.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are never equal, even at the same version.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from snapshots at different versions differ; hashCode ignores the version, which
        // is allowed because unequal objects may share a hash.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBUnsupportedMessage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, once realm and table are known to match, since a key
        // identifies a row only within one table.
        if (proxyState.getRow$realm().getObjectKey() != aDBUnsupportedMessage.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
