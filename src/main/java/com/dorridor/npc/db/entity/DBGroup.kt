/*
 * Maps one group record from a server JSON object onto a Realm-persisted entity, and the
 * no-argument constructor lets Realm create instances itself. The JSON constructor leaves the
 * object at its defaults on null input. Otherwise it fills the fields through initValue and then
 * derives the composite primary key from the parsed group id. Integer flags in the JSON become
 * booleans, and missing keys fall back to fixed defaults. Pinyin fields for sorting and search are
 * filled only when requested.
 */
package com.dorridor.npc.db.entity

import android.text.TextUtils
import com.dorridor.npc.db.entity.base.IBaseCompositeKey
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONObject

open class DBGroup : RealmObject, IBaseCompositeKey {

    var groupName: String? = null//分组名
    var groupAlias: String? = null//分组群别名
    var memberCount: Int = 0//数量
    var notice: String? = null//群公告
    var isMember: Boolean = false//是否群成员
    var isMute: Boolean = false//是否开启群禁言
    var isSticky: Boolean = false//群置顶
    var groupImgList: RealmList<String>? = null //图片
    var groupId: String? = null//群id
    var status: Int = 0//群状态
    var tempName: String? = null//临时名字
    var isSelfIntroductionGuided: Boolean = false//是否开启自我介绍
    var isTranslateFlag: Boolean = false//是否开启翻译
    /**
     * Defaults to 1, the same fallback initValue uses when the JSON has no groupType.
     */
    var groupType: Int = 1
    var joinTime: Long = 0L//入群时间
    var discussionName: String? = null //话题名字
    var discussionId: String? = null//话题id
    var inviteFlag: Int = 0 //是否开启群成员邀请
    var isAudioTranscribeFlag: Boolean = false //是否开启语音转文字
    var deleteFlag: Boolean = false //是否删除
    var createTime: Long = 0L
    var isNameFlag: Boolean = false //是否是群成员可修改群名称
    var namePinyin: String? = null //群名称拼音
    var namePinyinFirst: String? = null//群名称拼音首字母
    var pinyin: String? = null //拼音
    var pinyinFirst: String? = null //拼音首字母
    var qrImg: String? = null//二维码地址
    var pinyinSort: String? = null //排序拼音
    var updateTime: Long = 0L
    var syncStatus: Boolean = false //是否已同步
    var parentId: String? = null
    var parentName: String? = null
    var parentType: Int = 0
    var doorMsgId: String? = null//话题消息id
    var doorMsgTime: Long = 0 //话题消息时间
    var noticeInfoJson: String? = null //群公告携带的状态
    var goal: String? = null //群目标
    var isShowGenerate: Int = 0
    var allowedFlag: Int = 0 //是否开启群内可查看历史消息
    var allowedType: Int = 3 //开启群内可查看历史消息后的截取类型
    var tagList: RealmList<String>? = null
    /**
     * Realm primary key; only the JSON constructor fills it, so objects built with the empty
     * constructor have none unless it is assigned directly.
     */
    @PrimaryKey
    override var compositeKey: String? = null
    /**
     * Realm does not persist fields marked Ignore, so selection state lives only on this in-memory
     * instance.
     */
    @Ignore
    var isSelect: Boolean = false//是否选中
    override var organizationId: String? = null//组织ID

    constructor()

    /**
     * isConvertPinyin defaults to true; passing false skips pinyin work and leaves pinyinSort and
     * the four pinyin fields null.
     */
    constructor(obj: JSONObject?, isConvertPinyin: Boolean = true) : this() {
        obj ?: return
        this.initValue(obj, isConvertPinyin)
        // Runs after initValue so the key is built from the groupId just read from "id".
        setCompositeKeyById(groupId)
    }

