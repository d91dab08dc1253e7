/*
 * Groups three optional MiroConfigModelDetail entries, standard, pro and heavy; any of them may be
 * null.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigModels(
    var standard: MiroConfigModelDetail? = null,
    var pro: MiroConfigModelDetail? = null,
    var heavy: MiroConfigModelDetail? = null,
)
