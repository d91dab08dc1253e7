package com.dorridor.npc.api.bean.event

/** A contact's piece at dataPos was deleted: the friend list refreshes it. */
class SendNotifyFriendC(val dataPos: Int) : BaseEvent()
