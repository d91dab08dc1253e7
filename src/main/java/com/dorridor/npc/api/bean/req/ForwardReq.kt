/*
 * Request body for forwarding messages that builds on BaseFWReq. forwardType defaults to the
 * ONE_BY_ONE code of ForwardTypeEnum. The merge-forward fields, from msgType through
 * composeParticipantsNames, stay null unless a caller sets them.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.base.BaseFWReq
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum

//转发总条及转发接口请求
class ForwardReq(
    var forwardType: Int = ForwardTypeEnum.ONE_BY_ONE.typecode,
    var receiverList: MutableList<Receiver>? = mutableListOf(),
    var memberIdList: MutableList<String>? = mutableListOf(),//成员idList
    //合并转发相关 start
    var msgType: Int? = null,//消息类型
    var userId: String? = null, //用户id
    var friendAttrPieceIdList: MutableList<String>? = null, //piece的Id列表
    var composeTitle: String? = null, //标题
    var content: String? = null, //内容
    var createPiece: Boolean? = null, //是否创建piece
    var composeParticipantsIds: MutableList<String>? = null, //参与者id
    var composeParticipantsNames: MutableList<String>? = null, //参与者名称
    //合并转发相关 end
    var replyId: String? = null,//replyId- 回复消息Id
    var concatFlag: Int? = null,//是否拼接备注文本
    var msgFilterText: Int? = null,//是否过滤消息备注
) : BaseFWReq() {

    /**
     * Each Receiver defaults receiverType to the TASK_CHAT_SINGLE code of TaskTypeEnum. Only
     * receiverId can be reassigned after construction.
     */
    class Receiver(var receiverId: String? = null,
                   val receiverType: Int? = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                   val receiverAction: String? = null,
                   val channelType:Int? = null/** 消息渠道 */,
                   val receiverUserList: List<String>? = null /** the members it is shared with; none for everyone */ )
}
