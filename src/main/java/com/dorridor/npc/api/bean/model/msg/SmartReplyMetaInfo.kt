/*
 * Bundles smart-reply intent ids, intent entries, entry-area guide text and a cache key; every
 * field defaults to null.
 */
package com.dorridor.npc.api.bean.model.msg

data class SmartReplyMetaInfo(
    var intents: List<Int>? = null,
    var intentList: List<IntentData>? = null, //	智能快捷指令数据
    var intentGuideText: IntentGuideText? = null, //	智能快捷指令入口区域配置
    var cacheKey: String? = null //	缓存key
)
