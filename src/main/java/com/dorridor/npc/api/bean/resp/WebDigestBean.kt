/*
 * A mutable web page digest whose fields all have defaults, so a no-argument instance can be built
 * and then filled in field by field.
 */
package com.dorridor.npc.api.bean.resp

data class WebDigestBean(
    var labels: List<String>? = null,
    var id: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var domain: String? = null,
    var link: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var firstImg: String? = null,
    var icon: String? = null,
    var isStar: Boolean = false,
    var type: Int = 1
)
