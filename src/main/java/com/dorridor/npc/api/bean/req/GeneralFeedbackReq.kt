/*
 * Holds category, title, description and an image list, all null by default.
 */
package com.dorridor.npc.api.bean.req

data class GeneralFeedbackReq (
    var category: String? = null,
    var title: String? = null,
    var description: String? = null,
    var images: MutableList<String>? = null
)
