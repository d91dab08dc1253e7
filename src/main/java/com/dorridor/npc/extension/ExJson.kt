package com.dorridor.npc.extension

import org.json.JSONArray
import org.json.JSONObject

/*
 * Safe reads of org.json values: a missing key or a JSON null gives null.
 */

/** The value under key, read as clazz (Int, Long, Double, Float, Boolean, String or any other type), or null. */
@Suppress("UNCHECKED_CAST")
fun <T> JSONObject?.checkValue(key: String, clazz: Class<T>): T? {
    if (this == null || !has(key) || isNull(key)) return null
    return when (clazz) {
        Int::class.java, java.lang.Integer::class.java -> optInt(key)
        Long::class.java, java.lang.Long::class.java -> optLong(key)
        Double::class.java, java.lang.Double::class.java -> optDouble(key)
        Float::class.java, java.lang.Float::class.java -> optDouble(key).toFloat()
        Boolean::class.java, java.lang.Boolean::class.java -> optBoolean(key)
        String::class.java -> optString(key)
        else -> opt(key)?.takeIf { clazz.isInstance(it) }
    } as T?
}

/** The value under key, read as the type the caller expects (String, Number, Boolean, JSONObject or JSONArray), or null. */
inline fun <reified T> JSONObject?.checkValue(key: String): T? = checkValue(key, T::class.java)

@JvmName("checkValueOf")
fun <T> checkValue(json: JSONObject?, key: String, clazz: Class<T>): T? = json.checkValue(key, clazz)

@JvmName("checkValueOf")
inline fun <reified T> checkValue(json: JSONObject?, key: String): T? = json.checkValue(key, T::class.java)

/** The strings of this array, or null for a null array. */
fun JSONArray?.optListString(): MutableList<String>? {
    if (this == null) return null
    val list = mutableListOf<String>()
    for (i in 0 until length()) {
        if (!isNull(i)) list.add(optString(i))
    }
    return list
}
