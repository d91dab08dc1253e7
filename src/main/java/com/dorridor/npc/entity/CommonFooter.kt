/*
 * Footer model for ItemPosition lists, with a position and an untyped obj payload.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition

class CommonFooter : ItemPosition {

    override var itemPosition: Int = 0

    var obj: Any? = null

}
