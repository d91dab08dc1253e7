/*
 * Holds a parsed QR code result; only type is required, and data and inviteCode default to null.
 */
package com.dorridor.npc.api.bean.resp

data class ParseQrCodeResp(
    var type: Int,
    var data: QrCodeData? = null,
    var inviteCode: String? = null
)
