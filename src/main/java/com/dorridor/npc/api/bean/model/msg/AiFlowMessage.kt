package com.dorridor.npc.api.bean.model.msg

/**
 *ai回复的消息体
 */
data class AiFlowMessage (

    var currentSeq:Int = 0,//当前回复消息序号
    var startTime : Long = 0,//开始回复的时间
    var receiveFlowTime :Long = 0 ,// 收到回复的时间
    var afterEventStreamContentList : MutableList<EventStreamContent> = mutableListOf(),//当前seq后的所有消息
    var requestingCompensationTime : Long = 0,//请求补偿时间

    var sessionId: String? = null,//会话Id
)
