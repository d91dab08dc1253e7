/*
 * Holds a wiki file's name, links, byte size and pixel dimensions; type and wikiId are transient,
 * so serializers that honor the modifier skip them.
 */
package com.dorridor.npc.api.bean.model.wiki

data class WikiFile(
    var name: String = "",
    var url: String = "",
    var thumbnailUrl: String = "",
    var size: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    @Transient var type: Int = 0,
    @Transient var wikiId: String = ""
)
