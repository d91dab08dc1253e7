/*
 * Declares the accessor pairs that a DBMsgTips Realm object exposes for its stored fields:
 * strings, ints and longs, a list of strings, a list of DBMsgTipPartner objects and a single
 * DBWelcome link. Any proxy for that model reads and writes its columns through these methods.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBMsgTipPartner;
import com.dorridor.npc.db.entity.DBWelcome;

/**
 * Each field has a realmGet$ and realmSet$ pair of matching type; adding a persisted field means
 * adding both here and in every implementation.
 */
public interface com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$msgId();
    public void realmSet$msgId(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$mailAddress();
    public void realmSet$mailAddress(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$thirdAccount();
    public void realmSet$thirdAccount(String value);
    public int realmGet$thirdAppType();
    public void realmSet$thirdAppType(int value);
    public int realmGet$enableFlag();
    public void realmSet$enableFlag(int value);
    public String realmGet$cover();
    public void realmSet$cover(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
    public int realmGet$expireValue();
    public void realmSet$expireValue(int value);
    public int realmGet$expireType();
    public void realmSet$expireType(int value);
    /**
     * timestamp and duration are long values, while the other numeric fields are int.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public int realmGet$sourceShowType();
    public void realmSet$sourceShowType(int value);
    public int realmGet$callType();
    public void realmSet$callType(int value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public String realmGet$callRecordId();
    public void realmSet$callRecordId(String value);
    /**
     * Lists come back as RealmList, so callers get Realm's list type rather than a plain
     * java.util.List.
     */
    public RealmList<String> realmGet$msgIds();
    public void realmSet$msgIds(RealmList<String> value);
    /**
     * Holds DBMsgTipPartner elements, the type whose proxy writes each element as an object
     * embedded under a parent column.
     */
    public RealmList<DBMsgTipPartner> realmGet$partners();
    public void realmSet$partners(RealmList<DBMsgTipPartner> value);
    public int realmGet$taskType();
    public void realmSet$taskType(int value);
    /**
     * A single DBWelcome reference rather than a list.
     */
    public DBWelcome realmGet$welcome();
    public void realmSet$welcome(DBWelcome value);
    public String realmGet$operatorId();
    public void realmSet$operatorId(String value);
    public String realmGet$operatorName();
    public void realmSet$operatorName(String value);
    public int realmGet$rangeType();
    public void realmSet$rangeType(int value);
    public String realmGet$variableMapJSON();
    public void realmSet$variableMapJSON(String value);
    public String realmGet$extendJSON();
    public void realmSet$extendJSON(String value);
    public String realmGet$relatedId();
    public void realmSet$relatedId(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
}
