/*
 * Holds two optional text pieces, pre and post, both defaulting to null.
 */
package com.dorridor.npc.api.bean.model.msg

data class IntentGuideText(
  var pre: String? = null,
  var post: String? = null,
)
