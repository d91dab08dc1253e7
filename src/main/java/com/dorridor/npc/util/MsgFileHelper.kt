package com.dorridor.npc.util

import com.dorridor.npc.db.entity.DBMessage

/** A message's file: whether it has expired or failed to download, which is then told to the user. */
object MsgFileHelper {
    fun checkFileExpired(msg: DBMessage): Boolean = ToastUtils.handleFileError(msg)
}
