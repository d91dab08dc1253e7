/*
 * Defines the slash commands the app recognises. Each one pairs a numeric actionID with its
 * command text, a remark that repeats the text without the slash, and a description. actionStep is
 * the only mutable field. Because each constant is one shared instance, a value written to it is
 * seen by every user of that constant.
 */
package com.dorridor.npc.enums

/**
 * 定义命令
 */
enum class CommandEnum(
    val actionID: Int,
    val action: String,
    val actionRemark: String,
    val desc: String,
    var actionStep: Int = 0,
) {
    /**
     * IDs are grouped by their thousands: 100xxx act on notes, and 101xxx show the sent and
     * received note boxes.
     */
    WRITE(actionID = 100001, action = "/write", actionRemark = "write note", desc = "用户写笔记"),
    SEND(actionID = 100002, action = "/send", actionRemark = "send note", desc = "用户发送笔记"),
    REPLY(actionID = 100003, action = "/reply", actionRemark = "reply note", desc = "用户发送笔记"),
    LIST_NOTES(actionID = 100005, action = "/list notes", actionRemark = "list notes", desc = "用户展示笔记列表"),
    HIDE(actionID = 100006, action = "/hide", actionRemark = "hide", desc = "隐藏笔记"),
    UNHIDE(actionID = 100007, action = "/unhide", actionRemark = "unhide", desc = "去掉隐藏标识"),
    SHOW_SENT_NOTES(actionID = 101001, action = "/show sent notes", actionRemark = "show sent notes", desc = "查看发件箱"),
    SHOW_RECEIVED_NOTES(actionID = 101002, action = "/show received notes", actionRemark = "show received notes", desc = "查看收件箱"),

    /**
     * 102xxx commands act on chat groups. Multi-word actions such as "/show chats" contain spaces,
     * so the command text is not always a single token.
     */
    CHAT(actionID = 102001, action = "/chat", actionRemark = "chat", desc = "创建聊天组或者打开一个聊天组"),
    PHOTO(actionID = 102002, action = "/photo", actionRemark = "photo", desc = "发送图片"),
    VIDEO(actionID = 102003, action = "/video", actionRemark = "video", desc = "发送视频"),
    SHOW_CHATS(actionID = 102004, action = "/show chats", actionRemark = "show chats", desc = "显示聊天组"),
    ADD(actionID = 102005, action = "/add", actionRemark = "add", desc = "添加人到聊天组"),
    REMOVE(actionID = 102006, action = "/remove", actionRemark = "remove", desc = "从聊天组删除"),
    LEAVE(actionID = 102007, action = "/leave", actionRemark = "leave", desc = "主动离开聊天组"),
    RENAME(actionID = 102008, action = "/rename", actionRemark = "rename", desc = "给聊天组重命名"),
    MUTE(actionID = 102009, action = "/mute", actionRemark = "mute", desc = "静音聊天组"),

    /**
     * 103xxx holds only the thread command.
     */
    THREAD(actionID = 103001, action = "/thread", actionRemark = "thread", desc = "开启一个thread"),

    /**
     * 104xxx drives a workflow; this block starts at 104009 rather than 104001.
     */
    SUBMIT(actionID = 104009, action = "/submit", actionRemark = "submit", desc = "提交工作流"),
    APPROVE(actionID = 104010, action = "/approve", actionRemark = "approve", desc = "批准工作流"),
    REJECT(actionID = 104011, action = "/reject", actionRemark = "reject", desc = "拒绝工作流"),
    FORWARD(actionID = 104012, action = "/forward", actionRemark = "forward", desc = "转发工作流"),

    /**
     * 105xxx covers task navigation and lookup; 105002 is not used.
     */
    NEXT(actionID = 105001, action = "/next", actionRemark = "next", desc = "下一个未读任务"),
    EXIT(actionID = 105003, action = "/exit", actionRemark = "exit", desc = "全部退出"),
    RECALL(actionID = 105004, action = "/recall", actionRemark = "recall", desc = "撤回"),
    HISTORY(actionID = 105005, action = "/history", actionRemark = "history", desc = "历史活动"),
    SUMMARY(actionID = 105006, action = "/summary", actionRemark = "summary", desc = "汇总"),
    SEARCH(actionID = 105007, action = "/search", actionRemark = "search", desc = "搜索"),
    LIST_NEXT(actionID = 105008, action = "/tasks", actionRemark = "tasks", desc = "任务列表"),

    /**
     * 106xxx and 107xxx each hold a single command.
     */
    KEEP(actionID = 106001, action = "/keep", actionRemark = "keep", desc = "keep"),
    CRM(actionID = 107001, action = "/crm", actionRemark = "crm", desc = "crm app"),

    /**
     * Login and logout use IDs 0 and 1, so they fall in none of the thousand-based groups above.
     */
    LOGIN(actionID = 0, action = "/login", actionRemark = "login", desc = "用户登录，机器学习专用的特殊动作"),
    LOGOUT(actionID = 1, action = "/logout", actionRemark = "logout", desc = "用户登出的特殊动作"),
}
