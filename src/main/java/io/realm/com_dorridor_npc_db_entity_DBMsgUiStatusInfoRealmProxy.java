/*
 * Maps a Realm embedded object type with sixteen persisted columns onto a database row, so that
 * reads and writes on a DBMsgUiStatusInfo proxy go straight to storage. A holder of column keys,
 * resolved by name from the live schema, feeds every accessor. Each proxy gets that holder and its
 * row from a thread-local object context, which newProxyInstance fills just before construction
 * and clears right after. Static helpers bring outside data in along three routes: JSON (a parsed
 * object or a stream), bulk insert and insertOrUpdate through native table setters, and copy or
 * update through an OsObjectBuilder. The single VerifyStatusInfo link is embedded, so the insert
 * and copy routes reject a child already present in their cache, since an embedded row may have
 * only one parent.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBMsgUiStatusInfo;
import com.dorridor.npc.db.entity.VerifyStatusInfo;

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

import org.json.JSONException;
import org.json.JSONObject;

public class com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy extends DBMsgUiStatusInfo
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface {

    /**
     * Holds one native column key per persisted field, looked up by name from the schema rather
     * than fixed in code, so the accessors follow the column keys of whichever file is open. Both
     * constructors and the copy(src, dst) method must stay in step with the sixteen key fields. A
     * field added to one of them but not the others keeps its Java default value in copies.
     */
    public static final class DBMsgUiStatusInfoColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey holds the key returned by addColumnDetails. Accessors pass it straight to
         * Row and Table calls and never check it first.
         */
        long npcReplyStatusColKey;
        long canRevokeColKey;
        long containsMomanColKey;
        long isShareFlagColKey;
        long isMomanReplyStatusColKey;
        long momanReplyStatusThinkColKey;
        long momanReplyStatusSearchColKey;
        long momanReplyStatusGenerateColKey;
        long momanReplyStatusWebColKey;
        long momanStepColKey;
        long momanStartNewChunkColKey;
        long momanProcessingEmojisColKey;
        long verifyStatusInfoColKey;
        long feedbackAssistantReplyStatusColKey;
        long appAuthStatusColKey;
        long fileLearningStatusColKey;

        /**
         * Resolves every key from the schema entry named "DBMsgUiStatusInfo". The capacity of 16
         * given to super matches the number of addColumnDetails calls below. Each call passes the
         * same string as both the Java field name and the internal column name, so no field is
         * renamed in storage.
         */
        public DBMsgUiStatusInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBMsgUiStatusInfo");
            this.npcReplyStatusColKey = this.addColumnDetails("npcReplyStatus", "npcReplyStatus", objectSchemaInfo);
            this.canRevokeColKey = this.addColumnDetails("canRevoke", "canRevoke", objectSchemaInfo);
            this.containsMomanColKey = this.addColumnDetails("containsMoman", "containsMoman", objectSchemaInfo);
            this.isShareFlagColKey = this.addColumnDetails("isShareFlag", "isShareFlag", objectSchemaInfo);
            this.isMomanReplyStatusColKey = this.addColumnDetails("isMomanReplyStatus", "isMomanReplyStatus", objectSchemaInfo);
            this.momanReplyStatusThinkColKey = this.addColumnDetails("momanReplyStatusThink", "momanReplyStatusThink", objectSchemaInfo);
            this.momanReplyStatusSearchColKey = this.addColumnDetails("momanReplyStatusSearch", "momanReplyStatusSearch", objectSchemaInfo);
            this.momanReplyStatusGenerateColKey = this.addColumnDetails("momanReplyStatusGenerate", "momanReplyStatusGenerate", objectSchemaInfo);
            this.momanReplyStatusWebColKey = this.addColumnDetails("momanReplyStatusWeb", "momanReplyStatusWeb", objectSchemaInfo);
            this.momanStepColKey = this.addColumnDetails("momanStep", "momanStep", objectSchemaInfo);
            this.momanStartNewChunkColKey = this.addColumnDetails("momanStartNewChunk", "momanStartNewChunk", objectSchemaInfo);
            this.momanProcessingEmojisColKey = this.addColumnDetails("momanProcessingEmojis", "momanProcessingEmojis", objectSchemaInfo);
            this.verifyStatusInfoColKey = this.addColumnDetails("verifyStatusInfo", "verifyStatusInfo", objectSchemaInfo);
            this.feedbackAssistantReplyStatusColKey = this.addColumnDetails("feedbackAssistantReplyStatus", "feedbackAssistantReplyStatus", objectSchemaInfo);
            this.appAuthStatusColKey = this.addColumnDetails("appAuthStatus", "appAuthStatus", objectSchemaInfo);
            this.fileLearningStatusColKey = this.addColumnDetails("fileLearningStatus", "fileLearningStatus", objectSchemaInfo);
        }

        /**
         * Copy constructor. Super copies the base-class state with the requested mutability, then
         * copy(src, this) fills in the sixteen keys, so the new holder resolves to exactly the
         * same columns as src.
         */
        public DBMsgUiStatusInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh holder with the same keys and passes the mutable flag through to the
         * copy constructor above.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBMsgUiStatusInfoColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key in rawDst with the matching key from rawSrc. Both arguments are
         * cast to this class first, so a holder for another model type throws ClassCastException
         * before any key is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBMsgUiStatusInfoColumnInfo src = (DBMsgUiStatusInfoColumnInfo) rawSrc;
            final DBMsgUiStatusInfoColumnInfo dst = (DBMsgUiStatusInfoColumnInfo) rawDst;
            dst.npcReplyStatusColKey = src.npcReplyStatusColKey;
            dst.canRevokeColKey = src.canRevokeColKey;
            dst.containsMomanColKey = src.containsMomanColKey;
            dst.isShareFlagColKey = src.isShareFlagColKey;
            dst.isMomanReplyStatusColKey = src.isMomanReplyStatusColKey;
            dst.momanReplyStatusThinkColKey = src.momanReplyStatusThinkColKey;
            dst.momanReplyStatusSearchColKey = src.momanReplyStatusSearchColKey;
            dst.momanReplyStatusGenerateColKey = src.momanReplyStatusGenerateColKey;
            dst.momanReplyStatusWebColKey = src.momanReplyStatusWebColKey;
            dst.momanStepColKey = src.momanStepColKey;
            dst.momanStartNewChunkColKey = src.momanStartNewChunkColKey;
            dst.momanProcessingEmojisColKey = src.momanProcessingEmojisColKey;
            dst.verifyStatusInfoColKey = src.verifyStatusInfoColKey;
            dst.feedbackAssistantReplyStatusColKey = src.feedbackAssistantReplyStatusColKey;
            dst.appAuthStatusColKey = src.appAuthStatusColKey;
            dst.fileLearningStatusColKey = src.fileLearningStatusColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load by createExpectedObjectSchemaInfo and then handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the thread-local context. Every getter and
     * setter reads its column key through this field.
     */
    private DBMsgUiStatusInfoColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Once set, it carries the Realm, the row,
     * the default-value flag, the excluded field names and the under-construction state that the
     * setters test.
     */
    private ProxyState<DBMsgUiStatusInfo> proxyState;
    /**
     * Caches the RealmList wrapper built by the first call to realmGet$momanProcessingEmojis, so
     * later calls return the same wrapper over the same native list.
     */
    private RealmList<String> momanProcessingEmojisRealmList;

    /**
     * The body needs proxyState to be non-null already, and only realm$injectObjectContext sets
     * it. If that has not run, this line throws NullPointerException. Marking construction
     * finished moves every setter from its default-value branch to direct row writes. As a result,
     * assignments made before this point and assignments made after it behave differently.
     */
    public com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per instance, because the early return stops a second call from replacing
     * the state. It copies the column info, Realm, row, default-value flag and excluded field
     * names out of BaseRealm.objectContext. It therefore only yields a usable proxy while that
     * thread-local context is populated, as it is inside newProxyInstance.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBMsgUiStatusInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBMsgUiStatusInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter follows the same pattern: validate the Realm, then read the column from the
     * backing row by its key. Integer columns hold 64-bit values, and the cast keeps the low 32
     * bits. That is lossless for any value that came in through the int setter.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$npcReplyStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.npcReplyStatusColKey);
    }

    /**
     * Every scalar setter has two branches. After construction, it validates the Realm and writes
     * the row directly. While the proxy is under construction, it writes only when the context
     * accepted default values, and then goes through the table with the trailing true marking a
     * default-value write. Otherwise the value is silently dropped.
     */
    @Override
    public void realmSet$npcReplyStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.npcReplyStatusColKey, value);
            return;
        }

        // A proxy built by newProxyInstance has this flag set to false, so any write that reaches
        // this branch during its construction is discarded.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.npcReplyStatusColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Same read path as npcReplyStatus. The column is declared required, so a number is always
     * present to read.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$canRevoke() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.canRevokeColKey);
    }

    /**
     * Same two-branch write as realmSet$npcReplyStatus. A direct write after construction goes to
     * the current row at once and needs an open write transaction on the Realm.
     */
    @Override
    public void realmSet$canRevoke(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.canRevokeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.canRevokeColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Plain integer read of the containsMoman column after the validity check. The value is
     * returned as stored, with no range check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$containsMoman() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.containsMomanColKey);
    }

    /**
     * Direct row write after construction; during construction it is a default-value write, and
     * only if the context allows defaults.
     */
    @Override
    public void realmSet$containsMoman(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.containsMomanColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.containsMomanColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Boolean column declared required in the schema, so getBoolean needs no null check here.
     */
    @Override
    public boolean realmGet$isShareFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isShareFlagColKey);
    }

    /**
     * Boolean setter with the same construction split as the integer setters. A value given during
     * construction without default acceptance is ignored.
     */
    @Override
    public void realmSet$isShareFlag(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isShareFlagColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isShareFlagColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the second required boolean column. It follows the same path as isShareFlag but uses
     * its own column key.
     */
    @Override
    public boolean realmGet$isMomanReplyStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMomanReplyStatusColKey);
    }

    /**
     * Same two-branch write as realmSet$isShareFlag, applied to isMomanReplyStatus.
     */
    @Override
    public void realmSet$isMomanReplyStatus(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isMomanReplyStatusColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMomanReplyStatusColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Nullable string column. A stored null comes back as Java null, which is a valid state for
     * this field.
     */
    @Override
    public String realmGet$momanReplyStatusThink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.momanReplyStatusThinkColKey);
    }

    /**
     * Null goes to setNull instead of setString in both branches. The nullable string column keeps
     * a stored null distinct from any stored text, including empty text.
     */
    @Override
    public void realmSet$momanReplyStatusThink(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.momanReplyStatusThinkColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.momanReplyStatusThinkColKey, value);
            return;
        }

        // During construction with defaults accepted, null is also stored as a default, through
        // the table's setNull with the same true flag.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.momanReplyStatusThinkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.momanReplyStatusThinkColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Nullable string read for momanReplyStatusSearch, following the same path as
     * momanReplyStatusThink.
     */
    @Override
    public String realmGet$momanReplyStatusSearch() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.momanReplyStatusSearchColKey);
    }

    /**
     * Same null-aware, two-branch write as realmSet$momanReplyStatusThink.
     */
    @Override
    public void realmSet$momanReplyStatusSearch(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.momanReplyStatusSearchColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.momanReplyStatusSearchColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.momanReplyStatusSearchColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.momanReplyStatusSearchColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Nullable string read for momanReplyStatusGenerate. Null means nothing is stored in that
     * column.
     */
    @Override
    public String realmGet$momanReplyStatusGenerate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.momanReplyStatusGenerateColKey);
    }

    /**
     * Writes null or text to momanReplyStatusGenerate, using a direct row write after construction
     * and a default-value table write before it.
     */
    @Override
    public void realmSet$momanReplyStatusGenerate(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.momanReplyStatusGenerateColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.momanReplyStatusGenerateColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.momanReplyStatusGenerateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.momanReplyStatusGenerateColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Nullable string read for momanReplyStatusWeb.
     */
    @Override
    public String realmGet$momanReplyStatusWeb() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.momanReplyStatusWebColKey);
    }

    /**
     * Same null handling as the other string setters. A null during construction becomes a default
     * null only when defaults are accepted.
     */
    @Override
    public void realmSet$momanReplyStatusWeb(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.momanReplyStatusWebColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.momanReplyStatusWebColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.momanReplyStatusWebColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.momanReplyStatusWebColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Nullable string read for momanStep. The value is returned exactly as stored.
     */
    @Override
    public String realmGet$momanStep() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.momanStepColKey);
    }

    /**
     * Writes momanStep the same way as the other nullable strings.
     */
    @Override
    public void realmSet$momanStep(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.momanStepColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.momanStepColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.momanStepColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.momanStepColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Required integer column read and narrowed to int, like the other integer getters.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$momanStartNewChunk() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.momanStartNewChunkColKey);
    }

    /**
     * Integer setter for momanStartNewChunk with the standard construction split.
     */
    @Override
    public void realmSet$momanStartNewChunk(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.momanStartNewChunkColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.momanStartNewChunkColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Returns a wrapper over the native OsList of the string-list column, so it reads the stored
     * list rather than a copy. The wrapper is created on the first call and kept in
     * momanProcessingEmojisRealmList. Nothing in this class resets that cache.
     */
    @Override
    public RealmList<String> realmGet$momanProcessingEmojis() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (momanProcessingEmojisRealmList != null) {
            return momanProcessingEmojisRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.momanProcessingEmojisColKey, RealmFieldType.STRING_LIST);
            momanProcessingEmojisRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return momanProcessingEmojisRealmList;
        }
    }

    /**
     * Replaces the whole stored list. During construction it acts only when defaults are accepted
     * and the field is not excluded; after construction it always proceeds. For example, setting
     * ["a", null] stores two entries, the second one null. Setting null afterwards leaves the
     * stored list empty, not null.
     */
    @Override
    public void realmSet$momanProcessingEmojis(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("momanProcessingEmojis")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.momanProcessingEmojisColKey, RealmFieldType.STRING_LIST);
        // Clearing before the loop is what makes this call a replace rather than an append.
        // Without it, each call would add to the old entries.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * A null link returns null without touching the linked table. Otherwise the Realm is asked for
     * a VerifyStatusInfo bound to the linked row key, with defaults not accepted and no excluded
     * fields.
     */
    @Override
    public VerifyStatusInfo realmGet$verifyStatusInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verifyStatusInfoColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(VerifyStatusInfo.class, proxyState.getRow$realm().getLink(columnInfo.verifyStatusInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. Under construction, it does nothing unless defaults are accepted and the
     * field is not excluded; an unmanaged value is first copied into a new embedded child, then
     * the link is written as a default or cleared. After construction, null clears the link. Any
     * other value, managed or not, is copied into a new embedded child under this row, so the
     * stored child is a copy rather than the value itself.
     */
    @Override
    public void realmSet$verifyStatusInfo(VerifyStatusInfo value) {
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm() || this.proxyState.getExcludeFields$realm().contains("verifyStatusInfo")) {
                return;
            }
            // Only unmanaged values are copied here. A managed value goes straight to the link
            // write below, using its own row key.
            if (value != null && !RealmObject.isManaged(value)) {
                VerifyStatusInfo embeddedProxy = realm.createEmbeddedObject(VerifyStatusInfo.class, this, "verifyStatusInfo");
                com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.updateEmbeddedObject(realm, value, embeddedProxy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                value = embeddedProxy;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.columnInfo.verifyStatusInfoColKey);
                return;
            } else {
                // The value must pass checkValidObject before its row key is read for the link.
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.verifyStatusInfoColKey,
                        row.getObjectKey(),
                        ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(),
                        true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.verifyStatusInfoColKey);
                return;
            } else {
                if (RealmObject.isManaged(value)) {
                    proxyState.checkValidObject(value);
                }
            }
            // Reached for every non-null value after construction. The child created here is
            // filled by VerifyStatusInfo's updateEmbeddedObject, with an empty cache and no import
            // flags.
            VerifyStatusInfo embeddedProxy = realm.createEmbeddedObject(VerifyStatusInfo.class, this, "verifyStatusInfo");
            com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.updateEmbeddedObject(realm, value, embeddedProxy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * Required integer read for feedbackAssistantReplyStatus.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$feedbackAssistantReplyStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.feedbackAssistantReplyStatusColKey);
    }

    /**
     * Integer setter with the usual split between a direct write after construction and a
     * default-value write during construction.
     */
    @Override
    public void realmSet$feedbackAssistantReplyStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.feedbackAssistantReplyStatusColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.feedbackAssistantReplyStatusColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Required integer read for appAuthStatus, narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$appAuthStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.appAuthStatusColKey);
    }

    /**
     * Writes appAuthStatus directly once construction has finished. During construction the value
     * is dropped unless the context accepts defaults.
     */
    @Override
    public void realmSet$appAuthStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.appAuthStatusColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.appAuthStatusColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Required integer read for fileLearningStatus, the last scalar column in schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$fileLearningStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fileLearningStatusColKey);
    }

    /**
     * Same two-branch integer write, applied to fileLearningStatus.
     */
    @Override
    public void realmSet$fileLearningStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.fileLearningStatusColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileLearningStatusColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Exposes the per-instance state. The static helpers below read it to decide whether an object
     * is managed, which Realm it belongs to and which row key it holds.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this proxy expects: an embedded class, marked by the true argument, with
     * 16 persisted properties and 0 computed ones. Integer and boolean columns are marked required
     * and cannot hold null. The five string columns are not required, which is why their setters
     * accept null. The string list allows null elements, and verifyStatusInfo is an object link to
     * the VerifyStatusInfo class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBMsgUiStatusInfo", true, 16, 0);
        builder.addPersistedProperty("", "npcReplyStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "canRevoke", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "containsMoman", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isShareFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isMomanReplyStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "momanReplyStatusThink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "momanReplyStatusSearch", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "momanReplyStatusGenerate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "momanReplyStatusWeb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "momanStep", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "momanStartNewChunk", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedValueListProperty("", "momanProcessingEmojis", RealmFieldType.STRING_LIST, false);
        builder.addPersistedLinkProperty("", "verifyStatusInfo", RealmFieldType.OBJECT, "VerifyStatusInfo");
        builder.addPersistedProperty("", "feedbackAssistantReplyStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "appAuthStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "fileLearningStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load. The same instance is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh key holder from the given schema. Each call resolves all sixteen keys again.
     */
    public static DBMsgUiStatusInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBMsgUiStatusInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns the class name used in the schema, the same one the column info looks up.
     */
    public static String getSimpleClassName() {
        return "DBMsgUiStatusInfo";
    }

    /**
     * Holds the internal table class name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBMsgUiStatusInfo";
    }

    /**
     * Creates a new embedded DBMsgUiStatusInfo under parent at parentPropertyName and copies in
     * each key that json contains. Absent keys are not touched, so those columns keep whatever
     * value the new row starts with. An explicit null on an integer or boolean key throws
     * IllegalArgumentException, while null on a string key stores null. Fields are applied in
     * schema order, so a throw partway through leaves the earlier fields already written to the
     * new child.
     */
    @SuppressWarnings("cast")
    public static DBMsgUiStatusInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentPropertyName, JSONObject json, boolean update)
        throws JSONException {
        List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("momanProcessingEmojis")) {
            excludeFields.add("momanProcessingEmojis");
        }
        if (json.has("verifyStatusInfo")) {
            excludeFields.add("verifyStatusInfo");
        }
        // The child row exists from this point on, before any JSON value is validated.
        DBMsgUiStatusInfo obj = realm.createEmbeddedObject(DBMsgUiStatusInfo.class, parent, parentPropertyName);
        final com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface) obj;
        // json.getInt throws JSONException when the value cannot be read as an int, for example a
        // non-numeric string. The check above only catches an explicit JSON null.
        if (json.has("npcReplyStatus")) {
            if (json.isNull("npcReplyStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'npcReplyStatus' to null.");
            }
            objProxy.realmSet$npcReplyStatus((int) json.getInt("npcReplyStatus"));
        }
        if (json.has("canRevoke")) {
            if (json.isNull("canRevoke")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canRevoke' to null.");
            }
            objProxy.realmSet$canRevoke((int) json.getInt("canRevoke"));
        }
        if (json.has("containsMoman")) {
            if (json.isNull("containsMoman")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'containsMoman' to null.");
            }
            objProxy.realmSet$containsMoman((int) json.getInt("containsMoman"));
        }
        // Boolean keys follow the same rule: present and null throws, present and readable sets
        // the value, absent is skipped.
        if (json.has("isShareFlag")) {
            if (json.isNull("isShareFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isShareFlag' to null.");
            }
            objProxy.realmSet$isShareFlag((boolean) json.getBoolean("isShareFlag"));
        }
        if (json.has("isMomanReplyStatus")) {
            if (json.isNull("isMomanReplyStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMomanReplyStatus' to null.");
            }
            objProxy.realmSet$isMomanReplyStatus((boolean) json.getBoolean("isMomanReplyStatus"));
        }
        // For nullable string keys, an explicit null stores null, and any other value is read
        // through getString.
        if (json.has("momanReplyStatusThink")) {
            if (json.isNull("momanReplyStatusThink")) {
                objProxy.realmSet$momanReplyStatusThink(null);
            } else {
                objProxy.realmSet$momanReplyStatusThink((String) json.getString("momanReplyStatusThink"));
            }
        }
        if (json.has("momanReplyStatusSearch")) {
            if (json.isNull("momanReplyStatusSearch")) {
                objProxy.realmSet$momanReplyStatusSearch(null);
            } else {
                objProxy.realmSet$momanReplyStatusSearch((String) json.getString("momanReplyStatusSearch"));
            }
        }
        if (json.has("momanReplyStatusGenerate")) {
            if (json.isNull("momanReplyStatusGenerate")) {
                objProxy.realmSet$momanReplyStatusGenerate(null);
            } else {
                objProxy.realmSet$momanReplyStatusGenerate((String) json.getString("momanReplyStatusGenerate"));
            }
        }
        if (json.has("momanReplyStatusWeb")) {
            if (json.isNull("momanReplyStatusWeb")) {
                objProxy.realmSet$momanReplyStatusWeb(null);
            } else {
                objProxy.realmSet$momanReplyStatusWeb((String) json.getString("momanReplyStatusWeb"));
            }
        }
        if (json.has("momanStep")) {
            if (json.isNull("momanStep")) {
                objProxy.realmSet$momanStep(null);
            } else {
                objProxy.realmSet$momanStep((String) json.getString("momanStep"));
            }
        }
        // Required integer, so a null value throws just like npcReplyStatus.
        if (json.has("momanStartNewChunk")) {
            if (json.isNull("momanStartNewChunk")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'momanStartNewChunk' to null.");
            }
            objProxy.realmSet$momanStartNewChunk((int) json.getInt("momanStartNewChunk"));
        }
        // The list column goes to ProxyUtils on every call, whether or not json has the key,
        // together with the update flag.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$momanProcessingEmojis(), json, "momanProcessingEmojis", update);
        // A null verifyStatusInfo clears the link. Any other value must be a JSON object, read
        // with getJSONObject, and becomes a new embedded child under obj through
        // VerifyStatusInfo's own JSON helper.
        if (json.has("verifyStatusInfo")) {
            if (json.isNull("verifyStatusInfo")) {
                objProxy.realmSet$verifyStatusInfo(null);
            } else {
                com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "verifyStatusInfo", json.getJSONObject("verifyStatusInfo"), update);
            }
        }
        // The last three integer keys are checked and applied exactly like the first ones.
        if (json.has("feedbackAssistantReplyStatus")) {
            if (json.isNull("feedbackAssistantReplyStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'feedbackAssistantReplyStatus' to null.");
            }
            objProxy.realmSet$feedbackAssistantReplyStatus((int) json.getInt("feedbackAssistantReplyStatus"));
        }
        if (json.has("appAuthStatus")) {
            if (json.isNull("appAuthStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'appAuthStatus' to null.");
            }
            objProxy.realmSet$appAuthStatus((int) json.getInt("appAuthStatus"));
        }
        if (json.has("fileLearningStatus")) {
            if (json.isNull("fileLearningStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileLearningStatus' to null.");
            }
            objProxy.realmSet$fileLearningStatus((int) json.getInt("fileLearningStatus"));
        }
        // Returns the managed embedded object created above, not a separate copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBMsgUiStatusInfo. Nothing here
     * writes to the Realm directly; realm is only passed on to the nested VerifyStatusInfo reader.
     * Keys are handled in stream order, and unknown keys are skipped, so extra fields do not fail
     * the parse. The reader must be positioned at the start of an object, since beginObject and
     * endObject bracket the loop.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBMsgUiStatusInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DBMsgUiStatusInfo obj = new DBMsgUiStatusInfo();
        final com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("npcReplyStatus")) {
                // The null token is consumed before the throw, which leaves the reader past that
                // value. The exception still aborts the whole parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'npcReplyStatus' to null.");
                } else {
                    objProxy.realmSet$npcReplyStatus((int) reader.nextInt());
                }
            } else if (name.equals("canRevoke")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'canRevoke' to null.");
                } else {
                    objProxy.realmSet$canRevoke((int) reader.nextInt());
                }
            } else if (name.equals("containsMoman")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'containsMoman' to null.");
                } else {
                    objProxy.realmSet$containsMoman((int) reader.nextInt());
                }
            } else if (name.equals("isShareFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isShareFlag' to null.");
                } else {
                    objProxy.realmSet$isShareFlag((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isMomanReplyStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMomanReplyStatus' to null.");
                } else {
                    objProxy.realmSet$isMomanReplyStatus((boolean) reader.nextBoolean());
                }
            } else if (name.equals("momanReplyStatusThink")) {
                // For nullable string keys, the null token is consumed and an explicit null is
                // stored in the model.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$momanReplyStatusThink(null);
                } else {
                    objProxy.realmSet$momanReplyStatusThink((String) reader.nextString());
                }
            } else if (name.equals("momanReplyStatusSearch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$momanReplyStatusSearch(null);
                } else {
                    objProxy.realmSet$momanReplyStatusSearch((String) reader.nextString());
                }
            } else if (name.equals("momanReplyStatusGenerate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$momanReplyStatusGenerate(null);
                } else {
                    objProxy.realmSet$momanReplyStatusGenerate((String) reader.nextString());
                }
            } else if (name.equals("momanReplyStatusWeb")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$momanReplyStatusWeb(null);
                } else {
                    objProxy.realmSet$momanReplyStatusWeb((String) reader.nextString());
                }
            } else if (name.equals("momanStep")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$momanStep(null);
                } else {
                    objProxy.realmSet$momanStep((String) reader.nextString());
                }
            } else if (name.equals("momanStartNewChunk")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'momanStartNewChunk' to null.");
                } else {
                    objProxy.realmSet$momanStartNewChunk((int) reader.nextInt());
                }
            } else if (name.equals("momanProcessingEmojis")) {
                // ProxyUtils reads the whole list value from the same reader before the loop asks
                // for the next name.
                objProxy.realmSet$momanProcessingEmojis(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("verifyStatusInfo")) {
                // A null link clears verifyStatusInfo in the model. Otherwise the nested object is
                // parsed from the same reader by VerifyStatusInfo's stream reader and assigned
                // through the setter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verifyStatusInfo(null);
                } else {
                    objProxy.realmSet$verifyStatusInfo(com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("feedbackAssistantReplyStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'feedbackAssistantReplyStatus' to null.");
                } else {
                    objProxy.realmSet$feedbackAssistantReplyStatus((int) reader.nextInt());
                }
            } else if (name.equals("appAuthStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'appAuthStatus' to null.");
                } else {
                    objProxy.realmSet$appAuthStatus((int) reader.nextInt());
                }
            } else if (name.equals("fileLearningStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileLearningStatus' to null.");
                } else {
                    objProxy.realmSet$fileLearningStatus((int) reader.nextInt());
                }
            } else {
                // Skipping the value of an unrecognised name keeps the reader aligned, so the next
                // nextName call lands on a name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Bulk insert of embedded objects under one parent row. Each object is processed once. An
     * object already in cache is skipped, and an unfrozen proxy from a Realm with the same path is
     * recorded with its existing key instead of being copied. Every other object gets a new
     * embedded row, created from table, parentColumnKey and parentObjectKey, and its fields are
     * written with native setters. Null strings are left unwritten, and the child link is inserted
     * only when present.
     */
    public static void insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table dbTable = realm.getTable(DBMsgUiStatusInfo.class);
        long tableNativePtr = dbTable.getNativePtr();
        DBMsgUiStatusInfoColumnInfo columnInfo = (DBMsgUiStatusInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgUiStatusInfo.class);
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            // The cache maps each source object to its row key. This check stops an object that
            // appears twice in objects from producing two rows.
            if(cache.containsKey(object)) {
                continue;
            }
            // The same-Realm test compares file paths. A managed object from another Realm file
            // therefore falls through and is copied as a new row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Recording the key right after the row is created means a later duplicate of this
            // object in the same run is caught by the containsKey check above.
            long objKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
            cache.put(object, objKey);
            com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface) object;
            // The trailing false on each native setter marks the write as an ordinary value, not a
            // default.
            Table.nativeSetLong(tableNativePtr, columnInfo.npcReplyStatusColKey, objKey, objProxy.realmGet$npcReplyStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.canRevokeColKey, objKey, objProxy.realmGet$canRevoke(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.containsMomanColKey, objKey, objProxy.realmGet$containsMoman(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isShareFlagColKey, objKey, objProxy.realmGet$isShareFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMomanReplyStatusColKey, objKey, objProxy.realmGet$isMomanReplyStatus(), false);
            // A null string is skipped rather than written as null, so that column keeps whatever
            // the new row starts with.
            String realmGet$momanReplyStatusThink = objProxy.realmGet$momanReplyStatusThink();
            if (realmGet$momanReplyStatusThink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusThinkColKey, objKey, realmGet$momanReplyStatusThink, false);
            }
            String realmGet$momanReplyStatusSearch = objProxy.realmGet$momanReplyStatusSearch();
            if (realmGet$momanReplyStatusSearch != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusSearchColKey, objKey, realmGet$momanReplyStatusSearch, false);
            }
            String realmGet$momanReplyStatusGenerate = objProxy.realmGet$momanReplyStatusGenerate();
            if (realmGet$momanReplyStatusGenerate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusGenerateColKey, objKey, realmGet$momanReplyStatusGenerate, false);
            }
            String realmGet$momanReplyStatusWeb = objProxy.realmGet$momanReplyStatusWeb();
            if (realmGet$momanReplyStatusWeb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusWebColKey, objKey, realmGet$momanReplyStatusWeb, false);
            }
            String realmGet$momanStep = objProxy.realmGet$momanStep();
            if (realmGet$momanStep != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanStepColKey, objKey, realmGet$momanStep, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.momanStartNewChunkColKey, objKey, objProxy.realmGet$momanStartNewChunk(), false);
            // The native list is opened on the row created just above, and items are appended in
            // order, with nulls kept as null entries. No clearing step comes first.
            RealmList<java.lang.String> momanProcessingEmojisList = objProxy.realmGet$momanProcessingEmojis();
            if (momanProcessingEmojisList != null) {
                OsList momanProcessingEmojisOsList = new OsList(dbTable.getUncheckedRow(objKey), columnInfo.momanProcessingEmojisColKey);
                for (java.lang.String momanProcessingEmojisItem : momanProcessingEmojisList) {
                    if (momanProcessingEmojisItem == null) {
                        momanProcessingEmojisOsList.addNull();
                    } else {
                        momanProcessingEmojisOsList.addString(momanProcessingEmojisItem);
                    }
                }
            }
            VerifyStatusInfo realmGet$verifyStatusInfo = objProxy.realmGet$verifyStatusInfo();
            if (realmGet$verifyStatusInfo != null) {
                // An embedded child may have only one parent. If this child object is already in
                // cache, it was written under some parent earlier, and the call throws
                // IllegalArgumentException carrying that earlier key.
                Long cacheverifyStatusInfo = cache.get(realmGet$verifyStatusInfo);
                if (cacheverifyStatusInfo == null) {
                    com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.insert(realm, dbTable, columnInfo.verifyStatusInfoColKey, objKey, realmGet$verifyStatusInfo, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyStatusInfo.toString());
                }
            }
            // The remaining required integers are written after the child, with the same
            // non-default flag.
            Table.nativeSetLong(tableNativePtr, columnInfo.feedbackAssistantReplyStatusColKey, objKey, objProxy.realmGet$feedbackAssistantReplyStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.appAuthStatusColKey, objKey, objProxy.realmGet$appAuthStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.fileLearningStatusColKey, objKey, objProxy.realmGet$fileLearningStatus(), false);
        }
    }

    /**
     * Single-object form of the bulk insert, returning the new row key. Unlike the iterator form,
     * it has no cache or same-Realm check before creating the row. Each call therefore makes a new
     * embedded row under the parent and caches it.
     */
    public static long insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey, DBMsgUiStatusInfo object, Map<RealmModel, Long> cache) {
        Table dbTable = realm.getTable(DBMsgUiStatusInfo.class);
        long tableNativePtr = dbTable.getNativePtr();
        DBMsgUiStatusInfoColumnInfo columnInfo = (DBMsgUiStatusInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgUiStatusInfo.class);
        long objKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
        cache.put(object, objKey);
        com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.npcReplyStatusColKey, objKey, objProxy.realmGet$npcReplyStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.canRevokeColKey, objKey, objProxy.realmGet$canRevoke(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.containsMomanColKey, objKey, objProxy.realmGet$containsMoman(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShareFlagColKey, objKey, objProxy.realmGet$isShareFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMomanReplyStatusColKey, objKey, objProxy.realmGet$isMomanReplyStatus(), false);
        // Null strings are skipped here as in the iterator form, so they are not written
        // explicitly.
        String realmGet$momanReplyStatusThink = objProxy.realmGet$momanReplyStatusThink();
        if (realmGet$momanReplyStatusThink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusThinkColKey, objKey, realmGet$momanReplyStatusThink, false);
        }
        String realmGet$momanReplyStatusSearch = objProxy.realmGet$momanReplyStatusSearch();
        if (realmGet$momanReplyStatusSearch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusSearchColKey, objKey, realmGet$momanReplyStatusSearch, false);
        }
        String realmGet$momanReplyStatusGenerate = objProxy.realmGet$momanReplyStatusGenerate();
        if (realmGet$momanReplyStatusGenerate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusGenerateColKey, objKey, realmGet$momanReplyStatusGenerate, false);
        }
        String realmGet$momanReplyStatusWeb = objProxy.realmGet$momanReplyStatusWeb();
        if (realmGet$momanReplyStatusWeb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusWebColKey, objKey, realmGet$momanReplyStatusWeb, false);
        }
        String realmGet$momanStep = objProxy.realmGet$momanStep();
        if (realmGet$momanStep != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanStepColKey, objKey, realmGet$momanStep, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.momanStartNewChunkColKey, objKey, objProxy.realmGet$momanStartNewChunk(), false);
        // Elements are appended in source order, and a null source list leaves the new row's list
        // untouched.
        RealmList<java.lang.String> momanProcessingEmojisList = objProxy.realmGet$momanProcessingEmojis();
        if (momanProcessingEmojisList != null) {
            OsList momanProcessingEmojisOsList = new OsList(dbTable.getUncheckedRow(objKey), columnInfo.momanProcessingEmojisColKey);
            for (java.lang.String momanProcessingEmojisItem : momanProcessingEmojisList) {
                if (momanProcessingEmojisItem == null) {
                    momanProcessingEmojisOsList.addNull();
                } else {
                    momanProcessingEmojisOsList.addString(momanProcessingEmojisItem);
                }
            }
        }
        VerifyStatusInfo realmGet$verifyStatusInfo = objProxy.realmGet$verifyStatusInfo();
        if (realmGet$verifyStatusInfo != null) {
            // The same one-parent rule applies: a child already in cache makes the call throw
            // instead of inserting it a second time.
            Long cacheverifyStatusInfo = cache.get(realmGet$verifyStatusInfo);
            if (cacheverifyStatusInfo == null) {
                com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.insert(realm, dbTable, columnInfo.verifyStatusInfoColKey, objKey, realmGet$verifyStatusInfo, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyStatusInfo.toString());
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.feedbackAssistantReplyStatusColKey, objKey, objProxy.realmGet$feedbackAssistantReplyStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.appAuthStatusColKey, objKey, objProxy.realmGet$appAuthStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileLearningStatusColKey, objKey, objProxy.realmGet$fileLearningStatus(), false);
        // Returns the key of the embedded row created at the start of this call.
        return objKey;
    }

    /**
     * Follows the same walk as insert, but writes the new row to match the source exactly. Null
     * strings are stored as explicit nulls, the string list is cleared before it is refilled, and
     * a missing VerifyStatusInfo clears the link rather than leaving it alone. The child goes
     * through VerifyStatusInfo's insertOrUpdate, with the same one-parent cache check.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table dbTable = realm.getTable(DBMsgUiStatusInfo.class);
        long tableNativePtr = dbTable.getNativePtr();
        DBMsgUiStatusInfoColumnInfo columnInfo = (DBMsgUiStatusInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgUiStatusInfo.class);
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
            cache.put(object, objKey);
            com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.npcReplyStatusColKey, objKey, objProxy.realmGet$npcReplyStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.canRevokeColKey, objKey, objProxy.realmGet$canRevoke(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.containsMomanColKey, objKey, objProxy.realmGet$containsMoman(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isShareFlagColKey, objKey, objProxy.realmGet$isShareFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMomanReplyStatusColKey, objKey, objProxy.realmGet$isMomanReplyStatus(), false);
            // Unlike insert, a null source string is written as an explicit null through
            // nativeSetNull.
            String realmGet$momanReplyStatusThink = objProxy.realmGet$momanReplyStatusThink();
            if (realmGet$momanReplyStatusThink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusThinkColKey, objKey, realmGet$momanReplyStatusThink, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusThinkColKey, objKey, false);
            }
            String realmGet$momanReplyStatusSearch = objProxy.realmGet$momanReplyStatusSearch();
            if (realmGet$momanReplyStatusSearch != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusSearchColKey, objKey, realmGet$momanReplyStatusSearch, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusSearchColKey, objKey, false);
            }
            String realmGet$momanReplyStatusGenerate = objProxy.realmGet$momanReplyStatusGenerate();
            if (realmGet$momanReplyStatusGenerate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusGenerateColKey, objKey, realmGet$momanReplyStatusGenerate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusGenerateColKey, objKey, false);
            }
            String realmGet$momanReplyStatusWeb = objProxy.realmGet$momanReplyStatusWeb();
            if (realmGet$momanReplyStatusWeb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusWebColKey, objKey, realmGet$momanReplyStatusWeb, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusWebColKey, objKey, false);
            }
            String realmGet$momanStep = objProxy.realmGet$momanStep();
            if (realmGet$momanStep != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.momanStepColKey, objKey, realmGet$momanStep, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.momanStepColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.momanStartNewChunkColKey, objKey, objProxy.realmGet$momanStartNewChunk(), false);
            // Clearing first keeps the list an exact copy of the source. A null source list leaves
            // it empty.
            OsList momanProcessingEmojisOsList = new OsList(dbTable.getUncheckedRow(objKey), columnInfo.momanProcessingEmojisColKey);
            momanProcessingEmojisOsList.removeAll();
            RealmList<java.lang.String> momanProcessingEmojisList = objProxy.realmGet$momanProcessingEmojis();
            if (momanProcessingEmojisList != null) {
                for (java.lang.String momanProcessingEmojisItem : momanProcessingEmojisList) {
                    if (momanProcessingEmojisItem == null) {
                        momanProcessingEmojisOsList.addNull();
                    } else {
                        momanProcessingEmojisOsList.addString(momanProcessingEmojisItem);
                    }
                }
            }
            VerifyStatusInfo realmGet$verifyStatusInfo = objProxy.realmGet$verifyStatusInfo();
            if (realmGet$verifyStatusInfo != null) {
                Long cacheverifyStatusInfo = cache.get(realmGet$verifyStatusInfo);
                if (cacheverifyStatusInfo == null) {
                    com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.insertOrUpdate(realm, dbTable, columnInfo.verifyStatusInfoColKey, objKey, realmGet$verifyStatusInfo, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyStatusInfo.toString());
                }
            } else {
                // With no source child, the link is explicitly nullified instead of being left as
                // it was.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.verifyStatusInfoColKey, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.feedbackAssistantReplyStatusColKey, objKey, objProxy.realmGet$feedbackAssistantReplyStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.appAuthStatusColKey, objKey, objProxy.realmGet$appAuthStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.fileLearningStatusColKey, objKey, objProxy.realmGet$fileLearningStatus(), false);
        }
    }

    /**
     * Single-object insertOrUpdate. An unfrozen proxy from a Realm with the same path returns its
     * own key at once, writes nothing and is not added to cache. Any other object gets a new
     * embedded row under the parent, and its fields are written with the same explicit-null and
     * list-clearing rules as the iterator form.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColumnKey, DBMsgUiStatusInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table dbTable = realm.getTable(DBMsgUiStatusInfo.class);
        long tableNativePtr = dbTable.getNativePtr();
        DBMsgUiStatusInfoColumnInfo columnInfo = (DBMsgUiStatusInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgUiStatusInfo.class);
        long objKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
        cache.put(object, objKey);
        com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.npcReplyStatusColKey, objKey, objProxy.realmGet$npcReplyStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.canRevokeColKey, objKey, objProxy.realmGet$canRevoke(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.containsMomanColKey, objKey, objProxy.realmGet$containsMoman(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShareFlagColKey, objKey, objProxy.realmGet$isShareFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMomanReplyStatusColKey, objKey, objProxy.realmGet$isMomanReplyStatus(), false);
        String realmGet$momanReplyStatusThink = objProxy.realmGet$momanReplyStatusThink();
        if (realmGet$momanReplyStatusThink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusThinkColKey, objKey, realmGet$momanReplyStatusThink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusThinkColKey, objKey, false);
        }
        String realmGet$momanReplyStatusSearch = objProxy.realmGet$momanReplyStatusSearch();
        if (realmGet$momanReplyStatusSearch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusSearchColKey, objKey, realmGet$momanReplyStatusSearch, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusSearchColKey, objKey, false);
        }
        String realmGet$momanReplyStatusGenerate = objProxy.realmGet$momanReplyStatusGenerate();
        if (realmGet$momanReplyStatusGenerate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusGenerateColKey, objKey, realmGet$momanReplyStatusGenerate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusGenerateColKey, objKey, false);
        }
        String realmGet$momanReplyStatusWeb = objProxy.realmGet$momanReplyStatusWeb();
        if (realmGet$momanReplyStatusWeb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanReplyStatusWebColKey, objKey, realmGet$momanReplyStatusWeb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.momanReplyStatusWebColKey, objKey, false);
        }
        String realmGet$momanStep = objProxy.realmGet$momanStep();
        if (realmGet$momanStep != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.momanStepColKey, objKey, realmGet$momanStep, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.momanStepColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.momanStartNewChunkColKey, objKey, objProxy.realmGet$momanStartNewChunk(), false);
        // The list is cleared and rebuilt on the new row from the source list. Null elements
        // become null entries.
        OsList momanProcessingEmojisOsList = new OsList(dbTable.getUncheckedRow(objKey), columnInfo.momanProcessingEmojisColKey);
        momanProcessingEmojisOsList.removeAll();
        RealmList<java.lang.String> momanProcessingEmojisList = objProxy.realmGet$momanProcessingEmojis();
        if (momanProcessingEmojisList != null) {
            for (java.lang.String momanProcessingEmojisItem : momanProcessingEmojisList) {
                if (momanProcessingEmojisItem == null) {
                    momanProcessingEmojisOsList.addNull();
                } else {
                    momanProcessingEmojisOsList.addString(momanProcessingEmojisItem);
                }
            }
        }
        VerifyStatusInfo realmGet$verifyStatusInfo = objProxy.realmGet$verifyStatusInfo();
        // A present child is checked against the cache and then written through VerifyStatusInfo's
        // insertOrUpdate. An absent child clears the link.
        if (realmGet$verifyStatusInfo != null) {
            Long cacheverifyStatusInfo = cache.get(realmGet$verifyStatusInfo);
            if (cacheverifyStatusInfo == null) {
                com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.insertOrUpdate(realm, dbTable, columnInfo.verifyStatusInfoColKey, objKey, realmGet$verifyStatusInfo, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyStatusInfo.toString());
            }
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verifyStatusInfoColKey, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.feedbackAssistantReplyStatusColKey, objKey, objProxy.realmGet$feedbackAssistantReplyStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.appAuthStatusColKey, objKey, objProxy.realmGet$appAuthStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileLearningStatusColKey, objKey, objProxy.realmGet$fileLearningStatus(), false);
        return objKey;
    }

    /**
     * Builds a managed proxy over row. The thread-local context is set just before construction,
     * so that realm$injectObjectContext can pick up the Realm, the row, the column info from the
     * Realm's schema, false for accepting defaults and an empty excluded list. The context is
     * cleared straight after, so it only lives for the constructor call.
     */
    public static com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBMsgUiStatusInfo.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy obj = new com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object itself when it is an unfrozen proxy of a Realm with the same path. It throws
     * IllegalArgumentException when object belongs to a Realm on another thread. The thread check
     * runs before the path check, so an object from the same file but another thread is still
     * rejected. Frozen and unmanaged objects skip both checks. Next the cache is consulted, and
     * only if that misses is a new copy made through copy.
     */
    public static DBMsgUiStatusInfo copyOrUpdate(Realm realm, DBMsgUiStatusInfoColumnInfo columnInfo, DBMsgUiStatusInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBMsgUiStatusInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Makes a new managed embedded row from newObject. All scalar, string and list values go into
     * one OsObjectBuilder and are written together by createNewObject. The VerifyStatusInfo link
     * is left out of the builder and set once the proxy exists, because the embedded child must be
     * created under an existing parent row. The proxy is cached before the child is handled.
     */
    public static DBMsgUiStatusInfo copy(Realm realm, DBMsgUiStatusInfoColumnInfo columnInfo, DBMsgUiStatusInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBMsgUiStatusInfo) cachedRealmObject;
        }

        final Table table = realm.getTable(DBMsgUiStatusInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.npcReplyStatusColKey, newObject.realmGet$npcReplyStatus());
        builder.addInteger(columnInfo.canRevokeColKey, newObject.realmGet$canRevoke());
        builder.addInteger(columnInfo.containsMomanColKey, newObject.realmGet$containsMoman());
        builder.addBoolean(columnInfo.isShareFlagColKey, newObject.realmGet$isShareFlag());
        builder.addBoolean(columnInfo.isMomanReplyStatusColKey, newObject.realmGet$isMomanReplyStatus());
        builder.addString(columnInfo.momanReplyStatusThinkColKey, newObject.realmGet$momanReplyStatusThink());
        builder.addString(columnInfo.momanReplyStatusSearchColKey, newObject.realmGet$momanReplyStatusSearch());
        builder.addString(columnInfo.momanReplyStatusGenerateColKey, newObject.realmGet$momanReplyStatusGenerate());
        builder.addString(columnInfo.momanReplyStatusWebColKey, newObject.realmGet$momanReplyStatusWeb());
        builder.addString(columnInfo.momanStepColKey, newObject.realmGet$momanStep());
        builder.addInteger(columnInfo.momanStartNewChunkColKey, newObject.realmGet$momanStartNewChunk());
        builder.addStringList(columnInfo.momanProcessingEmojisColKey, newObject.realmGet$momanProcessingEmojis());
        builder.addInteger(columnInfo.feedbackAssistantReplyStatusColKey,
            newObject.realmGet$feedbackAssistantReplyStatus());
        builder.addInteger(columnInfo.appAuthStatusColKey, newObject.realmGet$appAuthStatus());
        builder.addInteger(columnInfo.fileLearningStatusColKey, newObject.realmGet$fileLearningStatus());

        // createNewObject writes the collected values into a new row of this table, and
        // newProxyInstance wraps that row, so the setter calls below act on storage.
        com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        VerifyStatusInfo verifyStatusInfoObj = newObject.realmGet$verifyStatusInfo();
        if (verifyStatusInfoObj == null) {
            // With no source child, the link on the new copy is cleared through the setter, which
            // after construction nullifies it directly.
            realmObjectCopy.realmSet$verifyStatusInfo(null);
        } else {
            VerifyStatusInfo cacheverifyStatusInfo = (VerifyStatusInfo) cache.get(verifyStatusInfoObj);
            if (cacheverifyStatusInfo != null) {
                // Finding the child in cache means it was already copied under another parent, so
                // the copy is refused.
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheverifyStatusInfo.toString()");
            } else {
                RealmFieldType linkType = RealmFieldType.OBJECT;
                // A new embedded child row is created in the verifyStatusInfo column of the copied
                // parent. It is then proxied, cached under the source child, and filled from the
                // source by VerifyStatusInfo's updateEmbeddedObject, using the same cache and
                // flags.
                long rowIndex = ((RealmObjectProxy)realmObjectCopy).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.verifyStatusInfoColKey, (RealmFieldType) linkType);
                VerifyStatusInfo linkedObjectCopy = com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.newProxyInstance(realm, realm.getTable(VerifyStatusInfo.class).getUncheckedRow(rowIndex));
                cache.put(verifyStatusInfoObj, (RealmObjectProxy) linkedObjectCopy);
                com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.updateEmbeddedObject(realm, verifyStatusInfoObj, linkedObjectCopy, cache, flags);
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes every field of unmanagedSource onto the existing managedTarget by delegating to
     * update, with column info taken from the Realm's schema.
     */
    public static void updateEmbeddedObject(Realm realm, DBMsgUiStatusInfo unmanagedSource, DBMsgUiStatusInfo managedTarget, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBMsgUiStatusInfoColumnInfo columnInfo = (DBMsgUiStatusInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgUiStatusInfo.class);
        DBMsgUiStatusInfo realmObjectSource = managedTarget;
        update(realm, columnInfo, realmObjectSource, unmanagedSource, cache, flags);
    }

    /**
     * Rewrites all columns of realmObject from newObject in place. Values are collected in an
     * OsObjectBuilder and applied in one step by updateExistingEmbeddedObject, so the row keeps
     * its identity. A null child adds a null for the link. A non-null child gets a fresh embedded
     * row under realmObject, filled from the source child. Returns realmObject itself.
     */
    public static DBMsgUiStatusInfo update(Realm realm, DBMsgUiStatusInfoColumnInfo columnInfo, DBMsgUiStatusInfo realmObject, DBMsgUiStatusInfo newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(DBMsgUiStatusInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.npcReplyStatusColKey, newObject.realmGet$npcReplyStatus());
        builder.addInteger(columnInfo.canRevokeColKey, newObject.realmGet$canRevoke());
        builder.addInteger(columnInfo.containsMomanColKey, newObject.realmGet$containsMoman());
        builder.addBoolean(columnInfo.isShareFlagColKey, newObject.realmGet$isShareFlag());
        builder.addBoolean(columnInfo.isMomanReplyStatusColKey, newObject.realmGet$isMomanReplyStatus());
        builder.addString(columnInfo.momanReplyStatusThinkColKey, newObject.realmGet$momanReplyStatusThink());
        builder.addString(columnInfo.momanReplyStatusSearchColKey, newObject.realmGet$momanReplyStatusSearch());
        builder.addString(columnInfo.momanReplyStatusGenerateColKey, newObject.realmGet$momanReplyStatusGenerate());
        builder.addString(columnInfo.momanReplyStatusWebColKey, newObject.realmGet$momanReplyStatusWeb());
        builder.addString(columnInfo.momanStepColKey, newObject.realmGet$momanStep());
        builder.addInteger(columnInfo.momanStartNewChunkColKey, newObject.realmGet$momanStartNewChunk());
        // The list is passed whole to the builder, which writes it along with the other values
        // when the builder is applied.
        builder.addStringList(columnInfo.momanProcessingEmojisColKey, newObject.realmGet$momanProcessingEmojis());
        {
            VerifyStatusInfo verifyStatusInfoObj = newObject.realmGet$verifyStatusInfo();
            if (verifyStatusInfoObj == null) {
                builder.addNull(columnInfo.verifyStatusInfoColKey);
            } else {
                VerifyStatusInfo cacheverifyStatusInfo = (VerifyStatusInfo) cache.get(verifyStatusInfoObj);
                if (cacheverifyStatusInfo != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheverifyStatusInfo.toString()");
                } else {
                    // The child row is created immediately on realmObject's row, before the
                    // builder's values are applied at the end.
                    long rowIndex = ((RealmObjectProxy)realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.verifyStatusInfoColKey, RealmFieldType.OBJECT);
                    VerifyStatusInfo linkedObjectCopy = com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.newProxyInstance(realm, realm.getTable(VerifyStatusInfo.class).getUncheckedRow(rowIndex));
                    cache.put(verifyStatusInfoObj, (RealmObjectProxy) linkedObjectCopy);
                    com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy.updateEmbeddedObject(realm, verifyStatusInfoObj, linkedObjectCopy, cache, flags);
                }
            }
        }
        builder.addInteger(columnInfo.feedbackAssistantReplyStatusColKey,
            newObject.realmGet$feedbackAssistantReplyStatus());
        builder.addInteger(columnInfo.appAuthStatusColKey, newObject.realmGet$appAuthStatus());
        builder.addInteger(columnInfo.fileLearningStatusColKey, newObject.realmGet$fileLearningStatus());

        // Applying the builder to the existing proxy writes every collected value onto its current
        // row, without creating a new one.
        builder.updateExistingEmbeddedObject((RealmObjectProxy)realmObject);
        return realmObject;
    }

    /**
     * Produces a one-line dump of all sixteen fields in schema order. An invalid object returns a
     * fixed string before any getter runs, so calling this on a deleted or closed proxy does not
     * throw. For example, the output starts "DBMsgUiStatusInfo =
     * proxy[{npcReplyStatus:2},{canRevoke:0},...". The list shows only its size, as in
     * "RealmList<String>[3]", and the link shows only the word VerifyStatusInfo or null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBMsgUiStatusInfo = proxy[");
        stringBuilder.append("{npcReplyStatus:");
        stringBuilder.append(realmGet$npcReplyStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canRevoke:");
        stringBuilder.append(realmGet$canRevoke());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containsMoman:");
        stringBuilder.append(realmGet$containsMoman());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShareFlag:");
        stringBuilder.append(realmGet$isShareFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMomanReplyStatus:");
        stringBuilder.append(realmGet$isMomanReplyStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanReplyStatusThink:");
        // Null strings print as the word null.
        stringBuilder.append(realmGet$momanReplyStatusThink() != null ? realmGet$momanReplyStatusThink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanReplyStatusSearch:");
        stringBuilder.append(realmGet$momanReplyStatusSearch() != null ? realmGet$momanReplyStatusSearch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanReplyStatusGenerate:");
        stringBuilder.append(realmGet$momanReplyStatusGenerate() != null ? realmGet$momanReplyStatusGenerate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanReplyStatusWeb:");
        stringBuilder.append(realmGet$momanReplyStatusWeb() != null ? realmGet$momanReplyStatusWeb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanStep:");
        stringBuilder.append(realmGet$momanStep() != null ? realmGet$momanStep() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanStartNewChunk:");
        stringBuilder.append(realmGet$momanStartNewChunk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{momanProcessingEmojis:");
        // Printing only the size avoids reading every element of the native list.
        stringBuilder.append("RealmList<String>[").append(realmGet$momanProcessingEmojis().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verifyStatusInfo:");
        stringBuilder.append(realmGet$verifyStatusInfo() != null ? "VerifyStatusInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbackAssistantReplyStatus:");
        stringBuilder.append(realmGet$feedbackAssistantReplyStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appAuthStatus:");
        stringBuilder.append(realmGet$appAuthStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileLearningStatus:");
        stringBuilder.append(realmGet$fileLearningStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash depends only on the Realm path, the table name and the object key, which matches
     * what equals compares apart from frozen state and version. It uses 17/31 mixing, and the
     * 64-bit key is folded with objKey ^ (objKey >>> 32). For example, key 5 gives 5, and key
     * 4294967299 (2^32 + 3) gives 4294967298, whose low 32 bits are 2.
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
     * Two proxies are equal only if they are the same class and point at the same object key, in a
     * table of the same name, in a Realm with the same path, frozen state and version. Field
     * values are never compared. Two rows with identical content are therefore unequal, and so is
     * the same row read at two different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy aDBMsgUiStatusInfo = (com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBMsgUiStatusInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The path comparison also treats two null paths as matching.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from different versions of the same Realm are never equal, even when they point
        // at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBMsgUiStatusInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test is the row's object key within that table.
        if (proxyState.getRow$realm().getObjectKey() != aDBMsgUiStatusInfo.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
