/*
 * Mutable data record for one workbench top app, holding server-side fields alongside local view
 * state.
 */
package com.dorridor.npc.entity.dashboard

/**
 * order defaults to 1, and the three origin size fields default to 0.
 */
data class WorkBenchDataTopApp(
    var createBy: String? = null,
    var createTime: Long? = null,
    var id: String? = null,
    var order: Int = 1,
    var tagId: Int? = null,
    var updateBy: String? = null,
    var updateTime: Long? = null,
    var visible: Int? = null,

    var isSelected: Boolean = false,   // 是否有选中
    var itemTextOriginSize: Float = 0f,
    var itemWidthOrigin: Int = 0,
    var itemHeightOrigin: Int = 0
)
