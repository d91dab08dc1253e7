package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.entity.note.resp.SparkAiSettingBean

/** The AI prompts offered to the user. */
data class PromptsResp(
    var prompts: MutableList<SparkAiSettingBean>? = null,
    var candidates: MutableList<SparkAiSettingBean>? = null
)
