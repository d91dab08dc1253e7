/*
 * Holds the per-message UI state as a Realm embedded object, so it is stored inside a parent
 * object and not on its own. The JSON constructor fills it through initWithValue, which flattens
 * the nested momanReplyStatus object into string fields plus step, chunk and emoji fields. The
 * check methods then compare npcReplyStatus with MomanReplyStatusEnum codes, or compare the
 * generate string with the finished marker. momanReplyStatusFinish sets that same marker in place.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.im.constants.MomanReplyStatusEnum
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass
import org.json.JSONObject

/**
 * DB消息UI状态信息
 *
 * 用于消息UI层面的状态管理，包括回复状态、AI交互状态、权限状态等
 */
@RealmClass(embedded = true)
open class DBMsgUiStatusInfo() : RealmObject() {
    
    companion object {
        // 默认状态值
        private const val DEFAULT_APP_AUTH_STATUS = 1
        /**
         * These defaults are used when the JSON lacks the key. A missing appAuthStatus becomes 1,
         * so isAppAuthNonePermission stays false.
         */
        private const val DEFAULT_FEEDBACK_ASSISTANT_REPLY_STATUS = 0
        
        // MomanReplyStatus 完成标记
        private const val REPLY_STATUS_FINISHED = "1"
    }
    
    // MomanReplyStatus（可空，默认为null）
    // 当 momanReplyStatus 对象不存在时，相关字段也为 null
    var momanReplyStatusThink: String? = null
    var momanReplyStatusSearch: String? = null
    var momanReplyStatusGenerate: String? = null
    var momanReplyStatusWeb: String? = null
    
    // 扁平化合并：momanReplyStatus 中的字段直接展开到状态对象中
    var momanStep: String? = null
    var momanStartNewChunk: Int = 0
    var momanProcessingEmojis: RealmList<String> = RealmList<String>()
    
    // VerifyStatusInfo（可空，嵌套 embedded 对象，默认为null）
    var verifyStatusInfo: VerifyStatusInfo? = null
    
    // 文件学习状态
    var fileLearningStatus: Int = 0

    // Moman回复状态（true表示该消息带有Moman回复状态信息）
    var isMomanReplyStatus: Boolean = false
    
    // 应用权限状态：2 表示无权限
    var appAuthStatus: Int = 1
    
    // NPC回复状态
    var npcReplyStatus: Int = 0
    
    // 反馈助手回复状态
    var feedbackAssistantReplyStatus: Int = 0
    
    // 是否包含Moman（默认为0）
    var containsMoman: Int = 0

    // 分享标记
    var isShareFlag: Boolean = false
    
    // 可撤回状态
    var canRevoke: Int = 0

    // 表情索引（仅客户端使用，不落库）
    @Ignore
    var emojiIndex: Int = 0

    // ========== 构造函数 ==========
    /**
     * 普通构造函数：从 JSONObject 创建 DBMsgUiStatusInfo
     */
    constructor(value: JSONObject?) : this() {
        // The no-arg primary constructor builds the object with its initializer defaults, and only
        // then is the JSON applied on top.
        initWithValue(value)
    }
    
