/*
 * Orders messages newest first by swapping the arguments to compareValues, e.g. createTime 200
 * sorts before 100.
 */
package com.dorridor.npc.ui.search

import com.dorridor.npc.db.entity.DBMessage

/**
 * 消息时间降序比较器，最新消息排在前面。
 */
class MessageTimeComparator : Comparator<DBMessage> {
    override fun compare(m1: DBMessage, m2: DBMessage): Int {
        return compareValues(m2.createTime, m1.createTime)
    }
}
