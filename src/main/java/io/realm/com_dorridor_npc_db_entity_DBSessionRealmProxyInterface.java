/*
 * Declares the typed accessor pairs through which Realm reads and writes every persisted field of
 * a DBSession record, one realmGet$/realmSet$ pair per field, listed in alphabetical order by
 * field name. Realm's proxy for the model implements it. On a managed object, each getter reads
 * the current value from the database row and each setter writes to it. On an unmanaged object,
 * the accessors just hold the values in memory. The interface itself holds no state and imposes no
 * call order, but setters on a managed object must run inside an open write transaction, or Realm
 * throws.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBMsgTips;

/**
 * Adding, removing, renaming or retyping a pair here changes the stored schema, so the model
 * class, its proxy and any Realm migration must change together with it.
 */
public interface com_dorridor_npc_db_entity_DBSessionRealmProxyInterface {
    /**
     * Reference-typed accessors such as this String pair may return or accept null. The int, long
     * and boolean pairs further down cannot hold null and read back as zero or false when never
     * set.
     */
    public String realmGet$aliasPinyin();
    public void realmSet$aliasPinyin(String value);
    public String realmGet$aliasPinyinFirst();
    public void realmSet$aliasPinyinFirst(String value);
    public String realmGet$aliasPinyinWordJson();
    public void realmSet$aliasPinyinWordJson(String value);
    /**
     * Every int field is exposed as a primitive int, so a caller that treats zero as meaning
     * "unset" cannot tell it apart from an explicit zero.
     */
    public int realmGet$appAuthStatus();
    public void realmSet$appAuthStatus(int value);
    public int realmGet$channelType();
    public void realmSet$channelType(int value);
    public boolean realmGet$clientHideFlag();
    public void realmSet$clientHideFlag(boolean value);
    /**
     * This String pair follows the same rules as the others here; nothing in this interface marks
     * any field as a key, indexed or unique.
     */
    public String realmGet$compositeKey();
    public void realmSet$compositeKey(String value);
    public int realmGet$connectMailStatus();
    public void realmSet$connectMailStatus(int value);
    public int realmGet$connectStatus();
    public void realmSet$connectStatus(int value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    /**
     * The long fields are plain 64-bit numbers at this level; this interface gives them no unit or
     * range, so callers must agree on the meaning of the values they store.
     */
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public int realmGet$deleteFlag();
    public void realmSet$deleteFlag(int value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public String realmGet$emoji();
    public void realmSet$emoji(String value);
    public boolean realmGet$extDeleted();
    public void realmSet$extDeleted(boolean value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public int realmGet$goalStatus();
    public void realmSet$goalStatus(int value);
    public int realmGet$groupInviteCount();
    public void realmSet$groupInviteCount(int value);
    public int realmGet$groupType();
    public void realmSet$groupType(int value);
    public boolean realmGet$hasConnected();
    public void realmSet$hasConnected(boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public boolean realmGet$isArchived();
    public void realmSet$isArchived(boolean value);
    public boolean realmGet$isMarkUnread();
    public void realmSet$isMarkUnread(boolean value);
    public int realmGet$memberCount();
    public void realmSet$memberCount(int value);
    public int realmGet$mentionCount();
    public void realmSet$mentionCount(int value);
    public String realmGet$msgCardName();
    public void realmSet$msgCardName(String value);
    public String realmGet$msgContent();
    public void realmSet$msgContent(String value);
    public long realmGet$msgCreateTime();
    public void realmSet$msgCreateTime(long value);
    public int realmGet$msgHeadType();
    public void realmSet$msgHeadType(int value);
    public String realmGet$msgId();
    public void realmSet$msgId(String value);
    public String realmGet$msgInviteOrgId();
    public void realmSet$msgInviteOrgId(String value);
    public String realmGet$msgInviteOrgName();
    public void realmSet$msgInviteOrgName(String value);
    public String realmGet$msgLocalId();
    public void realmSet$msgLocalId(String value);
    public int realmGet$msgNotifyType();
    public void realmSet$msgNotifyType(int value);
    public String realmGet$msgPayload();
    public void realmSet$msgPayload(String value);
    public int realmGet$msgReadStatus();
    public void realmSet$msgReadStatus(int value);
    public String realmGet$msgSessionId();
    public void realmSet$msgSessionId(String value);
    public int realmGet$msgSessionType();
    public void realmSet$msgSessionType(int value);
    public long realmGet$msgSortTime();
    public void realmSet$msgSortTime(long value);
    public int realmGet$msgStatus();
    public void realmSet$msgStatus(int value);
    public int realmGet$msgSysAppActionType();
    public void realmSet$msgSysAppActionType(int value);
    public int realmGet$msgSysAppType();
    public void realmSet$msgSysAppType(int value);
    public boolean realmGet$msgSysDeleted();
    public void realmSet$msgSysDeleted(boolean value);
    /**
     * Unlike the scalar fields, this pair holds a reference to another Realm model object,
     * DBMsgTips, rather than a value. A null argument clears the reference. A managed getter
     * returns an object tied to the same Realm and thread.
     */
    public DBMsgTips realmGet$msgTipBean();
    public void realmSet$msgTipBean(DBMsgTips value);
    /**
     * Stored as an independent String column; nothing here keeps it in step with the DBMsgTips
     * link above, so callers must update both themselves.
     */
    public String realmGet$msgTipJSON();
    public void realmSet$msgTipJSON(String value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
    public long realmGet$msgUpdateTime();
    public void realmSet$msgUpdateTime(long value);
    public boolean realmGet$mute();
    public void realmSet$mute(boolean value);
    public String realmGet$namePinyin();
    public void realmSet$namePinyin(String value);
    public String realmGet$namePinyinFirst();
    public void realmSet$namePinyinFirst(String value);
    public String realmGet$namePinyinWordJson();
    public void realmSet$namePinyinWordJson(String value);
    public String realmGet$organizationId();
    public void realmSet$organizationId(String value);
    public boolean realmGet$quitGroup();
    public void realmSet$quitGroup(boolean value);
    public long realmGet$readMsgTime();
    public void realmSet$readMsgTime(long value);
    public boolean realmGet$recalled();
    public void realmSet$recalled(boolean value);
    public int realmGet$roomArenaFlag();
    public void realmSet$roomArenaFlag(int value);
    public String realmGet$senderId();
    public void realmSet$senderId(String value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    public int realmGet$sessionType();
    public void realmSet$sessionType(int value);
    public boolean realmGet$sticky();
    public void realmSet$sticky(boolean value);
    public int realmGet$subTaskType();
    public void realmSet$subTaskType(int value);
    public int realmGet$syncMailStatus();
    public void realmSet$syncMailStatus(int value);
    public int realmGet$syncStatus();
    public void realmSet$syncStatus(int value);
    public long realmGet$syncTime();
    public void realmSet$syncTime(long value);
    /**
     * A RealmList of String values rather than a single column. On a managed object, the returned
     * list is live, so edits to it are written to the database and must happen inside a write
     * transaction.
     */
    public RealmList<String> realmGet$tagList();
    public void realmSet$tagList(RealmList<String> value);
    public String realmGet$titleAlias();
    public void realmSet$titleAlias(String value);
    /**
     * Same list rules as tagList: live when managed, and in-transaction edits only.
     */
    public RealmList<String> realmGet$titleImgList();
    public void realmSet$titleImgList(RealmList<String> value);
    public String realmGet$titleImgUrl();
    public void realmSet$titleImgUrl(String value);
    public String realmGet$titleName();
    public void realmSet$titleName(String value);
    public int realmGet$unReadCount();
    public void realmSet$unReadCount(int value);
    /**
     * The final accessor pair. Any new field added to the model would add another pair to this
     * interface.
     */
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
}
