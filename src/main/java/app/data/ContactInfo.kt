/*
 * Builds a contact from a JSON object. A null object leaves id, name and avatar null and type 0.
 */
package app.data

import org.json.JSONObject

class ContactInfo(`object`: JSONObject?) {
    var id: String? = null
    var type = 0
    var name: String? = null
    var avatar: MutableList<String>? = null

    init {
        if (`object` != null) {
            id = `object`.optString("id")
            type = `object`.optInt("type")
            name = `object`.optString("name")
            // Avatar stays null unless the key exists. If the key exists but is not an array, the
            // list is created empty.
            if (`object`.has("avatar")) {
                avatar = ArrayList<String>()
                val jsonArray = `object`.optJSONArray("avatar")
                if (jsonArray != null) {
                    val size = jsonArray.length()
                    for (i in 0 until size) {
                        avatar?.add(jsonArray.optString(i))
                    }
                }
            }
        }
    }
}
