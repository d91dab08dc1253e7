/*
 * Stores one contact, either a person or a group chat, as a Realm object and fills it from a
 * server JSON payload. The JSON constructor runs initWithValue first and only then passes the
 * parsed contactId to setCompositeKeyById, so the key depends on parsing having set contactId.
 * initWithValue branches on taskType. Group payloads supply id, name and group settings, and other
 * payloads supply user profile fields. Both can also produce pinyin keys for sorting and search.
 * Fields marked @Ignore hold list, selection and search state that Realm does not store.
 */
package com.dorridor.npc.db.entity

import android.text.TextUtils
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.db.entity.interfaces.IContact
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.ui.contacts.constant.ContactOnlineEnum
import com.dorridor.npc.ui.contacts.constant.ContactPrivacyEnum
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.Ignore
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.util.ArrayList
import com.drake.brv.item.ItemPosition
import org.json.JSONObject

open class DBContact() : RealmObject(), IContact, ItemPosition {

    /**
     * Realm primary key. The JSON constructor sets it only after initWithValue has produced
     * contactId.
     */
    @PrimaryKey
    override var compositeKey: String? = null

    @Ignore
    override var itemPosition: Int = 0

    override var channelType: Int = 0

    // 代表 contact 的 id
    var contactId: String? = null
    override var organizationId: String? = null
    override var alias: String? = null
    // avatar
    override var avatar: String? = null
    // avatar thumbnail
    override var avatarThumbnail: String? = null
    override var name: String? = null

    /**
     * The default 2 only survives no-arg construction, because the JSON path always assigns
     * optInt("friendType"), which gives 0 when the key is missing.
     */
    override var type: Int = 2
    var friendRelation: Int = 0

    var realName: String? = null// 真实姓名

    var groupType: Int = 1

    var deleteFlagType: Int = 0

    var lastName: String? = null// 姓
    var firstName: String? = null
    var title: String? = null// 职位
    var departmentIds: RealmList<String>? = null // 部门id

    override var headImgGif: String? = null // 头像gif图标链接
    override var subTaskType: Int = 0

    var onlineStatus: Int = 0

    var email: String? = null
    var lineManagerId: String? = null
    var gender: Int = 0
    var position: String? = null

    var taskType: Int = 0

    override var isUnRegistered: Int = 0
    var tankaId: String? = null
    var bakFriendId: String? = null
    override var preferredName: String? = null// 昵称
    var about: String? = null// 签名

    var rank: Int = 0

    @Ignore
    var showSortName: String? = null

    @Ignore
    var alt: String? = null

    @Ignore
    var memberAlias: String? = null

    var isNameFlag: Boolean = false

    var contactSituation: String? = null

    var isDefaultBotFlag: Boolean = false

    /**
     * These defaults hold only when friendInfo has no userPrivacySetting. When that object exists,
     * each missing key becomes 0 instead.
     */
    var contactsPrivacy: Int = ContactPrivacyEnum.MY_CONTACT.typeCode
    var callsPrivacy: Int = ContactPrivacyEnum.MY_CONTACT.typeCode
    var groupPrivacy: Int = ContactPrivacyEnum.EVERYBODY.typeCode

    var isShowGenerate: Int = 0

    var goal: String? = null

    var tagList: RealmList<String>? = null

    var labels: RealmList<String>? = null

    var pinyin: String? = null

    var pinyinFirst: String? = null

    var pinyinWordJson: String? = null

    var namePinyin: String? = null

    var namePinyinFirst: String? = null

    var namePinyinWordJson: String? = null

    var pinyinSort: String? = null

    /**
     * Only roleInTeam, read from the JSON "role" key, is persisted. This ignored role is never set
     * by the parsing here.
     */
    @Ignore
    var role: Int = 0
    var roleInTeam: Int = 0
    @Ignore
    var isSelect: Boolean = false
    @Ignore
    var selectStatusEnum: SelectStatusStrokeEnum =
        SelectStatusStrokeEnum.UNSELECTED //选择的状态参数

    @Ignore
    var friendList: List<DBContact>? = ArrayList()

    var updateTime: Long = 0
    var deleteFlag: Boolean = false
    var inheritUserIds: RealmList<String>? = null
    var blockFlag: Boolean = false  // 是否加入黑名单
    var blockedFlag: Boolean = false  //是否是被拉黑人
    var muteFlag: Boolean = false   // 是否免打扰
    var stickyFlag: Boolean = false  // 是否置顶
    var favoriteFlag: Int = 0  // 是否标记为收藏
    var favoriteTime: Long = 0
    var createTime: Long = 0  // 创建时间

    @Ignore
    var isShowTopLine: Boolean = false  //是否显示分组 顶部文字

    // 用来保存需要搜索的内容
    @Ignore
    var searchContentList: MutableList<String>? = null

