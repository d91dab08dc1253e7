/*
 * Builds commands from native code to the memo web editor and sends them through
 * MemoJsUtil.evaluateJsLogged. Each built command is a Gson-serialized map with a fresh random
 * UUID "id", "type" 0 and a "cmdId". sendJson forwards an already-built string unchanged. If
 * editor is null, nothing is sent or logged.
 */
package com.dorridor.npc.webview.memo

import android.content.Context
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.view.editor.RichEditor
import java.util.UUID

class MemoJsCaller(val context: Context, val editor: RichEditor?){
    val tag = "AndroidCallJSInterfaceIForMemo"

    fun notifyPageHide() {

        val cmdParams = mutableMapOf<String?,Any?>()
        cmdParams["id"] = UUID.randomUUID().toString()
        cmdParams["type"] = 0
        cmdParams["cmdId"] = commands.JsCommand.ON_PAGE_HIDE.cmdId

        val call = sGson.toJson(cmdParams)


        MemoJsUtil.evaluateJsLogged(editor, call)
    }

    fun notifyPageShow() {

        val cmdParams = mutableMapOf<String?,Any?>()
        cmdParams["id"] = UUID.randomUUID().toString()
        cmdParams["type"] = 0
        cmdParams["cmdId"] = commands.JsCommand.ON_PAGE_SHOW.cmdId

        val call = sGson.toJson(cmdParams)
        MemoJsUtil.evaluateJsLogged(editor, call)
    }

    fun sendJson(jsonStr: String) {
        MemoJsUtil.evaluateJsLogged(editor, jsonStr)
    }

    /**
     * Types 1 to 4 map to the title, heading, subheading and body command ids. Any other value is
     * sent as the cmdId itself, so type 7 sends cmdId 7.
     */
    fun sendHeadingCommand(type: Int){
        val map = mutableMapOf<String?,Any?>()
        when(type){
            1 -> map["cmdId"] = commands.JsCommand.MEMO_TITLE.cmdId
            2 -> map["cmdId"] = commands.JsCommand.MEMO_HEADING.cmdId
            3 -> map["cmdId"] = commands.JsCommand.MEMO_SUBHEADING.cmdId
            4 -> map["cmdId"] = commands.JsCommand.MEMO_BODY.cmdId
            else -> map["cmdId"] = type
        }

        map["id"] = UUID.randomUUID().toString()
        map["type"] = 0
        val call = sGson.toJson(map)
        MemoJsUtil.evaluateJsLogged(editor, call)
    }

}
