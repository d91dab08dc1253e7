/*
 * Orders items by their EventStreamContent sequence; both arguments are cast first, so any other
 * element type throws ClassCastException.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.api.bean.model.msg.EventStreamContent
import java.util.Comparator

class AfterAiFlowSequenceComparator<T> : Comparator<T> {
    override fun compare(
        data1: T, data2: T
    ): Int {
        data1 as EventStreamContent
        data2 as EventStreamContent
        return (data1.sequence).compareTo(data2.sequence)
    }
}
