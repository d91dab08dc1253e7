/*
 * Stores DBSecretKey objects as rows of a Realm table with eleven columns, keyed by the string
 * column sessionId, and moves values between those rows and plain Java objects or JSON. A proxy
 * instance reads and writes its row through ProxyState, using the column keys held in
 * DBSecretKeyColumnInfo. Both are filled from the thread-local BaseRealm.objectContext, so every
 * path that constructs a proxy first sets that context and then clears it. The static methods
 * cover creating rows from JSON, copying or updating objects, bulk insert through native table
 * calls, and building unmanaged copies. Each of these finds an existing row by looking up the
 * sessionId value first.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.secret.DBSecretKey;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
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
 * Subclass of DBSecretKey whose realmGet$/realmSet$ accessors go to the database row instead of
 * Java fields. An instance is only usable once realm$injectObjectContext has given it a Realm, a
 * row and column keys. equals and hashCode identify the row, not the field values.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy extends DBSecretKey
    implements RealmObjectProxy, com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface {

    /**
     * Resolves each property name to the column key the table uses at runtime. Every accessor and
     * bulk writer indexes the row through these longs, so a property added to the schema needs a
     * field here, a line in each constructor and a line in copy.
     */
    public static final class DBSecretKeyColumnInfo extends ColumnInfo {
        /**
         * Set from addColumnDetails in the schema constructor or copied from another instance. A
         * key holds its default 0 until one of those runs.
         */
        long organizationIdColKey;
        long sessionIdColKey;
        long oldSharedSecretKeyColKey;
        long sharedSecretKeyColKey;
        long nextSharedSecretKeyColKey;
        long privateKeyColKey;
        long muteFlagColKey;
        long stickyFlagColKey;
        long deleteFlagColKey;
        long isArchivedColKey;
        long localSecretStatusColKey;

        /**
         * The 11 passed to super is the number of addColumnDetails calls below and matches the
         * property count given to the schema builder in createExpectedObjectSchemaInfo. Each call
         * looks up the property by name in the "DBSecretKey" object schema and returns its key.
         */
        public DBSecretKeyColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSecretKey");
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.sessionIdColKey = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.oldSharedSecretKeyColKey = addColumnDetails("oldSharedSecretKey", "oldSharedSecretKey", objectSchemaInfo);
            this.sharedSecretKeyColKey = addColumnDetails("sharedSecretKey", "sharedSecretKey", objectSchemaInfo);
            this.nextSharedSecretKeyColKey = addColumnDetails("nextSharedSecretKey", "nextSharedSecretKey", objectSchemaInfo);
            this.privateKeyColKey = addColumnDetails("privateKey", "privateKey", objectSchemaInfo);
            this.muteFlagColKey = addColumnDetails("muteFlag", "muteFlag", objectSchemaInfo);
            this.stickyFlagColKey = addColumnDetails("stickyFlag", "stickyFlag", objectSchemaInfo);
            this.deleteFlagColKey = addColumnDetails("deleteFlag", "deleteFlag", objectSchemaInfo);
            this.isArchivedColKey = addColumnDetails("isArchived", "isArchived", objectSchemaInfo);
            this.localSecretStatusColKey = addColumnDetails("localSecretStatus", "localSecretStatus", objectSchemaInfo);
        }

        /**
         * Lets the superclass record the mutable flag and its own state first, then copies the
         * eleven keys across with copy(src, this).
         */
        public DBSecretKeyColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives a separate ColumnInfo with the same keys, so changes to the copy's keys do not
         * reach this instance.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBSecretKeyColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to DBSecretKeyColumnInfo, so passing any other ColumnInfo
         * subclass throws ClassCastException before any key is copied. A key field not listed here
         * keeps 0 in dst.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBSecretKeyColumnInfo src = (DBSecretKeyColumnInfo) rawSrc;
            final DBSecretKeyColumnInfo dst = (DBSecretKeyColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.oldSharedSecretKeyColKey = src.oldSharedSecretKeyColKey;
            dst.sharedSecretKeyColKey = src.sharedSecretKeyColKey;
            dst.nextSharedSecretKeyColKey = src.nextSharedSecretKeyColKey;
            dst.privateKeyColKey = src.privateKeyColKey;
            dst.muteFlagColKey = src.muteFlagColKey;
            dst.stickyFlagColKey = src.stickyFlagColKey;
            dst.deleteFlagColKey = src.deleteFlagColKey;
            dst.isArchivedColKey = src.isArchivedColKey;
            dst.localSecretStatusColKey = src.localSecretStatusColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null on a new instance until realm$injectObjectContext runs. Any accessor
     * called before then fails with a NullPointerException.
     */
    private DBSecretKeyColumnInfo columnInfo;
    private ProxyState<DBSecretKey> proxyState;

    /**
     * proxyState has no field initializer, so it must already be set when this body runs. Each
     * path in this class that constructs a proxy sets BaseRealm.objectContext just before the
     * constructor call. Ending construction here switches the setters from the default-value
     * branch to normal row writes.
     */
    public com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's pending object context into this proxy: the column keys, the Realm, the
     * target row, whether default values may be written, and the excluded fields.
     */
    @Override
    public void realm$injectObjectContext() {
        // The non-null check makes a second call a no-op. The proxy then keeps the row it was
        // first bound to, even if the thread-local context has changed since.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the caller must set it on the same thread that constructs
        // the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBSecretKeyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBSecretKey>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter calls checkIfValid on the Realm before touching the row, so reading from a Realm
     * that can no longer be used fails there rather than in the native row access.
     */
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * During construction a value is written only if acceptDefaultValue is set. It goes through
     * the table with the final flag true, so it is stored as a default rather than a normal
     * change. After construction the Realm is checked and the row is set directly. Null clears the
     * column, which is nullable for this property.
     */
    public void realmSet$organizationId(String value) {
        // isUnderConstruction stays true until the constructor calls setConstructionFinished, so
        // this branch covers field initializers of DBSecretKey that run while the proxy is being
        // built.
        if (proxyState.isUnderConstruction()) {
            // Proxies bound to an existing row are built with acceptDefaultValue false. This
            // return keeps DBSecretKey's field defaults from overwriting the values already
            // stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey,
                    row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey,
                    row.getObjectKey(), value, true);
            }
            return;
        }
        // Outside construction, writes go through Row, and the Realm must be valid before the
        // write is attempted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    /**
     * sessionId is the primary key, fixed when the row is created through createObjectInternal or
     * createRowWithPrimaryKey. Once construction has finished, any call fails: first with the
     * validity check if the Realm is unusable, otherwise with RealmException, whatever the value
     * passed.
     */
    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
    }

    /**
     * Returns the column's bytes or null for a null cell. The cast is only a formality, as
     * getBinaryByteArray already returns byte[].
     */
    @SuppressWarnings("cast")
    public byte[] realmGet$oldSharedSecretKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.oldSharedSecretKeyColKey);
    }

    /**
     * Follows the same two-phase rule as realmSet$organizationId. A null array stores null, and a
     * non-null array is written as binary data into the column.
     */
    public void realmSet$oldSharedSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.oldSharedSecretKeyColKey,
                    row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.oldSharedSecretKeyColKey,
                    row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.oldSharedSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.oldSharedSecretKeyColKey, value);
    }

    @SuppressWarnings("cast")
    public byte[] realmGet$sharedSecretKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.sharedSecretKeyColKey);
    }

    /**
     * Same rule as the other binary setters: a default write goes through the table only while
     * under construction and with defaults accepted, otherwise the Realm is checked and the row is
     * written directly.
     */
    public void realmSet$sharedSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sharedSecretKeyColKey,
                    row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.sharedSecretKeyColKey,
                    row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sharedSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.sharedSecretKeyColKey, value);
    }

    @SuppressWarnings("cast")
    public byte[] realmGet$nextSharedSecretKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.nextSharedSecretKeyColKey);
    }

    /**
     * Same construction and null handling as the other byte-array setters, applied to the
     * nextSharedSecretKey column.
     */
    public void realmSet$nextSharedSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextSharedSecretKeyColKey,
                    row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.nextSharedSecretKeyColKey,
                    row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nextSharedSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.nextSharedSecretKeyColKey, value);
    }

    @SuppressWarnings("cast")
    public byte[] realmGet$privateKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.privateKeyColKey);
    }

    /**
     * Same construction and null handling as the other byte-array setters, applied to the
     * privateKey column.
     */
    public void realmSet$privateKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.privateKeyColKey,
                    row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.privateKeyColKey,
                    row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.privateKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.privateKeyColKey, value);
    }

    /**
     * Boolean columns are declared required in the schema, so the row returns a primitive and
     * there is no null case to handle.
     */
    public boolean realmGet$muteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.muteFlagColKey);
    }

    /**
     * A primitive argument cannot be null, so unlike the String and byte[] setters there is no
     * setNull branch. The acceptDefaultValue gate still applies during construction.
     */
    public void realmSet$muteFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.muteFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.muteFlagColKey, value);
    }

    /**
     * Reads the required boolean column for stickyFlag after the usual validity check.
     */
    public boolean realmGet$stickyFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stickyFlagColKey);
    }

    /**
     * Same default-value gate and direct row write as realmSet$muteFlag, for the stickyFlag
     * column.
     */
    public void realmSet$stickyFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stickyFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stickyFlagColKey, value);
    }

    /**
     * Reads the required boolean column for deleteFlag after the usual validity check.
     */
    public boolean realmGet$deleteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deleteFlagColKey);
    }

    /**
     * Same default-value gate and direct row write as realmSet$muteFlag, for the deleteFlag
     * column.
     */
    public void realmSet$deleteFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deleteFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deleteFlagColKey, value);
    }

    /**
     * Reads the required boolean column for isArchived after the usual validity check.
     */
    public boolean realmGet$isArchived() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isArchivedColKey);
    }

    /**
     * Same default-value gate and direct row write as realmSet$muteFlag, for the isArchived
     * column.
     */
    public void realmSet$isArchived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isArchivedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isArchivedColKey, value);
    }

    /**
     * The column holds a 64-bit integer, and the cast keeps only its low 32 bits. A stored
     * 4294967297 (2^32 + 1) reads back as 1. Values written through the int setter round-trip
     * unchanged.
     */
    public int realmGet$localSecretStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.localSecretStatusColKey);
    }

    /**
     * The int argument widens to long without loss, so every int value is stored exactly.
     */
    public void realmSet$localSecretStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.localSecretStatusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.localSecretStatusColKey, value);
    }

    /**
     * copyOrUpdate, insert, insertOrUpdate and createDetachedCopy call this to learn which Realm
     * and row an object is bound to.
     */
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the table layout: 11 persisted properties and 0 computed ones. The flags after each
     * field type are primary key, indexed and required. Only sessionId is the primary key, and
     * only the four booleans and localSecretStatus are required. That matches the fields JSON
     * import refuses to set to null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBSecretKey", false, 11, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sessionId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "oldSharedSecretKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "sharedSecretKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "nextSharedSecretKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "privateKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "muteFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stickyFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "deleteFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isArchived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "localSecretStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, not a new one each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema of an open Realm. The result is what the static
     * methods below take as columnInfo.
     */
    public static DBSecretKeyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBSecretKeyColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name used in the schema builder and in DBSecretKeyColumnInfo's
     * lookup.
     */
    public static String getSimpleClassName() {
        return "DBSecretKey";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBSecretKey";
    }

    /**
     * Returns a managed object filled from json. With update true, an existing row with the same
     * sessionId is reused. Otherwise a new row is created with that key. Only keys present in json
     * are written, so absent fields keep the row's current or default values. A JSON null for a
     * required field throws IllegalArgumentException, and fields handled before it in this method
     * are already written by then.
     */
    @SuppressWarnings("cast")
    public static DBSecretKey createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // No field is excluded when creating a new object, so every default DBSecretKey assigns
        // may be written during construction.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBSecretKey.class);
            long pkColumnKey = ((DBSecretKeyColumnInfo) realm.getSchema().getColumnInfo(DBSecretKey.class)).sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key. With
            // update true and no sessionId in json, the lookup therefore searches for the row
            // whose key is null. If none exists, the code falls through to the missing-key
            // exception below.
            if (json.isNull("sessionId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("sessionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false for an existing row, so DBSecretKey's field
                    // initializers cannot overwrite stored values while the proxy is built. The
                    // finally clears the thread-local so a later construction on this thread
                    // cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBSecretKey.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no matching row exists. A new row cannot be made
            // without a primary key, so a missing key is rejected before anything is written.
            if (!json.has("sessionId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
            if (json.isNull("sessionId")) {
                // The true flag lets the new proxy's setters write DBSecretKey's field defaults
                // during construction. The key value is passed here because realmSet$sessionId
                // ignores it while under construction.
                obj = (io.realm.com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy) realm.createObjectInternal(DBSecretKey.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy) realm.createObjectInternal(DBSecretKey.class, json.getString("sessionId"), true, excludeFields);
            }
        }

        // sessionId is handled above and is not set again in the loop of fields, since its setter
        // throws once construction is over.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // Binary values arrive as JSON strings and are turned into bytes by
        // JsonUtils.stringToBytes before storing. A JSON null clears the column.
        if (json.has("oldSharedSecretKey")) {
            if (json.isNull("oldSharedSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(JsonUtils.stringToBytes(json.getString("oldSharedSecretKey")));
            }
        }
        // Same string-to-bytes conversion and null handling as oldSharedSecretKey.
        if (json.has("sharedSecretKey")) {
            if (json.isNull("sharedSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(JsonUtils.stringToBytes(json.getString("sharedSecretKey")));
            }
        }
        // Same string-to-bytes conversion and null handling as oldSharedSecretKey.
        if (json.has("nextSharedSecretKey")) {
            if (json.isNull("nextSharedSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(JsonUtils.stringToBytes(json.getString("nextSharedSecretKey")));
            }
        }
        // Same string-to-bytes conversion and null handling as oldSharedSecretKey.
        if (json.has("privateKey")) {
            if (json.isNull("privateKey")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$privateKey(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$privateKey(JsonUtils.stringToBytes(json.getString("privateKey")));
            }
        }
        // muteFlag is required, so a JSON null throws instead of storing a value. getBoolean may
        // also throw JSONException if the value is not a boolean.
        if (json.has("muteFlag")) {
            if (json.isNull("muteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'muteFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$muteFlag((boolean) json.getBoolean("muteFlag"));
            }
        }
        // Same required-field rule as muteFlag.
        if (json.has("stickyFlag")) {
            if (json.isNull("stickyFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stickyFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$stickyFlag((boolean) json.getBoolean("stickyFlag"));
            }
        }
        // Same required-field rule as muteFlag.
        if (json.has("deleteFlag")) {
            if (json.isNull("deleteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleteFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$deleteFlag((boolean) json.getBoolean("deleteFlag"));
            }
        }
        // Same required-field rule as muteFlag.
        if (json.has("isArchived")) {
            if (json.isNull("isArchived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isArchived' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$isArchived((boolean) json.getBoolean("isArchived"));
            }
        }
        // getInt may coerce a numeric value, and a non-numeric value throws JSONException. The int
        // then goes through realmSet$localSecretStatus.
        if (json.has("localSecretStatus")) {
            if (json.isNull("localSecretStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'localSecretStatus' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$localSecretStatus((int) json.getInt("localSecretStatus"));
            }
        }
        // In the update path the returned proxy is the existing row. Otherwise it is the row just
        // created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged DBSecretKey and then stores it with
     * copyToRealmOrUpdate. A row with the same sessionId is therefore updated rather than
     * duplicated. Fields may come in any order, and names not listed are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBSecretKey createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain DBSecretKey, not a proxy, so these setters write Java fields. realmSet$sessionId
        // does not throw here as it does on a managed proxy.
        final DBSecretKey obj = new DBSecretKey();
        reader.beginObject();
        // Tracks only whether a sessionId name appeared. It is checked after the whole object has
        // been read.
        boolean gotField = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // Peeking lets a JSON null be consumed with skipValue before null is stored,
                // keeping the reader positioned at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("sessionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$sessionId(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$sessionId((String) reader.nextString());
                }
                // Set even when sessionId is an explicit null, so {"sessionId": null} passes the
                // check below and stores with a null primary key.
                gotField = true;
            } else if (name.equals("oldSharedSecretKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("sharedSecretKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("nextSharedSecretKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("privateKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$privateKey(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$privateKey(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("muteFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader just past the
                    // value when the exception reaches the caller.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'muteFlag' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$muteFlag((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stickyFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stickyFlag' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$stickyFlag((boolean) reader.nextBoolean());
                }
            } else if (name.equals("deleteFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleteFlag' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$deleteFlag((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isArchived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isArchived' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$isArchived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("localSecretStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'localSecretStatus' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) obj).realmSet$localSecretStatus((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // For input {"muteFlag": true} every field is read and the object closed, then this throws
        // because sessionId never appeared.
        if (!gotField) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        // Merges by primary key: an existing row with this sessionId is updated, otherwise a new
        // row is created.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given one. An object already managed by this same Realm
     * path is returned unchanged. One from a Realm on another thread is rejected. Otherwise, with
     * update true and a row holding the same sessionId, that row is overwritten through update; in
     * every other case copy creates a new row.
     */
    public static DBSecretKey copyOrUpdate(Realm realm, DBSecretKeyColumnInfo columnInfo, DBSecretKey object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied by value like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Objects of a Realm bound to another thread cannot be read here, so this throws
                // IllegalArgumentException instead.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file means the object is already stored here, so no copy is made. A managed
                // object from a different file on the same thread falls through and is copied by
                // value.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results within one copy operation, so an object met
        // twice yields the same managed object and no second row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (DBSecretKey) cachedProxy;
        }

        com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBSecretKey.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // The key is read from the source object, which may itself be a proxy of another
            // Realm, and drives the search for a row to update.
            String value = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sessionId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No stored row has this key, so the object is inserted through copy even though
                // update was requested.
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps the existing row's values intact while the
                    // proxy is constructed. The finally clears the thread-local context whether or
                    // not construction succeeds.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy();
                    // The proxy is cached before update runs, so a repeat reference to the same
                    // source within this operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all eleven values of newObject and returns a proxy for it. A cache
     * hit returns the earlier result instead, so a source object is stored once per operation.
     */
    public static DBSecretKey copy(Realm realm, DBSecretKeyColumnInfo columnInfo, DBSecretKey newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBSecretKey) cachedRealmObject;
        }

        Table table = realm.getTable(DBSecretKey.class);
        // The builder collects values keyed by column and writes them in one native call. The
        // flags passed in control how that write is done.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$organizationId());
        // The primary key is given to the builder with the other values. If a row with this
        // sessionId already exists, createNewObject reports it rather than this code checking
        // first.
        builder.addString(columnInfo.sessionIdColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$sessionId());
        builder.addByteArray(columnInfo.oldSharedSecretKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$oldSharedSecretKey());
        builder.addByteArray(columnInfo.sharedSecretKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$sharedSecretKey());
        builder.addByteArray(columnInfo.nextSharedSecretKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$nextSharedSecretKey());
        builder.addByteArray(columnInfo.privateKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$privateKey());
        builder.addBoolean(columnInfo.muteFlagColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$muteFlag());
        builder.addBoolean(columnInfo.stickyFlagColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$stickyFlag());
        builder.addBoolean(columnInfo.deleteFlagColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$deleteFlag());
        builder.addBoolean(columnInfo.isArchivedColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$isArchived());
        builder.addInteger(columnInfo.localSecretStatusColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$localSecretStatus());

        // The row is created only here, after all values are collected, so an exception thrown
        // earlier by a getter leaves no partial row.
        Row row = builder.createNewObject();
        com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object so later references within this operation reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds one object as a new row using native table calls and returns the row's object key. A
     * managed object of this same Realm file is not written again; its existing key is returned. A
     * stored row with the same sessionId makes this throw.
     */
    public static long insert(Realm realm, DBSecretKey object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Table, native pointer and column keys are fetched once and reused for every column write
        // below.
        Table table = realm.getTable(DBSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretKeyColumnInfo columnInfo = (DBSecretKeyColumnInfo) realm.getSchema().getColumnInfo(DBSecretKey.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        // A null key is looked up as well, so at most one row can hold a null sessionId.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key set, so the setters below write only the
            // other ten columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Inserting objects with sessionId "a" twice finds the first row on the second call
            // and throws here, before anything is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the columns are filled, so the caller can map this object to its row key.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$organizationId();
        // A null field is skipped rather than written, leaving the new row's column at its initial
        // state.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
        if (realmGet$oldSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
        }
        byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
        if (realmGet$sharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
        }
        byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
        if (realmGet$nextSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
        }
        byte[] realmGet$privateKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$privateKey();
        if (realmGet$privateKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.privateKeyColKey, rowIndex, realmGet$privateKey, false);
        }
        // The boolean and int columns are required and the getters return primitives, so these are
        // written with no null check.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$muteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$stickyFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$deleteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$isArchived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.localSecretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$localSecretStatus(), false);
        // The returned value is the row's object key from the lookup or creation above.
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table and column keys once for the whole iterator.
     * Objects already in the cache are skipped. The same instance listed twice is therefore
     * written once, but two different instances with the same sessionId make the second throw a
     * duplicate key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretKeyColumnInfo columnInfo = (DBSecretKeyColumnInfo) realm.getSchema().getColumnInfo(DBSecretKey.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        DBSecretKey object = null;
        while (objects.hasNext()) {
            object = (DBSecretKey) objects.next();
            // Also covers objects placed in the cache by earlier work in the same operation.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A managed object of this same file is only recorded with its existing key, and
                // no row is written.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // The lookup, duplicate check and column writes match the single-object insert,
            // applied to each remaining object.
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sessionId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // The exception ends the loop. Rows written for earlier objects in the iterator
                // remain written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$organizationId();
            // As in the single insert, a null nullable field is left unwritten in the new row.
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
            if (realmGet$oldSharedSecretKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
            }
            byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
            if (realmGet$sharedSecretKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
            }
            byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
            if (realmGet$nextSharedSecretKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
            }
            byte[] realmGet$privateKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$privateKey();
            if (realmGet$privateKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.privateKeyColKey, rowIndex, realmGet$privateKey, false);
            }
            // Primitive columns are written for every object that reaches this point.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$muteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$stickyFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$deleteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$isArchived(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.localSecretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$localSecretStatus(), false);
        }
    }

    /**
     * Like insert, but a row with the same sessionId is reused and overwritten instead of causing
     * an exception. Every column is written, so the stored row ends up matching the object field
     * for field. A managed object of this same file returns its key unchanged.
     */
    public static long insertOrUpdate(Realm realm, DBSecretKey object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretKeyColumnInfo columnInfo = (DBSecretKeyColumnInfo) realm.getSchema().getColumnInfo(DBSecretKey.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row. A found row is kept and overwritten by the writes
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // The cache is filled whether the row is new or reused, so the caller gets the same key
        // either way.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Unlike insert, a null field is written as null. A reused row could otherwise keep
            // the old value, for example a previous privateKey surviving an update that set it to
            // null.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
        if (realmGet$oldSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, false);
        }
        byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
        if (realmGet$sharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, false);
        }
        byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
        if (realmGet$nextSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, false);
        }
        byte[] realmGet$privateKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$privateKey();
        if (realmGet$privateKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.privateKeyColKey, rowIndex, realmGet$privateKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.privateKeyColKey, rowIndex, false);
        }
        // Primitive columns are written for every row, new or reused.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$muteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$stickyFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$deleteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$isArchived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.localSecretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$localSecretStatus(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the table and column keys resolved once for all objects.
     * Cached and same-file managed objects are skipped. Any other object either fills a new row or
     * overwrites the row holding its sessionId, with nulls written out explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretKeyColumnInfo columnInfo = (DBSecretKeyColumnInfo) realm.getSchema().getColumnInfo(DBSecretKey.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        DBSecretKey object = null;
        while (objects.hasNext()) {
            object = (DBSecretKey) objects.next();
            // Only the exact same instance is skipped. Two separate instances with the same key
            // both reach the lookup, and the later one's values are the ones left in the row.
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
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sessionId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // No duplicate check here, since a matching row is meant to be reused.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                // Same explicit null write as the single-object form, so stale values on a reused
                // row are cleared.
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
            if (realmGet$oldSharedSecretKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, false);
            }
            byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
            if (realmGet$sharedSecretKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, false);
            }
            byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
            if (realmGet$nextSharedSecretKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, false);
            }
            byte[] realmGet$privateKey = ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$privateKey();
            if (realmGet$privateKey != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.privateKeyColKey, rowIndex, realmGet$privateKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.privateKeyColKey, rowIndex, false);
            }
            // Primitive columns are overwritten for every object processed.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$muteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$stickyFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$deleteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$isArchived(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.localSecretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) object).realmGet$localSecretStatus(), false);
        }
    }

    /**
     * Binds a new proxy to an existing row. The context must be set before the constructor runs,
     * because the proxy reads it during construction. It is cleared afterwards so the next
     * construction on this thread does not see this row.
     */
    public static com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false: the row already holds its values, and DBSecretKey's field
        // defaults must not overwrite them.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBSecretKey.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Copies a managed object into a plain DBSecretKey that has no tie to the Realm. Returns null
     * when realmObject is null or currentDepth exceeds maxDepth. With maxDepth 0 the top call at
     * depth 0 copies, and any call at depth 1 returns null.
     */
    public static DBSecretKey createDetachedCopy(DBSecretKey realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each source has been copied, so the same
        // source maps to one unmanaged instance.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBSecretKey unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBSecretKey();
            // The entry is stored before copying fields, so a later lookup of the same source
            // during this copy finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a deeper level.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBSecretKey) cachedObject.object;
            }
            // Reached at a shallower depth than before, for example depth 1 after an earlier copy
            // at depth 2. The same instance is reused, its depth lowered, and its fields filled
            // again below.
            unmanagedObject = (DBSecretKey) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each managed getter checks Realm validity, so a closed Realm makes the copy fail here
        // rather than returning partial data.
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        // The target is a plain DBSecretKey, so setting sessionId does not hit the proxy's
        // primary-key check.
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$oldSharedSecretKey(realmSource.realmGet$oldSharedSecretKey());
        unmanagedCopy.realmSet$sharedSecretKey(realmSource.realmGet$sharedSecretKey());
        unmanagedCopy.realmSet$nextSharedSecretKey(realmSource.realmGet$nextSharedSecretKey());
        unmanagedCopy.realmSet$privateKey(realmSource.realmGet$privateKey());
        unmanagedCopy.realmSet$muteFlag(realmSource.realmGet$muteFlag());
        unmanagedCopy.realmSet$stickyFlag(realmSource.realmGet$stickyFlag());
        unmanagedCopy.realmSet$deleteFlag(realmSource.realmGet$deleteFlag());
        unmanagedCopy.realmSet$isArchived(realmSource.realmGet$isArchived());
        unmanagedCopy.realmSet$localSecretStatus(realmSource.realmGet$localSecretStatus());

        // The caller receives an independent Java object whose later changes do not reach the
        // database.
        return unmanagedObject;
    }

    /**
     * Overwrites the stored row that shares newObject's sessionId with all eleven of newObject's
     * values and returns realmObject, the proxy already bound to that row. copyOrUpdate calls this
     * only after finding such a row.
     */
    public static DBSecretKey update(Realm realm, DBSecretKeyColumnInfo columnInfo, DBSecretKey realmObject, DBSecretKey newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBSecretKey.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$organizationId());
        // The primary key is included so the builder can locate the existing row for the update
        // call below.
        builder.addString(columnInfo.sessionIdColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$sessionId());
        builder.addByteArray(columnInfo.oldSharedSecretKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$oldSharedSecretKey());
        builder.addByteArray(columnInfo.sharedSecretKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$sharedSecretKey());
        builder.addByteArray(columnInfo.nextSharedSecretKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$nextSharedSecretKey());
        builder.addByteArray(columnInfo.privateKeyColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$privateKey());
        builder.addBoolean(columnInfo.muteFlagColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$muteFlag());
        builder.addBoolean(columnInfo.stickyFlagColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$stickyFlag());
        builder.addBoolean(columnInfo.deleteFlagColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$deleteFlag());
        builder.addBoolean(columnInfo.isArchivedColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$isArchived());
        builder.addInteger(columnInfo.localSecretStatusColKey, ((com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxyInterface) newObject).realmGet$localSecretStatus());
        // Writes every collected column in one native call onto the row matched by the primary
        // key. Columns whose values are null become null.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed-Realm object instead of failing in the
     * getters. Otherwise strings print as stored and binary columns print only their length: a
     * 32-byte key shows as binary(32), so its bytes do not appear.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBSecretKey = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{oldSharedSecretKey:");
        // Length is printed in place of contents. A null array prints the word null, not
        // binary(0).
        stringBuilder.append(realmGet$oldSharedSecretKey() == null ? "null" : "binary(" + realmGet$oldSharedSecretKey().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sharedSecretKey:");
        stringBuilder.append(realmGet$sharedSecretKey() == null ? "null" : "binary(" + realmGet$sharedSecretKey().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextSharedSecretKey:");
        stringBuilder.append(realmGet$nextSharedSecretKey() == null ? "null" : "binary(" + realmGet$nextSharedSecretKey().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privateKey:");
        // Written with the test reversed compared to the other binary fields, but with the same
        // output: binary(n) or null.
        stringBuilder.append(realmGet$privateKey() != null ? "binary(" + realmGet$privateKey().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{muteFlag:");
        stringBuilder.append(realmGet$muteFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stickyFlag:");
        stringBuilder.append(realmGet$stickyFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleteFlag:");
        stringBuilder.append(realmGet$deleteFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArchived:");
        stringBuilder.append(realmGet$isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localSecretStatus:");
        stringBuilder.append(realmGet$localSecretStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal when they share a class, Realm file path, frozen state, Realm version,
     * table name and object key. Field values are never compared. Two proxies of the same row read
     * from different Realm versions are unequal, even if all fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain DBSecretKey is never equal to a proxy even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy aDBSecretKey = (com_dorridor_npc_db_entity_secret_DBSecretKeyRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDBSecretKey.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.getRealm$realm().isFrozen() != aDBSecretKey.proxyState.getRealm$realm().isFrozen()) return false;
        // Version IDs must match as well, so a frozen snapshot and a live view of the same row
        // compare unequal.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aDBSecretKey.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBSecretKey.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last test, after the Realm and table are confirmed identical, so
        // the keys being compared come from the same table.
        if (proxyState.getRow$realm().getObjectKey() != aDBSecretKey.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the Realm path, table name and object key. Version and frozen state are left out,
     * so any two proxies equal under equals share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its halves. Key 5 gives 5. Key 4294967296
        // (2^32) gives 1, the same as key 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
