/*
 * Holds optional per-function counts, each defaulting to null when not passed to the constructor.
 */
package com.dorridor.npc.api.bean.resp

data class EFunctionCountsResp(
    val calendar: Int? = null,
    val reminder: Int? = null,
    val note: Int? = null,
    val digest: Int? = null,
    val piece: Int? = null,
    val verifyMsg: Int? = null,
)
