package com.dorridor.npc.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import com.dorridor.npc.db.entity.interfaces.IMessage
import com.dorridor.npc.enums.MessageTypeEnum
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.text.DecimalFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Texts shown for messages (type names, titles, previews), file names and sizes, and phone numbers.
 */
object MessageTextUtils {

    private val chineseChar = Regex("[\\u4e00-\\u9fa5]")

    fun isChinese(str: String?): Boolean = !str.isNullOrEmpty() && str.all { chineseChar.matches(it.toString()) }

    fun containsChinese(str: String?): Boolean = !str.isNullOrEmpty() && chineseChar.containsMatchIn(str)

    fun isAllChinese(str: String?): Boolean = isChinese(str)

    fun equalsIgnoreSpaces(a: String?, b: String?): Boolean =
        a != null && b != null && a.replace(" ", "").equals(b.replace(" ", ""), ignoreCase = true)

    fun hasLetterAndDigit(str: String?): Boolean =
        !str.isNullOrEmpty() && str.any { it.isLetter() } && str.any { it.isDigit() }

    /** "1.5 MB" style: B, KB, MB, GB with at most two decimals. */
    fun formatFileSize(size: Long?): String {
        val bytes = size ?: 0L
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return DecimalFormat("#.##").format(value) + " " + units[unit]
    }

    fun formatSize(size: Long?): String = formatFileSize(size)

    /** The suffix of a file name or path, lower case, with or without its dot. */
    fun getFileSuffix(path: String?, withDot: Boolean = false): String {
        val name = path?.substringAfterLast('/') ?: return ""
        val index = name.lastIndexOf('.')
        if (index < 0 || index == name.length - 1) return ""
        val suffix = name.substring(index + 1).lowercase(Locale.ROOT)
        return if (withDot) ".$suffix" else suffix
    }

    fun getFileSuffixWithDot(name: String?): String = getFileSuffix(name, true)

    fun replaceInvalidFileChars(name: String?): String = (name ?: "").replace(Regex("[\\\\/:*?\"<>|\\n\\r\\t]"), "_")

    /** Sum of the "size" of every entry of an editor status JSON whose name or url is an .html file. */
    fun sumHtmlFileSizes(json: String): Long {
        fun walk(any: Any?): Long = when (any) {
            is JSONObject -> {
                val isHtml = any.keys().asSequence().any { (any.opt(it) as? String)?.lowercase()?.endsWith(".html") == true }
                (if (isHtml) any.optLong("size", 0L) else 0L) + any.keys().asSequence().sumOf { walk(any.opt(it)) }
            }
            is JSONArray -> (0 until any.length()).sumOf { walk(any.opt(it)) }
            else -> 0L
        }
        return try {
            walk(if (json.trim().startsWith("[")) JSONArray(json) else JSONObject(json))
        } catch (e: Exception) {
            0L
        }
    }

    fun copyToClipboard(text: String?, context: Context?): Boolean {
        context ?: return false
        return try {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
            true
        } catch (e: Exception) {
            false
        }
    }

    // ---- names ----

    /** Names longer than 10 characters are cut with an ellipsis. */
    fun abbreviateUserName(name: String?): String {
        val n = name ?: ""
        return if (n.length > 10) n.take(10) + "…" else n
    }

    fun formatUserName(name: String?): String = name ?: ""

    /** The name in bold, for texts shown as HTML. */
    fun highlightName(name: String?): String = "<b>${android.text.TextUtils.htmlEncode(name ?: "")}</b>"

    // ---- message texts ----

    private fun typeText(context: Context?, type: Int?): String {
        context ?: return ""
        return try {
            context.getString(MessageTypeEnum.getMessageTypeEnum(type ?: 0).viewShowStr)
        } catch (e: Exception) {
            ""
        }
    }

    /** The text shown for a message of a type: the type's name, with the location or sticker name where there is one. */
    fun getTypeText(type: Int?, context: Context? = null, locationInfo: Any? = null, sticker: String? = null): String {
        val base = typeText(context, type)
        val extra = sticker ?: (locationInfo?.let { locationName(it) })
        return if (extra.isNullOrEmpty()) base else "$base $extra"
    }

    private fun locationName(info: Any): String? = try {
        info.javaClass.getMethod("getName").invoke(info) as? String
    } catch (e: Exception) {
        null
    }

    fun getMessageShowText(type: Int?, context: Context? = null, locationInfo: Any? = null, stickerName: String? = null): String =
        getTypeText(type, context, locationInfo, stickerName)

    fun getMessageShowText(context: Context?, msg: Any?): String = getPlainMessageText(context, msg) ?: ""

    fun getMessageTextByType(type: Int?, context: Context? = null, locationInfo: Any? = null, stickerName: String? = null): String =
        getTypeText(type, context, locationInfo, stickerName)

    fun getPreviewText(type: Int?, context: Context? = null, locationInfo: Any? = null, customName: String? = null): String =
        getTypeText(type, context, locationInfo, customName)

    fun getMsgTypeShowText(type: Int?): String = typeText(com.dorridor.npc.App.appContext, type)

    /** A message's own text, or its type's name when it has none. */
    fun getPlainMessageText(context: Context?, msg: Any?): String? {
        val m = msg as? IMessage ?: return null
        return m.content?.takeIf { it.isNotEmpty() } ?: typeText(context, m.type)
    }

