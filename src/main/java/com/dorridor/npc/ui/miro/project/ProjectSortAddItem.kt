package com.dorridor.npc.ui.miro.project

import com.drake.brv.item.ItemDrag as ItemDragProvider

/**
 * Equality uses only placeholder. itemOrientationDrag is not part of equals.
 */
data class ProjectSortAddItem(private val placeholder: Int = 0) : ItemDragProvider
{
  override var itemOrientationDrag: Int = 0
}
