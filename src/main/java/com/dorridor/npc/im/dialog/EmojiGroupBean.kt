/*
 * List item holding one group's emoji entries, with its row position.
 */
package com.dorridor.npc.im.dialog

import com.drake.brv.item.ItemPosition

data class EmojiGroupBean(
    val emojiList: List<Any>,
): ItemPosition {

    override var itemPosition: Int = 0

}
