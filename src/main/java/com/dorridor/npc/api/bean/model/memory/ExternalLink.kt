/*
 * Immutable link entry; icon, text, link and button text may each be null.
 */
package com.dorridor.npc.api.bean.model.memory

data class ExternalLink(
    val icon: String? = null,
    val text: String? = null,
    val link: String? = null,
    val buttonText: String? = null,
)
