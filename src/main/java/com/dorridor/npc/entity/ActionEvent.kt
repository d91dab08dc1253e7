/*
 * Defines a serializable event object that holds an Int code and an untyped payload, plus a nested
 * object of Int constants that name each code. eventType starts at 0, and no constant uses 0, so
 * an event matches no name until a code is assigned. info starts null and is typed Any?, so it
 * needs a cast to its actual type when read. Because the class implements Serializable,
 * serializing an event also serializes info, and that fails if the payload is not serializable.
 * The constants are grouped by feature under headings, but values from different headings
 * interleave, so a code's group comes from its name rather than its number.
 */
package com.dorridor.npc.entity

import java.io.Serializable

/**
 * 消息事件定义
 */
class ActionEvent : Serializable {
    /** 事件码 **/
    var eventType = 0

    /** 事件信息 **/
    var info: Any? = null

    /** 记录一些编码 **/
    object EventCode {

        // ------------------------------------------------------
        // 1000-1999，全局
        // ------------------------------------------------------
        const val CODE_SELECT_EMAIL_OR_CHAT_PERMISSION = 1002
        /**
         * Declared after 1002 but has the smaller value. Listing order means nothing: each const
         * val is inlined as its number into every use at compile time, so changing a value here
         * means rebuilding those uses.
         */
        const val CODE_LOCATION_PERMISSION_CHANGED = 1001

        // ------------------------------------------------------
        // 富文本Module
        // ------------------------------------------------------
        const val CODE_RICH_EDITOR_CHECK_VIDEO_ERROR = 80001

        // ------------------------------------------------------
        // url schema扩展
        // ------------------------------------------------------
        const val CODE_SCHEMA_EXT_URI = 99002


        // ------------------------------------------------------
        // 主APP
        // ------------------------------------------------------
        // APP生命周期
        const val CODE_APP_GO_FOREGROUND = 10030
        /**
         * Foreground and background are ten apart (10030 and 10040), and 10041-10045 follow
         * directly under the same lifecycle heading.
         */
        const val CODE_APP_GO_BACKGROUND = 10040
        const val CODE_FINISH_WELCOME_ALL = 10041
        const val CODE_FINISH_JOIN_TEAM_ACTIVITY = 10042
        const val CODE_JOIN_APPLY_REASON_SUBMITTED = 10043
        const val CODE_JOIN_APPLY_INFO = 10044

        // 用户登录状态
        const val CODE_USER_DID_LOGIN = 10700
        /**
         * The login group uses 10700-10703 and puts logout at 10800, so its values are not
         * contiguous.
         */
        const val CODE_USER_DID_REGISTER = 10701
        const val CODE_ENTER_HOME = 10702
        const val CODE_ORGANIZATION_CHANGED = 10703
        const val CODE_USER_DID_LOGOUT = 10800

        // 会话列表(DialogFragment)中用到的事件
        const val CODE_SELECT_FOLDER_CHANGED = 10018

        // 预览功能
        const val CODE_PREVIEW_FLAG_SUCCESS = 10008
        /**
         * The preview codes are 10008, 10009 and 10011. The value in the gap, 10010, is
         * CODE_UPDATE_USER_AVATAR below, so an eventType of 10010 is an avatar update, not a
         * preview step.
         */
        const val CODE_PREVIEW_FLAG_SET_NO = 10009
        const val CODE_PREVIEW_FLAG_CANCEL_DIALOG = 10011

        // 更新用户相关信息
        const val CODE_UPDATE_USER_AVATAR = 10010
        /**
         * The user-update codes 10010, 10012-10017 and 10023 interleave with 10018 (folder), 10019
         * (storage) and 10020-10022 (AI assistant avatar). Only the exact value tells them apart;
         * a range check cannot.
         */
        const val CODE_UPDATE_USER_AVATAR_UPLOADING = 10016
        const val CODE_UPDATE_USER_AVATAR_UPLOAD_FAILED = 10017
        const val CODE_UPDATE_USER_ABOUT = 10012
        const val CODE_UPDATE_USER_NAME = 10013
        const val CODE_UPDATE_USER_TITLE = 10023
        const val CODE_UPDATE_USER_TANKAID = 10014
        const val CODE_UPDATE_USER_AI_SETTING = 10015

        // 蓝牙权限开启
        const val CODE_CALL_OPEN_BLUETOOTH_PERMISSION = 40021

        // 更新组织相关信息
        const val CODE_UPDATE_ORG_AVATAR_UPLOAD_SUCCESS = 100310
        /**
         * These three values have six digits: 100300, 100310 and 100320. 100300 is not 10300
         * (CODE_FRIEND_ADDED), so the two never compare equal.
         */
        const val CODE_UPDATE_ORG_AVATAR_UPLOADING = 100300
        const val CODE_UPDATE_ORG_AVATAR_UPLOAD_FAILED = 100320

        // 更新 AI 助手
        const val CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOADING = 10020
        /**
         * Uploading, success and failure take three consecutive values here, 10020-10022, while
         * the organisation avatar group above steps by ten.
         */
        const val CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOAD_SUCCESS = 10021
        const val CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOAD_FAILED = 10022

