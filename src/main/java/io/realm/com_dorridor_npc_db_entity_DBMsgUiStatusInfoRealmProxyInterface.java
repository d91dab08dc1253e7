/*
 * Declares paired realmGet$ and realmSet$ accessors, one pair per persisted field, so code holding
 * a model object can read or write each field through a cast to this interface. Each getter and
 * setter of a pair share a field name and a value type, mostly int, boolean or String.
 */
package io.realm;

import com.dorridor.npc.db.entity.VerifyStatusInfo;

public interface com_dorridor_npc_db_entity_DBMsgUiStatusInfoRealmProxyInterface {
    public boolean realmGet$isShareFlag();
    public void realmSet$isShareFlag(boolean value);
    public int realmGet$containsMoman();
    public void realmSet$containsMoman(int value);
    public int realmGet$fileLearningStatus();
    public void realmSet$fileLearningStatus(int value);
    public int realmGet$canRevoke();
    public void realmSet$canRevoke(int value);
    public int realmGet$feedbackAssistantReplyStatus();
    public void realmSet$feedbackAssistantReplyStatus(int value);
    public boolean realmGet$isMomanReplyStatus();
    public void realmSet$isMomanReplyStatus(boolean value);
    public String realmGet$momanReplyStatusThink();
    public void realmSet$momanReplyStatusThink(String value);
    public String realmGet$momanReplyStatusSearch();
    public void realmSet$momanReplyStatusSearch(String value);
    public String realmGet$momanReplyStatusWeb();
    public void realmSet$momanReplyStatusWeb(String value);
    public String realmGet$momanReplyStatusGenerate();
    public void realmSet$momanReplyStatusGenerate(String value);
    public int realmGet$momanStartNewChunk();
    public void realmSet$momanStartNewChunk(int value);
    public int realmGet$npcReplyStatus();
    public void realmSet$npcReplyStatus(int value);
    public String realmGet$momanStep();
    public void realmSet$momanStep(String value);
    /**
     * The only field that refers to another model type, VerifyStatusInfo, rather than holding a
     * primitive or a string.
     */
    public VerifyStatusInfo realmGet$verifyStatusInfo();
    public void realmSet$verifyStatusInfo(VerifyStatusInfo value);
    /**
     * The only list-valued field: this pair exchanges a whole RealmList<String> rather than single
     * elements.
     */
    public RealmList<String> realmGet$momanProcessingEmojis();
    public void realmSet$momanProcessingEmojis(RealmList<String> value);
    public int realmGet$appAuthStatus();
    public void realmSet$appAuthStatus(int value);
}
