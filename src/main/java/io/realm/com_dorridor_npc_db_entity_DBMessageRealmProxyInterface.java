/*
 * Declares the accessor contract for a chat-message record that Realm persists: each stored field
 * has a realmGet$ reader and, usually, a realmSet$ writer. The entity class and its Realm proxy
 * implement these. Realm can then route field reads and writes either to an in-memory object or to
 * the database row backing a managed object. Fields come in four kinds: primitives, Strings,
 * single links to other entity types, and RealmList collections. Declaration order carries no
 * meaning, and callers may invoke the methods in any order.
 */
package io.realm;

import com.dorridor.npc.db.entity.AiTopic;
import com.dorridor.npc.db.entity.Card;
import com.dorridor.npc.db.entity.ColumnInfo;
import com.dorridor.npc.db.entity.DBArena;
import com.dorridor.npc.db.entity.DBExtendInfo;
import com.dorridor.npc.db.entity.DBFollowUp;
import com.dorridor.npc.db.entity.DBImOutputResult;
import com.dorridor.npc.db.entity.DBMeetingAlert;
import com.dorridor.npc.db.entity.DBMeetingSummary;
import com.dorridor.npc.db.entity.DBMessageEx;
import com.dorridor.npc.db.entity.DBMessageInner;
import com.dorridor.npc.db.entity.DBMsgBtn;
import com.dorridor.npc.db.entity.DBMsgPromptQuestion;
import com.dorridor.npc.db.entity.DBMsgTips;
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo;
import com.dorridor.npc.db.entity.DBOrgJoinApply;
import com.dorridor.npc.db.entity.DBReferenceSource;
import com.dorridor.npc.db.entity.DBSegmentContent;
import com.dorridor.npc.db.entity.DBSourceQuestion;
import com.dorridor.npc.db.entity.DBThirdPartyEmail;
import com.dorridor.npc.db.entity.DBVote;
import com.dorridor.npc.db.entity.FileInfo;
import com.dorridor.npc.db.entity.LiveLocationInfo;
import com.dorridor.npc.db.entity.LocationInfo;
import com.dorridor.npc.db.entity.MsgCommentInfos;
import com.dorridor.npc.db.entity.MsgEmojiInfos;
import com.dorridor.npc.db.entity.NPCInfo;
import com.dorridor.npc.db.entity.PollInfo;
import com.dorridor.npc.db.entity.ReplyMsg;
import com.dorridor.npc.db.entity.SystemInfo;
import com.dorridor.npc.db.entity.TankaTeamInvite;
import com.dorridor.npc.db.entity.TankaTeamSystemInfo;
import com.dorridor.npc.db.sticker.DBEmojiPack;

/**
 * Every member here is abstract with no default body, so an implementing class must supply all of
 * them. Adding or renaming a field means adding the matching realmGet$/realmSet$ pair here and in
 * each implementer. The `$` is an ordinary legal Java identifier character, so these names cannot
 * collide with hand-written getX/setX accessors on the entity.
 */
public interface com_dorridor_npc_db_entity_DBMessageRealmProxyInterface {
    /**
     * Getters and setters for the same field are scattered rather than paired. To find a field's
     * writer, search for its name with the realmSet$ prefix, for example realmSet$msgId further
     * down.
     */
    public String realmGet$msgId();
    public int realmGet$memosAlertFlag();
    /**
     * Single-object return types such as DBMeetingSummary are links to another persisted entity. A
     * null result means no object is linked, while primitive-typed fields like the int above can
     * never be null and fall back to 0 or false.
     */
    public DBMeetingSummary realmGet$meetingSummary();
    public DBMeetingAlert realmGet$meetingAlert();
    public void realmSet$tipsJSON(String value);
    public int realmGet$version();
    public void realmSet$status(int value);
    public void realmSet$localId(String value);
    public void realmSet$replyIdStr(String value);
    /**
     * RealmList getters return the collection of linked SystemInfo entries. The singular
     * systemInfo link and the systemInfoJSON string are separate fields, and nothing in this
     * contract keeps the three consistent with each other.
     */
    public RealmList<SystemInfo> realmGet$systemList();
    public boolean realmGet$isShowPrompt();
    public boolean realmGet$isReplySuggest();

    public String realmGet$organizationId();

    public FileInfo realmGet$file();

    public int realmGet$remindFlag();

    public String realmGet$receiverId();

    public String realmGet$assistantRestrainJson();

    public String realmGet$streamDtoJSON();

    public String realmGet$sessionId();

    public int realmGet$sum();

