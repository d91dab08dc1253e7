/*
 * Names the two call SDK back ends, each built from an integer type and a display label.
 */
package com.dorridor.npc.voip.sdk

enum class VoipSdkEnum (type: Int, name: String){
    OPENTOK(1, "Vonage"),
    AGORA(1, "声网")
}
