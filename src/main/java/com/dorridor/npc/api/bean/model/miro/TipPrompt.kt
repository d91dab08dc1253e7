/*
 * Flags whether a tip prompt should be shown; it is off by default.
 */
package com.dorridor.npc.api.bean.model.miro

data class TipPrompt(
    var showTipPrompt: Boolean = false
)
