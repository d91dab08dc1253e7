package com.dorridor.npc.api.bean.event

/** An event posted on the app's event bus (EventTracker.postEvent). */
open class BaseEvent
