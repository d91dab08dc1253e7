package com.dorridor.npc.api.bean.event

/** The memo at dataPos was deleted: the memo list refreshes it. */
class SendNotifyNoteC(val dataPos: Int) : BaseEvent()
