/*
 * Collects a run's details in mutable maps and lists and serializes them with toJson, whose output
 * shape depends on type. For "stt" it emits blocks in ascending block id, each with branches keyed
 * by branch id, and fills show_text branches that lack their own input from sttShowTextMap. For
 * any other type it emits proTurns in list order, one JSON object per turn.
 */
package com.dorridor.npc.api.bean.model.miro

import org.json.JSONArray
import org.json.JSONObject

data class HeavyRunDetail(
    var type: String = "",
    // Stt blocks
    val sttBlocks: MutableMap<Int, HeavyBlockDetail> = mutableMapOf(),

    // Pro turns
    val proTurns: MutableList<HeavyTurnDetail> = mutableListOf(),
    val proTurnMap: MutableMap<String, HeavyTurnDetail> = mutableMapOf(),

    // show_text 内容映射：toolCallId → content
    val sttShowTextMap: MutableMap<String, StringBuilder> = mutableMapOf()
) {
    fun toJson(): JSONObject {
        val result = JSONObject()
        result.put("type", type)

        if (type == "stt") {
            val blocksArray = JSONArray()
            // insertion-order map，按 blockId 升序遍历
            for (blockId in sttBlocks.keys.sorted()) {
                val block = sttBlocks[blockId] ?: continue
                val blockObj = JSONObject()
                blockObj.put("nBranches", block.nBranches)
                blockObj.put("adoptedBranch", block.adoptedBranch)
                blockObj.put("completedCount", block.completedCount)
                blockObj.put("verifyingContent", block.verifyingContent.toString())

                // 为没有独立 toolInputJson 的 show_text 分支从 sttShowTextMap 补充内容
                // 分配方式：跳过已有 toolInputJson 的 show_text 分支，将未被占用的 sttShowTextMap 条目按顺序对应
                val branchesForMap = block.branches.values
                    .filter { it.toolName == "show_text" && it.toolInputJson.isNotEmpty() }
                // Tool call ids of show_text branches that already carry their own input; their
                // sttShowTextMap entries are excluded so that text is not handed to a second
                // branch.
                val mappedTcIds = branchesForMap.mapTo(mutableSetOf()) { it.toolCallId }
                // 剩余未被占用的 sttShowTextMap 条目
                val unmappedShowText = sttShowTextMap.entries
                    .filter { it.value.isNotEmpty() && it.key !in mappedTcIds }
                // The cursor restarts for every block, so each block takes remaining entries
                // starting from the first one.
                var unmappedIdx = 0

                val branchesObj = JSONObject()
                for (branchId in block.branches.keys.sorted()) {
                    val branch = block.branches[branchId] ?: continue
                    val branchObj = JSONObject()
                    branchObj.put("branchId", branch.branchId)
                    branchObj.put("status", branch.status)
                    branchObj.put("toolName", branch.toolName)

                    if (branch.toolInputJson.isNotEmpty()) {
                        // Unparsable input JSON is dropped silently, leaving the branch without a
                        // toolInput key.
                        try { branchObj.put("toolInput", JSONObject(branch.toolInputJson)) } catch (_: Exception) {}
                    } else if (branch.toolName == "show_text" &&
                            unmappedIdx < unmappedShowText.size) {
                        val extraContent = unmappedShowText[unmappedIdx].value.toString()
                        unmappedIdx++
                        branchObj.put("toolInput", JSONObject().apply { put("text", extraContent) })
                    }

                    branchesObj.put(branchId.toString(), branchObj)
                }
                blockObj.put("branches", branchesObj)
                blocksArray.put(blockObj)
            }
            result.put("blocks", blocksArray)
        } else {
            val turnsArray = JSONArray()
            for (turn in proTurns) {
                val turnObj = JSONObject()
                turnObj.put("toolName", turn.toolName)

                // show_text turns always emit their accumulated text, even when it is empty, and
                // ignore toolInputJson.
                if (turn.toolName == "show_text") {
                    turnObj.put("toolInput", JSONObject().apply {
                        put("text", turn.showTextContent.toString())
                    })
                } else if (turn.toolInputJson.isNotEmpty()) {
                    try { turnObj.put("toolInput", JSONObject(turn.toolInputJson)) } catch (_: Exception) {}
                }

                // An empty result is omitted rather than written as an empty string.
                if (turn.result.isNotEmpty()) {
                    turnObj.put("result", turn.result)
                }
                turnsArray.put(turnObj)
            }
            result.put("turns", turnsArray)
        }

        return result
    }
}
