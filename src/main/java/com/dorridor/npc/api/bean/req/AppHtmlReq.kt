/*
 * Request data class whose fields are all optional; only manual is non-null, defaulting to false.
 */
package com.dorridor.npc.api.bean.req

data class AppHtmlReq(
    var id: String? = null,
    var title: String? = null,
    var noteBookId: String? = null,
    var body: String? = null,
    var ids :List<String> ? =null,
    var manual : Boolean = false,
    var alert : AlertBean? =null,
    var previewUrl :String? = null

)
