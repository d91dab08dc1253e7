package com.dorridor.npc.util

/** Opening card messages: one object, ErrorHelper, under the name some callers use. */
typealias MessageDetailHelper = ErrorHelper
