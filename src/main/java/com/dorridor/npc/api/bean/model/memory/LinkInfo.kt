package com.dorridor.npc.api.bean.model.memory

/**
 * @description :网页解析信息
 */
data class LinkInfo (
    val linkId: String,         //网页归属文件ID
    val linkKey: String,        //网页摘要ID
    val titleName: String,      //网页名称
    val linkUrl: String         //网页链接
)
