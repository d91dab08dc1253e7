package com.dorridor.npc.util

/** The share answer: one class, ShareMessageCallback, under the name ApiRequestUtil uses. */
typealias ShareMsgCallback = ShareMessageCallback
