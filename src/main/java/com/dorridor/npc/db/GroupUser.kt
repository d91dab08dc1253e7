/*
 * Holds one group member: its group fields (group id, alias, role, participant-card flags) plus
 * name and pinyin copied from the contact, on top of the inherited User fields. toGroupUser fills
 * the inherited fields from a DBContact in place. It then builds a nested User for userInfo from
 * those values and returns the same instance, so calls can be chained.
 */
package com.dorridor.npc.db

import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.orStr
import java.io.Serializable

class GroupUser(var type: Int = 0,
                // 以下 group user 自带的属性
                var groupId : String = "",
                var memberAlias : String? = null,
                var memberFullName :String? = null,
                var role : Int = GroupRoleTypeEnum.GROUP_USER.typeCode,
                var isGroupCardAddParticipants:Boolean?=null,
                var isGroupCardMinusParticipants:Boolean?=null,
                // 以下冗余 对方 user/contact 的属性
                var memberId : String? = null,
                var fullNamePy:String?=null,
                var memberAliasPy: String? = null,
                var memberAliasPinyinWordJson:String?=null,
                var memberFullNamePinyinWordJson:String?=null,
                var remark: String? = null
) : User(), Serializable{

    // Whether this member is a bot
    fun isMoman() = taskType == TaskTypeEnum.TASK_BOT.taskTypeCode

    /**
     * Mutates and returns this instance; type, groupId, role and the other group fields stay as
     * they were. taskType is copied only into userInfo, so this object's own taskType, which
     * isMoman reads, is untouched.
     */
    fun toGroupUser(contact: DBContact) : GroupUser{
        subTaskType = contact.subTaskType
        alias = contact.alias
        fullName = contact.name ?: ""
        about = contact.about
        headImgUrl = contact.avatarThumbnail.orStr(contact.avatar) ?: ""
        this.userId = contact.contactId ?: ""
        pinyin = contact.pinyinSort

        // Built after the assignments above so it reads the already-copied values; the URL chosen
        // on the previous line becomes headImgThumbnailUrl, while headImgUrl takes the raw avatar.
        userInfo = User().apply {
            taskType = contact.taskType
            // Qualified with this@GroupUser because inside apply the bare names would refer to the
            // new User.
            subTaskType = this@GroupUser.subTaskType
            userId = this@GroupUser.userId
            fullName = this@GroupUser.fullName
            headImgThumbnailUrl = this@GroupUser.headImgUrl
            headImgUrl = contact.avatar ?: ""
        }

        return this
    }

}
