/*
 * Binds a DBUnsupportedSession model to one row of a Realm table with six columns, where sessionId
 * is a nullable string primary key. A proxy instance holds a ProxyState (Realm plus row) and
 * column keys from DBUnsupportedSessionColumnInfo, and its realmGet$/realmSet$ accessors read and
 * write that row after checking the Realm is usable. Static methods bring data in: two JSON
 * readers, copyOrUpdate (which picks copy for a new row or update for a row found by primary key),
 * and insert/insertOrUpdate, which write through native table calls and return row keys.
 * createDetachedCopy goes the other way and fills a plain object from a managed one. Every proxy
 * is made the same way: fill the thread's BaseRealm.objectContext, call the constructor, then
 * clear the context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBUnsupportedSession;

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
 * Extends the model class and overrides each accessor, so code typed against DBUnsupportedSession
 * can be handed an object whose reads and writes go to a database row rather than to ordinary
 * fields.
 */
public class com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy extends com.dorridor.npc.db.entity.chat.DBUnsupportedSession
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface {

    /**
     * Holds one column key per persisted property, resolved by name from the schema; super(6)
     * sizes the base for the six columns added in the constructor.
     */
    public static final class DBUnsupportedSessionColumnInfo extends ColumnInfo {
        /**
         * Each key is passed to Row and Table calls to address a column; the values are valid only
         * for the schema they were read from, which is why copies carry them over one by one.
         */
        long organizationIdColKey;
        long sessionIdColKey;
        long sessionJsonColKey;
        long channelTypeColKey;
        long sessionTypeColKey;
        long subTaskTypeColKey;

        public DBUnsupportedSessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            // The lookup name must equal the name used in createExpectedObjectSchemaInfo and
            // ClassNameHelper, or the schema holds no entry for these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBUnsupportedSession");
            // Java field name and stored column name are passed as the same string, so each column
            // is stored under its field's name.
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.sessionIdColKey = this.addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.sessionJsonColKey = this.addColumnDetails("sessionJson", "sessionJson", objectSchemaInfo);
            this.channelTypeColKey = this.addColumnDetails("channelType", "channelType", objectSchemaInfo);
            this.sessionTypeColKey = this.addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.subTaskTypeColKey = this.addColumnDetails("subTaskType", "subTaskType", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean) to clone the key set; super copies the base state first and
         * copy(src, this) then fills in the six keys.
         */
        public DBUnsupportedSessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBUnsupportedSessionColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so passing any other ColumnInfo type throws
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBUnsupportedSessionColumnInfo src = (DBUnsupportedSessionColumnInfo) rawSrc;
            final DBUnsupportedSessionColumnInfo dst = (DBUnsupportedSessionColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.sessionJsonColKey = src.sessionJsonColKey;
            dst.channelTypeColKey = src.channelTypeColKey;
            dst.sessionTypeColKey = src.sessionTypeColKey;
            dst.subTaskTypeColKey = src.subTaskTypeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences
     * them, so a proxy is usable only after that injection.
     */
    private DBUnsupportedSessionColumnInfo columnInfo;
    private ProxyState<com.dorridor.npc.db.entity.chat.DBUnsupportedSession> proxyState;

    public com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy() {
        // proxyState must already be set at this point by realm$injectObjectContext, or this call
        // throws NullPointerException; marking construction finished switches the setters from the
        // default-value path to the normal write path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a later call cannot rebind an existing proxy to whatever
        // row the thread's context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that callers fill with objectContext.set immediately
        // before calling the constructor and clear right after; with no prior set, the Realm, row
        // and column info read here are whatever the context holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBUnsupportedSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.chat.DBUnsupportedSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made while the object is under
        // construction are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // checkIfValid throws if the Realm can no longer be used from this thread, for example
        // after it was closed, so a stale proxy fails here instead of reading from a released row.
        proxyState.getRealm$realm().checkIfValid();
        // A null cell comes back as null; the cast only narrows the declared type.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // Under construction, the call comes from field initialization rather than from user code,
        // so it is routed to the default-value handling below.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the trailing true flag, which marks the value as a
                // default rather than a user write.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal write path after construction; the validity check comes first so a closed Realm
        // is reported before any write is tried.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // The primary key is already fixed in the row when the object is created, so a value
        // arriving during construction is ignored.
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the object is created
            return;
        }

        // After construction every call ends in RealmException; the validity check runs first, so
        // a closed Realm reports that error instead.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionJsonColKey);
    }

    @Override
    public void realmSet$sessionJson(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionJsonColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sessionJsonColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sessionJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sessionJsonColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$channelType() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as long and cast to int, which keeps only the low 32 bits: a stored
        // 4294967297 would read as 1. Values written through the int setters always fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.channelTypeColKey);
    }

    @Override
    public void realmSet$channelType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long for storage, so the later (int) cast in the getter
            // returns it unchanged.
            row.getTable().setLong(columnInfo.channelTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.channelTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sessionTypeColKey);
    }

    @Override
    public void realmSet$sessionType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sessionTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sessionTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$subTaskType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subTaskTypeColKey);
    }

    @Override
    public void realmSet$subTaskType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subTaskTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subTaskTypeColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The capacity 6 matches the six addPersistedProperty calls below, and 0 means no computed
        // properties are declared.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBUnsupportedSession", false, 6, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // Only sessionId has the primary-key flag set; its required flag is false, so a null key
        // is allowed, which is why every lookup below has a findFirstNull branch.
        builder.addPersistedProperty("", "sessionId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "sessionJson", RealmFieldType.STRING, false, false, false);
        // The three integer columns are required, so they cannot hold null; the JSON readers throw
        // when these fields are given null.
        builder.addPersistedProperty("", "channelType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sessionType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "subTaskType", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the schema passed in; the result is what the accessors and
     * static writers use to address columns.
     */
    public static DBUnsupportedSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBUnsupportedSessionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBUnsupportedSession";
    }

    /**
     * Holds the table name as a constant so other code can refer to it without going through this
     * proxy class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBUnsupportedSession";
    }

    /**
     * With update true, an existing row whose sessionId matches the JSON value is reused and only
     * fields present in the JSON are overwritten; otherwise, or when no row matches, a new row is
     * created with that key.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so every default value set during creation is written.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.dorridor.npc.db.entity.chat.DBUnsupportedSession obj = null;
        if (update) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
            DBUnsupportedSessionColumnInfo columnInfo = (DBUnsupportedSessionColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            long rowIndex;
            // A JSON null key is matched with findFirstNull, because null is a legal primary-key
            // value in this column.
            if (json.isNull("sessionId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("sessionId"));
            }
            // -1 means no row holds the key; obj stays null and the creation branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so field initializers in the model do not
                    // overwrite the stored row while the proxy is built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class), false, Collections.emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy();
                } finally {
                    // Cleared in finally so a failing constructor does not leave this row in the
                    // thread's context for the next proxy built.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or the lookup found no row.
        if (obj == null) {
            // A missing key and an explicit null differ: a missing sessionId throws, while
            // "sessionId": null creates a row whose key is null.
            if (!json.has("sessionId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
            if (json.isNull("sessionId")) {
                // The third argument true accepts default values, so initializer values of the
                // model are written into the fresh row.
                obj = (io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class, json.getString("sessionId"), true, excludeFields);
            }
        }

        // Only keys present in the JSON are written; an absent key leaves the existing value on
        // update or the creation default on a new row, while an explicit null writes null.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("sessionJson")) {
            if (json.isNull("sessionJson")) {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionJson(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionJson((String) json.getString("sessionJson"));
            }
        }
        // The throw happens after the object and any earlier fields in this call have been
        // written; nothing here rolls those writes back.
        if (json.has("channelType")) {
            if (json.isNull("channelType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'channelType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$channelType((int) json.getInt("channelType"));
            }
        }
        if (json.has("sessionType")) {
            if (json.isNull("sessionType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionType((int) json.getInt("sessionType"));
            }
        }
        if (json.has("subTaskType")) {
            if (json.isNull("subTaskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subTaskType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$subTaskType((int) json.getInt("subTaskType"));
            }
        }
        // Returns the managed proxy for either path, so later changes to it go straight to the
        // row.
        return obj;
    }

    /**
     * Parses into a plain in-memory object first and hands it to copyToRealmOrUpdate at the end,
     * so a row with the same sessionId is updated rather than rejected.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedSession createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model object, so the setters below store values on the object itself and nothing
        // touches the database until the final copy.
        final com.dorridor.npc.db.entity.chat.DBUnsupportedSession obj = new com.dorridor.npc.db.entity.chat.DBUnsupportedSession();
        // Set whenever the sessionId name appears, including with a null value, so "sessionId":
        // null passes the check after the loop.
        boolean sessionIdFound = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on; without skipValue the
                    // reader would still be positioned on the value when the next nextName is
                    // called.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("sessionId")) {
                // A null key is stored as null and is later matched with findFirstNull inside the
                // copy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionId(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionId((String) reader.nextString());
                }
                sessionIdFound = true;
            } else if (name.equals("sessionJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionJson(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionJson((String) reader.nextString());
                }
            } else if (name.equals("channelType")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, although the exception ends parsing of
                    // this object anyway.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'channelType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$channelType((int) reader.nextInt());
                }
            } else if (name.equals("sessionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$sessionType((int) reader.nextInt());
                }
            } else if (name.equals("subTaskType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subTaskType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) obj).realmSet$subTaskType((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, so nested objects or
                // arrays under unknown names do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the full object is read, so the key may appear anywhere among the
        // fields.
        if (!sessionIdFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        // copyToRealmOrUpdate writes every field of obj, so fields absent from the JSON are stored
        // with the plain object's initial values.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns the managed object for a source object: returns it unchanged if it already belongs
     * to this Realm, reuses a cached result, updates the row with the same key when update is true
     * and such a row exists, and otherwise creates a new row through copy.
     */
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedSession copyOrUpdate(Realm realm, DBUnsupportedSessionColumnInfo columnInfo, com.dorridor.npc.db.entity.chat.DBUnsupportedSession object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, because they are read-only
        // snapshots.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((ProxyState) cachedRealmObject.realmGet$proxyState()).getRealm$realm();
                // Managed objects from another thread's Realm are rejected outright instead of
                // being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so it is returned with
                // no write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result within one copy call, so an
        // object reached twice is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.chat.DBUnsupportedSession) cachedRealmObject;
        }

        com.dorridor.npc.db.entity.chat.DBUnsupportedSession realmObject = null;
        boolean canUpdate = update;
        // With update, the source's sessionId is looked up, using findFirstNull for a null key, to
        // find a row to overwrite.
        if (canUpdate) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            String value = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionId();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == -1L) {
                // No row holds this key, so the request becomes a plain copy that creates one.
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue is false, so building the proxy does not write
                    // initializer values over the stored row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy();
                    // Cached before update runs, so any later reference to the same source object
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row with all six values from the source; copy inserts a new
        // row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding the source's six values and returns the proxy bound to it; a cache
     * hit returns the earlier result without writing.
     */
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedSession copy(Realm realm, DBUnsupportedSessionColumnInfo columnInfo, com.dorridor.npc.db.entity.chat.DBUnsupportedSession newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.chat.DBUnsupportedSession) cachedRealmObject;
        }

        Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        // The builder collects every column value and writes them together when createNewObject is
        // called, so the row is created with all six values, including its key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$organizationId());
        // The primary key is passed like any other column; createNewObject fails if a row already
        // holds this key.
        builder.addString(columnInfo.sessionIdColKey, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$sessionId());
        builder.addString(columnInfo.sessionJsonColKey, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$sessionJson());
        builder.addInteger(columnInfo.channelTypeColKey, Integer.valueOf(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$channelType()));
        builder.addInteger(columnInfo.sessionTypeColKey, Integer.valueOf(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$sessionType()));
        builder.addInteger(columnInfo.subTaskTypeColKey, Integer.valueOf(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$subTaskType()));

        io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the new proxy under the source object keeps repeated references within the same
        // call pointing at one row.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Wraps an existing row in a proxy: fills the thread context, calls the constructor, which
     * injects that context, and clears it again. Default values are not accepted, so the row's
     * stored values stay as they are.
     */
    public static io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Adds one object as a new row and returns the row key. It never overwrites: a row already
     * holding the same sessionId causes a duplicate-key exception.
     */
    public static long insert(Realm realm, com.dorridor.npc.db.entity.chat.DBUnsupportedSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already stored in this Realm is not written again; its existing object key
            // is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedSessionColumnInfo columnInfo = (DBUnsupportedSessionColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex;
        if (primaryKeyValue == null) {
            // The native lookup works on the table pointer taken once above, to avoid building
            // Java row objects.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // -1 means the key is free, so a row is created with the key already set; any other result
        // is a duplicate and throws.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the field writes, so callers can resolve this object to its
        // row.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$organizationId();
        // A null string is skipped rather than written, so the column keeps the value the new row
        // was created with.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$sessionJson = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionJson();
        if (realmGet$sessionJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionJsonColKey, rowIndex, realmGet$sessionJson, false);
        }
        // The int columns are required and are always written, including a value of 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$channelType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.subTaskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$subTaskType(), false);
        return rowIndex;
    }

    /**
     * Same rules as the single-object insert, applied to each object, with the table pointer and
     * column info fetched once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedSessionColumnInfo columnInfo = (DBUnsupportedSessionColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        com.dorridor.npc.db.entity.chat.DBUnsupportedSession object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.chat.DBUnsupportedSession) objects.next();
            // Objects already in the cache are skipped, so if the iterator yields the same
            // instance twice, the second pass neither writes again nor raises a duplicate-key
            // error.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // An object already stored here is cached with its existing key and not
                        // rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Throws on the first object whose key already has a row; rows written for
                    // earlier objects in the batch remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$sessionJson = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionJson();
                if (realmGet$sessionJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionJsonColKey, rowIndex, realmGet$sessionJson, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$channelType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.subTaskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$subTaskType(), false);
            }
        }
    }

    /**
     * Like insert, except a row that already holds the key is reused and overwritten instead of
     * causing an exception, and null strings are written as null so they clear any old value.
     */
    public static long insertOrUpdate(Realm realm, com.dorridor.npc.db.entity.chat.DBUnsupportedSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedSessionColumnInfo columnInfo = (DBUnsupportedSessionColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A new row is created only when the lookup finds none; otherwise the found row is
        // overwritten below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Explicitly stores null, so a null string in the object replaces a non-null value
            // already in a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$sessionJson = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionJson();
        if (realmGet$sessionJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionJsonColKey, rowIndex, realmGet$sessionJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionJsonColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$channelType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.subTaskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$subTaskType(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: each object not yet in the cache is matched by sessionId,
     * given a row if none exists, and has all its fields overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long tableNativePtr = table.getNativePtr();
        DBUnsupportedSessionColumnInfo columnInfo = (DBUnsupportedSessionColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        com.dorridor.npc.db.entity.chat.DBUnsupportedSession object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.chat.DBUnsupportedSession) objects.next();
            // The cache check means each object instance is written once per call, even if the
            // iterator returns it several times.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Already stored here: only its existing key is recorded in the cache.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$sessionJson = ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionJson();
                if (realmGet$sessionJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionJsonColKey, rowIndex, realmGet$sessionJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sessionJsonColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$channelType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$sessionType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.subTaskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) object).realmGet$subTaskType(), false);
            }
        }
    }

    /**
     * Produces a plain object holding the managed object's values. Returns null when the requested
     * depth is exceeded or the input is null, and reuses cached copies so an object reached more
     * than once is copied once.
     */
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedSession createDetachedCopy(com.dorridor.npc.db.entity.chat.DBUnsupportedSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cache entries remember the shallowest depth at which each managed object has been
        // copied.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.dorridor.npc.db.entity.chat.DBUnsupportedSession unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.chat.DBUnsupportedSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // A cached copy is reused when reached at the same or a deeper level; reached
            // shallower, say depth 1 after an earlier copy at depth 2, it is refilled and minDepth
            // drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.chat.DBUnsupportedSession)cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.chat.DBUnsupportedSession)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) unmanagedObject).realmSet$organizationId(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) realmObject).realmGet$organizationId());
        ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) unmanagedObject).realmSet$sessionId(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) realmObject).realmGet$sessionId());
        ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) unmanagedObject).realmSet$sessionJson(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) realmObject).realmGet$sessionJson());
        ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) unmanagedObject).realmSet$channelType(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) realmObject).realmGet$channelType());
        ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) unmanagedObject).realmSet$sessionType(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) realmObject).realmGet$sessionType());
        ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) unmanagedObject).realmSet$subTaskType(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) realmObject).realmGet$subTaskType());
        // Fields are copied by value through the accessors, so changing the returned object does
        // not touch the database.
        return unmanagedObject;
    }

    /**
     * Writes all six values from newObject over the row that realmObject is bound to, and returns
     * realmObject; the primary key is included in the values, so the row keeps its key.
     */
    public static com.dorridor.npc.db.entity.chat.DBUnsupportedSession update(Realm realm, DBUnsupportedSessionColumnInfo columnInfo, com.dorridor.npc.db.entity.chat.DBUnsupportedSession realmObject, com.dorridor.npc.db.entity.chat.DBUnsupportedSession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.chat.DBUnsupportedSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.sessionIdColKey, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$sessionId());
        builder.addString(columnInfo.sessionJsonColKey, ((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$sessionJson());
        builder.addInteger(columnInfo.channelTypeColKey, Integer.valueOf(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$channelType()));
        builder.addInteger(columnInfo.sessionTypeColKey, Integer.valueOf(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$sessionType()));
        builder.addInteger(columnInfo.subTaskTypeColKey, Integer.valueOf(((com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxyInterface) newObject).realmGet$subTaskType()));
        // Applies the collected values to the existing row instead of creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because each getter below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Result looks like DBUnsupportedSession =
        // proxy[{organizationId:null},{sessionId:a},{sessionJson:null},{channelType:0},{sessionType:0},{subTaskType:0}],
        // with null strings printed as null.
        StringBuilder stringBuilder = new StringBuilder("DBUnsupportedSession = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionJson:");
        stringBuilder.append(realmGet$sessionJson() != null ? realmGet$sessionJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelType:");
        stringBuilder.append(realmGet$channelType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTaskType:");
        stringBuilder.append(realmGet$subTaskType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the same Realm path, table name and object key that equals compares, so two
     * proxies for the same row give the same hash. Realm version and frozen state are left out,
     * which still gives equal objects equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 4294967296 gives 4294967296 ^ 1 = 4294967297,
        // whose low 32 bits are 1.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a proxy never equals a plain DBUnsupportedSession, even one
        // holding the same values.
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy aDBUnsupportedSession = (com_dorridor_npc_db_entity_chat_DBUnsupportedSessionRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBUnsupportedSession.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison: two null paths match, while a null path and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The frozen state and the Realm version must match, so proxies for the same row taken
        // from different snapshots compare unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBUnsupportedSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the Realm and table checks pass, identity comes down to the object key within the
        // table.
        if (proxyState.getRow$realm().getObjectKey() != aDBUnsupportedSession.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
