package com.dorridor.npc.ui.mesetting.chat_setting

/** The four chat font sizes of the settings seek bar; index is the bar's progress. */
enum class FontScaleLevel(val index: Int, val scale: Float) {
    SMALL(0, 0.9f),
    MEDIUM(1, 1.0f),
    LARGE(2, 1.15f),
    MAX(3, 1.3f);

    companion object {
        fun fromProgress(progress: Int): FontScaleLevel = values().firstOrNull { it.index == progress } ?: MEDIUM
    }
}
