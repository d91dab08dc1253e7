/*
 * Bundles lists of goals, highlights and growth reports, and a list left unset stays null rather
 * than empty.
 */
package com.dorridor.npc.api.bean.model.contact

data class AboutYouGetResponse(
    var goals: List<AboutYouGoal>? = null,
    var highlights: List<AboutYouHighlight>? = null,
    var growthReports: List<AboutYouReports>? = null
)
