/*
 * Extension properties that find a contact tag's depth in the tag tree by repeated database
 * lookups of parent ids.
 */
package com.dorridor.npc.extension

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContactTag

val DBContactTag?.teamLevel: Int
    get() {
        if (this == null) {
            return 0
        }
        // A null tagId is looked up as an empty string; for example, C under B under A, with A's
        // parent "empty", gives 2, and a tag directly under the marker gives 0.
        return getParentId(tagId ?: "", 0)
    }

/**
 * Only the literal parent id "empty" marks a root; a null parentId is not a root.
 */
val DBContactTag?.isRoot: Boolean
    get() = this != null && parentId == "empty"

// Walks up the parent chain, counting levels until the root marker "empty" or a missing parent
private fun getParentId(tagId: String, level: Int): Int {
    val tagInfo = DBManager.getContactTag(tagId)
    val parentId = tagInfo?.parentId
    return if (parentId.isNullOrEmpty()) {
        level
    } else if ("empty" == parentId) {
        level
    } else {
        getParentId(parentId, level + 1)
    }
}
