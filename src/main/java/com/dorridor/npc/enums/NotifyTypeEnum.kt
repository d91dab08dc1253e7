/*
 * Defines the fixed catalogue of notification kinds, each pairing a numeric typeCode with an
 * action string and a human-readable description (mostly in Chinese). Related kinds share a code
 * block: 1000s for group management, 1100s for group members, 1200s for messages, 2300s for votes,
 * 3100s for organisations, and so on. The companion object gives raw Int checks that tell whether
 * a typeCode belongs to a small hand-picked set: follow-up, push or vote kinds. There is no shared
 * state; every check compares the given Int against the typeCode of listed constants.
 */
package com.dorridor.npc.enums

/**
 * typeCode is the value the companion checks compare against, and every typeCode shown here is
 * distinct; action and description are plain strings that no code in this enum reads.
 */
enum class NotifyTypeEnum(val typeCode: Int, val action: String, val description: String) {

    // group manager
    GROUP_DISMISS(1000, "group_dismiss", "群解散"),
    /**
     * Group-management codes run contiguously from 1000 through 1008.
     */
    GROUP_DISABLE(1001, "group_disable", "群废弃"),
    GROUP_RENAME(1002, "group_rename", "群重命名"),
    GROUP_THREAD_JOIN(1003, "group_thread_join", "thread join"),
    GROUP_OWNER_TRANSFER(1004, "group_owner_transfer", "群主转让"),
    GROUP_MANAGER_ADD(1005, "group_manager_add", "添加群管理员"),
    GROUP_MANAGER_REMOVE(1006, "group_manager_remove", "移除管理员"),
    GROUP_THREAD_BACK(1007, "group_thread_back", "跳转原群入口"),
    GROUP_INVITE(1008, "group_invite", "入群邀请"),

    // group member
    GROUP_USER_INVITE(1100, "group_user_invite", "群成员邀请加入"),
    GROUP_USER_REMOVE(1101, "group_user_remove", "群成员被移除"),
    GROUP_USER_QUIT(1102, "group_user_quit", "群成员主动退出"),
    GROUP_USER_JOIN(1103, "group_user_join", "群成员搜索加入"),
    GROUP_NOTICE_CREATE(1104, "group_notice_create", "群公告创建"),
    GROUP_CREATED_BY_SOLAB(1105, "group_created_by_solab", "苏格拉底建群通知消息"),
    GROUP_INVITE_TEMP_PARTICIPANT(1106, "group_invite_temp_participant", "邀请临时进群通知"),
    GROUP_TEMP_PARTICIPANT_BE_REGULAR(1107, "group_temp_participant_be_regular", "转正邀请通知"),
    GROUP_REMOVE_TEMP_PARTICIPANT(1108, "group_remove_participant", "临时成员被移除群"),
    GROUP_ENTERPRISE_ADD_PARTICIPANT(1109, "group_enterprise_add_temp_participant", "企业群邀请进群"),
    GROUP_ENTERPRISE_REMOVE_PARTICIPANT(1110, "group_enterprise_remove_temp_participant", "企业群离群"),
    GROUP_HISTORY_NEW_MEMBER_ALLOWED(1111, "group_history_new_member_allowed", "新进群成员允许查看历史消息"),
    GROUP_HISTORY_NEW_MEMBER_ALLOWED_RANGE(1112, "group_history_new_member_allowed_range", "新进群成员允许查看历史消息范围"),
    OFFICIAL_GROUP_ENABLE(1113, "official_group_enable", "开启官网群"),
    OFFICIAL_GROUP_DISENABLE(1114, "official_group_disenable", "关闭官方群"),
    OFFICIAL_GROUP_WELCOMED_YOU(1115, "official_group_welcomed_you", "官方群有人欢迎了你，你的视角通知消息，会聚合多个名字"),

