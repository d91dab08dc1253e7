package com.dorridor.npc.db.entity

/** A row of a system message's list (SystemInfo). */
interface ISystemInfo
