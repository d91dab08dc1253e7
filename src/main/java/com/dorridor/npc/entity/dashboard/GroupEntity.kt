/*
 * A titled list-item group of FileInfo children that starts expanded and hovered at group position
 * 0.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.FileInfo
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover

class GroupEntity : ItemExpand, ItemHover{
    var children: MutableList<FileInfo>? = null

    var groupTitle: String? = null

    override var itemGroupPosition = 0
    override var itemExpand = true
    override var itemHover = true

    fun GroupEntity(children: ArrayList<FileInfo>) {
        this.children = children
    }

    /**
     * Getter and setter both go through children, so itemSublist and children always hold the same
     * list.
     */
    override var itemSublist: List<Any?>?
        get() = children
        set(value) { children = value as MutableList<FileInfo>? }
}