        // 更新存储
        const val CODE_UPDATE_STORAGE = 10019

        // 消息相关
        const val CODE_TIPS_COUNT_UPDATED = 10070 // 消息Tab未读角标更新
        /**
         * 10080 and 10081 are separate values for normal and forced scrolling, so a check for one
         * does not match the other.
         */
        const val CODE_CHAT_ADD_TO_BACK_STACK_HISTORY = 10071 // 搜索消息-增加返回堆栈
        const val CODE_SCROLL_TO_BOTTOM = 10080
        const val CODE_SCROLL_TO_BOTTOM_FORCE = 10081
        const val CODE_API_RESP_SWITCH_TASK = 10082 // 消息列表-切换数据
        /**
         * Differs from CODE_CHAT_CONTENT_APPEND below (10179), so a check of eventType against
         * 10172 matches only this name.
         */
        const val CODE_CHAT_THIRD_AI_SWITCH_SESSION = 10172 // 切换会话

        /**
         * This block mixes 10100 and 10103-10105 with 95005, a value from the 9500x run, so it is
         * held together only by its heading.
         */
        const val CODE_CHAT_MSG_FRESH = 10103 // 刷新消息列表
        const val CODE_CHAT_A_NOTIFY_FRESH = 10104 // 会话A列表-刷新未读标识
        const val CODE_CHAT_C_FRESH_BOTTOM_LIST = 95005 // 会话C列表-刷新未读标识
        const val CODE_CHAT_BACKGROUND_UPDATED = 10100 // 消息背景更新
        const val CODE_CHAT_C_OPEN_SETTING_BOTTOM = 10105 // 会话C界面打开设置底弹框

        /**
         * 10150-10164 are consecutive and in numeric order. The next values continue under other
         * headings: 10165-10169 under Spark and 10170-10179 under channel chat.
         */
        const val CODE_CHAT_TYPING_START = 10150
        const val CODE_CHAT_TYPING_END = 10151
        const val CODE_CHAT_AUTO_RESEND_MSG = 10152
        const val CODE_CHAT_TITLE_FRESH = 10153
        const val CODE_CHAT_SMOOTH_SCROLL_END = 10154
        const val CODE_CHAT_MEDIA_UNION_CHANGE = 10155
        const val CODE_CHAT_MEDIA_UNION_DELETE = 10156
        const val CODE_CHAT_SKIP_TARGET_MSG = 10157
        const val CODE_CHAT_SELECT_FILE_SHARE = 10158
        const val CODE_CHAT_REPLY_MSG_SEND_SUCCESS = 10159 // 回复消息已经发送成功
        const val CODE_CHAT_REVOKE_INVITE_EVENT = 10160 // 撤回邀请事件
        const val CODE_CHAT_LEARN_MORE_EVENT = 10161 // 了解更多事件
        const val CODE_CHAT_MOMAN_ROTATION = 10162 // 头像旋转事件
        const val CODE_CHAT_MOMAN_REFRESH = 10163 // 刷新头像
        const val CODE_CHAT_SIMPLE_RECEIVE_MSG = 10164 // 简单消息接收事件

        // 好友
        const val CODE_FRIEND_ADDED = 10300
        /**
         * Friend codes are 10300, 10301 and 10304. No constant here uses 10302 or 10303, and
         * blocking jumps to 10600.
         */
        const val CODE_FRIEND_DELETE_ACCOUNT = 10301
        const val CODE_FRIEND_PIECE_DELETE_REFRESH = 10304
        const val CODE_FRIEND_BLOCKED = 10600

        // 联系人标签
        const val CODE_CONTACT_TAG_ICON_UPDATED = 10400
        /**
         * 10400-10405 are consecutive. 10405 is a general list-selection code placed in the
         * contact tag group.
         */
        const val CODE_CONTACT_TAG_ICON_UPLOADING = 10401
        const val CODE_CONTACT_TAG_ICON_UPLOAD_FAILED = 10402
        const val CODE_CONTACT_UPLOAD_START_MOBILES = 10403
        const val CODE_CONTACT_TAG_REFRESH = 10404
        const val CODE_COMMON_CONTENT_LIST_SELECTED = 10405

        // Spark
        const val CODE_SPARK_EMPTY_DATA = 10165
        /**
         * Spark takes 10165-10169 and then 10175-10176. The values in between, 10170-10174, belong
         * to the channel chat heading and the message group.
         */
        const val CODE_SPARK_EVENT_MEMO_MY = 10166
        const val CODE_SPARK_EVENT_MEMO_SHARE = 10167
        const val CODE_SPARK_EVENT_MEMO_NOTIFY = 10168
        const val CODE_SPARK_EVENT_FRESH_MEMO_LABEL_FILTER = 10169
        const val CODE_SPARK_EVENT_MEMO_NOTIFY_SUMMARY = 10175
        const val CODE_SPARK_EVENT_MEMO_NOTIFY_TITLE = 10176


