package com.dorridor.npc.util

/** Date texts: one class, TimeFormatUtil, under the name some callers use. */
typealias DateUtil = TimeFormatUtil
