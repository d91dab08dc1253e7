/*
 * Carries nullable descriptive fields for a flagged email; each defaults to null, so callers may
 * set any subset.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailFlagVo(
    val senderName: String? = null,
    val senderEmail: String? = null,
    val appName: String? = null,
    val summary: String? = null,
    val userId: String? = null,
    val dataId: String? = null,
    val title: String? = null,
    val content: String? = null,
    val mailAddress: String? = null
)
