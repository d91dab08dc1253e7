/*
 * Holds a user's interest subjects, split into selected and unselected lists that both default to
 * empty.
 */
package com.dorridor.npc.api.bean.resp

data class AiAssistantInterestsResp (
    var id: String? = null,
    var selectedInterestList: List<SettingInterest> = arrayListOf(), //选中的兴趣科目
    var unSettingInterestList: List<SettingInterest> = arrayListOf(), //未选中的兴趣科目
    var userId: String? = null //用户ID
)
