package com.dorridor.npc.enums.msg

/**
 * Func：私密状态类型枚舉
 */
enum class SecretStatusEnum(val statusCode: Int, desc: String) {
    /**
     * 發出公鑰交換申請
     */
    APPLY(1, "发出公钥交换申请-发起者"),

    /**
     * 密鑰交換中
     */
    HANDLE(2, "密钥交换中-传输申请者公钥-接收者"),

    /**
     * 密鑰交換成功
     */
    COMPLETE(3, "密钥交换成功-发起者")
}
