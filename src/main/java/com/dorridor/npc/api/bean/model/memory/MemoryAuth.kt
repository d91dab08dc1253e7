/*
 * One authorization entry with timing and display fields; numbers default to zero and text to
 * null.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryAuth(
    var auth: Int = 0,
    var authType: Int = 0,
    var expiredTime: Long = 0,
    var createTime: Long = 0,
    var showSort: Int = 0,
    var showName: String? = null,
    var showTitle: String? = null,
    var showIconResId: Int = 0
)
