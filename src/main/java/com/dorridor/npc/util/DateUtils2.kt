package com.dorridor.npc.util

/** Date and time texts: one class, TimeFormatUtil, under the name some callers use. */
typealias DateUtils2 = TimeFormatUtil
