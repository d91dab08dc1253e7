package com.dorridor.npc.common.view.dialog.entity

/** One row of a bottom menu: its text and, for the icon menu, its icon. */
data class InfoData(val attributeValue: String, val iconResId: Int = 0)
