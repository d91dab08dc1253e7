/*
 * Declares one getter and one setter, named realmGet$ or realmSet$ plus the field name, for each
 * persisted field of the DBDraft chat model. Code that holds a model object can cast it to this
 * type and then read or write values without knowing whether a database row backs the object.
 * Three fields are RealmList collections. One field, draftIntent, holds a single DBDraftIntent
 * object.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBSegmentContent;
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo;
import com.dorridor.npc.db.entity.chat.DBDraftIntent;

public interface com_dorridor_npc_db_entity_chat_DBDraftRealmProxyInterface {

    /**
     * The getters list the fields in the same order as the setters below. A new persisted field
     * needs one getter here and one setter there, or every class that implements this interface
     * stops compiling.
     */
    String realmGet$compositeKey();
    String realmGet$columnGoalId();
    String realmGet$threadId();
    String realmGet$sessionId();
    boolean realmGet$finished();
    boolean realmGet$isModify();
    DBDraftIntent realmGet$draftIntent();
    RealmList<DBDraftEmojiInfo> realmGet$aiEmojiInfoList();
    int realmGet$chatSendType();
    long realmGet$updateTime();
    String realmGet$organizationId();
    String realmGet$msgId();
    long realmGet$duration();
    String realmGet$localId();
    String realmGet$filePath();
    String realmGet$smartVoteLaunchMsgId();
    RealmList<DBSegmentContent> realmGet$segmentContentList();
    boolean realmGet$isEmailChannel();
    String realmGet$emailId();
    RealmList<String> realmGet$segmentContents();
    long realmGet$createTime();
    int realmGet$scenario();
    int realmGet$scenarioCode();
    int realmGet$voiceRecordMode();
    String realmGet$content();

    /**
     * Each setter takes exactly the type its getter returns, including the three RealmList types,
     * so a value read from one object can be passed straight to another.
     */
    void realmSet$compositeKey(String value);
    void realmSet$columnGoalId(String value);
    void realmSet$threadId(String value);
    void realmSet$sessionId(String value);
    void realmSet$finished(boolean value);
    void realmSet$isModify(boolean value);
    void realmSet$draftIntent(DBDraftIntent value);
    void realmSet$aiEmojiInfoList(RealmList<DBDraftEmojiInfo> value);
    void realmSet$chatSendType(int value);
    void realmSet$updateTime(long value);
    void realmSet$organizationId(String value);
    void realmSet$msgId(String value);
    void realmSet$duration(long value);
    void realmSet$localId(String value);
    void realmSet$filePath(String value);
    void realmSet$smartVoteLaunchMsgId(String value);
    void realmSet$segmentContentList(RealmList<DBSegmentContent> value);
    void realmSet$isEmailChannel(boolean value);
    void realmSet$emailId(String value);
    void realmSet$segmentContents(RealmList<String> value);
    void realmSet$createTime(long value);
    void realmSet$scenario(int value);
    void realmSet$scenarioCode(int value);
    void realmSet$voiceRecordMode(int value);
    void realmSet$content(String value);
}
