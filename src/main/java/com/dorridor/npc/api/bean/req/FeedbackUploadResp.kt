package com.dorridor.npc.api.bean.req

//意见反馈上传图片url
data class FeedbackUploadResp(
    var url: String? = null,
)
