package api

import taskconfig.ApiLevel
import taskconfig.ApiScene

/**
 * The syncs and calls queued at the app's start (cold start: all; warm start: the room ones and
 * the session sync). apiUrl is the task's key in the queue.
 */
enum class ApiEnum(val apiUrl: String, val level: ApiLevel, val scene: ApiScene = ApiScene.APP_START) {
    ROOM_SWITCH("room/switch", ApiLevel.URGENT),
    ROOM_MSG_SYNC("room/msg/sync", ApiLevel.URGENT),
    SYNC_SESSION("sync/session", ApiLevel.HIGH),
    SYNC_CHAT_SESSION("sync/chatSession", ApiLevel.HIGH),
    SYNC_MY_INFO("user/myInfo", ApiLevel.HIGH),
    SYNC_CONFIG("config", ApiLevel.HIGH),
    // the refreshes that never report back hold their slot until they time out: they go after the syncs
    PAY_VIP_INFO("pay/vipInfo", ApiLevel.LOW),
    MIRO_ROOM("miro/room", ApiLevel.LOW),
    SYNC_CONTACTS("sync/contacts", ApiLevel.MEDIUM),
    SYNC_CONTACT("sync/contact", ApiLevel.MEDIUM),
    SYNC_CONTACT_CONFIG("sync/contactConfig", ApiLevel.LOW),
    SYNC_GROUPS("sync/groups", ApiLevel.MEDIUM),
    SYNC_GROUPS_MEMBERS("sync/groupsMembers", ApiLevel.MEDIUM),
    SYNC_GROUP_MEMBER("sync/groupMember", ApiLevel.LOW);

    companion object {
        private val WARM_START = listOf(ROOM_SWITCH, ROOM_MSG_SYNC, SYNC_SESSION)

        fun tasksForStart(isColdStart: Boolean): List<ApiEnum> =
            if (isColdStart) listOf(ROOM_SWITCH, ROOM_MSG_SYNC, SYNC_SESSION, SYNC_MY_INFO, SYNC_CONFIG, PAY_VIP_INFO,
                MIRO_ROOM, SYNC_CONTACTS, SYNC_GROUPS, SYNC_GROUPS_MEMBERS) else WARM_START

        fun isPriorityApi(api: String?): Boolean = api == ROOM_SWITCH.apiUrl || api == ROOM_MSG_SYNC.apiUrl
    }
}
