package com.dorridor.npc.db.organization

import com.dorridor.npc.extension.orStr
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import com.drake.brv.item.ItemDrag as ItemDragProvider
import org.json.JSONObject

/**
 * 组织
 */
open class DBOrganization() : RealmObject(), IDBOrganization, ItemDragProvider {

    /**
     * Realm primary key: writing another row with the same organizationId replaces the stored row
     * instead of adding a second one.
     */
    @PrimaryKey
    private var organizationId: String? = null// 组织ID

    private var orgCategory: Int = 0// 组织类型
    private var orgName: String? = null// 组织名称
    private var orgNumber: String? = null// 组织识别号

    private var orgIcon: String? = null// 组织Logo
    private var orgThumbIcon: String? = null// 组织缩略Logo

    private var lineManagerId: String? = null
    private var roleName: String? = null//角色名称
    private var myRole: Int = 0// 角色
    private var myJobTitle: String? = null// 我的组织岗位
    private var sortNum: Int = 0

    private var myUserId: String? = null
    private var myRealName: String? = null
    private var myLastName: String? = null
    private var myFirstName: String? = null
    private var myFullName: String? = null
    private var myPreferredName: String? = null

    override fun getMyFullName(): String? {
        return myFullName
    }

    private var myHeadImgUrl: String? = null
    private var myHeadImgThumbUrl: String? = null
    /**
     * Argument order sets which URL orStr gets first. Full size puts the original first and the
     * thumbnail second; otherwise the thumbnail comes first and the original is the fallback.
     */
    fun getMyHead(isFullHead: Boolean = false) = if (isFullHead) {
        orStr(getMyHeadImgUrl(), getMyHeadImgThumbUrl())
    } else {
        orStr(getMyHeadImgThumbUrl(), getMyHeadImgUrl())
    }

    /**
     * Same ordering as getMyHead: original icon first when isOriginalImg is true, thumbnail first
     * otherwise.
     */
    fun getOrgShowIcon(isOriginalImg: Boolean = false): String {
        return if (isOriginalImg) {
            orStr(getOrgIcon(), getOrgThumbIcon())
        } else {
            orStr(getOrgThumbIcon(), getOrgIcon())
        }
    }

    private var myAbout: String? = null// 自我介绍
    private var myJoinTime: Long = 0

    private var joinApplyUnHandleCount: Int = 0//加入申请未处理数量, 申请加入成员数量

    private var lastOnlineTime: Long = 0 //成员上次在线时间

    private var headImgGif: String? = null
    private var splashLogoName: String? = null//启动图name
    private var splashLogoUrl: String? = null//启动图url
    private var splashLogoSize: Long = 0//启动图大小

    private var teamCount: Int = 0
    private var unreadCount: Int = 0

    /**
     * Stored as a boolean, so true stands for the 1 in the comment. isCanInviteMember lets members
     * invite only while this is false, and admins always.
     */
    private var memberNoInviteFlag: Boolean = false//1-禁止非管理员邀请成员
    /**
     * true stops non-admins from editing content. isCanEditWiki ignores it for any role above 0.
     */
    private var memberNoWikiEditFlag: Boolean = false//1-禁止非管理员编辑内容
    /**
     * true lets ordinary members edit names. isCanEditName also allows any role above 0.
     */
    private var memberEditFlag: Boolean = false//1-成员可编辑通讯录
    private var isHideemailPhoneFlag: Boolean = false
    private var enableSmartVote: Boolean = false //智能投票开关
    private var enableSmartReplyInline: Boolean = false //智能回复开关

    private var requireApprovalWhenNewMembersJoinTheTeam: Boolean = false //当新成员进入团队时，需要审批

    /**
     * Defaults to true, and isNeedPopupGuide returns this value as is, so a new organization
     * counts as needing the guide until this is set to false.
     */
    private var hadPopupGuide: Boolean = true

    private var lastUnreadSyncTime: Long = 0//应用未读数, 上次同步时间

    @Ignore
    private var itemOrientationDrag: Int = 0

    /**
     * Runs for every instance, including those built from JSON, so an object with no role data
     * reads as the NONE role rather than the field's own default.
     */
    init {
        this.myRole = OrganizationRoleTypeEnum.NONE.role
    }

