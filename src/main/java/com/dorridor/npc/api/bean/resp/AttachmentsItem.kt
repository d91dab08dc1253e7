/*
 * Describes one attachment; only url is required, and Serializable allows Java object
 * serialization.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable

data class AttachmentsItem(
    var url: String,
    var name: String? = null,
    var mimetype: String? = null
) : Serializable
