/*
 * Mutable file-preview record whose fields all have defaults, numbers zero and strings null, so it
 * can be built without arguments.
 */
package com.dorridor.npc.api.bean.model.spark

data class AppPreviewFileBean(
    var msgType: Int = 0,
    var id: String? = null,
    var url: String? = null,
    var thumbnail: String? = null,
    var fileName: String? = null,
    var fileAttrs: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var expireTime: Long = 0,
)
