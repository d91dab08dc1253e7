package com.dorridor.npc.api.bean.model.memory

/**
 * @description :文件解析信息
 */

data class MemoInfo(
    val memoId: String,                 //文件摘要ID
    val title: String?,                 //文件（网页）标题
    val summary: String?,               //摘要
    val images: List<String>?,          //图片列表
    val createTime: Long?,              //创建时间
    val updateTime: Long?               //更新时间
)
