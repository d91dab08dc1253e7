/*
 * Describes one wiki entry with its labels, team IDs, optional file and uploader; unread is the
 * only mutable field, so it can be flipped in place.
 */
package com.dorridor.npc.api.bean.model.wiki

data class WikiItem(
    val id: String, //Wiki ID
    val fileType: Int,
    val labels: List<String>, //标签
    val teamIds: List<String>, //团队id Array
    val assistantRemind: Boolean, //是否开启小助手推送
    val modifyTime: Long, //最后文件修改时间
    val file: WikiFile?, //文件内容
    val uploadUser: WikiUploadUser?, //文件上传者信息
    var unread: Boolean,
    val link: String? = null //Wiki url
)
