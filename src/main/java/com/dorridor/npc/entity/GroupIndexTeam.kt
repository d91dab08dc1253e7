/*
 * Nested list entry that wraps an optional DBContactTag and keeps its children as DBContactTag
 * items in indexList; it starts collapsed, hoverable and at level 1.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.db.entity.DBContactTag
import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover

class GroupIndexTeam (var dbContactTag: DBContactTag?=null) : ItemExpand,
    ItemHover, ItemPosition {
    override var itemExpand: Boolean = false
    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0
    var obj: Any? = null
    var itemLevel: Int = 0
    override var itemHover: Boolean = true
    override var itemSublist: List<Any?>?
        get() = indexList
        set(value) {
            indexList = value as MutableList<DBContactTag>
        }
    var indexList : MutableList<DBContactTag> = mutableListOf()
    var title : String

    init {
        // init runs after the property initializers, so itemGroupPosition is always 0 here and the
        // title carries 0 unless it is reassigned later.
        title = "嵌套分组 [ $itemGroupPosition ]"
        itemLevel = 1
    }
}
