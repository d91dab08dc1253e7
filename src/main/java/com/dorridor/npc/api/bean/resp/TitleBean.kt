package com.dorridor.npc.api.bean.resp

/** The title of an AI column or workbench item. */
data class TitleBean(
    var title: String? = null,
    var subTitle: String? = null,
    var icon: String? = null,
    var tips: Tips? = null
) {
    /** The chat a timeline title stands for: its name, kind (taskType), cover and group images. */
    data class Tips(
        var title: String? = null,
        var taskType: Int? = null,
        var cover: String? = null,
        var groupImgList: List<String>? = null
    )
}
