/*
 * Holds one address string with its own mutable block flag; both fields can be reassigned.
 */
package com.dorridor.npc.api.bean.model.emails

data class Addresse(var address: String,var isBlock: Boolean)