    // msg
    MSG_RECALL(1200, "msg_recall", "撤回一条消息"),
    MSG_EDIT(1201, "msg_edit", "编辑一条消息"),
    MSG_A(1202, "msg_a", "消息@"),
    MSG_PIN(1203, "msg_pin", "pin一条消息"),
    MSG_UNPIN(1204, "msg_unpin", "unpin一条消息"),
    MSG_FORMAT(1205, "msg_format", "消息转发"),
    MSG_REPLY(1206, "msg_reply", "消息回复"),
    MSG_READ(1207, "msg_read", "消息已读"),
    MSG_URL_PREVIEW(1208, "msg_url_preview", "消息url预览"),
    MSG_REMOVE_LOCK(1209, "msg_remove_lock", "移除锁"),
    MSG_REPLY_SUGGEST(1210, "msg_reply_suggest", "快捷回复"),
    CALL_CHAT_HISTORY(1211, "call_chat_history", "音视频通话聊天记录"),
    COMMAND_CALL(1212, "msg_reply_suggest", "音视频命令"),
    MSG_CALL_LAUNCH(1213, "msg_call_launch", "音视频通话发起"),
    MSG_BOT_LANGUAGE(1214, "msg_bot_language", "机器人语言"),
    MSG_THREAD(1215, "msg_thread", "thread消息"),
    MSG_PIECE_PROMPT(1216, "msg_piece_prompt", "There may be valuable information above. Create Pieces Now"),

    /**
     * The message block is not contiguous: 1217–1221, 1227 and 1230–1232 have no constant, and
     * 1222 is declared further down as MSG_TRANSLATE_GUIDE, so a gap in the numbers does not mean
     * the block has ended.
     */
    EMOJI_COMMENT(1223, "emoji_comment", "IM-A表情评价提示"),
    MSG_UNPINNED_ALL(1224, "msg_unpinned_all", "Unpinned all msg"),
    MSG_TXT_ASK_FOR_VERIFY(1225, "msg_txt_ask_for_verify", "msg_txt_ask_for_verify"),
    MSG_SCREENSHOT(1226, "msg_screenshot", "截屏通知"),
    MSG_MENTION_SOLAB(1228, "msg_mention_soclab", "@苏格拉底"),
    MSG_CREATED_SESSION_BY_SOLAB(1229, "msg_created_session_by_solab", "由苏格拉底首次创建私信会话通知消息"),

    MSG_VOTE_VERIFIED(1233, "msg_vote_verified", "vote完成认证"),
    MSG_GOAL_UPDATE(1234, "msg_goal_update", "goal更新"),
    MSG_GOAL_WELCOME(1235, "msg_goal_welcome", "goal欢迎"),
    MSG_GOAL_CHANGE_EMPTIED(1236,"group goal emptied","group.goal.emptied"),

    MSG_ARENA_ROOM_CREATE(1237, "arena_room_create", "arena.room.created"),
    /**
     * Of the arena kinds, only this one and MSG_ARENA_CARD (1240) make isNeedPush return true;
     * MSG_ARENA_ROOM_CREATE (1237) does not.
     */
    MSG_ARENA_ROOM_ENDED(1238, "msg_arena_roon_ended", "arena.room.ended"),
    WELCOME_SINGLE_INVITED(1239,"welcome_single_invited","Welcome单聊中的通知消息"),
    MSG_ARENA_CARD(1240, "msg_arena_card", "Arena卡片消息"),

    /**
     * These co-memory codes sit in the 2200 range even though they are declared among the
     * 1200-range message kinds.
     */
    MSG_CO_MEMORY_ADD(2201, "msg_co_memory_add", "co-memory添加"),
    MSG_CO_MEMORY_UPDATE(2202, "msg_co_memory_update", "co-memory批量上传的文案"),
    MSG_CO_MEMORY_REMOVE(2203, "msg_co_memory_remove", "co-memory移除"),

    // task
    TASK_SWITCH(1304, "task_switch", "活动切换成功推送"),
    /**
     * TASK_SWITCH (1304) is declared before 1300–1303, so ordinal and values() order differ from
     * numeric typeCode order here and in other blocks; sort by typeCode if numeric order matters.
     */
    TASK_TITLE(1300, "task_title", "新活动标题"),
    TASK_MSG(1301, "task_msg", "活动新消息通知"),
    TIPS_COUNT(1302, "tips_count", "提示数量通知"),
    TASK_LOGIN_COUNT(1303, "task_login_count", "登录时活动待处理数量通知"),

    // msg
    MSG_APPROVAL(1400, "msg_approval", "消息审批"),
    MSG_APPROVAL_REVIEW(1401, "msg_approval_review", "消息审批修正"),

