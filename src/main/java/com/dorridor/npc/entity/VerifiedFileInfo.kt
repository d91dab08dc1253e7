/*
 * Describes one file by type, name, source and thumbnail, with size, width and height defaulting
 * to zero.
 */
package com.dorridor.npc.entity

data class VerifiedFileInfo(
        var type: String?,
        var name: String?,
        var source: String?,
        var thumbnail: String?,
        var size: Long = 0,
        var width: Int = 0,
        var height: Int = 0)
