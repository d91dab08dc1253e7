/*
 * Parses one streamed AI reply step from a JSON object into a mutable, serializable model and
 * decides which tool-call reasoning to show. Construction passes the JSON to initWithObj. It reads
 * the streamInfo block (text, type, tool type, tree position, mentions, reasoning payloads), the
 * uiStatusInfo block (generation and reply status) and the top-level segment list. The show
 * methods then pick one payload by toolType. updateByEvent overwrites this instance's content and
 * reasoning fields from a later event.
 */
package com.dorridor.npc.im.ai_flow.entity

import com.dorridor.npc.api.bean.model.msg.MentionUser
import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.im.ai_flow.emums.AiReplyToolTypeEnum
import com.dorridor.npc.im.ai_flow.emums.AiReplyTypeEnum

import io.realm.RealmList

import java.io.Serializable

import org.json.JSONObject

class AiReplyEvent(obj: JSONObject? = null) : IBaseFlow, Serializable {


    override var sequence: Int = 0
    var title: String? = null
    var stage: String? = null
    var stageDesc: String? = null
    var level: Int = 1// 从1开始
    var parentUid : String? = null
// 外层结构体
    var generate: Int = 0  // 0 未输出完毕 1完成
    /**
     * Read from uiStatusInfo.npcReplyStatus; becomes 0 when uiStatusInfo exists without that key,
     * and updateByEvent never copies it.
     */
    var npcReplyStatus: Int = 0
//streamInfo 实体

    var type: String? = null

    /**
     * Drives which reasoning payload the show methods return, by comparison with
     * AiReplyToolTypeEnum typeStr values; updateByEvent leaves it unchanged, so an updated event
     * keeps its original tool type.
     */
    var toolType: String? =null
    var status: String? =null
    var uid: String? = null
    var content: String? = null
    var link: String? = null

    var mentions : List<MentionUser>? = null
    var reasoningLinks:  List<ReasoningLink>? =null
    var reasoningTankaSearchResult: ReasoningTankaSearchResult? = null
    var reasoningSearchResult: ReasoningSearchResult? = null
    var reasoningFiles: List<ReasoningFile>? = null
    var reasoningDefaults: List<ReasoningDefault>? = null

    var segmentContentList: List<DBSegmentContent>? = null
    var path: List<String>? = null
    /**
     * Neither initWithObj nor updateByEvent touches children or isExpanded; they keep whatever is
     * assigned from outside.
     */
    var children: MutableList<AiReplyEvent>? = null
    var isExpanded: Boolean = true

    /**
     * Parsing runs during construction; with a null obj every field keeps its declared default.
     */
    init {
        this.initWithObj(obj)
    }

    /**
     * 计算得出内容展示的工具类型有
     */
    fun getShowModel() : IBaseReasoning?{
        // Only the two search tool types map to a single-object payload, returned even when that
        // payload is null; any other or null toolType yields null.
        if(toolType == AiReplyToolTypeEnum.TOOL_CALL_WEBSEARCH.typeStr){
            return reasoningSearchResult
        } else if(toolType == AiReplyToolTypeEnum.TOOL_CALL_SEARCHTANKA.typeStr){
            return reasoningTankaSearchResult
        }
        return  null
    }

    /**
     * 计算得出内容展示的list类型有
     */
    fun getShowToolCallList() : List<*>?{
        // Web-fetch maps to links and the three file tools (read, write, generate image) map to
        // files. Everything else, including a null toolType, falls back to reasoningDefaults,
        // which may itself be null.
        if(toolType == AiReplyToolTypeEnum.TOOL_CALL_WEBFETCH.typeStr){
            return reasoningLinks
        } else if(toolType == AiReplyToolTypeEnum.TOOL_CALL_READ.typeStr ||
            toolType == AiReplyToolTypeEnum.TOOL_CALL_WRITE.typeStr ||
            toolType == AiReplyToolTypeEnum.TOOL_CALL_GENERATEIMAGE.typeStr
            ){
            return reasoningFiles
        }

        return reasoningDefaults
    }
    /**
     * 特殊工具使用中处理文字内容
     */
    fun getShowToolUseContent() : String?{

        // Null when toolType is not a search type or when the matching search payload is absent.
        return getShowModel()?.desc
    }