    // note
    NOTE_COUNT(1500, "note_count", "note数量"),
    NOTE(1501, "note", "note消息"),
    NOTE_NOT_AUTH(1502, "note_not_auth", "用户没有权限查看该note"),
    NOTE_STOP_SHARING(1503, "note_stop_sharing", "note停止分享"),
    NOTE_START_SHARING(1504, "note_start_sharing", "note开始分享"),
    NOTE_TOPIC_UPDATE(1505, "note_topic_update", "note的topic有更新"),
    NOTE_UPDATE(1506, "note_update", "note同步更新"),

    // auth
    USER_AUTH_PHONE(1600, "user_auth_phone", "用户申请授权查看电话号码"),
    USER_BACKSTAGE_OPEN(1601, "user_backstage_open(", "用户后台运行"),
    USER_BACKSTAGE_CLOSE(1602, "user_backstage_close(", "用户后台关闭"),

    // keep
    KEEP(1700, "keep", "keep"),
    KEEP_REMIND(1701, "keep_remind", "keep到期提醒"),

    // friend
    FRIEND_REQUEST(1800, "msg.friend.request.add", "审批通过成为好友,添加者"),
    FRIEND_REQUEST_ADDED(1801, "msg.friend.request.accept", "审批通过成为好友,被添加者"),
    FRIEND_UNREGISTER_TO_REGISTER(1802, "friend_unregister_to_register", "未注册变成被已注册"),


    // vote
    VOTE_VRY_VERIFIED(2301, "vote_vry_verified", "vote 已被认证"),
    VOTE_VRY_INVITE_VOTE(2302, "vote_vry_invite_vote", "vote 邀请认证"),
    VOTE_VRY_REMIND_VERIFY(2303, "vote_vry_remind_verify", "vote 均已投票提醒认证"),
    VOTE_VRY_REMIND_EXPIRED(2304, "vote_vry_remind_expired", "vote 认证过期提醒"),
    VOTE_VRY_REMIND_EXECUTOR(2305, "vote_vry_remind_executor", "认证完成通知 executor 去执行"),
    VOTE_VRY_REMIND_EXECUTION_CREATE(2306, "vote_vry_remind_voter", "执行完成通知 vote 发起者已执行"),
    VOTE_VRY_REMINE_VOTE(2307, "vote_vry_remind_vote", "vote 邀请投票"),

    // org
    ORG_CREATE(3100, "创建组织", ""),
    ORG_DISBAND(3101, "解散组织", ""),
    ORG_JOIN(3102, "加入组织", ""),
    ORG_LEAVE(3103, "离开组织", ""),
    ORG_REMOVED(3104, "被移除组织", ""),
    MEMORY_TRANSFER(3105, "memory_transfer", "Memory继承提醒"),
    ORG_OWNER_CHANGED(3106, "org_owner_changed", "组织Owner变更"),
    ORG_OWNER_TRANSFER(3107, "org_owner_transfer", "组织Owner转移"),
    ORG_MEMBER_WILL_LIMIT(3108, "org_member_will_limit", "组织人数即将到达上线"),
    ORG_MEMBER_LIMITED(3109, "org_member_limited", "组织人数已达到最大限制"),
    ORG_OAUTH2_REQUEST_APPROVAL(3111, "org_oauth2_request_approval", "三方授权请求通知，需要点击到"),
    ORG_OAUTH2_REQUEST_APPROVED(3112, "org_oauth2_request_approved", "三方授权成功通知"),
    ORG_OAUTH2_REQUEST_REJECTED(3113, "org_apps_auth_success", "三方授权禁用通知"),

    // follow ups
    FOLLOW_UPS_REASSIGNED_TO(3201, "follow_ups_reassigned_to", "Reassign-老跟进人"),
    FOLLOW_UPS_ASSIGNED(3202, "follow_ups_assigned", "Reassign-新跟进人"),
    /**
     * This constant, together with the two above it, forms the complete set that isFollowNotify
     * accepts.
     */
    FOLLOW_USP_KNOCK(3203, "follow_ups_knock", "类似钉一下，点击操作成功后"),

