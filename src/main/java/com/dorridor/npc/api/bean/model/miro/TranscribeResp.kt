/*
 * Carries a transcription result; every field is nullable and defaults to null, so any may be
 * absent.
 */
package com.dorridor.npc.api.bean.model.miro

data class TranscribeResp(
    var transcriptionId: String? = null,
    var text: String? = null,
    var language: String? = null,
    var audioDurationSec: Double? = null,
    var latencyMs: Int? = null
)
