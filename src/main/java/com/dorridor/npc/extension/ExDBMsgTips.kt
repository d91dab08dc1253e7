package com.dorridor.npc.extension

import com.dorridor.npc.db.entity.DBMsgTips

/** Tips with no operator, target or content: only the server's title can be shown. */
fun DBMsgTips.isEmpty(): Boolean =
    operatorId.isNullOrEmpty() && operatorName.isNullOrEmpty() && relatedId.isNullOrEmpty() && content.isNullOrEmpty()

/** The operator's name as the tips carry it. */
val DBMsgTips.name: String?
    get() = operatorName.takeUnless { it.isNullOrEmpty() } ?: fullName
