/*
 * Mutable holder for one piece's text fields, related apps and creation time, plus a selection
 * flag and an editor reference; every field has a default.
 */
package com.dorridor.npc.entity.pieces

import com.dorridor.npc.view.editor.RichEditor

data class PieceInfo(
    var id: String? = null,
    var comment :String? = null,
    var summary :String? = null,
    var body:String? = null,
    var relatedApps:HashMap<String,List<String>> = hashMapOf(),
    var createTime:Long?=null,
    var watermark:String? = null,
    var clientIsSelected:Boolean = false,
    @Transient var clientRichEditor:RichEditor? = null
)
