/*
 * Pairs an optional link with an optional contact reference, both defaulting to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaContactModel(
    val link: String? = null,
    val contactReference: MemoMetaContactReferenceModel? = null
)
