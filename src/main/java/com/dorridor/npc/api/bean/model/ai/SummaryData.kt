/*
 * Holds a Serializable summary made of a title, content and a list of follow-up strings.
 */
package com.dorridor.npc.api.bean.model.ai

import java.io.Serializable

data class SummaryData(
    var title: String? = null,
    var content: String? = null,
    var followups: List<String>? = null
) : Serializable
