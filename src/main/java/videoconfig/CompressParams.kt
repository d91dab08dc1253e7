package videoconfig

import com.dorridor.npc.video_compress.CompressMode

/** How a video is compressed: the mode, target size, audio, and the output names. */
data class CompressParams(
    val mode: CompressMode,
    val isMinBitrateCheckEnabled: Boolean = true,
    val disableAudio: Boolean = false,
    val keepOriginalResolution: Boolean = false,
    val videoHeight: Double? = null,
    val videoWidth: Double? = null,
    val videoNames: List<String> = emptyList(),
    val isMp4: Boolean = false,
)
