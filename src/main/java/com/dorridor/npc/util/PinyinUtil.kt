package com.dorridor.npc.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Pinyin of names for sorting and searching (pinyin4j): full pinyin, first letters, a sort key and
 * each Chinese character's readings as JSON. Other characters stay as they are.
 */
object PinyinUtil {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    private fun readings(c: Char): List<String> = try {
        PinyinHelper.toHanyuPinyinStringArray(c, format)?.distinct() ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    /** Full pinyin, the syllables of Chinese characters apart when withSpace; "#" for an empty text. */
    fun getPinyin(text: String?, withSpace: Boolean = true): String {
        if (text.isNullOrEmpty()) return "#"
        val sb = StringBuilder()
        for (c in text) {
            val r = readings(c).firstOrNull()
            if (r == null) {
                sb.append(c)
            } else {
                if (withSpace && sb.isNotEmpty() && sb.last() != ' ') sb.append(' ')
                sb.append(r)
                if (withSpace) sb.append(' ')
            }
        }
        return sb.toString().trim()
    }

    fun toPinyin(text: String?, withSpace: Boolean = true): String = getPinyin(text, withSpace)
    fun pinyin(text: String?): String = getPinyin(text)

    /** First letter of each character's pinyin (other letters and digits as they are), lower case. */
    fun getPinyinFirst(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (c in text) {
            val r = readings(c).firstOrNull()
            if (r != null) sb.append(r[0]) else if (c.isLetterOrDigit()) sb.append(c.lowercaseChar())
        }
        return sb.toString()
    }

    fun getFirstLetters(text: String?): String = getPinyinFirst(text)
    fun getPinyinFirstLetter(text: String?): String = getPinyinFirst(text)
    fun toPinyinFirst(text: String?): String = getPinyinFirst(text)
    fun pinyinFirst(text: String?): String = getPinyinFirst(text)
    fun firstLetter(text: String?): String = getPinyinFirst(text)

    /** Upper-case pinyin; names that do not start with a letter sort after Z, under "#". */
    fun getPinyinSort(text: String?, withSpace: Boolean = false): String {
        val p = getPinyin(text, withSpace).uppercase()
        return if (p.isEmpty() || p[0] !in 'A'..'Z') "#$p" else p
    }

    fun toSortPinyin(text: String?, withSpace: Boolean = false): String = getPinyinSort(text, withSpace)
    fun sortKey(text: String?, withSpace: Boolean = false): String = getPinyinSort(text, withSpace)

    /** Each Chinese character with all its readings, as a JSON object: {"张":["zhang"]}. */
    fun getPinyinWordJson(text: String?): String {
        val json = JSONObject()
        text?.forEach { c ->
            val r = readings(c)
            if (r.isNotEmpty()) json.put(c.toString(), JSONArray(r))
        }
        return json.toString()
    }

    fun toPinyinWordJson(text: String?): String = getPinyinWordJson(text)
    fun pinyinWordJson(text: String?): String = getPinyinWordJson(text)
    fun wordJson(text: String?): String = getPinyinWordJson(text)
}