    public boolean realmGet$isBroadcast();

    public String realmGet$botMsgJSON();

    public void realmSet$uiStatusInfo(DBMsgUiStatusInfo value);

    public String realmGet$forwardUserJSON();

    public void realmSet$streamDtoJSON(String value);

    public int realmGet$momanFlowTextSequence();

    public DBVote realmGet$voteVrf();

    public void realmSet$composeTitle(String value);

    public void realmSet$remindFlag(int value);

    public boolean realmGet$reminded();

    public boolean realmGet$isThread();

    public String realmGet$payloadId();

    public void realmSet$isPauseDownload(int value);

    public boolean realmGet$deleted();

    public boolean realmGet$isSaveACopy();

    public void realmSet$deleted(boolean value);

    public int realmGet$readStatus();
    public PollInfo realmGet$pollInfo();
    public int realmGet$msgFromType();
    public int realmGet$audioTranslationStatus();
    /**
     * topicBatchFromDate and topicBatchToDate are independent long columns. Nothing here enforces
     * that the from value is at most the to value, so any ordering rule must be kept by callers.
     */
    public long realmGet$topicBatchFromDate();
    public void realmSet$topicBatchToDate(long value);
    public RealmList<AiTopic> realmGet$topicList();
    public void realmSet$isShowPrompt(boolean value);
    public String realmGet$highlightJSON();

    /**
     * This member omits the public modifier, but interface methods are implicitly public and
     * abstract in Java. It therefore behaves exactly like the others.
     */
    void realmSet$isUpdatedWelranexUrl(boolean value);

    public String realmGet$aiReplyMsgId();

    public boolean realmGet$isUpdatedWelranexUrl();

    /**
     * Fields ending in JSON are typed as plain String. Any structure inside them is invisible to
     * this contract, and parsing and serializing is left to callers.
     */
    public String realmGet$mentionsJSON();

    public void realmSet$topicBatchFromDate(long value);

    public void realmSet$msgHeadType(int value);

    public DBArena realmGet$arena();

    public RealmList<MsgEmojiInfos> realmGet$emojiInfos();

    public LocationInfo realmGet$locationInfo();

    public DBMessageEx realmGet$extend();

    public void realmSet$flagStyleType(int value);

    public void realmSet$createTime(long value);

    public void realmSet$tankaTeamSystemInfo(TankaTeamSystemInfo value);

    public boolean realmGet$played();

    public void realmSet$isReplySuggest(boolean value);

    public LiveLocationInfo realmGet$liveLocationInfo();

    public int realmGet$textType();

    public int realmGet$isExternalFlag();

    public int realmGet$msgHeadType();

    public ReplyMsg realmGet$replyMsg();

    public Card realmGet$card();

    public String realmGet$headImgUrl();

    public DBExtendInfo realmGet$extendInfo();

    public String realmGet$urlPreviewJSON();

    public long realmGet$flagTime();

    public long realmGet$createTime();

    public boolean realmGet$isOnlyThreadMsg();

    public DBThirdPartyEmail realmGet$thirdPartyEmail();

    public boolean realmGet$isAskMeMsg();

    /**
     * RealmList<String> holds a list of plain values rather than links to entities. The same shape
     * is used by promptList and segmentContents.
     */
    public RealmList<String> realmGet$emojiList();

    public TankaTeamInvite realmGet$tankaTeamInviteCard();

    public String realmGet$notification();

    public int realmGet$verifyStatus();

    public void realmSet$deleteFlag(int value);

    public RealmList<DBMsgBtn> realmGet$msgBtnList();

    public DBSourceQuestion realmGet$sourceQuestion();

    public long realmGet$readUpdateTime();

    /**
     * ColumnInfo here resolves through the import to com.dorridor.npc.db.entity.ColumnInfo, an entity
     * type of this app. It is not a Realm internal class, so sourceRoom is an ordinary link to
     * that entity.
     */
    public ColumnInfo realmGet$sourceRoom();

    public void realmSet$version(int value);

    public void realmSet$npcInfo(NPCInfo value);

    public int realmGet$isBroadcastCode();

    public void realmSet$isThread(boolean value);

    public int realmGet$deleteFlag();

    public boolean realmGet$edited();

    public String realmGet$partListJSON();

    public void realmSet$partListJSON(String value);

    public boolean realmGet$recalled();

    public int realmGet$type();

    public String realmGet$aiSourceJSON();

    public boolean realmGet$isVerifyMsg();

    public String realmGet$composeTitle();

    public void realmSet$payloadId(String value);

