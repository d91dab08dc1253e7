/*
 * List header naming an emoji category; its position and hover flag track list state.
 */
package com.dorridor.npc.im.dialog

import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemHover

data class EmojiGroupTitleBean(
    var emojiTypeEnum: EmojiTypeEnum
): ItemPosition, ItemHover {

    override var itemPosition: Int = 0
    override var itemHover: Boolean = false

}
