package com.luck.picture.lib.entity

import java.util.concurrent.ConcurrentHashMap

// The chat message a picked item comes from, when an image of a message is opened for editing.
// Kept by the item's id, which is set before it and stays when the edit replaces its paths.
private val mediaMsgIds = ConcurrentHashMap<Long, String>()

var LocalMedia.msgId: String?
    get() = mediaMsgIds[id]
    set(value) {
        if (value == null) mediaMsgIds.remove(id) else mediaMsgIds[id] = value
    }