    /**
     * The JSON constructor calls this() first, so the defaults and init above are applied before
     * any value is read. A null JSONObject leaves an object holding only those defaults.
     */
    constructor(obj: JSONObject?) : this() {
        if (obj == null) {
            return
        }
        initWithValue(obj)
    }

    /**
     * Forwards to the inherited initWithValue unchanged. The JSON constructor reaches the parsing
     * through this method.
     */
    override fun initWithValue(obj: JSONObject?) {
        super.initWithValue(obj)
    }

    override fun getOrganizationId(): String? {
        return organizationId
    }

    override fun setOrganizationId(orgId: String?) {
        this.organizationId = orgId
    }

    override fun getOrgCategory(): Int {
        return orgCategory
    }

    override fun setOrgCategory(orgCategory: Int) {
        this.orgCategory = orgCategory
    }

    override fun getOrgName(): String? {
        return orgName
    }

    override fun setOrgName(orgName: String?) {
        this.orgName = orgName
    }

    override fun getOrgNumber(): String? {
        return orgNumber
    }

    override fun setOrgNumber(orgNumber: String?) {
        this.orgNumber = orgNumber
    }

    override fun getOrgIcon(): String? {
        return orgIcon
    }

    override fun setOrgIcon(orgIcon: String?) {
        this.orgIcon = orgIcon
    }

    override fun getOrgThumbIcon(): String? {
        return orgThumbIcon
    }

    override fun setOrgThumbIcon(orgThumbIcon: String?) {
        this.orgThumbIcon = orgThumbIcon
    }

    override fun getLineManagerId(): String? {
        return lineManagerId
    }

    override fun setLineManagerId(lineManagerId: String?) {
        this.lineManagerId = lineManagerId
    }

    override fun getRoleName(): String? {
        return roleName
    }

    override fun setRoleName(roleName: String?) {
        this.roleName = roleName
    }

    override fun getMyRole(): Int {
        return myRole
    }

    override fun setMyRole(myRole: Int) {
        this.myRole = myRole
    }

    override fun getMyJobTitle(): String? {
        return myJobTitle
    }

    override fun setMyJobTitle(myJobTitle: String?) {
        this.myJobTitle = myJobTitle
    }

    override fun getSortNum(): Int {
        return sortNum
    }

    override fun setSortNum(sortNum: Int) {
        this.sortNum = sortNum
    }

    override fun getMyUserId(): String? {
        return myUserId
    }

    override fun setMyUserId(myUserId: String?) {
        this.myUserId = myUserId
    }

    override fun getMyRealName(): String? {
        return myRealName
    }

    override fun setMyRealName(myRealName: String?) {
        this.myRealName = myRealName
    }

    override fun getMyLastName(): String? {
        return myLastName
    }

    override fun setMyLastName(myLastName: String?) {
        this.myLastName = myLastName
    }

    override fun getMyFirstName(): String? {
        return myFirstName
    }

    override fun setMyFirstName(myFirstName: String?) {
        this.myFirstName = myFirstName
    }

    override fun setMyFullName(myFullName: String?) {
        this.myFullName = myFullName
    }

    override fun getMyPreferredName(): String? {
        return myPreferredName
    }

    override fun setMyPreferredName(myPreferredName: String?) {
        this.myPreferredName = myPreferredName
    }

    override fun getMyHeadImgUrl(): String? {
        return myHeadImgUrl
    }

    override fun setMyHeadImgUrl(myHeadImgUrl: String?) {
        this.myHeadImgUrl = myHeadImgUrl
    }

    override fun getMyHeadImgThumbUrl(): String? {
        return myHeadImgThumbUrl
    }

    override fun setMyHeadImgThumbUrl(myHeadImgThumbUrl: String?) {
        this.myHeadImgThumbUrl = myHeadImgThumbUrl
    }

    override fun getMyAbout(): String? {
        return myAbout
    }

    override fun setMyAbout(myAbout: String?) {
        this.myAbout = myAbout
    }

    override fun getMyJoinTime(): Long {
        return myJoinTime
    }

