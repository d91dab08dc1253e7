/*
 * Carries a reply's recipients, copies, subject, body and ids, with a smart-reply flag that
 * defaults to false.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailReplyReq(
    var id:String? = null,
    var to:List<EmailUser>? = null,
    var cc:List<EmailUser>? = null,
    var subject:String? = null,
    var body:String? = null,
    var localId:String? = null,
    var isSmartReply:Boolean = false,
)
