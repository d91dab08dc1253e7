/*
 * Expandable, hoverable list entry with a title and an attached obj; it starts expanded, and its
 * children live in indexList.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover

class GroupIndex : ItemExpand, ItemHover, ItemPosition {
    override var itemHover = true
    override var itemExpand = true
    override var itemSublist: List<Any?>?
        get() = indexList
        set(value) {
            indexList = value as MutableList<Any>
        }
    var indexList: MutableList<Any> = ArrayList()
    override var itemPosition: Int = 0
    override var itemGroupPosition: Int = 0

    var title: String =""
    var obj: Any? =null
}
