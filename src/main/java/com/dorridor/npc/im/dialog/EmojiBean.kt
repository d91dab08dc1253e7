/*
 * Holds one emoji's text with its en and cn labels for list display.
 */
package com.dorridor.npc.im.dialog

import com.drake.brv.item.ItemPosition

data class EmojiBean(
    val emoji: String? = null,
    val en: String? = null,
    val cn: String? = null,

): ItemPosition {

    override var itemPosition: Int = 0

}
