/*
 * Maps the integer message-event codes 101 to 121, with 112 absent, to named constants and looks a
 * constant up by its code; each description is only a constructor parameter and is not kept as a
 * property.
 */
package com.dorridor.npc.im.enums

enum class MsgEventTypeEnum(val type :Int, desc:String) {
    MSG_DELETE(101,"消息删除"),
    MSG_CLEAR(102,"消息清空"),
    MSG_EDIT(103,"消息编辑"),
    MSG_RECALL(104,"消息撤回"),
    MSG_READ(105,"消息已读"),
    VOICE_MSG_PLAYED(106,"语音消息已播放"),
    MSG_URL_PREVIEW(107,"消息URL预览"),
    MSG_PIN(108,"消息Pin"),
    MSG_FLAG(109,"消息Flag"),
    MSG_EMOJI_RATING(110,"消息表情评价"),
    MSG_HIGHLIGHT(111,"消息设置高亮"),
    MSG_REMIND(113,"消息提醒对方设置"),
    MSG_FILE_SAVE_SETTING(114,"消息File保存设置"),
    MSG_MEMOS_UNREAD_ALERT(115,"消息总结Memos未读按钮消息"),
    MSG_SPARK_CHANGE(116,"消息中Spark变更"),
    MSG_APP_TYPE_CHANGE(117,"消息中应用类型消息-阅读权限变更"),
    MSG_VOTE_INFO_CHANGE(118,"消息投票信息变更"),
    MSG_LIVE_LOCATION_UPDATE(119,"消息地理位置实时变更"),
    MSG_TOPIC_DELETE(120,"消息Topic删除"),
    MSG_VERIFY(121,"消息认证"),
    ;
    companion object{
        fun getMsgEventTypeEnum(type:Int):MsgEventTypeEnum?{
            MsgEventTypeEnum.values().run {
                // Scans from the last constant back to the first and returns the first match, or
                // null for an unknown code such as 112; no two constants share a code, so the scan
                // direction does not change the result.
                for (i in this.size-1 downTo 0){
                    val typeEnum:MsgEventTypeEnum = this[i]
                    if (typeEnum.type == type){
                        return typeEnum
                    }
                }
            }
            return null
        }
    }
}