        // 频道2.0-聊天窗口
        const val CODE_CHAT_OPEN_COLUMN = 94010
        /**
         * 94010 is the top of the 94000-94010 run, whose other members are declared under the
         * later chat headings and as CODE_EMOJI_ANIM.
         */
        const val CODE_CHAT_TOUCH_UP = 10170
        /**
         * Differs from CODE_CHAT_THIRD_AI_SWITCH_SESSION (10172) in the message group above; a
         * comparison on eventType tells the two names apart.
         */
        const val CODE_CHAT_CONTENT_APPEND = 10179
        /**
         * The values between 10174 and CODE_CHAT_CONTENT_APPEND are two Spark memo codes (10175,
         * 10176) and the smart-vote and blur codes further down (10177, 10178).
         */
        const val CODE_CHAT_TOOLBAR_SHOW_LEFT_MENU = 10171
        const val CODE_CHAT_TITA_OPEN_DETAIL = 10173
        const val CODE_CHAT_TOOLBAR_MEDIA_FRESH = 10174

        // 回复建议
        const val CODE_REPLY_SUGGEST = 10900
        /**
         * 10900-10903 are followed directly by the 草稿板 codes 10904-10907, making eight consecutive
         * values across two headings.
         */
        const val CODE_AI_PROMPT_SUCCESS = 10901
        const val CODE_AI_PROMPT_FAILED = 10902
        const val CODE_AI_PROMPT_SELECTION_CHANGE = 10903

        // 草稿板
        const val CODE_MEMO_SAVE = 10904
        const val CODE_MEMO_EMPTY = 10905
        const val CODE_MEMO_DATA = 10906
        const val CODE_MEMO_SOCKET_CONNECT = 10907

        // 全局搜索
        const val CODE_TAGS_ADDED = 11000

        // 检查应用更新事件
        const val CODE_CHECK_UPDATE_VERSION_CHANGED = 11202

        // 会话列表
        const val CODE_SOCKET_CONNECT_STATUS_UPDATED = 10200
        /**
         * 10201, 10210 and 10211 stay near 10200, but 11201 sits next to 11202,
         * CODE_CHECK_UPDATE_VERSION_CHANGED in the update group.
         */
        const val CODE_SESSION_A_FRESH_TITLE = 10201 // 刷新会话A标题
        const val CODE_CHAT_A_TOP_UNREAD_HIDE_TIME_CHANGED = 11201
        const val CODE_SESSION_LOADING_STATUS_UPDATED = 10210 // 会话列表加载状态更新
        const val CODE_SESSION_FIRST_SYNC_UPDATE = 10211 // 会话列表第一次请求过

        // 高粘人
        const val CODE_ONBOARDING_STATUS = 99034 // Onboarding Status
        /**
         * Differs from CODE_MEMORY_TOPIC_LIST_REFRESH (99037) in the Memory group, so comparing
         * eventType against either name matches only events posted under that name.
         */
        const val CODE_SWAP_HOME_TAB_POSITION = 99032
        /**
         * The onboarding and home tab codes fill 99032-99034, between Memory's 99031 and 99035.
         * They are declared in the order 99034, 99032, 99033.
         */
        const val CODE_ONBOARDING_NAV = 99033 // Onboarding Nav

        // Memory
        const val CODE_MEMORY_TOPIC_REFRESH = 99025 // 话题详情页-刷新评论列表
        /**
         * These four add-result codes lie between 90020 (CODE_WIKI_SELECT_RESULT) and 90025
         * (CODE_OUT_SHARE_INSERT_MEMO_SUCCESS) in the draft board section.
         */
        const val CODE_MEMORY_ADD_FILE_RESULT = 90021 // 添加文件结果
        const val CODE_MEMORY_ADD_LINK_AND_NOTION_RESULT = 90022 // 添加链接和Notion结果
        const val CODE_MEMORY_THIRD_PARTY_AUTH_SUCCESS = 90023 // 第三方授权成功
        const val CODE_MEMORY_ADD_MULTI_FILE_RESULT = 90024 // 添加多个文件结果
        /**
         * Memory, Callback and the onboarding codes share the values 99021-99037, so a value in
         * that span can belong to any of the three headings.
         */
        const val CODE_MEMORY_CONNECT_REFRESH = 99023 // 知识页添加第三方存储-刷新列表
        const val CODE_MEMORY_TOPIC_NET_CONNECTED = 99028 // 主页面当前有话题网络连接
        const val CODE_MEMORY_TOPIC_AI_RESP = 99026 // 话题返回AI回复
        const val CODE_MEMORY_TOPIC_ROOM_UPDATE = 99027 // 话题刷新状态
        const val CODE_MEMORY_TOPIC_THINK_CHAIN = 99030 // 话题思考链
        const val CODE_MEMORY_TOPIC_CONTENT_EDIT = 99031 // 话题-内容编辑
        /**
         * Uses 99037, apart from CODE_SWAP_HOME_TAB_POSITION (99032) above; like the other Memory
         * codes (99023, 99025-99031, 99035, 99036, 99051, 90021-90024) it overlaps no other name.
         */
        const val CODE_MEMORY_TOPIC_LIST_REFRESH = 99037 // 话题列表-刷新数据
        const val CODE_MEMORY_WEBSITE_UPDATE = 99035 // 个人中心-主页-编辑网址结果
        const val CODE_MEMORY_ASSETS_UPDATE = 99036 // 个人中心-主页-刷新标签
        const val CODE_MEMORY_PEOPLE_ROLE_EDIT = 99051 // 个人中心-主页-编辑分组人物-刷新标签