    public void realmSet$isBroadcast(boolean value);

    public void realmSet$payload(String value);

    public boolean realmGet$isFlag();

    public void realmSet$followup(DBFollowUp value);

    /**
     * Collection setters take a whole RealmList for the field. The same pattern applies to
     * commentInfos, emojiList, referenceSources, msgBtnList, topicList and the other list-valued
     * fields declared below.
     */
    public void realmSet$msgList(RealmList<DBMessageInner> value);

    public int realmGet$sessionType();

    public DBFollowUp realmGet$followup();

    public DBOrgJoinApply realmGet$orgJoinApply();

    public void realmSet$pinned(boolean value);

    public void realmSet$assistantRestrainJson(String value);

    public RealmList<DBMsgPromptQuestion> realmGet$promptSourceList();

    public int realmGet$flagStyleType();

    public String realmGet$senderId();

    public void realmSet$isAskMeMsg(boolean value);

    public String realmGet$tipsJSON();

    public void realmSet$isVerifyMsg(boolean value);

    public void realmSet$receiverId(String value);

    public void realmSet$momanFlowTextSequence(int value);

    public void realmSet$threadId(String value);

    public void realmSet$readStatus(int value);

    public boolean realmGet$pinned();

    public String realmGet$senderMail();

    public void realmSet$sessionId(String value);

    public void realmSet$receivingMsgStatus(int value);

    /**
     * commentInfos and emojiInfos are lists of linked objects, while myCommentEmoji is a single
     * String. A reaction shown in the UI may therefore be read from more than one field.
     */
    public RealmList<MsgCommentInfos> realmGet$commentInfos();

    public NPCInfo realmGet$npcInfo();

    public int realmGet$channelType();

    public RealmList<DBSegmentContent> realmGet$segmentContentList();

    public void realmSet$replyCount(int value);

    public String realmGet$payload();

    public void realmSet$saveFlag(int value);

    public void realmSet$outputResult(DBImOutputResult value);

    public void realmSet$commentInfos(RealmList<MsgCommentInfos> value);

    public String realmGet$commandJSON();

    public SystemInfo realmGet$systemInfo();

    public void realmSet$urlPreviewJSON(String value);

    public void realmSet$card(Card value);

    public void realmSet$recalled(boolean value);

    public void realmSet$type(int value);

    public void realmSet$promptList(RealmList<String> value);

    public void realmSet$segmentContents(RealmList<String> value);

    public String realmGet$myCommentEmoji();

    /**
     * content and originalContent are distinct String columns. Writing one leaves the other
     * unchanged, and isTranslated is a separate boolean that no setter here updates automatically.
     */
    public void realmSet$content(String value);

    public String realmGet$senderName();

    public void realmSet$highlightJSON(String value);

    public void realmSet$isBroadcastCode(int value);

    public void realmSet$tipsBean(DBMsgTips value);

    public DBMsgTips realmGet$tipsBean();

    public long realmGet$topicBatchToDate();

    public void realmSet$liveLocationInfo(LiveLocationInfo value);

    public void realmSet$systemInfoJSON(String value);

    public RealmList<String> realmGet$promptList();

    public int realmGet$isPauseDownload();

    public String realmGet$content();

    public void realmSet$mentionsJSON(String value);

    /**
     * readUpdateTime is a long, and readStatus is a separate int. Updating one through its setter
     * does not touch the other.
     */
    public void realmSet$readUpdateTime(long value);
    public void realmSet$audioTranslationStatus(int value);

    public String realmGet$systemInfoJSON();

    public void realmSet$arena(DBArena value);

    public DBImOutputResult realmGet$outputResult();

    /**
     * DBEmojiPack comes from the com.dorridor.npc.db.sticker package rather than the entity package
     * used by the other linked types. It is still stored as a single-object link like the rest.
     */
    public void realmSet$sticker(DBEmojiPack value);

    public RealmList<DBReferenceSource> realmGet$referenceSources();

    public void realmSet$sourceQuestion(DBSourceQuestion value);

    public DBMsgUiStatusInfo realmGet$uiStatusInfo();

    public int realmGet$receivingMsgStatus();

    public void realmSet$isOnlyThreadMsg(boolean value);

    public boolean realmGet$sendByMe();

    public void realmSet$aiSourceJSON(String value);

    public void realmSet$organizationId(String value);

    public void realmSet$file(FileInfo value);

    public void realmSet$forwardUserJSON(String value);

    public void realmSet$played(boolean value);

    public boolean realmGet$isTranslated();

