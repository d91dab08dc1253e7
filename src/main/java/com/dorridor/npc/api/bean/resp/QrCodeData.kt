/*
 * Mutable QR code payload; defaults allow building it with no arguments.
 */
package com.dorridor.npc.api.bean.resp

data class QrCodeData(
    var orgId: String? = null,
    var userId: String? = null,
    var expireTime: Long = 0,
    var groupId: String? = null
)