        // Callback
        const val CODE_THIRD_CHANNEL_SWITCH_SESSION = 99024 // 第三方推送-切换会话
        /**
         * Callback values are declared in the order 99024, 99022, 99021, 99029. The gap value
         * 99023 is CODE_MEMORY_CONNECT_REFRESH.
         */
        const val CODE_THIRD_CHANNEL_NEW_MESSAGES = 99022 // 第三方推送-有新消息
        const val CODE_THIRD_CHAT_AUTH_TIME_UPDATE = 99021 // 第三方授权时间更新-需要重新授权
        const val CODE_THIRD_CHANNEL_REMOVE_SESSION = 99029 // 第三方channel-解绑，移除渠道

        // 新邮件信息
        const val CODE_UNREAD_EMAIL_ADD_DATA = 99003 // 新增未读邮件
        /**
         * Uses 99004, apart from CODE_SCHEMA_EXT_URI (99002) near the top of this object, so an
         * event carrying either value matches only one of the two names.
         */
        const val CODE_UNREAD_EMAIL_FRESH_DATA = 99004 // 刷新未读邮件
        /**
         * The new-mail codes use every value from 99003 to 99013 exactly once, out of numeric
         * order. With 99001 (live location) and 99002 (schema), the whole run 99001-99013 is used.
         */
        const val CODE_UNREAD_EMAIL_DEL_DATA = 99008 // 删除邮件
        const val CODE_UNREAD_EMAIL_SWITCH_EMAIL = 99013 // 切换未读邮件
        const val CODE_UNREAD_EMAIL_UNBIND = 99005 // 解绑邮箱 key=email
        const val CODE_UNREAD_EMAIL_LOADED_TIMEOUT = 99006 // 当前未读邮件数据超时，需要重新登录
        const val CODE_UNREAD_EMAIL_REMOVE_EMAIL = 99012 // 移除未读邮件的fragment
        const val CODE_UNREAD_EMAIL_DETAIL_FRESH = 99010 // 邮箱webview 刷新邮件数据
        const val CODE_UNREAD_EMAIL_INIT_WEB_VIEW = 99011 // 邮箱webview 初始化
        const val CODE_UNREAD_EMAIL_SESSION_CHECK_INIT = 99007 // 邮箱webview 验证session是否过期
        const val CODE_UNREAD_EMAIL_POST_TIME_REMOVE_FRAGMENT = 99009 // 邮箱webview 延迟后移除fragment

        // 首页slogan动画完成回调
        const val CODE_WELCOME_ANIM = 99201

        // 版本更新
        const val CODE_CONFIG_CHANGED = 99104

        // 首页-最近使用
        const val CODE_RECENT_USED = 99999

        // 导航栏状态更新
        const val CODE_NAVBAR_STATUS_UPDATE = 91001

        // Memo邮件更新样式
        const val CODE_EMAIL_FLAG_CHANGE = 50049

        // ------------------------------------------------------
        // 消息
        // ------------------------------------------------------
        const val CODE_VERIFY_MESSAGE_SUCCESS = 96002
        /**
         * Together with the 96xxx codes for smart reply, AI, search and smart vote further down,
         * these fill 96001-96014, except for 96005, which no constant uses.
         */
        const val CODE_REFRESH_STICKER = 96003
        const val CODE_CANCEL_GLOBAL_SEARCH = 96001
        const val CODE_VOTE_CREATE_OPER_DIALOG = 96007
        const val CODE_VOTE_CREATE_SUCCESS = 96008
        const val CODE_POLL_SUCCESS = 96011
        const val CODE_POLL_BY_DETAIL_PAGE = 96010

        // 通知事件
        const val CODE_API_RESP_VOIP_GROUP_ONLINE = 10086    // 群语音在线人数
        /**
         * These follow the API_RESP naming of 10082 but sit under the notification heading at
         * 10086 and 10087.
         */
        const val CODE_API_RESP_GROUP_JOIN_REQUEST = 10087    // 用户申请入群

        // 智能回复
        const val CODE_SMART_REPLY_SUCCESS = 96009

