/*
 * A data class that implements ItemDrag, with a drag orientation of zero by default.
 */
package com.dorridor.npc.ui.miro.project

import com.drake.brv.item.ItemDrag

data class ProjectSortAddItem(private val placeholder: Int = 0) : ItemDrag
{
  override var itemOrientationDrag: Int = 0
}
