/*
 * Stores one group member as a Realm record built from a server JSON object. The JSON constructor
 * reads the member fields, falls back to the nested "userInfo" object and then to top-level keys
 * for missing values, and builds the primary key from the group and user ids. It also picks the
 * display name from a contact remark or a module switch. When asked, it computes pinyin strings
 * used for sorting and search. Fields marked @Ignore hold transient search and UI state alongside
 * the persisted columns.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import com.drake.brv.item.ItemPosition
import org.json.JSONObject

/**
 * @description 群成员实体类
 *
 *              --------------- 注意 ---------------
 *
 *               RealmObject中使用@ignore的注解内容,并且没有在realmSet**()额外写入,
 *               在realmGet**()方法中获取的为nul或者""值
 *
 *              --------------- 注意 ---------------
 *
 */
open class DBGroupUser() : RealmObject(), IBaseDB, ItemPosition {

    /**
     * Set by the JSON constructor as groupId concatenated with userId, with no
     * separator. For example, "g1" and "u9" give "g1u9". The groupId used is the resolved field:
     * the value read from JSON, else the constructor argument.
     */
    @PrimaryKey
    var dbGroupUserId: String? = null //本地DB主键，fromat_原（groupId + memberId）。

    var groupId: String? = null //群id。

    var userId: String? = null //用户id。

    var memberAlias: String? = null //群成员别名。

    var memberFullName: String? = null//群成员真实姓名。

    var memberFullNamePinyinWordJson: String? = null//群成员真实姓名的PinyinWord

    var headImgUrl: String? = null //群成员头像。

    var role: Int =
        GroupRoleTypeEnum.GROUP_USER.typeCode //角色，GroupRoleTypeEnum，默认为普通成员。

    var about: String? = null

    var createTime: Long = 0 // 创建时间,默认0。

    var expireTime: Long = 0  // 群版到期时间。

    var participantsType: Int =
        0 // 是否为群的参与者

    var stickyFlag: Int =
        0 // 群联系人置顶标识

    var memberAliasPy: String? = null //群成员别名拼音。
    var memberAliasPinyinWordJson: String? = null //群成员别名拼音的PinyinWord
    var fullNamePy: String? = null//群成员真实姓名拼音。
    var fullNamePyFirst: String? = null //群成员真实姓名拼音首字符。


    var type: Int = 0 // 用户类型，默认为普通用户

    @Ignore
    var isGroupCardMinusParticipants: Boolean = false

    @Ignore
    var isGroupCardAddParticipants: Boolean = false

    override var organizationId: String? = null

    var advisorInfo: DBAdvisorInfo? = null //顾问信息

    override fun setOrgId(_orgId: String?) {
        super.setOrgId(_orgId)
    }

    var syncStatus: Boolean = true

    @Ignore
    var searchContentList: MutableList<String>? = null
    /**
     * 群显示的名称或群卡片
     */
    var groupShowName: String? = null//根据配置会变为memberAlias或者fullName，如果通讯录有备注，则为备注名
    /**
     * 群显示名称的拼音
     */
    var groupShowNamePy: String? = null

    @Ignore
    var sortLevelDistance: Int = 0

    @Ignore
    var memberAliasPyFirst: String? = null

    @Ignore
    var vagueAliasSetString: String? = null

    @Ignore
    var vagueNameSetString: String? = null

    @Ignore
    override var itemPosition: Int = 0

    @Ignore
    var searchResult: ContactSearchResult ?= null


    override fun initWithValue(obj: JSONObject?) {
        super<IBaseDB>.initWithValue(obj)
    }

