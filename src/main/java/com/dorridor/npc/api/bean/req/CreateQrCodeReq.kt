package com.dorridor.npc.api.bean.req

/**
 * Request for an invite QR code or link (qrCodeType: QrCodeTypeEnum) of a group or team;
 * reset asks for a new code in place of the current one.
 */
class CreateQrCodeReq(
    var groupId: String? = null,
    targetId: String? = null,
    var expireTime: Long? = null,
    var refreshFlag: Boolean? = null,
    qrCodeType: Int? = null,
    reset: Boolean? = null,
    var ignoreCodeCreate: Boolean? = null,
    codeType: Int? = null,
    resetInvitation: Boolean? = null,
    isReset: Boolean? = null,
    var id: String? = null
) {
    var targetId: String? = targetId ?: groupId
    var qrCodeType: Int? = qrCodeType ?: codeType
    var reset: Boolean? = reset ?: resetInvitation ?: isReset
}
