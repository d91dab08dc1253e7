/*
 * Names the kinds of QR code handling, each with a label.
 */
package com.dorridor.npc.enums.config

enum class CommonConfigQrcodeEnum(var typeName: String, var describe: String) {
    SERVERHANDLE("serverHandle", "serverHandle"),
    INVITE("invite", "邀请链接");

}
