package com.dorridor.npc.util

/** Titles of merged (forwarded) chat history: one object, MessageTextUtils, under the name some callers use. */
typealias MergeTitleHelper = MessageTextUtils
