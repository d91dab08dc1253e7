package jsbridge

import com.just.agentweb.AgentWeb
import org.json.JSONArray
import org.json.JSONObject

/** Sends JSON messages to the page in an AgentWeb: the page's onMessage receives each one. */
object JsBridgeSender {

    /** The sender the command classes hand their messages to. */
    val sender = this

    fun send(agent: AgentWeb?, json: String) {
        val webView = agent?.webCreator?.webView ?: return
        webView.post { webView.evaluateJavascript("javascript:onMessage($json)", null) }
    }

    fun sendToWeb(agent: AgentWeb?, json: String) = send(agent, json)

    fun sendMessage(agent: AgentWeb?, json: String) = send(agent, json)

    /** A JSON object as a map (nested objects and arrays too), to answer the page with. */
    fun jsonToMap(json: JSONObject): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) map[key] = plain(json.opt(key))
        return map
    }

    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> jsonToMap(value)
        is JSONArray -> (0 until value.length()).map { plain(value.opt(it)) }
        else -> value
    }
}
