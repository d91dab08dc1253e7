package com.luck.picture.lib.entity

import java.util.concurrent.ConcurrentHashMap

// The photo-edit screen's state of a picked item: how many doodle operations it holds and whether
// it is the item shown. Kept by the item's id, which stays when the edit replaces its paths.
private val editCounts = ConcurrentHashMap<Long, Int>()
private val editCurrentIds = ConcurrentHashMap.newKeySet<Long>()

var LocalMedia.editCount: Int
    get() = editCounts[id] ?: 0
    set(value) {
        editCounts[id] = value
    }

fun LocalMedia.isIsEditCurrentImage(): Boolean = id in editCurrentIds

fun LocalMedia.setIsEditCurrentImage(isEditCurrentImage: Boolean) {
    if (isEditCurrentImage) editCurrentIds.add(id) else editCurrentIds.remove(id)
}
