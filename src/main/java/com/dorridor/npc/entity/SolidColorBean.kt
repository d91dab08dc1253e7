package com.dorridor.npc.entity

/** A chat background colour offered to the user ("#rrggbb"). */
data class SolidColorBean(
    var colorsStr: String? = null,
    var isSelected: Boolean = false
)
