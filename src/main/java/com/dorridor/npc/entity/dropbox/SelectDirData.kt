/*
 * Models a folder node in a selectable tree, handing its child folders to the expandable list
 * through the item interface so nested levels can open.
 */
package com.dorridor.npc.entity.dropbox

import com.dorridor.npc.enums.select.SelectStatusEnum
import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemExpand

/**
 * 选择目录
 */
data class SelectDirData(
    var fileId: String? = null,
    var name: String? = null,
    var selected: Boolean = false,
    var folders: MutableList<SelectDirData>? = null
) : ItemExpand, ItemPosition {
    var selectStatusEnum: SelectStatusEnum = SelectStatusEnum.UNSELECTED

    /**
     * Starts at 1; nothing in this class changes it.
     */
    var level = 1

    override var itemExpand = false

    override var itemSublist: List<Any?>?
        get() = folders

    // 非可变列表时清空子目录
        set(sublist) {
        // A null or read-only list clears the children, because folders must stay mutable.
        if (sublist !is MutableList<*>) {
            folders = null
            return
        }
        folders = sublist as MutableList<SelectDirData>
    }


    override var itemGroupPosition: Int = 0

    //二级列表的设置位置
    override var itemPosition: Int = 0


}
