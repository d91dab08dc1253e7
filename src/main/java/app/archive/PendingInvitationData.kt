/*
 * Holds one new-employee invitation kept for offline storage as a mutable, Serializable data class
 * whose fields default to null, zero, -1 or the EMAIL invite type, so it can be built empty and
 * filled in later. Beyond its fields it offers one method, which picks an avatar URL from the
 * full-size and thumbnail pair.
 */
package app.archive

import com.dorridor.npc.db.organization.OrganizationByTypeEnum
import com.dorridor.npc.extension.orStr
import java.io.Serializable

/**
 * @ClassName: PendingInvitationData
 * @Description: 新员工邀请——离线数据存储实体
 */
data class PendingInvitationData(
        var id: String? = null,
        var firstName: String? = null,
        var lastName:String? = null,
        var lineManagerId:String? = null,
        var preferredName:String? = null,
        var role: Int = 0,
        var inviteType:Int = OrganizationByTypeEnum.EMAIL.getByType(),
        var email:String? = null,

        var title:String? = null,
        var phone:String? = null,
        var phoneNumber:String? = null,
        var countryCode:String? = null,

        var headImgUrl:String? = null,
        var headImgThumbnailUrl:String? = null,
        var teamIds: List<String>? = null,
        var teamNames: List<String>? = null,
        var inviteeEmployeeId:String? = null,
        var inviteeFullName:String? = null,
        var hostEmployeeId:String? = null,
        var hostFullName:String? = null,
        var inviteTime:Long = 0,
        var updateTime:Long = 0,
        var accountStatus:Int = -1, // 用户状态

        var fromUserIds:MutableList<String>? = null,
        var fromUserArchivedInfos:MutableList<ArchivedMemberData>? = null
):Serializable{


    /**
     * 获取用于展示的头像
     */
    fun getShowHead(isOriginalImg: Boolean = false): String? {
        // The flag only decides which URL is tried first; the other one is passed to orStr as the
        // alternative.
        return if (isOriginalImg) {
            headImgUrl.orStr(headImgThumbnailUrl)
        } else {
            // Default path puts the thumbnail first and the full-size image second.
            headImgThumbnailUrl.orStr(headImgUrl)
        }
    }
}
