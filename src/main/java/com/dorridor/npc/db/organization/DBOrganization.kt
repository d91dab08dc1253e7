/*
 * Realm-persisted organization record that holds the current user's membership in one
 * organization: its identity, logos, the user's role and profile, permission flags and counters.
 * Realm stores every var except the @Ignore drag field, and the ItemDrag interface lets list
 * adapters drag rows. The JSON constructor fills fields through initWithValue, while the no-arg
 * constructor that Realm needs leaves the defaults with myRole set to the NONE role. Helper
 * getters choose between full and thumbnail image URLs.
 */
package com.dorridor.npc.db.organization

import com.dorridor.npc.extension.orStr
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import com.drake.brv.item.ItemDrag
import org.json.JSONObject

/**
 * 组织
 */
open class DBOrganization() : RealmObject(), IDBOrganization, ItemDrag {

    /**
     * organizationId is the Realm primary key, so each stored row has a distinct ID.
     */
    @PrimaryKey
    override var organizationId: String? = null// 组织ID

    override var orgCategory: Int = 0// 组织类型
    override var orgName: String? = null// 组织名称
    override var orgNumber: String? = null// 组织识别号

    override var orgIcon: String? = null// 组织Logo
    override var orgThumbIcon: String? = null// 组织缩略Logo

    override var lineManagerId: String? = null
    override var roleName: String? = null//角色名称
    override var myRole: Int = 0// 角色
    override var myJobTitle: String? = null// 我的组织岗位
    override var sortNum: Int = 0

    override var myUserId: String? = null
    override var myRealName: String? = null
    override var myLastName: String? = null
    override var myFirstName: String? = null
    override var myFullName: String? = null
    override var myPreferredName: String? = null


    override var myHeadImgUrl: String? = null
    override var myHeadImgThumbUrl: String? = null
    /**
     * Both branches pass the same two URLs to orStr and only the order changes: the full URL goes
     * first when isFullHead is true, the thumbnail first otherwise.
     */
    fun getMyHead(isFullHead: Boolean = false) = if (isFullHead) {
        orStr(myHeadImgUrl, myHeadImgThumbUrl)
    } else {
        orStr(myHeadImgThumbUrl, myHeadImgUrl)
    }

    /**
     * The organization logo uses the same ordering rule, with the original icon first when
     * isOriginalImg is true.
     */
    fun getOrgShowIcon(isOriginalImg: Boolean = false): String {
        return if (isOriginalImg) {
            orStr(orgIcon, orgThumbIcon)
        } else {
            orStr(orgThumbIcon, orgIcon)
        }
    }

    override var myAbout: String? = null// 自我介绍
    override var myJoinTime: Long = 0

    override var joinApplyUnHandleCount: Int = 0//加入申请未处理数量, 申请加入成员数量

    override var lastOnlineTime: Long = 0 //成员上次在线时间

    override var headImgGif: String? = null
    override var splashLogoName: String? = null//启动图name
    override var splashLogoUrl: String? = null//启动图url
    override var splashLogoSize: Long = 0//启动图大小

    override var teamCount: Int = 0
    override var unreadCount: Int = 0

    override var memberNoInviteFlag: Boolean = false//1-禁止非管理员邀请成员
    override var memberNoWikiEditFlag: Boolean = false//1-禁止非管理员编辑内容
    override var memberEditFlag: Boolean = false//1-成员可编辑通讯录
    override var isHideemailPhoneFlag: Boolean = false
    override var enableSmartVote: Boolean = false //智能投票开关
    override var enableSmartReplyInline: Boolean = false //智能回复开关

    override var requireApprovalWhenNewMembersJoinTheTeam: Boolean = false //当新成员进入团队时，需要审批

    override var hadPopupGuide: Boolean = true

    override var lastUnreadSyncTime: Long = 0//应用未读数, 上次同步时间

    /**
     * Realm does not persist this field. It holds the drag orientation that ItemDrag requires for
     * list reordering.
     */
    @Ignore
    override var itemOrientationDrag: Int = 0

    /**
     * This runs before any secondary constructor body, so a null JSON object leaves myRole at the
     * NONE role.
     */
    init {
        this.myRole = OrganizationRoleTypeEnum.NONE.role
    }

    constructor(obj: JSONObject?) : this() {
        if (obj == null) {
            return
        }
        initWithValue(obj)
    }

    /**
     * Delegates entirely to the inherited implementation, which initWithValue's callers reach
     * through the JSON constructor.
     */
    override fun initWithValue(obj: JSONObject?) {
        super.initWithValue(obj)
    }













































































}
