package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean

/**
 * <pre>
 * @title：  添加提醒实体
 * </pre>
 */
data class SparkSetReminderTimeReq(
    var id: String? = null,
    var alert: AlertBean? = null,
)
