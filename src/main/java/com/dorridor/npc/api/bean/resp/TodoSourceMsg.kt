package com.dorridor.npc.api.bean.resp

data class TodoSourceMsg(
    var id: String?,
    var createTime: Long = 0,
    var createBy: String?,
    var fullName: String?,
    var headImgThumbnailUrl: String?,
    var groupImgList: MutableList<String>?,
    var taskType: Int = 2,
    var receiverId:String
)
