/*
 * Shows a name and id as a ChatAnalytics entry, passing them to the base as id then name.
 */
package com.dorridor.npc.entity

import selection.ChatAnalytics

class ItemShowBean(
    var name: String = "",
    var id: String = ""
) : ChatAnalytics(id,name) {
    override fun getShowName(): String {
        return name.toString()
    }

    /**
     * isSelected comes from ChatAnalytics.
     */
    override fun toString(): String {
        return "   isSelected:${isSelected}   username:${name}  "
    }
}
