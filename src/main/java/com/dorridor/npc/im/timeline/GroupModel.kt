package com.dorridor.npc.im.timeline

import androidx.databinding.BaseObservable

import java.util.ArrayList

import com.drake.brv.item.ItemPosition as ContactModel
import com.drake.brv.item.ItemExpand as ExpandableItem
import com.drake.brv.item.ItemHover as FastClickHelper

/**
 * Expandable group of timeline titles, with the neighbouring session ids and a date.
 */
class GroupModel : BaseObservable(), ExpandableItem, FastClickHelper, ContactModel {
    var preSessionId: String? = null
    var nextSessionId: String? = null
    var titleList: MutableList<TimelineTitleModel> = ArrayList()
    var date: Long? = null
    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0

    /**
     * Exposes titleList as the sublist. The setter casts, so a non-MutableList value throws.
     */
    override var itemSublist: List<Any?>?
        get() = titleList
        set(value) {
            this.titleList = value as MutableList<TimelineTitleModel>
        }
    override var itemHover: Boolean = true
    override var itemExpand: Boolean = true
}
