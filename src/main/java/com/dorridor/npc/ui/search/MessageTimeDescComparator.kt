/*
 * Same newest-first order as MessageTimeComparator; equal times compare as 0, so a stable sort
 * keeps their order.
 */
package com.dorridor.npc.ui.search

import com.dorridor.npc.db.entity.DBMessage

/**
 * 消息时间降序比较器，最新消息排在前面。
 */
class MessageTimeDescComparator : Comparator<DBMessage> {
    override fun compare(m1: DBMessage, m2: DBMessage): Int {
        return compareValues(m2.createTime, m1.createTime)
    }
}
