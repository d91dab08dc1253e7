/*
 * Pairs a related id with tag ids; list entries may be null.
 */
package com.dorridor.npc.api.bean.req

data class ContactSetTagSeq(
        val relatedId: String,
        val tagIds: List<String?>
)
