/*
 * Declares the Realm accessor pairs for one member's row within a group: ids, names, pinyin forms,
 * role and type codes, timestamps, and a link to an advisor record. Every realmGet$ has a
 * realmSet$ of the same type, and on a managed object setters must run inside a write transaction.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBAdvisorInfo;

public interface com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface {
    public String realmGet$dbGroupUserId();
    public void realmSet$dbGroupUserId(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$organizationId();
    public void realmSet$organizationId(String value);
    public String realmGet$memberAlias();
    public void realmSet$memberAlias(String value);
    public String realmGet$memberFullName();
    public void realmSet$memberFullName(String value);
    public String realmGet$groupShowName();
    public void realmSet$groupShowName(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$role();
    public void realmSet$role(int value);
    public long realmGet$expireTime();
    public void realmSet$expireTime(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public int realmGet$participantsType();
    public void realmSet$participantsType(int value);
    public String realmGet$memberAliasPy();
    public void realmSet$memberAliasPy(String value);
    /**
     * The two pinyin word JSON fields are stored as raw strings, so callers serialise and parse
     * them themselves.
     */
    public String realmGet$memberAliasPinyinWordJson();
    public void realmSet$memberAliasPinyinWordJson(String value);
    public String realmGet$memberFullNamePinyinWordJson();
    public void realmSet$memberFullNamePinyinWordJson(String value);
    public String realmGet$fullNamePy();
    public void realmSet$fullNamePy(String value);
    public String realmGet$fullNamePyFirst();
    public void realmSet$fullNamePyFirst(String value);
    public String realmGet$groupShowNamePy();
    public void realmSet$groupShowNamePy(String value);
    public String realmGet$headImgUrl();
    public void realmSet$headImgUrl(String value);
    public String realmGet$about();
    public void realmSet$about(String value);
    /**
     * stickyFlag is an int here, while the group record above keeps its own sticky setting as the
     * boolean isSticky.
     */
    public int realmGet$stickyFlag();
    public void realmSet$stickyFlag(int value);
    public boolean realmGet$syncStatus();
    public void realmSet$syncStatus(boolean value);
    /**
     * A link to another Realm object rather than a column value, so it may read back as null when
     * no advisor is attached.
     */
    public DBAdvisorInfo realmGet$advisorInfo();
    public void realmSet$advisorInfo(DBAdvisorInfo value);
}
