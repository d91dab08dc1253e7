/*
 * Header model with a position and an untyped obj; being open, subclasses can extend it.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition as ContactModel

open class CommonHeader : ContactModel {

    override var itemPosition: Int = 0

    var obj: Any? = null

}
