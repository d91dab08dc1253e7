package com.dorridor.npc.db.entity

/** A row of a poll's options list (PollOption). */
interface IPollOption
