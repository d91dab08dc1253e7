package com.dorridor.npc.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/** Reads code and msg of the envelope into bean. */
private fun readEnvelope(json: JsonElement, bean: BaseBean): JsonObject? {
    val obj = if (json.isJsonObject) json.asJsonObject else return null
    obj.get("code")?.takeIf { it.isJsonPrimitive }?.let { bean.code = it.asInt }
    obj.get("msg")?.takeIf { it.isJsonPrimitive }?.let { bean.msg = it.asString }
    return obj
}

private fun JsonElement?.toJSONObject(): JSONObject? =
    if (this != null && isJsonObject) JSONObject(toString()) else null

private fun JSONArray?.objects(): MutableList<JSONObject> {
    val list = mutableListOf<JSONObject>()
    if (this == null) return list
    for (i in 0 until length()) optJSONObject(i)?.let { list.add(it) }
    return list
}

/** Keeps the data object of a response as a JSONObject. */
class JSONObjectRespDeserializer : JsonDeserializer<JSONObjectRespBean> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JSONObjectRespBean {
        val bean = JSONObjectRespBean()
        val obj = readEnvelope(json, bean) ?: return bean
        bean.data = obj.get("data").toJSONObject()
        return bean
    }
}

/** Keeps the rows of a paged response as JSONObjects; data may also be a bare array. */
class JSONListRespDeserializer : JsonDeserializer<JSONListRespBean> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JSONListRespBean {
        val bean = JSONListRespBean()
        val obj = readEnvelope(json, bean) ?: return bean
        val data = obj.get("data") ?: return bean
        val page = JSONListRespBean.DataBean()
        if (data.isJsonArray) {
            page.content = JSONArray(data.toString()).objects()
        } else if (data.isJsonObject) {
            val o = JSONObject(data.toString())
            page.content = o.optJSONArray("content").objects()
            page.pageCursor = if (o.isNull("pageCursor")) null else o.optString("pageCursor")
            page.hasNext = o.optBoolean("hasNext")
            page.total = o.optInt("total")
        } else {
            return bean
        }
        bean.data = page
        return bean
    }
}

/** Keeps the items of a response as JSONObjects. */
class JSONItemRespDeserializer : JsonDeserializer<JSONItemsRespBean> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JSONItemsRespBean {
        val bean = JSONItemsRespBean()
        val obj = readEnvelope(json, bean) ?: return bean
        val data = obj.get("data") ?: return bean
        val items = JSONItemsRespBean.DataBean()
        when {
            data.isJsonArray -> items.items = JSONArray(data.toString()).objects()
            data.isJsonObject -> items.items = JSONObject(data.toString()).optJSONArray("items").objects()
            else -> return bean
        }
        bean.data = items
        return bean
    }
}
