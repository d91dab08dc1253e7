/*
 * Bundles note, reminder, mention and file lists; @Keep stops shrinkers from renaming its fields.
 */
package com.dorridor.npc.entity

import androidx.annotation.Keep

@Keep
data class ChatShortCutRes(
    var notes: List<NoteItemInfo>,
    var reminders: List<ReminderItemInfo>,
    var mentions: List<MentionInfo>,
    var files: List<FileInfo>
)
