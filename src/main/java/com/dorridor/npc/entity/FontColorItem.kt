/*
 * Pairs a color string with a mutable selected flag, initially unselected.
 */
package com.dorridor.npc.entity

data class FontColorItem(var color: String, var isSelected: Boolean = false)
