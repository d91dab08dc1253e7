/*
 * Defines the accessor contract for the contact entity stored in Realm. Each persisted field is
 * reached through a realmGet$ reader, and each stored field also has a realmSet$ writer. A class
 * that implements this interface can therefore send field reads and writes either to plain Java
 * fields or to the open Realm database. Values are mostly strings, ints, longs and booleans, plus
 * several RealmList<String> fields, one link to a DBAdvisorInfo object and one read-only
 * RealmResults of DBContactTag. The interface sets no call order itself, but Realm requires writes
 * on a managed object to happen inside a write transaction.
 */
package io.realm;

/**
 * Each method name is the field name after realmGet$ or realmSet$. Callers and implementers must
 * use these exact spellings, including odd casing such as isUnRegistered. Adding a stored field
 * here means declaring both halves with the same Java type.
 */
public interface com_dorridor_npc_db_entity_DBContactRealmProxyInterface {
    /**
     * avatars and avatar are two separate String fields with separate accessors, so updating one
     * through its setter does not change the other.
     */
    public String realmGet$avatars();
    public void realmSet$avatars(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$avatarThumbnail();
    public void realmSet$avatarThumbnail(String value);
    public String realmGet$headImgGif();
    public void realmSet$headImgGif(String value);
    public String realmGet$tankaId();
    public void realmSet$tankaId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$namePinyin();
    public void realmSet$namePinyin(String value);
    public String realmGet$namePinyinFirst();
    public void realmSet$namePinyinFirst(String value);
    public String realmGet$namePinyinWordJson();
    public void realmSet$namePinyinWordJson(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public String realmGet$pinyinFirst();
    public void realmSet$pinyinFirst(String value);
    public String realmGet$pinyinSort();
    public void realmSet$pinyinSort(String value);
    public String realmGet$pinyinWordJson();
    public void realmSet$pinyinWordJson(String value);
    public String realmGet$alias();
    public void realmSet$alias(String value);
    public String realmGet$realName();
    public void realmSet$realName(String value);
    public String realmGet$preferredName();
    public void realmSet$preferredName(String value);
    /**
     * Primitive accessors such as this int cannot return null. A value that was never set reads
     * back as Java's default of 0, false or 0L, so it cannot be told apart from a real zero or
     * false.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public int realmGet$favoriteFlag();
    public void realmSet$favoriteFlag(int value);
    /**
     * deleteFlag is a boolean, while deleteFlagType further down is a separate int field, so the
     * two can disagree unless callers set both.
     */
    public boolean realmGet$deleteFlag();
    public void realmSet$deleteFlag(boolean value);
    /**
     * The long fields here and below carry whatever numbers callers store; the interface does not
     * enforce any unit or range.
     */
    public long realmGet$favoriteTime();
    public void realmSet$favoriteTime(long value);
    public long realmGet$recentUseTime();
    public void realmSet$recentUseTime(long value);
    public int realmGet$onlineStatus();
    public void realmSet$onlineStatus(int value);
    public long realmGet$lastOnlineTime();
    public void realmSet$lastOnlineTime(long value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public boolean realmGet$isNameFlag();
    public void realmSet$isNameFlag(boolean value);
    public String realmGet$bakFriendId();
    public void realmSet$bakFriendId(String value);
    public String realmGet$compositeKey();
    public void realmSet$compositeKey(String value);
    /**
     * From here to memberCount, the getters and setters of groupType, translateFlag, title and
     * memberCount are interleaved. Each of these fields still has exactly one getter and one
     * setter further down.
     */
    public int realmGet$groupType();
    public boolean realmGet$translateFlag();
    public void realmSet$title(String value);
    public String realmGet$title();
    public int realmGet$memberCount();
    public void realmSet$groupType(int value);
    public void realmSet$translateFlag(boolean value);
    public void realmSet$memberCount(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public int realmGet$deleteFlagType();
    public void realmSet$deleteFlagType(int value);
    public int realmGet$roleInTeam();
    public void realmSet$roleInTeam(int value);
    public String realmGet$groupTempName();
    public void realmSet$groupTempName(String value);
    /**
     * On a managed object, a RealmList getter returns a live list backed by the database. Adding
     * or removing items inside a write transaction changes the stored data directly, while the
     * setter replaces the whole contents.
     */
    public RealmList<String> realmGet$groupImgList();
    public void realmSet$groupImgList(RealmList<String> value);
    public boolean realmGet$blockFlag();
    public boolean realmGet$blockedFlag();
    public boolean realmGet$stickyFlag();
    public boolean realmGet$syncStatus();
    public void realmSet$blockFlag(boolean value);
    public void realmSet$blockedFlag(boolean value);
    public void realmSet$stickyFlag(boolean value);
    public void realmSet$syncStatus(boolean value);
    public int realmGet$sourceType();
    public void realmSet$sourceType(int value);
    public int realmGet$inviteFlag();
    public int realmGet$clientHideFlag();
    public void realmSet$inviteFlag(int value);
    public void realmSet$clientHideFlag(int value);
    public int realmGet$allowedFlag();
    public void realmSet$allowedFlag(int value);
    public int realmGet$contactsPrivacy();
    public void realmSet$contactsPrivacy(int value);
    public int realmGet$callsPrivacy();
    public int realmGet$groupPrivacy();
    public void realmSet$callsPrivacy(int value);
    public void realmSet$groupPrivacy(int value);
    public String realmGet$organizationId();
    public void realmSet$organizationId(String value);
    public int realmGet$channelType();
    public void realmSet$channelType(int value);
    public int realmGet$allowedType();
    public void realmSet$allowedType(int value);
    public int realmGet$systemType();
    public void realmSet$systemType(int value);
    /**
     * labels, inheritUserIds, departmentIds and tagList below are further independent
     * RealmList<String> fields, so the live-list rule above applies to each of them.
     */
    public RealmList<String> realmGet$labels();
    public void realmSet$labels(RealmList<String> value);
    public String realmGet$contactSituation();
    public void realmSet$contactSituation(String value);
    public int realmGet$taskType();
    public void realmSet$taskType(int value);
    public int realmGet$subTaskType();
    public void realmSet$subTaskType(int value);
    public RealmList<String> realmGet$inheritUserIds();
    public void realmSet$inheritUserIds(RealmList<String> value);
    public long realmGet$joinTime();
    public void realmSet$joinTime(long value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
    public boolean realmGet$audioTranscribeFlag();
    public void realmSet$audioTranscribeFlag(boolean value);
    public String realmGet$about();
    public void realmSet$about(String value);
    public String realmGet$groupTempNamePinyin();
    public void realmSet$groupTempNamePinyin(String value);
    public String realmGet$groupTempNamePinyinFirst();
    public void realmSet$groupTempNamePinyinFirst(String value);
    public String realmGet$groupTempNameWordJson();
    public void realmSet$groupTempNameWordJson(String value);
    public int realmGet$isUnRegistered();
    public void realmSet$isUnRegistered(int value);
    /**
     * For contactId the setter comes before the getter, but the pair is the same as for every
     * other field.
     */
    public void realmSet$contactId(String value);
    public String realmGet$contactId();
    public RealmList<String> realmGet$departmentIds();
    public void realmSet$departmentIds(RealmList<String> value);
    public RealmList<String> realmGet$tagList();
    public void realmSet$tagList(RealmList<String> value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    /**
     * tagLink is the only field with just a getter. RealmResults is a query result rather than
     * stored data, so its contents change through DBContactTag objects, not through this
     * interface.
     */
    public RealmResults<com.dorridor.npc.db.entity.DBContactTag> realmGet$tagLink();
    /**
     * translationDisplay and translateLanguage have interleaved accessors, and translationDisplay
     * is an int while translateLanguage is a String.
     */
    public void realmSet$translationDisplay(int value);
    public String realmGet$translateLanguage();
    public int realmGet$translationDisplay();
    public void realmSet$translateLanguage(String value);
    public boolean realmGet$muteFlag();
    public void realmSet$muteFlag(boolean value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public int realmGet$friendRelation();
    public void realmSet$friendRelation(int value);
    public boolean realmGet$isDefaultBotFlag();
    public void realmSet$isDefaultBotFlag(boolean value);
    /**
     * advisorInfo holds a link to a separate DBAdvisorInfo object rather than a copy of its
     * fields; a null value means no advisor object is linked.
     */
    public com.dorridor.npc.db.entity.DBAdvisorInfo realmGet$advisorInfo();
    public void realmSet$advisorInfo(com.dorridor.npc.db.entity.DBAdvisorInfo value);
    public String realmGet$goal();
    public void realmSet$goal(String value);
    public boolean realmGet$isSelfIntroductionGuided();
    public void realmSet$isSelfIntroductionGuided(boolean value);
    public String realmGet$lineManagerId();
    public void realmSet$lineManagerId(String value);
    /**
     * isShowGenerate, like isUnRegistered, is an int despite its is prefix, so callers compare
     * numbers rather than test a boolean.
     */
    public int realmGet$isShowGenerate();
    public void realmSet$isShowGenerate(int value);
}
