/*
 * Pairs a nullable id and name; either may stay null.
 */
package com.dorridor.npc.api.bean.resp

data class WebDigestLabel (
	var id: String? = null,
	var name: String? = null
)
