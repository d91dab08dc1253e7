/*
 * Declares the getter and setter pairs through which Realm proxy code reads and writes each
 * persisted field of DBVote. Plain values use String, int and long. executor and verifyMessage are
 * single links to other model objects. verifyMstList, quotedMessages and optionInfo hold lists of
 * model objects, and votersToVote and auths hold lists of strings, all typed as RealmList.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBMessageInner;
import com.dorridor.npc.db.entity.DBVoteOption;
import com.dorridor.npc.db.entity.DBVoteUser;

public interface com_dorridor_npc_db_entity_DBVoteRealmProxyInterface {
    public String realmGet$dataId();
    public void realmSet$dataId(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$voteVrfNo();
    public void realmSet$voteVrfNo(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$headImgUrl();
    public void realmSet$headImgUrl(String value);
    /**
     * A single link to one DBVoteUser object rather than a list.
     */
    public DBVoteUser realmGet$executor();
    public void realmSet$executor(DBVoteUser value);
    /**
     * A to-many link: each element is a DBMessageInner object, and the whole list is read or
     * replaced through this pair.
     */
    public RealmList<DBMessageInner> realmGet$verifyMstList();
    public void realmSet$verifyMstList(RealmList<DBMessageInner> value);
    public RealmList<DBMessageInner> realmGet$quotedMessages();
    public void realmSet$quotedMessages(RealmList<DBMessageInner> value);
    public DBMessageInner realmGet$verifyMessage();
    public void realmSet$verifyMessage(DBMessageInner value);
    /**
     * A list of plain string values, not links to model objects; auths below has the same shape.
     */
    public RealmList<String> realmGet$votersToVote();
    public void realmSet$votersToVote(RealmList<String> value);
    public int realmGet$verifyCode();
    public void realmSet$verifyCode(int value);
    /**
     * A to-many link to DBVoteOption objects.
     */
    public RealmList<DBVoteOption> realmGet$optionInfo();
    public void realmSet$optionInfo(RealmList<DBVoteOption> value);
    public RealmList<String> realmGet$auths();
    public void realmSet$auths(RealmList<String> value);
    public String realmGet$quotedMsgContent();
    public void realmSet$quotedMsgContent(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$expireStatus();
    public void realmSet$expireStatus(int value);
    public int realmGet$executeStatus();
    public void realmSet$executeStatus(int value);
    public long realmGet$executeTime();
    public void realmSet$executeTime(long value);
    public int realmGet$permission();
    public void realmSet$permission(int value);
    public int realmGet$winOptionId();
    public void realmSet$winOptionId(int value);
    public int realmGet$totalCount();
    public void realmSet$totalCount(int value);
    public long realmGet$nextRequestTime();
    public void realmSet$nextRequestTime(long value);
    public long realmGet$optionUpdateTime();
    public void realmSet$optionUpdateTime(long value);
    public String realmGet$latestVerifyCandidate();
    public void realmSet$latestVerifyCandidate(String value);
}
