/*
 * Realm-managed proxy for DBSharedByMessage: each realmGet$/realmSet$ accessor reads or writes one
 * column of the native row held in proxyState. It finds that column through keys that
 * DBSharedByMessageColumnInfo resolves by name from the schema. newProxyInstance fills the
 * thread-local object context, and realm$injectObjectContext copies the realm, row and column info
 * out of it, so a proxy is usable only after both have run. The static helpers move data in and
 * out of the database. insert and insertOrUpdate write straight into native tables under a parent
 * object, and copy and update go through OsObjectBuilder. The JSON readers fill objects field by
 * field, and createDetachedCopy builds a plain, unmanaged copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.memo.DBSharedByMessage;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model type so a managed instance can be handed out wherever a DBSharedByMessage
 * is expected. It also implements the accessor interface that every static helper below casts to.
 * The overridden accessors read and write the native row, not any state inherited from the model
 * class, so values set on the Java fields of an unmanaged instance play no part once this proxy is
 * in use.
 */
public class com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy extends DBSharedByMessage implements RealmObjectProxy, com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface {

    /**
     * Built once, when the class is loaded, by createExpectedObjectSchemaInfo.
     * getExpectedObjectSchemaInfo hands back this same instance on every call, so callers share a
     * single description of the sixteen expected properties.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final String NO_ALIAS = "";

    /**
     * Maps each persisted property name to the column key the native table assigned to it.
     * Accessors and static writers index rows with these keys and never use names, so the keys
     * must be filled in before any read or write.
     */
    public static final class DBSharedByMessageColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property. Adding a property means adding a field here, an
         * addColumnDetails line in the schema constructor, a line in copy and a builder call in
         * createExpectedObjectSchemaInfo. If any of these is missing, the new key is never filled
         * in or copied, and the other columns are not affected.
         */
        long idColKey;
        long msgIdColKey;
        long localIdColKey;
        long receiverIdColKey;
        long roomIdColKey;
        long createByColKey;
        long titleNameColKey;
        long startTimeColKey;
        long createTimeColKey;
        long flagTimeColKey;
        long taskTypeColKey;
        long subTaskTypeColKey;
        long titleImgListColKey;
        long groupImgListColKey;
        long headImgThumbnailUrlColKey;
        long fullNameColKey;

        /**
         * super(16) sizes the base ColumnInfo for the sixteen columns registered below. Each
         * addColumnDetails call looks the name up in the "DBSharedByMessage" object schema and
         * returns that column's key. Here the Java field name and the stored column name passed to
         * it are the same string for every property.
         */
        public DBSharedByMessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSharedByMessage");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.receiverIdColKey = addColumnDetails("receiverId", "receiverId", objectSchemaInfo);
            this.roomIdColKey = addColumnDetails("roomId", "roomId", objectSchemaInfo);
            this.createByColKey = addColumnDetails("createBy", "createBy", objectSchemaInfo);
            this.titleNameColKey = addColumnDetails("titleName", "titleName", objectSchemaInfo);
            this.startTimeColKey = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.flagTimeColKey = addColumnDetails("flagTime", "flagTime", objectSchemaInfo);
            this.taskTypeColKey = addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.subTaskTypeColKey = addColumnDetails("subTaskType", "subTaskType", objectSchemaInfo);
            this.titleImgListColKey = addColumnDetails("titleImgList", "titleImgList", objectSchemaInfo);
            this.groupImgListColKey = addColumnDetails("groupImgList", "groupImgList", objectSchemaInfo);
            this.headImgThumbnailUrlColKey = addColumnDetails("headImgThumbnailUrl", "headImgThumbnailUrl", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class records mutability, and copy(src,
         * this) then transfers all sixteen keys, so the new instance resolves the same columns as
         * src.
         */
        public DBSharedByMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBSharedByMessageColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be DBSharedByMessageColumnInfo. A ColumnInfo for another
            // model class fails these casts with ClassCastException before any key is copied.
            final DBSharedByMessageColumnInfo src = (DBSharedByMessageColumnInfo) rawSrc;
            final DBSharedByMessageColumnInfo dst = (DBSharedByMessageColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.receiverIdColKey = src.receiverIdColKey;
            dst.roomIdColKey = src.roomIdColKey;
            dst.createByColKey = src.createByColKey;
            dst.titleNameColKey = src.titleNameColKey;
            dst.startTimeColKey = src.startTimeColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.flagTimeColKey = src.flagTimeColKey;
            dst.taskTypeColKey = src.taskTypeColKey;
            dst.subTaskTypeColKey = src.subTaskTypeColKey;
            dst.titleImgListColKey = src.titleImgListColKey;
            dst.groupImgListColKey = src.groupImgListColKey;
            dst.headImgThumbnailUrlColKey = src.headImgThumbnailUrlColKey;
            dst.fullNameColKey = src.fullNameColKey;
        }
    }

    /**
     * Set only in realm$injectObjectContext from the thread-local context; every accessor reads
     * its column keys from here.
     */
    private DBSharedByMessageColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Every accessor and the constructor dereference it
     * without a null check, so a proxy whose context was never injected throws
     * NullPointerException on first use.
     */
    private ProxyState<DBSharedByMessage> proxyState;
    /**
     * Lazily built wrapper for the titleImgList column. Once created it is reused by every later
     * realmGet$titleImgList call on this proxy, and groupImgListRealmList below works the same way
     * for its own column.
     */
    private RealmList<String> titleImgListRealmList;
    private RealmList<String> groupImgListRealmList;

