package com.dorridor.npc.voip.sdk

/** Audio output routes reported by the calling SDK. */
enum class AudioRouteTypeEnum(val typeCode: Int) {
    AUDIO_ROUTE_DEFAULT(-1),
    AUDIO_ROUTE_HEADSET(0),
    AUDIO_ROUTE_EARPIECE(1),
    AUDIO_ROUTE_SPEAKERPHONE(3),
    AUDIO_ROUTE_BLUETOOTH(5);

    companion object {
        /** True for an external device: a wired headset or bluetooth. */
        fun isExtConnectAudio(typeCode: Int): Boolean =
            typeCode == AUDIO_ROUTE_HEADSET.typeCode || typeCode == AUDIO_ROUTE_BLUETOOTH.typeCode
    }
}
