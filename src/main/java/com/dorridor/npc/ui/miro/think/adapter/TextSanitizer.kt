package com.dorridor.npc.ui.miro.think.adapter

/** Drops the model's <think>…</think> sections (an unclosed one runs to the end) from text shown to the user. */
object TextSanitizer {
    private val thinkTags = Regex("<think>[\\s\\S]*?(</think>|$)")

    fun stripThinkTags(text: String?): String? = text?.replace(thinkTags, "")
}
