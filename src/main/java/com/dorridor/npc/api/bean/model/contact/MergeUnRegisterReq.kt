/*
 * Request body carrying a list of MergeInfo entries, empty unless given.
 */
package com.dorridor.npc.api.bean.model.contact

data class MergeUnRegisterReq(
    val mergeInfos: List<MergeInfo> = arrayListOf()
)
