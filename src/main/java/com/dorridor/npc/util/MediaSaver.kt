package com.dorridor.npc.util

/** Saving to the gallery: one object, AlbumSaver, under the name some callers use. */
typealias MediaSaver = AlbumSaver
