/*
 * Binds the DBDraft entity to a row of the Realm table "DBDraft". DBDraftColumnInfo resolves one
 * column key per property, and every realmGet$/realmSet$ accessor reads or writes the row behind
 * proxyState using those keys. The static helpers bring data in from outside:
 * createOrUpdateUsingJsonObject and createUsingJsonStream parse JSON, copyOrUpdate picks copy for
 * new rows or update for rows found by the compositeKey primary key, and insert and insertOrUpdate
 * write straight to the native table without building proxies. A proxy is created by filling the
 * thread-local BaseRealm.objectContext, constructing the object, then clearing the context. Copy
 * operations share a cache map that stops an object being copied twice and makes sure each
 * embedded DBDraftEmojiInfo, DBSegmentContent or DBDraftIntent child has only one parent.
 * createDetachedCopy goes the other way, building unmanaged copies down to a chosen depth.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBSegmentContent;
import com.dorridor.npc.db.entity.chat.DBDraft;
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo;
import com.dorridor.npc.db.entity.chat.DBDraftIntent;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends DBDraft so callers keep using the entity type while every accessor is redirected to a
 * native row. An instance can only be used after realm$injectObjectContext has filled columnInfo
 * and proxyState. The static helpers newProxyInstance, copyOrUpdate and
 * createOrUpdateUsingJsonObject arrange this by setting the thread-local object context around the
 * constructor call.
 */
