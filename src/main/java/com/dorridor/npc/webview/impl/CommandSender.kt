/*
 * Turns reply-callback events and editor requests into JSON command messages for the web page held
 * by the AgentWeb instance. Every method builds a message with the keys id, type and cmdId, adds a
 * params object when the command carries data, serializes it, and passes the string to
 * JsBridgeSender.sender along with agent. Each message gets a fresh random UUID as its id and a
 * type of 0. The methods share no state besides agent, so they can be called in any order.
 */
package com.dorridor.npc.webview.impl

import android.content.Context
import app.bridge.ReplyCallback
import com.just.agentweb.AgentWeb
import com.dorridor.npc.extension.sGson
import commands.JsCommand
import jsbridge.JsBridgeSender
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Implements ReplyCallback so that each callback sends exactly one command. The nullable agent is
 * passed to the sender unchanged.
 */
class CommandSender(val context: Context, val agent: AgentWeb?) : ReplyCallback {
        val interfaceName = "AndroidCallJSInterfaceI"

        /**
         * The back event becomes an ON_PAGE_HIDE command with no params.
         */
        override fun onBack() {
            val map: Map<String, Any?> = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.ON_PAGE_HIDE.cmdId
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        /**
         * Sends EMAIL_INIT. The subject argument does not go into the message.
         */
        override fun onForward(replyHeader: String?, content: String?, subject: String?) {
            val map: Map<String, Any?> = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.EMAIL_INIT.cmdId,
                "params" to mutableMapOf<String, Any?>().apply {
                    // The replyHeader key is left out entirely when it is null, but content is
                    // always present and falls back to an empty string. For example, (null, null,
                    // x) gives the params {"content":""}.
                    if(replyHeader != null) {
                        set("replyHeader", replyHeader)
                    }
                    set("content", content ?: "")
                }
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        override fun onReply(content: String?, replyHeader: String?, replyContent: String?) {
            // Unlike onForward, null arguments go into params as null values. Whether they appear
            // in the JSON depends on how sGson is set up to write null map entries.
            val map = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.EMAIL_GET.cmdId,
                "params" to mapOf(
                    "content" to content,
                    "replyHeader" to replyHeader,
                    "replyContent" to replyContent
                )
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        override fun onDiscard() {
            // Discard becomes an EMAIL_GET_FOCUS_TOP command with no params.
            val map = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.EMAIL_GET_FOCUS_TOP.cmdId,
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        override fun onReplyAll(content: String?, replyHeader: String?, replyContent: String?) {
            // Carries the same three fields as onReply, but as EMAIL_EDIT, with mode fixed to
            // "edit" and needFocusCursor set to true.
            val map = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.EMAIL_EDIT.cmdId,
                "params" to mapOf(
                    "mode" to "edit",
                    "content" to content,
                    "replyHeader" to replyHeader,
                    "replyContent" to replyContent,
                    "needFocusCursor" to true
                )
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        override fun onSave() {
            // Save becomes an EMAIL_ONLY_GET command with no params.
            val map = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.EMAIL_ONLY_GET.cmdId,
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        override fun onSend() {
            // Send becomes an ON_PAGE_SHOW command with no params.
            val map = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.ON_PAGE_SHOW.cmdId,
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        override fun onAttach() {
            // Attach sends EMAIL_OPEN_FOCUS_TOP with the single param open set to true.
            val map = mapOf(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to JsCommand.EMAIL_OPEN_FOCUS_TOP.cmdId,
                "params" to mapOf(
                    "open" to true
                )
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        fun getEditorContent() {
            // Sends a request with no params. The method returns nothing, so it does not read any
            // answer from the page.
            val map = mapOf(
                "cmdId" to JsCommand.MEMORY_GENERATE_RESULT_EDITOR_GET_CONTENT.cmdId,
                "id" to UUID.randomUUID().toString(),
                "type" to 0
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

        fun setGrowthPage(content: JSONArray) {
            // Built with org.json instead of sGson so that JSONObject.toString() writes content as
            // a nested JSON array inside params.
            val map = JSONObject().apply {
                put("cmdId", JsCommand.MEMORY_PEOPLE_GROWTH_SET_PAGE.cmdId)
                put("id", UUID.randomUUID().toString())
                put("type", 0)
                put("params", JSONObject().apply {
                    put("content", content)
                })
            }
            val str = map.toString()
            JsBridgeSender.sender.send(agent, str)
        }

        // mode is accepted but not forwarded to the page
        fun setEditorContent(mode: String, content: String) {
            // Only content is placed in params.
            val map = mapOf(
                "cmdId" to JsCommand.MEMORY_GENERATE_RESULT_EDITOR_SET_CONTENT.cmdId,
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "params" to mapOf(
                    "content" to content
                )
            )
            val str = sGson.toJson(map)
            JsBridgeSender.sender.send(agent, str)
        }

    }