    private fun initValue(obj: JSONObject, isConvertPinyin: Boolean = true) {
        super.initWithValue(obj)
        groupId = obj.checkValue("id") as String?
        memberCount = obj.checkValue("count") as Int? ?: 0
        notice = obj.checkValue("notice") as String?
        isMute = obj.checkValue("muteFlag") as Int? ?: 0 > 0
        isSticky = obj.checkValue("stickyFlag") as Int? ?: 0 > 0
        // Unlike the other flags, a missing memberFlag counts as a member, since the fallback is
        // 1.
        isMember = obj.checkValue("memberFlag") as Int? ?: 1 > 0
        isSelfIntroductionGuided = obj.checkValue("selfIntroductionGuidedFlag") as Int?
                ?: 0 > 0
        status = obj.checkValue("status") as Int? ?: 0
        tempName = obj.checkValue("tempName") as String?
        groupName = obj.checkValue("name") as String?
        groupAlias = obj.checkValue("groupAlias") as String?
        groupType = obj.checkValue("groupType") as Int? ?: 1
        // "inviteType" takes precedence over "inviteFlag" when both keys are present.
        inviteFlag = if (obj.has("inviteType")) {
            obj.checkValue("inviteType") as Int? ?: 0
        } else {
            obj.checkValue("inviteFlag") as Int? ?: 0
        }
        // Only exactly 1 turns these on, so a value of 2 stays false, unlike the > 0 flags above.
        isTranslateFlag = (obj.checkValue("translateFlag") as Int? ?: 0) == 1
        isAudioTranscribeFlag = (obj.checkValue("audioTranscribeFlag") as Int? ?: 0) == 1
        discussionId = obj.checkValue("discussionId") as String?
        discussionName = obj.checkValue("discussionName") as String?
        if (isConvertPinyin) {
            // pinyinSort is computed from the alias-first name, so sorting follows the alias
            // whenever one is set.
            val tName = groupAlias.orStr(groupName)
            pinyinSort = PinyinUtil.toSortPinyin(tName, false)
            if (!TextUtils.isEmpty(groupAlias)) {
                //别名不为空，才转拼音
                pinyin = PinyinUtil.toPinyin(groupAlias)
                pinyinFirst = PinyinUtil.toPinyinFirst(groupAlias)
            }
            if (!TextUtils.isEmpty(groupName)) {
                //名字不为空，才转拼音
                namePinyin = PinyinUtil.toPinyin(groupName)
                namePinyinFirst = PinyinUtil.toPinyinFirst(groupName)
            }
        }
        qrImg = obj.checkValue("qrImg") as String?
        isNameFlag = obj.checkValue("nameFlag") as Int? == 1
        deleteFlag = obj.checkValue("deleteFlag") as Int? == 1
        // optLong yields 0 when the value is missing or not a number, so a record with neither key
        // gets updateTime 0.
        updateTime = if (obj.has("updateTime")) {
            obj.optLong("updateTime")
        } else {
            obj.optLong("createTime")
        }
        createTime = obj.checkValue("createTime") as Long? ?: 0
        joinTime = obj.checkValue("joinTime") as Long? ?: 0L
        // Records without a join time use their creation time; for example, createTime 1700 with
        // no joinTime gives joinTime 1700.
        if (joinTime == 0L) {
            joinTime = createTime
        }
        if (obj.has("threadInfo")) {
            val threadInfoJobj = obj.optJSONObject("threadInfo")
            if (threadInfoJobj != null) {
                parentId = threadInfoJobj.checkValue("parentId") as String?
                parentName = threadInfoJobj.checkValue("parentName") as String?
                parentType = threadInfoJobj.checkValue("parentType") as Int? ?: 0
                doorMsgId = threadInfoJobj.checkValue("doorMsgId") as String?
                doorMsgTime = threadInfoJobj.checkValue("doorMsgTime") as Long? ?: 0L
            }

        }
        if (obj.has("noticeInfo")) {
            val noticeInfo = obj.checkValue("noticeInfo") as JSONObject?
            noticeInfoJson = noticeInfo?.toString()
        }
        // Every object built from JSON is marked as synced.
        syncStatus = true
        // Images are appended in array order; a key present with a non-array value leaves an empty
        // list.
        if (obj.has("groupImgList")) {
            if (groupImgList == null)
                groupImgList = RealmList()
            val imgArray: JSONArray? = obj.optJSONArray("groupImgList")
            imgArray?.let {
                for (i in 0 until imgArray.length()) {
                    val imgStr = imgArray.optString(i)
                    groupImgList?.add(imgStr)
                }
            }

        }
        if (obj.has("tagIds")) {
            if (tagList == null)
                tagList = RealmList()
            var tagIdArray: JSONArray? = obj.optJSONArray("tagIds")
            tagIdArray?.let {
                for (i in 0 until tagIdArray.length()) {
                    val tagStr = tagIdArray.optString(i)
                    tagList?.add(tagStr)
                }
            }
        }
        // The fallbacks 0 and 3 match the field initializers, so a missing sub-key gives the same
        // values as no range object at all.
        if (obj.has("groupHistoryRange")) {
            val groupHistoryRangeJobj = obj.optJSONObject("groupHistoryRange")
            groupHistoryRangeJobj?.let {
                allowedFlag = groupHistoryRangeJobj.checkValue("permitReadHistory") as Int? ?: 0
                allowedType = groupHistoryRangeJobj.checkValue("permitReadRange") as Int? ?: 3
            }
        }
        // Unlike the nested blocks above, this has no has() check, because optJSONObject already
        // returns null for a missing or non-object value.
        val goalInfo = obj.optJSONObject("groupGoalInfo")
        goalInfo?.let {
            goal = it.checkValue("goal") as String?
            isShowGenerate = it.checkValue("showGenerate") as Int? ?: 0
        }
    }

    /**
     * 是否是单个中文字符
     */
    fun isChinese(str: String): Boolean {
        // Trims first and then matches the whole string against one CJK character: "中" and " 中 "
        // give true, while "中文" and "a" give false.
        return try {
            str.trim().matches("[\\u4E00-\\u9FA5]".toRegex())
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
