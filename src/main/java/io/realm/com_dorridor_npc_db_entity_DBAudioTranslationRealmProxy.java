/*
 * Maps DBAudioTranslation objects onto rows of a Realm table with eleven columns whose primary key
 * is the string localId. A column-info holder resolves each field name to a column key, and the
 * proxy's getters and setters read and write the bound row through those keys after checking that
 * the Realm is still valid. Static helpers build or update rows from org.json objects or an
 * Android JsonReader stream, copy unmanaged objects in (copyOrUpdate, copy, update), bulk-insert
 * through native table calls, and make detached copies back out. A proxy is bound to its Realm,
 * row and column info through the thread-local BaseRealm.objectContext, which
 * realm$injectObjectContext reads, so that context must be set before a proxy is constructed and
 * cleared afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBAudioTranslation;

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
 * A managed DBAudioTranslation whose realmGet$/realmSet$ overrides read and write the row held in
 * proxyState, using the keys in columnInfo, instead of Java fields. Both fields stay null until
 * realm$injectObjectContext runs, so no accessor works before that.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy extends DBAudioTranslation
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface {

    /**
     * Holds the column key of each of the eleven persisted fields, looked up by name in the schema
     * of the open file, so the keys are read at runtime rather than fixed in code.
     */
    public static final class DBAudioTranslationColumnInfo extends ColumnInfo {
        /**
         * Every key field here must also be copied in copy(ColumnInfo, ColumnInfo); a field added
         * only here would keep its default of 0 in any copied holder.
         */
        long organizationIdColKey;
        long localIdColKey;
        long relatedIdColKey;
        long msgIdColKey;
        long contentColKey;
        long timestampColKey;
        long isTimeOutColKey;
        long taskTypeColKey;
        long replaceFromColKey;
        long statusColKey;
        long isCloseWhenInAutoTranslateColKey;

        /**
         * Passes the same name as both arguments of addColumnDetails and looks it up in the object
         * schema registered as DBAudioTranslation, so these names must match the ones in
         * createExpectedObjectSchemaInfo.
         */
        public DBAudioTranslationColumnInfo(OsSchemaInfo schemaInfo) {
            // The 11 given to the base class equals the number of addColumnDetails calls below.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBAudioTranslation");
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.localIdColKey = this.addColumnDetails("localId", "localId", objectSchemaInfo);
            this.relatedIdColKey = this.addColumnDetails("relatedId", "relatedId", objectSchemaInfo);
            this.msgIdColKey = this.addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.contentColKey = this.addColumnDetails("content", "content", objectSchemaInfo);
            this.timestampColKey = this.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.isTimeOutColKey = this.addColumnDetails("isTimeOut", "isTimeOut", objectSchemaInfo);
            this.taskTypeColKey = this.addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.replaceFromColKey = this.addColumnDetails("replaceFrom", "replaceFrom", objectSchemaInfo);
            this.statusColKey = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.isCloseWhenInAutoTranslateColKey = this.addColumnDetails("isCloseWhenInAutoTranslate", "isCloseWhenInAutoTranslate", objectSchemaInfo);
        }

        /**
         * Builds a copy of another holder: the base class takes the mutable flag, then copy(src,
         * this) carries the eleven keys over.
         */
        public DBAudioTranslationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new holder with this one's keys, made through the copy constructor with the
         * given mutable flag.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBAudioTranslationColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either holder belongs to another model class,
            // so callers must pass DBAudioTranslation holders on both sides.
            final DBAudioTranslationColumnInfo src = (DBAudioTranslationColumnInfo) rawSrc;
            final DBAudioTranslationColumnInfo dst = (DBAudioTranslationColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.relatedIdColKey = src.relatedIdColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.contentColKey = src.contentColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.isTimeOutColKey = src.isTimeOutColKey;
            dst.taskTypeColKey = src.taskTypeColKey;
            dst.replaceFromColKey = src.replaceFromColKey;
            dst.statusColKey = src.statusColKey;
            dst.isCloseWhenInAutoTranslateColKey = src.isCloseWhenInAutoTranslateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the object context; every accessor takes its column
     * keys from here.
     */
    private DBAudioTranslationColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm, row, default-value flag and excluded fields, and records
     * whether construction has finished, which every setter checks.
     */
    private ProxyState<DBAudioTranslation> proxyState;

    /**
     * proxyState must already be set when this body runs, or this call throws
     * NullPointerException; each creation site in this file fills BaseRealm.objectContext before
     * constructing so that realm$injectObjectContext can set it. Marking construction finished
     * moves every setter from its construction path to its checked path.
     */
    public com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into this proxy. Once proxyState exists the
     * method returns at once, so a second call keeps the first binding.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context lives in a thread-local, so the code creating the proxy must have set it on
        // this same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBAudioTranslationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBAudioTranslation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setter calls made while under construction are
        // stored or dropped; the excluded field list is kept on the state as given.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is usable before reading, then returns the string in this row's
     * organizationId column; a stored null comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * Has two paths: while under construction it writes only if the context accepted default
     * values, going through the table with the row's object key; once construction has finished it
     * checks validity and writes through the row. Null is stored as null because the column is
     * optional.
     */
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Without accepted default values the assignment is dropped and the column keeps what
            // the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // Reached once construction has finished; the validity check runs before any write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    /**
     * localId is the primary key: during construction the passed value is discarded, since the key
     * is set when the row is created, and after that every call throws, even one passing the
     * current value.
     */
    public void realmSet$localId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // checkIfValid runs first, so on an unusable Realm whatever it raises comes before
            // this message.
            throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$relatedId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.relatedIdColKey);
    }

    /**
     * Same two-path logic as realmSet$organizationId; relatedId is an optional string, so null is
     * stored as null.
     */
    public void realmSet$relatedId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.relatedIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.relatedIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.relatedIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.relatedIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    /**
     * Same two-path logic as realmSet$organizationId, for the optional msgId column.
     */
    public void realmSet$msgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.msgIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.msgIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msgIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.msgIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    /**
     * content is a required column, so null is rejected with IllegalArgumentException on both
     * paths; the one exception is construction without accepted default values, where the early
     * return drops the value before the null check.
     */
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'content' to null.");
            }
            row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'content' to null.");
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
        }
    }

    /**
     * Reads the integer column as a long, so this field needs no narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    /**
     * Same two-path pattern as the string setters, with no null case because the parameter is
     * primitive.
     */
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampColKey, value);
    }

    /**
     * Returns the required boolean column; there is no null state to map.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isTimeOut() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTimeOutColKey);
    }

    public void realmSet$isTimeOut(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTimeOutColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTimeOutColKey, value);
    }

    /**
     * The column holds a 64-bit integer and the cast keeps only its low 32 bits: a stored
     * 4294967297 (2^32 + 1) reads back as 1. Values written through realmSet$taskType start as int
     * and so come back unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$taskType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskTypeColKey);
    }

    /**
     * The int is widened to long for the integer column, so any int round-trips unchanged through
     * realmGet$taskType.
     */
    public void realmSet$taskType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.taskTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.taskTypeColKey, value);
    }

    /**
     * Same narrowing as realmGet$taskType: only the low 32 bits of the stored long are returned.
     */
    @SuppressWarnings("cast")
    public int realmGet$replaceFrom() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.replaceFromColKey);
    }

    /**
     * Same two-path pattern as realmSet$taskType, widening the int to the long column.
     */
    public void realmSet$replaceFrom(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.replaceFromColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.replaceFromColKey, value);
    }

    /**
     * Same narrowing as realmGet$taskType, applied to the status column.
     */
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    /**
     * Same two-path pattern as realmSet$taskType, for the status column.
     */
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isCloseWhenInAutoTranslate() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCloseWhenInAutoTranslateColKey);
    }

    /**
     * Same two-path pattern as realmSet$isTimeOut, for the second boolean column.
     */
    public void realmSet$isCloseWhenInAutoTranslate(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCloseWhenInAutoTranslateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCloseWhenInAutoTranslateColKey, value);
    }

    /**
     * Describes the table this class expects: eleven persisted properties in the same order as the
     * column-info holder, with localId as the only primary key and no indexed column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 matches the count of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBAudioTranslation", false, 11, 0);
        // Arguments after the type: primary key, indexed, required
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // localId is the primary key but not required, so null is a valid key value; lookups
        // elsewhere in this file search for a null key with findFirstNull or nativeFindFirstNull.
        builder.addPersistedProperty("", "localId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "relatedId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "msgId", RealmFieldType.STRING, false, false, false);
        // content is the only required string: its setter rejects null, while organizationId,
        // relatedId and msgId accept it.
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, true);
        // Every integer and boolean property is required, matching its primitive Java type; both
        // JSON importers throw on a JSON null for any of them.
        builder.addPersistedProperty("", "timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isTimeOut", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "taskType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "replaceFrom", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isCloseWhenInAutoTranslate", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation, so every caller shares one
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; each call returns a fresh holder.
     */
    public static DBAudioTranslationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBAudioTranslationColumnInfo(schemaInfo);
    }

    /**
     * Returns the table name, the same string held by ClassNameHelper.INTERNAL_CLASS_NAME and used
     * in the schema lookups above.
     */
    public static String getSimpleClassName() {
        return "DBAudioTranslation";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBAudioTranslation";
    }

    /**
     * Applies a JSONObject to a managed DBAudioTranslation. With update true it first looks for a
     * row whose localId matches and binds a proxy to it; otherwise, or when nothing matches, it
     * creates a row keyed by the JSON localId. After that only keys present in the JSON are
     * written, so absent keys leave the row's current values untouched.
     */
    @SuppressWarnings("cast")
    public static DBAudioTranslation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded from the proxies made here.
        final List<String> excludeFields = Collections.<String> emptyList();
        io.realm.com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBAudioTranslation.class);
            DBAudioTranslationColumnInfo columnInfo = (DBAudioTranslationColumnInfo) realm.getSchema().getColumnInfo(DBAudioTranslation.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so with update true a JSON
            // without localId searches for the row whose key is null.
            if (json.isNull("localId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            // On a match the proxy is bound to the existing row; its constructor marks
            // construction finished, so the setters below take their checked path.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBAudioTranslation.class), false, excludeFields);
                    obj = new io.realm.com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the primary key must then be present as
        // a key in the JSON, even if its value is null.
        if (obj == null) {
            if (!json.has("localId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
            // A JSON null key creates a row whose primary key is null, which the optional localId
            // column allows.
            if (json.isNull("localId")) {
                obj = (io.realm.com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy) realm.createObjectInternal(DBAudioTranslation.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy) realm.createObjectInternal(DBAudioTranslation.class, json.getString("localId"), true, excludeFields);
            }
        }
        // Each block below writes one field only if its key is in the JSON; an explicit null
        // clears an optional string.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("relatedId")) {
            if (json.isNull("relatedId")) {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$relatedId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$relatedId((String) json.getString("relatedId"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$msgId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$msgId((String) json.getString("msgId"));
            }
        }
        // An explicit null for content reaches realmSet$content, which throws
        // IllegalArgumentException because the column is required.
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        // A JSON null for a primitive field throws here before the setter is called; fields
        // already written above stay written on the managed object.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("isTimeOut")) {
            if (json.isNull("isTimeOut")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTimeOut' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$isTimeOut((boolean) json.getBoolean("isTimeOut"));
            }
        }
        if (json.has("taskType")) {
            if (json.isNull("taskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$taskType((int) json.getInt("taskType"));
            }
        }
        if (json.has("replaceFrom")) {
            if (json.isNull("replaceFrom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'replaceFrom' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$replaceFrom((int) json.getInt("replaceFrom"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("isCloseWhenInAutoTranslate")) {
            if (json.isNull("isCloseWhenInAutoTranslate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCloseWhenInAutoTranslate' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$isCloseWhenInAutoTranslate((boolean) json.getBoolean("isCloseWhenInAutoTranslate"));
            }
        }
        // Returns the proxy bound to the matched or newly created row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged DBAudioTranslation, then hands it to
     * realm.copyToRealmOrUpdate, which matches on localId. The values passed on come from the
     * whole unmanaged object, not only from keys the stream contained.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBAudioTranslation createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Calls on this plain DBAudioTranslation go to its own accessors, not to the proxy's
        // row-based ones.
        DBAudioTranslation obj = new DBAudioTranslation();
        // Records whether the primary key appeared; a JSON null key still counts as present.
        boolean hasLocalId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // A JSON null token is consumed with skipValue so the reader moves past the value
                // before the next nextName call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("localId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$localId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                }
                // Set for both the null and the non-null case, so an object whose localId is null
                // passes the check after the loop.
                hasLocalId = true;
            } else if (name.equals("relatedId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$relatedId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$relatedId((String) reader.nextString());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$msgId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$msgId((String) reader.nextString());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before the throw; nothing has been written to the
                    // Realm yet, because only the unmanaged object was touched.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("isTimeOut")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTimeOut' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$isTimeOut((boolean) reader.nextBoolean());
                }
            } else if (name.equals("taskType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$taskType((int) reader.nextInt());
                }
            } else if (name.equals("replaceFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'replaceFrom' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$replaceFrom((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("isCloseWhenInAutoTranslate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCloseWhenInAutoTranslate' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) obj).realmSet$isCloseWhenInAutoTranslate((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped with their whole value, nested objects and arrays
                // included, so the loop stays on names.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing primary key is found only after the whole object is read, so an earlier
        // IllegalArgumentException for a null primitive comes first.
        if (!hasLocalId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        // Passes the completed unmanaged object to copyToRealmOrUpdate and returns its result.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: the row and this class's column info go into the
     * thread's object context for the constructor to read, then the context is cleared so it
     * cannot reach another construction.
     */
    public static com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBAudioTranslation.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy proxyObject = new com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed DBAudioTranslation for object. A live proxy in a Realm with the same path
     * is returned as is, and one from another thread is rejected. Otherwise the cache is checked
     * first; then, with update true, a row with the same localId is overwritten through update,
     * and if there is no such row, or update is false, copy makes a new row.
     */
    public static DBAudioTranslation copyOrUpdate(Realm realm, DBAudioTranslationColumnInfo columnInfo, DBAudioTranslation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this branch, so they go through the cache, lookup and copy steps
        // below like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy whose state holds no Realm also falls through to the steps below.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // A live object from another thread is rejected with IllegalArgumentException,
                // since live Realm objects are tied to the thread of their Realm.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already managed here, so no
                // copy is made; a different path copies it into this file.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during this operation, so an
        // object reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBAudioTranslation) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as update and is cleared when no row matches, which selects copy below.
        if (canUpdate) {
            Table table = realm.getTable(DBAudioTranslation.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            // The lookup uses the source object's localId; a null key finds the first row whose
            // key is null.
            String value = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$localId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The existing row is bound to a new proxy and cached before update writes to
                    // it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no matching row the object is copied instead, and copy still receives
                // update as it was passed in.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an object's values: every field is collected in an OsObjectBuilder,
     * the row is created in one step, and the proxy over it is cached against the source so
     * repeated references map to the same copy.
     */
    public static DBAudioTranslation copy(Realm realm, DBAudioTranslationColumnInfo columnInfo, DBAudioTranslation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBAudioTranslation) cachedRealmObject;
        }

        // flags go to the builder; this method does not read them otherwise.
        @SuppressWarnings("unchecked")
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DBAudioTranslation.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$organizationId());
        // localId is collected with the other fields; copy does not check whether the key is
        // taken, and copyOrUpdate does that lookup only when update is true.
        builder.addString(columnInfo.localIdColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$localId());
        builder.addString(columnInfo.relatedIdColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$relatedId());
        builder.addString(columnInfo.msgIdColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$msgId());
        builder.addString(columnInfo.contentColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$content());
        builder.addInteger(columnInfo.timestampColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$timestamp());
        builder.addBoolean(columnInfo.isTimeOutColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$isTimeOut());
        builder.addInteger(columnInfo.taskTypeColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$taskType());
        builder.addInteger(columnInfo.replaceFromColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$replaceFrom());
        builder.addInteger(columnInfo.statusColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$status());
        builder.addBoolean(columnInfo.isCloseWhenInAutoTranslateColKey, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject).realmGet$isCloseWhenInAutoTranslate());

        // Create the underlying object and cache it
        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached after creation so later references to newObject in the same operation reuse this
        // proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls and returns its row key without making
     * a proxy. A live proxy in the same file just returns its own key. Otherwise a row is created
     * with the object's localId, and a key that already exists goes to
     * Table.throwDuplicatePrimaryKeyException instead.
     */
    public static long insert(Realm realm, DBAudioTranslation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBAudioTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBAudioTranslationColumnInfo columnInfo = (DBAudioTranslationColumnInfo) realm.getSchema().getColumnInfo(DBAudioTranslation.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        // A null key is looked up with the null search, because the key column is optional.
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$localId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records each source object's row key, which lets the batch version skip
        // objects already handled.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$organizationId();
        // Null strings are not written, since the row was created in this call; insertOrUpdate, by
        // contrast, writes null explicitly.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$relatedId();
        if (realmGet$relatedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        }
        String realmGet$content = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        // Primitive fields have no null case and are written every time.
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeOutColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isTimeOut(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$taskType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.replaceFromColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$replaceFrom(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCloseWhenInAutoTranslateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isCloseWhenInAutoTranslate(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native handle and the column info are fetched once,
     * then each object is handled as in the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBAudioTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBAudioTranslationColumnInfo columnInfo = (DBAudioTranslationColumnInfo) realm.getSchema().getColumnInfo(DBAudioTranslation.class);
        long pkColumnKey = columnInfo.localIdColKey;
        // rowIndex is reassigned for each object before it is read, so its starting value is never
        // used.
        long rowIndex = Table.NO_MATCH;
        DBAudioTranslation object;
        while (objects.hasNext()) {
            object = (DBAudioTranslation) objects.next();
            // Objects already in the cache, such as a repeat earlier in this iterator, are
            // skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                // A live proxy in this same file is recorded with its own row key and not written
                // again.
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$localId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A second object with the same localId, whether earlier in this batch or already
                // stored, reaches the duplicate-key call.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$relatedId();
            if (realmGet$relatedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            }
            String realmGet$content = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeOutColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isTimeOut(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$taskType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.replaceFromColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$replaceFrom(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$status(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCloseWhenInAutoTranslateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isCloseWhenInAutoTranslate(), false);
        }
    }

    /**
     * Like insert, except that an existing row with the same localId is reused and overwritten
     * instead of treated as a duplicate, and every non-key column is written so no old value is
     * left behind.
     */
    public static long insertOrUpdate(Realm realm, DBAudioTranslation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBAudioTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBAudioTranslationColumnInfo columnInfo = (DBAudioTranslationColumnInfo) realm.getSchema().getColumnInfo(DBAudioTranslation.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$localId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a found key keeps its row, and the writes below
        // replace its contents.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Null clears the column here because the row may be an existing one whose old string
            // would otherwise remain.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$relatedId();
        if (realmGet$relatedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
        }
        String realmGet$content = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeOutColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isTimeOut(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$taskType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.replaceFromColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$replaceFrom(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCloseWhenInAutoTranslateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isCloseWhenInAutoTranslate(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, resolving the table and column keys once and skipping cached
     * objects and live proxies in the same file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBAudioTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBAudioTranslationColumnInfo columnInfo = (DBAudioTranslationColumnInfo) realm.getSchema().getColumnInfo(DBAudioTranslation.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        DBAudioTranslation object;
        while (objects.hasNext()) {
            object = (DBAudioTranslation) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$localId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // Two objects with the same localId in one batch land on the same row, and the later
            // one's values win.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$relatedId();
            if (realmGet$relatedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
            }
            String realmGet$content = ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeOutColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isTimeOut(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$taskType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.replaceFromColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$replaceFrom(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$status(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCloseWhenInAutoTranslateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) object).realmGet$isCloseWhenInAutoTranslate(), false);
        }
    }

    /**
     * Builds an unmanaged DBAudioTranslation holding a managed object's values, using the cache to
     * reuse one copy per source and to track the smallest depth at which each source was reached.
     */
    public static DBAudioTranslation createDetachedCopy(DBAudioTranslation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null: with maxDepth 0 a call at depth
        // 0 copies, while one at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBAudioTranslation unmanagedObject;
        // Each managed source maps to one unmanaged copy together with the smallest depth at which
        // it was reached.
        if (cachedObject == null) {
            // If the cache does not contain the current object, we can deep copy it from the managed object.
            unmanagedObject = new DBAudioTranslation();
            // Insert unmanaged object into cache before we deep copy its fields since it might be referenced twice during this process
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cached copy was made at the same or a smaller depth, so it is reused as is
            if (currentDepth >= cachedObject.minDepth ) {
                return (DBAudioTranslation) cachedObject.object;
            } else {
                // Reached at a smaller depth than before, for example first at 2 and now at 1: the
                // same copy is kept and its fields are written again below.
                unmanagedObject = (DBAudioTranslation) cachedObject.object;
                // keep the reference in the cache and update its depth to the smaller one.
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) realmObject;
        // Each value is read through the proxy's getters, which run checkIfValid first, and
        // written through the unmanaged object's own setters.
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        unmanagedCopy.realmSet$relatedId(realmSource.realmGet$relatedId());
        unmanagedCopy.realmSet$msgId(realmSource.realmGet$msgId());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$isTimeOut(realmSource.realmGet$isTimeOut());
        unmanagedCopy.realmSet$taskType(realmSource.realmGet$taskType());
        unmanagedCopy.realmSet$replaceFrom(realmSource.realmGet$replaceFrom());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$isCloseWhenInAutoTranslate(realmSource.realmGet$isCloseWhenInAutoTranslate());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, collected in
     * an OsObjectBuilder and applied by updateExistingTopLevelObject; the proxy that was passed in
     * is returned, not a new one.
     */
    public static DBAudioTranslation update(Realm realm, DBAudioTranslationColumnInfo columnInfo, DBAudioTranslation realmObject, DBAudioTranslation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBAudioTranslationRealmProxyInterface) newObject;
        Table table = realm.getTable(DBAudioTranslation.class);
        // The builder targets the DBAudioTranslation table and receives the flags given to
        // copyOrUpdate.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.relatedIdColKey, realmObjectSource.realmGet$relatedId());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
        builder.addBoolean(columnInfo.isTimeOutColKey, realmObjectSource.realmGet$isTimeOut());
        builder.addInteger(columnInfo.taskTypeColKey, realmObjectSource.realmGet$taskType());
        builder.addInteger(columnInfo.replaceFromColKey, realmObjectSource.realmGet$replaceFrom());
        builder.addInteger(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addBoolean(columnInfo.isCloseWhenInAutoTranslateColKey, realmObjectSource.realmGet$isCloseWhenInAutoTranslate());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders every field in declaration order, for example DBAudioTranslation =
     * proxy[{organizationId:null},{localId:a1},...,{status:0},{isCloseWhenInAutoTranslate:false}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns fixed text instead of reading columns through getters that
        // check validity.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBAudioTranslation = proxy[");
        stringBuilder.append("{organizationId:");
        // Nullable strings print as null explicitly; each getter call reads the row again, so this
        // line reads it twice.
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedId:");
        stringBuilder.append(realmGet$relatedId() != null ? realmGet$relatedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        // content has no null branch because its column is required.
        stringBuilder.append(realmGet$content());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTimeOut:");
        stringBuilder.append(realmGet$isTimeOut());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskType:");
        stringBuilder.append(realmGet$taskType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replaceFrom:");
        stringBuilder.append(realmGet$replaceFrom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCloseWhenInAutoTranslate:");
        stringBuilder.append(realmGet$isCloseWhenInAutoTranslate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the file path, table name and object key, so proxies for the same row in the same
     * file hash alike; it reads proxyState and so needs a bound proxy.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 before adding each part; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967297 gives 4294967297 ^
        // 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share file path, frozen state, Realm version, table name and
     * object key, so the same row seen at two versions is unequal. hashCode leaves version and
     * frozen state out, which still gives equal objects equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain DBAudioTranslation never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy aDBAudioTranslation = (com_dorridor_npc_db_entity_DBAudioTranslationRealmProxy)o;

        BaseRealm otherRealm = aDBAudioTranslation.proxyState.getRealm$realm();

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are not equal.
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        // The version comparison reads each side's shared Realm, so both proxies must still have
        // one.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBAudioTranslation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the object keys must match within the same table.
        if (proxyState.getRow$realm().getObjectKey() != aDBAudioTranslation.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
