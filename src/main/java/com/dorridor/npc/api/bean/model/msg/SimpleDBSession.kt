/*
 * Mutable per-session record of sync and message timestamps plus an unread count, all defaulting
 * to zero or null.
 */
package com.dorridor.npc.api.bean.model.msg

data class SimpleDBSession(
    var sessionId: String? = null,
    var syncTime: Long = 0,
    var msgCreateTime: Long = 0,
    var msgUpdateTime: Long = 0,
    var msgSortTime: Long = 0,
    var unReadCount: Int = 0,
) {

    /**
     * The later of the sort time and the creation time.
     */
    fun getRecentUseTime(): Long {
        // On a tie, such as 5 and 5, msgCreateTime is returned.
        if (msgSortTime > msgCreateTime) {
            return msgSortTime
        }
        return msgCreateTime

    }

}