    fun getMessageText(context: Context?, msg: Any?): String = getPlainMessageText(context, msg) ?: ""

    fun getContentText(context: Context?, msg: Any?): String = getPlainMessageText(context, msg) ?: ""

    fun getContactText(context: Context?, msg: Any?): String {
        val m = msg as? IMessage ?: return ""
        return listOfNotNull(m.senderName?.takeIf { it.isNotEmpty() }, getPlainMessageText(context, m)).joinToString(": ")
    }

    fun getMessageSummaryText(msg: Any?, context: Context?): String = getPlainMessageText(context, msg) ?: ""

    fun getMessageTitle(context: Context?, msg: Any?): String {
        val m = msg as? IMessage ?: return ""
        return m.composeTitle?.takeIf { it.isNotEmpty() } ?: m.senderName ?: typeText(context, m.type)
    }

    fun getTitle(context: Context?, msg: Any?): String = getMessageTitle(context, msg)

    fun getComposeDisplayTitle(context: Context?, msg: Any?): String = getMessageTitle(context, msg)

    fun getComposeParticipantsTitle(context: Context?, msg: Any?): String = getMessageTitle(context, msg)

    fun getPieceTypeText(context: Context?, msg: Any?): String = typeText(context, (msg as? IMessage)?.type)

    fun getVerifyTitle(msg: Any?, context: Context?): String = getPlainMessageText(context, msg) ?: ""

    fun getVerificationText(msg: Any?, context: Context?): String = getPlainMessageText(context, msg) ?: ""

    fun getVerifiedMsgTexts(msg: Any?, context: Context?): List<String> =
        listOfNotNull(getPlainMessageText(context, msg)?.takeIf { it.isNotEmpty() })

    /** Topic range of an AI message, "from – to" in the device's date format. */
    fun getDateRangeText(context: Context?, msg: Any?): String {
        val m = msg as? IMessage ?: return ""
        if (m.topicBatchFromDate <= 0L) return ""
        val format = android.text.format.DateFormat.getMediumDateFormat(context ?: return "")
        val from = format.format(java.util.Date(m.topicBatchFromDate))
        val to = if (m.topicBatchToDate > 0L) format.format(java.util.Date(m.topicBatchToDate)) else ""
        return if (to.isEmpty() || to == from) from else "$from – $to"
    }

    /** Messages' texts, one a line, in order. */
    fun joinMessageTexts(messages: List<*>?, context: Context?): String =
        messages.orEmpty().mapNotNull { getPlainMessageText(context, it) }.joinToString("\n")

    fun getSenderIds(messages: List<*>?): List<String> =
        messages.orEmpty().mapNotNull { (it as? IMessage)?.senderId }.filter { it.isNotEmpty() }.distinct()

    /** "Chat history of <name>", or the senders' names for a group. */
    fun getComposeTitle(context: Context?, currType: Int?, currId: String?, fullName: String?, messages: List<*>?): String {
        val names = messages.orEmpty().mapNotNull { (it as? IMessage)?.senderName }.filter { it.isNotEmpty() }.distinct()
        return when {
            !fullName.isNullOrEmpty() -> fullName
            names.isNotEmpty() -> names.joinToString(", ")
            else -> currId ?: ""
        }
    }

    // ---- phone numbers ----

    private val phoneUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(com.dorridor.npc.App.appContext) }

    fun ensurePlusPrefix(phone: String?): String {
        val p = phone?.trim() ?: return ""
        return if (p.isEmpty() || p.startsWith("+")) p else "+$p"
    }

    /** An international number in international format (+60 12-345 6789); other input as it is. */
    fun formatPhoneNumber(context: Context?, phone: String?): String {
        val p = phone ?: return ""
        return try {
            phoneUtil.format(phoneUtil.parse(ensurePlusPrefix(p), null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: Exception) {
            p
        }
    }

    fun formatPhone(context: Context?, phone: String?): String = formatPhoneNumber(context, phone)

    fun formatPhoneWithCountryCode(context: Context?, phone: String?): String = formatPhoneNumber(context, phone)

    /** Formats the digits typed so far as the region's numbers are written, their groups set apart by spaces
     *  (callers take the number back by removing the spaces). */
    fun formatPhoneAsYouType(context: Context?, phone: String?, region: String? = null): String {
        val digits = phone?.filter { it.isDigit() || it == '+' } ?: return ""
        val formatter = phoneUtil.getAsYouTypeFormatter(region?.uppercase(Locale.ROOT) ?: "ZZ")
        var result = digits
        for (c in digits) result = formatter.inputDigit(c)
        return result.replace(Regex("[^0-9+]+"), " ").trim()
    }

    /** Whether the number is a possible one (right length) for its region. */
    fun isValidPhoneLength(util: PhoneNumberUtil?, regionCode: String?, fullPhone: String?): Boolean {
        val u = util ?: phoneUtil
        return try {
            u.isPossibleNumber(u.parse(ensurePlusPrefix(fullPhone), regionCode?.uppercase(Locale.ROOT)))
        } catch (e: Exception) {
            false
        }
    }

    fun setFormattedText(editText: EditText?, text: String?) = setTextAndSelection(editText, text)

    /** Sets the text and puts the cursor at its end. */
    fun setTextAndSelection(editText: EditText?, text: String?) {
        editText ?: return
        val t = text ?: ""
        if (editText.text.toString() != t) editText.setText(t)
        editText.setSelection(editText.text.length)
    }
}
