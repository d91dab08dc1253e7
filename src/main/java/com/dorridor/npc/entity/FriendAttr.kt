/*
 * A serializable pair of id and name for a friend attribute.
 */
package com.dorridor.npc.entity

import java.io.Serializable

data class FriendAttr(var id: String, var name: String) : Serializable
