/*
 * Wraps UploadContactsReq entries in a list that defaults to empty and cannot be null.
 */
package com.dorridor.npc.api.bean.req

data class ImportContactSeq(
    val importInfos: List<UploadContactsReq> = ArrayList()
)
