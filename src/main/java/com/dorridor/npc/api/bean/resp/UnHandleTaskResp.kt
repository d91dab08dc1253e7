/*
 * Models one unhandled-task entry as a serializable data class whose core fields are fixed, while
 * id, localId and page are mutable and may be assigned after construction.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.entity.TipsBean
import java.io.Serializable

data class UnHandleTaskResp(
    val createBy: String,
    val createTime: String,
    val latestMessage: LatestMessage?,
    val notificationId: String,
    val name: String,
    val receiverId: String,
    val headImgUrl: String,
    val groupImgList: ArrayList<String>,
    val relatedId: String,
    val unreadCount: Int,
    val updateBy: String,
    val updateTime: String,
    val important: Int,
    val interest: Int,
    val notifyType: Int? = null,
    val taskType: Int? = null,
    val tips: TipsBean? = null,
    var id: String? = null,
    var localId: String? = null,
    var page: BaseListPageBean.DataBean<NoteResp.Note>? = null
) : Serializable {

    /**
     * Prints only a few fields, so logs omit name, counts and tips, though equals and hashCode
     * still use every constructor property.
     */
    override fun toString(): String {
        return "UnHandleTaskResp(createBy='$createBy', createTime=$createTime, createBy='$createBy',taskType=$taskType, relatedId='$relatedId', receiverId='$receiverId', latestMessage=$latestMessage)"
    }
}
