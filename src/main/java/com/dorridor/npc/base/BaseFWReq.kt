package com.dorridor.npc.base

import java.io.Serializable

/** Base of forward request bodies. */
open class BaseFWReq : Serializable
