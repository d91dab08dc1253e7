/*
 * Carries title, description and support email text, all nullable and null by default.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigRegionBlock(
    var title: String? = null,
    var description: String? = null,
    var support_email: String? = null,
)