        // ------------------------------------------------------
        // 音视频通话
        // ------------------------------------------------------
        const val CODE_CALL_START_SERVICE = 40100 // 启动通话服务
        /**
         * Call notification values are 40016-40018, 40020, 40023 and 40024. 40021 (Bluetooth
         * permission) and 40022 (CODE_JOIN_TEAM_GOIT) are declared elsewhere, so 40019 is the only
         * unused value in 40016-40024.
         */
        const val CODE_CALL_NOTIFICATION_CLOSE = 40016 // 关闭全局悬浮通知
        const val CODE_CALL_NOTIFICATION_RE_SHOW = 40020 // 重新显示悬浮通知
        const val CODE_CALL_NOTIFICATION_SHOW_ONGOING = 40017 // 显示 通话中状态
        const val CODE_CALL_NOTIFICATION_SHOW_MSG = 40018 // 显示 提示消息
        const val CODE_CALL_OPEN_FLOATING_WINDOW = 40023 // 打开悬浮窗
        const val CODE_CALL_CLOSE_FLOATING_WINDOW = 40024 // 关闭悬浮窗
        /**
         * 40110-40113 are consecutive. CODE_CALL_GROUP_RELEASE at 400114 has six digits, so it
         * lies outside the 401xx run it is listed with.
         */
        const val CODE_CALL_INCOMING = 40110 // 来电中
        const val CODE_CALL_OUTGOING = 40111 // 呼叫中
        const val CODE_JOIN_GROUP_CALL_FAIL = 40112 // 加入群通话失败
        const val CODE_CALL_GROUP_MEMBER_CHANGE = 40113 // 群成员变化
        const val CODE_CALL_GROUP_RELEASE = 400114 // 群视频释放

        // 来电
        const val CODE_PHONE_CALL_INCOMING = 40098 // 来电
        /**
         * 40098 and 40099 sit directly below 40100 (CODE_CALL_START_SERVICE), giving three
         * consecutive values across two headings.
         */
        const val CODE_PHONE_CALL_ACCEPTED = 40099 // 通话建立

        const val CODE_JOIN_TEAM_GOIT = 40022

        // ------------------------------------------------------
        // 邮箱
        // ------------------------------------------------------
        const val CODE_CHAT_C_NOTIFY_ALL = 50001 // 通知所有会话C的Activity
        /**
         * This heading holds 50001-50006 and 50017-50024. 50007 and 50008-50016 appear under later
         * headings, so several headings share the 500xx range.
         */
        const val CODE_CHAT_HIDE_BOTTOM = 50002 // 隐藏底部栏
        const val CODE_CHAT_MEDIA_MORE_FRESH = 50003 // 邮件tab页中图片tab刷新
        const val CODE_CHAT_SETTING_OPERATOR_TRANSLATE_SWITCH = 50004 // 翻译开关切换，刷新聊天训练营列表
        const val CODE_CHAT_EXCEPT_FINISH = 50005 // 结束邮件处理闭合框拦截，查看是否有需要放在定列表
        const val CODE_CHAT_FLAG_CHANGE = 50006 // 邮件插旗拦截，刷新列表
        const val CODE_CHAT_FRESH_GROUP_NOTICE_UNREAD = 50018 // 刷新群公告未读消息数
        /**
         * 50021-50024 are consecutive and in order. The gap among 50017, 50019 and 50020 is 50018,
         * the group notice unread refresh.
         */
        const val CODE_CHAT_WORKBENCH_ASK_AI_SELECT_MESSAGE = 50021 // 工作台 Ask AI 选择消息
        const val CODE_CHAT_WORKBENCH_ASK_AI_SELECT_MESSAGE_TO_CHATC = 50022 // 工作台 Ask AI 选择消息跳转
        const val CODE_CHAT_WORKBENCH_ASK_AI_TO_TOOLBAR_DIALOG = 50023 // 工作台 Ask AI 跳转到toolbar框
        const val CODE_CHAT_WORKBENCH_ASK_AI_RESELECT_TOOLBAR = 50024 // 工作台 Ask AI toolbar选择
        const val CODE_CHAT_WORKBENCH_FRESH_GROUP_NOTICE = 50017 // 刷新群公告在工作台
        const val CODE_CHAT_WORKBENCH_DEL_GROUP_NOTICE = 50019 // 删除群公告
        const val CODE_CHAT_WORKBENCH_REMOVE_GROUP_USER = 50020 // 移除群成员

        /**
         * 10178 and 10177, declared in descending order, fill the gap between 10176 and 10179.
         */
        const val CODE_CHAT_HIDE_OR_SHOW_BLUR = 10178 // 显示或隐藏AB界面遮罩

        const val CODE_CHAT_SMART_VOTE_FINISH = 10177 // 智能投票结束

        /**
         * 94004 sits between the broadcast codes 94002-94003 and the digest codes 94005-94007.
         */
        const val CODE_EMOJI_ANIM = 94004
        const val CODE_HMS_PUSH_TOKEN = 92001


        // ------------------------------------------------------
        // 60000-69999，日历和日程
        // ------------------------------------------------------
        const val CODE_REMINDER_LIST_FRESH = 60001
        /**
         * These stay within their heading's 60000-69999 range. 60011 is declared after 60012.
         */
        const val CODE_REMINDER_DETAIL_MODIFY = 60010
        const val CODE_DELETE_CURRENT_ALL_CALENDER = 60012
        const val CODE_REMINDER_PLAN_UPCOMING_FRESH = 60011

        // ------------------------------------------------------
        // 70000-79999，万年历
        // ------------------------------------------------------
        const val CODE_CALENDAR_LIST_FRESH = 70001 // 刷新万年历列表
        const val CODE_CALENDAR_LIST_DEL = 70002// 删除万年历
        const val CODE_CALENDAR_UPLOAD_COMPLETE = 70003// 上传成功

