package com.dorridor.npc.service.miro

/**
 * The SSE keep-alive service from Android 14 on, declared with the remote-messaging foreground
 * service type that those versions require; it works as MiroSSEService does.
 */
class MiroSSERemotingMsgService : MiroSSEService()
