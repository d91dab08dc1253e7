/*
 * Lists the settings a user can change on a group or friend chat, each with an integer code and a
 * label. Group settings come first, and friend and chat settings follow from RANK onward.
 */
package com.dorridor.npc.enums

/** description: 群设置属性枚举*/
enum class GroupSetTypeEnum(val typeCode: Int, val desc: String) {
    /**
     * Codes mostly rise in declaration order but are not contiguous; for example, 7, 9 and 19 are
     * not used.
     */
    NOTICE(1,"群公告"),
    MUTE_GROUP(2,"群免打扰"),
    STICKY_GROUP(3,"置顶群"),
    GROUP_MEMBER_ALIAS(4,"自己设置在当前群昵称"),
    GROUP_ALIAS(5,"对群设置仅我可见的群名"),
    GROUP_INVITE_FLAG(6,"进群审核类型"),
    GROUP_TRANSLATE_FLAG(8,"群翻译开关设置"),
    GROUP_CHAT_HISTORY(10,"是否允许用户查看历史记录"),
    GROUP_CHAT_HISTORY_RANGE(11,"允许用户查看历史记录的范围"),
    GROUP_AUDIO_TRANSLATE_FLAG(12,"群语音自动翻译开关设置"),
    RANK(11,"打星"),
    MUTE_FRIEND(12,"好友免打扰"),
    STICKY_FRIEND(13,"置顶好友"),
    BLACK_FRIEND(14,"黑名单设置"),
    FRIEND_ALIAS(15,"朋友备注"),
    FRIEND_TAGS(16,"复选标签"),
    FRIEND_AUTO_TRANSLATION(17,"好友翻译开关设置"),
    FAVORITE(18,"收藏好友标记"),
    HIDE_THIRD_PARTY(20,"ChatA隐藏或显示三方频道"),
    FRIEND_AUTO_TRANSLATION_AUDIO(21,"好友语音自动翻译开关设置"),
    ARCHIVE(22, "聊天归档"),
}
