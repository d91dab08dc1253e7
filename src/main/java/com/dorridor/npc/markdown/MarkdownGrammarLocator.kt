package com.dorridor.npc.markdown

import io.noties.prism4j.GrammarLocator
import io.noties.prism4j.Prism4j

/**
 * The grammar locator that the syntax-highlight plugin is built with. No language grammar is
 * bundled in this build, so every code block is shown as plain (unhighlighted) code.
 */
class MarkdownGrammarLocator : GrammarLocator {
    override fun grammar(prism4j: Prism4j, language: String): Prism4j.Grammar? = null

    override fun languages(): MutableSet<String> = mutableSetOf()
}
