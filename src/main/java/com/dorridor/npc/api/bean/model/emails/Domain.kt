/*
 * A domain name with its Addresse entries and a block flag that is separate from the entries' own
 * flags.
 */
package com.dorridor.npc.api.bean.model.emails

data class Domain(var addresses: List<Addresse>,var domain: String,var isBlock: Boolean)
