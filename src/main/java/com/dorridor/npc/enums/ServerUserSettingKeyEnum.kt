/*
 * Holds the key string under which each user setting is stored on the server.
 */
package com.dorridor.npc.enums

/**
 * 用户设置存储的key
 * 保存在服务器上
 */
enum class ServerUserSettingKeyEnum( val key: String) {
    USER_SOCRATES_HINT("userSocratesHint"),
    ;
}
