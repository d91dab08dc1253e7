/*
 * Immutable chat message value that Java serialization can write whole.
 */
package com.dorridor.npc.entity

import java.io.Serializable

data class ChatMessage(val content: String, val id: String, val msgType: Int, val notifyType: Int, val openFlag: Int) : Serializable
