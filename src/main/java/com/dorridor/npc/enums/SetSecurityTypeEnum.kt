/*
 * Marks whether a security key is set: code 0 for none, 1 for done.
 */
package com.dorridor.npc.enums

/**
 * 文件描述：设置安全密钥状态
 */
enum class SetSecurityTypeEnum (val typeCode: Int,desc: String){
    //未设置
    NONE(0,"未设置"),
    //已设置
    DONE(1,"设置");

    /**
     * Renamed on the JVM for the same reason as in SecurityKeyTypeEnum.
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode
}
