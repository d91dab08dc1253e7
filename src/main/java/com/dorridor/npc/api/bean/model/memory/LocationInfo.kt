package com.dorridor.npc.api.bean.model.memory

/**
 * @description :地址收藏和位置信息
 */

data class LocationInfo(
    val longitude: Double? = null,        //经度
    val latitude: Double? = null,         //纬度
    val locationName: String? = null,     //地址名称
    val locationAddr: String? = null      //地址信息
)
