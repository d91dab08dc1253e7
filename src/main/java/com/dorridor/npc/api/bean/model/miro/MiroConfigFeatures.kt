/*
 * Feature flags for pro mode and VIP billing, both off by default.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigFeatures (
    var enable_pro_mode : Boolean = false,
    var enable_vip_billing : Boolean = false,
)
