/*
 * Sends JSON to the web page's global onMessage function through evaluateJavascript, with no
 * result callback. The reply helpers start from buildResponseBase, which echoes the request's id
 * and cmdId and sets type 1, and then add a "res" object. respondWithCode sets only res.code.
 * respondWithData and respondError set res.code to 0 and nest a data map holding statusCode and
 * data. Every entry point does nothing when the editor is null.
 */
package com.dorridor.npc.webview.memo

import com.google.gson.JsonObject
import app.log.Logger
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.view.editor.RichEditor
import org.json.JSONObject
import java.util.LinkedHashMap

object MemoJsUtil {
    const val TAG = "AndroidCallJSUtil-Memo"

    /**
     * 执行JavaScript代码
     */
    fun evaluateJs(webView: RichEditor?, json: String) {
        // The JSON text is spliced in as a literal argument, so it must be a valid JavaScript
        // expression.
        webView?.evaluateJavascript("javascript:onMessage($json)", null)
    }

    /**
     * 使用code响应JS调用
     * @param jsonObject JS端传递的JSON对象
     * @param webView WebView实例
     * @param code 响应状态码
     */
    fun respondWithCode(jsonObject: JSONObject, webView: RichEditor?, code: Int) {
        // For example, code 3 produces {"id":…,"type":1,"cmdId":…,"res":{"code":3}}.
        val resTemplate = buildResponseBase(jsonObject).apply {
            this["res"] = mutableMapOf<String, Any>().apply {
                this["code"] = code
            }
        }

        evaluateJs(webView, sGson.toJson(resTemplate))
    }

    /**
     * 使用data响应JS调用
     * @param jsonObject JS端传递的JSON对象
     * @param webView WebView实例
     * @param resDataMap 响应数据
     */
    fun respondWithData(jsonObject: JSONObject, webView: RichEditor?, resDataMap: JsonObject) {
        // res.data.statusCode is copied from resDataMap's "code" and res.data.data from its
        // "data". Gson's JsonObject.get returns null for a missing key.
        buildResponseBase(jsonObject).apply {
            this["res"] = mutableMapOf<String, Any>().apply {
                this["code"] = 0
            }.also { res ->

                if (res["data"] == null) {
                    res["data"] = LinkedHashMap<String, Any>()
                }
                //code
                (res["data"] as LinkedHashMap<String, Any>)["statusCode"] =
                    resDataMap["code"]
                //data
                (res["data"] as LinkedHashMap<String, Any>)["data"] =
                    resDataMap["data"]
                this["res"] = res
            }

            evaluateJs(webView, sGson.toJson(this))
        }
    }

    /**
     * 构建JS通知基础模板
     */
    fun buildResponseBase(jsonObject: JSONObject): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this["id"] = jsonObject.checkValue("id")
            // Replies use type 1, whereas the commands MemoJsCaller starts use type 0.
            this["type"] = 1
            this["cmdId"] = jsonObject.checkValue("cmdId")
        }
    }



    fun respondOk(jsonObject: JSONObject, webView: RichEditor?) {
        respondWithCode(jsonObject, webView, 0)
    }

    /**
     * 回调错误
     */
    fun respondError(jsonObject: JSONObject, webView: RichEditor?) {
        // Produces res {"code":0,"data":{"statusCode":-1,"data":{}}}, so the failure is signalled
        // only by the nested statusCode.
        buildResponseBase(jsonObject).apply {

            this["res"] = mutableMapOf<String, Any>().apply {
                this["code"] = 0
            }.also { res ->

                if (res["data"] == null) {
                    res["data"] = LinkedHashMap<String, Any>()
                }
                //code
                (res["data"] as LinkedHashMap<String, Any>)["statusCode"] = -1
                // 空包数据
                (res["data"] as LinkedHashMap<String, Any>)["data"] = LinkedHashMap<String, Any>()
                this["res"] = res
            }
            evaluateJs(webView, sGson.toJson(this))
        }
    }
    /**
     *回调值3的快捷方法
     */
    fun respondWithCodeThree(jsonObject: JSONObject, webView: RichEditor?) {
        respondWithCode(jsonObject, webView, 3)
    }

    // 带日志的evaluateJs方法
    fun evaluateJsLogged(webView: RichEditor?, json: String) {
        // Builds the same script string as evaluateJs but logs it first. Nothing is logged when
        // webView is null.
        webView?.let {
            val jsCode = "javascript:onMessage($json)"
            Logger.log(TAG, jsCode)
            it.evaluateJavascript(jsCode, null)
        }
    }

}
