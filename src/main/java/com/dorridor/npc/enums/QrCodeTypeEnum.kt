/*
 * Identifies QR code kinds by numeric typeCode 0 to 3 plus a description. Java callers also get
 * them through descOf and typeCodeOf.
 */
package com.dorridor.npc.enums

/**
 * 二维码类型
 */
enum class QrCodeTypeEnum(val typeCode: Int, val desc: String) {
    QR_CODE_TYPE_LOGIN(0, "登录二维码"),
    QR_CODE_TYPE_PERSONAL(1, "个人信息二维码"),
    QR_CODE_TYPE_GROUP(2, "群二维码"),
    QR_CODE_TYPE_INVITE(3, "邀请二维码");

    @JvmName("descOf")
    fun getDesc(): String {
        return desc
    }

    @JvmName("typeCodeOf")
    fun getTypeCode(): Int {
        return typeCode
    }


}