    // 用来保存搜索结果
    @Ignore
    var searchResult: ContactSearchResult? = null

    var recentUseTime: Long = 0  // 最近用过的时间

    var memberCount: Int = 0

    var lastOnlineTime: Long = 0

    var advisorInfo: DBAdvisorInfo? = null

    /**
     * True only when friendInfo carried an advisorInfo object during parsing.
     */
    val isEnableAdvisor: Boolean
        get() = advisorInfo != null

    var syncStatus: Boolean = false

    var translateFlag: Boolean = false

    var audioTranscribeFlag: Boolean = false

    @Ignore
    var groupId: String? = null

    @Ignore
    var groupUserList: List<DBGroupUser>? = null
    /**
     * Default 3 matches the fallback used when groupHistoryRange lacks permitReadRange.
     */
    var allowedType: Int = 3
    var allowedFlag: Int = 0
    var groupTempNameWordJson: String? = null //群临时名 汉字转拼音对应json
    var groupTempName: String? = null
    var groupTempNamePinyin: String? = null //群备注名拼音
    var groupTempNamePinyinFirst: String? = null //群备注名首字母

    var groupImgList: RealmList<String>? = null
    var avatars: String? = null
    /**
     * The JSON path overwrites this with optInt("friendRequestType"), giving 0 rather than -1 when
     * that key is absent.
     */
    var sourceType: Int = -1
    var translateLanguage: String? = null

    var translationDisplay: Int = 0

    var joinTime: Long = 0
    var inviteFlag: Int = 0
    var isSelfIntroductionGuided: Boolean = false //False: 未引导，true: 已引导
    override var systemType: Int = 0

    var clientHideFlag: Int = 0

    var phone: String? = null

    @Ignore
    var folderStorageSize: Long = 0

    @Ignore
    var sortLevelDistance: Int = 0

    @Ignore
    var tempAvatarResId: Int = 0

    @Ignore
    var columnName: String? = null

    /**
     * Realm backlink that Realm fills with every DBContactTag whose contacts list holds this
     * contact. It is read-only and not set by parsing.
     */
    @LinkingObjects("contacts")
    internal val tagLink: RealmResults<DBContactTag>? = null

    /**
     * Passing isConvertPinyin = false skips all pinyin fields, leaving them null.
     */
    constructor(
        obj: JSONObject,
        extTaskType: Int? = null,
        isConvertPinyin: Boolean = true,
    ) : this() {
        this.initWithValue(obj, extTaskType, isConvertPinyin = isConvertPinyin)
        setCompositeKeyById(contactId)
    }


