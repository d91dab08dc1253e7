/*
 * Holds one model's settings: input character limit, enabled flag, version list and default
 * version, and names. Every field has a default, so enabled is false and max_input_chars is zero
 * unless set.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigModelDetail(
    var max_input_chars: Int = 0,
    var enabled: Boolean = false,
    var version: List<String>? = null,
    var default_version: String? = null,
    var name: String? = null,
    var model_name: String? = null,
    var description: String? = null,
)
