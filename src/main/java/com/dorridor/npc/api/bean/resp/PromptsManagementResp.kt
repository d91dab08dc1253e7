package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.entity.note.resp.SparkAiSettingBean

/** The user's AI prompts to save and those to delete. */
data class PromptsManagementResp(
    var prompts: MutableList<SparkAiSettingBean>? = mutableListOf(),
    var deletePrompts: MutableList<SparkAiSettingBean>? = mutableListOf()
)
