/*
 * Lists the command IDs that tag server-pushed message events, covering receipts, AI features,
 * edits, pins, votes, email, payments, onboarding and rooms. Most codes fall in 41xx and group or
 * arena events in 51xx. Entries are grouped by topic and not sorted by code, and no two entries
 * share a code.
 */
package com.dorridor.npc.enums

/**
 * desc has no val, so only typeCode stays on each entry; an incoming ID has to be matched against
 * typeCode, never against ordinal.
 */
enum class MsgCmdIdTypeEnum(val typeCode: Int, desc: String?) {

    MSG_RECEIPT(4100, "消息回执"),


    // ai 相关
    AI_HIGHLIGHT(4101, "AI-高亮"), AI_URL_PREVIEW(4102, "AI-url预览"), AI_REPLY_SUGGEST(4103, "AI-聊天推荐回复"),

    /**
     * 4133 is declared between 4103 and 4104, which shows that declaration order does not follow
     * code order.
     */
    MSG_MEMO_REMOVE_ADD_MEMORY(4133, "msg-Memo-添加或移除Memory"),

    MSG_EDIT(4104, "msg-edit"), MSG_RECALL(4105, "msg-recall"), MSG_APP_VISIBLE(4106, "msg-黄头包应用分享变绿头"),

    MSG_APP_DELETE(4107, "msg-黄头包应用删除"),

    MSG_PIN(4108, "msg-Pin标志"), MSG_PIN_EDIT(4109, "msg-Pin通知内容变更"), MSG_APP_CONTENT_EDIT(4110, "msg-黄头包信息变更"),

    /**
     * 4111 is a different code from MSG_REMIND_FLAG_CHANGE (4135) further down.
     */
    MSG_REMIND_FLAG(4111, "msg-remind-flag"),
    /**
     * Pending group approvals use 5100, in the 51xx range shared by 5101, 5102, 5104 and 5106.
     */
    MSG_INVITATION_COUNT(5100, "群待审批"),

    MSG_TRANSLATION(4112, "消息自动翻译"),

    MSG_APP_SHARE_AUTH_CHANGE(4113, "msg-app-分享者管理"), MSG_AUDIO_TRANSLATION(4114, "语音翻译"),

    MSG_EMOJI_COMMENT(4115, "气泡表情评价"),

    MSG_FLAG_CHANGE(4116, "消息Flag变化通知"),

    MSG_READ_STATUS_CHANGE(4118, "消息已读状态变更"),

    MSG_VERIFICATION_CHANGE(4119, "消息认证通知"),

    MSG_BOT_FAQ(4120, "BOT-FAQ消息"),

    MSG_SPARK_COPY(4122, "Spark Save a Copy状态变更"),

    MSG_POLL_CHANGED(4123, "投票变更"),


    /**
     * 4124 carries the Moman rotation state.
     */
    MSG_MOMAN_ROTATION(4124, "控制Moman旋转状态"),

    MSG_THEME_CHANGE(4125, "气泡主题变更"),

    MSG_AI_TOPIC_CHANGED(4126, "Topic变更"),

    MSG_LIVE_LOCATION_CHANGED(4127, "Live Location变更"),

    MSG_LIVE_LOCATION_DEVICE_CHANGED(4128, "Live Location设备变更"),

    MSG_DELETE(4130, "后端通知前端删除消息"),

    MSG_REMOVE_SUMMARIZE_BTN(4132, "取消memos未读提醒的按钮"),

    /**
     * 4134 reports whether a message is saved to memory, and 4135 below reports the reminder for
     * others to save it.
     */
    MSG_SAVED_FLAG_CHANGE(4134, "消息保存至记忆的状态"),

    MSG_REMIND_FLAG_CHANGE(4135, "是否提醒他人保存的状态"),

    MSG_LIKE_CHANGE(4136, "消息赞踩的状态变更"),

    MSG_SYNC_MSG(4137, "通知前端需要同步该房间消息"),

    // vote 相关
    MSG_VOTE_VERIFY(4139, "被认证"), MSG_VOTE_PERMISSION(4140, "权限变更-废弃"), MSG_VOTE_AUTH(4160, "权限变更"),

    // 邮件通知
    EMAIL_RECEIVE(4141, "邮件接收"), EMAIL_UNBIND(4142, "邮箱解绑"), EMAIL_REMOVE(4143, "邮件删除"),

    // column 相关
    COLUMN_MEMORY_LEARNING_STATUS_CHANGED(4146, "学习状态 learningStatus Socket 推送"), COLUMN_MEMORY_PROGRESS_CHANGED(4147, "column 进度条 Socket 推送"),

    // vote变更
    VOTE_VRF_OPTION_INFO_CHANGE(4149, "通知投票变更"),

    // 群公告变更
    MSG_GROUP_NOTICE_FRESH(5101, "群公告变更-推送显示最新的群公告"),

    /**
     * 5102 updates the revoke status of a group invitation notice.
     */
    MSG_GROUP_INVITE_REVOKE_STATUS_CHANGE(5102, "修改进群邀请通知 revoke状态"),

    MSG_VOTE_INVITE(4150, "vote_vrf_invite"),

    //频道消息
    MSG_VOTE_CHANNEL(4161, "通知频道页消息推送/系统内通知"),

    MSG_DEEPSEEK_ROOM_CHANGE(4162, "DeepSeek房间变更"),

    MSG_CHATGPT_ROOM_CHANGE(4163, "ChatGPT房间变更"),

    /**
     * 4153 is declared after 4163, so no range can be assumed from position.
     */
    MSG_FILE_LEARNING_STATUS_CHANGED(4153, "文件学习状态变更"),

    MSG_REFERENCE_SOURCE_UPDATE(4164, "消息来源"),

    //Payments
    PAY_PLAN_STATUS_CHANGED(4165, "支付计划状态变更"), PAY_ORG_PLAN_STATUS_CHANGED(4166, "组织支付计划状态变更"),

    /**
     * These three vote events use the consecutive codes 4167, 4168 and 4169.
     */
    VOTE_VRF_EXECUTE_STATUS_CHANGE(4167, "投票执行状态变更"), VOTE_VRF_VERIFIER_CHANGE(4168, "修改最新认证候选人"), VOTE_VRF_VERIFY_NESTED(4169, "投票嵌套认证"),

    // onboard 相关
    ONBOARD_OUTPUT_WEBSITE(4174, "Onboard output website"),

    // 表情包
    USER_STICKER_MODIFY(4175, "表情包同步"), VOTE_RECALL(4176, "vote撤回"),

    // onboard task可能有状态变化
    ONBOARDING_STATUS(4177, "onboarding task状态有变化"),

    // Smart Follow Up
    FOLLOW_UP_UPDATE(4178, "Smart Follow Up更新"),

    // Memory Website
    MEMO_WEBSITE_UPDATE(4179, "Memory website更新"),

    // zoom
    MEETING_STATUS_FRESH(4180, "zoom状态刷新"),

    // Workspace
    WORKSPACE_STATUS_UPDATE(4182, "Workspace 状态变更"),

    //ARENA
    ARENA_ROOM_STATUS_CHANGED(5104, "Arena Room Status Changed"),
    /**
     * Arena events use 5104 and 5106.
     */
    ARENA_SUMMARY_GENERATED(5106, "Arena Summary generated"),
}
