/*
 * Handles a group picked from the activity's dialog: the dialog is cancelled before the group's id
 * goes to selectGroup.
 */
package com.dorridor.npc.ui.search

import com.dorridor.npc.db.entity.DBGroup
import app.base.OnSuccessListener

/**
 * 群组选择监听，选中群组后关闭弹窗并处理所选群组。
 */
class GroupSelectedListener(private val activity: GlobalSearchActivity) : OnSuccessListener<DBGroup> {
    override fun onSuccessListener(t: DBGroup) {
        activity.getDeleteDialog().cancel()
        activity.selectGroup(t.groupId)
    }
}
