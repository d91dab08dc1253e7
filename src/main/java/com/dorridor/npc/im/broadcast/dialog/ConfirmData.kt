package com.dorridor.npc.im.broadcast.dialog

/** The insert type picked in BroadcastMessageInsertTypeDialog; id is the placeholder being edited, null for a new one. */
data class ConfirmData(val id: String?, val insertTypeEnum: InsertTypeEnum)
