/*
 * Holds one run's summary metrics as mutable fields with zero or null defaults, plus a stateless
 * helper that counts step groups in a JSON array of turns by each turn's toolName.
 */
package com.dorridor.npc.api.bean.model.miro

import org.json.JSONArray
import org.json.JSONObject

data class HeavyRun(
    var runId: String? = null,
    var type: String? = null,
    var status: String? = null,
    var startedAt: Long = 0,
    var durationMs: Long = 0,
    var confidence: Double = 0.0,
    var nNodes: Int = 0,
    var categoryCounts: HeavyCategoryCounts? = null,
    var blockCount: Int = 0,
    var nBranches: Int = 0,
    var verificationCount: Int = 0,
    var explorationCount: Int = 0,
    var adoptedCount: Int = 0,
    var stepCount: Int = 0,
    var toolCallCount: Int = 0
) {
    companion object {
        /**
         * 计算步骤组数：纯工具调用各独立计1，show_text 后紧跟工具调用合并计1
         */
        fun countStepGroups(turnsArray: JSONArray): Int {
            var groups = 0
            var idx = 0
            while (idx < turnsArray.length()) {
                // A non-object entry or one without toolName reads as an empty name and counts as
                // a lone step.
                val tn = turnsArray.optJSONObject(idx)?.optString("toolName", "") ?: ""
                // Example: toolNames [show_text, search, show_text, show_text, x] give 3 groups:
                // the first pair merges, the second show_text stands alone because another
                // show_text follows it, and the third merges with x; an empty array gives 0.
                if (tn == "show_text" && idx + 1 < turnsArray.length()) {
                    val nextTn = turnsArray.optJSONObject(idx + 1)?.optString("toolName", "") ?: ""
                    if (nextTn != "show_text") {
                        groups++
                        idx += 2
                        continue
                    }
                }
                groups++
                idx++
            }
            return groups
        }
    }
}
