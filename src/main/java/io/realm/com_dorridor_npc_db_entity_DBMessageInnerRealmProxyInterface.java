/*
 * Declares the Realm accessor pairs for a chat message record. Plain columns cover ids, sender and
 * session details, times and content, and links reach related Realm objects such as the sticker,
 * reply, poll, file, card, location, email, output result and the DBMessageEx extension. Several
 * payloads are kept as JSON strings instead of linked objects. A link getter may return null when
 * nothing is attached, and setters on a managed object need a write transaction.
 */
package io.realm;

import com.dorridor.npc.db.entity.Card;
import com.dorridor.npc.db.entity.DBArena;
import com.dorridor.npc.db.entity.DBImOutputResult;
import com.dorridor.npc.db.entity.DBMessageEx;
import com.dorridor.npc.db.entity.DBThirdPartyEmail;
import com.dorridor.npc.db.entity.FileInfo;
import com.dorridor.npc.db.entity.LocationInfo;
import com.dorridor.npc.db.entity.PollInfo;
import com.dorridor.npc.db.entity.ReplyMsg;
import com.dorridor.npc.db.sticker.DBEmojiPack;

public interface com_dorridor_npc_db_entity_DBMessageInnerRealmProxyInterface {
    /**
     * localId and msgId are two separate identifier columns, and setting one never fills in the
     * other.
     */
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public String realmGet$msgId();
    public void realmSet$msgId(String value);
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    public int realmGet$sessionType();
    public void realmSet$sessionType(int value);
    public String realmGet$senderId();
    public void realmSet$senderId(String value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    public String realmGet$receiverId();
    public void realmSet$receiverId(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public int realmGet$channelType();
    public void realmSet$channelType(int value);
    public int realmGet$textType();
    public void realmSet$textType(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$headImgUrl();
    public void realmSet$headImgUrl(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public DBEmojiPack realmGet$sticker();
    public void realmSet$sticker(DBEmojiPack value);
    public boolean realmGet$sendByMe();
    public void realmSet$sendByMe(boolean value);
    public String realmGet$composeTitle();
    public void realmSet$composeTitle(String value);
    /**
     * replyMsg is a linked ReplyMsg object here, while the extension record keeps a separate
     * replyMsgJson string. The two are not synchronised by this contract.
     */
    public ReplyMsg realmGet$replyMsg();
    public void realmSet$replyMsg(ReplyMsg value);
    /**
     * botMsgJSON, forwardUserJSON and urlPreviewJSON below are stored as raw strings that callers
     * serialise and parse themselves.
     */
    public String realmGet$botMsgJSON();
    public void realmSet$botMsgJSON(String value);
    public String realmGet$forwardUserJSON();
    public void realmSet$forwardUserJSON(String value);
    public PollInfo realmGet$pollInfo();
    public void realmSet$pollInfo(PollInfo value);
    public String realmGet$voteQuotedMsgContent();
    public void realmSet$voteQuotedMsgContent(String value);
    public DBArena realmGet$arena();
    public void realmSet$arena(DBArena value);
    public FileInfo realmGet$file();
    public void realmSet$file(FileInfo value);
    /**
     * Links to the extension record, whose fields are reached only by following this link, so a
     * null extend means none of those fields are present.
     */
    public DBMessageEx realmGet$extend();
    public void realmSet$extend(DBMessageEx value);
    public Card realmGet$card();
    public void realmSet$card(Card value);
    public LocationInfo realmGet$locationInfo();
    public void realmSet$locationInfo(LocationInfo value);
    /**
     * A primitive int column, so verifyCode always holds a number and cannot be null.
     */
    public int realmGet$verifyCode();
    public void realmSet$verifyCode(int value);
    public DBThirdPartyEmail realmGet$thirdPartyEmail();
    public void realmSet$thirdPartyEmail(DBThirdPartyEmail value);
    public String realmGet$urlPreviewJSON();
    public void realmSet$urlPreviewJSON(String value);
    public DBImOutputResult realmGet$outputResult();
    public void realmSet$outputResult(DBImOutputResult value);
}
