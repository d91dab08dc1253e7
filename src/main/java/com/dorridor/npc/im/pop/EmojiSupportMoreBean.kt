package com.dorridor.npc.im.pop

/** The "more" cell at the end of the quick emoji row (opens every emoji). */
class EmojiSupportMoreBean
