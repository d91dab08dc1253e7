/*
 * Gathers the setting groups into one record; every group defaults to null, so readers must handle
 * absent sections, and two groups are lists rather than single objects.
 */
package com.dorridor.npc.entity.config

import com.dorridor.npc.entity.domain.DomainBean

data class ConfigInfo(
    var Domain_Settings: DomainBean? = null,
    var HTTP_Settings: HttpSetting? = null,
    var Email_Settings: EmailSetting? = null,
    var Memo_Settings: MemoSetting? = null,
    var NOTIFY_Settings: NotifySetting? = null,
    var Review_Settings: ReviewSettings? = null,
    var Functions_Enable: List<FunctionsEnable>? = null,
    var AiAssistantInfo: AiAssistantInfo? = null,
    var functionEnvEnables: List<FunctionEnvEnables>? = null,
    var Smart_Reply_Settings: SmartReplySettings? = null,
)
