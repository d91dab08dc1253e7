package com.dorridor.npc.api.bean.model.memory

/**
 * @description :文件导入对象
 */

data class MediaFile(
    val projectId: String,       //项目ID
    val projectFileId: String = "", //文件资料ID
    val mediaFile: MediaFileItem,      //文件对象
    val createTime: Long? = null,         //创建时间
    val websiteId: String? = null,        //网页层ID
    val iconUrl: String? = null,          //网站或网页的图标
    val researchStatus: Int? = null,      //研究模式状态
    val link: String? = null,             //关联网页的 URL
    val sourceShowType: Int? = null,      //文件的来源展示形式
    var title: String? = null             //标题
)
