/*
 * Runs after a group was written locally. It may first request a member sync, then always pushes
 * the new group info to the VoIP module and to the weakly held listener.
 */
package com.dorridor.npc.util

import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.extension.toGroupResp
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.voip.module.VoipModule
import java.lang.ref.WeakReference

internal fun groupSaveNotifyTask(
    isSaveDb: Boolean,
    torgId: String?,
    saveDBGroup: DBGroup,
    localGroupMemberCount: Int?,
    dataId: String,
    weakBlock: WeakReference<(GroupResp) -> Unit>
) {
    if (isSaveDb) {
        if (torgId.isNullOrEmpty()) {
            if (!saveDBGroup.deleteFlag) {
                // A member sync is requested when the local count is unknown, zero, or differs
                // from the group's memberCount; for example, memberCount 12 against 10 stored
                // members triggers one.
                if (localGroupMemberCount == null) {
                    SyncDataManager.INSTANCE.syncGroupMember(dataId)
                } else if (localGroupMemberCount == 0) {
                    SyncDataManager.INSTANCE.syncGroupMember(dataId)
                } else if (saveDBGroup.memberCount != localGroupMemberCount) {
                    SyncDataManager.INSTANCE.syncGroupMember(dataId)
                }
            }
        }
    }
    val groupResp = saveDBGroup.toGroupResp()
    VoipModule.INSTANCE.freshGroupInfo(groupResp)
    weakBlock.get()?.invoke(groupResp)
}
