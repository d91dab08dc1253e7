/*
 * Holds one note's data: ids, notebook type, timestamps, share and security flags, image and
 * related-id lists, and optional share-message details. It is Serializable, so it can be passed as
 * a whole object. Its one method works out the name to show for the other side of a share. It
 * first looks that name up in the local group or contact tables. If the lookup finds nothing, it
 * falls back to names stored on the share message itself.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.SetSecurityTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.LoginUserHelper
import java.io.Serializable

data class NoteInfo(
    var id: String? = null,//笔记id
    var noteBookId: String? = null,//笔记本id
    var noteBookType: Int? = null,//notebook类型
    var updateTime: Long? = null,//更新时间
    var sharedFlag: Int  =   0, //分享状态
    var createTime: Long? = null,
    var title: String? = null,
    var summary: String? = null,//摘要
    var parentId: String? = null,//父id
    var images: MutableList<String> = arrayListOf(),//图片
    var relatedIds: MutableList<String> = arrayListOf(),//关联id
    var sharedByMessage: SharedByMsg? =null,
    var securityKeyFlag:Int =   SetSecurityTypeEnum.NONE.typeCode //是否包含加密码
) : Serializable{
    /**
     * Returns null when sharedByMessage is null or its taskType is neither group chat nor single
     * chat; group shares look up the name by receiverId, and single chats pick the receiver or the
     * creator depending on who shared.
     */
    fun getShareShowName():String?{
        this.sharedByMessage?.let {
            val tempIt  = it
            if (tempIt.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                val groupId: String? = tempIt.receiverId

                /**没查找到名称，那就用 fullName 或者 titleName**/
                val groupName = DBGroupsManage.getDBGroupByShowName(groupId)
                if (!groupName.isNullOrEmpty()) {
                    return groupName
                }
                // An empty or null group lookup falls through to the message's fullName, with
                // titleName passed to orStr.
                return it.fullName.orStr(it.titleName)
            }
            /**
             * 上一步判断了群组，那这里只能是单聊了
             */
            if (tempIt.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode ) {
                /**
                 * 单聊，现在分2种情况；1- 对方分享给自己，2-自己分享给对方
                 * 分享者 ，是自己吗？
                 */
                if(LoginUserHelper.instance().isCurrentUser( this.sharedByMessage?.createBy)){
                    /**自己分享给对方的**/
                    val receiverId  = tempIt.receiverId
                    // The current user created the share, so the other side is the receiver; an
                    // empty lookup result falls back to the message's names.
                    val contactName = DBContactsManage.getDBContactByShowName(receiverId)
                    if (!contactName.isNullOrEmpty()) {
                        return contactName
                    }
                    return it.fullName.orStr(it.titleName)
                } else {
                    /**对方分享的**/
                    val createBy  = tempIt.createBy
                    // Someone else created the share, so that creator is the one named.
                    val contactName = DBContactsManage.getDBContactByShowName(createBy)
                    if (!contactName.isNullOrEmpty()) {
                        return contactName
                    }
                    return it.fullName.orStr(it.titleName)
                }
            }
        }
        // Reached when there is no share message or its taskType matches neither chat type.
        return null
    }

}
