package com.dorridor.npc.api.bean.resp

/** The title of an AI column or workbench item. */
data class TitleBean(
    var title: String? = null,
    var subTitle: String? = null,
    var icon: String? = null
)