    override fun setMyJoinTime(myJoinTime: Long) {
        this.myJoinTime = myJoinTime
    }

    override fun getJoinApplyUnHandleCount(): Int {
        return joinApplyUnHandleCount
    }

    override fun setJoinApplyUnHandleCount(joinApplyUnHandleCount: Int) {
        this.joinApplyUnHandleCount = joinApplyUnHandleCount
    }

    override fun getLastOnlineTime(): Long {
        return lastOnlineTime
    }

    override fun setLastOnlineTime(time: Long) {
        this.lastOnlineTime = time
    }

    override fun getHeadImgGif(): String? {
        return headImgGif
    }

    override fun setHeadImgGif(headImgGif: String?) {
        this.headImgGif = headImgGif
    }

    override fun getSplashLogoName(): String? {
        return splashLogoName
    }

    override fun setSplashLogoName(splashLogoName: String?) {
        this.splashLogoName = splashLogoName
    }

    override fun getSplashLogoUrl(): String? {
        return splashLogoUrl
    }

    override fun setSplashLogoUrl(splashLogoUrl: String?) {
        this.splashLogoUrl = splashLogoUrl
    }

    override fun getSplashLogoSize(): Long {
        return splashLogoSize
    }

    override fun setSplashLogoSize(splashLogoSize: Long) {
        this.splashLogoSize = splashLogoSize
    }

    override fun getTeamCount(): Int {
        return teamCount
    }

    override fun setTeamCount(teamCount: Int) {
        this.teamCount = teamCount
    }

    override fun getUnreadCount(): Int {
        return unreadCount
    }

    override fun setUnreadCount(unreadCount: Int) {
        this.unreadCount = unreadCount
    }

    override fun getMemberNoInviteFlag(): Boolean {
        return memberNoInviteFlag
    }

    override fun setMemberNoInviteFlag(memberNoInviteFlag: Boolean) {
        this.memberNoInviteFlag = memberNoInviteFlag
    }

    override fun getMemberNoWikiEditFlag(): Boolean {
        return memberNoWikiEditFlag
    }

    override fun setMemberNoWikiEditFlag(memberNoWikiEditFlag: Boolean) {
        this.memberNoWikiEditFlag = memberNoWikiEditFlag
    }

    override fun getMemberEditFlag(): Boolean {
        return memberEditFlag
    }

    override fun setMemberEditFlag(memberEditFlag: Boolean) {
        this.memberEditFlag = memberEditFlag
    }

    override fun isHideemailPhoneFlag(): Boolean {
        return this.isHideemailPhoneFlag
    }

    override fun setHideemailPhoneFlag(isHideEmailPhone: Boolean) {
        this.isHideemailPhoneFlag = isHideEmailPhone
    }

    override fun getEnableSmartVote(): Boolean {
        return enableSmartVote
    }

    override fun setEnableSmartVote(enableSmartVote: Boolean) {
        this.enableSmartVote = enableSmartVote
    }

    override fun getEnableSmartReplyInline(): Boolean {
        return enableSmartReplyInline
    }

    override fun setEnableSmartReplyInline(enableSmartReplyInline: Boolean) {
        this.enableSmartReplyInline = enableSmartReplyInline
    }

    override fun getRequireApprovalWhenNewMembersJoinTheTeam(): Boolean {
        return requireApprovalWhenNewMembersJoinTheTeam
    }

    override fun setRequireApprovalWhenNewMembersJoinTheTeam(flag: Boolean) {
        this.requireApprovalWhenNewMembersJoinTheTeam = flag
    }

    override fun getHadPopupGuide(): Boolean {
        return hadPopupGuide
    }

    override fun setHadPopupGuide(flag: Boolean) {
        this.hadPopupGuide = flag
    }

    override fun getLastUnreadSyncTime(): Long {
        return lastUnreadSyncTime
    }

    override fun setLastUnreadSyncTime(time: Long) {
        this.lastUnreadSyncTime = time
    }

    override fun getItemOrientationDrag(): Int {
        return itemOrientationDrag
    }

    fun setItemOrientationDrag(orientation: Int) {
        this.itemOrientationDrag = orientation
    }
}
