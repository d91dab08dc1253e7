/*
 * Wraps a nullable WebDigestLabel list, so a missing list stays null.
 */
package com.dorridor.npc.api.bean.resp

data class WebDigestLabelResp(
	var labels: List<WebDigestLabel>? = null
)
