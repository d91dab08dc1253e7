/*
 * Pairs a piece of text with its pinyin spelling; both are optional.
 */
package com.dorridor.npc.api.bean.model.contact

data class ChinesePinyinWord(
    var name: String? = null, var pinyin: String? = null
)