    public void realmSet$commandJSON(String value);

    public void realmSet$isSaveACopy(boolean value);

    public void realmSet$tankaTeamInviteCard(TankaTeamInvite value);

    public void realmSet$isExternalFlag(int value);

    public void realmSet$aiShowedFlag(int value);

    public void realmSet$aiReplyMsgId(String value);

    public void realmSet$flagTime(long value);

    public void realmSet$replyMsg(ReplyMsg value);

    public void realmSet$meetingAlert(DBMeetingAlert value);

    /**
     * status, readStatus, receivingMsgStatus, verifyStatus and audioTranslationStatus are
     * independent int columns. Nothing here limits their ranges, and an unset value reads back as
     * 0.
     */
    public int realmGet$status();

    public void realmSet$isTranslated(boolean value);

    public String realmGet$originalContent();

    public void realmSet$isFlag(boolean value);

    public long realmGet$updateTime();

    public void realmSet$sum(int value);

    public void realmSet$emojiList(RealmList<String> value);

    public void realmSet$referenceSources(RealmList<DBReferenceSource> value);

    public void realmSet$edited(boolean value);

    public void realmSet$sendByMe(boolean value);

    public void realmSet$channelType(int value);

    public void realmSet$notifyType(int value);

    public void realmSet$locationInfo(LocationInfo value);

    public void realmSet$myCommentEmoji(String value);

    public void realmSet$pollInfo(PollInfo value);

    public void realmSet$senderId(String value);

    public void realmSet$textType(int value);

    public void realmSet$extend(DBMessageEx value);

    public void realmSet$updateTime(long value);

    public void realmSet$systemInfo(SystemInfo value);

    /**
     * promptSourceList links DBMsgPromptQuestion objects, while promptList holds bare Strings.
     * They are two separate collections with no shared length or order.
     */
    public void realmSet$promptSourceList(RealmList<DBMsgPromptQuestion> value);

    public int realmGet$aiShowedFlag();

    public void realmSet$orgJoinApply(DBOrgJoinApply value);

    public void realmSet$msgBtnList(RealmList<DBMsgBtn> value);

    public void realmSet$msgId(String value);

    public String realmGet$pieceJSON();

    public int realmGet$saveFlag();

    public void realmSet$botMsgJSON(String value);

    public void realmSet$systemList(RealmList<SystemInfo> value);

    public String realmGet$localId();

    public void realmSet$pieceJSON(String value);

    public void realmSet$msgFromType(int value);

    public void realmSet$topicList(RealmList<AiTopic> value);

    public String realmGet$replyIdStr();

    public DBEmojiPack realmGet$sticker();

    public void realmSet$meetingSummary(DBMeetingSummary value);

    public int realmGet$replyCount();

    public RealmList<DBMessageInner> realmGet$msgList();

    /**
     * thinkingContent's setter and getter are declared next to each other, unlike most pairs in
     * this interface. This placement does not change how they behave.
     */
    public void realmSet$thinkingContent(String value);
    public String realmGet$thinkingContent();

    public TankaTeamSystemInfo realmGet$tankaTeamSystemInfo();

    public int realmGet$notifyType();

    public RealmList<String> realmGet$segmentContents();

    /**
     * smartReplyLocalId and localId are separate String columns, and msgId is a third identifier
     * field. Nothing in this contract ties any of them to the others.
     */
    public String realmGet$smartReplyLocalId();

    public int realmGet$themeId();

    public String realmGet$threadId();

    public void realmSet$emojiInfos(RealmList<MsgEmojiInfos> value);

    public void realmSet$extendInfo(DBExtendInfo value);

    public void realmSet$headImgUrl(String value);

    public void realmSet$memosAlertFlag(int value);

    public void realmSet$notification(String value);

    public void realmSet$originalContent(String value);

    public void realmSet$reminded(boolean value);

    public void realmSet$segmentContentList(RealmList<DBSegmentContent> value);

    public void realmSet$senderMail(String value);

    public void realmSet$senderName(String value);

    public void realmSet$sessionType(int value);

    public void realmSet$smartReplyLocalId(String value);

    public void realmSet$sourceRoom(ColumnInfo value);

    public void realmSet$themeId(int value);

    public void realmSet$thirdPartyEmail(DBThirdPartyEmail value);

    public void realmSet$verifyStatus(int value);

    /**
     * voteVrf links a single DBVote object, and pollInfo is a separate PollInfo link. Setting one
     * leaves the other as it was.
     */
    public void realmSet$voteVrf(DBVote value);
}
