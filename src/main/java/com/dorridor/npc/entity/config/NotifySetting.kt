/*
 * Holds two nullable switches, one for notification option items and one for periodic pulling.
 */
package com.dorridor.npc.entity.config

data class NotifySetting(
    /**
     *  是否显示通知操作项
     */
    var enableShowNotifyOptItems: Boolean? = null,

    /**
     * 是否启用周期性拉取通知
     */
    var enablePullNotifyMsgTaskV2: Boolean? = null
)
