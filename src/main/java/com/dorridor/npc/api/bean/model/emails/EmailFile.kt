/*
 * Describes a file in an email, with its URL, size, MIME type, inline flag, expiry and status.
 */
package com.dorridor.npc.api.bean.model.emails

import com.dorridor.npc.util.MessageTextUtils

/**
 * 邮箱文件信息
 */
data class EmailFile(
        var id : String? = null,
        var url : String? = null,
        var size : Long = 0,
        var name : String? = null,
        var cid : String? = null,
        var isInline : Boolean = false,
        var mimeType : String? = null,
        var expireTime: Long = 0,
        var status: Int = 0,
        var isAuthHeader: Boolean = true
) {
    /**
     * Returns the name after MessageTextUtils.replaceInvalidFileChars, for use as a file name.
     */
    fun getFileName() = MessageTextUtils.replaceInvalidFileChars(name)
}
