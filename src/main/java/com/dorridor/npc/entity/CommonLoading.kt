/*
 * Implements ContactModel with only a position and carries no data of its own.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition as ContactModel

/**
 * 描述:
 * Loading数据占位对像
 */
class CommonLoading : ContactModel {

    override var itemPosition: Int = 0

}
