/*
 * Holds a mutable model of a heavy run's state and reconciles two sources of per-run detail: live
 * SSE objects in runDetails and cached history JSON. getRunDetailJson looks up both by runId and
 * returns whichever one exists alone. When both exist it merges them, and if merging throws it
 * falls back to the SSE JSON. For type "stt", blocks are combined by index through mergeSttBlock;
 * for any other type, the history turns are kept and only SSE turns beyond the history length are
 * appended. historyRunJsonCache is declared in the class body, so it is left out of the generated
 * equals, hashCode and copy.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyContent(
    var phase: String? = null,
    var runs: Map<String, HeavyRun>? = null,
    var converge: HeavyConverge? = null,
    var summarizer: HeavySummarizer? = null,
    var reporter: HeavyReporter? = null,
    var stats: HeavyStats? = null,
    // 运行详情 SSE 实时数据
    var runDetails: Map<String, HeavyRunDetail>? = null,
    var currentRunId: String? = null
) {
    // 历史完整数据（按 runId 缓存的 JSON）
    var historyRunJsonCache: Map<String, org.json.JSONObject>? = null

    /**
     * 获取运行详情：合并历史完整数据和 SSE 实时数据
     * 只有一方存在时直接返回该方；合并失败时返回 SSE 数据
     */
    fun getRunDetailJson(runId: String): org.json.JSONObject? {
        // SSE 实时数据
        val sseJson = runDetails?.get(runId)?.toJson()
        // 历史完整数据
        val histJson = historyRunJsonCache?.get(runId)

        // With no SSE detail the history JSON is returned, which may itself be null.
        if (sseJson == null) return histJson
        if (histJson == null) return sseJson

        // Any exception thrown while merging, such as getJSONObject meeting a turns entry that is
        // not an object, yields the unmerged SSE JSON.
        return try {
            mergeRunDetailJson(histJson, sseJson)
        } catch (e: Exception) {
            sseJson
        }
    }

    /**
     * 合并历史完整数据和 SSE 实时数据
     */
    private fun mergeRunDetailJson(histJson: org.json.JSONObject, sseJson: org.json.JSONObject): org.json.JSONObject {
        // 确定类型：优先 SSE（实时类型），fallback history
        val type = sseJson.optString("type", histJson.optString("type", ""))

        // The result carries only type plus blocks or turns, so every other key from both inputs
        // is dropped.
        val result = org.json.JSONObject()
        result.put("type", type)

        when (type) {
            "stt" -> {
                // STT 合并：按下标逐个合并 history blocks 和 SSE blocks
                val histBlocks = histJson.optJSONArray("blocks")
                val sseBlocks = sseJson.optJSONArray("blocks")
                val mergedBlocks = org.json.JSONArray()
                // For example, 3 history blocks and 5 SSE blocks: indices 0-2 are merged and 3-4
                // are copied from SSE. An index holding no object on either side is skipped, so
                // later blocks shift down.
                val n = maxOf(histBlocks?.length() ?: 0, sseBlocks?.length() ?: 0)
                for (i in 0 until n) {
                    val hb = histBlocks?.optJSONObject(i)
                    val sb = sseBlocks?.optJSONObject(i)
                    if (hb != null && sb != null) {
                        mergedBlocks.put(mergeSttBlock(hb, sb))
                    } else if (hb != null) {
                        mergedBlocks.put(hb)
                    } else if (sb != null) {
                        mergedBlocks.put(sb)
                    }
                }
                result.put("blocks", mergedBlocks)
            }
            else -> {
                // 其他类型：先放全部历史 turns，再追加 SSE 中超出历史长度的 turns
                val histTurns = histJson.optJSONArray("turns")
                val sseTurns = sseJson.optJSONArray("turns")
                val mergedTurns = org.json.JSONArray()

                val histCount = histTurns?.length() ?: 0
                for (i in 0 until histCount) {
                    mergedTurns.put(histTurns!!.getJSONObject(i))
                }
                val sseCount = sseTurns?.length() ?: 0
                // For example, 4 history turns and 6 SSE turns give turns 0-3 from history and 4-5
                // from SSE. If SSE has no more turns than history, nothing is appended and SSE
                // turns at overlapping indices are ignored.
                for (i in histCount until sseCount) {
                    mergedTurns.put(sseTurns!!.getJSONObject(i))
                }
                result.put("turns", mergedTurns)
            }
        }

        return result
    }

    /**
     * 合并单个 STT block 的历史和 SSE 数据
     * 以历史为基础，用 SSE 中的数据补充或更新
     */
    private fun mergeSttBlock(hb: org.json.JSONObject, sb: org.json.JSONObject): org.json.JSONObject {
        // The string round-trip gives an independent copy, so the puts below do not change the
        // cached history object.
        val result = org.json.JSONObject(hb.toString())  // 深拷贝 history 作为基础

        // SSE 中的 nBranches 大于 0 时使用
        sb.optInt("nBranches", 0).takeIf { it > 0 }?.let { result.put("nBranches", it) }

        // completedCount 取较大值
        val hCount = hb.optInt("completedCount", 0)
        val sCount = sb.optInt("completedCount", 0)
        // The count never decreases: history 3 with SSE 2 keeps 3.
        if (sCount > hCount) result.put("completedCount", sCount)

        // adoptedBranch：SSE 有效时优先，否则用历史
        val sAdopted = sb.optInt("adoptedBranch", -1)
        // The -1 default, like any negative value, leaves the history value in place.
        if (sAdopted >= 0) result.put("adoptedBranch", sAdopted)

        // verifyingContent：取较长的
        val sVerifying = sb.optString("verifyingContent", "")
        // At this point result still holds the history value, so the longer of the two strings
        // wins.
        if (sVerifying.length > result.optString("verifyingContent", "").length) {
            result.put("verifyingContent", sVerifying)
        }

        // branches：以历史为底，补上 SSE 中独有的 branches
        val hBranches = hb.optJSONObject("branches") ?: org.json.JSONObject()
        val sBranches = sb.optJSONObject("branches") ?: org.json.JSONObject()
        // Keys present in both keep the history version; SSE only adds keys history lacks, and
        // only when that value is an object.
        val mergedBranches = org.json.JSONObject(hBranches.toString())  // 以历史为底
        val sIt = sBranches.keys()
        while (sIt.hasNext()) {
            val k = sIt.next()
            // 历史中没有这个 branch 时，用 SSE 的
            if (!mergedBranches.has(k)) {
                sBranches.optJSONObject(k)?.let { mergedBranches.put(k, it) }
            }
        }
        result.put("branches", mergedBranches)

        return result
    }
}