        // ------------------------------------------------------
        // 投票
        // ------------------------------------------------------
        const val CODE_VOTE_SHOW_ALREADY_VERIFIED = 50033
        /**
         * CODE_VOTE_SCROLL_END is 500350, a six-digit value, not 50035 (CODE_VOTE_FRESH) on the
         * line above, so an event with one never matches the other.
         */
        const val CODE_VOTE_VERIFY = 50034
        const val CODE_VOTE_FRESH = 50035
        const val CODE_VOTE_SCROLL_END = 500350
        const val CODE_VOTE_DELETE = 50036
        const val CODE_VOTE_DETAIL_FRESH = 50037
        const val CODE_VOTE_PERMISSION_NONE = 50038
        const val CODE_VOTE_SAVE_FILTER_DATA = 50050
        const val CODE_VOTE_BY_YOU_DELETE = 50051
        const val CODE_VOTE_BY_OTHER_DELETE = 50052
        /**
         * 50047 and 50048 sit between 50046 (CODE_CHAT_VOIP_CLOSE_PIP) and 50049
         * (CODE_EMAIL_FLAG_CHANGE), which are declared under other headings.
         */
        const val CODE_FOLLOW_UPS_CHANGE = 50047 // 跟进更改
        const val CODE_FOLLOW_UPS_REMOVE = 50048 // 取消跟进

        // ------------------------------------------------------
        // 频道StatusBar
        // ------------------------------------------------------
        const val CODE_VOTE_MSG_RECALL = 93007 // 投票消息被撤回
        /**
         * With 93005 and 93007 here and five more codes under the later status bar heading, each
         * value from 93001 to 93007 is used once.
         */
        const val GLOBAL_TANKA_LOCK = 93005

        // ------------------------------------------------------
        // 50000-59999，频道
        // ------------------------------------------------------
        const val CODE_COLUMN_MEMORY_LEARNING_STATUS_CHANGED = 50042 // 频道学习状态更改
        /**
         * 50042 and 50043 fall between the toolbar's 50041 and 50044, so the channel and toolbar
         * headings share one consecutive range.
         */
        const val CODE_COLUMN_SET_NEW_GOAL = 50043 // 角色设置新目标

        // ------------------------------------------------------
        // Toolbar
        // ------------------------------------------------------
        const val CODE_TOOLBAR_HISTORY_RANGE_FRESH = 50056
        /**
         * 50053 and 50056 are declared here, 50055 under WorkBench and 50057 further down. No
         * constant uses 50054. 95003 belongs to the 95001-95007 run.
         */
        const val CODE_TOOLBAR_DRAGGING_ENABLED = 50053
        const val CODE_CHAT_PHOTO_VIDEO_OPEN_LOCK_REFRESH = 95003

        // ------------------------------------------------------
        // 50000-59999，Toolbar
        // ------------------------------------------------------
        const val CODE_COLUMN_TOOLBAR_INFO = 50040
        const val CODE_COLUMN_TOOLBAR_COLUMN = 50039
        const val CODE_COLUMN_TOOLBAR_MEMORY = 50041
        const val CODE_CHAT_C_TO_COLUMN_TOOLBAR_INFO = 50044
        const val CODE_CHAT_C_TO_COLUMN_TOOLBAR_MEMORY_ADD = 50045

        const val CODE_CHAT_VOIP_CLOSE_PIP = 50046//关闭视频加入
        /**
         * Uses 50057, apart from CODE_TOOLBAR_HISTORY_RANGE_FRESH (50056) in the Toolbar group
         * above, so the two names match different events.
         */
        const val CODE_COLUMN_FINISH = 50057//频道页面关闭

        // ------------------------------------------------------
        // 50000-59999，WorkBench工作台
        // ------------------------------------------------------
        const val CODE_CHAT_WORKBENCH_FRESH_BADGE = 50008
        /**
         * WorkBench values are 50008-50011, 50016, 50026, 50027, 50029 and 50055. No constant here
         * uses 50012-50015.
         */
        const val CODE_CHAT_WORKBENCH_OPEN_CLOSE_SHADE_FRONT = 50009
        const val CODE_CHAT_WORKBENCH_CLEAR_ALL = 50010
        const val CODE_CHAT_WORKBENCH_CLEAR_SEARCH = 50011
        const val CODE_CHAT_WORKBENCH_OPEN_DETAIL = 50016
        const val CODE_CHAT_WORKBENCH_CLOSE_DILOG = 50026
        const val CODE_CHAT_WORKBENCH_WORKBENCHTABASKAIFRAGMENT_DEFAULT = 50027
        const val CODE_CHAT_WORKBENCH_FRESH_GOAL = 50029
        const val CODE_TOOLBAR_FINISH = 50055

