package com.dorridor.npc.api.bean.req


/** Saves messages or a text as a memo or reminder (a "piece"), optionally with an alert. */
data class SaveTankasReq(
    var content: String = "",
    var title: String? = null,
    var msgIdList: MutableList<String>? = null,
    var fullName: String? = null,
    var currId: String? = null,
    var currType: Int? = null,
    var deviceId: String? = null,
    var taskType: Int? = null,
    var remindTime: Long? = null,
    var remindTimeType: Int? = null,
    var timezone: String? = null,
    var pieceId: String? = null,
    var alert: AlertBean? = null,
    var applicationType: Int? = null,
    var friendIdList: List<String>? = null,
    var createPiece: Boolean? = null,
    var quicklyCreateReminder: Boolean? = null,
    var flagMsgInfo: FlagMsgInfo? = null,
    var createMessage: Boolean? = null
)
