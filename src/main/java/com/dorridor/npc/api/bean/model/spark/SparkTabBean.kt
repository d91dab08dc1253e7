/*
 * A serializable data class for one spark (note) record. It holds the server id and local id,
 * content and images, sharing details, reminder times, tags and labels, and sync or revision
 * fields, each with a default so it can be built empty. Three methods work out a state from
 * sourceType and deleteFlag alone, and isTrash checks sourceType before it looks at deleteFlag.
 * Serializing a record works only if every non-null nested value, including the values in the Map
 * fields, is serializable too.
 */
package com.dorridor.npc.api.bean.model.spark

import app.data.ContactInfo
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.NoteShareOthers
import com.dorridor.npc.api.bean.req.SharedByMsg
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.ui.sparks.constant.SparkGroupTypeEnumNew
import com.dorridor.npc.ui.sparks.constant.SparkSourceTypeEnum
import java.io.Serializable

/**
 * Sparks 实体类
 */
data class SparkTabBean(
    var deviceType: String = "android",
    var id: String? = null,  // 服务器对应的唯一ID
    var localId: String? = null, // 本地唯一ID
    //纠错
    var hasCorrection: Boolean? = false, //是否有纠错
    var title: String? = null,    // 标题
    var summary: String? = null,
    var sharedUsers: MutableList<NoteShareOthers> = arrayListOf(),
    var deleteFlag: Int = 0, // 删除标识
    var restoreFrom: Int? = null,
    var noteBookId: String? = null,// 用户的笔记本ID
    var savedAsCopyParentId: String? = null,
    var noteBookType: Int = 0,
    var images: MutableList<String> = arrayListOf(),//图片列表
    var sharedByMessage: SharedByMsg?=null,
    var currentChatLastMsg: SharedByMsg? = null,  //当前会话框的最后一条消息
    var inheritUser: NoteShareOthers? = null,
    var sharedFlag: Int = 0,
    var pin: Boolean = false, // true为置顶，false为未置顶
    var relatedIds: MutableList<String> = arrayListOf(), // 相关联的ID列表
    var workbenchOrderTime: Long? = null,
    var updateTime: Long? = null, // 更新时间
    var createTime: Long? = null,  // 创建时间
    var alert: AlertBean? = null, // 提醒信息
    var previousRemindTime: Long = 0L, // 上次提醒时间
    var nextRemindTime: Long = 0L, // 下次提醒时间
    var latestRemindTime: Long = 0L, // 最新提醒时间
    var tags: MutableList<SparkTag> = arrayListOf(),  // 标签列表
    var progressState: Int = 0, // 进度状态
    var baseRev: Int? = null, // 基线版本
    var parentId: String? = null,  // 父ID
    var mIsClientDeleted: Boolean = false,//是否客户端删除
    var body: String? = null,
    var creatorName: String? = null, //创建者名称
    var createBy: String? = null, //创建者
    var isSyncData: Boolean = true,
    var modifyTime: Long? = null, // 修改时间
    var businessVersion: Long? = null,
    var sourceType: Int = SparkGroupTypeEnumNew.DEFAULT.typeCode,
    var labels : MutableList<DBMemoTag>? = arrayListOf(), // 标签列表
    var labelIds: MutableList<String>? = arrayListOf(),
    var padId:String?=null,
    var room: ContactInfo?=null,
    var inherit:Boolean?=null,
    var version: Int = MemoTypeEnum.MEMO_V2.typeCode,
    var appendHtmlStr:String?=null,
    var manualSave: Boolean = false, // 是否手动保存
    var savedAsCopyParentNote: SparkTabBean? = null,
    var savedAsCopyChildNote: SparkTabBean? = null,
    var orgFile: FileBean? = null,
    var noteCType: String? = null,
    var padVo: Map<String, Any>? = null,
    var previewPadVo: Map<String, Any>? = null, // 预览面板
    var replaceChangeset: Map<String, Any>? = null,
    var insertChangeset: Map<String, Any>? = null,
    var userChange: Map<String, Any>? = null,
    var link: String? = null,
    var restoreVersion: String? = null // 恢复版本
): Serializable {

    // Worked out on each read from sharedByMessage and never stored. It is null when there is no
    // sharing message. Since it is declared in the class body, it plays no part in the generated
    // equals, hashCode or copy.
    val shareShowName: String?
        get() = sharedByMessage?.shareShowName

    /**
     * 判断是否来源于from Internet
     */
    fun isFromInternet(): Boolean {
        // The answer rests only on sourceType matching the FROM_INTERNET code of
        // SparkSourceTypeEnum. No other field affects it.
        return this.sourceType == SparkSourceTypeEnum.FROM_INTERNET.typeCode
    }

    // Tests the same sourceType field, but against a SparkGroupTypeEnumNew code. isTrash uses the
    // same comparison.
    fun isSharedWithMe() = this.sourceType == SparkGroupTypeEnumNew.SHARED_WITH_ME.typeCode

    fun isTrash(): Boolean {
        // 如果是共享给我的，不算回收站
        if (sourceType == SparkGroupTypeEnumNew.SHARED_WITH_ME.typeCode) {
            // A shared item never counts as trash, even when deleteFlag is 1. For that reason this
            // check must come before the deleteFlag test.
            return false
        }
        // Only the exact value 1 counts as trash. The default 0, or any other value such as 2,
        // returns false.
        return deleteFlag == 1
    }
}
