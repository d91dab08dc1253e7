/*
 * Wraps optional smart-reply metadata, which stays null unless set.
 */
package com.dorridor.npc.api.bean.model.msg

data class MetaInfo(
  var smartReply: SmartReplyMetaInfo? = null,
)
