/*
 * Declares seventeen abstract callbacks that each receive a JSONObject; none has a body, so an
 * implementing class must override every one of them.
 */
package app.bridge

import org.json.JSONException
import org.json.JSONObject

interface JsonActionListener {

    fun onRequestStart(jsonObject: JSONObject)

    fun onRequestSuccess(jsonObject: JSONObject)

    fun onRequestFailure(jsonObject: JSONObject)

    fun onLoadMore(jsonObject: JSONObject)

    fun onRefresh(jsonObject: JSONObject)

    /**
     * Only this callback declares JSONException, so Java callers must catch or rethrow it, while
     * Kotlin callers are not forced to.
     */
    @Throws(JSONException::class)
    fun onError(jsonObject: JSONObject)

    fun onUpdate(jsonObject: JSONObject)

    fun onDelete(jsonObject: JSONObject)

    fun onCreate(jsonObject: JSONObject)

    fun onSearch(jsonObject: JSONObject)

    fun onSelect(jsonObject: JSONObject)

    fun onCancel(jsonObject: JSONObject)

    fun onShare(jsonObject: JSONObject)

    fun onSync(jsonObject: JSONObject)

    fun onOpen(jsonObject: JSONObject)

    fun onClose(jsonObject: JSONObject)

    fun onStatus(jsonObject: JSONObject)

}
