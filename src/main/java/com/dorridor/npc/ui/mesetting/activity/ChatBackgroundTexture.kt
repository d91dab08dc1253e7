package com.dorridor.npc.ui.mesetting.activity

import com.dorridor.npc.R

/** The textures a chat background can carry over its color; id is the stored setting value. */
enum class ChatBackgroundTexture(val id: Int, val bg: Int) {
    TEXTURE1(1, R.drawable.icon_bg_texture1),
    TEXTURE2(2, R.drawable.icon_bg_texture2),
    TEXTURE3(3, R.drawable.icon_bg_texture3),
    TEXTURE4(4, R.drawable.icon_bg_texture4);

    companion object {
        /** null for 0 (no texture) or an unknown id. */
        fun fromId(id: Int): ChatBackgroundTexture? = values().firstOrNull { it.id == id }
    }
}
