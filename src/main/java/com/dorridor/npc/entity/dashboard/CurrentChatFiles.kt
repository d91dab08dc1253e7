/*
 * Bundles the document, media and link file pages into one value.
 */
package com.dorridor.npc.entity.dashboard

data class CurrentChatFiles (
    val documentFiles: DocumentFiles,
    val mediaFiles: MediaFiles,
    val linkFiles:LinkFiles
)
