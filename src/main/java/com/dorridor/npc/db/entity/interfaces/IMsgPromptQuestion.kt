package com.dorridor.npc.db.entity.interfaces

/** A row of the questions the assistant offers (DBMsgPromptQuestion). */
interface IMsgPromptQuestion
