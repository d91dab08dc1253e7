package com.dorridor.npc.api.bean.event

/** Memos changed: the calendar search reloads (isRefresh). */
class SendNotifyNoteA(val isRefresh: Boolean = true) : BaseEvent()
