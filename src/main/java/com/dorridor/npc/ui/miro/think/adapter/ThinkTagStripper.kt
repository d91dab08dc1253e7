/*
 * Deletes opening and closing think tags, keeping the text between; null passes through.
 */
package com.dorridor.npc.ui.miro.think.adapter

import kotlin.text.Regex

object ThinkTagStripper {

    private val THINK_TAG_REGEX = Regex("</?think>")

    fun stripThinkTags(text: String?): String? {
        return text?.replace(THINK_TAG_REGEX, "")
    }
}
