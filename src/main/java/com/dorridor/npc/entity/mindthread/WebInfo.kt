/*
 * Holds a web link entry whose image defaults to the add_web_info drawable resource.
 */
package com.dorridor.npc.entity.mindthread

import com.dorridor.npc.R

data class WebInfo(
    var id: String? = null,
    var icon: String? = null,
    var imgResId: Int = R.drawable.add_web_info,
    var name: String? = null,
    var link: String? = null
)
