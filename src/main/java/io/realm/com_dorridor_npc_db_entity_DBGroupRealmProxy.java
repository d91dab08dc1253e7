/*
 * Stores each DBGroup in a row of a Realm table, and reads it back, through a proxy subclass whose
 * realmGet$ and realmSet$ methods read and write one column of the row held in proxyState. Column
 * keys are looked up once per Realm into DBGroupColumnInfo. A proxy works only after
 * realm$injectObjectContext has taken the Realm, row and column info from BaseRealm.objectContext,
 * so every place here that constructs a proxy first fills that context and then clears it. The
 * static methods move data in and out. createOrUpdateUsingJsonObject and createUsingJsonStream
 * parse JSON, while copyOrUpdate, copy, update, insert and insertOrUpdate write unmanaged DBGroup
 * objects into the table keyed by compositeKey. createDetachedCopy reads a managed row back into a
 * plain DBGroup, and createExpectedObjectSchemaInfo describes the 43 columns that
 * DBGroupColumnInfo resolves by name.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
 * Subclass of DBGroup whose accessors go to a stored row instead of the object's own fields. Code
 * in this file constructs instances only after filling BaseRealm.objectContext, and clears the
 * context once the constructor returns.
 */
public class com_dorridor_npc_db_entity_DBGroupRealmProxy extends com.dorridor.npc.db.entity.DBGroup
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBGroupRealmProxyInterface {

    /**
     * Holds one table column key for each of the 43 DBGroup properties. Every accessor, builder
     * call and native write in this file indexes the row through these keys. A property added to
     * the schema therefore needs a field here, an addColumnDetails call in the constructor and a
     * line in copy(src, dst), or it will read and write through a stale key.
     */
    public static final class DBGroupColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. copyOrUpdate, insert, insertOrUpdate and
         * createOrUpdateUsingJsonObject search this column to decide between reusing a row and
         * creating one.
         */
        long compositeKeyColKey;
        long organizationIdColKey;
        long groupIdColKey;
        long memberCountColKey;
        long noticeColKey;
        long isMuteColKey;
        long isStickyColKey;
        long isMemberColKey;
        long allowedFlagColKey;
        long allowedTypeColKey;
        long statusColKey;
        /**
         * Key of a column that holds a list of strings rather than one value; it is read with
         * getValueList(..., STRING_LIST) and written through OsList, never with the scalar
         * setters.
         */
        long groupImgListColKey;
        long tempNameColKey;
        long isNameFlagColKey;
        long deleteFlagColKey;
        long syncStatusColKey;
        long groupNameColKey;
        long groupAliasColKey;
        long pinyinColKey;
        long pinyinSortColKey;
        long pinyinFirstColKey;
        long namePinyinColKey;
        long namePinyinFirstColKey;
        long qrImgColKey;
        long parentIdColKey;
        long parentNameColKey;
        long parentTypeColKey;
        long doorMsgIdColKey;
        /**
         * Key of a 64-bit integer column; its accessors pass long straight through, unlike the int
         * columns, which are narrowed on read.
         */
        long doorMsgTimeColKey;
        long createTimeColKey;
        long updateTimeColKey;
        long joinTimeColKey;
        long inviteFlagColKey;
        long isTranslateFlagColKey;
        long isAudioTranscribeFlagColKey;
        long groupTypeColKey;
        long isSelfIntroductionGuidedColKey;
        /**
         * Second string-list column key, handled exactly like groupImgListColKey everywhere in
         * this file.
         */
        long tagListColKey;
        long noticeInfoJsonColKey;
        long discussionIdColKey;
        long discussionNameColKey;
        long goalColKey;
        long isShowGenerateColKey;

        /**
         * Resolves each key by looking up the property name in the DBGroup object schema of the
         * open Realm, so keys depend on the actual file and cannot be constants. The 43 passed to
         * super matches the number of keys resolved here.
         */
        public DBGroupColumnInfo(OsSchemaInfo schemaInfo) {
            super(43);
            // The name must match the internal class name used by createExpectedObjectSchemaInfo
            // and ClassNameHelper, or the lookup cannot find the schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBGroup");
            // Both name arguments are identical for every property, so each stored column name
            // equals the Java field name.
            this.compositeKeyColKey = addColumnDetails("compositeKey", "compositeKey", objectSchemaInfo);
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.memberCountColKey = addColumnDetails("memberCount", "memberCount", objectSchemaInfo);
            this.noticeColKey = addColumnDetails("notice", "notice", objectSchemaInfo);
            this.isMuteColKey = addColumnDetails("isMute", "isMute", objectSchemaInfo);
            this.isStickyColKey = addColumnDetails("isSticky", "isSticky", objectSchemaInfo);
            this.isMemberColKey = addColumnDetails("isMember", "isMember", objectSchemaInfo);
            this.allowedFlagColKey = addColumnDetails("allowedFlag", "allowedFlag", objectSchemaInfo);
            this.allowedTypeColKey = addColumnDetails("allowedType", "allowedType", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.groupImgListColKey = addColumnDetails("groupImgList", "groupImgList", objectSchemaInfo);
            this.tempNameColKey = addColumnDetails("tempName", "tempName", objectSchemaInfo);
            this.isNameFlagColKey = addColumnDetails("isNameFlag", "isNameFlag", objectSchemaInfo);
            this.deleteFlagColKey = addColumnDetails("deleteFlag", "deleteFlag", objectSchemaInfo);
            this.syncStatusColKey = addColumnDetails("syncStatus", "syncStatus", objectSchemaInfo);
            this.groupNameColKey = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.groupAliasColKey = addColumnDetails("groupAlias", "groupAlias", objectSchemaInfo);
            this.pinyinColKey = addColumnDetails("pinyin", "pinyin", objectSchemaInfo);
            this.pinyinSortColKey = addColumnDetails("pinyinSort", "pinyinSort", objectSchemaInfo);
            this.pinyinFirstColKey = addColumnDetails("pinyinFirst", "pinyinFirst", objectSchemaInfo);
            this.namePinyinColKey = addColumnDetails("namePinyin", "namePinyin", objectSchemaInfo);
            this.namePinyinFirstColKey = addColumnDetails("namePinyinFirst", "namePinyinFirst", objectSchemaInfo);
            this.qrImgColKey = addColumnDetails("qrImg", "qrImg", objectSchemaInfo);
            this.parentIdColKey = addColumnDetails("parentId", "parentId", objectSchemaInfo);
            this.parentNameColKey = addColumnDetails("parentName", "parentName", objectSchemaInfo);
            this.parentTypeColKey = addColumnDetails("parentType", "parentType", objectSchemaInfo);
            this.doorMsgIdColKey = addColumnDetails("doorMsgId", "doorMsgId", objectSchemaInfo);
            this.doorMsgTimeColKey = addColumnDetails("doorMsgTime", "doorMsgTime", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.joinTimeColKey = addColumnDetails("joinTime", "joinTime", objectSchemaInfo);
            this.inviteFlagColKey = addColumnDetails("inviteFlag", "inviteFlag", objectSchemaInfo);
            this.isTranslateFlagColKey = addColumnDetails("isTranslateFlag", "isTranslateFlag", objectSchemaInfo);
            this.isAudioTranscribeFlagColKey = addColumnDetails("isAudioTranscribeFlag", "isAudioTranscribeFlag", objectSchemaInfo);
            this.groupTypeColKey = addColumnDetails("groupType", "groupType", objectSchemaInfo);
            this.isSelfIntroductionGuidedColKey = addColumnDetails("isSelfIntroductionGuided", "isSelfIntroductionGuided", objectSchemaInfo);
            this.tagListColKey = addColumnDetails("tagList", "tagList", objectSchemaInfo);
            this.noticeInfoJsonColKey = addColumnDetails("noticeInfoJson", "noticeInfoJson", objectSchemaInfo);
            this.discussionIdColKey = addColumnDetails("discussionId", "discussionId", objectSchemaInfo);
            this.discussionNameColKey = addColumnDetails("discussionName", "discussionName", objectSchemaInfo);
            this.goalColKey = addColumnDetails("goal", "goal", objectSchemaInfo);
            this.isShowGenerateColKey = addColumnDetails("isShowGenerate", "isShowGenerate", objectSchemaInfo);
        }

        /**
         * Copy constructor. super records the mutability, and copy(src, this) then transfers all
         * 43 keys, so src must be a DBGroupColumnInfo or the cast inside copy throws
         * ClassCastException.
         */
        public DBGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new instance with the same keys and the requested mutability, built
            // through the copy constructor above.
            return new DBGroupColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is the ColumnInfo of another
            // model.
            final DBGroupColumnInfo src = (DBGroupColumnInfo) rawSrc;
            final DBGroupColumnInfo dst = (DBGroupColumnInfo) rawDst;
            // Copies the keys field by field. A key left out here would keep whatever the
            // destination already held, and reads of that property would go to the wrong column.
            dst.compositeKeyColKey = src.compositeKeyColKey;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.memberCountColKey = src.memberCountColKey;
            dst.noticeColKey = src.noticeColKey;
            dst.isMuteColKey = src.isMuteColKey;
            dst.isStickyColKey = src.isStickyColKey;
            dst.isMemberColKey = src.isMemberColKey;
            dst.allowedFlagColKey = src.allowedFlagColKey;
            dst.allowedTypeColKey = src.allowedTypeColKey;
            dst.statusColKey = src.statusColKey;
            dst.groupImgListColKey = src.groupImgListColKey;
            dst.tempNameColKey = src.tempNameColKey;
            dst.isNameFlagColKey = src.isNameFlagColKey;
            dst.deleteFlagColKey = src.deleteFlagColKey;
            dst.syncStatusColKey = src.syncStatusColKey;
            dst.groupNameColKey = src.groupNameColKey;
            dst.groupAliasColKey = src.groupAliasColKey;
            dst.pinyinColKey = src.pinyinColKey;
            dst.pinyinSortColKey = src.pinyinSortColKey;
            dst.pinyinFirstColKey = src.pinyinFirstColKey;
            dst.namePinyinColKey = src.namePinyinColKey;
            dst.namePinyinFirstColKey = src.namePinyinFirstColKey;
            dst.qrImgColKey = src.qrImgColKey;
            dst.parentIdColKey = src.parentIdColKey;
            dst.parentNameColKey = src.parentNameColKey;
            dst.parentTypeColKey = src.parentTypeColKey;
            dst.doorMsgIdColKey = src.doorMsgIdColKey;
            dst.doorMsgTimeColKey = src.doorMsgTimeColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.joinTimeColKey = src.joinTimeColKey;
            dst.inviteFlagColKey = src.inviteFlagColKey;
            dst.isTranslateFlagColKey = src.isTranslateFlagColKey;
            dst.isAudioTranscribeFlagColKey = src.isAudioTranscribeFlagColKey;
            dst.groupTypeColKey = src.groupTypeColKey;
            dst.isSelfIntroductionGuidedColKey = src.isSelfIntroductionGuidedColKey;
            dst.tagListColKey = src.tagListColKey;
            dst.noticeInfoJsonColKey = src.noticeInfoJsonColKey;
            dst.discussionIdColKey = src.discussionIdColKey;
            dst.discussionNameColKey = src.discussionNameColKey;
            dst.goalColKey = src.goalColKey;
            dst.isShowGenerateColKey = src.isShowGenerateColKey;
        }
    }

    /**
     * Passed as the alias argument of every property in createExpectedObjectSchemaInfo. As a
     * compile-time constant it is already set when the static initializer on the next line runs,
     * so the order of these two lines does not matter.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and returned by getExpectedObjectSchemaInfo; it
     * describes the columns this proxy expects the DBGroup table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to, taken from the object context in
     * realm$injectObjectContext. Every accessor reads its key from here.
     */
    private DBGroupColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then holds the Realm, the row, the
     * default-value flag and the exclude list that the accessors consult.
     */
    private ProxyState<com.dorridor.npc.db.entity.DBGroup> proxyState;
    /**
     * Lazily created wrapper around the groupImgList column of this row. It is cached so that
     * repeated realmGet$groupImgList calls return the same RealmList object.
     */
    private RealmList<java.lang.String> groupImgListRealmList;
    /**
     * Lazily created wrapper around the tagList column, cached the same way as
     * groupImgListRealmList.
     */
    private RealmList<java.lang.String> tagListRealmList;

    /**
     * The body expects proxyState to be set already; realm$injectObjectContext is the only method
     * here that assigns it. If it were still null, this line would throw NullPointerException.
     */
    public com_dorridor_npc_db_entity_DBGroupRealmProxy() {
        // Ends the construction phase. From now on the realmSet$ methods validate the Realm and
        // write through the Row setters, instead of returning early or taking the default-value
        // path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent. Callers in this file clear the object context right after
        // construction, so a second read of the context would find no row and must not overwrite
        // the first.
        if (this.proxyState != null) {
            return;
        }
        // Per-thread context filled by objectContext.set just before construction, as in
        // newProxyInstance. It has to be read on the same thread that filled it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with DBGroup's column info, which is what every
        // objectContext.set call in this file passes.
        this.columnInfo = (DBGroupColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.DBGroup>(this);
        // The Realm that every accessor validates with checkIfValid before touching the row.
        proxyState.setRealm$realm(context.getRealm());
        // The row that all column reads and writes of this proxy target from now on.
        proxyState.setRow$realm(context.getRow());
        // Copies the default-value flag. Every objectContext.set call in this file passes false,
        // so realmSet$ calls made during construction in those paths return without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of list fields that the list setters must skip during construction.
        // createOrUpdateUsingJsonObject builds such a list for createObjectInternal.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$compositeKey() {
        // Every getter starts with this check, which throws if the Realm can no longer be used
        // from here, for example after it was closed.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the stored key is null; the key column is optional because its
        // required flag is false in createExpectedObjectSchemaInfo.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compositeKeyColKey);
    }

    @Override
    public void realmSet$compositeKey(java.lang.String value) {
        // During construction the key is supplied by whoever creates the row, for example
        // createObjectInternal or createRowWithPrimaryKey, so an assignment here is dropped
        // without error.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // Validation comes first, so using a closed Realm reports that problem rather than the
        // primary-key error below.
        proxyState.getRealm$realm().checkIfValid();
        // After construction the key cannot change. This branch always throws RealmException, even
        // when value equals the current key.
        throw new RealmException("Primary key field 'compositeKey' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null for an unset or cleared value, because the column is optional.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(java.lang.String value) {
        // Construction phase: when default values are not accepted the call does nothing, so the
        // row keeps what it was created with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the Table with the row's object key and a trailing true argument,
            // rather than through the Row setters used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is a legal value here because the column is optional.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            // Returns so that the normal path below, which validates the Realm first, is not run
            // during construction.
            return;
        }
        // Normal path: validate the Realm, then write through the row. A null value clears the
        // column instead of being rejected.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            // Overwrites the previous value; setting the same string again is a plain write, not
            // skipped.
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        // groupId is an ordinary optional string; rows are identified by compositeKey, so two rows
        // may carry the same groupId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    @Override
    public void realmSet$groupId(java.lang.String value) {
        // Same construction guard and default-value write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Changing groupId after construction is allowed, unlike compositeKey, because it is not
        // the primary key.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.groupIdColKey, value);
        }
    }

    @Override
    public int realmGet$memberCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int. A stored 4294967297 would come back as
        // 1, but every writer in this file supplies an int, so stored values stay within int
        // range.
        return (int) proxyState.getRow$realm().getLong(columnInfo.memberCountColKey);
    }

    @Override
    public void realmSet$memberCount(int value) {
        // Integer setters follow the same construction guard as the string setters but have no
        // null branch, because the column is required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int widens to long for setLong; a negative count such as -1 is stored as given,
            // since nothing here checks the range.
            row.getTable().setLong(columnInfo.memberCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Written through the row once construction is finished and the Realm check has passed.
        proxyState.getRow$realm().setLong(columnInfo.memberCountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$notice() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read the same way as organizationId; null is returned as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noticeColKey);
    }

    @Override
    public void realmSet$notice(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId: skipped or written as a default during
        // construction, validated and written afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.noticeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clears the stored notice; the schema marks this column as not required.
            proxyState.getRow$realm().setNull(columnInfo.noticeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noticeColKey, value);
        }
    }

    @Override
    public boolean realmGet$isMute() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, so there is no null case; the stored flag is returned directly.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMuteColKey);
    }

    @Override
    public void realmSet$isMute(boolean value) {
        // Construction phase for boolean columns: skipped unless defaults are accepted, otherwise
        // written through the Table with the default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMuteColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Validated write of the boolean through the row after construction.
        proxyState.getRow$realm().setBoolean(columnInfo.isMuteColKey, value);
    }

    @Override
    public boolean realmGet$isSticky() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean read straight from the row after the Realm check.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isStickyColKey);
    }

    @Override
    public void realmSet$isSticky(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isStickyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isStickyColKey, value);
    }

    @Override
    public boolean realmGet$isMember() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean; a row created without a value holds the column's default.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMemberColKey);
    }

    @Override
    public void realmSet$isMember(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMemberColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isMemberColKey, value);
    }

    @Override
    public int realmGet$allowedFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long like memberCount; all writers here pass an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.allowedFlagColKey);
    }

    @Override
    public void realmSet$allowedFlag(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.allowedFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.allowedFlagColKey, value);
    }

    @Override
    public int realmGet$allowedType() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long like memberCount.
        return (int) proxyState.getRow$realm().getLong(columnInfo.allowedTypeColKey);
    }

    @Override
    public void realmSet$allowedType(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.allowedTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.allowedTypeColKey, value);
    }

    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long like memberCount; no particular set of values is enforced here.
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    @Override
    public void realmSet$status(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
    }

    @Override
    public RealmList<java.lang.String> realmGet$groupImgList() {
        // Validated even when a cached list exists, so a closed Realm is reported here rather than
        // later through the list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (groupImgListRealmList != null) {
            // The cached wrapper stays current because it is bound to the stored list, not to a
            // snapshot of it.
            return groupImgListRealmList;
        } else {
            // First access: obtains the row's string list for this column, typed as STRING_LIST.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.groupImgListColKey, RealmFieldType.STRING_LIST);
            // Wraps it in a RealmList of String tied to this Realm; later reads and writes through
            // the wrapper go to the stored list.
            groupImgListRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return groupImgListRealmList;
        }
    }

    @Override
    public void realmSet$groupImgList(RealmList<java.lang.String> value) {
        // Unlike the scalar setters, this construction branch only decides whether to skip. If
        // defaults are accepted and the field is not excluded, control falls through to the same
        // replace-all write used after construction.
        if (proxyState.isUnderConstruction()) {
            // Excluded names come from the object context; createOrUpdateUsingJsonObject excludes
            // lists present in the JSON because ProxyUtils fills them afterwards.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("groupImgList")) {
                return;
            }
        }

        // Validation happens on both the construction and the normal path, because both reach this
        // point.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.groupImgListColKey, RealmFieldType.STRING_LIST);
        // Replace semantics: the stored list is emptied first, so passing ["a", null] leaves
        // exactly two entries.
        osList.removeAll();
        // A null argument leaves the stored list empty rather than unchanged.
        if (value == null) {
            return;
        }

        // Copies the elements in iteration order.
        for (java.lang.String item: value) {
            if (item == null) {
                // Null elements are stored as null entries, which the schema allows because the
                // list's required flag is false.
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$tempName() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tempNameColKey);
    }

    @Override
    public void realmSet$tempName(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tempNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.tempNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the stored tempName.
            proxyState.getRow$realm().setNull(columnInfo.tempNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tempNameColKey, value);
        }
    }

    @Override
    public boolean realmGet$isNameFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean read straight from the row.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isNameFlagColKey);
    }

    @Override
    public void realmSet$isNameFlag(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isNameFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isNameFlagColKey, value);
    }

    @Override
    public boolean realmGet$deleteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean; the accessor just reads the stored flag.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deleteFlagColKey);
    }

    @Override
    public void realmSet$deleteFlag(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deleteFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deleteFlagColKey, value);
    }

    @Override
    public boolean realmGet$syncStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // Although the name suggests a status, the column is a required boolean, so only true or
        // false can be stored.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncStatusColKey);
    }

    @Override
    public void realmSet$syncStatus(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.syncStatusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.syncStatusColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column; null comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameColKey);
    }

    @Override
    public void realmSet$groupName(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.groupNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.groupNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$groupAlias() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupAliasColKey);
    }

    @Override
    public void realmSet$groupAlias(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupAliasColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.groupAliasColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupAliasColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.groupAliasColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$pinyin() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column; whatever string was stored is returned unchanged.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinyinColKey);
    }

    @Override
    public void realmSet$pinyin(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId; the value is stored exactly as given,
        // with no derivation from other columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinyinColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pinyinColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinyinColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pinyinColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$pinyinSort() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinyinSortColKey);
    }

    @Override
    public void realmSet$pinyinSort(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId; nothing here keeps it in step with
        // pinyin.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinyinSortColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pinyinSortColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinyinSortColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pinyinSortColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$pinyinFirst() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinyinFirstColKey);
    }

    @Override
    public void realmSet$pinyinFirst(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinyinFirstColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pinyinFirstColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinyinFirstColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pinyinFirstColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$namePinyin() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.namePinyinColKey);
    }

    @Override
    public void realmSet$namePinyin(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.namePinyinColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.namePinyinColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.namePinyinColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.namePinyinColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$namePinyinFirst() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.namePinyinFirstColKey);
    }

    @Override
    public void realmSet$namePinyinFirst(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.namePinyinFirstColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.namePinyinFirstColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.namePinyinFirstColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.namePinyinFirstColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$qrImg() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.qrImgColKey);
    }

    @Override
    public void realmSet$qrImg(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.qrImgColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.qrImgColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.qrImgColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.qrImgColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column; it is a plain string, not a link to another object.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentIdColKey);
    }

    @Override
    public void realmSet$parentId(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.parentIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$parentName() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentNameColKey);
    }

    @Override
    public void realmSet$parentName(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.parentNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentNameColKey, value);
        }
    }

    @Override
    public int realmGet$parentType() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long like memberCount.
        return (int) proxyState.getRow$realm().getLong(columnInfo.parentTypeColKey);
    }

    @Override
    public void realmSet$parentType(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.parentTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.parentTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$doorMsgId() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.doorMsgIdColKey);
    }

    @Override
    public void realmSet$doorMsgId(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.doorMsgIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.doorMsgIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.doorMsgIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.doorMsgIdColKey, value);
        }
    }

    @Override
    public long realmGet$doorMsgTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Long column with no narrowing; a value such as 5000000000, beyond int range, is returned
        // intact.
        return (long) proxyState.getRow$realm().getLong(columnInfo.doorMsgTimeColKey);
    }

    @Override
    public void realmSet$doorMsgTime(long value) {
        // Same construction guard as the int setters, but the long is passed to setLong without
        // conversion.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.doorMsgTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.doorMsgTimeColKey, value);
    }

    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Long column read without narrowing, like doorMsgTime.
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    @Override
    public void realmSet$createTime(long value) {
        // Same long setter pattern as realmSet$doorMsgTime.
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
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Long column read without narrowing, like doorMsgTime.
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    @Override
    public void realmSet$updateTime(long value) {
        // Same long setter pattern as realmSet$doorMsgTime.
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
    public long realmGet$joinTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Long column read without narrowing, like doorMsgTime.
        return (long) proxyState.getRow$realm().getLong(columnInfo.joinTimeColKey);
    }

    @Override
    public void realmSet$joinTime(long value) {
        // Same long setter pattern as realmSet$doorMsgTime.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.joinTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.joinTimeColKey, value);
    }

    @Override
    public int realmGet$inviteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as an integer column, not a boolean, so values other than 0 and 1 are kept as
        // given.
        return (int) proxyState.getRow$realm().getLong(columnInfo.inviteFlagColKey);
    }

    @Override
    public void realmSet$inviteFlag(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inviteFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inviteFlagColKey, value);
    }

    @Override
    public boolean realmGet$isTranslateFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean read straight from the row.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTranslateFlagColKey);
    }

    @Override
    public void realmSet$isTranslateFlag(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTranslateFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTranslateFlagColKey, value);
    }

    @Override
    public boolean realmGet$isAudioTranscribeFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean read straight from the row.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAudioTranscribeFlagColKey);
    }

    @Override
    public void realmSet$isAudioTranscribeFlag(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAudioTranscribeFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAudioTranscribeFlagColKey, value);
    }

    @Override
    public int realmGet$groupType() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long like memberCount.
        return (int) proxyState.getRow$realm().getLong(columnInfo.groupTypeColKey);
    }

    @Override
    public void realmSet$groupType(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.groupTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupTypeColKey, value);
    }

    @Override
    public boolean realmGet$isSelfIntroductionGuided() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean read straight from the row.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSelfIntroductionGuidedColKey);
    }

    @Override
    public void realmSet$isSelfIntroductionGuided(boolean value) {
        // Same boolean setter pattern as realmSet$isMute.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSelfIntroductionGuidedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSelfIntroductionGuidedColKey, value);
    }

    @Override
    public RealmList<java.lang.String> realmGet$tagList() {
        // Validated before the cached wrapper is returned, as in realmGet$groupImgList.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tagListRealmList != null) {
            return tagListRealmList;
        } else {
            // First access obtains the row's tagList column as a string list and caches a
            // RealmList wrapper around it.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.tagListColKey, RealmFieldType.STRING_LIST);
            tagListRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return tagListRealmList;
        }
    }

    @Override
    public void realmSet$tagList(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped during construction when defaults are not accepted or tagList is in the
            // exclude list; otherwise it falls through to the replace-all write.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("tagList")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.tagListColKey, RealmFieldType.STRING_LIST);
        // Empties the stored tags first, so the result holds exactly the elements of value, or
        // none if value is null.
        osList.removeAll();
        if (value == null) {
            return;
        }

        for (java.lang.String item: value) {
            if (item == null) {
                // Null tags are kept as null entries, allowed because the list's required flag is
                // false.
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$noticeInfoJson() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId; the string is returned unparsed.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noticeInfoJsonColKey);
    }

    @Override
    public void realmSet$noticeInfoJson(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId; the text is stored as given, with no
        // JSON validation.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticeInfoJsonColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.noticeInfoJsonColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noticeInfoJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noticeInfoJsonColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$discussionId() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discussionIdColKey);
    }

    @Override
    public void realmSet$discussionId(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discussionIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.discussionIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discussionIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.discussionIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$discussionName() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discussionNameColKey);
    }

    @Override
    public void realmSet$discussionName(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discussionNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.discussionNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discussionNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.discussionNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$goal() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional text column read like organizationId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goalColKey);
    }

    @Override
    public void realmSet$goal(java.lang.String value) {
        // Same two-phase write as realmSet$organizationId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.goalColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.goalColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.goalColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.goalColKey, value);
        }
    }

    @Override
    public int realmGet$isShowGenerate() {
        proxyState.getRealm$realm().checkIfValid();
        // Named like a flag but stored in an integer column and narrowed to int, so any int value
        // round-trips, not just 0 and 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isShowGenerateColKey);
    }

    @Override
    public void realmSet$isShowGenerate(int value) {
        // Same integer setter pattern as realmSet$memberCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isShowGenerateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isShowGenerateColKey, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the state that copyOrUpdate, insert, insertOrUpdate, equals and
        // createDetachedCopy use to reach another proxy's Realm and row.
        return proxyState;
    }

    // Property flags below are, in order: primary key, indexed, required.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Internal class name DBGroup, not embedded, with capacity for 43 persisted properties.
        // The 43 must match the property calls below and the 43 passed to ColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBGroup", false, 43, 0);
        // compositeKey is the only property flagged as primary key. Its required flag is false, so
        // null is a legal key, and the finders in this file look it up with findFirstNull.
        builder.addPersistedProperty(NO_ALIAS, "compositeKey", RealmFieldType.STRING, true, false, false);
        // Strings are optional (required false), so their setters may store null.
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupId", RealmFieldType.STRING, false, false, false);
        // Primitive columns are required, which is why the JSON paths reject null for them before
        // anything reaches the row.
        builder.addPersistedProperty(NO_ALIAS, "memberCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "notice", RealmFieldType.STRING, false, false, false);
        // Booleans are required like the integer columns; a JSON null for them throws.
        builder.addPersistedProperty(NO_ALIAS, "isMute", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isSticky", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isMember", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "allowedFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "allowedType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.INTEGER, false, false, true);
        // String list whose final false marks its elements as optional, matching the addNull calls
        // in the list setters and in insert.
        builder.addPersistedValueListProperty(NO_ALIAS, "groupImgList", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "tempName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isNameFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "deleteFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "syncStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "groupName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupAlias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pinyinSort", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pinyinFirst", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "namePinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "namePinyinFirst", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "qrImg", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "parentId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "parentName", RealmFieldType.STRING, false, false, false);
        // parentType is an integer column, while parentId and parentName around it are strings.
        builder.addPersistedProperty(NO_ALIAS, "parentType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "doorMsgId", RealmFieldType.STRING, false, false, false);
        // The time columns are INTEGER as well; the field type in the accessors (long) decides
        // that no narrowing happens.
        builder.addPersistedProperty(NO_ALIAS, "doorMsgTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "joinTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "inviteFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isTranslateFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isAudioTranscribeFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "groupType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isSelfIntroductionGuided", RealmFieldType.BOOLEAN, false, false, true);
        // Second string list, with the same element nullability as groupImgList.
        builder.addPersistedValueListProperty(NO_ALIAS, "tagList", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "noticeInfoJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "discussionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "discussionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "goal", RealmFieldType.STRING, false, false, false);
        // Last of the 43 properties; the order here is the order in which the properties are added
        // to the schema.
        builder.addPersistedProperty(NO_ALIAS, "isShowGenerate", RealmFieldType.INTEGER, false, false, true);
        // Builds the immutable description kept in expectedObjectSchemaInfo.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built at class initialization; it is not rebuilt per call.
        return expectedObjectSchemaInfo;
    }

    public static DBGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Called with a Realm's live schema; each call resolves fresh keys for that Realm.
        return new DBGroupColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Name under which this model is known to the schema; it matches the name used in
        // DBGroupColumnInfo.
        return "DBGroup";
    }

    public static final class ClassNameHelper {
        /**
         * Same internal name as getSimpleClassName, exposed as a constant.
         */
        public static final String INTERNAL_CLASS_NAME = "DBGroup";
    }

    /**
     * Creates or updates one DBGroup from a JSONObject inside the caller's write. With update set
     * and a row whose compositeKey matches, that row is wrapped and written field by field;
     * otherwise a new row is created with the key taken from the JSON. Keys missing from the JSON
     * leave the row's current value alone; a JSON null clears optional columns and throws for
     * required ones. Lists go through ProxyUtils.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.DBGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 because only the two list fields, groupImgList and tagList, can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        // Stays null unless an existing row is found, which is how the code below decides between
        // update and create.
        com.dorridor.npc.db.entity.DBGroup obj = null;
        // Lookup by key happens only for updates; with update false, a new row is always created.
        if (update) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
            // Column keys for this Realm, needed to know which column to search.
            final DBGroupColumnInfo columnInfo = (DBGroupColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class);
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true when the key is absent. With update set,
            // {"groupId":"g"} therefore searches for a row with a null key and updates it if one
            // exists; only when none exists does it reach the missing-key exception below.
            if (json.isNull("compositeKey")) {
                // A null key is searched with findFirstNull, matching the optional primary-key
                // column.
                rowIndex = table.findFirstNull(columnInfo.compositeKeyColKey);
            } else {
                rowIndex = table.findFirstString(columnInfo.compositeKeyColKey, json.getString("compositeKey"));
            }
            // Row found: wrap it in a proxy so the setters below write into it.
            if (rowIndex != Table.NO_MATCH) {
                // The context must be set on this thread just before construction, because the
                // constructor reads it through realm$injectObjectContext.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are not accepted and no fields are excluded, and construction
                    // finishes inside the constructor, so the setters below write normally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy();
                } finally {
                    // Cleared in finally so that a failed construction leaves no stale row in this
                    // thread's context.
                    objectContext.clear();
                }
            }
        }
        // No row to update, because update is false or nothing matched: create one.
        if (obj == null) {
            // Lists present in the JSON are excluded so they are left for
            // ProxyUtils.setRealmListWithJsonObject below.
            if (json.has("groupImgList")) {
                excludeFields.add("groupImgList");
            }
            if (json.has("tagList")) {
                excludeFields.add("tagList");
            }
            // The key is passed to createObjectInternal instead of being set later, because
            // realmSet$compositeKey refuses changes once construction ends.
            if (json.has("compositeKey")) {
                if (json.isNull("compositeKey")) {
                    // A JSON null becomes a null primary key.
                    obj = (io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.DBGroup.class, null, true, excludeFields);
                } else {
                    // The key is read with getString, so a numeric JSON key such as 12 is stored
                    // as the string "12".
                    obj = (io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.DBGroup.class, json.getString("compositeKey"), true, excludeFields);
                }
            } else {
                // Creating without any key is refused; nothing has been written at this point.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
            }
        }
        // Each optional string follows the same rule: an absent key keeps the row's value, a JSON
        // null stores null, and anything else is read with getString.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupId((String) json.getString("groupId"));
            }
        }
        // Required int: a JSON null throws IllegalArgumentException, and the row created or found
        // above has already been written by then. getInt truncates, so 2.9 becomes 2.
        if (json.has("memberCount")) {
            if (json.isNull("memberCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberCount' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$memberCount((int) json.getInt("memberCount"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("notice")) {
            if (json.isNull("notice")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$notice(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$notice((String) json.getString("notice"));
            }
        }
        // Required boolean. org.json getBoolean also accepts the strings "true" and "false" in any
        // case, and throws JSONException for other values.
        if (json.has("isMute")) {
            if (json.isNull("isMute")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMute' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isMute((boolean) json.getBoolean("isMute"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("isSticky")) {
            if (json.isNull("isSticky")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSticky' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isSticky((boolean) json.getBoolean("isSticky"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("isMember")) {
            if (json.isNull("isMember")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMember' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isMember((boolean) json.getBoolean("isMember"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("allowedFlag")) {
            if (json.isNull("allowedFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allowedFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$allowedFlag((int) json.getInt("allowedFlag"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("allowedType")) {
            if (json.isNull("allowedType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allowedType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$allowedType((int) json.getInt("allowedType"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        // Passes the row's live groupImgList, the JSON, the field name and update to ProxyUtils.
        // This runs whether or not the JSON has the key, and after the scalars before it, so an
        // earlier exception skips it.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmGet$groupImgList(), json, "groupImgList", update);
        // Optional string handled like organizationId.
        if (json.has("tempName")) {
            if (json.isNull("tempName")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$tempName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$tempName((String) json.getString("tempName"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("isNameFlag")) {
            if (json.isNull("isNameFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNameFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isNameFlag((boolean) json.getBoolean("isNameFlag"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("deleteFlag")) {
            if (json.isNull("deleteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleteFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$deleteFlag((boolean) json.getBoolean("deleteFlag"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("syncStatus")) {
            if (json.isNull("syncStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncStatus' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$syncStatus((boolean) json.getBoolean("syncStatus"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupName((String) json.getString("groupName"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("groupAlias")) {
            if (json.isNull("groupAlias")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupAlias(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupAlias((String) json.getString("groupAlias"));
            }
        }
        // Optional string handled like organizationId; the text is stored exactly as it appears in
        // the JSON.
        if (json.has("pinyin")) {
            if (json.isNull("pinyin")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyin(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyin((String) json.getString("pinyin"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("pinyinSort")) {
            if (json.isNull("pinyinSort")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinSort(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinSort((String) json.getString("pinyinSort"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("pinyinFirst")) {
            if (json.isNull("pinyinFirst")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinFirst(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinFirst((String) json.getString("pinyinFirst"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("namePinyin")) {
            if (json.isNull("namePinyin")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyin(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyin((String) json.getString("namePinyin"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("namePinyinFirst")) {
            if (json.isNull("namePinyinFirst")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyinFirst(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyinFirst((String) json.getString("namePinyinFirst"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("qrImg")) {
            if (json.isNull("qrImg")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$qrImg(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$qrImg((String) json.getString("qrImg"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentId((String) json.getString("parentId"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("parentName")) {
            if (json.isNull("parentName")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentName((String) json.getString("parentName"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("parentType")) {
            if (json.isNull("parentType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'parentType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentType((int) json.getInt("parentType"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("doorMsgId")) {
            if (json.isNull("doorMsgId")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$doorMsgId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$doorMsgId((String) json.getString("doorMsgId"));
            }
        }
        // Required long read with getLong, so a value such as 5000000000, beyond int range, keeps
        // its full value.
        if (json.has("doorMsgTime")) {
            if (json.isNull("doorMsgTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'doorMsgTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$doorMsgTime((long) json.getLong("doorMsgTime"));
            }
        }
        // Required long handled like doorMsgTime.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        // Required long handled like doorMsgTime.
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        // Required long handled like doorMsgTime.
        if (json.has("joinTime")) {
            if (json.isNull("joinTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'joinTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$joinTime((long) json.getLong("joinTime"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("inviteFlag")) {
            if (json.isNull("inviteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inviteFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$inviteFlag((int) json.getInt("inviteFlag"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("isTranslateFlag")) {
            if (json.isNull("isTranslateFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTranslateFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isTranslateFlag((boolean) json.getBoolean("isTranslateFlag"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("isAudioTranscribeFlag")) {
            if (json.isNull("isAudioTranscribeFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAudioTranscribeFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isAudioTranscribeFlag((boolean) json.getBoolean("isAudioTranscribeFlag"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("groupType")) {
            if (json.isNull("groupType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupType((int) json.getInt("groupType"));
            }
        }
        // Required boolean handled like isMute.
        if (json.has("isSelfIntroductionGuided")) {
            if (json.isNull("isSelfIntroductionGuided")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfIntroductionGuided' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isSelfIntroductionGuided((boolean) json.getBoolean("isSelfIntroductionGuided"));
            }
        }
        // Same hand-off to ProxyUtils as groupImgList, for the tagList column.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmGet$tagList(), json, "tagList", update);
        // Optional string handled like organizationId; the JSON text is stored as a string and is
        // not parsed.
        if (json.has("noticeInfoJson")) {
            if (json.isNull("noticeInfoJson")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$noticeInfoJson(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$noticeInfoJson((String) json.getString("noticeInfoJson"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("discussionId")) {
            if (json.isNull("discussionId")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionId((String) json.getString("discussionId"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("discussionName")) {
            if (json.isNull("discussionName")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionName((String) json.getString("discussionName"));
            }
        }
        // Optional string handled like organizationId.
        if (json.has("goal")) {
            if (json.isNull("goal")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$goal(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$goal((String) json.getString("goal"));
            }
        }
        // Required int handled like memberCount.
        if (json.has("isShowGenerate")) {
            if (json.isNull("isShowGenerate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isShowGenerate' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isShowGenerate((int) json.getInt("isShowGenerate"));
            }
        }
        // Returns the managed proxy, whether it wraps a found row or a newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain, unmanaged DBGroup, then hands it to
     * realm.copyToRealmOrUpdate, so the Realm is touched only after the whole object has been read
     * and the key checked. Unlike the JSONObject path there is no update flag: an existing row
     * with the same compositeKey is overwritten. Fields missing from the stream keep DBGroup's own
     * initial values in the copy.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.DBGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the key name appears, even with a null value; it is checked only after the
        // object is closed.
        boolean jsonHasPrimaryKey = false;
        // A plain DBGroup, not a proxy: the realmSet$ calls below go to DBGroup's own fields,
        // which is why setting compositeKey here does not throw.
        final com.dorridor.npc.db.entity.DBGroup obj = new com.dorridor.npc.db.entity.DBGroup();
        // Consumes the opening brace; beginObject throws if the reader is not positioned at an
        // object.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly and case-sensitively; anything unmatched falls to the
            // final skip.
            String name = reader.nextName();
            if (name.equals("compositeKey")) {
                // peek looks at the value without consuming it, to tell null from a real value.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$compositeKey((String) reader.nextString());
                } else {
                    // The null token must be consumed before the next nextName call, or the reader
                    // would be out of step.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$compositeKey(null);
                }
                // Recorded for both a string and a null key, so {"compositeKey":null} passes the
                // check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("organizationId")) {
                // Optional string: a value is read with nextString, and a null is skipped and
                // stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$organizationId(null);
                }
            } else if (name.equals("groupId")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupId(null);
                }
            } else if (name.equals("memberCount")) {
                // Required int: a value is read with nextInt, which throws NumberFormatException
                // for numbers that are not whole, such as 2.5.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$memberCount((int) reader.nextInt());
                } else {
                    // The null is consumed before throwing, but the exception still abandons the
                    // rest of the object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memberCount' to null.");
                }
            } else if (name.equals("notice")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$notice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$notice(null);
                }
            } else if (name.equals("isMute")) {
                // Required boolean read with nextBoolean, which throws for anything other than a
                // JSON boolean.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isMute((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMute' to null.");
                }
            } else if (name.equals("isSticky")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isSticky((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSticky' to null.");
                }
            } else if (name.equals("isMember")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isMember((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMember' to null.");
                }
            } else if (name.equals("allowedFlag")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$allowedFlag((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allowedFlag' to null.");
                }
            } else if (name.equals("allowedType")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$allowedType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allowedType' to null.");
                }
            } else if (name.equals("status")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                }
            } else if (name.equals("groupImgList")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupImgList(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("tempName")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$tempName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$tempName(null);
                }
            } else if (name.equals("isNameFlag")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isNameFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isNameFlag' to null.");
                }
            } else if (name.equals("deleteFlag")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$deleteFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleteFlag' to null.");
                }
            } else if (name.equals("syncStatus")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$syncStatus((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncStatus' to null.");
                }
            } else if (name.equals("groupName")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupName(null);
                }
            } else if (name.equals("groupAlias")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupAlias((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupAlias(null);
                }
            } else if (name.equals("pinyin")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyin(null);
                }
            } else if (name.equals("pinyinSort")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinSort((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinSort(null);
                }
            } else if (name.equals("pinyinFirst")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinFirst((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$pinyinFirst(null);
                }
            } else if (name.equals("namePinyin")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyin(null);
                }
            } else if (name.equals("namePinyinFirst")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyinFirst((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$namePinyinFirst(null);
                }
            } else if (name.equals("qrImg")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$qrImg((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$qrImg(null);
                }
            } else if (name.equals("parentId")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentId(null);
                }
            } else if (name.equals("parentName")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentName(null);
                }
            } else if (name.equals("parentType")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$parentType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentType' to null.");
                }
            } else if (name.equals("doorMsgId")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$doorMsgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$doorMsgId(null);
                }
            } else if (name.equals("doorMsgTime")) {
                // Required long read with nextLong, so values beyond int range are kept.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$doorMsgTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'doorMsgTime' to null.");
                }
            } else if (name.equals("createTime")) {
                // Required long handled like doorMsgTime.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("updateTime")) {
                // Required long handled like doorMsgTime.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("joinTime")) {
                // Required long handled like doorMsgTime.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$joinTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'joinTime' to null.");
                }
            } else if (name.equals("inviteFlag")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$inviteFlag((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inviteFlag' to null.");
                }
            } else if (name.equals("isTranslateFlag")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isTranslateFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTranslateFlag' to null.");
                }
            } else if (name.equals("isAudioTranscribeFlag")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isAudioTranscribeFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAudioTranscribeFlag' to null.");
                }
            } else if (name.equals("groupType")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$groupType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupType' to null.");
                }
            } else if (name.equals("isSelfIntroductionGuided")) {
                // Required boolean handled like isMute.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isSelfIntroductionGuided((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfIntroductionGuided' to null.");
                }
            } else if (name.equals("tagList")) {
                ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$tagList(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("noticeInfoJson")) {
                // Optional string handled like organizationId; embedded JSON must arrive as a JSON
                // string, since nextString is used.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$noticeInfoJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$noticeInfoJson(null);
                }
            } else if (name.equals("discussionId")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionId(null);
                }
            } else if (name.equals("discussionName")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$discussionName(null);
                }
            } else if (name.equals("goal")) {
                // Optional string handled like organizationId.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$goal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$goal(null);
                }
            } else if (name.equals("isShowGenerate")) {
                // Required int handled like memberCount.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) obj).realmSet$isShowGenerate((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isShowGenerate' to null.");
                }
            } else {
                // Unknown names are skipped together with their whole value, nested or not, so
                // extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace once every name has been read.
        reader.endObject();
        // Runs only after the whole object, so a stream without compositeKey is read completely
        // and then rejected with nothing written.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
        }
        // Inserts a new row or overwrites the existing one with this key, and returns the managed
        // copy rather than obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled for this thread, the constructor
     * picks it up through realm$injectObjectContext, and the context is cleared again so the next
     * construction on this thread starts empty.
     */
    public static com_dorridor_npc_db_entity_DBGroupRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are not accepted and no fields are excluded, so any setter run during
        // construction does nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class), false, Collections.<String> emptyList());
        io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy();
        // Cleared right after construction; the proxy keeps its own references in proxyState.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a DBGroup into realm. An object already managed by the same Realm
     * file on this thread is returned unchanged. Otherwise, when update is true and a row with the
     * same compositeKey exists, that row is overwritten through update; in every other case copy
     * creates a new row.
     */
    public static com.dorridor.npc.db.entity.DBGroup copyOrUpdate(Realm realm, DBGroupColumnInfo columnInfo, com.dorridor.npc.db.entity.DBGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are always copied, even when they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Live objects of a Realm opened on another thread are rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file, same thread: the object already lives here, so it is returned as is
                // and cache is neither read nor written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the proxy produced for it in this operation, so the
        // same source is copied at most once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBGroup) cachedRealmObject;
        }

        com.dorridor.npc.db.entity.DBGroup realmObject = null;
        // Starts as the caller's choice and drops to false when no matching row is found.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
            long pkColumnKey = columnInfo.compositeKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the interface getter, so object may be a plain DBGroup or a
            // proxy from another Realm.
            String value = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$compositeKey();
            if (value == null) {
                // A null key is looked up as null, like the other finders in this file.
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No existing row: fall back to creating one even though an update was requested.
                canUpdate = false;
            } else {
                try {
                    // Same construction pattern as newProxyInstance, but with finally, so the
                    // context is cleared even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy();
                    // Cached before update runs, so later references to object in this operation
                    // resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Overwrites the found row with object's values and returns the proxy created above.
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // Creates a new row holding object's values.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject: all 43 values are collected in an OsObjectBuilder and
     * written in one createNewObject call, then the row is wrapped in a proxy and cached. A second
     * request for the same source in this operation returns the first result.
     */
    public static com.dorridor.npc.db.entity.DBGroup copy(Realm realm, DBGroupColumnInfo columnInfo, com.dorridor.npc.db.entity.DBGroup newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBGroup) cachedRealmObject;
        }

        // The table is fetched from realm, while the column keys come from the columnInfo
        // argument; both must belong to the same Realm.
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
        // The caller's ImportFlag set is handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values are read through the interface getters, so the source may be a plain DBGroup or a
        // proxy from another Realm.
        builder.addString(columnInfo.compositeKeyColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.groupIdColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$groupId());
        builder.addInteger(columnInfo.memberCountColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$memberCount());
        builder.addString(columnInfo.noticeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$notice());
        builder.addBoolean(columnInfo.isMuteColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isMute());
        builder.addBoolean(columnInfo.isStickyColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isSticky());
        builder.addBoolean(columnInfo.isMemberColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isMember());
        builder.addInteger(columnInfo.allowedFlagColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$allowedFlag());
        builder.addInteger(columnInfo.allowedTypeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$allowedType());
        builder.addInteger(columnInfo.statusColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$status());
        // Lists are added as whole RealmLists rather than element by element.
        builder.addStringList(columnInfo.groupImgListColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$groupImgList());
        builder.addString(columnInfo.tempNameColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$tempName());
        builder.addBoolean(columnInfo.isNameFlagColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isNameFlag());
        builder.addBoolean(columnInfo.deleteFlagColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$deleteFlag());
        builder.addBoolean(columnInfo.syncStatusColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$syncStatus());
        builder.addString(columnInfo.groupNameColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$groupName());
        builder.addString(columnInfo.groupAliasColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$groupAlias());
        builder.addString(columnInfo.pinyinColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$pinyin());
        builder.addString(columnInfo.pinyinSortColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$pinyinSort());
        builder.addString(columnInfo.pinyinFirstColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$pinyinFirst());
        builder.addString(columnInfo.namePinyinColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$namePinyin());
        builder.addString(columnInfo.namePinyinFirstColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$namePinyinFirst());
        builder.addString(columnInfo.qrImgColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$qrImg());
        builder.addString(columnInfo.parentIdColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$parentId());
        builder.addString(columnInfo.parentNameColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$parentName());
        builder.addInteger(columnInfo.parentTypeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$parentType());
        builder.addString(columnInfo.doorMsgIdColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$doorMsgId());
        builder.addInteger(columnInfo.doorMsgTimeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$doorMsgTime());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$updateTime());
        builder.addInteger(columnInfo.joinTimeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$joinTime());
        builder.addInteger(columnInfo.inviteFlagColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$inviteFlag());
        builder.addBoolean(columnInfo.isTranslateFlagColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isTranslateFlag());
        builder.addBoolean(columnInfo.isAudioTranscribeFlagColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isAudioTranscribeFlag());
        builder.addInteger(columnInfo.groupTypeColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$groupType());
        builder.addBoolean(columnInfo.isSelfIntroductionGuidedColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isSelfIntroductionGuided());
        builder.addStringList(columnInfo.tagListColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$tagList());
        builder.addString(columnInfo.noticeInfoJsonColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$noticeInfoJson());
        builder.addString(columnInfo.discussionIdColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$discussionId());
        builder.addString(columnInfo.discussionNameColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$discussionName());
        builder.addString(columnInfo.goalColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$goal());
        builder.addInteger(columnInfo.isShowGenerateColKey, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject).realmGet$isShowGenerate());

        // Creates the row in a single step; nothing is written for this object before this call.
        Row row = builder.createNewObject();
        // Wraps the new row through the thread's object context, as newProxyInstance does.
        io.realm.com_dorridor_npc_db_entity_DBGroupRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source so later references in the same operation reuse this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without building a proxy and returns the row's object key. It
     * fails if a row with the same compositeKey already exists. Values go straight to the native
     * table through tableNativePtr; null optional strings and null lists are not written, so the
     * new row keeps its defaults for them.
     */
    public static long insert(Realm realm, com.dorridor.npc.db.entity.DBGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Already managed by the same Realm file and not frozen: nothing is written, and its
            // existing key is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
        // Native handle used by the static Table.native* calls below.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's schema here rather than from a parameter.
        DBGroupColumnInfo columnInfo = (DBGroupColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$compositeKey();
        if (primaryKeyValue == null) {
            // A null key is searched with nativeFindFirstNull.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // New row created with the key already set; the returned key addresses every write
            // below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with the same key is an error for insert; this call throws, so
            // nothing after it runs.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is recorded before its fields are written, so later lookups of object in
        // cache find this row.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$organizationId();
        // Null skips the write, because a freshly created row's optional string columns already
        // hold null.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        }
        // Primitive values are always written. The trailing false is the same argument that the
        // construction-phase setters pass as true.
        Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$memberCount(), false);
        String realmGet$notice = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$notice();
        if (realmGet$notice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeColKey, rowIndex, realmGet$notice, false);
        }
        // Required boolean written unconditionally, like the integer columns.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMuteColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMute(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStickyColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSticky(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMember(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allowedFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allowedTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$status(), false);
        RealmList<java.lang.String> groupImgListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupImgList();
        if (groupImgListList != null) {
            // The list is opened only when there is something to copy. The new row's list starts
            // empty, so items are appended without clearing.
            OsList groupImgListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupImgListColKey);
            for (java.lang.String groupImgListItem : groupImgListList) {
                // Null elements become null entries, allowed by the list's optional element flag.
                if (groupImgListItem == null) {
                    groupImgListOsList.addNull();
                } else {
                    groupImgListOsList.addString(groupImgListItem);
                }
            }
        }
        // Optional string written only when non-null, as for organizationId.
        String realmGet$tempName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tempName();
        if (realmGet$tempName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tempNameColKey, rowIndex, realmGet$tempName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNameFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isNameFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$deleteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$syncStatus(), false);
        String realmGet$groupName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, rowIndex, realmGet$groupName, false);
        }
        String realmGet$groupAlias = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupAlias();
        if (realmGet$groupAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupAliasColKey, rowIndex, realmGet$groupAlias, false);
        }
        String realmGet$pinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinColKey, rowIndex, realmGet$pinyin, false);
        }
        String realmGet$pinyinSort = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinSort();
        if (realmGet$pinyinSort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinSortColKey, rowIndex, realmGet$pinyinSort, false);
        }
        String realmGet$pinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinFirst();
        if (realmGet$pinyinFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinFirstColKey, rowIndex, realmGet$pinyinFirst, false);
        }
        String realmGet$namePinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyin();
        if (realmGet$namePinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namePinyinColKey, rowIndex, realmGet$namePinyin, false);
        }
        String realmGet$namePinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyinFirst();
        if (realmGet$namePinyinFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namePinyinFirstColKey, rowIndex, realmGet$namePinyinFirst, false);
        }
        String realmGet$qrImg = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$qrImg();
        if (realmGet$qrImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrImgColKey, rowIndex, realmGet$qrImg, false);
        }
        String realmGet$parentId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdColKey, rowIndex, realmGet$parentId, false);
        }
        String realmGet$parentName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentName();
        if (realmGet$parentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentNameColKey, rowIndex, realmGet$parentName, false);
        }
        // Integer column written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.parentTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentType(), false);
        String realmGet$doorMsgId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgId();
        if (realmGet$doorMsgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.doorMsgIdColKey, rowIndex, realmGet$doorMsgId, false);
        }
        // Long columns are written through nativeSetLong like the int ones, without narrowing.
        Table.nativeSetLong(tableNativePtr, columnInfo.doorMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.joinTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$joinTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$inviteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTranslateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isTranslateFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isAudioTranscribeFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfIntroductionGuidedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSelfIntroductionGuided(), false);
        // Second list, copied the same way as groupImgList onto the new row's empty list.
        RealmList<java.lang.String> tagListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tagList();
        if (tagListList != null) {
            OsList tagListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagListColKey);
            for (java.lang.String tagListItem : tagListList) {
                if (tagListItem == null) {
                    tagListOsList.addNull();
                } else {
                    tagListOsList.addString(tagListItem);
                }
            }
        }
        // Optional string written only when non-null.
        String realmGet$noticeInfoJson = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$noticeInfoJson();
        if (realmGet$noticeInfoJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeInfoJsonColKey, rowIndex, realmGet$noticeInfoJson, false);
        }
        String realmGet$discussionId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionId();
        if (realmGet$discussionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
        }
        String realmGet$discussionName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionName();
        if (realmGet$discussionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discussionNameColKey, rowIndex, realmGet$discussionName, false);
        }
        String realmGet$goal = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$goal();
        if (realmGet$goal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalColKey, rowIndex, realmGet$goal, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isShowGenerateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isShowGenerate(), false);
        // Returns the new row's object key, held here in rowIndex.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and key column are looked up
     * once, then each object gets the same treatment as in the single-object insert. Objects
     * already in cache are skipped, so an object appearing twice in the iterator is written once,
     * and objects already managed by this Realm file are only recorded in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupColumnInfo columnInfo = (DBGroupColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        // Reused across iterations; each element is cast to DBGroup, so a non-DBGroup element
        // throws ClassCastException.
        com.dorridor.npc.db.entity.DBGroup object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBGroup) objects.next();
            // Already handled earlier in this call, or in another call sharing the same cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects are recorded with their existing key and are not rewritten.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$compositeKey();
            if (primaryKeyValue == null) {
                // A null key is searched with nativeFindFirstNull, as in the single insert.
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // New row created with its key already set.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate key throws and ends the loop at this object; objects after it are
                // not processed.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before the fields are written, as in the single insert.
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$organizationId();
            // Optional strings are written only when non-null, relying on the fresh row's null
            // defaults.
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupId();
            if (realmGet$groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
            }
            // Primitive columns are written unconditionally.
            Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$memberCount(), false);
            String realmGet$notice = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$notice();
            if (realmGet$notice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noticeColKey, rowIndex, realmGet$notice, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMuteColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMute(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStickyColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSticky(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMember(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.allowedFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.allowedTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$status(), false);
            RealmList<java.lang.String> groupImgListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupImgList();
            if (groupImgListList != null) {
                // The list is written only when non-null, onto the new row's empty list.
                OsList groupImgListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupImgListColKey);
                for (java.lang.String groupImgListItem : groupImgListList) {
                    if (groupImgListItem == null) {
                        groupImgListOsList.addNull();
                    } else {
                        groupImgListOsList.addString(groupImgListItem);
                    }
                }
            }
            String realmGet$tempName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tempName();
            if (realmGet$tempName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tempNameColKey, rowIndex, realmGet$tempName, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNameFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isNameFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$deleteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$syncStatus(), false);
            String realmGet$groupName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupName();
            if (realmGet$groupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, rowIndex, realmGet$groupName, false);
            }
            String realmGet$groupAlias = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupAlias();
            if (realmGet$groupAlias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupAliasColKey, rowIndex, realmGet$groupAlias, false);
            }
            String realmGet$pinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyin();
            if (realmGet$pinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinColKey, rowIndex, realmGet$pinyin, false);
            }
            String realmGet$pinyinSort = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinSort();
            if (realmGet$pinyinSort != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinSortColKey, rowIndex, realmGet$pinyinSort, false);
            }
            String realmGet$pinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinFirst();
            if (realmGet$pinyinFirst != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinFirstColKey, rowIndex, realmGet$pinyinFirst, false);
            }
            String realmGet$namePinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyin();
            if (realmGet$namePinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.namePinyinColKey, rowIndex, realmGet$namePinyin, false);
            }
            String realmGet$namePinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyinFirst();
            if (realmGet$namePinyinFirst != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.namePinyinFirstColKey, rowIndex, realmGet$namePinyinFirst, false);
            }
            String realmGet$qrImg = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$qrImg();
            if (realmGet$qrImg != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.qrImgColKey, rowIndex, realmGet$qrImg, false);
            }
            String realmGet$parentId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentId();
            if (realmGet$parentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentIdColKey, rowIndex, realmGet$parentId, false);
            }
            String realmGet$parentName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentName();
            if (realmGet$parentName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentNameColKey, rowIndex, realmGet$parentName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.parentTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentType(), false);
            String realmGet$doorMsgId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgId();
            if (realmGet$doorMsgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.doorMsgIdColKey, rowIndex, realmGet$doorMsgId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.doorMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.joinTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$joinTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.inviteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$inviteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTranslateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isTranslateFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isAudioTranscribeFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.groupTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupType(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfIntroductionGuidedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSelfIntroductionGuided(), false);
            RealmList<java.lang.String> tagListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tagList();
            // The tag list is copied the same way, without clearing, because the row is new.
            if (tagListList != null) {
                OsList tagListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagListColKey);
                for (java.lang.String tagListItem : tagListList) {
                    if (tagListItem == null) {
                        tagListOsList.addNull();
                    } else {
                        tagListOsList.addString(tagListItem);
                    }
                }
            }
            String realmGet$noticeInfoJson = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$noticeInfoJson();
            if (realmGet$noticeInfoJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noticeInfoJsonColKey, rowIndex, realmGet$noticeInfoJson, false);
            }
            String realmGet$discussionId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionId();
            if (realmGet$discussionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
            }
            String realmGet$discussionName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionName();
            if (realmGet$discussionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.discussionNameColKey, rowIndex, realmGet$discussionName, false);
            }
            String realmGet$goal = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$goal();
            if (realmGet$goal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.goalColKey, rowIndex, realmGet$goal, false);
            }
            // Last column of this object; the loop then moves to the next element.
            Table.nativeSetLong(tableNativePtr, columnInfo.isShowGenerateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isShowGenerate(), false);
        }
    }

    /**
     * Like insert, but a row with the same compositeKey is reused instead of causing an error, and
     * every column is rewritten. Optional strings are set to null explicitly and lists are cleared
     * before refilling, so nothing from the row's previous contents survives. Returns the row's
     * object key.
     */
    public static long insertOrUpdate(Realm realm, com.dorridor.npc.db.entity.DBGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Managed by the same Realm file and not frozen: its key is returned with no write,
            // even if the object holds unsaved changes elsewhere.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupColumnInfo columnInfo = (DBGroupColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$compositeKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            // Finds the existing row to overwrite, if any.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A row is created only when none exists; an existing one is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Recorded before the fields are written, as in insert.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Unlike insert, null must be written explicitly because an existing row may still
            // hold an older string.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
        }
        // Primitive columns are overwritten unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$memberCount(), false);
        String realmGet$notice = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$notice();
        if (realmGet$notice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeColKey, rowIndex, realmGet$notice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noticeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMuteColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMute(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStickyColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSticky(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMember(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allowedFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allowedTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$status(), false);
        // The list is opened unconditionally and emptied. A null list on object leaves the stored
        // list empty, and ["x", "y"] replaces the old contents with exactly two entries.
        OsList groupImgListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupImgListColKey);
        groupImgListOsList.removeAll();
        RealmList<java.lang.String> groupImgListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupImgList();
        if (groupImgListList != null) {
            for (java.lang.String groupImgListItem : groupImgListList) {
                // Null elements become null list entries.
                if (groupImgListItem == null) {
                    groupImgListOsList.addNull();
                } else {
                    groupImgListOsList.addString(groupImgListItem);
                }
            }
        }
        String realmGet$tempName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tempName();
        if (realmGet$tempName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tempNameColKey, rowIndex, realmGet$tempName, false);
        } else {
            // Clears any older tempName when the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.tempNameColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNameFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isNameFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$deleteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$syncStatus(), false);
        String realmGet$groupName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, rowIndex, realmGet$groupName, false);
        } else {
            // Clears any older groupName when the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameColKey, rowIndex, false);
        }
        String realmGet$groupAlias = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupAlias();
        if (realmGet$groupAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupAliasColKey, rowIndex, realmGet$groupAlias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupAliasColKey, rowIndex, false);
        }
        String realmGet$pinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinColKey, rowIndex, realmGet$pinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinyinColKey, rowIndex, false);
        }
        String realmGet$pinyinSort = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinSort();
        if (realmGet$pinyinSort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinSortColKey, rowIndex, realmGet$pinyinSort, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinyinSortColKey, rowIndex, false);
        }
        String realmGet$pinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinFirst();
        if (realmGet$pinyinFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinFirstColKey, rowIndex, realmGet$pinyinFirst, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinyinFirstColKey, rowIndex, false);
        }
        String realmGet$namePinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyin();
        if (realmGet$namePinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namePinyinColKey, rowIndex, realmGet$namePinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.namePinyinColKey, rowIndex, false);
        }
        String realmGet$namePinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyinFirst();
        if (realmGet$namePinyinFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namePinyinFirstColKey, rowIndex, realmGet$namePinyinFirst, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.namePinyinFirstColKey, rowIndex, false);
        }
        String realmGet$qrImg = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$qrImg();
        if (realmGet$qrImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrImgColKey, rowIndex, realmGet$qrImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qrImgColKey, rowIndex, false);
        }
        String realmGet$parentId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdColKey, rowIndex, realmGet$parentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdColKey, rowIndex, false);
        }
        String realmGet$parentName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentName();
        if (realmGet$parentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentNameColKey, rowIndex, realmGet$parentName, false);
        } else {
            // Clears any older parentName when the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.parentNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.parentTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentType(), false);
        String realmGet$doorMsgId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgId();
        if (realmGet$doorMsgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.doorMsgIdColKey, rowIndex, realmGet$doorMsgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.doorMsgIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.doorMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.joinTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$joinTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$inviteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTranslateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isTranslateFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isAudioTranscribeFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfIntroductionGuidedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSelfIntroductionGuided(), false);
        // The tag list is cleared and refilled like groupImgList, so it never keeps stale tags.
        OsList tagListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagListColKey);
        tagListOsList.removeAll();
        RealmList<java.lang.String> tagListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tagList();
        if (tagListList != null) {
            for (java.lang.String tagListItem : tagListList) {
                if (tagListItem == null) {
                    tagListOsList.addNull();
                } else {
                    tagListOsList.addString(tagListItem);
                }
            }
        }
        String realmGet$noticeInfoJson = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$noticeInfoJson();
        if (realmGet$noticeInfoJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeInfoJsonColKey, rowIndex, realmGet$noticeInfoJson, false);
        } else {
            // Clears any older noticeInfoJson when the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.noticeInfoJsonColKey, rowIndex, false);
        }
        String realmGet$discussionId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionId();
        if (realmGet$discussionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, false);
        }
        String realmGet$discussionName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionName();
        if (realmGet$discussionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discussionNameColKey, rowIndex, realmGet$discussionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discussionNameColKey, rowIndex, false);
        }
        String realmGet$goal = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$goal();
        if (realmGet$goal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalColKey, rowIndex, realmGet$goal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.goalColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isShowGenerateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isShowGenerate(), false);
        // Returns the key of the created or reused row.
        return rowIndex;
    }

    /**
     * Bulk upsert: the same per-object steps as the single insertOrUpdate, with the cache and
     * managed-object shortcuts of the bulk insert. Two different objects sharing one compositeKey
     * both write into the same row, and the later one wins.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupColumnInfo columnInfo = (DBGroupColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBGroup.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        com.dorridor.npc.db.entity.DBGroup object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBGroup) objects.next();
            // Objects already recorded in cache are skipped, so a repeated object is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this Realm file are recorded with their key and not
                    // rewritten.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$compositeKey();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                // Finds the existing row, including one created earlier in this same loop.
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // A row is created only when no row holds this key.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Recorded before the fields are written.
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                // Null is written explicitly so an older value in a reused row is cleared.
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupId();
            if (realmGet$groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
            }
            // Primitive columns are overwritten unconditionally.
            Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$memberCount(), false);
            String realmGet$notice = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$notice();
            if (realmGet$notice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noticeColKey, rowIndex, realmGet$notice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.noticeColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMuteColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMute(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStickyColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSticky(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isMember(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.allowedFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.allowedTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$allowedType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$status(), false);
            OsList groupImgListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupImgListColKey);
            // Cleared before refilling, so the stored list ends up equal to the source list, or
            // empty if the source list is null.
            groupImgListOsList.removeAll();
            RealmList<java.lang.String> groupImgListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupImgList();
            if (groupImgListList != null) {
                for (java.lang.String groupImgListItem : groupImgListList) {
                    if (groupImgListItem == null) {
                        groupImgListOsList.addNull();
                    } else {
                        groupImgListOsList.addString(groupImgListItem);
                    }
                }
            }
            String realmGet$tempName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tempName();
            if (realmGet$tempName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tempNameColKey, rowIndex, realmGet$tempName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tempNameColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNameFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isNameFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deleteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$deleteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$syncStatus(), false);
            String realmGet$groupName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupName();
            if (realmGet$groupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, rowIndex, realmGet$groupName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupNameColKey, rowIndex, false);
            }
            String realmGet$groupAlias = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupAlias();
            if (realmGet$groupAlias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupAliasColKey, rowIndex, realmGet$groupAlias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupAliasColKey, rowIndex, false);
            }
            String realmGet$pinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyin();
            if (realmGet$pinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinColKey, rowIndex, realmGet$pinyin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pinyinColKey, rowIndex, false);
            }
            String realmGet$pinyinSort = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinSort();
            if (realmGet$pinyinSort != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinSortColKey, rowIndex, realmGet$pinyinSort, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pinyinSortColKey, rowIndex, false);
            }
            String realmGet$pinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$pinyinFirst();
            if (realmGet$pinyinFirst != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinFirstColKey, rowIndex, realmGet$pinyinFirst, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pinyinFirstColKey, rowIndex, false);
            }
            String realmGet$namePinyin = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyin();
            if (realmGet$namePinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.namePinyinColKey, rowIndex, realmGet$namePinyin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.namePinyinColKey, rowIndex, false);
            }
            String realmGet$namePinyinFirst = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$namePinyinFirst();
            if (realmGet$namePinyinFirst != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.namePinyinFirstColKey, rowIndex, realmGet$namePinyinFirst, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.namePinyinFirstColKey, rowIndex, false);
            }
            String realmGet$qrImg = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$qrImg();
            if (realmGet$qrImg != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.qrImgColKey, rowIndex, realmGet$qrImg, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.qrImgColKey, rowIndex, false);
            }
            String realmGet$parentId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentId();
            if (realmGet$parentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentIdColKey, rowIndex, realmGet$parentId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentIdColKey, rowIndex, false);
            }
            String realmGet$parentName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentName();
            if (realmGet$parentName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentNameColKey, rowIndex, realmGet$parentName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentNameColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.parentTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$parentType(), false);
            String realmGet$doorMsgId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgId();
            if (realmGet$doorMsgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.doorMsgIdColKey, rowIndex, realmGet$doorMsgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.doorMsgIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.doorMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$doorMsgTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.joinTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$joinTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.inviteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$inviteFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTranslateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isTranslateFlag(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isAudioTranscribeFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.groupTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$groupType(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfIntroductionGuidedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isSelfIntroductionGuided(), false);
            OsList tagListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagListColKey);
            // Tag list cleared and refilled like groupImgList.
            tagListOsList.removeAll();
            RealmList<java.lang.String> tagListList = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$tagList();
            if (tagListList != null) {
                for (java.lang.String tagListItem : tagListList) {
                    if (tagListItem == null) {
                        tagListOsList.addNull();
                    } else {
                        tagListOsList.addString(tagListItem);
                    }
                }
            }
            String realmGet$noticeInfoJson = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$noticeInfoJson();
            if (realmGet$noticeInfoJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noticeInfoJsonColKey, rowIndex, realmGet$noticeInfoJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.noticeInfoJsonColKey, rowIndex, false);
            }
            String realmGet$discussionId = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionId();
            if (realmGet$discussionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, false);
            }
            String realmGet$discussionName = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$discussionName();
            if (realmGet$discussionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.discussionNameColKey, rowIndex, realmGet$discussionName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.discussionNameColKey, rowIndex, false);
            }
            String realmGet$goal = ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$goal();
            if (realmGet$goal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.goalColKey, rowIndex, realmGet$goal, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.goalColKey, rowIndex, false);
            }
            // Last column of this object; the loop then moves to the next element.
            Table.nativeSetLong(tableNativePtr, columnInfo.isShowGenerateColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) object).realmGet$isShowGenerate(), false);
        }
    }

    /**
     * Produces an unmanaged DBGroup holding the current values of a managed one. Depth bookkeeping
     * in cache makes each managed object map to one copy; since DBGroup has only value fields and
     * string lists, depth only decides whether this object is copied at all.
     */
    public static com.dorridor.npc.db.entity.DBGroup createDetachedCopy(com.dorridor.npc.db.entity.DBGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or no object, returns null. With maxDepth 0, an object at depth
        // 0 is copied, while the same call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.DBGroup unmanagedObject;
        if (cachedObject == null) {
            // A plain DBGroup, so the setters below write its own fields rather than a row.
            unmanagedObject = new com.dorridor.npc.db.entity.DBGroup();
            // Cached with the depth at which it was first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one: return that copy without
                // refilling.
                return (com.dorridor.npc.db.entity.DBGroup) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.DBGroup) cachedObject.object;
            // Now reached at a shallower depth, for example minDepth 2 seen again at depth 1:
            // record 1 and refill the same copy below.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBGroupRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBGroupRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) realmObject;
        // The copy is unmanaged, so this is DBGroup's own setter, not the proxy version that
        // throws for compositeKey.
        unmanagedCopy.realmSet$compositeKey(realmSource.realmGet$compositeKey());
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        // Primitive values are copied as read; the getters validate the managed source's Realm on
        // every call.
        unmanagedCopy.realmSet$memberCount(realmSource.realmGet$memberCount());
        unmanagedCopy.realmSet$notice(realmSource.realmGet$notice());
        unmanagedCopy.realmSet$isMute(realmSource.realmGet$isMute());
        unmanagedCopy.realmSet$isSticky(realmSource.realmGet$isSticky());
        unmanagedCopy.realmSet$isMember(realmSource.realmGet$isMember());
        unmanagedCopy.realmSet$allowedFlag(realmSource.realmGet$allowedFlag());
        unmanagedCopy.realmSet$allowedType(realmSource.realmGet$allowedType());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Deep copy of groupImgList
        unmanagedCopy.realmSet$groupImgList(new RealmList<java.lang.String>());
        // addAll reads each string out of the managed list into the new unmanaged RealmList
        // assigned just above.
        unmanagedCopy.realmGet$groupImgList().addAll(realmSource.realmGet$groupImgList());
        unmanagedCopy.realmSet$tempName(realmSource.realmGet$tempName());
        unmanagedCopy.realmSet$isNameFlag(realmSource.realmGet$isNameFlag());
        unmanagedCopy.realmSet$deleteFlag(realmSource.realmGet$deleteFlag());
        unmanagedCopy.realmSet$syncStatus(realmSource.realmGet$syncStatus());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());
        unmanagedCopy.realmSet$groupAlias(realmSource.realmGet$groupAlias());
        unmanagedCopy.realmSet$pinyin(realmSource.realmGet$pinyin());
        unmanagedCopy.realmSet$pinyinSort(realmSource.realmGet$pinyinSort());
        unmanagedCopy.realmSet$pinyinFirst(realmSource.realmGet$pinyinFirst());
        unmanagedCopy.realmSet$namePinyin(realmSource.realmGet$namePinyin());
        unmanagedCopy.realmSet$namePinyinFirst(realmSource.realmGet$namePinyinFirst());
        unmanagedCopy.realmSet$qrImg(realmSource.realmGet$qrImg());
        unmanagedCopy.realmSet$parentId(realmSource.realmGet$parentId());
        unmanagedCopy.realmSet$parentName(realmSource.realmGet$parentName());
        unmanagedCopy.realmSet$parentType(realmSource.realmGet$parentType());
        unmanagedCopy.realmSet$doorMsgId(realmSource.realmGet$doorMsgId());
        unmanagedCopy.realmSet$doorMsgTime(realmSource.realmGet$doorMsgTime());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$joinTime(realmSource.realmGet$joinTime());
        unmanagedCopy.realmSet$inviteFlag(realmSource.realmGet$inviteFlag());
        unmanagedCopy.realmSet$isTranslateFlag(realmSource.realmGet$isTranslateFlag());
        unmanagedCopy.realmSet$isAudioTranscribeFlag(realmSource.realmGet$isAudioTranscribeFlag());
        unmanagedCopy.realmSet$groupType(realmSource.realmGet$groupType());
        unmanagedCopy.realmSet$isSelfIntroductionGuided(realmSource.realmGet$isSelfIntroductionGuided());

        // Deep copy of tagList
        unmanagedCopy.realmSet$tagList(new RealmList<java.lang.String>());
        // Same copy of the tag strings into a fresh unmanaged list.
        unmanagedCopy.realmGet$tagList().addAll(realmSource.realmGet$tagList());
        unmanagedCopy.realmSet$noticeInfoJson(realmSource.realmGet$noticeInfoJson());
        unmanagedCopy.realmSet$discussionId(realmSource.realmGet$discussionId());
        unmanagedCopy.realmSet$discussionName(realmSource.realmGet$discussionName());
        unmanagedCopy.realmSet$goal(realmSource.realmGet$goal());
        unmanagedCopy.realmSet$isShowGenerate(realmSource.realmGet$isShowGenerate());

        // Returned whether newly created or refilled from the cache.
        return unmanagedObject;
    }

    /**
     * Writes all 43 values of newObject into the existing row in one builder call and returns
     * realmObject, the proxy already wrapping that row, through which the caller then sees the new
     * values. The builder is given only the table and the values, not a row, so the row it updates
     * is identified by the compositeKey value added first.
     */
    public static com.dorridor.npc.db.entity.DBGroup update(Realm realm, DBGroupColumnInfo columnInfo, com.dorridor.npc.db.entity.DBGroup realmObject, com.dorridor.npc.db.entity.DBGroup newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Values are read through the interface, so newObject may be a plain DBGroup.
        com_dorridor_npc_db_entity_DBGroupRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBGroupRealmProxyInterface) newObject;
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBGroup.class);
        // The caller's ImportFlag set is passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.compositeKeyColKey, realmObjectSource.realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.groupIdColKey, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.memberCountColKey, realmObjectSource.realmGet$memberCount());
        builder.addString(columnInfo.noticeColKey, realmObjectSource.realmGet$notice());
        builder.addBoolean(columnInfo.isMuteColKey, realmObjectSource.realmGet$isMute());
        builder.addBoolean(columnInfo.isStickyColKey, realmObjectSource.realmGet$isSticky());
        builder.addBoolean(columnInfo.isMemberColKey, realmObjectSource.realmGet$isMember());
        builder.addInteger(columnInfo.allowedFlagColKey, realmObjectSource.realmGet$allowedFlag());
        builder.addInteger(columnInfo.allowedTypeColKey, realmObjectSource.realmGet$allowedType());
        builder.addInteger(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        // The list is passed whole, and the builder writes it to the row's list column.
        builder.addStringList(columnInfo.groupImgListColKey, realmObjectSource.realmGet$groupImgList());
        builder.addString(columnInfo.tempNameColKey, realmObjectSource.realmGet$tempName());
        builder.addBoolean(columnInfo.isNameFlagColKey, realmObjectSource.realmGet$isNameFlag());
        builder.addBoolean(columnInfo.deleteFlagColKey, realmObjectSource.realmGet$deleteFlag());
        builder.addBoolean(columnInfo.syncStatusColKey, realmObjectSource.realmGet$syncStatus());
        builder.addString(columnInfo.groupNameColKey, realmObjectSource.realmGet$groupName());
        builder.addString(columnInfo.groupAliasColKey, realmObjectSource.realmGet$groupAlias());
        builder.addString(columnInfo.pinyinColKey, realmObjectSource.realmGet$pinyin());
        builder.addString(columnInfo.pinyinSortColKey, realmObjectSource.realmGet$pinyinSort());
        builder.addString(columnInfo.pinyinFirstColKey, realmObjectSource.realmGet$pinyinFirst());
        builder.addString(columnInfo.namePinyinColKey, realmObjectSource.realmGet$namePinyin());
        builder.addString(columnInfo.namePinyinFirstColKey, realmObjectSource.realmGet$namePinyinFirst());
        builder.addString(columnInfo.qrImgColKey, realmObjectSource.realmGet$qrImg());
        builder.addString(columnInfo.parentIdColKey, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.parentNameColKey, realmObjectSource.realmGet$parentName());
        builder.addInteger(columnInfo.parentTypeColKey, realmObjectSource.realmGet$parentType());
        builder.addString(columnInfo.doorMsgIdColKey, realmObjectSource.realmGet$doorMsgId());
        builder.addInteger(columnInfo.doorMsgTimeColKey, realmObjectSource.realmGet$doorMsgTime());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.joinTimeColKey, realmObjectSource.realmGet$joinTime());
        builder.addInteger(columnInfo.inviteFlagColKey, realmObjectSource.realmGet$inviteFlag());
        builder.addBoolean(columnInfo.isTranslateFlagColKey, realmObjectSource.realmGet$isTranslateFlag());
        builder.addBoolean(columnInfo.isAudioTranscribeFlagColKey, realmObjectSource.realmGet$isAudioTranscribeFlag());
        builder.addInteger(columnInfo.groupTypeColKey, realmObjectSource.realmGet$groupType());
        builder.addBoolean(columnInfo.isSelfIntroductionGuidedColKey, realmObjectSource.realmGet$isSelfIntroductionGuided());
        builder.addStringList(columnInfo.tagListColKey, realmObjectSource.realmGet$tagList());
        builder.addString(columnInfo.noticeInfoJsonColKey, realmObjectSource.realmGet$noticeInfoJson());
        builder.addString(columnInfo.discussionIdColKey, realmObjectSource.realmGet$discussionId());
        builder.addString(columnInfo.discussionNameColKey, realmObjectSource.realmGet$discussionName());
        builder.addString(columnInfo.goalColKey, realmObjectSource.realmGet$goal());
        builder.addInteger(columnInfo.isShowGenerateColKey, realmObjectSource.realmGet$isShowGenerate());

        // Performs the whole update at once; before this call nothing has been written.
        builder.updateExistingTopLevelObject();
        // The proxy passed in, not a new one; its cached list wrappers stay bound to the same row.
        return realmObject;
    }

    /**
     * Two proxies are equal when they refer to the same object key in the same table of the same
     * Realm file, at the same version and with the same frozen state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares classes rather than using instanceof, so a plain DBGroup is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBGroupRealmProxy aDBGroup = (com_dorridor_npc_db_entity_DBGroupRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBGroup.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely; different files mean different objects even when the
        // keys are equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen snapshot and a live object of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different versions of the same Realm compare unequal, so an object read from an older
        // snapshot differs from one read from the current state.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBGroup.proxyState.getRow$realm().getTable().getName();
        // Table names are compared null-safely, like the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the object keys must match.
        if (proxyState.getRow$realm().getObjectKey() != aDBGroup.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key with the 17/31 scheme. Version and frozen state are
     * left out, which keeps equal objects on equal hashes, since equals also requires equal path,
     * table and key.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 gives 5, while 4294967297 gives (int)(4294967297
        // ^ 1) = (int) 4294967296 = 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Builds a one-line dump of every column, or returns "Invalid object" when the object was
     * deleted or its Realm closed. A result starts like DBGroup =
     * proxy[{compositeKey:k1},{organizationId:null},...].
     */
    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBGroup = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("compositeKey:");
        // Null strings print as the text null; each string getter is called twice, once for the
        // check and once for the value.
        stringBuilder.append(realmGet$compositeKey() != null ? realmGet$compositeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("memberCount:");
        // Primitives are appended directly, with no null case.
        stringBuilder.append(realmGet$memberCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("notice:");
        stringBuilder.append(realmGet$notice() != null ? realmGet$notice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isMute:");
        stringBuilder.append(realmGet$isMute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isSticky:");
        stringBuilder.append(realmGet$isSticky());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isMember:");
        stringBuilder.append(realmGet$isMember());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("allowedFlag:");
        stringBuilder.append(realmGet$allowedFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("allowedType:");
        stringBuilder.append(realmGet$allowedType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("groupImgList:");
        // Lists are summarised by size only, for example RealmList<String>[3] for three entries.
        stringBuilder.append("RealmList<String>[").append(realmGet$groupImgList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("tempName:");
        stringBuilder.append(realmGet$tempName() != null ? realmGet$tempName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isNameFlag:");
        stringBuilder.append(realmGet$isNameFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deleteFlag:");
        stringBuilder.append(realmGet$deleteFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("syncStatus:");
        stringBuilder.append(realmGet$syncStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("groupAlias:");
        stringBuilder.append(realmGet$groupAlias() != null ? realmGet$groupAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pinyin:");
        stringBuilder.append(realmGet$pinyin() != null ? realmGet$pinyin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pinyinSort:");
        stringBuilder.append(realmGet$pinyinSort() != null ? realmGet$pinyinSort() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pinyinFirst:");
        stringBuilder.append(realmGet$pinyinFirst() != null ? realmGet$pinyinFirst() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("namePinyin:");
        stringBuilder.append(realmGet$namePinyin() != null ? realmGet$namePinyin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("namePinyinFirst:");
        stringBuilder.append(realmGet$namePinyinFirst() != null ? realmGet$namePinyinFirst() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("qrImg:");
        stringBuilder.append(realmGet$qrImg() != null ? realmGet$qrImg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("parentId:");
        stringBuilder.append(realmGet$parentId() != null ? realmGet$parentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("parentName:");
        stringBuilder.append(realmGet$parentName() != null ? realmGet$parentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("parentType:");
        stringBuilder.append(realmGet$parentType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("doorMsgId:");
        stringBuilder.append(realmGet$doorMsgId() != null ? realmGet$doorMsgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("doorMsgTime:");
        stringBuilder.append(realmGet$doorMsgTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("joinTime:");
        stringBuilder.append(realmGet$joinTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("inviteFlag:");
        stringBuilder.append(realmGet$inviteFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isTranslateFlag:");
        stringBuilder.append(realmGet$isTranslateFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAudioTranscribeFlag:");
        stringBuilder.append(realmGet$isAudioTranscribeFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("groupType:");
        stringBuilder.append(realmGet$groupType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isSelfIntroductionGuided:");
        stringBuilder.append(realmGet$isSelfIntroductionGuided());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("tagList:");
        // The tag list is summarised by size in the same way.
        stringBuilder.append("RealmList<String>[").append(realmGet$tagList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("noticeInfoJson:");
        stringBuilder.append(realmGet$noticeInfoJson() != null ? realmGet$noticeInfoJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("discussionId:");
        stringBuilder.append(realmGet$discussionId() != null ? realmGet$discussionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("discussionName:");
        stringBuilder.append(realmGet$discussionName() != null ? realmGet$discussionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("goal:");
        stringBuilder.append(realmGet$goal() != null ? realmGet$goal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isShowGenerate:");
        stringBuilder.append(realmGet$isShowGenerate());
        stringBuilder.append("}");
        // Closes the bracket opened in the "DBGroup = proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
