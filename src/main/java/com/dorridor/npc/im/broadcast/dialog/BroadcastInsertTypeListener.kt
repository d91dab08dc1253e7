/*
 * Inserts an insert-type mention into the dialog's bottom editor after a ConfirmData is confirmed,
 * labelled with the enum's localized string.
 */
package com.dorridor.npc.im.broadcast.dialog

import app.base.OnSuccessListener
import com.dorridor.npc.enums.MentionTypeEnum
import java.util.UUID

class BroadcastInsertTypeListener(val dialog: BroadcastMessageDialog) :
    OnSuccessListener<ConfirmData> {
    override fun onSuccessListener(t: ConfirmData) {
        val name = dialog.activity.getString(t.insertTypeEnum.typeStr)
        // Without an id, a new 32-character hex id is made from a UUID with its four dashes
        // removed. An existing id is reused through insertMentionWithId.
        if (t.id.isNullOrEmpty()) {
            val id = UUID.randomUUID().toString().replace("-", "")
            dialog.mEtBottomInsert.insertMention(
                "", "", name,
                MentionTypeEnum.MENTION_INSERT, id, t.insertTypeEnum
            )
        } else {
            dialog.mEtBottomInsert.insertMentionWithId(
                t.id ?: return, name,
                MentionTypeEnum.MENTION_INSERT, t.insertTypeEnum
            )
        }
    }

}
