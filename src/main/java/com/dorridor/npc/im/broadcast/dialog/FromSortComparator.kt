/*
 * Orders EditRangeBean ranges by ascending start position, using compareValues on their from
 * field.
 */
package com.dorridor.npc.im.broadcast.dialog

import com.dorridor.npc.entity.EditRangeBean

/**
 * 按起始位置排序
 * */

class FromSortComparator : Comparator<EditRangeBean> {
    override fun compare(o: EditRangeBean, o1: EditRangeBean): Int {
        return compareValues(o.start, o1.start)
    }
}
