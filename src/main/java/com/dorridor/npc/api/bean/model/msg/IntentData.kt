/*
 * Pairs an integer intent code with an optional name and URL.
 */
package com.dorridor.npc.api.bean.model.msg

data class IntentData(
  var intent: Int = 0,
  var intentName: String? = null,
  var intentUrl: String? = null,
)
