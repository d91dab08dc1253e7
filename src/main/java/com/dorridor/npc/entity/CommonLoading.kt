/*
 * Implements ItemPosition with only a position and carries no data of its own.
 */
package com.dorridor.npc.entity

import com.drake.brv.item.ItemPosition

/**
 * 描述:
 * Loading数据占位对像
 */
class CommonLoading : ItemPosition {

    override var itemPosition: Int = 0

}