    /**
     * 用接口返回的 JSON 初始化联系人字段，extTaskType 不为空时覆盖 taskType
     */
    private fun initWithValue(
        obj: JSONObject?,
        extTaskType: Int? = null,
        isConvertPinyin: Boolean = true,
    ) {
        // A null obj leaves every field at its declared default. The inherited initWithValue runs
        // first, so any field it sets that is also assigned below is overwritten here.
        obj?.apply {
            super.initWithValue(obj)

            type = obj.optInt("friendType")
            // A non-null extTaskType wins over the payload's taskType. With neither present,
            // taskType is 0.
            taskType = extTaskType ?: obj.optInt("taskType")
            // systemType is read only for task types that isExistSubType accepts. Otherwise it
            // keeps its prior value.
            if (TaskTypeEnum.isExistSubType(taskType)) {
                systemType = obj.checkValue("systemType", Int::class.java) ?: 0
            }

            obj.run {
                subTaskType = obj.optInt("subTaskType")
                // When checkValue yields nothing for channelType, the TANKA channel is assumed.
                channelType = obj.checkValue("channelType", Int::class.java) ?: ChannelTypeEnum.TANKA.type

                friendRelation = obj.optInt("friendRelation")
                sourceType = obj.optInt("friendRequestType")
                rank = obj.optInt("rank")
                alias = obj.optString("alias")
                // Unlike the other flags, any non-zero value counts as blocked. For example, 2
                // gives blockedFlag true, while muteFlag of 2 gives false.
                blockedFlag = obj.optInt("blockedFlag") != 0// 0否，1是
                clientHideFlag = obj.checkValue("clientHideFlag", Int::class.java) ?: 0
                // Read from the top-level object. deleteFlagType below reads the same key from
                // friendInfo, which is the same object for a flat payload.
                deleteFlag = obj.checkValue<Int>("deleteFlag") == 1
                isDefaultBotFlag = obj.optInt("isDefaultBotFlag") == 1
                blockFlag = obj.checkValue("blockFlag", Int::class.java) == 1
                muteFlag = obj.optInt("muteFlag") == 1
                stickyFlag = obj.optInt("stickyFlag") == 1
                translateFlag = obj.checkValue("translateFlag", Int::class.java) == 1//翻译消息 1:需要翻译 0:不需要翻译
                audioTranscribeFlag = obj.checkValue("audioTranscribeFlag", Int::class.java) == 1
                favoriteFlag = obj.checkValue<Int>("favoriteFlag") ?: 0//收藏标记 0:未标记 1:已收藏
                favoriteTime = obj.checkValue<Long>("favoriteTime") ?: 0
                createTime = obj.optLong("createTime")
                // Falls back to createTime only when the key is absent. A present but non-numeric
                // value gives 0.
                updateTime =
                    if (obj.has("updateTime")) obj.optLong("updateTime") else createTime
                // A missing or zero joinTime ends up equal to createTime, for example 0 becomes
                // createTime.
                joinTime = obj.checkValue<Long>("joinTime") ?: 0L
                if (joinTime == 0L) {
                    //如果加入时间为空，则默认加入时间为创建时间
                    joinTime = createTime
                }
                // Marks the record as populated from a server payload.
                syncStatus = true
            }

            // Profile fields come from a nested friendInfo object when there is one, and otherwise
            // from the top-level payload.
            val friendInfo = obj.optJSONObject("friendInfo") ?: obj

            friendInfo.run {
                // An empty orgId string is ignored, so setOrgId is called only with a non-empty
                // value.
                checkValue("orgId", String::class.java)?.let { if (it.isNotEmpty()) setOrgId(it) }
                deleteFlagType = checkValue<Int>("deleteFlag") ?: 0
                roleInTeam = checkValue("role", Int::class.java) ?: 0
                title = checkValue("title", String::class.java)//职位

                // 部门
                if (has("teamIds")) {
                    // The ids are appended to any existing list. If teamIds exists but is not an
                    // array, an empty list is still created.
                    if (departmentIds == null) {
                        departmentIds = RealmList()
                    }
                    val teamIds = optJSONArray("teamIds")
                    teamIds?.let { ids ->
                        for (i in 0 until ids.length()) {
                            departmentIds?.add(teamIds.optString(i))
                        }
                    }
                }

                // Presence is checked and the array is read on friendInfo, which is obj itself
                // for a flat payload.
                if (has("fromUserIds")) {
                    // Same pattern as teamIds: the list is created on key presence and then
                    // appended to.
                    if (inheritUserIds == null) inheritUserIds = RealmList()
                    val fromUserIds = optJSONArray("fromUserIds")
                    fromUserIds?.let { ids ->
                        for (i in 0 until ids.length()) {
                            inheritUserIds?.add(fromUserIds.optString(i))
                        }
                    }
                }
            }


            // The group branch takes id, name and member count from friendInfo and group settings
            // from the top-level object.
            if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                isNameFlag = obj.checkValue<Int>("nameFlag") == 1
                // There is no fallback id for groups. optString gives an empty string when "id" is
                // missing, and that empty string becomes the key input.
                contactId = friendInfo.optString("id")
                name = friendInfo.optString("name")
                // This replaces the top-level alias read earlier, so groups use groupAlias for
                // both alias and pinyin.
                alias = friendInfo.optString("groupAlias")//群备注别名

                groupTempName = obj.checkValue<String>("tempName")//群昵称
                groupType = obj.checkValue<Int>("groupType") ?: 1

                // 群头像:
                if (obj.has("groupImgList")) {
                    if (groupImgList == null) {
                        groupImgList = RealmList()
                    }

                    // The local name shadows the field, which is why the loop writes through
                    // this@DBContact.
                    val groupImgList = obj.optJSONArray("groupImgList")
                    groupImgList?.let { ids ->
                        for (i in 0 until ids.length()) {
                            this@DBContact.groupImgList?.add(groupImgList.optString(i))
                        }
                    }
                }

                // 群历史记录
                if (obj.has("groupHistoryRange")) {
                    // A missing permitReadHistory gives 0, and a missing permitReadRange gives 3.
                    obj.optJSONObject("groupHistoryRange")?.let { groupHistoryRange ->
                        allowedFlag =
                            groupHistoryRange.checkValue<Int>("permitReadHistory")
                                ?: 0
                        allowedType =
                            groupHistoryRange.checkValue<Int>("permitReadRange")
                                ?: 3
                    }
                }

                memberCount = friendInfo.optInt("count")//成员数量
                // If inviteType is present it decides the value, even when it is null (giving 0),
                // and inviteFlag is then not consulted.
                inviteFlag =
                    if (obj.has("inviteType")) obj.checkValue<Int>("inviteType") ?: 0 else obj.checkValue<Int>(
                        "inviteFlag") ?: 0
                // Any positive flag, such as 1 or 2, means guided.
                isSelfIntroductionGuided =
                    (obj.checkValue<Int>("selfIntroductionGuidedFlag") ?: 0) > 0

                isUnRegistered = 0
            } else {//非群聊的时候
                // Person contacts always have isNameFlag set to true.
                isNameFlag = true
                contactId = friendInfo.optString("userId")

                // When friendInfo has no usable userId, friendId from the top-level payload is
                // used instead.
                if (TextUtils.isEmpty(contactId)) {
                    contactId = obj.optString("friendId")
                }

                name = friendInfo.optString("fullName")//用户名

                preferredName = friendInfo.optString("preferredName")//昵称
                avatar = friendInfo.optString("headImgUrl")//头像
                avatarThumbnail = friendInfo.optString("headImgThumbnailUrl")//头像缩略图

                headImgGif = friendInfo.optString("headImgGif")//头像
                firstName = friendInfo.optString("firstName")//firstName
                lastName = friendInfo.optString("lastName")//lastName
                realName = friendInfo.optString("realName")//真实姓名
                lineManagerId =
                    friendInfo.optString("lineManagerId") // 上级管理人ID
                email = friendInfo.optString("email")
                phone = friendInfo.optString("cellphone")
                position = friendInfo.optString("position") //职位
                about = friendInfo.optString("about") //个性签名

                tankaId =
                    friendInfo.optString("tankaId")

                isUnRegistered = 0

                bakFriendId = obj.optString("bakFriendId")

                // Subtype task contacts are forced online. All others keep onlineStatus 0.
                if (TaskTypeEnum.isExistSubType(taskType)) {
                    onlineStatus = ContactOnlineEnum.ONLINE.typeCode

                }
            }

            if (isConvertPinyin) {
                // The sort key uses orStr on alias and name, so a person without an alias sorts by
                // name.
                pinyinSort = PinyinUtil.toSortPinyin(alias.orStr(name), false)
                // Alias pinyin is built only for a non-empty alias. Otherwise those three fields
                // stay null.
                if (!TextUtils.isEmpty(alias)) {
                    pinyin = PinyinUtil.toPinyin(alias)
                    pinyinFirst = PinyinUtil.toPinyinFirst(alias)
                    pinyinWordJson = PinyinUtil.toPinyinWordJson(alias)
                }
                if (!TextUtils.isEmpty(name)) {
                    namePinyin = PinyinUtil.toPinyin(name)
                    namePinyinFirst = PinyinUtil.toPinyinFirst(name)
                    namePinyinWordJson = PinyinUtil.toPinyinWordJson(name)
                }
                // Pinyin for the group temp name is built only for groups with a non-empty temp
                // name.
                if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                    if (!TextUtils.isEmpty(groupTempName)) {
                        groupTempNamePinyin = PinyinUtil.toPinyin(groupTempName)
                        groupTempNamePinyinFirst = PinyinUtil.toPinyinFirst(groupTempName)
                    }
                }
            }
            // contactSituation gets an empty string when the key is missing, because optString
            // never returns null.
            contactSituation = obj.optString("contactSituation") //联系人情况


