package com.dorridor.npc.extension

import analytics.AgentTracker

/** Reports an analytics event (with its properties) through the sensors analytics SDK. */
fun addAgentBySensors(eventName: String, params: Map<String, Any?> = emptyMap()) =
    AgentTracker.trackEvent(eventName, params, true)
