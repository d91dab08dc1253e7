/*
 * Backs a DBChatAiPrompt with a row of the "DBChatAiPrompt" Realm table: each realmGet$/realmSet$
 * override checks the owning Realm, then reads or writes that row through column keys held in a
 * DBChatAiPromptColumnInfo. A proxy is bound to its Realm, row and column info through a
 * thread-local object context that callers set just before construction and clear just after. The
 * static methods move data in both directions: copyOrUpdate, copy and update build or overwrite
 * rows from plain objects, insert and insertOrUpdate write rows directly through native table
 * calls, createDetachedCopy turns a row back into a plain object, and the two JSON readers create
 * or update rows keyed by compositeKey.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBChatAiPrompt;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once bound, the overridden accessors never touch the inherited fields; all values live in the
 * row referenced by proxyState, so the proxy is only a view of that row.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy extends DBChatAiPrompt
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface {

    /**
     * Caches the native column keys of the 14 persisted properties so accessors need no lookup by
     * name. Instances reach proxies through the object context, and the key fields are written
     * only in the constructors and in copy(ColumnInfo, ColumnInfo).
     */
    public static final class DBChatAiPromptColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key returned by addColumnDetails for the property of the same name.
         * Adding a property needs a field here, a lookup in the schema constructor, a line in copy
         * and a property in createExpectedObjectSchemaInfo; a field left unset stays at the long
         * default of 0.
         */
        long compositeKeyColKey;
        long organizationIdColKey;
        long idColKey;
        long columnIdColKey;
        long taskPromptColKey;
        long startTimeColKey;
        long repeatTypeColKey;
        long repeatIntervalColKey;
        long repeatEndTimeColKey;
        long nextExecuteTimeColKey;
        long byDayColKey;
        long sortNumColKey;
        long updateTimeColKey;
        long deleteFlagColKey;

        /**
         * Resolves every key from the live schema entry named "DBChatAiPrompt". super(14) reserves
         * room for exactly the 14 columns added below, the same count given to the schema builder
         * in createExpectedObjectSchemaInfo. Java and internal names are passed identically
         * because no property is renamed.
         */
        public DBChatAiPromptColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // The lookup uses the same class name as ClassNameHelper.INTERNAL_CLASS_NAME; the two
            // must stay in step for the keys to refer to this table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBChatAiPrompt");
            this.compositeKeyColKey = addColumnDetails("compositeKey", "compositeKey", objectSchemaInfo);
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.columnIdColKey = addColumnDetails("columnId", "columnId", objectSchemaInfo);
            this.taskPromptColKey = addColumnDetails("taskPrompt", "taskPrompt", objectSchemaInfo);
            this.startTimeColKey = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.repeatTypeColKey = addColumnDetails("repeatType", "repeatType", objectSchemaInfo);
            this.repeatIntervalColKey = addColumnDetails("repeatInterval", "repeatInterval", objectSchemaInfo);
            this.repeatEndTimeColKey = addColumnDetails("repeatEndTime", "repeatEndTime", objectSchemaInfo);
            this.nextExecuteTimeColKey = addColumnDetails("nextExecuteTime", "nextExecuteTime", objectSchemaInfo);
            this.byDayColKey = addColumnDetails("byDay", "byDay", objectSchemaInfo);
            this.sortNumColKey = addColumnDetails("sortNum", "sortNum", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.deleteFlagColKey = addColumnDetails("deleteFlag", "deleteFlag", objectSchemaInfo);
        }

        /**
         * Copy constructor: the ColumnInfo base handles its own state and the mutable flag, then
         * copy(src, this) transfers the 14 keys. src must be a DBChatAiPromptColumnInfo, or the
         * cast inside copy throws ClassCastException.
         */
        public DBChatAiPromptColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same keys, with mutable passed through to the
         * ColumnInfo base.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBChatAiPromptColumnInfo(this, mutable);
        }

        /**
         * Assigns all 14 keys from rawSrc to rawDst one field at a time. Both arguments are cast
         * first, so passing column info of another class fails with ClassCastException before any
         * key is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBChatAiPromptColumnInfo src = (DBChatAiPromptColumnInfo) rawSrc;
            final DBChatAiPromptColumnInfo dst = (DBChatAiPromptColumnInfo) rawDst;
            dst.compositeKeyColKey = src.compositeKeyColKey;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.idColKey = src.idColKey;
            dst.columnIdColKey = src.columnIdColKey;
            dst.taskPromptColKey = src.taskPromptColKey;
            dst.startTimeColKey = src.startTimeColKey;
            dst.repeatTypeColKey = src.repeatTypeColKey;
            dst.repeatIntervalColKey = src.repeatIntervalColKey;
            dst.repeatEndTimeColKey = src.repeatEndTimeColKey;
            dst.nextExecuteTimeColKey = src.nextExecuteTimeColKey;
            dst.byDayColKey = src.byDayColKey;
            dst.sortNumColKey = src.sortNumColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.deleteFlagColKey = src.deleteFlagColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo, so
     * every caller shares the same description of the table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread-local context and null until then;
     * every accessor dereferences it.
     */
    private DBChatAiPromptColumnInfo columnInfo;
    /**
     * Tracks the Realm, row, default-value acceptance and excluded fields of this proxy, and
     * whether construction has finished; each setter branches on that construction state.
     */
    private ProxyState<DBChatAiPrompt> proxyState;
    /**
     * Lazily created wrapper around the byDay list column, kept so repeated realmGet$byDay calls
     * hand back the same RealmList object.
     */
    private RealmList<String> byDayRealmList;

    /**
     * proxyState is non-null here only because realm$injectObjectContext ran during superclass
     * construction; marking construction finished switches the setters from the default-value path
     * to the normal path that checks the Realm and writes the row.
     */
    public com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to whatever the thread-local object context holds at this moment, so the
     * context must be set before the proxy is constructed. The early return makes repeated calls
     * keep the first binding rather than rebinding to a later context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context supplies the column info too, so the keys this proxy uses are whatever the
        // caller placed in the context, not a lookup made here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBChatAiPromptColumnInfo) context.getColumnInfo();

        // The Realm, row, default-value flag and excluded fields are all copied out of the context
        // now, because the context is cleared by the caller right after construction.
        this.proxyState = new ProxyState<DBChatAiPrompt>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$compositeKey() {
        // Validity is checked before the row is touched, so using a closed or otherwise unusable
        // Realm fails inside checkIfValid rather than in the native row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compositeKeyColKey);
    }

    /**
     * Primary key setter: while the proxy is being constructed it writes nothing on either branch,
     * because the key was stored when the row was created. After construction any call throws,
     * even one passing the current value.
     */
    @Override
    public void realmSet$compositeKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            // The Realm is checked before throwing, so a call on an invalid Realm reports that
            // problem instead of the primary-key one.
            proxyState.getRealm$realm().checkIfValid();
            // The primary key of a managed object cannot be changed.
            throw new RealmException("Primary key field 'compositeKey' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // During construction, writes happen only if the context accepts default values;
        // copyOrUpdate, createOrUpdateUsingJsonObject and newProxyInstance pass false, so building
        // a proxy over an existing row leaves the stored value alone. The trailing true marks the
        // write as a default-value write on the table.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes go through the table with the row's object key rather than through the row
            // directly, since this path runs before construction has finished.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the column accepts null because the schema declares organizationId
        // as not required; null goes through setNull rather than setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        // Same construction rules as realmSet$organizationId, applied to the id column, which is
        // also an optional string and unrelated to the primary key compositeKey.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$columnId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.columnIdColKey);
    }

    @Override
    public void realmSet$columnId(String value) {
        // Same pattern for columnId: default-value write during construction when accepted,
        // otherwise a checked write in which null clears the column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.columnIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.columnIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.columnIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.columnIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$taskPrompt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taskPromptColKey);
    }

    @Override
    public void realmSet$taskPrompt(String value) {
        // Same pattern for taskPrompt; the string is stored as given, with no length or content
        // checks in this setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskPromptColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.taskPromptColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskPromptColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.taskPromptColKey, value);
        }
    }

    @Override
    public long realmGet$startTime() {
        // startTime is a required INTEGER column, so the stored value is never null and is
        // returned as read.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimeColKey);
    }

    @Override
    public void realmSet$startTime(long value) {
        // No null branch is needed here: the parameter is a primitive long and the column is
        // required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimeColKey, value);
    }

    @Override
    public int realmGet$repeatType() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer but narrowed to int on read; a stored value outside int
        // range, such as 4294967297 (2^32 + 1), reads back as 1 after the cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.repeatTypeColKey);
    }

    @Override
    public void realmSet$repeatType(int value) {
        // The int widens to long for setLong, so every int written through this setter reads back
        // unchanged through the getter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.repeatTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.repeatTypeColKey, value);
    }

    @Override
    public int realmGet$repeatInterval() {
        // Read with the same narrowing to int as repeatType.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.repeatIntervalColKey);
    }

    @Override
    public void realmSet$repeatInterval(int value) {
        // Widened to long on write like repeatType, with the same construction-time default
        // handling.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.repeatIntervalColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.repeatIntervalColKey, value);
    }

    @Override
    public long realmGet$repeatEndTime() {
        // Returned as read; repeatEndTime is a full 64-bit column, so no narrowing applies.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.repeatEndTimeColKey);
    }

    @Override
    public void realmSet$repeatEndTime(long value) {
        // Same default-value handling as startTime, writing the repeatEndTime column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.repeatEndTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.repeatEndTimeColKey, value);
    }

    @Override
    public long realmGet$nextExecuteTime() {
        // Returned as read with no conversion, like startTime.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.nextExecuteTimeColKey);
    }

    @Override
    public void realmSet$nextExecuteTime(long value) {
        // Same default-value handling as the other long columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nextExecuteTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.nextExecuteTimeColKey, value);
    }

    /**
     * The first call wraps the row's string list in a RealmList and caches it in byDayRealmList;
     * later calls still check the Realm but return that cached object, which stays tied to this
     * proxy's row.
     */
    @Override
    public RealmList<String> realmGet$byDay() {
        proxyState.getRealm$realm().checkIfValid();
        if (byDayRealmList != null) {
            return byDayRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.byDayColKey, RealmFieldType.STRING_LIST);
            byDayRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return byDayRealmList;
        }
    }

    @Override
    public void realmSet$byDay(RealmList<String> value) {
        // Replaces all stored items with the given ones.
        if (proxyState.isUnderConstruction()) {
            // Skipped during construction when defaults are refused or byDay is among the excluded
            // fields; createOrUpdateUsingJsonObject excludes it whenever its JSON has a byDay key,
            // leaving the list for setRealmListWithJsonObject. Unlike the scalar setters, an
            // accepted construction-time call falls through and writes the list normally.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("byDay")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The old contents are removed first, so the call replaces rather than appends. A null
        // value therefore leaves an empty list, and an input of ["x", null] stores two entries,
        // the second one null.
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.byDayColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @Override
    public int realmGet$sortNum() {
        // Narrowed from the stored long like the other int columns.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortNumColKey);
    }

    @Override
    public void realmSet$sortNum(int value) {
        // Same default-value handling and int-to-long widening as repeatType.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortNumColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortNumColKey, value);
    }

    @Override
    public long realmGet$updateTime() {
        // Returned as read from the 64-bit column.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    @Override
    public void realmSet$updateTime(long value) {
        // Same default-value handling as the other long columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimeColKey, value);
    }

    @Override
    public int realmGet$deleteFlag() {
        // Narrowed to int on read like sortNum.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.deleteFlagColKey);
    }

    @Override
    public void realmSet$deleteFlag(int value) {
        // Same default-value handling and widening as sortNum.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.deleteFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.deleteFlagColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table's shape: class name "DBChatAiPrompt", 14 persisted properties and 0
        // computed ones. compositeKey is the only primary key; the four other strings are
        // optional, while every integer is required, which is why the JSON readers reject null for
        // them.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBChatAiPrompt", false, 14, 0);
        // Arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty(NO_ALIAS, "compositeKey", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "columnId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "taskPrompt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "repeatType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "repeatInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "repeatEndTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "nextExecuteTime", RealmFieldType.INTEGER, false, false, true);
        // byDay is a list of strings whose final argument leaves elements not required, matching
        // the null elements the setter and the insert methods store with addNull.
        builder.addPersistedValueListProperty(NO_ALIAS, "byDay", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "sortNum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "deleteFlag", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Makes a fresh column-key lookup against the given schema; the result is the columnInfo that
     * copyOrUpdate, copy and update expect.
     */
    public static DBChatAiPromptColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBChatAiPromptColumnInfo(schemaInfo);
    }

    /**
     * Returns the table name "DBChatAiPrompt" through ClassNameHelper, the same string used in the
     * schema and column lookups.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Returns a managed object for the given one. A live proxy from the same Realm file comes back
     * as is, and one from a Realm on another thread is rejected; frozen and plain objects fall
     * through to copying. With update, a row whose compositeKey matches (a null key matches a null
     * key) is overwritten through update; otherwise copy creates a new row. For example, with
     * update set and "k1" already stored, every column of that row takes the values of object.
     */
    public static DBChatAiPrompt copyOrUpdate(Realm realm, DBChatAiPromptColumnInfo columnInfo, DBChatAiPrompt object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects skip both the thread check and the same-file shortcut, so even a
            // frozen object of this Realm is copied instead of being returned.
            if (!RealmObject.isFrozen(object)
                    && proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so a source
        // reached twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBChatAiPrompt) cachedRealmObject;
        }

        DBChatAiPrompt realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's update flag and drops to false when no row has the key,
        // which sends the call to copy.
        if (canUpdate) {
            Table table = realm.getTable(DBChatAiPrompt.class);
            long pkColumnKey = columnInfo.compositeKeyColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$compositeKey();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue is false so constructing the proxy over the found row
                    // writes no defaults over its values; the context is cleared in finally so an
                    // exception cannot leave this row bound to the next proxy built on the thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy();
                    // The proxy is cached before update runs, so a later reference to the same
                    // source in this operation reuses it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject in one builder pass, compositeKey included,
     * then wraps it in a proxy. The cache is consulted first and filled afterwards, keyed by the
     * source object, so repeated copies of one source in the same operation return one proxy.
     */
    public static DBChatAiPrompt copy(Realm realm, DBChatAiPromptColumnInfo columnInfo, DBChatAiPrompt newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBChatAiPrompt) cachedRealmObject;
        }

        Table table = realm.getTable(DBChatAiPrompt.class);
        // flags are handed to the builder unchanged; this method does not inspect them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.compositeKeyColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.idColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.columnIdColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$columnId());
        builder.addString(columnInfo.taskPromptColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$taskPrompt());
        builder.addInteger(columnInfo.startTimeColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$startTime());
        builder.addInteger(columnInfo.repeatTypeColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$repeatType());
        builder.addInteger(columnInfo.repeatIntervalColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$repeatInterval());
        builder.addInteger(columnInfo.repeatEndTimeColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$repeatEndTime());
        builder.addInteger(columnInfo.nextExecuteTimeColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$nextExecuteTime());
        // The byDay list is passed to the builder with the scalar values, so it is written
        // together with the rest of the row when createNewObject runs.
        builder.addStringList(columnInfo.byDayColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$byDay());
        builder.addInteger(columnInfo.sortNumColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$sortNum());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$updateTime());
        builder.addInteger(columnInfo.deleteFlagColKey, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject).realmGet$deleteFlag());

        // Create the underlying object and cache its proxy
        Row row = builder.createNewObject();
        // newProxyInstance sets and clears the thread-local context itself around construction.
        com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table without creating a proxy and returns the object
     * key of its row. A managed, unfrozen object already in this Realm file is not written again;
     * its existing key is returned. Otherwise an existing row with the same compositeKey is
     * reported through throwDuplicatePrimaryKeyException, so insert never overwrites a row.
     */
    public static long insert(Realm realm, DBChatAiPrompt object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBChatAiPrompt.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's schema here, since no columnInfo parameter is passed
        // in.
        DBChatAiPromptColumnInfo columnInfo = (DBChatAiPromptColumnInfo) realm.getSchema().getColumnInfo(DBChatAiPrompt.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$compositeKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Looking up first, including for a null key, means a second insert of key "k1" is
        // reported as a duplicate instead of creating a second row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the remaining columns are written, recording which row this
        // source object went to.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written: the row was just created, so the column
        // keeps the value it was created with. insertOrUpdate writes null explicitly because it
        // may be writing an existing row.
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$id = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        }
        String realmGet$columnId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$columnId();
        if (realmGet$columnId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
        }
        String realmGet$taskPrompt = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$taskPrompt();
        if (realmGet$taskPrompt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskPromptColKey, rowIndex, realmGet$taskPrompt, false);
        }
        // Primitive fields are always written; the final false argument marks these as ordinary
        // writes, unlike the true used by the setters during construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatIntervalColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatEndTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatEndTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextExecuteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$nextExecuteTime(), false);

        // The list column of a fresh row starts empty, so items are only appended; a null list
        // leaves it empty, and null items are kept as null elements.
        RealmList<String> byDayList = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$byDay();
        if (byDayList != null) {
            OsList byDayOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.byDayColKey);
            for (String byDayItem : byDayList) {
                if (byDayItem == null) {
                    byDayOsList.addNull();
                } else {
                    byDayOsList.addString(byDayItem);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$sortNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$deleteFlag(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are resolved once for the
     * whole iterator. An object already in cache is skipped, so one instance appearing twice is
     * written once, and a managed object of this Realm is only recorded under its existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBChatAiPrompt.class);
        long tableNativePtr = table.getNativePtr();
        DBChatAiPromptColumnInfo columnInfo = (DBChatAiPromptColumnInfo) realm.getSchema().getColumnInfo(DBChatAiPrompt.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        DBChatAiPrompt object = null;
        while (objects.hasNext()) {
            object = (DBChatAiPrompt) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Same duplicate-key rule as the single insert: a matching compositeKey ends the
                // batch with an exception after earlier objects in the iterator have already been
                // written.
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$compositeKey();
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
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$id = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                }
                String realmGet$columnId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$columnId();
                if (realmGet$columnId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
                }
                String realmGet$taskPrompt = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$taskPrompt();
                if (realmGet$taskPrompt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskPromptColKey, rowIndex, realmGet$taskPrompt, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$startTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.repeatIntervalColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.repeatEndTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatEndTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nextExecuteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$nextExecuteTime(), false);

                RealmList<String> byDayList = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$byDay();
                if (byDayList != null) {
                    // The list is attached to the new row before filling, mirroring the
                    // single-object insert.
                    OsList byDayOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.byDayColKey);
                    for (String byDayItem : byDayList) {
                        if (byDayItem == null) {
                            byDayOsList.addNull();
                        } else {
                            byDayOsList.addString(byDayItem);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$sortNum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$updateTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$deleteFlag(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same compositeKey is reused instead of rejected,
     * so every column of that row is overwritten with this object's values and its object key is
     * returned.
     */
    public static long insertOrUpdate(Realm realm, DBChatAiPrompt object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBChatAiPrompt.class);
        long tableNativePtr = table.getNativePtr();
        DBChatAiPromptColumnInfo columnInfo = (DBChatAiPromptColumnInfo) realm.getSchema().getColumnInfo(DBChatAiPrompt.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$compositeKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row is created; there is no duplicate check, which is what lets repeated
        // calls with one key update in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Null strings are written as null here because the row may hold an older value: stored
        // "a" with incoming null ends as null rather than keeping "a".
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$id = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String realmGet$columnId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$columnId();
        if (realmGet$columnId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.columnIdColKey, rowIndex, false);
        }
        String realmGet$taskPrompt = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$taskPrompt();
        if (realmGet$taskPrompt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskPromptColKey, rowIndex, realmGet$taskPrompt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskPromptColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatIntervalColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatEndTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatEndTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextExecuteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$nextExecuteTime(), false);

        // The list is cleared before refilling even when the row is new, so stored [a, b] with
        // incoming [c] becomes [c], and incoming null becomes an empty list.
        OsList byDayOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.byDayColKey);
        byDayOsList.removeAll();
        RealmList<String> byDayList = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$byDay();
        if (byDayList != null) {
            for (String byDayItem : byDayList) {
                if (byDayItem == null) {
                    byDayOsList.addNull();
                } else {
                    byDayOsList.addString(byDayItem);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$sortNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$deleteFlag(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules. Objects already in cache are
     * skipped, but a different instance carrying a key seen earlier finds that row and overwrites
     * it again.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBChatAiPrompt.class);
        long tableNativePtr = table.getNativePtr();
        DBChatAiPromptColumnInfo columnInfo = (DBChatAiPromptColumnInfo) realm.getSchema().getColumnInfo(DBChatAiPrompt.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        DBChatAiPrompt object = null;
        while (objects.hasNext()) {
            object = (DBChatAiPrompt) objects.next();
            // The cache check comes before the managed-object check, so an object recorded earlier
            // in this batch is not looked at again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$compositeKey();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$id = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }
                String realmGet$columnId = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$columnId();
                if (realmGet$columnId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.columnIdColKey, rowIndex, false);
                }
                String realmGet$taskPrompt = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$taskPrompt();
                if (realmGet$taskPrompt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskPromptColKey, rowIndex, realmGet$taskPrompt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskPromptColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$startTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.repeatIntervalColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.repeatEndTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$repeatEndTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nextExecuteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$nextExecuteTime(), false);

                // Cleared before refill exactly as in the single-object form, so each object's
                // list fully replaces the stored one.
                OsList byDayOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.byDayColKey);
                byDayOsList.removeAll();
                RealmList<String> byDayList = ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$byDay();
                if (byDayList != null) {
                    for (String byDayItem : byDayList) {
                        if (byDayItem == null) {
                            byDayOsList.addNull();
                        } else {
                            byDayOsList.addString(byDayItem);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$sortNum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$updateTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) object).realmGet$deleteFlag(), false);
            }
        }
    }

    /**
     * Builds a plain DBChatAiPrompt holding the values of realmObject. Depth past maxDepth, or a
     * null object, yields null. cache records the shallowest depth at which each source was
     * copied: meeting it again at the same or a deeper level reuses that copy, while meeting it
     * shallower refills the same copy and lowers its minDepth, for example from 2 to 1.
     */
    public static DBChatAiPrompt createDetachedCopy(DBChatAiPrompt realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBChatAiPrompt unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBChatAiPrompt();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBChatAiPrompt) cachedObject.object;
            }
            unmanagedObject = (DBChatAiPrompt) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$compositeKey(realmSource.realmGet$compositeKey());
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$columnId(realmSource.realmGet$columnId());
        unmanagedCopy.realmSet$taskPrompt(realmSource.realmGet$taskPrompt());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$repeatType(realmSource.realmGet$repeatType());
        unmanagedCopy.realmSet$repeatInterval(realmSource.realmGet$repeatInterval());
        unmanagedCopy.realmSet$repeatEndTime(realmSource.realmGet$repeatEndTime());
        unmanagedCopy.realmSet$nextExecuteTime(realmSource.realmGet$nextExecuteTime());
        // byDay gets a new plain RealmList filled with addAll, so the detached object holds its
        // own list of the current values rather than the managed list.
        unmanagedCopy.realmSet$byDay(new RealmList<String>());
        unmanagedCopy.realmGet$byDay().addAll(realmSource.realmGet$byDay());
        unmanagedCopy.realmSet$sortNum(realmSource.realmGet$sortNum());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$deleteFlag(realmSource.realmGet$deleteFlag());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, compositeKey
     * included, in one builder write, and returns realmObject itself; cache is not used here.
     */
    public static DBChatAiPrompt update(Realm realm, DBChatAiPromptColumnInfo columnInfo, DBChatAiPrompt realmObject, DBChatAiPrompt newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) newObject;
        Table table = realm.getTable(DBChatAiPrompt.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.compositeKeyColKey, realmObjectSource.realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.columnIdColKey, realmObjectSource.realmGet$columnId());
        builder.addString(columnInfo.taskPromptColKey, realmObjectSource.realmGet$taskPrompt());
        builder.addInteger(columnInfo.startTimeColKey, realmObjectSource.realmGet$startTime());
        builder.addInteger(columnInfo.repeatTypeColKey, realmObjectSource.realmGet$repeatType());
        builder.addInteger(columnInfo.repeatIntervalColKey, realmObjectSource.realmGet$repeatInterval());
        builder.addInteger(columnInfo.repeatEndTimeColKey, realmObjectSource.realmGet$repeatEndTime());
        builder.addInteger(columnInfo.nextExecuteTimeColKey, realmObjectSource.realmGet$nextExecuteTime());
        // The whole byDay list is handed to the builder, so the stored list ends up with the items
        // of newObject.
        builder.addStringList(columnInfo.byDayColKey, realmObjectSource.realmGet$byDay());
        builder.addInteger(columnInfo.sortNumColKey, realmObjectSource.realmGet$sortNum());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.deleteFlagColKey, realmObjectSource.realmGet$deleteFlag());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Creates or updates one object from a JSONObject. With update, an existing row with the
     * JSON's compositeKey is reused through a proxy; otherwise a new object is created with that
     * key. Only fields present in the JSON are written, so absent fields keep their stored or
     * default values.
     */
    public static DBChatAiPrompt createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // byDay is excluded from default handling whenever the JSON has it, so object creation
        // leaves the list for setRealmListWithJsonObject below.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("byDay")) {
            excludeFields.add("byDay");
        }
        io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBChatAiPrompt.class);
            long pkColumnKey = ((DBChatAiPromptColumnInfo) realm.getSchema().getColumnInfo(DBChatAiPrompt.class)).compositeKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // json.isNull is true for an absent key as well as an explicit null, so a JSON without
            // compositeKey looks up the row with a null key; the missing key is only rejected
            // below if no such row was found.
            if (json.isNull("compositeKey")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("compositeKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused while constructing this proxy so the found row keeps
                    // its values until the JSON fields are applied one by one.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBChatAiPrompt.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A null primary key is accepted when the JSON states it explicitly;
            // createObjectInternal receives the key and the excluded fields.
            if (json.has("compositeKey")) {
                if (json.isNull("compositeKey")) {
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy) realm.createObjectInternal(DBChatAiPrompt.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy) realm.createObjectInternal(DBChatAiPrompt.class, json.getString("compositeKey"), true, excludeFields);
                }
            } else {
                // Reached only when no object exists yet and the key is absent from the JSON
                // entirely.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
            }
        }
        // For optional strings an explicit JSON null clears the column, while an absent key leaves
        // it untouched.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("columnId")) {
            if (json.isNull("columnId")) {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$columnId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$columnId((String) json.getString("columnId"));
            }
        }
        if (json.has("taskPrompt")) {
            if (json.isNull("taskPrompt")) {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$taskPrompt(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$taskPrompt((String) json.getString("taskPrompt"));
            }
        }
        // Required integer: an explicit null throws IllegalArgumentException, but only after the
        // object has been created and earlier fields written.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$startTime((long) json.getLong("startTime"));
            }
        }
        if (json.has("repeatType")) {
            if (json.isNull("repeatType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'repeatType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$repeatType((int) json.getInt("repeatType"));
            }
        }
        if (json.has("repeatInterval")) {
            if (json.isNull("repeatInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'repeatInterval' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$repeatInterval((int) json.getInt("repeatInterval"));
            }
        }
        if (json.has("repeatEndTime")) {
            if (json.isNull("repeatEndTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'repeatEndTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$repeatEndTime((long) json.getLong("repeatEndTime"));
            }
        }
        if (json.has("nextExecuteTime")) {
            if (json.isNull("nextExecuteTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nextExecuteTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$nextExecuteTime((long) json.getLong("nextExecuteTime"));
            }
        }
        // Delegates the byDay list to ProxyUtils with the update flag; unlike the scalar fields
        // this call is made whether or not the JSON has a byDay key.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$byDay(), json, "byDay", update);
        if (json.has("sortNum")) {
            if (json.isNull("sortNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortNum' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$sortNum((int) json.getInt("sortNum"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("deleteFlag")) {
            if (json.isNull("deleteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleteFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$deleteFlag((int) json.getInt("deleteFlag"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static DBChatAiPrompt createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final DBChatAiPrompt obj = new DBChatAiPrompt();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The primary key may be a string or an explicit null; either way jsonHasPrimaryKey
            // records that the name was present.
            if (name.equals("compositeKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$compositeKey((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$compositeKey(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("organizationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$organizationId(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$id(null);
                }
            } else if (name.equals("columnId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$columnId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$columnId(null);
                }
            } else if (name.equals("taskPrompt")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$taskPrompt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$taskPrompt(null);
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$startTime((long) reader.nextLong());
                } else {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                }
            } else if (name.equals("repeatType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$repeatType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'repeatType' to null.");
                }
            } else if (name.equals("repeatInterval")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$repeatInterval((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'repeatInterval' to null.");
                }
            } else if (name.equals("repeatEndTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$repeatEndTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'repeatEndTime' to null.");
                }
            } else if (name.equals("nextExecuteTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$nextExecuteTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nextExecuteTime' to null.");
                }
            } else if (name.equals("byDay")) {
                ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$byDay(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("sortNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$sortNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortNum' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("deleteFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxyInterface) obj).realmSet$deleteFlag((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleteFlag' to null.");
                }
            } else {
                // Names that are not properties are skipped together with their whole value, so
                // extra JSON fields do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing key is reported once the whole object has
        // been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
        }
        // Because obj is a plain object holding every field, fields absent from the JSON are
        // written with the plain object's initial values, overwriting stored ones when the row
        // exists; createOrUpdateUsingJsonObject leaves absent fields alone instead.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: the thread-local context is filled just before
     * construction so realm$injectObjectContext picks up this row and column info, with defaults
     * refused so the row is not modified, and it is cleared right after.
     */
    public static com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBChatAiPrompt.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table of the same
     * Realm file, with the same frozen state and the same version; the same row seen at two
     * versions is therefore unequal.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only this exact class compares equal, so a plain DBChatAiPrompt never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy otherPrompt = (com_dorridor_npc_db_entity_chat_DBChatAiPromptRealmProxy)o;

        final BaseRealm otherRealm = otherPrompt.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths match, a null and a non-null one do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check keeps, for example, two frozen snapshots of one row taken at different
        // versions from comparing equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherPrompt.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after the cheaper Realm and table checks have passed.
        if (proxyState.getRow$realm().getObjectKey() != otherPrompt.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes only the path, table name and object key, which equal proxies always share, so equal
     * objects hash alike even though version and frozen state are left out.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits: key 4294967297 gives 4294967297 ^ 1 = 4294967296,
        // whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints "Invalid object" instead of failing inside the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists every field in declaration order, printing null strings as "null".
        StringBuilder stringBuilder = new StringBuilder("DBChatAiPrompt = proxy[");
        stringBuilder.append("{compositeKey:");
        stringBuilder.append(realmGet$compositeKey() != null ? realmGet$compositeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{columnId:");
        stringBuilder.append(realmGet$columnId() != null ? realmGet$columnId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskPrompt:");
        stringBuilder.append(realmGet$taskPrompt() != null ? realmGet$taskPrompt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repeatType:");
        stringBuilder.append(realmGet$repeatType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repeatInterval:");
        stringBuilder.append(realmGet$repeatInterval());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repeatEndTime:");
        stringBuilder.append(realmGet$repeatEndTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextExecuteTime:");
        stringBuilder.append(realmGet$nextExecuteTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{byDay:");
        // byDay is printed only by its size, for example "RealmList<String>[3]" for three items,
        // not by its contents.
        stringBuilder.append("RealmList<String>[").append(realmGet$byDay().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortNum:");
        stringBuilder.append(realmGet$sortNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleteFlag:");
        stringBuilder.append(realmGet$deleteFlag());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the table name returned by getSimpleClassName, the same string used for the schema and
     * column lookups.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBChatAiPrompt";
    }
}