    /**
     * A null obj leaves every field at its default. Passing isConvertPY = false skips all the
     * pinyin work, so the pinyin fields stay null.
     */
    constructor(
        obj: JSONObject?,
        groupId: String? = null,
        isConvertPY: Boolean = true
    ) : this() {
        obj?.apply {
            // The base initializer runs first, so the explicit reads below overwrite anything it
            // set for the same fields.
            super<IBaseDB>.initWithValue(this)
            this@DBGroupUser.userId = obj.checkValue("memberId")
            // A groupId in the JSON takes precedence over the argument. The argument is used only
            // when the key is absent.
            this@DBGroupUser.groupId = obj.checkValue("groupId") ?: groupId
            this@DBGroupUser.createTime = obj.checkValue("createTime") ?: 0
            this@DBGroupUser.role = obj.checkValue("role", Int::class.java)
                ?: GroupRoleTypeEnum.GROUP_USER.typeCode
            this@DBGroupUser.memberAlias = obj.checkValue("memberAlias")
            this@DBGroupUser.memberFullName = obj.checkValue("memberFullName")

            // From userInfo, headImgUrl, about and type are always taken. userId and fullName are
            // taken only when the top-level values are blank.
            if (obj.has("userInfo")) {
                val userInfo = obj.getJSONObject("userInfo")
                this@DBGroupUser.headImgUrl = userInfo.checkValue("headImgUrl")
                this@DBGroupUser.about = userInfo.checkValue("about")
                //如果获取不到memberId则从userInfo获取
                if (userId.isNullOrBlank()) {
                    this@DBGroupUser.userId = userInfo.checkValue("userId")
                }
                //如果获取不到memberFullName则从userInfo获取
                if (memberFullName.isNullOrBlank()) {
                    this@DBGroupUser.memberFullName = userInfo.checkValue("fullName")
                }
                this@DBGroupUser.type =
                    userInfo.checkValue("type", Int::class.java) ?: MentionUserTypeEnum.NORMAL_USER.typeCode
                userInfo.optJSONObject("advisorInfo")?.apply {
                    advisorInfo = DBAdvisorInfo(this)
                }
            }
            //如果获取不到headImgUrl则从obj获取
            if (headImgUrl.isNullOrBlank()) {
                this@DBGroupUser.headImgUrl = obj.checkValue("headImgUrl")
            }

            // The sticky flag comes from the "favoriteFlag" key, defaulting to 0.
            this@DBGroupUser.stickyFlag = obj.checkValue("favoriteFlag", Int::class.java) ?: 0
            this@DBGroupUser.participantsType = obj.checkValue("participantsType") ?: 0

            this@DBGroupUser.expireTime = obj.checkValue("expireTime") ?: 0
            this@DBGroupUser.dbGroupUserId = this@DBGroupUser.groupId + this@DBGroupUser.userId

            /**
             *  设置groupShowName(群联系人的排序和显示的名称)
             *  如果被备注了则显示备注,否者根据配置显示显名或者真名
             */
            this@DBGroupUser.groupShowName = DBContactsManage.getDBContactByShowName(
                this@DBGroupUser.userId
            ).let { remark ->
                if (remark.isNullOrEmpty()) {
                    // With no contact remark, the alias switch decides: when it is on, orStr
                    // chooses between alias and full name. When it is off, the full name is always
                    // shown even if an alias exists.
                    if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS)) {
                        orStr(
                            this@DBGroupUser.memberAlias,
                            this@DBGroupUser.memberFullName
                        )
                    } else {
                        this@DBGroupUser.memberFullName
                    }
                } else {
                    remark
                }
            }

            // groupShowNamePy is never filled here, only the alias and full-name pinyin fields.
            if (isConvertPY) {
                /**
                 *  设置拼音
                 *  根据配置显示显名或者真名
                 */
                if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS)) {
                    // Alias pinyin is computed only when the alias switch is on. Otherwise
                    // memberAliasPy and its word JSON stay null.
                    this@DBGroupUser.memberAliasPy =
                        PinyinUtil.getPinyin(this@DBGroupUser.memberAlias)
                    this@DBGroupUser.memberAliasPinyinWordJson =
                        PinyinUtil.getPinyinWordJson(this@DBGroupUser.memberAlias)
                }

                this@DBGroupUser.fullNamePy = PinyinUtil.getPinyin(this@DBGroupUser.memberFullName)
                this@DBGroupUser.fullNamePyFirst = PinyinUtil.getPinyinFirstLetter(this@DBGroupUser.memberFullName)

                this@DBGroupUser.memberFullNamePinyinWordJson =
                    PinyinUtil.getPinyinWordJson(this@DBGroupUser.memberFullName)
            }
        }
    }
}