        // ------------------------------------------------------
        // 草稿板
        // ------------------------------------------------------
        const val CODE_SHORTCUT_SYNC_SUCCESS = 90001 // 手机或平板端的笔记数据同步成功
        /**
         * The draft board codes and Memory's 90021-90024 together use each value from 90001 to
         * 90026 once. 30001 and 30002 are the only codes in the 30000s.
         */
        const val CODE_SHORTCUT_SYNC_BACKGROUND = 90002 // 手机退到后台同步数据
        const val CODE_NET_CONNECT_OK = 30001 // 网络连接成功
        const val CODE_NET_CONNECT_FAIL = 30002 // 网络断开
        const val CODE_CONTACTS_RECOMMAND = 90003 // 通讯录-满足条件的用户
        const val CODE_GROUP_INVITE_REQUEST = 90004 // 邀请入群的请求
        const val CODE_SPARK_ADD_OR_DELETE = 90008 // Spark内容新增或删除事件
        const val CODE_SPARK_MOVE_GROUP = 90009 // Spark 移动分组
        /**
         * Differs from CODE_SPARK_SELECT_SHARE_ID (90026) on the next line, so wherever eventType
         * is compared the two names stay apart.
         */
        const val CODE_SPARK_A_TO_HOME = 90010 // Spark A Tab 跳转 Home
        /**
         * Uses 90026, as 90010 is CODE_SPARK_A_TO_HOME; the Spark codes around it use 90008-90019
         * with no repeat.
         */
        const val CODE_SPARK_SELECT_SHARE_ID = 90026 // Spark 选择分享项目
        /**
         * Every value from 90005 to 90020 appears once in this section, listed out of numeric
         * order.
         */
        const val CODE_SPARK_CLOSE_SELECT_MULTIPLE = 90016 // Spark 多选弹框
        const val CODE_SPARK_FRESH_SELECT_MULTIPLE = 90015 // Spark 刷新多选弹框
        const val CODE_SPARK_CLOSE_MENU = 90012 // Spark 关闭菜单
        const val CODE_SPARK_SMART_LABEL_FRESH = 90017 // Spark智能标记
        const val CODE_SPARKA_FRESH = 90018 // Spark刷新
        const val CODE_SPARK_HOME_PENDING_TOUCH = 90011 // Spark Home 关闭待办的点击事件
        const val CODE_SPARK_SKIP_TIME_TAB = 90014
        const val CODE_SPARK_SKIP_HOME_TAB = 90013
        const val CODE_SPARK_SELECT_RESULT = 90019 // Spark替换笔记结果
        const val CODE_WIKI_SELECT_RESULT = 90020 // Wiki替换笔记结果
        const val CODE_NOTEGROUP_ADD = 90005 // Spark添加笔记分组页面
        const val CODE_NOTE_SELECT_SHARE_ID = 90006
        const val CODE_SHARE_SEND_IN_FINISH = 90007
        const val CODE_OUT_SHARE_INSERT_MEMO_SUCCESS = 90025 // 外部分享插入memo成功

        // ------------------------------------------------------
        // 聊天等状态栏
        // ------------------------------------------------------
        const val CODE_FRESH_AUDIO_TO_TEXT = 93001 // 语音转文字事件
        /**
         * 99001 is declared in this status bar block, but its value belongs to the 99001-99013 run
         * with the schema and new-mail codes.
         */
        const val CODE_FRESH_MSG_IS_RECALL = 93002 // 语音转文字结果页面判断是否有撤回事件
        const val CODE_FRESH_MSG_IS_EDIT = 93003 // 语音转文字结果页面编辑跳转携带ID事件
        const val CODE_FINISH_LIVE_LOCATION_ACTIVITY = 99001 // 关闭LiveLocation事件
        const val CODE_FINISH_INPUTSECURITYKEY_ACT = 93004 // 关闭InputSecurityKeyActivity事件
        const val CODE_FINISH_FORCE_LOCK = 93006 // 关闭强制锁页面

        // ------------------------------------------------------
        // 聊天
        // ------------------------------------------------------
        const val CODE_BROADCAST_MESSAGE_SUCCESS = 94002 // 群广播消息成功
        /**
         * Together with 94004-94007 and 94010 declared elsewhere, these make each value from 94000
         * to 94010 used once. 96014 on the last line belongs to the 960xx run.
         */
        const val CODE_BROADCAST_MESSAGE_CLEAR = 94003 // 群广播消息成功数据清除
        const val CODE_BIG_FILE_FIRST_STATUS = 94008 // 大文件首页入口，首次点击展示气泡引导
        const val CODE_FINISH_NOTEA = 94009 // 关闭NoteA页面
        const val CODE_CHAT_REPLY_MSG_CLEAR = 94000 // 回复消息清空
        const val CODE_CHAT_C_SMART_REPLY = 94001 // 会话页面智能回复
        const val CODE_SMART_VOTE_SUCCESS = 96014 // 智能投票成功

        // ------------------------------------------------------
        // 94005-94007，聊天
        // ------------------------------------------------------
        const val CODE_DIGEST_DELETE = 94005
        const val CODE_DIGEST_SELECT_SHARE = 94006
        const val CODE_DIGEST_SHARE_SUCCESS = 94007

        // ------------------------------------------------------
        // 95001，语音
        // ------------------------------------------------------
        const val CODE_AUDIO_PLAYER_TOUCH_BAR_CLOSE = 95001

        /**
         * Each value from 95001 to 95007 is declared once, spread over the voice, toolbar, verify,
         * message and search headings.
         */
        const val CODE_AUDIO_PLAYER_RESTART = 95002

