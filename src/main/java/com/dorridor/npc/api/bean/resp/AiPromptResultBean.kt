/*
 * Holds a prompt result's content, local id and Int status, and is Serializable.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.ui.sparks.constant.SparkAiPromptTypeEnum

import java.io.Serializable

class AiPromptResultBean(
        var content: String = "",
        var localId: String = "",
        var status: Int = SparkAiPromptTypeEnum.UN_REQUEST.typeCode
) : Serializable