            //语言翻译
            obj.optJSONObject("translate")?.run {
                // The translate object is optional. When it is absent, translateLanguage stays
                // null and translationDisplay stays 0.
                translateLanguage = this.checkValue<String>("lang")
                translationDisplay = this.checkValue("display", Int::class.java) ?: 0
            }


            //用户隐私设置
            friendInfo.optJSONObject("userPrivacySetting")?.run {
                // Inside an existing userPrivacySetting, missing keys fall back to 0, not to the
                // field defaults.
                contactsPrivacy = checkValue("contactsPrivacy", Int::class.java) ?: 0
                callsPrivacy = checkValue("callsPrivacy", Int::class.java) ?: 0
                groupPrivacy = checkValue("groupPrivacy", Int::class.java) ?: 0
            }

            // Tag ids are appended like department ids. The local name teamIds here holds the
            // tagIds array.
            if (obj.has("tagIds")) {
                if (tagList == null) {
                    tagList = RealmList()
                }
                val teamIds = obj.optJSONArray("tagIds")
                teamIds?.let { ids ->
                    for (i in 0 until ids.length()) {
                        tagList?.add(teamIds.optString(i))
                    }
                }
            }
            // Goal info is read for any task type, not just groups. A missing showGenerate gives
            // 0.
            obj.optJSONObject("groupGoalInfo")?.run {
                goal = checkValue<String>("goal")
                isShowGenerate = this.checkValue<Int>("showGenerate") ?: 0
            }

            // Advisor data is built from friendInfo only, and its presence is what makes
            // isEnableAdvisor true.
            friendInfo.optJSONObject("advisorInfo")?.run {
                advisorInfo = DBAdvisorInfo(this)
            }
        }
    }
}
