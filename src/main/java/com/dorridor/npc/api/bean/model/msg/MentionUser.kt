/*
 * Identifies a user listed in a reply's mentions by id and name.
 */
package com.dorridor.npc.api.bean.model.msg

data class MentionUser(
  var id: String? = null,
  var name: String? = null,
)
