/*
 * Holds a call's record id, operator, device and type codes; unlike the other beans here it is not
 * Serializable, and only fullName can be reassigned.
 */
package com.dorridor.npc.voip.module

data class CallData(
    val callRecordId: String? = null,
    val operatorId: String? = null,
    var fullName: String? = null,
    val headImgUrl: String? = null,
    val deviceId: String? = null,
    val deviceType: Int? = null,
    val taskType: Int? = null,
    val relatedId: String? = null,
    val roleType: Int? = null,
    val callType: Int? = null,
    val screenType: Int? = null,
)