    ERROR_BAD_REQUEST(4000, "error_bad_request", "bad request"),
    ERROR_NOT_FRIEND(4001, "not_friend", "不是好友"),
    ERROR_CHAT_REMOVE(4002, "chat_remove", "已删除"),
    ERROR_BLACK_FRIEND(4003, "black_friend", "黑名单"),
    /**
     * Error kinds mix four-digit codes (4000–4003, 4005) with five-digit ones (40031, 40030,
     * 40010), and 4004 has no constant, so a range check such as 4000..4999 would miss the
     * five-digit entries.
     */
    ERROR_ACCOUNT_DELETE(40031, "msg.user.account.delete", "用户账户已注销"),
    ERROR_CALL_NO_PRIVACY(4005, "call.no.privacy", "对方权限禁止"),
    INVITE_BLACK_FRIEND_ENTER_GROUP(40030, "invite_black_friend_enter_group", "黑名单好友"),
    INVITE_DELETE_FRIEND_ENTER_GROUP(40010, "invite_delete_friend_enter_group", "好友删除了我"),

    MSG_TRANSLATE_GUIDE(1222, "msg.translate.guide", "首次消息翻译引导"),

    // email
    EMAIL_UNBIND(6000, "email_unbind", "邮箱解绑"),
    THIRD_CHAT_UNBIND(6003, "whatsapp_unbind", "whatsapp解绑"),

    //bonus
    BE_REFERRED_REWARD(7000, "be_referred_reward", "被邀请组织获得奖励通知"),
    BE_REFERRED_INVITE_REGISTER(7002, "be_referred_invite_register", "邀请注册，获得套餐"),
    BE_REFERRED_SEAMATE(7003, "be_referred_seamate", "seamate注册，获得套餐"),
    BE_REFERRED_GIFT(7004, "be_referred_gift", "运营后台直接赠送，获得套餐"),
    GET_GIFT_PERSON(7005, "get_gift_person", "个人领取奖励"),
    GET_GIFT_ORG(7006, "get_gift_org", "组织领取奖励"),


    // other
    SYS_COUNT(9900, "sys_cout", "系统人数"),
    SYS_ONLINE(9901, "sys_online", "上线通知"),
    SYS_OFFLINE(9902, "sys_offline", "离线通知"),
    SYS_FORCELINE(9903, "sys_forceline", "强制离线通知"),
    /**
     * The semicolon after this last constant ends the entry list; companion members must come
     * after it.
     */
    SYS_ERROR(9999, "sys_error", "系统提示错误");


    /**
     * The companion has no lookup from Int to constant; each check takes a raw typeCode, and an
     * Int that matches no constant simply yields false.
     */
    companion object {

        /**
         * Returns true only for 3201, 3202 or 3203; for example 3203 (FOLLOW_USP_KNOCK) gives
         * true, while 3204, which has no constant, gives false.
         */
        fun isFollowNotify(notifyType: Int): Boolean {
            return notifyType == FOLLOW_USP_KNOCK.typeCode || notifyType == FOLLOW_UPS_REASSIGNED_TO.typeCode || notifyType == FOLLOW_UPS_ASSIGNED.typeCode
        }

        /**
         * Only 1238 and 1240 return true. A new kind that needs the same treatment has to be added
         * to this expression by hand; it is not inferred from the code block.
         */
        fun isNeedPush(notifyType: Int): Boolean {
            return notifyType == MSG_ARENA_ROOM_ENDED.typeCode || notifyType == MSG_ARENA_CARD.typeCode
        }

        /**
         * Matches the seven vote codes 2301 through 2307 by listing each one rather than by a
         * range test, so isVoteNotify(2306) is true, but isVoteNotify(2308) is false even though
         * 2308 falls in the same block.
         */
        fun isVoteNotify(notifyType: Int): Boolean {
            return notifyType == VOTE_VRY_VERIFIED.typeCode || notifyType == VOTE_VRY_INVITE_VOTE.typeCode ||
                    notifyType == VOTE_VRY_REMIND_VERIFY.typeCode || notifyType == VOTE_VRY_REMIND_EXPIRED.typeCode ||
                    notifyType == VOTE_VRY_REMIND_EXECUTOR.typeCode || notifyType == VOTE_VRY_REMIND_EXECUTION_CREATE.typeCode ||
                    notifyType == VOTE_VRY_REMINE_VOTE.typeCode
        }
    }
}
