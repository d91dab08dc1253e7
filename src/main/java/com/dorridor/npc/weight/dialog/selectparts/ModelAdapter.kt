/*
 * The list of the participants picker as the presenter fills it: its models (the contacts grouped by index).
 */
package com.dorridor.npc.weight.dialog.selectparts

interface ModelAdapter {
    fun setModels(models: List<Any?>?)
}
