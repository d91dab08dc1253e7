/*
 * Groups three optional SummaryData sections, and each one stays null until it is set.
 */
package com.dorridor.npc.api.bean.model.ai

import java.io.Serializable

data class SummaryInfo(
    var conclusion: SummaryData? = null,

    var followup: SummaryData? = null,

    var insights: SummaryData? = null
) : Serializable