    /**
     * The body calls proxyState directly, so realm$injectObjectContext must already have filled
     * proxyState by the time it runs. setConstructionFinished ends the phase in which the setters
     * take their isUnderConstruction branch.
     */
    public com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the original realm and row, and does not
        // pick up whatever the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. newProxyInstance puts the realm, row and column info here
        // just before constructing the proxy, so the values read below belong to the proxy being
        // built on this thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBSharedByMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBSharedByMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row.
        // excludeFields names list properties the list setters must leave untouched during that
        // phase.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid runs before every read, so a read through an unusable realm fails here
        // rather than touching the row. The column is nullable, so getString can return null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        // Two-phase write rule shared by all scalar setters. During construction, writes go
        // through the table with a trailing true flag marking them as default values. After
        // construction, they go through the row after a validity check.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false, so for a proxy built there any value assigned while
            // the object is still being constructed is dropped and cannot overwrite what is
            // already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table-level writes take the object key explicitly because the row's own setters
                // are used only after construction. Null clears the column, which the schema
                // declares nullable.
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }
        // Normal path: the realm is checked first, then a null argument clears the column and any
        // other value replaces the stored string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgId() {
        // Same read rule as realmGet$id, on the msgId column; may return null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    @Override
    public void realmSet$msgId(String value) {
        // Same two-phase rule as realmSet$id, applied to msgIdColKey; null is accepted in both
        // phases.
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
    public String realmGet$localId() {
        // Reads the nullable localId column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        // Construction-phase writes to localId follow acceptDefaultValue; later writes need a
        // valid realm.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.localIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$receiverId() {
        // Reads receiverId; null is a legal stored value for this column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.receiverIdColKey);
    }

    @Override
    public void realmSet$receiverId(String value) {
        // Writes receiverId under the same construction and validity rules as the other string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.receiverIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.receiverIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.receiverIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.receiverIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$roomId() {
        // Reads roomId after the validity check; null means the column holds no value.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roomIdColKey);
    }

    @Override
    public void realmSet$roomId(String value) {
        // Stores roomId. During construction, nothing is written unless acceptDefaultValue is
        // true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.roomIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.roomIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.roomIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.roomIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$createBy() {
        // Reads the nullable createBy column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createByColKey);
    }

    @Override
    public void realmSet$createBy(String value) {
        // createBy setter: null clears the column in both phases instead of being rejected.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createByColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.createByColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createByColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createByColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$titleName() {
        // Reads titleName; the realm must be valid on this thread.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleNameColKey);
    }

    @Override
    public void realmSet$titleName(String value) {
        // titleName setter using the shared two-phase write rule.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleNameColKey, value);
    }

    @Override
    public long realmGet$startTime() {
        // The column is declared required, so getLong always has a value to return. The (long)
        // cast changes nothing.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimeColKey);
    }

    @Override
    public void realmSet$startTime(long value) {
        // There is no null branch, because the parameter is a primitive and the column is
        // required. During construction the value is written as a default only when
        // acceptDefaultValue is true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimeColKey, value);
    }

    @Override
    public long realmGet$createTime() {
        // Reads the required createTime column as a long.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    @Override
    public void realmSet$createTime(long value) {
        // createTime setter, following the same default-value rule as startTime.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
    }

    @Override
    public long realmGet$flagTime() {
        // Reads the required flagTime column as a long.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.flagTimeColKey);
    }

    @Override
    public void realmSet$flagTime(long value) {
        // flagTime setter; construction-phase writes are dropped when acceptDefaultValue is false.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.flagTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.flagTimeColKey, value);
    }

    @Override
    public int realmGet$taskType() {
        // The column stores a long, and the (int) cast keeps only the low 32 bits. A stored
        // 4294967297 (2^32 + 1) therefore reads back as 1, while any value written through
        // realmSet$taskType round-trips exactly.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskTypeColKey);
    }

    @Override
    public void realmSet$taskType(int value) {
        // The int widens to long without loss before setLong stores it in the 64-bit integer
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.taskTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.taskTypeColKey, value);
    }

    @Override
    public int realmGet$subTaskType() {
        // Same narrowing rule as realmGet$taskType: only the low 32 bits of the stored long are
        // returned.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subTaskTypeColKey);
    }

    @Override
    public void realmSet$subTaskType(int value) {
        // subTaskType setter; the int is widened to long for storage.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subTaskTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subTaskTypeColKey, value);
    }

    @Override
    public RealmList<String> realmGet$titleImgList() {
        // The validity check runs even when a cached list exists, so a closed or wrong-thread
        // realm is rejected before the cache is returned.
        proxyState.getRealm$realm().checkIfValid();
        if (titleImgListRealmList != null) {
            return titleImgListRealmList;
        } else {
            // First call only: fetches the native string list for this row and wraps it in a
            // RealmList bound to this realm. The wrapper is stored, so later calls return the same
            // live list and not a snapshot.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.titleImgListColKey, RealmFieldType.STRING_LIST);
            titleImgListRealmList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return titleImgListRealmList;
        }
    }

    @Override
    public void realmSet$titleImgList(RealmList<String> value) {
        // List setters differ from the scalar ones. During construction they return only when
        // defaults are not accepted or the field is named in excludeFields. Otherwise they fall
        // through to the ordinary write path below instead of using a table-level default write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("titleImgList")) {
                return;
            }
        }
        // The realm must be usable before the stored list is cleared.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.titleImgListColKey, RealmFieldType.STRING_LIST);
        // Clearing first makes assignment a full replacement. For example, a stored [a, b, c] set
        // to [x, null] becomes [x, null], and a null argument leaves the list empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Elements are appended in iteration order; a null element is stored as a null entry and
        // is not skipped.
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    @Override
    public RealmList<String> realmGet$groupImgList() {
        // Same caching getter as titleImgList, for the groupImgList column.
        proxyState.getRealm$realm().checkIfValid();
        if (groupImgListRealmList != null) {
            return groupImgListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.groupImgListColKey, RealmFieldType.STRING_LIST);
            groupImgListRealmList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return groupImgListRealmList;
        }
    }

    @Override
    public void realmSet$groupImgList(RealmList<String> value) {
        // Same construction rule as realmSet$titleImgList, checked against the "groupImgList"
        // entry of excludeFields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("groupImgList")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.groupImgListColKey, RealmFieldType.STRING_LIST);
        // Clears the stored list before copying, so the result holds exactly the new elements; a
        // null argument leaves it empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImgThumbnailUrl() {
        // Reads the nullable headImgThumbnailUrl column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgThumbnailUrlColKey);
    }

    @Override
    public void realmSet$headImgThumbnailUrl(String value) {
        // headImgThumbnailUrl setter using the shared two-phase rule; null clears the column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgThumbnailUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.headImgThumbnailUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headImgThumbnailUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.headImgThumbnailUrlColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullName() {
        // Reads the nullable fullName column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    @Override
    public void realmSet$fullName(String value) {
        // fullName setter; construction-phase writes depend on acceptDefaultValue, and later
        // writes on a valid realm.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("all")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the sixteen properties this proxy expects. The capacity 16 passed to the builder
     * matches the fourteen scalar and two value-list properties added below, and the super(16) in
     * the column info.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBSharedByMessage", true, 16, 0);
        // For the string properties, the last flag is false, which agrees with their setters
        // accepting null.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "msgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "receiverId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "roomId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "titleName", RealmFieldType.STRING, false, false, false);
        // The five integer properties pass true as the last flag. This matches the JSON readers,
        // which reject null for exactly these fields with "non-nullable" errors.
        builder.addPersistedProperty(NO_ALIAS, "startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "flagTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "taskType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "subTaskType", RealmFieldType.INTEGER, false, false, true);
        // The two string lists are registered as value lists of type STRING_LIST, which is also
        // the type the list getters and setters request from the row.
        builder.addPersistedValueListProperty(NO_ALIAS, "titleImgList", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty(NO_ALIAS, "groupImgList", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "headImgThumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fullName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Builds a column-key map from the schema actually found in the opened realm, rather than from
     * expectedObjectSchemaInfo.
     */
    public static DBSharedByMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBSharedByMessageColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the object schema, the column lookups and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "DBSharedByMessage";
    }

    /**
     * Writes one object as a new embedded row under a parent and returns the new row's key. It
     * writes straight to the native table through its pointer, with the trailing false marking
     * each write as a normal value, not a default.
     */
    public static long insert(Realm realm, Table table, long columnKey, long objKey, DBSharedByMessage object, Map<RealmModel, Long> cache) {
        DBSharedByMessage proxyObject = (DBSharedByMessage) object;
        // Table, native pointer and column keys are looked up once per call. The keys come from
        // the realm's schema, not from any proxy's columnInfo field.
        Table aTable = realm.getTable(DBSharedByMessage.class);
        long iTableNativePtr = aTable.getNativePtr();
        DBSharedByMessageColumnInfo fieldInfo = (DBSharedByMessageColumnInfo) realm.getSchema().getColumnInfo(DBSharedByMessage.class);
        // On entry objKey is the parent's key. It is replaced here by the key of the embedded
        // object created in columnKey under that parent, and that new key is what the method
        // returns.
        objKey = OsObject.createEmbeddedObject(table, objKey, columnKey);
        // Recording the source object against its new key lets a caller find out that this object
        // has already been written.
        cache.put(object, objKey);
        // Reading through the accessor interface works both for plain model instances and for
        // managed proxies of another realm.
        String realmGet$id = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$id();
        // Null strings are not written at all, so the column keeps whatever the newly created row
        // starts with.
        if (realmGet$id != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.idColKey, objKey, realmGet$id, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.msgIdColKey, objKey, realmGet$msgId, false);
        }
        String realmGet$localId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.localIdColKey, objKey, realmGet$localId, false);
        }
        String realmGet$receiverId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$receiverId();
        if (realmGet$receiverId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.receiverIdColKey, objKey, realmGet$receiverId, false);
        }
        String realmGet$roomId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.roomIdColKey, objKey, realmGet$roomId, false);
        }
        String realmGet$createBy = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.createByColKey, objKey, realmGet$createBy, false);
        }
        String realmGet$titleName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$titleName();
        if (realmGet$titleName != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.titleNameColKey, objKey, realmGet$titleName, false);
        }
        // The five integer columns are written unconditionally, because primitives cannot be null.
        Table.nativeSetLong(iTableNativePtr, fieldInfo.startTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$startTime(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.createTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$createTime(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.flagTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$flagTime(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.taskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$taskType(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.subTaskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$subTaskType(), false);
        // A non-null list is appended element by element into the new row's list, with null
        // entries kept. A null list writes nothing.
        RealmList<String> titleImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$titleImgList();
        if (titleImgListList != null) {
            OsList titleImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.titleImgListColKey);
            for (java.lang.String titleImgListItem : titleImgListList) {
                if (titleImgListItem == null) {
                    titleImgListOsList.addNull();
                } else {
                    titleImgListOsList.addString(titleImgListItem);
                }
            }
        }
        RealmList<String> groupImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$groupImgList();
        if (groupImgListList != null) {
            OsList groupImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.groupImgListColKey);
            for (java.lang.String groupImgListItem : groupImgListList) {
                if (groupImgListItem == null) {
                    groupImgListOsList.addNull();
                } else {
                    groupImgListOsList.addString(groupImgListItem);
                }
            }
        }
        String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$headImgThumbnailUrl();
        if (realmGet$headImgThumbnailUrl != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.headImgThumbnailUrlColKey, objKey, realmGet$headImgThumbnailUrl, false);
        }
        String realmGet$fullName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.fullNameColKey, objKey, realmGet$fullName, false);
        }
        // The caller receives the embedded object's key, not the parent key that was passed in.
        return objKey;
    }

    /**
     * Batch form of insert: every object not yet handled gets its own embedded row under the same
     * parentObjKey and columnKey. Unlike the single-object insert, it first skips objects it can
     * match to existing rows.
     */
    public static void insert(Realm realm, Table table, long columnKey, long parentObjKey, java.util.Iterator<? extends io.realm.RealmModel> objects, Map<RealmModel, Long> cache) {
        Table aTable = realm.getTable(DBSharedByMessage.class);
        long iTableNativePtr = aTable.getNativePtr();
        DBSharedByMessageColumnInfo fieldInfo = (DBSharedByMessageColumnInfo) realm.getSchema().getColumnInfo(DBSharedByMessage.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = objects.next();
            // An object already in the cache was written earlier in this batch, or by the caller,
            // and is not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            // A live, unfrozen proxy from a realm with the same path already has a row. Only its
            // existing key is recorded, and no new embedded object is created for it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Each remaining object gets its own new embedded row, and its key is cached before
            // the fields are copied.
            long objKey = OsObject.createEmbeddedObject(table, parentObjKey, columnKey);
            cache.put(object, objKey);
            String realmGet$id = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$id();
            // As in the single insert, null strings are skipped and integers are written as read.
            if (realmGet$id != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.idColKey, objKey, realmGet$id, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.msgIdColKey, objKey, realmGet$msgId, false);
            }
            String realmGet$localId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.localIdColKey, objKey, realmGet$localId, false);
            }
            String realmGet$receiverId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$receiverId();
            if (realmGet$receiverId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.receiverIdColKey, objKey, realmGet$receiverId, false);
            }
            String realmGet$roomId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.roomIdColKey, objKey, realmGet$roomId, false);
            }
            String realmGet$createBy = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$createBy();
            if (realmGet$createBy != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.createByColKey, objKey, realmGet$createBy, false);
            }
            String realmGet$titleName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$titleName();
            if (realmGet$titleName != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.titleNameColKey, objKey, realmGet$titleName, false);
            }
            Table.nativeSetLong(iTableNativePtr, fieldInfo.startTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$startTime(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.createTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.flagTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$flagTime(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.taskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$taskType(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.subTaskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$subTaskType(), false);
            RealmList<String> titleImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$titleImgList();
            // Lists are appended only when the source list is non-null; elements keep their order
            // and nulls.
            if (titleImgListList != null) {
                OsList titleImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.titleImgListColKey);
                for (java.lang.String titleImgListItem : titleImgListList) {
                    if (titleImgListItem == null) {
                        titleImgListOsList.addNull();
                    } else {
                        titleImgListOsList.addString(titleImgListItem);
                    }
                }
            }
            RealmList<String> groupImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$groupImgList();
            if (groupImgListList != null) {
                OsList groupImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.groupImgListColKey);
                for (java.lang.String groupImgListItem : groupImgListList) {
                    if (groupImgListItem == null) {
                        groupImgListOsList.addNull();
                    } else {
                        groupImgListOsList.addString(groupImgListItem);
                    }
                }
            }
            String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$headImgThumbnailUrl();
            if (realmGet$headImgThumbnailUrl != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.headImgThumbnailUrlColKey, objKey, realmGet$headImgThumbnailUrl, false);
            }
            String realmGet$fullName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.fullNameColKey, objKey, realmGet$fullName, false);
            }
        }
    }

    /**
     * Like insert, but a live, unfrozen proxy from a realm with the same path returns its own key
     * at once. In that case nothing is written and nothing is cached.
     */
    public static long insertOrUpdate(Realm realm, Table table, long columnKey, long objKey, DBSharedByMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        DBSharedByMessage proxyObject = (DBSharedByMessage) object;
        Table aTable = realm.getTable(DBSharedByMessage.class);
        long iTableNativePtr = aTable.getNativePtr();
        DBSharedByMessageColumnInfo fieldInfo = (DBSharedByMessageColumnInfo) realm.getSchema().getColumnInfo(DBSharedByMessage.class);
        // The objKey parameter again names the parent on entry and is replaced by the new embedded
        // object's key.
        objKey = OsObject.createEmbeddedObject(table, objKey, columnKey);
        cache.put(object, objKey);
        String realmGet$id = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.idColKey, objKey, realmGet$id, false);
        } else {
            // Unlike insert, null source strings are written as explicit nulls, so every string
            // column is set one way or the other.
            Table.nativeSetNull(iTableNativePtr, fieldInfo.idColKey, objKey, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.msgIdColKey, objKey, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.msgIdColKey, objKey, false);
        }
        String realmGet$localId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.localIdColKey, objKey, realmGet$localId, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.localIdColKey, objKey, false);
        }
        String realmGet$receiverId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$receiverId();
        if (realmGet$receiverId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.receiverIdColKey, objKey, realmGet$receiverId, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.receiverIdColKey, objKey, false);
        }
        String realmGet$roomId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.roomIdColKey, objKey, realmGet$roomId, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.roomIdColKey, objKey, false);
        }
        String realmGet$createBy = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.createByColKey, objKey, realmGet$createBy, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.createByColKey, objKey, false);
        }
        String realmGet$titleName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$titleName();
        if (realmGet$titleName != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.titleNameColKey, objKey, realmGet$titleName, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.titleNameColKey, objKey, false);
        }
        Table.nativeSetLong(iTableNativePtr, fieldInfo.startTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$startTime(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.createTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$createTime(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.flagTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$flagTime(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.taskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$taskType(), false);
        Table.nativeSetLong(iTableNativePtr, fieldInfo.subTaskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$subTaskType(), false);
        // Each list is cleared before copying, so the stored list ends up equal to the source
        // list, or empty when the source list is null.
        OsList titleImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.titleImgListColKey);
        titleImgListOsList.removeAll();
        RealmList<String> titleImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$titleImgList();
        if (titleImgListList != null) {
            for (java.lang.String titleImgListItem : titleImgListList) {
                if (titleImgListItem == null) {
                    titleImgListOsList.addNull();
                } else {
                    titleImgListOsList.addString(titleImgListItem);
                }
            }
        }
        OsList groupImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.groupImgListColKey);
        groupImgListOsList.removeAll();
        RealmList<String> groupImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$groupImgList();
        if (groupImgListList != null) {
            for (java.lang.String groupImgListItem : groupImgListList) {
                if (groupImgListItem == null) {
                    groupImgListOsList.addNull();
                } else {
                    groupImgListOsList.addString(groupImgListItem);
                }
            }
        }
        String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$headImgThumbnailUrl();
        if (realmGet$headImgThumbnailUrl != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.headImgThumbnailUrlColKey, objKey, realmGet$headImgThumbnailUrl, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.headImgThumbnailUrlColKey, objKey, false);
        }
        String realmGet$fullName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) proxyObject).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(iTableNativePtr, fieldInfo.fullNameColKey, objKey, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(iTableNativePtr, fieldInfo.fullNameColKey, objKey, false);
        }
        // Returns the key of the embedded row just written.
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-realm skips as the batch insert.
     * It writes explicit nulls and clears lists before filling them.
     */
    public static void insertOrUpdate(Realm realm, Table table, long columnKey, long parentObjKey, java.util.Iterator<? extends io.realm.RealmModel> objects, Map<RealmModel, Long> cache) {
        Table aTable = realm.getTable(DBSharedByMessage.class);
        long iTableNativePtr = aTable.getNativePtr();
        DBSharedByMessageColumnInfo fieldInfo = (DBSharedByMessageColumnInfo) realm.getSchema().getColumnInfo(DBSharedByMessage.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = objects.next();
            // Objects already cached are skipped, so an object appearing twice in the iterator is
            // written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A new embedded row is created under parentObjKey for every object that reaches this
            // point.
            long objKey = OsObject.createEmbeddedObject(table, parentObjKey, columnKey);
            cache.put(object, objKey);
            String realmGet$id = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.idColKey, objKey, realmGet$id, false);
            } else {
                // A null string becomes an explicit null in the column instead of being skipped.
                Table.nativeSetNull(iTableNativePtr, fieldInfo.idColKey, objKey, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.msgIdColKey, objKey, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.msgIdColKey, objKey, false);
            }
            String realmGet$localId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.localIdColKey, objKey, realmGet$localId, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.localIdColKey, objKey, false);
            }
            String realmGet$receiverId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$receiverId();
            if (realmGet$receiverId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.receiverIdColKey, objKey, realmGet$receiverId, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.receiverIdColKey, objKey, false);
            }
            String realmGet$roomId = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.roomIdColKey, objKey, realmGet$roomId, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.roomIdColKey, objKey, false);
            }
            String realmGet$createBy = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$createBy();
            if (realmGet$createBy != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.createByColKey, objKey, realmGet$createBy, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.createByColKey, objKey, false);
            }
            String realmGet$titleName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$titleName();
            if (realmGet$titleName != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.titleNameColKey, objKey, realmGet$titleName, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.titleNameColKey, objKey, false);
            }
            Table.nativeSetLong(iTableNativePtr, fieldInfo.startTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$startTime(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.createTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.flagTimeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$flagTime(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.taskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$taskType(), false);
            Table.nativeSetLong(iTableNativePtr, fieldInfo.subTaskTypeColKey, objKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$subTaskType(), false);
            // Lists are replaced, not appended to: cleared first, then filled from the source,
            // with nulls kept.
            OsList titleImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.titleImgListColKey);
            titleImgListOsList.removeAll();
            RealmList<String> titleImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$titleImgList();
            if (titleImgListList != null) {
                for (java.lang.String titleImgListItem : titleImgListList) {
                    if (titleImgListItem == null) {
                        titleImgListOsList.addNull();
                    } else {
                        titleImgListOsList.addString(titleImgListItem);
                    }
                }
            }
            OsList groupImgListOsList = new OsList(aTable.getUncheckedRow(objKey), fieldInfo.groupImgListColKey);
            groupImgListOsList.removeAll();
            RealmList<String> groupImgListList = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$groupImgList();
            if (groupImgListList != null) {
                for (java.lang.String groupImgListItem : groupImgListList) {
                    if (groupImgListItem == null) {
                        groupImgListOsList.addNull();
                    } else {
                        groupImgListOsList.addString(groupImgListItem);
                    }
                }
            }
            String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$headImgThumbnailUrl();
            if (realmGet$headImgThumbnailUrl != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.headImgThumbnailUrlColKey, objKey, realmGet$headImgThumbnailUrl, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.headImgThumbnailUrlColKey, objKey, false);
            }
            String realmGet$fullName = ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(iTableNativePtr, fieldInfo.fullNameColKey, objKey, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(iTableNativePtr, fieldInfo.fullNameColKey, objKey, false);
            }
        }
    }

    /**
     * Creates a new embedded object under parentObject's parentProperty and fills it from a
     * JSONObject. Keys missing from the JSON leave the field as the new object holds it.
     */
    public static DBSharedByMessage createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update) throws JSONException {
        // Collects which list keys appear in the JSON; at most two names can be added, hence the
        // capacity of 2.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("titleImgList")) {
            excludeFields.add("titleImgList");
        }
        if (json.has("groupImgList")) {
            excludeFields.add("groupImgList");
        }
        // The object exists before any JSON field is read. If a later field throws, the object
        // stays created with the fields set up to that point.
        DBSharedByMessage obj = realm.createEmbeddedObject(DBSharedByMessage.class, parentObject, parentProperty);
        // For strings, a present-but-null key stores null, and a present value is read with
        // getString.
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$msgId(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$msgId((String) json.getString("msgId"));
            }
        }
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$localId(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$localId((String) json.getString("localId"));
            }
        }
        if (json.has("receiverId")) {
            if (json.isNull("receiverId")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$receiverId(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$receiverId((String) json.getString("receiverId"));
            }
        }
        if (json.has("roomId")) {
            if (json.isNull("roomId")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$roomId(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$roomId((String) json.getString("roomId"));
            }
        }
        if (json.has("createBy")) {
            if (json.isNull("createBy")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$createBy(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$createBy((String) json.getString("createBy"));
            }
        }
        if (json.has("titleName")) {
            if (json.isNull("titleName")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$titleName(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$titleName((String) json.getString("titleName"));
            }
        }
        // The integer fields are required. A JSON null throws IllegalArgumentException, and a
        // missing key leaves the field unchanged.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$startTime((long) json.getLong("startTime"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("flagTime")) {
            if (json.isNull("flagTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flagTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$flagTime((long) json.getLong("flagTime"));
            }
        }
        // getInt reads taskType as an int, so it is stored without the 32-bit narrowing seen on
        // the read path.
        if (json.has("taskType")) {
            if (json.isNull("taskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$taskType((int) json.getInt("taskType"));
            }
        }
        if (json.has("subTaskType")) {
            if (json.isNull("subTaskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subTaskType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$subTaskType((int) json.getInt("subTaskType"));
            }
        }
        // Both lists are handed to ProxyUtils together with the update flag and the key name,
        // which decides how the list is filled from the JSON array.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmGet$titleImgList(), json, "titleImgList", update);
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmGet$groupImgList(), json, "groupImgList", update);
        // Same null rule as the other string fields: explicit null clears the value, absent keys
        // are ignored.
        if (json.has("headImgThumbnailUrl")) {
            if (json.isNull("headImgThumbnailUrl")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$headImgThumbnailUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$headImgThumbnailUrl((String) json.getString("headImgThumbnailUrl"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$fullName(null);
            } else {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$fullName((String) json.getString("fullName"));
            }
        }
        // Returns the managed embedded object created above.
        return obj;
    }

    @TargetApi(11)
    public static DBSharedByMessage createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain model instance, so the realmSet$ calls below are the model's own setters and not
        // this proxy's row writers.
        DBSharedByMessage obj = new DBSharedByMessage();
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched one by one. If a name appears twice, the later value overwrites
            // the earlier one, because the setter simply runs again.
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek looks ahead without consuming. skipValue then consumes the null token so
                // the reader stays aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$msgId(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$msgId((String) reader.nextString());
                }
            } else if (name.equals("localId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$localId(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                }
            } else if (name.equals("receiverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$receiverId(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$receiverId((String) reader.nextString());
                }
            } else if (name.equals("roomId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$roomId(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$roomId((String) reader.nextString());
                }
            } else if (name.equals("createBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$createBy(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$createBy((String) reader.nextString());
                }
            } else if (name.equals("titleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$titleName(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$titleName((String) reader.nextString());
                }
            } else if (name.equals("startTime")) {
                // The null token is consumed before throwing, but the exception still ends
                // parsing, and the partly filled object is not returned.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$startTime((long) reader.nextLong());
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("flagTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flagTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$flagTime((long) reader.nextLong());
                }
            } else if (name.equals("taskType")) {
                // nextInt reads the number as an int; a value outside the int range makes the
                // reader throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$taskType((int) reader.nextInt());
                }
            } else if (name.equals("subTaskType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subTaskType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$subTaskType((int) reader.nextInt());
                }
            } else if (name.equals("titleImgList")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$titleImgList(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("groupImgList")) {
                ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$groupImgList(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("headImgThumbnailUrl")) {
                // The two list names just above are read by
                // ProxyUtils.createRealmListWithJsonStream and stored through the list setters.
                // headImgThumbnailUrl follows the usual nullable-string rule.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$headImgThumbnailUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$headImgThumbnailUrl((String) reader.nextString());
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$fullName(null);
                } else {
                    ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) obj).realmSet$fullName((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for the
        // caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed DBSharedByMessage for the given object. An existing live object in this
     * realm is returned unchanged, a cached copy is reused, and otherwise a new copy is made.
     */
    public static DBSharedByMessage copyOrUpdate(Realm realm, DBSharedByMessageColumnInfo columnInfo, DBSharedByMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live proxy owned by a realm on another thread is refused with
                // IllegalArgumentException instead of being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // An object already living in a realm with the same path needs no copy and is
                // returned as is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Frozen objects, plain objects and objects from other realm files reach this point. The
        // cache ensures that one source object maps to one managed copy within an operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBSharedByMessage) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies every field of newObject into a new row through OsObjectBuilder, then wraps that row
     * in a proxy. A cached copy for the same source is returned first when one exists.
     */
    public static DBSharedByMessage copy(Realm realm, DBSharedByMessageColumnInfo columnInfo, DBSharedByMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBSharedByMessage) cachedRealmObject;
        }
        Table table = realm.getTable(DBSharedByMessage.class);
        // The flags passed by the caller go to the builder and govern how it applies the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$id());
        // Each scalar is queued with its column key; nulls are passed through for the string
        // columns.
        builder.addString(columnInfo.msgIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$msgId());
        builder.addString(columnInfo.localIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$localId());
        builder.addString(columnInfo.receiverIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$receiverId());
        builder.addString(columnInfo.roomIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$roomId());
        builder.addString(columnInfo.createByColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$createBy());
        builder.addString(columnInfo.titleNameColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$titleName());
        builder.addInteger(columnInfo.startTimeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$startTime());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.flagTimeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$flagTime());
        builder.addInteger(columnInfo.taskTypeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$taskType());
        builder.addInteger(columnInfo.subTaskTypeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$subTaskType());
        // Lists are queued whole and are written when the builder creates the object.
        builder.addStringList(columnInfo.titleImgListColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$titleImgList());
        builder.addStringList(columnInfo.groupImgListColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$groupImgList());
        builder.addString(columnInfo.headImgThumbnailUrlColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$headImgThumbnailUrl());
        builder.addString(columnInfo.fullNameColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$fullName());
        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the freshly created row in a proxy through the thread-local context that
        // newProxyInstance manages.
        com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching against the source object makes later references to the same source return this
        // copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy of a managed object. currentDepth and maxDepth bound the copy, and
     * the cache keeps a single unmanaged copy per source object.
     */
    public static DBSharedByMessage createDetachedCopy(DBSharedByMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, there is nothing to copy. For example, with
        // maxDepth 0 the top object at depth 0 is copied, while a request at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBSharedByMessage unmanagedObject;
        // First visit: a new unmanaged instance is cached together with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new DBSharedByMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth: the earlier copy already covers at
                // least as much, so it is reused as it is.
                return (DBSharedByMessage) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same instance is refilled below and
            // minDepth is lowered. For example, a copy first made at depth 2 and now met at depth
            // 1 records 1 as its new minDepth.
            unmanagedObject = (DBSharedByMessage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$id(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$id());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$msgId(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$msgId());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$localId(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$localId());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$receiverId(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$receiverId());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$roomId(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$roomId());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$createBy(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$createBy());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$titleName(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$titleName());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$startTime(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$startTime());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$createTime(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$createTime());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$flagTime(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$flagTime());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$taskType(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$taskType());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$subTaskType(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$subTaskType());

        // Deep copy of titleImgList
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$titleImgList(new RealmList<String>());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmGet$titleImgList().addAll(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$titleImgList());

        // Deep copy of groupImgList
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$groupImgList(new RealmList<String>());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmGet$groupImgList().addAll(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$groupImgList());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$headImgThumbnailUrl(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$headImgThumbnailUrl());
        ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) unmanagedObject).realmSet$fullName(((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) realmObject).realmGet$fullName());

        // All scalar fields are copied. Each list is a new RealmList holding the managed list's
        // strings, so the copy no longer depends on the realm.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed embedded realmObject with the values of newObject, and
     * returns realmObject itself rather than a new proxy.
     */
    public static DBSharedByMessage update(Realm realm, DBSharedByMessageColumnInfo columnInfo, DBSharedByMessage realmObject, DBSharedByMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBSharedByMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$id());
        // All sixteen values are queued, so fields that are null or zero in newObject also
        // overwrite the stored ones.
        builder.addString(columnInfo.msgIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$msgId());
        builder.addString(columnInfo.localIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$localId());
        builder.addString(columnInfo.receiverIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$receiverId());
        builder.addString(columnInfo.roomIdColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$roomId());
        builder.addString(columnInfo.createByColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$createBy());
        builder.addString(columnInfo.titleNameColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$titleName());
        builder.addInteger(columnInfo.startTimeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$startTime());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.flagTimeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$flagTime());
        builder.addInteger(columnInfo.taskTypeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$taskType());
        builder.addInteger(columnInfo.subTaskTypeColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$subTaskType());
        builder.addStringList(columnInfo.titleImgListColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$titleImgList());
        builder.addStringList(columnInfo.groupImgListColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$groupImgList());
        builder.addString(columnInfo.headImgThumbnailUrlColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$headImgThumbnailUrl());
        builder.addString(columnInfo.fullNameColKey, ((com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxyInterface) newObject).realmGet$fullName());

        // Applies the queued values to the row behind the existing embedded proxy, instead of
        // creating a new object.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * The argument order differs from update: managedObject becomes update's realmObject and
     * unmanagedObject its newObject. Column keys are read from the realm's schema on each call.
     */
    public static void updateEmbeddedObject(Realm realm, DBSharedByMessage unmanagedObject, DBSharedByMessage managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBSharedByMessageColumnInfo columnInfo = (DBSharedByMessageColumnInfo) realm.getSchema().getColumnInfo(DBSharedByMessage.class);
        update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    /**
     * Builds a proxy for an existing row. The realm, row and column info reach the constructor
     * only through the thread-local context, because the constructor takes no arguments.
     */
    public static com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so setter calls made while the proxy is being built cannot
        // overwrite the stored row. The empty list means no list fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBSharedByMessage.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy obj = new com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy();
        // Clearing right after construction keeps this realm and row from being read by a later
        // proxy built on the same thread.
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid proxy, for example one whose row was deleted, is reported without touching
        // any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as DBSharedByMessage = proxy[{id:abc},{msgId:null},…]; null strings
        // are printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("DBSharedByMessage = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiverId:");
        stringBuilder.append(realmGet$receiverId() != null ? realmGet$receiverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomId:");
        stringBuilder.append(realmGet$roomId() != null ? realmGet$roomId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createBy:");
        stringBuilder.append(realmGet$createBy() != null ? realmGet$createBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titleName:");
        stringBuilder.append(realmGet$titleName() != null ? realmGet$titleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flagTime:");
        stringBuilder.append(realmGet$flagTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskType:");
        stringBuilder.append(realmGet$taskType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTaskType:");
        stringBuilder.append(realmGet$subTaskType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titleImgList:");
        // Lists are shown only by size, for example {titleImgList:RealmList<String>[3]}, not by
        // their contents.
        stringBuilder.append("RealmList<String>[").append(realmGet$titleImgList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupImgList:");
        stringBuilder.append("RealmList<String>[").append(realmGet$groupImgList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImgThumbnailUrl:");
        stringBuilder.append(realmGet$headImgThumbnailUrl() != null ? realmGet$headImgThumbnailUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the proxy's realm and row to the static helpers, which use it to detect
        // same-realm objects and read object keys.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they point to the same row of the same table, in the
        // same file, with the same frozen state and version.
        if (this == o) return true;
        // getClass, rather than instanceof, means a plain DBSharedByMessage is never equal to a
        // proxy, and the cast below cannot fail.
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy aDBSharedByMessage = (com_dorridor_npc_db_entity_memo_DBSharedByMessageRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDBSharedByMessage.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // A null path equals only another null path; otherwise the two path strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy for the same row are unequal, even if they hold identical
        // data.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions of the same file are unequal, so equality can change
        // as the live realm advances.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBSharedByMessage.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null handling used for paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key finally decides between rows of the same table.
        if (proxyState.getRow$realm().getObjectKey() != aDBSharedByMessage.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the path, table name and object key, all of which equals also requires to
        // match, so equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // Classic 31-multiplier combination starting from 17; null path or table name contributes
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half. For
        // example, key 5 contributes 5, and key 2^32 + 5 contributes 5 ^ 1 = 4.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Holds the class name the schema uses, as a constant usable without loading the proxy's
     * schema methods.
     */
    public static final class ClassNameHelper {
        /**
         * The same string as getSimpleClassName and the object schema name; all of them must
         * agree.
         */
        public static final String INTERNAL_CLASS_NAME = "DBSharedByMessage";
    }
}
