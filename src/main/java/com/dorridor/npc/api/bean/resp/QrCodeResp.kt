/*
 * QR code text with a permit flag, expiry and invite code, each defaulting to null.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode

data class QrCodeResp(
    val qrCodeData: String? = null,
    val permit: Boolean? = null,
    var expireTime: Long? = null,
    val inviteInfo: EnterpriseInviteCode? = null
)
