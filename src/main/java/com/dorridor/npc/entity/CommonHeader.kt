/*
 * Header model with a position and an untyped obj; being open, subclasses can extend it.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition

open class CommonHeader : ItemPosition {

    override var itemPosition: Int = 0

    var obj: Any? = null

}
