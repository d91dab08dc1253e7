/*
 * Pairs a UserTarget with a password; both are nullable and implement Serializable.
 */
package com.dorridor.npc.api.bean.req

import java.io.Serializable

data class PasswordTarget(var target: UserTarget? = null,
                          var password: String? = null):Serializable
