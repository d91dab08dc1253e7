/*
 * Declares optional callbacks, mostly taking a JSONObject, whose default bodies do nothing, so
 * implementers override only what they need.
 */
package app.bridge

import org.json.JSONException
import org.json.JSONObject

interface JsonHandler {

    fun onMessage(jsonObject: JSONObject) {}

    @Throws(JSONException::class)
    fun onMessageWithId(id: Int, jsonObject: JSONObject) {

    }

    fun onEvent(jsonObject: JSONObject) {

    }

    fun onResult(jsonObject: JSONObject) {

    }

    fun onNotify(jsonObject: JSONObject) {

    }

    fun onSuccess(jsonObject: JSONObject) {

    }

    fun onReset() {

    }


    fun onFailure(jsonObject: JSONObject) {

    }

    fun onClear() {

    }

}