        // 验证消息
        const val CODE_VERIFY_DELETE_REFRESH = 95004

        /**
         * 50007 belongs to the 500xx range of the 邮箱 and WorkBench headings, while 95007 next to
         * it completes the 9500x run.
         */
        const val CODE_CHAT_A_TO_HOME = 50007
        const val CODE_CHAT_C_FINISH = 95007

        // ------------------------------------------------------
        // 全局搜索
        // ------------------------------------------------------
        const val CODE_ARENA_RECEIVE_MSG = 99100 // 收到辩论赛消息
        /**
         * The arena codes 99100-99102, 99103 and CODE_CONFIG_CHANGED (99104) form one run of five
         * values across two headings.
         */
        const val CODE_ARENA_ROOM_STATUS_CHANGED = 99101 // 同主题相关房间状态发生改变
        const val CODE_ARENA_SUMMARY_GENERATED = 99102// 辩论赛结束，服务器正在生成摘要
        const val CODE_ZOOM_MEETING_SUMMARY_FRESH = 99103// zoom会议生成摘要
        const val CODE_FRESH_CHAT_INFO_DATA = 95006//聊天的channel信息变化
        const val CODE_SEARCH_GROUP_RESULT_PRECISE = 96013 // ****开启或关闭全局搜索中的群聊存在精准匹配****

        // ------------------------------------------------------
        // 97001-97002，我的界面
        // ------------------------------------------------------
        const val CODE_SHOW_EVALUATE_DIALOG = 97001


        // ------------------------------------------------------
        // 98001-98002，App权限
        // ------------------------------------------------------
        const val CODE_AI_ASSISTANT_DATA_PERMISSION_CHANGED = 98001 // APP内权限切换事件

        // -----------------------------------------------------
        // Mirobot
        // -----------------------------------------------------
        const val CODE_MIRO_CHAT_ARCHIVED_CANCEL = 99315 // Mirobot取消文件宿主

        /**
         * CODE_AI_SESSION_COLLAPSE 界面折叠
         * CODE_API_RESP_SWITCH_TASK 切换任务 小
         */
        const val CODE_AI_SESSION_COLLAPSE = 96004
        /**
         * The AI values are declared out of order. 96005, between 96004 and 96006, is the one
         * value no constant uses.
         */
        const val CODE_AI_SWITCH_MODEL = 96012
        const val CODE_AI_FRESH_MSG = 96006

        /**
         * 助理页面的
         */
        const val CODE_AI_ASSISTANT_FRESH_SEND_BTN = 50030
        /**
         * These leave 50031 unused. 50029 is the WorkBench goal refresh, and 50033 is the first
         * vote code.
         */
        const val CODE_AI_ASSISTANT_FRESH_SINGLE_MSG = 50032

        // 更新聊天主体
        const val CODE_MIRO_RESEND_MSG = 99303
        /**
         * The Miro codes span 99299 to 99321 over several blocks, with 99315 in the Mirobot block
         * above. 99308 is the only value in that span without a constant.
         */
        const val CODE_MIRO_UPDATE_CONFIG = 99304
        const val CODE_MIRO_ROOM_DELETE = 99305
        const val CODE_MIRO_HOME_FRESH_STATUS_VIEW = 99306
        const val CODE_MIRO_CHAT_TARGET_MSG_ID = 99307
        const val CODE_MIRO_FRESH_HIGHLIGHT = 99309
        const val CODE_MIRO_FRESH_MSG_LIST = 99310

        const val CODE_MIRO_PAY_VIP_INFO = 99311
        const val CODE_MIRO_PAY_SUCCESS = 99312
        const val CODE_MIRO_SWITCH_ROOM_MSG = 99313
        const val CODE_MIRO_OPEN_TIP_PROMPT = 99314

        const val CODE_MIRO_PROJECT_UPDATE_NAME = 99316 // 更新项目
        const val CODE_MIRO_PROJECT_ADD = 99317 // 新建项目
        const val CODE_MIRO_PROJECT_DELETE = 99318 // 删除项目

        const val CODE_MIRO_CHAT_INIT_SOFT_LISTENER = 99319 //消息页面

        const val CODE_MIRO_HEAVY_SSE_UPDATE = 99320 //头像推理更新
        const val CODE_MIRO_HEAVY_SSE_COMPLETE = 99321 //头像推理完成

        // 下面的不是websocket的
        const val CODE_MIRO_SEND_STOP_LOADING = 99299 // 手动关闭发送开关
        /**
         * 99299-99302 are declared after 99303-99321 but are numerically below them.
         */
        const val CODE_MIRO_SWITCH_ROOM = 99300
        const val CODE_MIRO_ROOM_FRESH = 99301 // 刷新当前房间配置
        const val CODE_MIRO_ROOM_CLOSE_MENU = 99302 // 关闭菜单

        // 支付
        const val CODE_PAY_SUCCESS = 99050
        /**
         * 99050 and 99052 bracket 99051, which is CODE_MEMORY_PEOPLE_ROLE_EDIT in the Memory
         * group.
         */
        const val CODE_WORK_SWITCH_TAB = 99052

    }
}
