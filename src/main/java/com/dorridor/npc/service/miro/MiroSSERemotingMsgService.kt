package com.dorridor.npc.service.miro

/**
 * The SSE keep-alive service that MiroSSEService starts from Android 14 on (its remote-messaging
 * variant); it works as MiroSSEService does.
 */
class MiroSSERemotingMsgService : MiroSSEService()
