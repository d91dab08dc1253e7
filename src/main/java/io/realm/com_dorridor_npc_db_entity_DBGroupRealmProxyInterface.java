/*
 * Declares the paired realmGet$ and realmSet$ accessors through which Realm reads and writes every
 * stored column of a group record, so the entity class and its Realm proxy share one contract.
 * Each getter has a setter of the same type: String, int, long, boolean or RealmList<String>. The
 * pairs hold no logic and no state beyond the columns themselves. On a managed object Realm
 * rejects a setter called outside a write transaction, so callers must open one before changing
 * any field.
 */
package io.realm;

public interface com_dorridor_npc_db_entity_DBGroupRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$discussionId();
    public void realmSet$discussionId(String value);
    public String realmGet$discussionName();
    public void realmSet$discussionName(String value);
    public String realmGet$namePinyin();
    public void realmSet$namePinyin(String value);
    public String realmGet$namePinyinFirst();
    public void realmSet$namePinyinFirst(String value);
    public String realmGet$organizationId();
    public void realmSet$organizationId(String value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public String realmGet$parentName();
    public void realmSet$parentName(String value);
    /**
     * A primitive int column, so parentType has no null state, unlike the String columns around
     * it.
     */
    public int realmGet$parentType();
    public void realmSet$parentType(int value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$groupAlias();
    public void realmSet$groupAlias(String value);
    public String realmGet$notice();
    public void realmSet$notice(String value);
    /**
     * doorMsgTime and doorMsgId below are separate columns, so setting one leaves the other as it
     * was unless the caller updates both.
     */
    public long realmGet$doorMsgTime();
    public void realmSet$doorMsgTime(long value);
    public String realmGet$doorMsgId();
    public void realmSet$doorMsgId(String value);
    public int realmGet$groupType();
    public void realmSet$groupType(int value);
    public boolean realmGet$isSticky();
    public void realmSet$isSticky(boolean value);
    public boolean realmGet$isMute();
    public void realmSet$isMute(boolean value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public boolean realmGet$isNameFlag();
    public void realmSet$isNameFlag(boolean value);
    /**
     * Despite its is-prefix, isShowGenerate is typed int, unlike the boolean isSticky and isMute
     * above, so callers must pass an int here.
     */
    public int realmGet$isShowGenerate();
    public void realmSet$isShowGenerate(int value);
    public String realmGet$goal();
    public void realmSet$goal(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public boolean realmGet$isAudioTranscribeFlag();
    public void realmSet$isAudioTranscribeFlag(boolean value);
    public boolean realmGet$isTranslateFlag();
    public void realmSet$isTranslateFlag(boolean value);
    /**
     * Holds plain strings, not linked objects. On a managed object the returned list is live, so
     * adding or removing entries changes stored data and needs a write transaction.
     */
    public RealmList<String> realmGet$groupImgList();
    public void realmSet$groupImgList(RealmList<String> value);
    public String realmGet$pinyinFirst();
    public void realmSet$pinyinFirst(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public boolean realmGet$deleteFlag();
    public void realmSet$deleteFlag(boolean value);
    public String realmGet$tempName();
    public void realmSet$tempName(String value);
    /**
     * namePinyin, namePinyinFirst, pinyin, pinyinFirst and pinyinSort are independent string
     * columns. Nothing in this contract ties them to discussionName or groupName, so renaming a
     * group does not by itself refresh them.
     */
    public String realmGet$pinyinSort();
    public void realmSet$pinyinSort(String value);
    public String realmGet$compositeKey();
    public void realmSet$compositeKey(String value);
    public int realmGet$memberCount();
    public void realmSet$memberCount(int value);
    public int realmGet$inviteFlag();
    public void realmSet$inviteFlag(int value);
    public int realmGet$allowedFlag();
    public void realmSet$allowedFlag(int value);
    public int realmGet$allowedType();
    public void realmSet$allowedType(int value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$joinTime();
    public void realmSet$joinTime(long value);
    public boolean realmGet$isMember();
    public void realmSet$isMember(boolean value);
    public String realmGet$qrImg();
    public void realmSet$qrImg(String value);
    /**
     * Like groupImgList, a live list of strings when managed, so edits to it also need a write
     * transaction.
     */
    public RealmList<String> realmGet$tagList();
    public void realmSet$tagList(RealmList<String> value);
    public boolean realmGet$isSelfIntroductionGuided();
    public void realmSet$isSelfIntroductionGuided(boolean value);
    public String realmGet$noticeInfoJson();
    public void realmSet$noticeInfoJson(String value);
    public boolean realmGet$syncStatus();
    public void realmSet$syncStatus(boolean value);
}
