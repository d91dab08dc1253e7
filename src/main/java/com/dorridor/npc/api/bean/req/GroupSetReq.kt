package com.dorridor.npc.api.bean.req

/**
 * A setting of a room, contact or group: which one (dataId), which setting (fieldType:
 * GroupSetTypeEnum) and its new value (fieldVal: a flag 0/1, a number or a text).
 */
class GroupSetReq(
    dataId: String? = null,
    fieldType: Int? = null,
    fieldVal: Any? = null,
    deptId: String? = null,
    operateType: Int? = null,
    flag: Int? = null,
    sessionId: String? = null,
    type: Int? = null,
    var clientHideFlag: Int? = null
) {
    var dataId: String? = dataId ?: deptId ?: sessionId
    var fieldType: Int? = fieldType ?: operateType ?: type
    var fieldVal: Any? = fieldVal ?: flag
}
