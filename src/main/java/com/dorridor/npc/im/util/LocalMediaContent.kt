package com.dorridor.npc.im.util

import com.luck.picture.lib.entity.LocalMedia
import java.util.WeakHashMap

// The caption typed for a picked file; the served LocalMedia has no field for it.
private val mediaContents = WeakHashMap<LocalMedia, String>()

/** The caption sent with a picked file as the message's content; "" when none was typed. */
var LocalMedia.content: String
    get() = mediaContents[this] ?: ""
    set(value) {
        if (value.isEmpty()) mediaContents.remove(this) else mediaContents[this] = value
    }
