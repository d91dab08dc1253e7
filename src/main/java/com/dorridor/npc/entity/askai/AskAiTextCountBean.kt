/*
 * Mutable bean holding a count and an id list, starting at zero and empty.
 */
package com.dorridor.npc.entity.askai

import com.dorridor.npc.base.BaseBean

class AskAiTextCountBean (
    var count: Int = 0,
    var disabledNoteMessageIds: List<String> = ArrayList(),
): BaseBean()
