package com.dorridor.npc.util

/** The default avatar GIF request: one object, ApiRequestUtil, under the name some callers use. */
typealias GalleryPicker = ApiRequestUtil
