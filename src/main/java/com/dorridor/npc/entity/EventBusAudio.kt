/*
 * Carries one mutable integer position; data-class equality compares only that value.
 */
package com.dorridor.npc.entity

data class EventBusAudio(
    var position: Int
)
