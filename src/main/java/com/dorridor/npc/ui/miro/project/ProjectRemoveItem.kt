/*
 * A data class holding only an integer placeholder field that defaults to zero.
 */
package com.dorridor.npc.ui.miro.project

data class ProjectRemoveItem(private val placeholder: Int = 0)
