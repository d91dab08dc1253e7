/*
 * Wraps a single nullable body string, which is null when constructed without arguments.
 */
package com.dorridor.npc.api.bean.req

data class AppPreview(var body: String? = null)
