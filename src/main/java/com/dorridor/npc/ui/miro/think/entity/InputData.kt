/*
 * Mutable data class whose fields all default to null or zero, so one instance can carry any
 * subset, such as only q, hl, gl and num, or only the sandbox fields.
 */
package com.dorridor.npc.ui.miro.think.entity

data class InputData(
    var error: String? = null,
    var result: String? = null,

    var text: String? = null,

    var q: String? = null,
    var hl: String? = null,
    var gl: String? = null,
    var num: Int = 0,

    var result_count: Int = 0,

    var url: String? = null,
    var info_to_extract: String? = null,

    var filename: String? = null,
    var pages: List<Int>? = null,

    var code_block: String? = null,
    var sandbox_id: String? = null,
    var sandbox_file_path: String? = null,

    var command: String? = null,
    var keywords: List<String>? = null,
)
