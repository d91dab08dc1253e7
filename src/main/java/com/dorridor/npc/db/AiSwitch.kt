/*
 * Serializable set of four AI switches, each an Int defaulting to 1.
 */
package com.dorridor.npc.db

import java.io.Serializable

data class AiSwitch(
    var master: Int =1,
    var subChatSuggest: Int =1,
    var subHighlight: Int =1,
    var subSmartLabel: Int =1,
) : Serializable
