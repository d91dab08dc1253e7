/*
 * Declares the Realm accessor pairs for a message's extension record, which the message record
 * reaches through its extend link. It mixes int type codes, long timestamps, plain strings, JSON
 * kept as text, and string lists. Setters on a managed object need a write transaction.
 */
package io.realm;

public interface com_dorridor_npc_db_entity_DBMessageExRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$applicationType();
    public void realmSet$applicationType(int value);
    public String realmGet$mailAddress();
    public void realmSet$mailAddress(String value);
    public String realmGet$noteLabels();
    public void realmSet$noteLabels(String value);
    /**
     * JSON payloads such as this one, attachmentListJSON and replyMsgJson are stored as text, so
     * their structure is built and parsed entirely by callers.
     */
    public String realmGet$verifiedMsgListJson();
    public void realmSet$verifiedMsgListJson(String value);
    public int realmGet$digestType();
    public void realmSet$digestType(int value);
    /**
     * imgW and imgH are separate int columns with no null state, so an unset size reads as a
     * number, not as absent.
     */
    public int realmGet$imgW();
    public void realmSet$imgW(int value);
    public int realmGet$imgH();
    public void realmSet$imgH(int value);
    public String realmGet$msgContent();
    public void realmSet$msgContent(String value);
    public int realmGet$composeType();
    public void realmSet$composeType(int value);
    public String realmGet$composeRoomName();
    public void realmSet$composeRoomName(String value);
    /**
     * composeParticipantsIds and composeParticipantsNames below are independent lists. Nothing
     * here keeps them the same length or order, so callers that pair them by index must write both
     * together.
     */
    public RealmList<String> realmGet$composeParticipantsIds();
    public void realmSet$composeParticipantsIds(RealmList<String> value);
    public int realmGet$reminderType();
    public void realmSet$reminderType(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$subContent();
    public void realmSet$subContent(String value);
    public String realmGet$attachmentListJSON();
    public void realmSet$attachmentListJSON(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    public long realmGet$endTime();
    public void realmSet$endTime(long value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public RealmList<String> realmGet$composeParticipantsNames();
    public void realmSet$composeParticipantsNames(RealmList<String> value);
    public int realmGet$reminderStatus();
    public void realmSet$reminderStatus(int value);
    public int realmGet$thirdpartyChannelType();
    public void realmSet$thirdpartyChannelType(int value);
    public int realmGet$thirdpartyRoomTaskType();
    public void realmSet$thirdpartyRoomTaskType(int value);
    /**
     * remindTime is a long and remindTimeType an int code. They are separate columns, so changing
     * one does not adjust the other.
     */
    public long realmGet$remindTime();
    public void realmSet$remindTime(long value);
    /**
     * deleted is a stored boolean, so marking a record this way leaves its row in place.
     */
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public int realmGet$remindTimeType();
    public void realmSet$remindTimeType(int value);
    public String realmGet$replyMsgJson();
    public void realmSet$replyMsgJson(String value);
}
