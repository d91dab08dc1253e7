/*
 * Describes a receiver by integer type, id and name; the type defaults to zero.
 */
package com.dorridor.npc.api.bean.model.msg

data class MessageToMemoReceiver(
  var receiverType: Int = 0,
  var receiverId: String? = null,
  var receiverName: String? = null,
)
