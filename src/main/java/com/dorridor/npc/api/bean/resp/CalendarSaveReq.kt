package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.req.AlertBean

/**
 *   "id": null,
"body": "开会",
"alert": {
"id": null,
"alerts": 5,
"type": 0,
"note": ""
},
"manual": true,
"startTime": 1701479365399,
"endTime": 1701480013400,
"status": 0,
"repeatType": 0,
"repeatInterval": 0,
"repeatEndTime": 1701478365399,
"inAdvance": 1234,
"isFullDay": 0,
"note": "到时间提醒,减少开销",
"location": "北京",
"byDay": [1,2,3,4,5],
"byMonthDay": [1,2,3,4,5],
"bySetPos": [1,2,3,4,5],
"byMonth": [1,2,3,4,5],
"byDayIndex": [1,2,3,4,5]
 */
data class CalendarSaveReq(
    var id: String? = null,
    var body: String? = null,
    var alert: AlertBean? = null,
    var manual: Boolean = false,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var repeatType: Int? = 0,
    var repeatInterval: Int? = 0,
    var repeatEndTime: Long? = null,
    var inAdvance: Long = 0,
    var isFullDay: Int? = null,
    var note: String? = null,
    var location: String? = null,
    var status: Int? = null,
    var byDay: List<Int>? = null,
    var byMonthDay: List<Int>? = null,
    var bySetPos: List<Int>? = null,
    var byMonth: List<Int>? = null,
    var byDayIndex: List<Int>? = null,
)
