package com.luck.picture.lib.entity

import java.util.concurrent.ConcurrentHashMap

// The caption typed with a picked media item; the chat sends it as the message's text. Kept by
// the item's path, so it stays with the item when the item is handed between screens.
private val mediaContents = ConcurrentHashMap<String, String>()

var LocalMedia.content: String?
    get() = path?.let { mediaContents[it] }
    set(value) {
        val key = path ?: return
        if (value == null) mediaContents.remove(key) else mediaContents[key] = value
    }
