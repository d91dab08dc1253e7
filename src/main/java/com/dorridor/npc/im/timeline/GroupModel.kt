/*
 * Describes a group row for BRV that exposes titleList as its expandable sublist and records the
 * neighbouring session ids and a date. New groups start hovering and expanded.
 */
package com.dorridor.npc.im.timeline

import androidx.databinding.BaseObservable

import java.util.ArrayList

import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover

class GroupModel : BaseObservable(), ItemExpand, ItemHover, ItemPosition {
    var preSessionId: String? = null
    var nextSessionId: String? = null
    var titleList: MutableList<TimelineTitleModel> = ArrayList()
    var date: Long? = null
    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0

    /**
     * The sublist reads and writes the same titleList, so assigning a new sublist replaces the
     * titles.
     */
    override var itemSublist: List<Any?>?
        get() = titleList
        set(value) {
            this.titleList = value as MutableList<TimelineTitleModel>
        }
    override var itemHover: Boolean = true
    override var itemExpand: Boolean = true
}