public class com_dorridor_npc_db_entity_chat_DBDraftRealmProxy extends DBDraft
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface {

    /**
     * Caches the native column key of each of the 25 persisted DBDraft properties, so accessors
     * address a column with a long instead of looking up a name. Keys are resolved once from a
     * schema. The copy constructor and the two copy methods duplicate all 25 keys into another
     * instance.
     */
    public static final class DBDraftColumnInfo extends ColumnInfo {
        long compositeKeyColKey;
        long organizationIdColKey;
        long sessionIdColKey;
        long threadIdColKey;
        long createTimeColKey;
        long updateTimeColKey;
        long localIdColKey;
        long chatSendTypeColKey;
        long voiceRecordModeColKey;
        long msgIdColKey;
        long contentColKey;
        long filePathColKey;
        long durationColKey;
        long finishedColKey;
        long scenarioCodeColKey;
        long emailIdColKey;
        long columnGoalIdColKey;
        long isEmailChannelColKey;
        long isModifyColKey;
        long aiEmojiInfoListColKey;
        long draftIntentColKey;
        long segmentContentsColKey;
        long segmentContentListColKey;
        long scenarioColKey;
        long smartVoteLaunchMsgIdColKey;

        public DBDraftColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 passed here, the 25 fields above and the 25 properties declared in
            // createExpectedObjectSchemaInfo describe the same set. Adding or removing a property
            // means changing all three together.
            super(25);
            // Looks the class up by its internal name, the same literal that getSimpleClassName
            // and ClassNameHelper return. Renaming one of them without the others would break this
            // lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBDraft");
            // Both arguments are the same name because no property is stored under a different
            // name. The returned key is what every getter and setter passes to Row, so pairing a
            // field with the wrong name here would silently read or write another column.
            this.compositeKeyColKey = addColumnDetails("compositeKey", "compositeKey", objectSchemaInfo);
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.sessionIdColKey = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.threadIdColKey = addColumnDetails("threadId", "threadId", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.chatSendTypeColKey = addColumnDetails("chatSendType", "chatSendType", objectSchemaInfo);
            this.voiceRecordModeColKey = addColumnDetails("voiceRecordMode", "voiceRecordMode", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.filePathColKey = addColumnDetails("filePath", "filePath", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.finishedColKey = addColumnDetails("finished", "finished", objectSchemaInfo);
            this.scenarioCodeColKey = addColumnDetails("scenarioCode", "scenarioCode", objectSchemaInfo);
            this.emailIdColKey = addColumnDetails("emailId", "emailId", objectSchemaInfo);
            this.columnGoalIdColKey = addColumnDetails("columnGoalId", "columnGoalId", objectSchemaInfo);
            this.isEmailChannelColKey = addColumnDetails("isEmailChannel", "isEmailChannel", objectSchemaInfo);
            this.isModifyColKey = addColumnDetails("isModify", "isModify", objectSchemaInfo);
            this.aiEmojiInfoListColKey = addColumnDetails("aiEmojiInfoList", "aiEmojiInfoList", objectSchemaInfo);
            this.draftIntentColKey = addColumnDetails("draftIntent", "draftIntent", objectSchemaInfo);
            this.segmentContentsColKey = addColumnDetails("segmentContents", "segmentContents", objectSchemaInfo);
            this.segmentContentListColKey = addColumnDetails("segmentContentList", "segmentContentList", objectSchemaInfo);
            this.scenarioColKey = addColumnDetails("scenario", "scenario", objectSchemaInfo);
            this.smartVoteLaunchMsgIdColKey = addColumnDetails("smartVoteLaunchMsgId", "smartVoteLaunchMsgId", objectSchemaInfo);
        }

        /**
         * Builds a copy of another DBDraftColumnInfo. super records the mutability flag, and
         * copy(src, this) then transfers every key, so the new instance starts out identical to
         * src.
         */
        public DBDraftColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a separate object that carries the requested mutability flag and the same 25
            // keys, rather than this instance.
            return new DBDraftColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is another class's
            // ColumnInfo, so only DBDraft column info may be passed. Every one of the 25 keys must
            // be listed below; otherwise the destination keeps its own value for the missing
            // column.
            final DBDraftColumnInfo src = (DBDraftColumnInfo) rawSrc;
            final DBDraftColumnInfo dst = (DBDraftColumnInfo) rawDst;
            dst.compositeKeyColKey = src.compositeKeyColKey;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.threadIdColKey = src.threadIdColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.chatSendTypeColKey = src.chatSendTypeColKey;
            dst.voiceRecordModeColKey = src.voiceRecordModeColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.contentColKey = src.contentColKey;
            dst.filePathColKey = src.filePathColKey;
            dst.durationColKey = src.durationColKey;
            dst.finishedColKey = src.finishedColKey;
            dst.scenarioCodeColKey = src.scenarioCodeColKey;
            dst.emailIdColKey = src.emailIdColKey;
            dst.columnGoalIdColKey = src.columnGoalIdColKey;
            dst.isEmailChannelColKey = src.isEmailChannelColKey;
            dst.isModifyColKey = src.isModifyColKey;
            dst.aiEmojiInfoListColKey = src.aiEmojiInfoListColKey;
            dst.draftIntentColKey = src.draftIntentColKey;
            dst.segmentContentsColKey = src.segmentContentsColKey;
            dst.segmentContentListColKey = src.segmentContentListColKey;
            dst.scenarioColKey = src.scenarioColKey;
            dst.smartVoteLaunchMsgIdColKey = src.smartVoteLaunchMsgIdColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and shared by every caller of
     * getExpectedObjectSchemaInfo, so repeated schema checks do not rebuild the description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context. Every accessor reads its
     * column keys from here.
     */
    private DBDraftColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It holds the owning Realm, the backing row, the
     * default-value flag, and the excluded field names that the setters consult while the object
     * is under construction.
     */
    private ProxyState<DBDraft> proxyState;
    /**
     * Created lazily by realmGet$aiEmojiInfoList and then reused, so repeated getter calls return
     * the same RealmList wrapper over the live native list.
     */
    private RealmList<DBDraftEmojiInfo> aiEmojiInfoListRealmList;
    /**
     * Cache for the string value list, filled on the first call of realmGet$segmentContents.
     */
    private RealmList<String> segmentContentsRealmList;
    /**
     * Cache for the DBSegmentContent link list, filled on the first call of
     * realmGet$segmentContentList.
     */
    private RealmList<DBSegmentContent> segmentContentListRealmList;

    /**
     * Dereferences proxyState without a null check, so realm$injectObjectContext must already have
     * run while the DBDraft superclass was being constructed. Marking construction finished
     * switches every setter from the default-value path to the normal checked write path.
     */
    public com_dorridor_npc_db_entity_chat_DBDraftRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the injection idempotent: once proxyState exists, a second call keeps the first
        // context instead of rebinding the proxy to another row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that callers fill just before `new` and clear right after.
        // This is how the no-argument constructor learns its Realm, row and column keys.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBDraftColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBDraft>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether values assigned during construction reach the row. Proxies
        // over existing rows are created with false, so DBDraft's initial field values do not
        // overwrite stored data.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names listed here are skipped by the list and link setters during construction,
        // because the caller fills them afterwards. createOrUpdateUsingJsonObject does this for
        // the fields present in its JSON.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$compositeKey() {
        // Every accessor calls checkIfValid first, so use of a closed Realm, or use from another
        // thread, fails before the row is touched. Scalar values come straight from the row on
        // each call; nothing is cached for them.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compositeKeyColKey);
    }

    @Override
    public void realmSet$compositeKey(String value) {
        // While the proxy is being constructed, the key was already written when the row was
        // created. Assignments made by DBDraft's own initialization are therefore dropped quietly
        // instead of failing.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // This is the primary key. It cannot be changed after the object was created.
        proxyState.getRealm$realm().checkIfValid();
        // Thrown for any value after construction, even one equal to the stored key. To give a
        // draft another key, a new object has to be created.
        throw new RealmException("Primary key field 'compositeKey' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // During construction the write goes through the Table with the default flag set, and it
        // is skipped entirely when the context did not accept defaults. After construction it is
        // an ordinary row write. Null is stored as a real null because the schema declares this
        // string column nullable.
        if (proxyState.isUnderConstruction()) {
            // This flag is false for proxies built over existing rows (newProxyInstance,
            // copyOrUpdate, and the update branch of createOrUpdateUsingJsonObject). That keeps
            // stored values safe from DBDraft's field initializers.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row key comes from the context injected moments before. The Table-level call is
            // used instead of Row.setString so that the final true can mark the value as a
            // default.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction this is a normal managed write; Realm rejects it when it is not
        // made inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // Same two-path scheme as realmSet$organizationId; only the column key differs.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$threadId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.threadIdColKey);
    }

    @Override
    public void realmSet$threadId(String value) {
        // Same scheme again for threadId. The column is nullable, neither indexed nor a key, so
        // nothing here links it to sessionId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.threadIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.threadIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.threadIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.threadIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer, so the cast changes nothing. The column is required, so
        // there is no null case to handle.
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    @Override
    public void realmSet$createTime(long value) {
        // Primitive setters have no null branch: the column is declared required and a long cannot
        // be null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the default flag, so a value set during construction
            // counts as a default, as in the string setters.
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    /**
     * Same write paths as realmSet$createTime. The two timestamps are independent columns, and
     * nothing here keeps updateTime at or after createTime.
     */
    @Override
    public void realmSet$updateTime(long value) {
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        // localId is neither indexed nor a key in the schema, so nothing in this proxy stops two
        // drafts from holding the same localId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    @Override
    public int realmGet$chatSendType() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only the low 32 bits. Values
        // written through realmSet$chatSendType always fit, but a stored 4294967297 would read
        // back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.chatSendTypeColKey);
    }

    @Override
    public void realmSet$chatSendType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long for storage, so every int value, negative ones included,
            // round-trips exactly through the getter above.
            row.getTable().setLong(columnInfo.chatSendTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.chatSendTypeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$voiceRecordMode() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long in the same way as realmGet$chatSendType.
        return (int) proxyState.getRow$realm().getLong(columnInfo.voiceRecordModeColKey);
    }

    @Override
    public void realmSet$voiceRecordMode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.voiceRecordModeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.voiceRecordModeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    @Override
    public void realmSet$msgId(String value) {
        // msgId uses the same nullable string scheme; a null here is stored as a null, not
        // skipped.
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
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.msgIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    @Override
    public void realmSet$content(String value) {
        // The draft's text follows the same nullable string scheme. Any length is passed unchanged
        // to the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$filePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.filePathColKey);
    }

    @Override
    public void realmSet$filePath(String value) {
        // Stored as a plain string; nothing here checks that the path exists or points to a file.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filePathColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.filePathColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.filePathColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.filePathColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        // Read as a full long with no narrowing, unlike the int-typed properties.
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    @Override
    public void realmSet$duration(long value) {
        // A primitive long column; any value, including 0 and negative numbers, is written as
        // given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$finished() {
        proxyState.getRealm$realm().checkIfValid();
        // Booleans are stored in a BOOLEAN column declared required, so there is no null case.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.finishedColKey);
    }

    @Override
    public void realmSet$finished(boolean value) {
        // Writes with the default flag during construction and as a normal write afterwards, like
        // the integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.finishedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.finishedColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$scenarioCode() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long like the other int properties. scenarioCode and scenario are separate
        // columns, and nothing here keeps them in step.
        return (int) proxyState.getRow$realm().getLong(columnInfo.scenarioCodeColKey);
    }

    @Override
    public void realmSet$scenarioCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scenarioCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scenarioCodeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$emailId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIdColKey);
    }

    @Override
    public void realmSet$emailId(String value) {
        // Nullable string column handled like organizationId; its value is independent of the
        // isEmailChannel flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$columnGoalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.columnGoalIdColKey);
    }

    @Override
    public void realmSet$columnGoalId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.columnGoalIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.columnGoalIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.columnGoalIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.columnGoalIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isEmailChannel() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEmailChannelColKey);
    }

    @Override
    public void realmSet$isEmailChannel(boolean value) {
        // isEmailChannel is stored on its own; nothing here ties it to whether emailId is set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isEmailChannelColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isEmailChannelColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isModify() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isModifyColKey);
    }

    @Override
    public void realmSet$isModify(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isModifyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isModifyColKey, value);
    }

    @Override
    public RealmList<DBDraftEmojiInfo> realmGet$aiEmojiInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (aiEmojiInfoListRealmList != null) {
            return aiEmojiInfoListRealmList;
        } else {
            // getModelList returns the native list of links in this column. The RealmList built
            // over it is a live view, so caching the wrapper does not freeze its contents.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.aiEmojiInfoListColKey);
            aiEmojiInfoListRealmList = new RealmList<DBDraftEmojiInfo>(DBDraftEmojiInfo.class, osList, proxyState.getRealm$realm());
            return aiEmojiInfoListRealmList;
        }
    }

    /**
     * Replaces the whole list content. During construction it first honours the default-value flag
     * and the excluded fields, and turns an unmanaged list into one whose items are all managed,
     * so the key-based writes below can use them.
     */
    @Override
    public void realmSet$aiEmojiInfoList(RealmList<DBDraftEmojiInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts this name on the exclusion list when its JSON
            // carries the field. A list assigned by DBDraft's initializer is then not written only
            // to be overwritten moments later.
            if (proxyState.getExcludeFields$realm().contains("aiEmojiInfoList")) {
                return;
            }
            // Only an unmanaged list needs converting; a managed one already holds rows of this
            // Realm. Null items and already-managed items are carried over unchanged, and each
            // unmanaged item is first copied into the Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBDraftEmojiInfo> original = value;
                value = new RealmList<DBDraftEmojiInfo>();
                for (DBDraftEmojiInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch falls through to here instead of returning, so both paths share
        // the same list write.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.aiEmojiInfoListColKey);
        // Same length: overwrite each row in place; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            // Example: a stored list of 3 and a new list of 3 give three setRow calls at indexes 0
            // to 2. A new list of 2 takes the else branch, which empties the list and appends 2
            // rows.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBDraftEmojiInfo linkedObject = value.get(i);
                // Rejects items that are not managed objects of this Realm before the cast below
                // reads their row key.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The list is cleared before the null check, so passing null leaves an empty list
            // rather than the old entries.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBDraftEmojiInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public DBDraftIntent realmGet$draftIntent() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null for an unset link instead of building a proxy. A new child proxy is created
        // on every call, because this link is not cached the way the lists are.
        if (proxyState.getRow$realm().isNullLink(columnInfo.draftIntentColKey)) {
            return null;
        }
        // The false passed to get means the returned child proxy ignores default values, so its
        // own initializers do not overwrite the stored child.
        return (DBDraftIntent) proxyState.getRealm$realm().get(DBDraftIntent.class, proxyState.getRow$realm().getLink(columnInfo.draftIntentColKey), false, Collections.<String>emptyList());
    }

    /**
     * draftIntent is an embedded object, so the setter never links to the given instance. It
     * creates a fresh child owned by this row under the "draftIntent" property and copies the
     * value's fields into it through updateEmbeddedObject.
     */
    @Override
    public void realmSet$draftIntent(DBDraftIntent value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("draftIntent")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // During construction, an unmanaged value is turned into a new embedded child
                    // of this object and then replaced by that child, so the link set below always
                    // refers to a managed row.
                    DBDraftIntent parentObject = ((DBDraftIntent) realm.createEmbeddedObject(DBDraftIntent.class, this, "draftIntent"));
                    com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.updateEmbeddedObject(realm, value, parentObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                    value = parentObject;
                }
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.draftIntentColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // Writes the link with the default flag. checkValidObject just before rejects a child
            // that belongs to another Realm.
            row.getTable().setLink(columnInfo.draftIntentColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.draftIntentColKey);
            return;
        }
        // Only a managed value is checked against this Realm. An unmanaged value is accepted
        // because its fields are copied rather than linked.
        if (RealmObject.isManaged(value)) {
            proxyState.checkValidObject(value);
        }
        // Each set creates a new embedded child in the draftIntent column in place of the previous
        // one. The given value itself is left as it was and is not bound to this row.
        DBDraftIntent parentObject = ((DBDraftIntent) realm.createEmbeddedObject(DBDraftIntent.class, this, "draftIntent"));
        com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.updateEmbeddedObject(realm, value, parentObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
    }

    @Override
    public RealmList<String> realmGet$segmentContents() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (segmentContentsRealmList != null) {
            return segmentContentsRealmList;
        } else {
            // Strings are stored as a STRING_LIST value list, not as links to other objects, so
            // getValueList is used and no row keys are involved.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.segmentContentsColKey, RealmFieldType.STRING_LIST);
            segmentContentsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return segmentContentsRealmList;
        }
    }

    /**
     * Unlike the object lists, there is no in-place path and no conversion of unmanaged items: the
     * native list is always emptied and refilled with plain values.
     */
    @Override
    public void realmSet$segmentContents(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("segmentContents")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.segmentContentsColKey, RealmFieldType.STRING_LIST);
        // Emptied first, so that null input leaves an empty list and a shorter input leaves no old
        // trailing entries.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String str : value) {
            if (str == null) {
                // Nulls are kept as elements, so a list such as ["a", null] is stored with both
                // entries and a length of 2; the schema declares the elements nullable.
                osList.addNull();
            } else {
                osList.addString(str);
            }
        }
    }

    @Override
    public RealmList<DBSegmentContent> realmGet$segmentContentList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (segmentContentListRealmList != null) {
            return segmentContentListRealmList;
        } else {
            // Same caching and live-view behaviour as realmGet$aiEmojiInfoList, over the
            // DBSegmentContent links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.segmentContentListColKey);
            segmentContentListRealmList = new RealmList<DBSegmentContent>(DBSegmentContent.class, osList, proxyState.getRealm$realm());
            return segmentContentListRealmList;
        }
    }

    /**
     * Mirrors realmSet$aiEmojiInfoList for DBSegmentContent items. Defaults and excluded fields
     * are honoured during construction, unmanaged items are copied in, and then the list is
     * rewritten in place or rebuilt.
     */
    @Override
    public void realmSet$segmentContentList(RealmList<DBSegmentContent> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("segmentContentList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBSegmentContent> original = value;
                value = new RealmList<DBSegmentContent>();
                for (DBSegmentContent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.segmentContentListColKey);
        // Same length: overwrite each row in place; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            // With an empty new list against an empty stored list, this loop runs zero times and
            // the column is left as it was.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBSegmentContent linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // As for aiEmojiInfoList, null input ends here with an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBSegmentContent linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$scenario() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.scenarioColKey);
    }

    @Override
    public void realmSet$scenario(int value) {
        // Same primitive int write paths as realmSet$scenarioCode, but on a separate column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scenarioColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scenarioColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$smartVoteLaunchMsgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.smartVoteLaunchMsgIdColKey);
    }

    @Override
    public void realmSet$smartVoteLaunchMsgId(String value) {
        // Same nullable string scheme as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.smartVoteLaunchMsgIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.smartVoteLaunchMsgIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smartVoteLaunchMsgIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smartVoteLaunchMsgIdColKey, value);
    }

    /**
     * Describes the DBDraft table this proxy expects, with one entry per persisted property, in
     * the same order as the column info.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Reserves room for 25 persisted properties, matching the 25 add calls below, and for no
        // computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBDraft", false, 25, 0);
        // compositeKey is the only primary key. It is a nullable string, which is why key lookups
        // elsewhere use findFirstNull when the key is null.
        builder.addPersistedProperty("", "compositeKey", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sessionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "threadId", RealmFieldType.STRING, false, false, false);
        // Integer and boolean properties are marked required, which matches the JSON importers
        // that throw when such a field is null. String properties are left optional.
        builder.addPersistedProperty("", "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "localId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "chatSendType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "voiceRecordMode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "msgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "filePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "finished", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "scenarioCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "emailId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "columnGoalId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isEmailChannel", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isModify", RealmFieldType.BOOLEAN, false, false, true);
        // Object-valued properties are links: LIST for the two lists of embedded objects and
        // OBJECT for the single draftIntent. Each names its target class by internal name.
        builder.addPersistedLinkProperty("", "aiEmojiInfoList", RealmFieldType.LIST, "DBDraftEmojiInfo");
        builder.addPersistedLinkProperty("", "draftIntent", RealmFieldType.OBJECT, "DBDraftIntent");
        // A list of primitive strings. The false leaves its elements nullable, which the setters
        // rely on when they call addNull.
        builder.addPersistedValueListProperty("", "segmentContents", RealmFieldType.STRING_LIST, false);
        builder.addPersistedLinkProperty("", "segmentContentList", RealmFieldType.LIST, "DBSegmentContent");
        builder.addPersistedProperty("", "scenario", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "smartVoteLaunchMsgId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared description built when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the key cache for a given schema. The schema must contain DBDraft, because the
     * constructor looks it up by that name.
     */
    public static DBDraftColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBDraftColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBDraft";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBDraft";
    }

    /**
     * Writes a JSON object into a managed DBDraft. With update set, an existing row with the same
     * compositeKey is reused. Otherwise, or when no row matches, a new row is created, and a
     * missing key is an error. Each property present in the JSON is then written, as null where
     * allowed; properties absent from the JSON are left untouched.
     */
    @SuppressWarnings("cast")
    public static DBDraft createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A capacity of 4 fits the four list and link fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_dorridor_npc_db_entity_chat_DBDraftRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBDraft.class);
            long pkColumnKey = ((DBDraftColumnInfo) realm.getSchema().getColumnInfo(DBDraft.class)).compositeKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. In update mode, a JSON
            // without compositeKey therefore looks for the row whose key is null; if there is
            // none, the create branch below throws for the missing key.
            if (json.isNull("compositeKey")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("compositeKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context flag is false because the proxy wraps an existing row, so
                    // DBDraft's defaults must not overwrite it. The finally block clears the
                    // thread-local even if construction throws, so the next proxy built on this
                    // thread does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBDraft.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_chat_DBDraftRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Each list or link field present in the
        // JSON is excluded from default handling, because it is written from the JSON below.
        if (obj == null) {
            if (json.has("aiEmojiInfoList")) {
                excludeFields.add("aiEmojiInfoList");
            }
            if (json.has("draftIntent")) {
                excludeFields.add("draftIntent");
            }
            if (json.has("segmentContents")) {
                excludeFields.add("segmentContents");
            }
            if (json.has("segmentContentList")) {
                excludeFields.add("segmentContentList");
            }
            if (json.has("compositeKey")) {
                if (json.isNull("compositeKey")) {
                    // A JSON null key creates a row whose primary key is null, which the nullable
                    // key column allows.
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBDraftRealmProxy) realm.createObjectInternal(DBDraft.class, null, true, excludeFields);
                } else {
                    // The key is passed to createObjectInternal so the row is created with it; the
                    // proxy's key setter would refuse any change afterwards.
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBDraftRealmProxy) realm.createObjectInternal(DBDraft.class, json.getString("compositeKey"), true, excludeFields);
                }
            } else {
                // Without a matching row, the key field must be present, even if null. The check
                // comes after excludeFields is filled but before any row is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
            }
        }
        // Present-and-null clears the column. Absent leaves whatever the row already holds, which
        // in update mode keeps the stored value.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$sessionId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$sessionId((String) json.getString("sessionId"));
            }
        }
        if (json.has("threadId")) {
            if (json.isNull("threadId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$threadId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$threadId((String) json.getString("threadId"));
            }
        }
        // Required integer column, so a JSON null is refused. Fields earlier in this method have
        // already been written to the row by this point.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$localId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$localId((String) json.getString("localId"));
            }
        }
        if (json.has("chatSendType")) {
            if (json.isNull("chatSendType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'chatSendType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$chatSendType((int) json.getInt("chatSendType"));
            }
        }
        if (json.has("voiceRecordMode")) {
            if (json.isNull("voiceRecordMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'voiceRecordMode' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$voiceRecordMode((int) json.getInt("voiceRecordMode"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$msgId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$msgId((String) json.getString("msgId"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("filePath")) {
            if (json.isNull("filePath")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$filePath(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$filePath((String) json.getString("filePath"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$duration((long) json.getLong("duration"));
            }
        }
        // Required boolean: the JSON must hold true or false; a null throws in the same way as for
        // the integer columns.
        if (json.has("finished")) {
            if (json.isNull("finished")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'finished' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$finished((boolean) json.getBoolean("finished"));
            }
        }
        if (json.has("scenarioCode")) {
            if (json.isNull("scenarioCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scenarioCode' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$scenarioCode((int) json.getInt("scenarioCode"));
            }
        }
        if (json.has("emailId")) {
            if (json.isNull("emailId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$emailId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$emailId((String) json.getString("emailId"));
            }
        }
        if (json.has("columnGoalId")) {
            if (json.isNull("columnGoalId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$columnGoalId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$columnGoalId((String) json.getString("columnGoalId"));
            }
        }
        if (json.has("isEmailChannel")) {
            if (json.isNull("isEmailChannel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isEmailChannel' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$isEmailChannel((boolean) json.getBoolean("isEmailChannel"));
            }
        }
        if (json.has("isModify")) {
            if (json.isNull("isModify")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isModify' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$isModify((boolean) json.getBoolean("isModify"));
            }
        }
        // A JSON array replaces the list. The managed list is cleared, and each element is created
        // as a new embedded child by the DBDraftEmojiInfo proxy under this parent and property
        // name. Example: an array of 2 on a draft holding 5 ends with exactly 2.
        if (json.has("aiEmojiInfoList")) {
            if (json.isNull("aiEmojiInfoList")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$aiEmojiInfoList(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmGet$aiEmojiInfoList().clear();
                JSONArray array = json.getJSONArray("aiEmojiInfoList");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is built from its own JSON object, and the outer update flag is
                    // passed on.
                    com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "aiEmojiInfoList", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("draftIntent")) {
            if (json.isNull("draftIntent")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$draftIntent(null);
            } else {
                // Hands the nested JSON to the DBDraftIntent proxy together with this parent and
                // the property name, so the child is created under this draft.
                com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "draftIntent", json.getJSONObject("draftIntent"), update);
            }
        }
        // Unlike the other fields, this call is made without a has() check. The key name is passed
        // to ProxyUtils along with the managed string list to fill.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmGet$segmentContents(), json, "segmentContents", update);
        if (json.has("segmentContentList")) {
            if (json.isNull("segmentContentList")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$segmentContentList(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmGet$segmentContentList().clear();
                JSONArray array = json.getJSONArray("segmentContentList");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "segmentContentList", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("scenario")) {
            if (json.isNull("scenario")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scenario' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$scenario((int) json.getInt("scenario"));
            }
        }
        if (json.has("smartVoteLaunchMsgId")) {
            if (json.isNull("smartVoteLaunchMsgId")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$smartVoteLaunchMsgId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$smartVoteLaunchMsgId((String) json.getString("smartVoteLaunchMsgId"));
            }
        }
        // The returned object is managed. Its values are those from the JSON laid over either the
        // defaults or the stored row.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged DBDraft, then hands it to
     * copyToRealmOrUpdate, so an existing row with the same key is overwritten and otherwise a new
     * one is created. Properties may arrive in any order, and unknown names are skipped. The key
     * may be null but must be present.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBDraft createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain, unmanaged DBDraft. The setters below store into the object itself, so the
        // proxy's rule against changing the primary key does not apply while parsing.
        final DBDraft obj = new DBDraft();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("compositeKey")) {
                // peek tells a value from a JSON null. On null, skipValue consumes the null token
                // so the reader stays positioned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$compositeKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$compositeKey(null);
                }
                // Set for a null key too, since the key only has to appear.
                jsonHasPrimaryKey = true;
            } else if (name.equals("organizationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$organizationId(null);
                }
            } else if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$sessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$sessionId(null);
                }
            } else if (name.equals("threadId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$threadId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$threadId(null);
                }
            } else if (name.equals("createTime")) {
                // The null is consumed before throwing, and the rest of the object is not read.
                // Nothing has been written to the Realm yet, because the copy happens only at the
                // end.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$updateTime((long) reader.nextLong());
                }
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$localId(null);
                }
            } else if (name.equals("chatSendType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chatSendType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$chatSendType((int) reader.nextInt());
                }
            } else if (name.equals("voiceRecordMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'voiceRecordMode' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$voiceRecordMode((int) reader.nextInt());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$msgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$msgId(null);
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$content(null);
                }
            } else if (name.equals("filePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$filePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$filePath(null);
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("finished")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'finished' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$finished((boolean) reader.nextBoolean());
                }
            } else if (name.equals("scenarioCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scenarioCode' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$scenarioCode((int) reader.nextInt());
                }
            } else if (name.equals("emailId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$emailId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$emailId(null);
                }
            } else if (name.equals("columnGoalId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$columnGoalId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$columnGoalId(null);
                }
            } else if (name.equals("isEmailChannel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isEmailChannel' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$isEmailChannel((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isModify")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isModify' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$isModify((boolean) reader.nextBoolean());
                }
            } else if (name.equals("aiEmojiInfoList")) {
                // A non-null value must be an array. A new unmanaged list is set, and each element
                // is parsed by the DBDraftEmojiInfo proxy and appended. If the name appears again
                // later in the stream, the earlier list is replaced.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$aiEmojiInfoList(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$aiEmojiInfoList(new RealmList<DBDraftEmojiInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBDraftEmojiInfo item = com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmGet$aiEmojiInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("draftIntent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$draftIntent(null);
                } else {
                    // The nested object is parsed by the DBDraftIntent proxy and stored on the
                    // unmanaged draft. It becomes an embedded child only when copyToRealmOrUpdate
                    // runs.
                    DBDraftIntent item = com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$draftIntent(item);
                }
            } else if (name.equals("segmentContents")) {
                ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$segmentContents(ProxyUtils.<String>createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("segmentContentList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$segmentContentList(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$segmentContentList(new RealmList<DBSegmentContent>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Items are appended in stream order, so the managed list keeps the order
                        // of the JSON array.
                        DBSegmentContent item = com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmGet$segmentContentList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("scenario")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scenario' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$scenario((int) reader.nextInt());
                }
            } else if (name.equals("smartVoteLaunchMsgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$smartVoteLaunchMsgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) obj).realmSet$smartVoteLaunchMsgId(null);
                }
            } else {
                // An unknown name is skipped together with its whole value, nested objects
                // included, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the object has been fully read, so the key may appear anywhere in the
        // stream.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
        }
        // The only point where the Realm is written; all validation above has already passed.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed DBDraft for the given object. An unfrozen proxy already in this Realm file
     * is returned as is. Otherwise the cache is checked; then, with update set, an existing row
     * with the same key is updated, and in every remaining case a new row is created by copy.
     */
    public static DBDraft copyOrUpdate(Realm realm, DBDraftColumnInfo columnInfo, DBDraft object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects bound to a Realm on another thread cannot be read from here, so they are
                // rejected rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already stored where it is being copied
                // to, so no copy is needed. A different path, such as another Realm file on this
                // thread, falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts within one copy operation,
        // so an object reached twice through the graph is stored once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBDraft) cachedRealmObject;
        }

        DBDraft realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBDraft.class);
            long pkColumnKey = columnInfo.compositeKeyColKey;
            // The source's own key decides which row is updated; a null key looks for the row
            // whose key is null.
            String value = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$compositeKey();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // With no matching row, the update falls back to a plain copy, which still
                // receives the update flag.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_dorridor_npc_db_entity_chat_DBDraftRealmProxy();
                    // Cached before update runs, so any reference back to this source during the
                    // update resolves to this existing row.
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
     * Creates a new DBDraft row from an unmanaged source. All scalar columns and the string list
     * are gathered in an OsObjectBuilder and written in one createNewObject call. The embedded
     * lists and draftIntent are then created as children of the new row, because an embedded
     * object can only be made under an existing parent.
     */
    public static DBDraft copy(Realm realm, DBDraftColumnInfo columnInfo, DBDraft newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation maps to the same managed row; returning it
        // avoids a second insert with the same primary key.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBDraft) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) newObject;

        Table table = realm.getTable(DBDraft.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.compositeKeyColKey, realmObjectSource.realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.threadIdColKey, realmObjectSource.realmGet$threadId());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addInteger(columnInfo.chatSendTypeColKey, realmObjectSource.realmGet$chatSendType());
        builder.addInteger(columnInfo.voiceRecordModeColKey, realmObjectSource.realmGet$voiceRecordMode());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addString(columnInfo.filePathColKey, realmObjectSource.realmGet$filePath());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addBoolean(columnInfo.finishedColKey, realmObjectSource.realmGet$finished());
        builder.addInteger(columnInfo.scenarioCodeColKey, realmObjectSource.realmGet$scenarioCode());
        builder.addString(columnInfo.emailIdColKey, realmObjectSource.realmGet$emailId());
        builder.addString(columnInfo.columnGoalIdColKey, realmObjectSource.realmGet$columnGoalId());
        builder.addBoolean(columnInfo.isEmailChannelColKey, realmObjectSource.realmGet$isEmailChannel());
        builder.addBoolean(columnInfo.isModifyColKey, realmObjectSource.realmGet$isModify());
        // The string list travels with the scalar values because its elements are plain values,
        // not objects that need rows of their own.
        builder.addStringList(columnInfo.segmentContentsColKey, realmObjectSource.realmGet$segmentContents());
        builder.addInteger(columnInfo.scenarioColKey, realmObjectSource.realmGet$scenario());
        builder.addString(columnInfo.smartVoteLaunchMsgIdColKey, realmObjectSource.realmGet$smartVoteLaunchMsgId());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row with defaults disabled, so DBDraft's initializers do
        // not overwrite the values just written.
        com_dorridor_npc_db_entity_chat_DBDraftRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registering the proxy before the children are built means a child that refers back to
        // this draft finds it in the cache instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        // Copy embedded objects; an embedded object may have only one parent
        RealmList<DBDraftEmojiInfo> aiEmojiInfoListList = realmObjectSource.realmGet$aiEmojiInfoList();
        // A null source list leaves the new row's list empty. No source item may already be in the
        // cache: putting the same DBDraftEmojiInfo instance into the list twice makes the second
        // pass find the first pass's entry and throw.
        if (aiEmojiInfoListList != null) {
            RealmList<DBDraftEmojiInfo> cachedAiEmojiInfoListList = realmObjectCopy.realmGet$aiEmojiInfoList();
            cachedAiEmojiInfoListList.clear();
            for (int i = 0; i < aiEmojiInfoListList.size(); i++) {
                DBDraftEmojiInfo linksItem = aiEmojiInfoListList.get(i);
                DBDraftEmojiInfo cachedobj = (DBDraftEmojiInfo) cache.get(linksItem);
                if (cachedobj != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + ("aiEmojiInfoList" + ".toString()"));
                } else {
                    // Appends a new embedded child to the list and returns its object key, which
                    // is then looked up in the child table to build a proxy.
                    long objIndex = cachedAiEmojiInfoListList.getOsList().createAndAddEmbeddedObject();
                    Row targetObjRow = realm.getTable(DBDraftEmojiInfo.class).getUncheckedRow(objIndex);
                    DBDraftEmojiInfo target = com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.newProxyInstance(realm, targetObjRow);
                    cache.put(linksItem, (RealmObjectProxy) target);
                    DBDraftEmojiInfo propertySource = linksItem;
                    DBDraftEmojiInfo destinationObject = target;
                    // Child fields are copied with a fresh cache and no import flags, so the outer
                    // cache and flags do not reach list elements; draftIntent below receives both.
                    com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.updateEmbeddedObject(realm, propertySource, destinationObject, new HashMap<>(), Collections.EMPTY_SET);
                }
            }
        }

        DBDraftIntent draftIntentObj = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) newObject).realmGet$draftIntent();
        if (draftIntentObj == null) {
            // A null source clears the link on the new row.
            realmObjectCopy.realmSet$draftIntent(null);
        } else {
            DBDraftIntent cachedobj = (DBDraftIntent) cache.get(draftIntentObj);
            if (cachedobj != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + ("draftIntent" + ".toString()"));
            } else {
                // Creates the single embedded draftIntent child directly in the link column of the
                // new row and returns the child's object key.
                long objIndex = realmObjectCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.draftIntentColKey, RealmFieldType.OBJECT);
                Row targetObjRow = realm.getTable(DBDraftIntent.class).getUncheckedRow(objIndex);
                DBDraftIntent target = com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.newProxyInstance(realm, targetObjRow);
                cache.put(draftIntentObj, (RealmObjectProxy) target);
                com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.updateEmbeddedObject(realm, draftIntentObj, target, cache, flags);
            }
        }

        // Handled in the same way as aiEmojiInfoList, for the DBSegmentContent list.
        RealmList<DBSegmentContent> segmentContentListList = realmObjectSource.realmGet$segmentContentList();
        if (segmentContentListList != null) {
            RealmList<DBSegmentContent> cachedSegmentContentListList = realmObjectCopy.realmGet$segmentContentList();
            cachedSegmentContentListList.clear();
            for (int i = 0; i < segmentContentListList.size(); i++) {
                DBSegmentContent linksItem = segmentContentListList.get(i);
                DBSegmentContent cachedobj = (DBSegmentContent) cache.get(linksItem);
                if (cachedobj != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + ("segmentContentList" + ".toString()"));
                } else {
                    long objIndex = cachedSegmentContentListList.getOsList().createAndAddEmbeddedObject();
                    Row targetObjRow = realm.getTable(DBSegmentContent.class).getUncheckedRow(objIndex);
                    DBSegmentContent target = com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.newProxyInstance(realm, targetObjRow);
                    cache.put(linksItem, (RealmObjectProxy) target);
                    DBSegmentContent propertySource = linksItem;
                    DBSegmentContent destinationObject = target;
                    com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.updateEmbeddedObject(realm, propertySource, destinationObject, new HashMap<>(), Collections.EMPTY_SET);
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the native table without creating a managed proxy, and returns
     * the row key. An unfrozen object already stored in this Realm file just returns its key.
     * Otherwise a new row is created with the object's key, and an existing row with that key
     * makes the call throw. Null strings are skipped, leaving those columns as the new row was
     * created, and the final false on each write marks it as an ordinary value.
     */
    public static long insert(Realm realm, DBDraft object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBDraft.class);
        long tableNativePtr = table.getNativePtr();
        DBDraftColumnInfo columnInfo = (DBDraftColumnInfo) realm.getSchema().getColumnInfo(DBDraft.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        long rowIndex = Table.NO_MATCH;
        // The key is read from the source through the interface, so both plain DBDraft objects and
        // proxies from other Realms work here.
        String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$compositeKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created together with its primary key, so the key is in place before any
            // other column is written.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Throws for a key already present in the table; insertOrUpdate reuses the row in that
            // case instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the children are written, so children, and later objects in a batch, can
        // see that this object was already handled.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$sessionId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
        }
        String realmGet$threadId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$threadId();
        if (realmGet$threadId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.threadIdColKey, rowIndex, realmGet$threadId, false);
        }
        // Primitive columns are written unconditionally, so a source whose createTime was never
        // set stores 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$updateTime(), false);
        String realmGet$localId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chatSendTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$chatSendType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.voiceRecordModeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$voiceRecordMode(), false);
        String realmGet$msgId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        }
        String realmGet$content = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        String realmGet$filePath = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathColKey, rowIndex, realmGet$filePath, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.finishedColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$finished(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scenarioCodeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$scenarioCode(), false);
        String realmGet$emailId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$emailId();
        if (realmGet$emailId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIdColKey, rowIndex, realmGet$emailId, false);
        }
        String realmGet$columnGoalId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$columnGoalId();
        if (realmGet$columnGoalId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.columnGoalIdColKey, rowIndex, realmGet$columnGoalId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmailChannelColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$isEmailChannel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifyColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$isModify(), false);

        RealmList<DBDraftEmojiInfo> aiEmojiInfoListList = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$aiEmojiInfoList();
        if (aiEmojiInfoListList != null) {
            new OsList(table.getUncheckedRow(rowIndex), columnInfo.aiEmojiInfoListColKey);
            for (DBDraftEmojiInfo aiEmojiInfoListListItem : aiEmojiInfoListList) {
                // The cache records what has been inserted so far. Finding this child in it means
                // the same instance sits under two parents, which embedded objects do not allow.
                Long cacheItemIndexaiEmojiInfoList = cache.get(aiEmojiInfoListListItem);
                if (cacheItemIndexaiEmojiInfoList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexaiEmojiInfoList.toString());
                }
                // The child proxy's insert receives this table, column and row, so it can create
                // the element under this draft.
                com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.insert(realm, table, columnInfo.aiEmojiInfoListColKey, rowIndex, aiEmojiInfoListListItem, cache);
            }
        }

        DBDraftIntent draftIntentObj = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$draftIntent();
        if (draftIntentObj != null) {
            Long cacheItemIndexdraftIntent = cache.get(draftIntentObj);
            if (cacheItemIndexdraftIntent != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexdraftIntent.toString());
            }
            // The single draftIntent child is inserted under this row's link column, after the
            // same one-parent check.
            com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.insert(realm, table, columnInfo.draftIntentColKey, rowIndex, draftIntentObj, cache);
        }

        RealmList<String> segmentContentsList = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$segmentContents();
        if (segmentContentsList != null) {
            // Elements are appended in source order, with nulls kept as nulls.
            OsList segmentContentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentsColKey);
            for (java.lang.String segmentContentsListItem : segmentContentsList) {
                if (segmentContentsListItem == null) {
                    segmentContentsOsList.addNull();
                } else {
                    segmentContentsOsList.addString(segmentContentsListItem);
                }
            }
        }

        RealmList<DBSegmentContent> segmentContentListList = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$segmentContentList();
        if (segmentContentListList != null) {
            new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentListColKey);
            for (DBSegmentContent segmentContentListListItem : segmentContentListList) {
                Long cacheItemIndexsegmentContentList = cache.get(segmentContentListListItem);
                if (cacheItemIndexsegmentContentList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsegmentContentList.toString());
                }
                com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.insert(realm, table, columnInfo.segmentContentListColKey, rowIndex, segmentContentListListItem, cache);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.scenarioColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$scenario(), false);
        String realmGet$smartVoteLaunchMsgId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$smartVoteLaunchMsgId();
        if (realmGet$smartVoteLaunchMsgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smartVoteLaunchMsgIdColKey, rowIndex, realmGet$smartVoteLaunchMsgId, false);
        }
        // Returns the key of the row just created.
        return rowIndex;
    }

    /**
     * Batch form of insert: one table lookup and one column-info fetch serve every object from the
     * iterator, and one cache is shared across all of them.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBDraft.class);
        long tableNativePtr = table.getNativePtr();
        DBDraftColumnInfo columnInfo = (DBDraftColumnInfo) realm.getSchema().getColumnInfo(DBDraft.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        DBDraft object = null;
        while (objects.hasNext()) {
            object = (DBDraft) objects.next();
            // An object already handled earlier in this batch, or recorded in the cache by an
            // earlier call, is skipped, so an instance repeated in the iterator is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this Realm is not copied, but its key is cached so that
                // later objects can find it.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$compositeKey();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate key throws in the middle of the batch; objects processed before it
                // have already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = object.realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            String realmGet$sessionId = object.realmGet$sessionId();
            if (realmGet$sessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
            }
            String realmGet$threadId = object.realmGet$threadId();
            if (realmGet$threadId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.threadIdColKey, rowIndex, realmGet$threadId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, object.realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, object.realmGet$updateTime(), false);
            String realmGet$localId = object.realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.chatSendTypeColKey, rowIndex, object.realmGet$chatSendType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.voiceRecordModeColKey, rowIndex, object.realmGet$voiceRecordMode(), false);
            String realmGet$msgId = object.realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            }
            String realmGet$content = object.realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            }
            String realmGet$filePath = object.realmGet$filePath();
            if (realmGet$filePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filePathColKey, rowIndex, realmGet$filePath, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, object.realmGet$duration(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.finishedColKey, rowIndex, object.realmGet$finished(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scenarioCodeColKey, rowIndex, object.realmGet$scenarioCode(), false);
            String realmGet$emailId = object.realmGet$emailId();
            if (realmGet$emailId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIdColKey, rowIndex, realmGet$emailId, false);
            }
            String realmGet$columnGoalId = object.realmGet$columnGoalId();
            if (realmGet$columnGoalId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.columnGoalIdColKey, rowIndex, realmGet$columnGoalId, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmailChannelColKey, rowIndex, object.realmGet$isEmailChannel(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifyColKey, rowIndex, object.realmGet$isModify(), false);

            RealmList<DBDraftEmojiInfo> aiEmojiInfoListList = object.realmGet$aiEmojiInfoList();
            if (aiEmojiInfoListList != null) {
                new OsList(table.getUncheckedRow(rowIndex), columnInfo.aiEmojiInfoListColKey);
                for (DBDraftEmojiInfo aiEmojiInfoListListItem : aiEmojiInfoListList) {
                    Long cacheItemIndexaiEmojiInfoList = cache.get(aiEmojiInfoListListItem);
                    if (cacheItemIndexaiEmojiInfoList != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexaiEmojiInfoList.toString());
                    }
                    com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.insert(realm, table, columnInfo.aiEmojiInfoListColKey, rowIndex, aiEmojiInfoListListItem, cache);
                }
            }

            DBDraftIntent draftIntentObj = object.realmGet$draftIntent();
            if (draftIntentObj != null) {
                Long cacheItemIndexdraftIntent = cache.get(draftIntentObj);
                if (cacheItemIndexdraftIntent != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexdraftIntent.toString());
                }
                com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.insert(realm, table, columnInfo.draftIntentColKey, rowIndex, draftIntentObj, cache);
            }

            RealmList<String> segmentContentsList = object.realmGet$segmentContents();
            if (segmentContentsList != null) {
                OsList segmentContentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentsColKey);
                for (java.lang.String segmentContentsListItem : segmentContentsList) {
                    if (segmentContentsListItem == null) {
                        segmentContentsOsList.addNull();
                    } else {
                        segmentContentsOsList.addString(segmentContentsListItem);
                    }
                }
            }

            RealmList<DBSegmentContent> segmentContentListList = object.realmGet$segmentContentList();
            if (segmentContentListList != null) {
                new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentListColKey);
                for (DBSegmentContent segmentContentListListItem : segmentContentListList) {
                    Long cacheItemIndexsegmentContentList = cache.get(segmentContentListListItem);
                    if (cacheItemIndexsegmentContentList != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsegmentContentList.toString());
                    }
                    com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.insert(realm, table, columnInfo.segmentContentListColKey, rowIndex, segmentContentListListItem, cache);
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.scenarioColKey, rowIndex, object.realmGet$scenario(), false);
            String realmGet$smartVoteLaunchMsgId = object.realmGet$smartVoteLaunchMsgId();
            if (realmGet$smartVoteLaunchMsgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.smartVoteLaunchMsgIdColKey, rowIndex, realmGet$smartVoteLaunchMsgId, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused, and every column is
     * overwritten. Null strings are written as nulls, the lists are emptied and refilled, and a
     * missing draftIntent clears the link. Nothing of the old row's content survives unless the
     * source carries it.
     */
    public static long insertOrUpdate(Realm realm, DBDraft object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBDraft.class);
        long tableNativePtr = table.getNativePtr();
        DBDraftColumnInfo columnInfo = (DBDraftColumnInfo) realm.getSchema().getColumnInfo(DBDraft.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        long rowIndex = Table.NO_MATCH;
        // The key picks the row: a matching row is overwritten, and otherwise a row is created
        // with this key.
        String primaryKeyValue = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$compositeKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row only when no row has this key; otherwise the row found is updated in
            // place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // An explicit null, so a value stored earlier is cleared rather than kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$sessionId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, false);
        }
        String realmGet$threadId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$threadId();
        if (realmGet$threadId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.threadIdColKey, rowIndex, realmGet$threadId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.threadIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$updateTime(), false);
        String realmGet$localId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chatSendTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$chatSendType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.voiceRecordModeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$voiceRecordMode(), false);
        String realmGet$msgId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
        }
        String realmGet$content = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        String realmGet$filePath = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathColKey, rowIndex, realmGet$filePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filePathColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.finishedColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$finished(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scenarioCodeColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$scenarioCode(), false);
        String realmGet$emailId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$emailId();
        if (realmGet$emailId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIdColKey, rowIndex, realmGet$emailId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIdColKey, rowIndex, false);
        }
        String realmGet$columnGoalId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$columnGoalId();
        if (realmGet$columnGoalId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.columnGoalIdColKey, rowIndex, realmGet$columnGoalId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.columnGoalIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmailChannelColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$isEmailChannel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifyColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$isModify(), false);

        // The native list is emptied before refilling, so a source list of 2 on a row holding 5
        // ends with exactly 2 elements, and a null source list ends empty.
        OsList aiEmojiInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.aiEmojiInfoListColKey);
        RealmList<DBDraftEmojiInfo> aiEmojiInfoListList = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$aiEmojiInfoList();
        aiEmojiInfoListOsList.removeAll();
        if (aiEmojiInfoListList != null) {
            for (DBDraftEmojiInfo aiEmojiInfoListListItem : aiEmojiInfoListList) {
                Long cacheItemIndexaiEmojiInfoList = cache.get(aiEmojiInfoListListItem);
                if (cacheItemIndexaiEmojiInfoList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexaiEmojiInfoList.toString());
                }
                // The child proxy's insertOrUpdate adds the element under this row's list column.
                com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.aiEmojiInfoListColKey, rowIndex, aiEmojiInfoListListItem, cache);
            }
        }

        DBDraftIntent draftIntentObj = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$draftIntent();
        if (draftIntentObj != null) {
            Long cacheItemIndexdraftIntent = cache.get(draftIntentObj);
            if (cacheItemIndexdraftIntent != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexdraftIntent.toString());
            }
            com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.insertOrUpdate(realm, table, columnInfo.draftIntentColKey, rowIndex, draftIntentObj, cache);
        } else {
            // A draft without draftIntent clears any child left over from the old row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.draftIntentColKey, rowIndex);
        }
        OsList segmentContentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentsColKey);
        // Emptied before the source is read, so a null source list also leaves it empty.
        segmentContentsOsList.removeAll();
        RealmList<String> segmentContentsList = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$segmentContents();
        if (segmentContentsList != null) {
            for (java.lang.String segmentContentsListItem : segmentContentsList) {
                if (segmentContentsListItem == null) {
                    segmentContentsOsList.addNull();
                } else {
                    segmentContentsOsList.addString(segmentContentsListItem);
                }
            }
        }

        OsList segmentContentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentListColKey);
        RealmList<DBSegmentContent> segmentContentListList = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$segmentContentList();
        segmentContentListOsList.removeAll();
        if (segmentContentListList != null) {
            for (DBSegmentContent segmentContentListListItem : segmentContentListList) {
                Long cacheItemIndexsegmentContentList = cache.get(segmentContentListListItem);
                if (cacheItemIndexsegmentContentList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsegmentContentList.toString());
                }
                com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.insertOrUpdate(realm, table, columnInfo.segmentContentListColKey, rowIndex, segmentContentListListItem, cache);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.scenarioColKey, rowIndex, ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$scenario(), false);
        String realmGet$smartVoteLaunchMsgId = ((com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) object).realmGet$smartVoteLaunchMsgId();
        if (realmGet$smartVoteLaunchMsgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smartVoteLaunchMsgIdColKey, rowIndex, realmGet$smartVoteLaunchMsgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smartVoteLaunchMsgIdColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing one table lookup and one cache for all objects. Unlike
     * the batch insert, a key already in the table is not an error.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBDraft.class);
        long tableNativePtr = table.getNativePtr();
        DBDraftColumnInfo columnInfo = (DBDraftColumnInfo) realm.getSchema().getColumnInfo(DBDraft.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        DBDraft object = null;
        while (objects.hasNext()) {
            object = (DBDraft) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$compositeKey();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // A missing row is created; an existing one is overwritten column by column below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = object.realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            String realmGet$sessionId = object.realmGet$sessionId();
            if (realmGet$sessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, false);
            }
            String realmGet$threadId = object.realmGet$threadId();
            if (realmGet$threadId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.threadIdColKey, rowIndex, realmGet$threadId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.threadIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, object.realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, object.realmGet$updateTime(), false);
            String realmGet$localId = object.realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.chatSendTypeColKey, rowIndex, object.realmGet$chatSendType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.voiceRecordModeColKey, rowIndex, object.realmGet$voiceRecordMode(), false);
            String realmGet$msgId = object.realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
            }
            String realmGet$content = object.realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
            }
            String realmGet$filePath = object.realmGet$filePath();
            if (realmGet$filePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filePathColKey, rowIndex, realmGet$filePath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.filePathColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, object.realmGet$duration(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.finishedColKey, rowIndex, object.realmGet$finished(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scenarioCodeColKey, rowIndex, object.realmGet$scenarioCode(), false);
            String realmGet$emailId = object.realmGet$emailId();
            if (realmGet$emailId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIdColKey, rowIndex, realmGet$emailId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailIdColKey, rowIndex, false);
            }
            String realmGet$columnGoalId = object.realmGet$columnGoalId();
            if (realmGet$columnGoalId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.columnGoalIdColKey, rowIndex, realmGet$columnGoalId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.columnGoalIdColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmailChannelColKey, rowIndex, object.realmGet$isEmailChannel(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifyColKey, rowIndex, object.realmGet$isModify(), false);

            // Same clear-then-refill order as in the single-object form, so each draft's list ends
            // up holding exactly its source items.
            OsList aiEmojiInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.aiEmojiInfoListColKey);
            RealmList<DBDraftEmojiInfo> aiEmojiInfoListList = object.realmGet$aiEmojiInfoList();
            aiEmojiInfoListOsList.removeAll();
            if (aiEmojiInfoListList != null) {
                for (DBDraftEmojiInfo aiEmojiInfoListListItem : aiEmojiInfoListList) {
                    Long cacheItemIndexaiEmojiInfoList = cache.get(aiEmojiInfoListListItem);
                    if (cacheItemIndexaiEmojiInfoList != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexaiEmojiInfoList.toString());
                    }
                    com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.aiEmojiInfoListColKey, rowIndex, aiEmojiInfoListListItem, cache);
                }
            }

            DBDraftIntent draftIntentObj = object.realmGet$draftIntent();
            if (draftIntentObj != null) {
                Long cacheItemIndexdraftIntent = cache.get(draftIntentObj);
                if (cacheItemIndexdraftIntent != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexdraftIntent.toString());
                }
                com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.insertOrUpdate(realm, table, columnInfo.draftIntentColKey, rowIndex, draftIntentObj, cache);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.draftIntentColKey, rowIndex);
            }
            OsList segmentContentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentsColKey);
            segmentContentsOsList.removeAll();
            RealmList<String> segmentContentsList = object.realmGet$segmentContents();
            if (segmentContentsList != null) {
                for (java.lang.String segmentContentsListItem : segmentContentsList) {
                    if (segmentContentsListItem == null) {
                        segmentContentsOsList.addNull();
                    } else {
                        segmentContentsOsList.addString(segmentContentsListItem);
                    }
                }
            }

            OsList segmentContentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.segmentContentListColKey);
            RealmList<DBSegmentContent> segmentContentListList = object.realmGet$segmentContentList();
            segmentContentListOsList.removeAll();
            if (segmentContentListList != null) {
                for (DBSegmentContent segmentContentListListItem : segmentContentListList) {
                    Long cacheItemIndexsegmentContentList = cache.get(segmentContentListListItem);
                    if (cacheItemIndexsegmentContentList != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsegmentContentList.toString());
                    }
                    com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.insertOrUpdate(realm, table, columnInfo.segmentContentListColKey, rowIndex, segmentContentListListItem, cache);
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.scenarioColKey, rowIndex, object.realmGet$scenario(), false);
            String realmGet$smartVoteLaunchMsgId = object.realmGet$smartVoteLaunchMsgId();
            if (realmGet$smartVoteLaunchMsgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.smartVoteLaunchMsgIdColKey, rowIndex, realmGet$smartVoteLaunchMsgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.smartVoteLaunchMsgIdColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds a proxy for an existing row. The thread-local context is filled with the Realm, the
     * row and the column keys, with defaults disabled. The constructor picks these up through
     * realm$injectObjectContext, and the context is cleared again so the next construction on this
     * thread does not see this row.
     */
    public static com_dorridor_npc_db_entity_chat_DBDraftRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBDraft.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_chat_DBDraftRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_chat_DBDraftRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites an existing managed DBDraft with the source's values. Scalars and the string list
     * are collected in a builder and applied at the end by updateExistingTopLevelObject. Before
     * that, the embedded lists and draftIntent are rebuilt directly on the target row: their old
     * children are removed and new ones are created from the source.
     */
    public static DBDraft update(Realm realm, DBDraftColumnInfo columnInfo, DBDraft realmObject, DBDraft newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface realmObjectTarget = (com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) realmObject;
        com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) newObject;
        Table table = realm.getTable(DBDraft.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.compositeKeyColKey, realmObjectSource.realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.threadIdColKey, realmObjectSource.realmGet$threadId());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addInteger(columnInfo.chatSendTypeColKey, realmObjectSource.realmGet$chatSendType());
        builder.addInteger(columnInfo.voiceRecordModeColKey, realmObjectSource.realmGet$voiceRecordMode());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addString(columnInfo.filePathColKey, realmObjectSource.realmGet$filePath());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addBoolean(columnInfo.finishedColKey, realmObjectSource.realmGet$finished());
        builder.addInteger(columnInfo.scenarioCodeColKey, realmObjectSource.realmGet$scenarioCode());
        builder.addString(columnInfo.emailIdColKey, realmObjectSource.realmGet$emailId());
        builder.addString(columnInfo.columnGoalIdColKey, realmObjectSource.realmGet$columnGoalId());
        builder.addBoolean(columnInfo.isEmailChannelColKey, realmObjectSource.realmGet$isEmailChannel());
        builder.addBoolean(columnInfo.isModifyColKey, realmObjectSource.realmGet$isModify());

        // Replace embedded object references
        RealmList<DBDraftEmojiInfo> aiEmojiInfoListList = realmObjectSource.realmGet$aiEmojiInfoList();
        if (aiEmojiInfoListList != null) {
            RealmList<DBDraftEmojiInfo> cachedAiEmojiInfoListList = new RealmList<DBDraftEmojiInfo>();
            // The target's existing native list is used directly; deleteAll removes every current
            // child, so the loop starts from an empty list.
            OsList originalAiEmojiInfoListList = realmObjectTarget.realmGet$aiEmojiInfoList().getOsList();
            originalAiEmojiInfoListList.deleteAll();
            for (int i = 0; i < aiEmojiInfoListList.size(); i++) {
                DBDraftEmojiInfo linksItem = aiEmojiInfoListList.get(i);
                DBDraftEmojiInfo cachedobj = (DBDraftEmojiInfo) cache.get(linksItem);
                if (cachedobj != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + ("aiEmojiInfoList" + ".toString()"));
                } else {
                    // Each source item becomes a new embedded child appended to the target's list,
                    // and its fields are copied with a fresh cache and no flags.
                    long objIndex = originalAiEmojiInfoListList.createAndAddEmbeddedObject();
                    Row targetObjRow = realm.getTable(DBDraftEmojiInfo.class).getUncheckedRow(objIndex);
                    DBDraftEmojiInfo target = com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.newProxyInstance(realm, targetObjRow);
                    cache.put(linksItem, (RealmObjectProxy) target);
                    cachedAiEmojiInfoListList.add(target);
                    DBDraftEmojiInfo target1 = target;
                    DBDraftEmojiInfo object = linksItem;
                    com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.updateEmbeddedObject(realm, object, target1, new HashMap<>(), Collections.EMPTY_SET);
                }
            }
        } else {
            // A null source list is passed to the builder as an empty list, so the stored list
            // ends up empty.
            builder.addObjectList(columnInfo.aiEmojiInfoListColKey, new RealmList<DBDraftEmojiInfo>());
        }
        DBDraftIntent draftIntentObj = realmObjectSource.realmGet$draftIntent();
        if (draftIntentObj == null) {
            // With no draftIntent on the source, the builder clears the link when the update is
            // applied.
            builder.addNull(columnInfo.draftIntentColKey);
        } else {
            DBDraftIntent cachedobj = (DBDraftIntent) cache.get(draftIntentObj);
            if (cachedobj != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + ("draftIntent" + ".toString()"));
            } else {
                // A new embedded child is created in the target's link column and filled from the
                // source, using the shared cache and the flags.
                long objIndex = ((RealmObjectProxy) realmObjectTarget).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.draftIntentColKey, RealmFieldType.OBJECT);
                Row targetObjRow = realm.getTable(DBDraftIntent.class).getUncheckedRow(objIndex);
                DBDraftIntent target = com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.newProxyInstance(realm, targetObjRow);
                cache.put(draftIntentObj, (RealmObjectProxy) target);
                com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.updateEmbeddedObject(realm, draftIntentObj, target, cache, flags);
            }
        }
        // The string list is written by the builder along with the scalar values, replacing the
        // stored elements.
        builder.addStringList(columnInfo.segmentContentsColKey, realmObjectSource.realmGet$segmentContents());

        RealmList<DBSegmentContent> segmentContentListList = realmObjectSource.realmGet$segmentContentList();
        if (segmentContentListList != null) {
            RealmList<DBSegmentContent> cachedSegmentContentListList = new RealmList<DBSegmentContent>();
            OsList originalSegmentContentListList = realmObjectTarget.realmGet$segmentContentList().getOsList();
            originalSegmentContentListList.deleteAll();
            for (int i = 0; i < segmentContentListList.size(); i++) {
                DBSegmentContent linksItem = segmentContentListList.get(i);
                DBSegmentContent cachedobj = (DBSegmentContent) cache.get(linksItem);
                if (cachedobj != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + ("segmentContentList" + ".toString()"));
                } else {
                    long objIndex = originalSegmentContentListList.createAndAddEmbeddedObject();
                    Row targetObjRow = realm.getTable(DBSegmentContent.class).getUncheckedRow(objIndex);
                    DBSegmentContent target = com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.newProxyInstance(realm, targetObjRow);
                    cache.put(linksItem, (RealmObjectProxy) target);
                    cachedSegmentContentListList.add(target);
                    DBSegmentContent target1 = target;
                    DBSegmentContent object = linksItem;
                    com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.updateEmbeddedObject(realm, object, target1, new HashMap<>(), Collections.EMPTY_SET);
                }
            }
        } else {
            builder.addObjectList(columnInfo.segmentContentListColKey, new RealmList<DBSegmentContent>());
        }
        builder.addInteger(columnInfo.scenarioColKey, realmObjectSource.realmGet$scenario());
        builder.addString(columnInfo.smartVoteLaunchMsgIdColKey, realmObjectSource.realmGet$smartVoteLaunchMsgId());
        // Applies everything gathered in the builder to the existing object. Until this call, none
        // of the scalar columns has changed.
        builder.updateExistingTopLevelObject();
        // Returns the target proxy that was passed in, which now holds the source's values.
        return realmObject;
    }

    /**
     * Produces an unmanaged copy of a managed DBDraft, following links down to maxDepth. Scalars
     * and the string list are always copied. Object lists at the depth limit become null, and
     * draftIntent is requested from the DBDraftIntent proxy at currentDepth + 1. Example with
     * maxDepth 0: the draft's values are copied, and both object lists are set to null.
     */
    public static DBDraft createDetachedCopy(DBDraft realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the limit, or for a null source, the caller receives null; at currentDepth 2 with
        // maxDepth 1, nothing is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each source together with the shallowest depth at which it was copied,
        // so an object reachable by several paths is copied once.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBDraft unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBDraft();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or a shallower one: that copy reached at least as much
            // of the graph, so it is returned unchanged. If this visit is shallower, the same
            // unmanaged object is filled again so that deeper links now within reach are included.
            // Example: first reached at depth 2, then at depth 1 with maxDepth 2, its lists are
            // rebuilt on the depth-1 visit.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBDraft) cachedObject.object;
            }
            unmanagedObject = (DBDraft) cachedObject.object;
            // Reset the min depth
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of compositeKey
        unmanagedCopy.realmSet$compositeKey(realmSource.realmGet$compositeKey());

        // Deep copy of organizationId
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());

        // Deep copy of sessionId
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());

        // Deep copy of threadId
        unmanagedCopy.realmSet$threadId(realmSource.realmGet$threadId());

        // Deep copy of createTime
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());

        // Deep copy of updateTime
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        // Deep copy of localId
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());

        // Deep copy of chatSendType
        unmanagedCopy.realmSet$chatSendType(realmSource.realmGet$chatSendType());

        // Deep copy of voiceRecordMode
        unmanagedCopy.realmSet$voiceRecordMode(realmSource.realmGet$voiceRecordMode());

        // Deep copy of msgId
        unmanagedCopy.realmSet$msgId(realmSource.realmGet$msgId());

        // Deep copy of content
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());

        // Deep copy of filePath
        unmanagedCopy.realmSet$filePath(realmSource.realmGet$filePath());

        // Deep copy of duration
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());

        // Deep copy of finished
        unmanagedCopy.realmSet$finished(realmSource.realmGet$finished());

        // Deep copy of scenarioCode
        unmanagedCopy.realmSet$scenarioCode(realmSource.realmGet$scenarioCode());

        // Deep copy of emailId
        unmanagedCopy.realmSet$emailId(realmSource.realmGet$emailId());

        // Deep copy of columnGoalId
        unmanagedCopy.realmSet$columnGoalId(realmSource.realmGet$columnGoalId());

        // Deep copy of isEmailChannel
        unmanagedCopy.realmSet$isEmailChannel(realmSource.realmGet$isEmailChannel());

        // Deep copy of isModify
        unmanagedCopy.realmSet$isModify(realmSource.realmGet$isModify());

        // Deep copy of aiEmojiInfoList
        if (currentDepth == maxDepth) {
            // At the depth limit the object lists are not followed, and they are set to null
            // rather than to an empty list.
            unmanagedCopy.realmSet$aiEmojiInfoList(null);
        } else {
            RealmList<DBDraftEmojiInfo> managedaiEmojiInfoListList = realmSource.realmGet$aiEmojiInfoList();
            // The new list is attached before it is filled, and each child result is added even
            // when it is null.
            RealmList<DBDraftEmojiInfo> unmanagedaiEmojiInfoListList = new RealmList<DBDraftEmojiInfo>();
            unmanagedCopy.realmSet$aiEmojiInfoList(unmanagedaiEmojiInfoListList);
            int nextDepth = currentDepth + 1;
            int size = managedaiEmojiInfoListList.size();
            for (int i = 0; i < size; i++) {
                // Each child is copied one level deeper with the shared cache, so a child that was
                // already copied yields the same unmanaged instance.
                DBDraftEmojiInfo item = com_dorridor_npc_db_entity_chat_DBDraftEmojiInfoRealmProxy.createDetachedCopy(managedaiEmojiInfoListList.get(i), nextDepth, maxDepth, cache);
                unmanagedaiEmojiInfoListList.add(item);
            }
        }

        // Deep copy of draftIntent
        unmanagedCopy.realmSet$draftIntent(com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy.createDetachedCopy(realmSource.realmGet$draftIntent(), currentDepth + 1, maxDepth, cache));

        // Deep copy of segmentContents
        unmanagedCopy.realmSet$segmentContents(new RealmList<java.lang.String>());
        // The strings are copied regardless of depth because they are values, not linked objects,
        // so they never count against maxDepth.
        unmanagedCopy.realmGet$segmentContents().addAll(realmSource.realmGet$segmentContents());

        // Deep copy of segmentContentList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$segmentContentList(null);
        } else {
            RealmList<DBSegmentContent> managedsegmentContentListList = realmSource.realmGet$segmentContentList();
            RealmList<DBSegmentContent> unmanagedsegmentContentListList = new RealmList<DBSegmentContent>();
            unmanagedCopy.realmSet$segmentContentList(unmanagedsegmentContentListList);
            int nextDepth = currentDepth + 1;
            int size = managedsegmentContentListList.size();
            for (int i = 0; i < size; i++) {
                DBSegmentContent item = com_dorridor_npc_db_entity_DBSegmentContentRealmProxy.createDetachedCopy(managedsegmentContentListList.get(i), nextDepth, maxDepth, cache);
                unmanagedsegmentContentListList.add(item);
            }
        }

        // Deep copy of scenario
        unmanagedCopy.realmSet$scenario(realmSource.realmGet$scenario());

        // Deep copy of smartVoteLaunchMsgId
        unmanagedCopy.realmSet$smartVoteLaunchMsgId(realmSource.realmGet$smartVoteLaunchMsgId());

        return unmanagedObject;
    }

    /**
     * Reports field values for a valid object, and the fixed text "Invalid object" otherwise.
     * Lists show only their size, and draftIntent shows only whether it is set, so the output
     * stays short for drafts with many items.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBDraft = proxy[");
        stringBuilder.append("{compositeKey:");
        // For string fields each getter runs twice, once for the null test and once for the value,
        // and both calls read the row.
        stringBuilder.append(realmGet$compositeKey() != null ? realmGet$compositeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{threadId:");
        stringBuilder.append(realmGet$threadId() != null ? realmGet$threadId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatSendType:");
        stringBuilder.append(realmGet$chatSendType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voiceRecordMode:");
        stringBuilder.append(realmGet$voiceRecordMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filePath:");
        stringBuilder.append(realmGet$filePath() != null ? realmGet$filePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finished:");
        stringBuilder.append(realmGet$finished());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scenarioCode:");
        stringBuilder.append(realmGet$scenarioCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailId:");
        stringBuilder.append(realmGet$emailId() != null ? realmGet$emailId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{columnGoalId:");
        stringBuilder.append(realmGet$columnGoalId() != null ? realmGet$columnGoalId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEmailChannel:");
        stringBuilder.append(realmGet$isEmailChannel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isModify:");
        stringBuilder.append(realmGet$isModify());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aiEmojiInfoList:");
        // For example, a draft with 3 emoji entries prints
        // {aiEmojiInfoList:RealmList<DBDraftEmojiInfo>[3]}.
        stringBuilder.append("RealmList<DBDraftEmojiInfo>[").append(realmGet$aiEmojiInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{draftIntent:");
        // Prints the class name rather than the child's content.
        stringBuilder.append(realmGet$draftIntent() != null ? "DBDraftIntent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{segmentContents:");
        stringBuilder.append("RealmList<String>[").append(realmGet$segmentContents().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{segmentContentList:");
        stringBuilder.append("RealmList<DBSegmentContent>[").append(realmGet$segmentContentList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scenario:");
        stringBuilder.append(realmGet$scenario());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smartVoteLaunchMsgId:");
        stringBuilder.append(realmGet$smartVoteLaunchMsgId() != null ? realmGet$smartVoteLaunchMsgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives callers the Realm and row behind this proxy. copyOrUpdate and the insert methods
        // use it to tell whether an object is already stored.
        return proxyState;
    }

    /**
     * Derived from the Realm file path, the table name and the object key, the same values that
     * equals compares, so two proxies for one row hash alike. The key's two 32-bit halves are
     * folded with XOR: for key 5 the high half is 0, so the term is 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they wrap the same row of the same table in the same Realm file,
     * read at the same version and with the same frozen state. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain DBDraft is never equal to a proxy, even with the
        // same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_chat_DBDraftRealmProxy aDBDraft = (com_dorridor_npc_db_entity_chat_DBDraftRealmProxy)o;

        BaseRealm otherRealm = aDBDraft.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions of the Realm are not equal, even when they point at
        // the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aDBDraft.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDBDraft.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
