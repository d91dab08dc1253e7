/*
 * Holds assistant preferences as nullable integers plus an optional list of selected interests.
 */
package com.dorridor.npc.api.bean.model.ai

import com.dorridor.npc.api.bean.resp.SettingInterest

data class AiAssistantJsonSetting(
    var authorizationOfPersonalData: Int? = null,
    var topicsFromChats: Int? = null,
    var summaryOfUnreadMessages: Int? = null,
    var enableCalendarAlert: Int? = null,
    var enableMemoUnreadAlert: Int? = null,
    var enableFollowUpAlert: Int? = null,
    var selectedInterestList: List<SettingInterest>? = null
)
