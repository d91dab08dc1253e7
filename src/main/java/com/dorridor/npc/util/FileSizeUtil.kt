package com.dorridor.npc.util

/** File size texts: one class, MessageTextUtils, under the name some callers use. */
typealias FileSizeUtil = MessageTextUtils
