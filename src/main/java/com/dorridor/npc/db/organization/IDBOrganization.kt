package com.dorridor.npc.db.organization

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.extension.checkValue

import org.json.JSONObject

/**
 * Default parsing for an organization-membership payload: organization data sits under "orgInfo",
 * while the current user's membership fields sit at the top level.
 */
interface IDBOrganization : IBaseDB {

    //Splash page: organization logo URL
    var splashLogoUrl: String?
    //Splash page: organization logo name
    var splashLogoName: String?
    //Splash page: organization logo size
    var splashLogoSize: Long

    /**
     * organization number
     */
    var orgNumber: String?

    /**
     * organization type
     */
    var orgCategory: Int

    /**
     * organization name
     */
    var orgName: String?

    /**
     * organization logo
     */
    var orgIcon: String?

    /**
     * organization logo （thumbnail）
     */
    var orgThumbIcon: String?

    /**
     * Unhandled join applications
     */
    var joinApplyUnHandleCount: Int

    /**
     * User ID
     */
    var myUserId: String?

    /**
     * Occupation title
     */
    var myJobTitle: String?

    /**
     * brief description
     */
    var myAbout: String?

    /**
     * full name
     */
    var myFullName: String?

    /**
     * first name
     */
    var myFirstName: String?

    /**
     * The last name
     */
    var myLastName: String?

    /**
     * RealName
     */
    var myRealName: String?

    /**
     * preferred name
     */
    var myPreferredName: String?

    /**
     * 审批人（直接上级） user id
     */
    var lineManagerId: String?

    /**
     * User role in the organization
     * @see OrganizationRoleTypeEnum.role [0 Ordinary organization member; 1 creator; 2 Administrator]
     */
    var myRole: Int

    /**
     * User avatar
     */
    var myHeadImgUrl: String?

    /**
     * User Avatar (thumbnail)
     */
    var myHeadImgThumbUrl: String?

    /**
     * User avatar dynamic GIF
     */
    var headImgGif: String?

    /**
     * Join the team time
     */
    var myJoinTime: Long

    /**
     * Identity name
     */
    var roleName: String?

    /**
     * Number of teams in the organization
     */
    var teamCount: Int

    /**
     * New members need approval to join
     */
    var requireApprovalWhenNewMembersJoinTheTeam: Boolean

    /**
     * Only the owner and administrators may invite members
     */
    var memberNoInviteFlag: Boolean

    /**
     * Organize hidden members email and phone number
     */
    var isHideemailPhoneFlag: Boolean

    /**
     * Only the owner and administrators can edit the organization WIKI
     */
    var memberNoWikiEditFlag: Boolean

    /**
     * Members can modify their names oneself
     */
    var memberEditFlag: Boolean


    /**
     * Unread
     */
    var unreadCount: Int
    var lastUnreadSyncTime: Long

    /**
     * Last onlineTime
     */
    var lastOnlineTime: Long

    /**
     * Whether the popup guide was shown
     */
    var hadPopupGuide: Boolean

    /**
     * sort number to order
     */
    var sortNum: Int

    /**
     * Whether inline smart reply is enabled
     */
    var enableSmartReplyInline: Boolean

    /**
     * Whether smart vote is enabled
     */
    var enableSmartVote: Boolean

    /**
     * A null obj changes nothing. If "orgInfo" is absent, the organization fields keep their
     * previous values, but the top-level user fields are still overwritten.
     */
    override fun initWithValue(obj: JSONObject?) {
        obj?.let { jsonObj ->

            jsonObj.optJSONObject("orgInfo")?.let { orgInfoObj ->
                organizationId = orgInfoObj.checkValue("id")
                orgNumber = orgInfoObj.checkValue("orgNumber")
                orgCategory = orgInfoObj.optInt("orgCategory")
                orgName = orgInfoObj.checkValue("name")
                orgIcon = orgInfoObj.checkValue("iconUrl")
                orgThumbIcon = orgInfoObj.checkValue("iconThumbnaiUrl")
                // An empty or missing thumbnail falls back to the full-size icon, so orgThumbIcon
                // is only empty when orgIcon is too.
                if (orgThumbIcon.isNullOrEmpty()) {
                    orgThumbIcon = orgIcon
                }
                joinApplyUnHandleCount = orgInfoObj.optInt("joinApplyUnHandleCount")
                // These flags arrive as integers. Only exactly 1 means true, so a missing key or
                // any other value gives false.
                requireApprovalWhenNewMembersJoinTheTeam =
                        orgInfoObj.optInt("requireApprovalWhenNewMembersJoinTheTeam") == 1
                memberNoInviteFlag = orgInfoObj.optInt("onlyOwnerAndAdminCanInviteMembers") == 1
                isHideemailPhoneFlag = orgInfoObj.optInt("hideMembersEmailAndPhone") == 1
                memberNoWikiEditFlag =
                        orgInfoObj.optInt("onlyOwnerAndAdminCanEditOrganizationWiki") == 1
                memberEditFlag = orgInfoObj.optInt("membersCanEditTheirNames") == 1
                // Unlike the other flags, a missing key defaults to true, which treats the guide
                // as already shown.
                hadPopupGuide = orgInfoObj.optBoolean("hadPopupGuide", true)
                roleName = orgInfoObj.checkValue("roleName")

                // Reset first so that an organization without "splashPageInfo" clears splash
                // values left over from an earlier parse.
                splashLogoUrl = null
                splashLogoName = null
                splashLogoSize = 0L
                orgInfoObj.optJSONObject("splashPageInfo")?.let { splashPageInfoObj ->
                    splashLogoUrl = splashPageInfoObj.checkValue("imgUrl")
                    splashLogoName = splashPageInfoObj.checkValue("imgName")
                    splashLogoSize = splashPageInfoObj.optLong("imgSize")
                }

                teamCount = orgInfoObj.optInt("teamCount", 0)
            }

            sortNum = jsonObj.optInt("sortNum", 0)
            unreadCount = jsonObj.optInt("unreadCount")
            lastUnreadSyncTime = jsonObj.optLong("lastUnreadSyncTime")
            lastOnlineTime = jsonObj.optLong("lastOnlineTime")
            myJobTitle = jsonObj.checkValue("title")
            // Normalised to "" so myAbout is never null after a parse, unlike the other string
            // fields here.
            myAbout = jsonObj.checkValue<String>("about") ?: ""
            // This is the top-level "id", the user's own ID. orgId comes from "orgInfo" "id"
            // instead.
            myUserId = jsonObj.checkValue("id")
            myFullName = jsonObj.checkValue("fullName")
            myFirstName = jsonObj.checkValue("firstName")
            myLastName = jsonObj.checkValue("lastName")
            lineManagerId = jsonObj.checkValue("lineManagerId")
            myPreferredName = jsonObj.checkValue("preferredName")
            myRealName = jsonObj.checkValue("realName")
            myRole = jsonObj.optInt("role")
            myHeadImgUrl = jsonObj.checkValue("headImgUrl")
            myHeadImgThumbUrl = jsonObj.checkValue("headImgThumbnailUrl")
            headImgGif = jsonObj.checkValue("headImgGif")
            myJoinTime = jsonObj.optLong("joinTime")

            // If "settings" is absent, both flags keep their previous values. If the object is
            // present but a key is missing, that flag becomes false.
            jsonObj.optJSONObject("settings")?.let { settings ->
                enableSmartReplyInline = settings.optBoolean("enableSmartReplyInline", false)
                enableSmartVote = settings.optBoolean("enableSmartVote", false)
            }
        }
    }
}
