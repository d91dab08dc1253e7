/*
 * Footer model for ContactModel lists, with a position and an untyped obj payload.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition as ContactModel

class CommonFooter : ContactModel {

    override var itemPosition: Int = 0

    var obj: Any? = null

}
