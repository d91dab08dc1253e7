/*
 * Holds a topic header's title, summary, date range and liked flag as a bindable list item with a
 * position.
 */
package com.dorridor.npc.im.timeline

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemPosition

class TopicHeaderModel : ItemPosition, BaseObservable() {
    override var itemPosition: Int = 0
    var title: String? = null
    var summary: String? = null
    var fromDate: Long? = null
    var toDate: Long? = null
    var isLove: Boolean? = false
}
