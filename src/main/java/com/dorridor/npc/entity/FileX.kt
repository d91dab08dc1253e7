/*
 * Mutable file descriptor; name, expireTime and clientIsUploaded are non-null with defaults, while
 * every other field defaults to null.
 */
package com.dorridor.npc.entity

data class FileX(
    var duration: Long? = null,
    var height: Int? = null,
    var name: String = "",
    var size: Long? = null,
    var source: String? = null,
    var thumbnail: String? = null,
    var type: String? = null,
    var width: Int? = null,
    var expireTime: Long = 0,
    var clientIsUploaded:Int = 0,
    var localId: String? = null,
    var localPath: String? = null
)
