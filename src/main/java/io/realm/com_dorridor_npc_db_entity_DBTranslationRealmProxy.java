/*
 * Maps DBTranslation objects onto rows of a Realm table with thirteen columns, keyed by the
 * nullable string transId, and moves values between plain instances, JSON input and stored rows. A
 * proxy instance wraps one row. realm$injectObjectContext takes the Realm, row, column keys and
 * default-value policy from a thread-local context that callers set just before construction and
 * clear just after. Every accessor then reads or writes that row through the cached column keys.
 * The static methods cover each way in or out: JSON objects and streams, copyOrUpdate with copy or
 * update, the insert and insertOrUpdate paths that write native cells directly, and
 * createDetachedCopy back to a plain object. Column keys live in DBTranslationColumnInfo and the
 * expected schema lists the same thirteen properties, so a field change must touch both as well as
 * every per-field block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBTranslation;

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
 * Subclasses the model so that a managed row can be handed out wherever a DBTranslation is
 * expected, with the overriding accessors reading and writing the row instead of Java fields. An
 * instance is usable only after realm$injectObjectContext has filled columnInfo and proxyState.
 */
public class com_dorridor_npc_db_entity_DBTranslationRealmProxy extends DBTranslation
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface {

    /**
     * Holds the column key for each of the thirteen properties, looked up by name in the schema,
     * so accessors never search for a column by name on each call.
     */
    public static final class DBTranslationColumnInfo extends ColumnInfo {
        /**
         * Each key is filled in the schema constructor and duplicated in copy; a key added here
         * but missing from copy would stay 0 in copies and point accessors at the wrong column.
         */
        long organizationIdColKey;
        long transIdColKey;
        long sessionIdColKey;
        long msgIdColKey;
        long sourceLangColKey;
        long targetLangColKey;
        long translationColKey;
        long updateTimeColKey;
        long msgTimeColKey;
        long sourceColKey;
        long isHideTranslateColKey;
        long manualLangColKey;
        long isAutoTransColKey;

        /**
         * Resolves every column key from the DBTranslation entry of schemaInfo. For each property
         * the name is given twice, and the two names are identical for all thirteen properties
         * here.
         */
        public DBTranslationColumnInfo(OsSchemaInfo schemaInfo) {
            // Thirteen matches the number of addColumnDetails calls below and the property count
            // passed to the schema builder; all three must change together.
            super(13);
            // Uses the same internal class name that getSimpleClassName and ClassNameHelper
            // return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBTranslation");
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.transIdColKey = addColumnDetails("transId", "transId", objectSchemaInfo);
            this.sessionIdColKey = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.sourceLangColKey = addColumnDetails("sourceLang", "sourceLang", objectSchemaInfo);
            this.targetLangColKey = addColumnDetails("targetLang", "targetLang", objectSchemaInfo);
            this.translationColKey = addColumnDetails("translation", "translation", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.msgTimeColKey = addColumnDetails("msgTime", "msgTime", objectSchemaInfo);
            this.sourceColKey = addColumnDetails("source", "source", objectSchemaInfo);
            this.isHideTranslateColKey = addColumnDetails("isHideTranslate", "isHideTranslate", objectSchemaInfo);
            this.manualLangColKey = addColumnDetails("manualLang", "manualLang", objectSchemaInfo);
            this.isAutoTransColKey = addColumnDetails("isAutoTrans", "isAutoTrans", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class handles the mutability flag, and copy then transfers
         * every column key, so the result addresses the same columns as src.
         */
        public DBTranslationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBTranslationColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be DBTranslationColumnInfo instances or these casts throw
            // ClassCastException; keys are assigned one by one, with no reflection.
            final DBTranslationColumnInfo src = (DBTranslationColumnInfo) rawSrc;
            final DBTranslationColumnInfo dst = (DBTranslationColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.transIdColKey = src.transIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.sourceLangColKey = src.sourceLangColKey;
            dst.targetLangColKey = src.targetLangColKey;
            dst.translationColKey = src.translationColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.msgTimeColKey = src.msgTimeColKey;
            dst.sourceColKey = src.sourceColKey;
            dst.isHideTranslateColKey = src.isHideTranslateColKey;
            dst.manualLangColKey = src.manualLangColKey;
            dst.isAutoTransColKey = src.isAutoTransColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then only returned, describing the columns, types,
     * primary key, indexes and required flags that the stored table is expected to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and null before that, so any accessor call on a proxy
     * that was never injected fails with NullPointerException.
     */
    private DBTranslationColumnInfo columnInfo;
    /**
     * Bundles the owning Realm, the row, the default-value policy and the excluded fields; equals,
     * hashCode and the path checks in the static methods all read through it.
     */
    private ProxyState<DBTranslation> proxyState;

    /**
     * Must be constructed while a thread-local object context is set, as newProxyInstance,
     * copyOrUpdate and createOrUpdateUsingJsonObject do around each new call.
     */
    public com_dorridor_npc_db_entity_DBTranslationRealmProxy() {
        // Ends the construction window. Before this call, setters treat writes as default values
        // or drop them; after it, they write through to the row and transId becomes read-only.
        // proxyState must already be non-null here, so realm$injectObjectContext has to run before
        // this line, during superclass construction.
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: once proxyState is set, a later call returns at once, so context values from
     * another construction can't rebind an existing proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the caller filled immediately before construction;
        // because it is thread-local, proxies built at the same time on other threads see their
        // own rows.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the caller having stored DBTranslation column info in the context,
        // which every context-setting call site in this class does.
        this.columnInfo = (DBTranslationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBTranslation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made before setConstructionFinished reach the row; every
        // call site in this class that sets the context passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Each call site in this class that sets the context passes an empty list here.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // Checks that the Realm is still usable on this thread before reading; organizationId is
        // nullable in the schema, so the result may be null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * Two paths. During construction the value is written through the table as a default, or
     * dropped when defaults are refused. After construction the Realm is validated and the row is
     * written directly.
     */
    @Override
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused, values set while the superclass is constructed are dropped,
            // so they can't overwrite the existing row that the proxy is being attached to.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table using the row's object key; the trailing true marks the
            // value as a default rather than an explicit assignment.
            final Row row = proxyState.getRow$realm();
            // The string column is nullable, so null is stored as a null cell rather than
            // rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction, null clears the cell through setNull, which the nullable column
            // allows.
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$transId() {
        proxyState.getRealm$realm().checkIfValid();
        // The primary key reads like any other column and may be null, since the key column is
        // declared nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transIdColKey);
    }

    /**
     * Primary-key setter. During construction any value is dropped whatever the default-value
     * policy, because the row's key was fixed when the row was created. After construction every
     * call throws.
     */
    @Override
    public void realmSet$transId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // checkIfValid runs first, so on a closed or invalid Realm its exception surfaces instead
        // of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'transId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    @Override
    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sessionIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sessionIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sessionIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    @Override
    public void realmSet$msgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.msgIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sourceLang() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceLangColKey);
    }

    @Override
    public void realmSet$sourceLang(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceLangColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceLangColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceLangColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceLangColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$targetLang() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetLangColKey);
    }

    /**
     * targetLang is declared indexed in the expected schema, so each write here also maintains
     * that column's index.
     */
    @Override
    public void realmSet$targetLang(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetLangColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetLangColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetLangColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetLangColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$translation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.translationColKey);
    }

    @Override
    public void realmSet$translation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.translationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.translationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.translationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.translationColKey, value);
    }

    /**
     * updateTime is a required integer column, so the getter returns a primitive and has no null
     * case.
     */
    @Override
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    /**
     * The parameter is a primitive long, so unlike the string setters there is no null branch;
     * every long value, negative ones included, is stored as given.
     */
    @Override
    public void realmSet$updateTime(long value) {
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
    public long realmGet$msgTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.msgTimeColKey);
    }

    @Override
    public void realmSet$msgTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.msgTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.msgTimeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceColKey);
    }

    /**
     * source is the other indexed column, so writes here also update its index.
     */
    @Override
    public void realmSet$source(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceColKey, value);
    }

    /**
     * isHideTranslate is a required boolean column and is returned as a primitive.
     */
    @Override
    public boolean realmGet$isHideTranslate() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHideTranslateColKey);
    }

    /**
     * Same construction-window logic as the string setters, without the null branch.
     */
    @Override
    public void realmSet$isHideTranslate(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHideTranslateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isHideTranslateColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$manualLang() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.manualLangColKey);
    }

    @Override
    public void realmSet$manualLang(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.manualLangColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.manualLangColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.manualLangColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.manualLangColKey, value);
    }

    @Override
    public boolean realmGet$isAutoTrans() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAutoTransColKey);
    }

    @Override
    public void realmSet$isAutoTrans(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAutoTransColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAutoTransColKey, value);
    }

    /**
     * Describes the expected table as a non-embedded class with thirteen persisted properties and
     * no computed ones. The three trailing flags of each property are primary key, indexed and
     * required. So transId is the primary key, targetLang and source are indexed, the two long and
     * two boolean columns are required, and every string column may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBTranslation", false, 13, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // transId is a primary key that is not required, which is why every lookup below switches
        // to findFirstNull when the key value is null.
        builder.addPersistedProperty("", "transId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "sessionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "msgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sourceLang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "targetLang", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("", "translation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "msgTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "source", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("", "isHideTranslate", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "manualLang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isAutoTrans", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, not a new description on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The schema passed in must contain the DBTranslation class, whose properties the constructor
     * looks up by name.
     */
    public static DBTranslationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBTranslationColumnInfo(schemaInfo);
    }

    /**
     * The internal class name, identical to the name used by the schema builder and by
     * DBTranslationColumnInfo.
     */
    public static String getSimpleClassName() {
        return "DBTranslation";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBTranslation";
    }

    /**
     * Imports one JSON object. With update true, an existing row whose transId matches is reused
     * and only the keys present in the JSON overwrite its columns. Otherwise, or when no row
     * matches, a new object is created under the JSON transId. Absent keys leave values untouched,
     * and JSON null clears a nullable string but throws IllegalArgumentException for the long and
     * boolean columns.
     */
    @SuppressWarnings("cast")
    public static DBTranslation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_dorridor_npc_db_entity_DBTranslationRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBTranslation.class);
            final DBTranslationColumnInfo columnInfo = (DBTranslationColumnInfo) realm.getSchema().getColumnInfo(DBTranslation.class);
            // The primary-key column drives the lookup of an existing row.
            long pkColumnKey = columnInfo.transIdColKey;
            long rowIndex = Table.NO_MATCH;
            // json.isNull is also true when transId is absent, so a JSON object without the key
            // looks up the row whose key is null.
            if (json.isNull("transId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("transId"));
            }
            // A matching row is wrapped in a proxy rather than recreated, so columns absent from
            // the JSON keep their stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for defaults keeps setter calls made during the model's
                    // construction from overwriting the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBTranslation.class), false, Collections.<String> emptyList());
                    obj = new com_dorridor_npc_db_entity_DBTranslationRealmProxy();
                } finally {
                    // Cleared in finally so that a failed construction doesn't leave this row in
                    // the thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row carried the key.
        if (obj == null) {
            // Unlike the update lookup, creation needs the key to be present; a missing key throws
            // IllegalArgumentException before any object is made.
            if (!json.has("transId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'transId'.");
            }
            if (json.isNull("transId")) {
                // A JSON null becomes a null primary key. The true argument is the
                // accept-default-values flag, so values set during construction may reach the new
                // row before the keys below overwrite them.
                obj = (com_dorridor_npc_db_entity_DBTranslationRealmProxy) realm.createObjectInternal(DBTranslation.class, null, true, excludeFields);
            } else {
                obj = (com_dorridor_npc_db_entity_DBTranslationRealmProxy) realm.createObjectInternal(DBTranslation.class, json.getString("transId"), true, excludeFields);
            }
        }

        // transId is not part of this chain, because it is fixed either at creation or by the
        // lookup, and its setter throws on a constructed proxy. Each remaining key is applied only
        // if present.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }

        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sessionId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sessionId((String) json.getString("sessionId"));
            }
        }

        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$msgId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$msgId((String) json.getString("msgId"));
            }
        }

        if (json.has("sourceLang")) {
            if (json.isNull("sourceLang")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sourceLang(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sourceLang((String) json.getString("sourceLang"));
            }
        }

        if (json.has("targetLang")) {
            if (json.isNull("targetLang")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$targetLang(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$targetLang((String) json.getString("targetLang"));
            }
        }

        if (json.has("translation")) {
            if (json.isNull("translation")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$translation(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$translation((String) json.getString("translation"));
            }
        }

        // Required long column: a key that is present but null is rejected, while an absent key
        // leaves the stored number alone. Fields handled earlier in this method are already
        // written when this throws.
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }

        if (json.has("msgTime")) {
            if (json.isNull("msgTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$msgTime((long) json.getLong("msgTime"));
            }
        }

        if (json.has("source")) {
            if (json.isNull("source")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$source(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$source((String) json.getString("source"));
            }
        }

        if (json.has("isHideTranslate")) {
            if (json.isNull("isHideTranslate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isHideTranslate' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$isHideTranslate((boolean) json.getBoolean("isHideTranslate"));
            }
        }

        if (json.has("manualLang")) {
            if (json.isNull("manualLang")) {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$manualLang(null);
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$manualLang((String) json.getString("manualLang"));
            }
        }

        if (json.has("isAutoTrans")) {
            if (json.isNull("isAutoTrans")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoTrans' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$isAutoTrans((boolean) json.getBoolean("isAutoTrans"));
            }
        }
        // Returns the managed proxy, either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one object from a streaming reader into a plain DBTranslation, then stores it through
     * copyToRealmOrUpdate. An existing row with the same transId is therefore overwritten in all
     * columns, not merged key by key: keys absent from the stream take whatever the plain object
     * holds after construction.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBTranslation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records only whether the key appeared, including as JSON null; the check waits until the
        // whole object has been consumed.
        boolean jsonHasPrimaryKey = false;
        // A plain instance, so the setters below only fill Java fields and nothing reaches the
        // Realm until the final copy.
        final DBTranslation obj = new DBTranslation();
        // Consumes the opening brace; the reader must be positioned at an object or this throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would fail on the unread value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("transId")) {
                // A null transId is kept as a null primary key, which the nullable key column
                // permits.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$transId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$transId((String) reader.nextString());
                }
                // Set even when the value was null, so a JSON null key passes the final check
                // while a missing key fails it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("sessionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sessionId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sessionId((String) reader.nextString());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$msgId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$msgId((String) reader.nextString());
                }
            } else if (name.equals("sourceLang")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sourceLang(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$sourceLang((String) reader.nextString());
                }
            } else if (name.equals("targetLang")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$targetLang(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$targetLang((String) reader.nextString());
                }
            } else if (name.equals("translation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$translation(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$translation((String) reader.nextString());
                }
            } else if (name.equals("updateTime")) {
                // skipValue consumes the null first, so the reader is past the value when the
                // exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$updateTime((long) reader.nextLong());
                }
            } else if (name.equals("msgTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$msgTime((long) reader.nextLong());
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$source(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$source((String) reader.nextString());
                }
            } else if (name.equals("isHideTranslate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isHideTranslate' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$isHideTranslate((boolean) reader.nextBoolean());
                }
            } else if (name.equals("manualLang")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$manualLang(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$manualLang((String) reader.nextString());
                }
            } else if (name.equals("isAutoTrans")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoTrans' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) obj).realmSet$isAutoTrans((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped whole, nested objects and arrays included, so extra
                // JSON keys are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, which is next once hasNext returns false.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'transId'.");
        }
        // A row with the same key is updated in place; otherwise a new row is created.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: sets the thread-local context, constructs, then clears the
     * context so later constructions on this thread start empty.
     */
    public static com_dorridor_npc_db_entity_DBTranslationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the Realm schema here, not from any argument, and defaults are
        // refused so construction can't overwrite the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBTranslation.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBTranslationRealmProxy obj = new com_dorridor_npc_db_entity_DBTranslationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed DBTranslation for object. If it already lives unfrozen in a Realm at this
     * path, it is returned as it is. If the same source was already copied in this operation, the
     * cached result is returned. If update is true and a row carries the same transId, that row is
     * updated; otherwise copy creates a new row.
     */
    public static DBTranslation copyOrUpdate(Realm realm, DBTranslationColumnInfo columnInfo, DBTranslation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this branch and go on to the cache, update and copy steps like plain
        // objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Live objects are confined to their thread, so a managed object from another
                // thread's Realm is rejected before any value is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already stored here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result within one operation, so an
        // object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBTranslation) cachedRealmObject;
        }

        DBTranslation realmObject = null;
        // Starts as the caller's request and drops to false when no existing row carries the key.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBTranslation.class);
            long pkColumnKey = columnInfo.transIdColKey;
            String value = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$transId();
            long rowIndex = Table.NO_MATCH;
            // A null key is valid in this nullable primary-key column and is searched with
            // findFirstNull.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Defaults are refused so that construction can't overwrite the found row
                    // before update writes the new values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_dorridor_npc_db_entity_DBTranslationRealmProxy();
                    // Cached before update runs, so other references to the same source in this
                    // operation get this proxy.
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
            // Also taken for update requests whose key isn't stored yet, creating a new row.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all thirteen values of newObject and returns a proxy bound to it.
     * The cache check comes first so that a source already copied in this operation doesn't get a
     * second row. The caller's flags go to the builder unchanged.
     */
    public static DBTranslation copy(Realm realm, DBTranslationColumnInfo columnInfo, DBTranslation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (DBTranslation) realmObjectProxy;
        }

        // newObject may be a plain instance or a managed object from another Realm; either way its
        // values are read through the accessor interface.
        com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) newObject;

        Table table = realm.getTable(DBTranslation.class);
        // Values are collected first and written only when createNewObject runs, so the row
        // appears with every column already set.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // transId is added like any other column and becomes the key of the created row.
        builder.addString(columnInfo.transIdColKey, realmObjectSource.realmGet$transId());
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addString(columnInfo.sourceLangColKey, realmObjectSource.realmGet$sourceLang());
        builder.addString(columnInfo.targetLangColKey, realmObjectSource.realmGet$targetLang());
        builder.addString(columnInfo.translationColKey, realmObjectSource.realmGet$translation());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.msgTimeColKey, realmObjectSource.realmGet$msgTime());
        builder.addString(columnInfo.sourceColKey, realmObjectSource.realmGet$source());
        builder.addBoolean(columnInfo.isHideTranslateColKey, realmObjectSource.realmGet$isHideTranslate());
        builder.addString(columnInfo.manualLangColKey, realmObjectSource.realmGet$manualLang());
        builder.addBoolean(columnInfo.isAutoTransColKey, realmObjectSource.realmGet$isAutoTrans());

        // newProxyInstance looks up column keys through the Realm's schema, not through the
        // columnInfo argument.
        com_dorridor_npc_db_entity_DBTranslationRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so that repeat references in this operation reuse this managed copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Single-object insert that writes cells directly through native table calls and returns the
     * object key. An unfrozen object already managed by a Realm at this path is not written again;
     * its existing key is returned. An existing row with the same transId leads to
     * throwDuplicatePrimaryKeyException instead of an update.
     */
    public static long insert(Realm realm, DBTranslation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Only the file path is compared before the key is returned.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBTranslationColumnInfo columnInfo = (DBTranslationColumnInfo) realm.getSchema().getColumnInfo(DBTranslation.class);
        long pkColumnKey = columnInfo.transIdColKey;
        // The primary-key value drives both the duplicate check and the creation of the row.
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$transId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        long objKey = Table.NO_MATCH;
        // Only an unused key creates a row, so insert never overwrites an existing one.
        if (rowIndex == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the field writes so the caller can map this object to its key.
        cache.put(object, objKey);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$organizationId();
        // Null strings are skipped rather than written, because the row was just created and has
        // no earlier value to clear.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
        }
        String realmGet$sessionId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, objKey, realmGet$sessionId, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
        }
        String realmGet$sourceLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sourceLang();
        if (realmGet$sourceLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceLangColKey, objKey, realmGet$sourceLang, false);
        }
        String realmGet$targetLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$targetLang();
        if (realmGet$targetLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLangColKey, objKey, realmGet$targetLang, false);
        }
        String realmGet$translation = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$translation();
        if (realmGet$translation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translationColKey, objKey, realmGet$translation, false);
        }
        // Primitive columns are always written. The final false on each native setter marks the
        // value as explicit rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgTime(), false);
        String realmGet$source = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, objKey, realmGet$source, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideTranslateColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isHideTranslate(), false);
        String realmGet$manualLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$manualLang();
        if (realmGet$manualLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.manualLangColKey, objKey, realmGet$manualLang, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoTransColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isAutoTrans(), false);
        // The key of the newly created row.
        return objKey;
    }

    /**
     * Bulk form of insert: table, native pointer and column keys are resolved once, then each
     * object is handled as the single insert handles it. A duplicate primary key throws partway
     * through, after the earlier objects of the batch have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBTranslationColumnInfo columnInfo = (DBTranslationColumnInfo) realm.getSchema().getColumnInfo(DBTranslation.class);
        long pkColumnKey = columnInfo.transIdColKey;
        DBTranslation object = null;
        while (objects.hasNext()) {
            object = (DBTranslation) objects.next();
            // Objects already in the cache, from this batch or from the caller, are skipped. For
            // proxies, equals treats two references to the same row as one key.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    // A managed object of this file is only recorded with its existing key; none
                    // of its columns are rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$transId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            long objKey = Table.NO_MATCH;
            if (rowIndex == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // The cache entry comes before the column writes, as in the single insert.
            cache.put(object, objKey);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
            }
            String realmGet$sessionId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sessionId();
            if (realmGet$sessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, objKey, realmGet$sessionId, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
            }
            String realmGet$sourceLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sourceLang();
            if (realmGet$sourceLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceLangColKey, objKey, realmGet$sourceLang, false);
            }
            String realmGet$targetLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$targetLang();
            if (realmGet$targetLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetLangColKey, objKey, realmGet$targetLang, false);
            }
            String realmGet$translation = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$translation();
            if (realmGet$translation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.translationColKey, objKey, realmGet$translation, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgTime(), false);
            String realmGet$source = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, objKey, realmGet$source, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideTranslateColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isHideTranslate(), false);
            String realmGet$manualLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$manualLang();
            if (realmGet$manualLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.manualLangColKey, objKey, realmGet$manualLang, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoTransColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isAutoTrans(), false);
        }
    }

    /**
     * Upsert by transId: reuses the row whose key matches or creates one, then writes the twelve
     * other columns. Unlike insert, it writes null for null strings so that stale values in an
     * existing row are cleared, and a duplicate key never throws.
     */
    public static long insertOrUpdate(Realm realm, DBTranslation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBTranslationColumnInfo columnInfo = (DBTranslationColumnInfo) realm.getSchema().getColumnInfo(DBTranslation.class);
        long pkColumnKey = columnInfo.transIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$transId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // The found key is the object key to write into; only NO_MATCH leads to creating a row.
        long objKey = rowIndex;
        if (rowIndex == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
        } else {
            // The explicit null is needed because the row may already exist and hold an old
            // string.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, objKey, false);
        }
        String realmGet$sessionId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, objKey, realmGet$sessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColKey, objKey, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, objKey, false);
        }
        String realmGet$sourceLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sourceLang();
        if (realmGet$sourceLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceLangColKey, objKey, realmGet$sourceLang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceLangColKey, objKey, false);
        }
        String realmGet$targetLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$targetLang();
        if (realmGet$targetLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLangColKey, objKey, realmGet$targetLang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetLangColKey, objKey, false);
        }
        String realmGet$translation = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$translation();
        if (realmGet$translation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translationColKey, objKey, realmGet$translation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.translationColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgTime(), false);
        String realmGet$source = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, objKey, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideTranslateColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isHideTranslate(), false);
        String realmGet$manualLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$manualLang();
        if (realmGet$manualLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.manualLangColKey, objKey, realmGet$manualLang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.manualLangColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoTransColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isAutoTrans(), false);
        // The key of the reused or newly created row.
        return objKey;
    }

    /**
     * Bulk upsert with the same per-object rules as the single insertOrUpdate; table and column
     * lookups happen once for the batch. Each iteration searches again, so a later, distinct
     * object with the same transId as an earlier one overwrites that row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBTranslation.class);
        long tableNativePtr = table.getNativePtr();
        DBTranslationColumnInfo columnInfo = (DBTranslationColumnInfo) realm.getSchema().getColumnInfo(DBTranslation.class);
        long pkColumnKey = columnInfo.transIdColKey;
        DBTranslation object = null;
        while (objects.hasNext()) {
            object = (DBTranslation) objects.next();
            // Skips objects already handled earlier in this batch or by the caller.
            if(cache.containsKey(object)) {
                continue;
            }
            // Same path check as insert: managed objects of this file are recorded by key and left
            // unchanged.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$transId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            long objKey = rowIndex;
            if (rowIndex == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, objKey, false);
            }
            String realmGet$sessionId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sessionId();
            if (realmGet$sessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, objKey, realmGet$sessionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColKey, objKey, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, objKey, false);
            }
            String realmGet$sourceLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$sourceLang();
            if (realmGet$sourceLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceLangColKey, objKey, realmGet$sourceLang, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceLangColKey, objKey, false);
            }
            String realmGet$targetLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$targetLang();
            if (realmGet$targetLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetLangColKey, objKey, realmGet$targetLang, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetLangColKey, objKey, false);
            }
            String realmGet$translation = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$translation();
            if (realmGet$translation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.translationColKey, objKey, realmGet$translation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.translationColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$msgTime(), false);
            String realmGet$source = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, objKey, realmGet$source, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideTranslateColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isHideTranslate(), false);
            String realmGet$manualLang = ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$manualLang();
            if (realmGet$manualLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.manualLangColKey, objKey, realmGet$manualLang, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.manualLangColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoTransColKey, objKey, ((com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) object).realmGet$isAutoTrans(), false);
        }
    }

    /**
     * Builds a plain, unmanaged copy of a managed object. currentDepth is this object's depth in
     * the copy graph and maxDepth the limit. The cache maps each source to its copy together with
     * the shallowest depth at which that copy was filled.
     */
    public static DBTranslation createDetachedCopy(DBTranslation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the limit, or for a null input, the result is null. For example, with maxDepth 0 a
        // call at depth 0 copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        DBTranslation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBTranslation();
            // First visit: the copy is recorded with its depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy is reused.
                // For example, cached minDepth 1 and currentDepth 2 returns the cached copy at
                // once.
                return (DBTranslation)cachedObject.object;
            }
            // Reached at a shallower depth than before, for example minDepth 2 and now depth 1:
            // the same instance is refilled and its recorded depth lowered to 1.
            unmanagedObject = (DBTranslation)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // Each column is read from the managed source and written into plain fields; the target's
        // setters don't touch any Realm.
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        // The primary key is copied too, which is allowed because the target is unmanaged.
        unmanagedCopy.realmSet$transId(realmSource.realmGet$transId());
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$msgId(realmSource.realmGet$msgId());
        unmanagedCopy.realmSet$sourceLang(realmSource.realmGet$sourceLang());
        unmanagedCopy.realmSet$targetLang(realmSource.realmGet$targetLang());
        unmanagedCopy.realmSet$translation(realmSource.realmGet$translation());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$msgTime(realmSource.realmGet$msgTime());
        unmanagedCopy.realmSet$source(realmSource.realmGet$source());
        unmanagedCopy.realmSet$isHideTranslate(realmSource.realmGet$isHideTranslate());
        unmanagedCopy.realmSet$manualLang(realmSource.realmGet$manualLang());
        unmanagedCopy.realmSet$isAutoTrans(realmSource.realmGet$isAutoTrans());
        // This is the same instance held in the cache, so repeated sources share one copy.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with newObject's values and returns realmObject,
     * the proxy that copyOrUpdate already bound to that row. Nothing is merged: a null string in
     * newObject clears the matching column.
     */
    public static DBTranslation update(Realm realm, DBTranslationColumnInfo columnInfo, DBTranslation realmObject, DBTranslation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBTranslationRealmProxyInterface) newObject;
        Table table = realm.getTable(DBTranslation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // transId equals the row's key here, because copyOrUpdate found the row by this value.
        builder.addString(columnInfo.transIdColKey, realmObjectSource.realmGet$transId());
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addString(columnInfo.sourceLangColKey, realmObjectSource.realmGet$sourceLang());
        builder.addString(columnInfo.targetLangColKey, realmObjectSource.realmGet$targetLang());
        builder.addString(columnInfo.translationColKey, realmObjectSource.realmGet$translation());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.msgTimeColKey, realmObjectSource.realmGet$msgTime());
        builder.addString(columnInfo.sourceColKey, realmObjectSource.realmGet$source());
        builder.addBoolean(columnInfo.isHideTranslateColKey, realmObjectSource.realmGet$isHideTranslate());
        builder.addString(columnInfo.manualLangColKey, realmObjectSource.realmGet$manualLang());
        builder.addBoolean(columnInfo.isAutoTransColKey, realmObjectSource.realmGet$isAutoTrans());
        // Writes the collected values onto the existing object, applying the import flags the
        // caller passed in.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders the proxy as DBTranslation = proxy[...], with one {name:value} group per column in
     * schema order and the word null for null strings.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below throw for a deleted object or a closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBTranslation = proxy[");
        stringBuilder.append("{organizationId:");
        // Each nullable getter is called twice, once for the test and once for the value.
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transId:");
        stringBuilder.append(realmGet$transId() != null ? realmGet$transId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceLang:");
        stringBuilder.append(realmGet$sourceLang() != null ? realmGet$sourceLang() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetLang:");
        stringBuilder.append(realmGet$targetLang() != null ? realmGet$targetLang() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translation:");
        stringBuilder.append(realmGet$translation() != null ? realmGet$translation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        // Primitive columns are appended directly, since they can't be null.
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgTime:");
        stringBuilder.append(realmGet$msgTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHideTranslate:");
        stringBuilder.append(realmGet$isHideTranslate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manualLang:");
        stringBuilder.append(realmGet$manualLang() != null ? realmGet$manualLang() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAutoTrans:");
        stringBuilder.append(realmGet$isAutoTrans());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the per-proxy state read by the path checks in the static methods and by equals and
     * hashCode.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the object key, all of which equals also
     * compares, so equal proxies hash alike. Version and frozen state are left out, so proxies
     * that differ only in those share a hash while being unequal.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 combination of the three parts.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 4294967298, which is 0x100000002, shifting
        // right by 32 gives 1, the XOR gives 0x100000003, and the int cast keeps the low 32 bits,
        // 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity of a managed row: same class, Realm path, frozen state, Realm version, table and
     * object key. Column values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the same class means a plain DBTranslation never equals a proxy, even when
        // every value matches.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBTranslationRealmProxy aDBTranslation = (com_dorridor_npc_db_entity_DBTranslationRealmProxy)o;

        BaseRealm otherRealm = aDBTranslation.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Null-tolerant string comparison: two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies for the same row in different snapshots of the file are unequal once their
        // versions differ.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aDBTranslation.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The object key identifies the row within the table that was already checked above.
        if (proxyState.getRow$realm().getObjectKey() !=
            aDBTranslation.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
