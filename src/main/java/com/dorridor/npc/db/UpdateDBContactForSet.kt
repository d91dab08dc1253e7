/*
 * Applies one group or friend setting change to the local contact and/or session records, choosing
 * the update from groupSetReq.fieldType and reading fieldVal as an Int, a String or a raw value
 * depending on the case. After the branch finishes, the caller's callback is always posted to the
 * UI thread, even when the fieldType matches no case.
 */
package com.dorridor.npc.db

import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.enums.GroupSetTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.util.ApiRequestUtil

internal fun updateDBContactForSet(groupSetReq: GroupSetReq, resultUnit: () -> Unit) {
    when (groupSetReq.fieldType) {
        GroupSetTypeEnum.RANK.typeCode -> {// [卡片置顶]
            // A null or non-Int fieldVal throws here, unlike the nullable casts below.
            DBContactsManage.updateDBContactByRank(groupSetReq.dataId, groupSetReq.fieldVal as Int)
        }
        GroupSetTypeEnum.MUTE_FRIEND.typeCode -> {// [消息免打扰]
            // A null fieldVal counts as off, and any positive value counts as on.
            val isMuete = (groupSetReq.fieldVal as Int? ?: 0) > 0
            DBManager.updateDBSessionByMute(groupSetReq.dataId, isMuete)
            DBContactsManage.updateDBContactByMute(groupSetReq.dataId, isMuete)
        }
        GroupSetTypeEnum.ARCHIVE.typeCode -> {// 归档
            val isArchive = (groupSetReq.fieldVal as Int? ?: 0) > 0
            DBSessionManage.updateDBSessionByArchive(groupSetReq.dataId, isArchive)
        }
        GroupSetTypeEnum.STICKY_FRIEND.typeCode -> {// [消息置顶]
            val isSticky = (groupSetReq.fieldVal as Int? ?: 0) > 0
            DBManager.updateDBSessionBySticky(groupSetReq.dataId, isSticky)
            DBContactsManage.updateDBContactBySticky(groupSetReq.dataId, isSticky)
        }
        GroupSetTypeEnum.BLACK_FRIEND.typeCode -> {// [屏蔽]
            val isBlock = (groupSetReq.fieldVal as Int? ?: 0) > 0
            DBContactsManage.updateDBContactByBlockFlag(groupSetReq.dataId, isBlock)
            // Blocking removes the session; unblocking calls getRecent for this dataId with the
            // single-chat task type.
            if (isBlock) {
                DBManager.deleteSessionById(groupSetReq.dataId)
            } else {
                ApiRequestUtil.getRecent(groupSetReq.dataId, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
            }
        }
        GroupSetTypeEnum.FRIEND_ALIAS.typeCode -> {// [备注]
            // A null alias is passed through unchanged to both the contact and the session title.
            val newAlias = groupSetReq.fieldVal as String?
            DBContactsManage.updateDBContactByAlias(groupSetReq.dataId, newAlias)
            DBManager.updateDBSessionByTitleAlias(groupSetReq.dataId, newAlias)
        }

        GroupSetTypeEnum.FRIEND_AUTO_TRANSLATION.typeCode -> {// 自动翻译
            // Only exactly 1 enables the flag, and a null fieldVal throws.
            val status = groupSetReq.fieldVal as Int == 1
            DBContactsManage.updateDBContactByTranslateFlag(groupSetReq.dataId, status)
        }

        GroupSetTypeEnum.FRIEND_AUTO_TRANSLATION_AUDIO.typeCode -> {// 音转文
            val status = groupSetReq.fieldVal as Int == 1
            DBContactsManage.updateDBContactByAudioTranscribeFlag(groupSetReq.dataId, status)
        }

        GroupSetTypeEnum.FAVORITE.typeCode -> {// 收藏
            val exactType = groupSetReq.fieldVal
            // The value is written unconverted under the favoriteFlag field name.
            DBManager.updateContactByKey(groupSetReq.dataId, DBContact::favoriteFlag.name, exactType)
        }
    }
    // The callback runs only after all the synchronous writes above have returned.
    runUIThread {
        resultUnit()
    }
}
