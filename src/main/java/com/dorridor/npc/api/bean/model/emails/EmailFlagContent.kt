/*
 * Holds a message's flag state, timestamps and optional EmailFlagVo detail.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailFlagContent(val createTime: Long = 0, val msgId: String? = null, val isFlag: Int = 0, val flagStyleType: Int = 0, val flagTime: Long = 0, val updateTime: Long = 0, val emailFlagVo: EmailFlagVo? = null) {
}