    override fun initWithObj(obj: JSONObject?) {
        obj?.let {
            // Base fields are read first through the IBaseFlow implementation, then this class's
            // own fields; a null obj skips all parsing.
            super.initWithObj(obj)
            val streamInfo = obj.optJSONObject("streamInfo")
            streamInfo?.let {
                // org.json optString returns an empty string for a missing key, so these fields
                // become empty strings rather than null whenever streamInfo exists but lacks the
                // key.
                content = it.optString("content")
                type = it.optString("type")
                toolType = it.optString("toolType")
                uid = it.optString("uid")
                parentUid = it.optString("parentUid")
                status = it.optString("status")
                // optInt returns 0 for a missing key, so a streamInfo without level overwrites the
                // default 1 with 0.
                level = it.optInt("level")
                it.optJSONArray("path")?.let {
                    // Empty arrays are skipped, leaving path at its previous value (null on a
                    // fresh instance); mentions and each reasoning list below follow the same
                    // non-empty rule.
                    if (it.length() > 0){
                        path = mutableListOf()
                        for (idx in 0 until it.length()){
                            (path as MutableList<String>).add(it.optString(idx))
                        }
                    }

                }
                if (streamInfo.has("mentions")){
                    it.optJSONArray("mentions")?.let {
                        if (it.length() > 0){
                            mentions = mutableListOf()
                            for (idx in 0 until it.length()){
                                val item = it.optJSONObject(idx)
                                (mentions as MutableList<MentionUser>).add(MentionUser(id = item.optString("id"), name = item.optString("name")))
                            }
                        }

                    }
                }

                val tankaSearchResultJson = it.optJSONObject("reasoningTankaSearchResult")
                // Assigned unconditionally, so a missing object sets this to null, unlike the list
                // fields, which are only assigned when non-empty.
                reasoningTankaSearchResult = tankaSearchResultJson?.let {
                    ReasoningTankaSearchResult(
                        desc = tankaSearchResultJson.optString("desc"),
                        uid = tankaSearchResultJson.optString("uid")
                    )
                }

                val reasoningSearchResultJson = it.optJSONObject("reasoningSearchResult")
                // Results are collected first so the wrapper below is built in one step; they stay
                // null when results is missing or empty, leaving the wrapper with only desc.
                var searchResults: MutableList<SearchResult>? = null
                reasoningSearchResultJson?.let {
                    it.optJSONArray("results")?.let { resultsArray ->
                        if (resultsArray.length() > 0){
                            searchResults = mutableListOf()
                            for (idx in 0 until resultsArray.length()){
                                val item = resultsArray.optJSONObject(idx)
                                searchResults!!.add(SearchResult(
                                    title = item.optString("title"),
                                    snippet = item.optString("snippet"),
                                    logo = item.optString("logo"),
                                    link = item.optString("link")
                                ))
                            }

                        }

                    }
                }

                // Null when the key is absent, which makes isShowToolUse false for a web-search
                // event unless its type is the tool-use type.
                reasoningSearchResult = reasoningSearchResultJson?.let {
                    ReasoningSearchResult(
                        desc = reasoningSearchResultJson.optString("desc"),
                        results = searchResults
                    )
                }

                it.optJSONArray("reasoningFiles")?.let {
                    if (it.length() > 0){
                        reasoningFiles = mutableListOf()
                        for (idx in 0 until it.length()){
                            val item = it.optJSONObject(idx)
                            (reasoningFiles as MutableList<ReasoningFile>).add(ReasoningFile(
                                desc = item.optString("desc"),
                                url = item.optString("url"),
                                name = item.optString("name")
                            ))
                        }
                    }

                }

                it.optJSONArray("reasoningLinks")?.let {
                    if (it.length() > 0){
                        reasoningLinks = mutableListOf()
                        for (idx in 0 until it.length()){
                            val item = it.optJSONObject(idx)
                            (reasoningLinks as MutableList<ReasoningLink>).add(ReasoningLink(
                                desc = item.optString("desc"),
                                link = item.optString("link"),
                                localId = item.optString("localId")
                            ))
                        }
                    }

                }

                it.optJSONArray("reasoningDefaults")?.let {
                    if (it.length() > 0){
                        reasoningDefaults = mutableListOf()
                        for (idx in 0 until it.length()){
                            val item = it.optJSONObject(idx)
                            (reasoningDefaults as MutableList<ReasoningDefault>).add(ReasoningDefault(
                                desc = item.optString("desc")
                            ))
                        }
                    }

                }
            }


            val uiStatusInfo = obj.optJSONObject("uiStatusInfo")
            // generate changes only when momanReplyStatus is present, while npcReplyStatus is read
            // directly from uiStatusInfo.
            if (uiStatusInfo != null) {
                val momanReplyStatusObj = uiStatusInfo.optJSONObject("momanReplyStatus")
                if (momanReplyStatusObj != null) {
                    generate = momanReplyStatusObj.optInt("generate")
                }
                npcReplyStatus = uiStatusInfo.optInt("npcReplyStatus")
        }

            obj.optJSONArray("segmentContentList")?.let {
                // Unlike the other lists there is no length check, so an empty array still yields
                // an empty RealmList; each element goes to the DBSegmentContent JSON constructor.
                segmentContentList = RealmList<DBSegmentContent>()
                for (i in 0 until it.length()){
                    val item = DBSegmentContent(it.optJSONObject(i))
                    (segmentContentList as MutableList<DBSegmentContent>).add(item)
                }

            }

        }
    }

    fun isGenerateFinished():Boolean{
        // Only exactly 1 counts as finished; 0 and any other value are treated as not finished.
        return generate == 1
    }

    fun isShowToolUse(): Boolean {

        // A type matching the tool-use string ignoring case always qualifies, and a null type
        // never matches it. Otherwise a search tool type needs its payload, e.g. web-search with
        // reasoningSearchResult null and another type gives false.
        return  type.equals(AiReplyTypeEnum.TOOL_USE.typeStr,ignoreCase = true) ||
                (toolType == AiReplyToolTypeEnum.TOOL_CALL_WEBSEARCH.typeStr && reasoningSearchResult!=null) ||
                (toolType == AiReplyToolTypeEnum.TOOL_CALL_SEARCHTANKA.typeStr && reasoningTankaSearchResult!=null)
    }

    fun updateByEvent(event: AiReplyEvent){
        // Copies references, not list contents, so both events share the same lists afterwards.
        // toolType, title, stage, stageDesc, sequence, npcReplyStatus, link, segmentContentList,
        // children and isExpanded are not copied.
        content = event.content
        type = event.type
        uid = event.uid
        parentUid = event.parentUid
        status = event.status
        level = event.level
        path = event.path
        generate = event.generate
        mentions = event.mentions
        reasoningTankaSearchResult = event.reasoningTankaSearchResult
        reasoningSearchResult = event.reasoningSearchResult
        reasoningFiles = event.reasoningFiles
        reasoningLinks = event.reasoningLinks
        reasoningDefaults = event.reasoningDefaults
    }
}
