/*
 * Codes the two biometric methods: 1 for face, 2 for fingerprint.
 */
package com.dorridor.npc.enums

/**
 * 生物识别 类型
 */
enum class BiometricRecognitionTypeEnum(val typeCode: Int, val explain: String) {
    FACE_ID(1, "人脸识别"),
    FINGER_PRINT(2, "指纹识别")
}
