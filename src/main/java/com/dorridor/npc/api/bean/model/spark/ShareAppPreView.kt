/*
 * Holds a preview body and title; only body has a default, null.
 */
package com.dorridor.npc.api.bean.model.spark

data class ShareAppPreView(
    val body: String?=null,
    val title: String?,
)
