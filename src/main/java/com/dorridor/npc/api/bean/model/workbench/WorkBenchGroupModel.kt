/*
 * Holds one expandable, hoverable list group whose children are the title models in titleList; the
 * item interfaces read and replace that child list through the sublist methods below.
 */
package com.dorridor.npc.api.bean.model.workbench

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition

class WorkBenchGroupModel : BaseObservable(), ItemExpand, ItemHover, ItemPosition {

    var date: Long? = null
    var preSessionId: String? = null
    var nextSessionId: String? = null
    override var itemPosition: Int = 0
    override var itemGroupPosition: Int = 0
    /**
     * Groups start expanded and hovered.
     */
    override var itemExpand: Boolean = true
    override var itemHover: Boolean = true
    var titleList: MutableList<WorkBenchTitleModel> = mutableListOf()
    override var itemSublist: List<Any?>?
        get() {
            return titleList
        }
        set(list) {
            // The cast keeps the same list object, so later edits to titleList also show in the
            // caller's list.
            titleList = list as MutableList<WorkBenchTitleModel>
        }
}