    /**
     * 从 JSONObject 初始化属性
     * 
     * @param value JSONObject 对象
     */
    private fun initWithValue(value: JSONObject?) {
        // With a null JSON, every field keeps its initializer default.
        if (value == null) return
        
        npcReplyStatus = value.checkValue("npcReplyStatus", Int::class.java) ?: 0
        canRevoke = value.checkValue("canRevoke", Int::class.java) ?: 0
        // The flag is true only for exactly 1. A value of 2 or a missing key both give false.
        isShareFlag = (value.checkValue("isShareFlag", Int::class.java) ?: 0) == 1
        containsMoman = value.checkValue("containsMoman", Int::class.java) ?: 0
        
        // 处理 momanReplyStatus（可能不存在）
        if (value.has("momanReplyStatus")) {
            (value.checkValue<JSONObject>("momanReplyStatus"))?.let { momanReplyStatusObj ->
                // 解析momanReplyStatus中的字段
                momanReplyStatusThink = momanReplyStatusObj.checkValue("think", Int::class.java)?.toString()
                // The four status values are read as Int and kept as their decimal text, so a
                // generate of 1 is stored as "1". That text is what isMomanReplyStatusFinish
                // compares against.
                momanReplyStatusSearch = momanReplyStatusObj.checkValue("search", Int::class.java)?.toString()
                momanReplyStatusGenerate = momanReplyStatusObj.checkValue("generate", Int::class.java)?.toString()
                momanReplyStatusWeb = momanReplyStatusObj.checkValue("web", Int::class.java)?.toString()
                
                // 从momanReplyStatus中提取字段到扁平化字段
                momanStep = momanReplyStatusObj.checkValue("step", String::class.java)
            // After this block, isMomanReplyStatus is true only if think, search, generate, web or
            // step is non-empty. startNewChunk or processingEmojis alone leave it false.
            momanStartNewChunk = momanReplyStatusObj.checkValue("startNewChunk", Int::class.java) ?: 0
                
                // 处理processingEmojis数组
                momanReplyStatusObj.optJSONArray("processingEmojis")?.let { emojisArray ->
                    for (i in 0 until emojisArray.length()) {
                        // Entries are appended to the existing list rather than replacing it.
                        momanProcessingEmojis.add(emojisArray.optString(i))
                    }
                }
            }
            // 标记有MomanReplyStatus信息
            isMomanReplyStatus = !(momanReplyStatusThink.isNullOrEmpty() && 
                                 momanReplyStatusSearch.isNullOrEmpty() && 
                                 momanReplyStatusGenerate.isNullOrEmpty() && 
                                 momanReplyStatusWeb.isNullOrEmpty() &&
                                 momanStep.isNullOrEmpty())
        } else {
            // Only the four status strings are cleared here. momanStep, momanStartNewChunk, the
            // emoji list and isMomanReplyStatus keep their current values.
            momanReplyStatusThink = null
            momanReplyStatusSearch = null
            momanReplyStatusGenerate = null
            momanReplyStatusWeb = null
        }
        
        // 处理 verifyStatusInfo（可能不存在）
        if (value.has("verifyStatusInfo")) {
            // The object is built first and then dropped below if it turns out empty. As a result,
            // a present but empty verifyStatusInfo is stored as null.
            verifyStatusInfo = VerifyStatusInfo(value.checkValue<JSONObject>("verifyStatusInfo"))
            // 检查嵌套对象是否为空，如果为空则设为null
            if (verifyStatusInfo?.isEmpty == true) {
                verifyStatusInfo = null
            }
        }
        
        // A missing fileLearningStatus becomes 0.
        fileLearningStatus = value.checkValue("fileLearningStatus", Int::class.java) ?: 0
        appAuthStatus = value.checkValue("appAuthStatus", Int::class.java) ?: DEFAULT_APP_AUTH_STATUS
        feedbackAssistantReplyStatus = value.checkValue("feedbackAssistantReplyStatus", Int::class.java) ?: DEFAULT_FEEDBACK_ASSISTANT_REPLY_STATUS
    }
    
    /**
     * 检查应用是否无权限（appAuthStatus == 2）
     */
    fun isAppAuthNonePermission(): Boolean = appAuthStatus == 2
    
    /**
     * 判断回复是否失败
     */
    fun isReplyFailed(): Boolean {
        // A reply counts as failed only when npcReplyStatus equals the REPLY_ERROR code.
        return npcReplyStatus == MomanReplyStatusEnum.REPLY_ERROR.typeCode
    }
    
    /**
     * 判断是否强制停止
     */
    fun isReplyForceStop(): Boolean {
        // A reply counts as force-stopped only when npcReplyStatus equals the FORCE_STOP code.
        return npcReplyStatus == MomanReplyStatusEnum.FORCE_STOP.typeCode
    }
    
    /**
     * 判断回复是否失败或强制停止
     */
    fun isReplyFailedOrForceStop(): Boolean {
        // This returns true for either code, matching isReplyFailed() || isReplyForceStop().
        return npcReplyStatus == MomanReplyStatusEnum.REPLY_ERROR.typeCode || 
               npcReplyStatus == MomanReplyStatusEnum.FORCE_STOP.typeCode
    }
    
    /**
     * 判断 Moman 回复是否已完成（generate 为 REPLY_STATUS_FINISHED）
     */
    fun isMomanReplyStatusFinish(): Boolean {
        // This is a plain string comparison with "1". A generate value parsed from the integer 1
        // passes, while a null generate fails.
        return momanReplyStatusGenerate == REPLY_STATUS_FINISHED
    }
    
    /**
     * 完成 Moman 回复状态：设置 isMomanReplyStatus = true 及 momanReplyStatusGenerate = REPLY_STATUS_FINISHED
     */
    fun momanReplyStatusFinish() {
        // The flag is set together with generate, so that a locally finished reply also reads as
        // carrying Moman status. The other status strings are left unchanged.
        isMomanReplyStatus = true
        momanReplyStatusGenerate = REPLY_STATUS_FINISHED
    }
    
}
