package com.dorridor.npc.entity

import com.dorridor.npc.enums.MentionTypeEnum
import com.dorridor.npc.enums.MentionUserTypeEnum

/**
 * A mention typed in an input box: who (uid), the text shown ("@name", content) and where it
 * stands in the text ([start, end)); kept as JSON in drafts.
 */
data class EditRangeBean(
    var uid: String = "",
    var content: String = "",
    var start: Int = 0,
    var end: Int = 0,
    var mentionType: MentionTypeEnum? = null,
    var mentionUserType: MentionUserTypeEnum? = null
)
