package com.dorridor.npc.common.view.event

/** A pass-through push message (its JSON payload), posted on the event bus for the app to handle. */
data class PushThroughEvent(var data: String? = null)
