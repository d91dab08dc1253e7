package com.dorridor.npc.db.entity

/** A head in a poll option's voters row (PollSelectUser). */
interface IPollSelectUser
