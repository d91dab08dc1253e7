package com.dorridor.npc.api.bean.model.flags

/**
 * readStatus: 已读未读的选项卡：0:全部 1:未读 2:已读 默认取1(未读)
 */
data class FollowUpsReadTab(
    var readStatus: Int = 1,
    var category: Int = 0 //消息的分类，1：「我参与的」，2：「我看到的」，0：「全部」//默认取0(全部)
)
