/*
 * Extension and top-level helpers for strings used by chat and search screens: pinyin-aware
 * keyword matching, masking of emails and phone numbers, trimming of search-result snippets,
 * lookups of display names and avatars in the local contact and group stores, empty-string
 * fallbacks, and Markdown with LaTeX rendered through Markwon. The search matchers share one path.
 * The key is split by SearchUtil.splitWords, and the text is usually turned into pinyin by cn2PY
 * or cn2PYFirst. That pinyin may hold several "|"-separated readings, which are tried one by one.
 * The name and avatar lookups chain their sources through orStr, so the first non-empty value
 * wins. toMarkdown first rewrites the raw text (image markers, quotes inside bold, LaTeX
 * delimiters) and only then builds and runs a new Markwon instance on each call.
 */
package com.dorridor.npc.extension

import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.jni.JniHelper
import com.dorridor.npc.markdown.CodeBlockCopyPlugin
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PinyinUtil
import com.dorridor.npc.util.search.SearchUtil
import java.text.DecimalFormat
import java.text.Normalizer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.commonmark.node.Emphasis
import org.commonmark.node.Heading
import org.commonmark.node.StrongEmphasis
import org.commonmark.parser.Parser
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.core.spans.LastLineSpacingSpan
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.syntax.Prism4jThemeDefault
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j
import com.dorridor.npc.markdown.MarkdownGrammarLocator
import org.commonmark.node.Code
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak

/**
 * 扩展方法
 */

fun cn2PY(str: String?): String {
    // When PinyinUtil returns "#", the input itself comes back (or "" for null) instead of the
    // pinyin; any other result is returned as is.
    val pinyin = PinyinUtil.getPinyin(str)
    return if (pinyin == "#") {
        str ?: ""
    } else pinyin!!
}

/**
 * 获取拼音首字母
 */
fun cn2PYFirst(s: String): String {
    return PinyinUtil.getPinyinFirst(s)
}

/**
 * 判断是否按顺序包含搜索关键字的所有字符；
 * 关键字含中文时，判断是否包含所有分词
 */
fun String.containsAllChars(
    searchKey: String,
    ignoreCase: Boolean = true,
    isConvertPinyin: Boolean = true
): Boolean {
    // The split words are used only by the CJK branch below; the ordered-character branch walks
    // the raw searchKey instead.
    val searchKeys = SearchUtil.splitWords(searchKey)
    // A key containing a CJK ideograph (U+4E00–U+9FA5) needs every split word to appear somewhere
    // in this text; any other key needs its characters to appear in order, not necessarily
    // adjacent, in the pinyin of this text.
    if (Regex("[\\u4e00-\\u9fa5]").containsMatchIn(searchKey)) {
        var contains = true
        for (key in searchKeys) {
            contains = this.contains(key, ignoreCase)
            if (!contains) {
                return false
            }
        }
        return contains
    }
    // Ordered subsequence check: each key character is searched from just after the previous hit.
    // For content "zhangsan" and key "zs", z is found at 0, the search resumes at 1 and s is found
    // at 5, so the result is true; "sz" fails because no z follows index 5.
    val content = if (isConvertPinyin) cn2PY(this) else this
    var index = 0
    for (c in searchKey) {
        index = content.indexOf(c, index, ignoreCase)
        if (index < 0) {
            return false
        }
        index++
    }
    return true
}

/**
 * 判断拼音是否匹配搜索关键字
 */
fun String.containsPinyin(
    searchKey: String,
    ignoreCase: Boolean = true,
    isConvertPinyin: Boolean = true,
    orgName: String? = null
): Boolean {
    // Empty text never matches.
    if (this.isEmpty()) {
        return false
    }
    if (!TextUtils.isEmpty(searchKey)) {
        MessageTextUtils.containsChinese(searchKey.replace(" ", ""))
    }
    // When orgName is given but contains no Chinese character, pinyin matching is skipped and the
    // result is false.
    if (!TextUtils.isEmpty(orgName)) {
        var hasChinese = false
        orgName?.forEach {
            if (MessageTextUtils.isChinese(it.toString())) {
                hasChinese = true
            }
        }
        if (!hasChinese) {
            return false
        }
    }
    val searchKeys = SearchUtil.splitWords(searchKey)
    val pinyin = if (isConvertPinyin) cn2PY(this) else this
    for (key in searchKeys) {
        // Each "|"-separated piece of the pinyin is a separate reading and is tried on its own.
        val pinyinArray = pinyin.split("|").toTypedArray()
        // With one key, a match is a syllable that starts with it, a run of syllables from a
        // middle syllable onward that starts with it, or the whole reading with spaces removed
        // that starts with it.
        if (searchKeys.size == 1) {
            for (item in pinyinArray) {
                val syllables = SearchUtil.splitPinyin(item)
                syllables.forEachIndexed { index, syllable ->
                    if (syllable.startsWith(key, ignoreCase)) {
                        return true
                    }
                    //从当前音节开始拼接后面的音节再匹配
                    if (index > 0 && index != syllables.lastIndex) {
                        val builder = StringBuilder()
                        syllables.forEachIndexed { i, s ->
                            if (i >= index) {
                                builder.append(s)
                            }
                        }
                        if (builder.toString().startsWith(key, ignoreCase)) {
                            return true
                        }
                    }
                }
                if (item.replace(Regex(" "), "").startsWith(key, ignoreCase)) {
                    return true
                }
            }
        } else {
            // With several keys, any key that is a prefix of any reading is enough; the keys are
            // not required to match together.
            for (item in pinyinArray) {
                if (item.startsWith(key, ignoreCase)) {
                    Logger.debug(
                        "XMZ",
                        "containsPinyin end 33 $this pinyin:$item searchKey:$key true"
                    )
                    return true
                }
            }
        }
    }
    return false
}

/**
 * 按内容匹配拼音；不匹配条件时返回null
 */
fun String.containsPinyinByContent(
    searchKey: String,
    ignoreCase: Boolean = true,
    isConvertPinyin: Boolean = true,
    orgName: String? = null
): List<String>? {
    // Unlike containsPinyin, an empty orgName is a failure here, and orgName must also contain at
    // least one Chinese character.
    if (this.isEmpty() || TextUtils.isEmpty(orgName)) {
        return null
    }
    var hasChinese = false
    orgName?.forEach {
        if (MessageTextUtils.isChinese(it.toString())) {
            hasChinese = true
        }
    }
    if (!hasChinese) {
        return null
    }
    // The list is never filled: an empty list means a match and null means no match, so callers
    // can only test for null.
    val list = ArrayList<String>()
    val searchKeys = SearchUtil.splitWords(searchKey)
    val pinyin = if (isConvertPinyin) cn2PY(this) else this
    for (key in searchKeys) {
        val pinyinArray = pinyin.split("|").toTypedArray()
        // One key matches when any syllable contains it (not only starts with it), or when a
        // reading without spaces starts with it, that last test always ignoring case; with several
        // keys, any reading containing any key is a match.
        if (searchKeys.size == 1) {
            for (item in pinyinArray) {
                for (syllable in SearchUtil.splitPinyin(item)) {
                    if (syllable.contains(key, ignoreCase)) {
                        return list
                    }
                }
                if (item.replace(Regex(" "), "").startsWith(key, true)) {
                    return list
                }
            }
            continue
        }
        for (item in pinyinArray) {
            if (item.contains(key, ignoreCase)) {
                return list
            }
        }
    }
    return null
}

/**
 * 判断拼音首字母是否匹配搜索关键字
 */
fun String.containsPinyinFirst(
    searchKey: String,
    ignoreCase: Boolean = true,
    isConvertPinyin: Boolean = true,
    orgName: String? = null
): Boolean {
    // Empty text never matches.
    if (this.isEmpty()) {
        return false
    }
    // When orgName is given but has no Chinese characters, a plain substring test decides the
    // result at once: on the initials, or on the raw text when isConvertPinyin is false.
    if (!TextUtils.isEmpty(orgName)) {
        var hasChinese = false
        orgName?.forEach {
            if (MessageTextUtils.isChinese(it.toString())) {
                hasChinese = true
            }
        }
        if (!hasChinese) {
            return if (isConvertPinyin) {
                cn2PYFirst(this).contains(searchKey, ignoreCase)
            } else {
                this.contains(searchKey, ignoreCase)
            }
        }
    }
    val searchKeys = SearchUtil.splitWords(searchKey)
    val pinyinArray =
        (if (isConvertPinyin) cn2PYFirst(this) else this).split("|").toTypedArray()
    if (pinyinArray.isEmpty()) {
        return false
    }
    // With several keys, a reading of one letter or less ends the search with false at once, even
    // if later readings could match. Otherwise a reading matches when it has at least as many
    // letters as there are keys and contains every key. For initials "zsf" and keys [z, f], both
    // are contained and 2 ≤ 3, so the result is true.
    if (searchKeys.size > 1) {
        for (item in pinyinArray) {
            if (item.length <= 1) {
                return false
            }
            if (searchKeys.size <= item.length) {
                var matchCount = 0
                for (key in searchKeys) {
                    if (item.contains(key, ignoreCase)) {
                        matchCount++
                    }
                }
                if (matchCount == searchKeys.size) {
                    return true
                }
            }
        }
    } else {
        // With one key, the whole searchKey, not the split word, must be a substring of a
        // non-empty reading.
        for (item in pinyinArray) {
            if (item.isNotEmpty() && item.contains(searchKey, ignoreCase)) {
                return true
            }
        }
    }
    return false
}

/** The plain-call forms of the three matchers (text first), as the search extensions call them. */
@JvmName("containsWordsCharsOf")
fun containsWordsChars(text: String?, searchKey: String, ignoreCase: Boolean = true) = text.containsWordsChars(searchKey, ignoreCase)

/**
 * JvmName keeps this plain function from clashing on the JVM with the extension of the same name,
 * whose receiver compiles to the same first parameter.
 */
@JvmName("containsPinyinOf")
fun containsPinyin(text: String, searchKey: String, ignoreCase: Boolean = true, isConvertPinyin: Boolean = true, orgName: String? = null) =
    text.containsPinyin(searchKey, ignoreCase, isConvertPinyin, orgName)

@JvmName("containsPinyinFirstOf")
fun containsPinyinFirst(text: String, searchKey: String, ignoreCase: Boolean = true, isConvertPinyin: Boolean = true, orgName: String? = null) =
    text.containsPinyinFirst(searchKey, ignoreCase, isConvertPinyin, orgName)

/**
 * 判断是否包含搜索关键字的分词
 */
fun String?.containsWordsChars(
    searchKey: String,
    ignoreCase: Boolean = true
): Boolean {
    // Null or empty text never matches.
    if (this.isNullOrEmpty()) {
        return false
    }
    val searchKeys = SearchUtil.splitWords(searchKey)
    // Both branches need every split word to be present; the CJK branch checks all words before
    // answering, while the other returns at the first missing one.
    if (Regex("[\\u4e00-\\u9fa5]").containsMatchIn(searchKey)) {
        var contains = true
        for (key in searchKeys) {
            val keyContained = this.contains(key, ignoreCase)
            contains = contains && keyContained
        }
        return contains
    }
    for (key in searchKeys) {
        if (!this.contains(key, ignoreCase)) {
            return false
        }
    }
    return true
}

/**
 * 对字符串做MD5、加密；
 */
fun String.encodePassword(): String {
    // All the work is delegated to JniHelper.INSTANCE; nothing is computed on the Kotlin side.
    return JniHelper.INSTANCE.getEncryptMd5Password(this)
}

/**
 * xxxx@552.com返回:*****@552.com
 */
fun String?.formatEmail(): String {
    return if (this.isNullOrEmpty()) "" else {
        //过滤掉@及它后面的字符
        val oldFullDomain = substringBefore("@")
        // Only the part before the first "@" is masked and the domain is kept. For "abcdefgh" (8),
        // (8−4)/2 = 2 leading and 2 trailing characters stay, giving "ab****gh". For 11 or more, 3
        // leading and 4 trailing stay, so "abcdefghijklm" gives "abc****jklm".
        val formatDomain = when (oldFullDomain.length) {
            in 1..5 -> {
                //总长字符为1-5位，用5个*号代替所有字符串；
                "*****"
            }

            in 6..10 -> {
                //总长度6-10位，截取中间字符用****代替；
                val headSize = (oldFullDomain.length - 4) / 2
                val behindSize = oldFullDomain.length - 4 - headSize
                val head = oldFullDomain.substring(0, headSize)
                val behind =
                    oldFullDomain.substring(oldFullDomain.length - behindSize, oldFullDomain.length)
                "$head****$behind"
            }

            else -> {
                val head = oldFullDomain.substring(0, 3)
                val behind =
                    oldFullDomain.substring(oldFullDomain.length - 4, oldFullDomain.length)
                "$head****$behind"
            }
        }
        this.replace(oldFullDomain, formatDomain)
    }
}

/**
 * 手机号脱敏：
 * 1-5位返回*****；6-10位中间用****代替；
 * 11位及以上取后11位，保留前3位和后4位，中间用****代替
 */
fun String?.formatMobile(): String {
    return if (this.isNullOrEmpty())
        ""
    else when (length) {
        in 1..5 -> {
            "*****"
        }

        in 6..10 -> {
            // For "1234567" (7), the head is (7−4)/2 = 1 and the tail 2, giving "1****67".
            val headSize = (length - 4) / 2
            val behindSize = length - 4 - headSize
            val head = this.substring(0, headSize)
            val behind =
                this.substring(this.length - behindSize, this.length)
            "$head****$behind"
        }

        else -> {
            // For 11 or more characters, only the last 11 are masked and any leading part stays:
            // "8613812345678" gives "86" + "138****5678".
            val last11Str = this.substring(length - 11, this.length)
            (this.replace(last11Str, "") +
                    last11Str.substring(
                        0,
                        3
                    ) + "****" + last11Str.substring(last11Str.length - 4, last11Str.length))
        }
    }
}

/**
 * [content] cut so that the first match of [searchContent] falls within [maxLines] lines of
 * [maxWidth] px in this view's paint after [prefix]; a cut start is shown as an ellipsis.
 */
fun android.widget.TextView.formatSearchResultContent(
    searchContent: String?,
    content: String?,
    maxWidth: Int,
    maxLines: Int = 1,
    prefix: String = ""
): String {
    // Line breaks become spaces so the measured width matches one flowing line.
    val text = content?.replace("\n", " ")?.replace("\r", " ") ?: return ""
    // The budget is the width of all allowed lines minus the prefix drawn before the content; for
    // example, maxWidth 300, maxLines 2 and a 50 px prefix give 550 px.
    val available = maxWidth.toFloat() * maxLines - paint.measureText(prefix)
    val pos = if (searchContent.isNullOrEmpty()) -1 else text.indexOf(searchContent, ignoreCase = true)
    // A missing key (−1) or a key at the very start (0) returns the whole text, since cutting
    // cannot bring the key closer.
    if (pos <= 0) return text
    val end = minOf(text.length, pos + searchContent!!.length)
    // If the text up to the end of the first match already fits, it is returned uncut.
    if (paint.measureText(text, 0, end) <= available) return text
    var start = pos
    // The start moves left one character at a time while the ellipsis plus the text up to the
    // match end still fits; if even the ellipsis plus the match is too wide, the cut starts at the
    // match itself.
    while (start > 0 && paint.measureText("…" + text.substring(start - 1, end)) <= available) start--
    return "…" + text.substring(start)
}

/**
 * 关键字位置靠后时，截取关键字前的一段内容，前面用省略号代替
 * [searchContent] 搜索关键字
 */
fun String?.formatSearchResultContent(
    searchContent: String
): String? {
    // Line breaks become spaces; null, empty or texts shorter than 30 characters come back
    // unchanged.
    val formatContent = this?.replace("\n", " ")?.replace("\r", " ")
    return if (formatContent.isNullOrEmpty()) {
        formatContent
    } else if (formatContent.length < 30) {
        formatContent
    } else {
        val searchKeys = SearchUtil.splitWords(searchContent)
        var pos = -1
        var isEnglish = false

        // With several keys, each must occur or the text is returned uncut. pos is the earliest
        // occurrence, and isEnglish follows the first character of the key found there.
        if (searchKeys.size > 1) {
            var checkMin = -1
            searchKeys.forEach {
                if (formatContent.contains(it, true)) {
                    val index = formatContent.indexOf(it, ignoreCase = true)
                    if (checkMin == -1 || index < checkMin) {
                        checkMin = index
                        val firstStr = it.first().toString()
                        isEnglish = firstStr.matches("[a-zA-Z]".toRegex())
                    }
                } else {
                    return formatContent
                }
            }
            pos = checkMin
        } else {
            // With one key, the whole search text is looked up, not its split words.
            if (formatContent.contains(searchContent, true)) {
                pos = formatContent.indexOf(searchContent, ignoreCase = true)
                val firstStr = searchContent.first().toString()
                isEnglish = firstStr.matches("[a-zA-Z]".toRegex())
            } else {
                return formatContent
            }
        }

        // Keys within the first 30 characters (60 for a key starting with a Latin letter) are left
        // visible without a cut.
        if (pos < 30) {
            formatContent
        } else if (isEnglish && pos < 60) {
            formatContent
        } else {
            var englishResult: String? = null
            // For English keys, the scan walks back from just before the key to the nearest
            // whitespace or non-letter, so the cut falls on a word boundary.
            if (isEnglish) {
                //取关键字前面的一段字符串
                var spaceIndex = -1
                val headContent = formatContent.substring(0, pos)
                for (i in headContent.length - 1 downTo 0) {
                    val c = headContent[i]
                    if (c.toString().matches("\\s".toRegex())) {
                        spaceIndex = i
                        break
                    } else if (!c.toString().matches("[a-zA-Z]".toRegex())) {
                        spaceIndex = i
                        break
                    }
                }

                // The boundary is used only if it is after index 0 and less than 15 characters
                // before the key; at least 60 characters are kept by taking the last 60 when fewer
                // would remain.
                if (spaceIndex > 0 && pos - spaceIndex < 15) {
                    englishResult = if (formatContent.length - spaceIndex < 60) {
                        "\u2026${formatContent.substring(formatContent.length - 60)}"
                    } else {
                        "\u2026${formatContent.substring(spaceIndex)}"
                    }
                }
            }
            // Fallback for all other keys, or for an English key without a usable boundary: here a
            // boundary is whitespace, or a character whose Latin-letter status differs from the
            // key's.
            englishResult ?: run {
                //取关键字前面的一段字符串
                var spaceIndex = -1
                val headContent = formatContent.substring(0, pos)
                for (i in headContent.length - 1 downTo 0) {
                    val c = headContent[i]
                    if (c.toString().matches("\\s".toRegex()) || c.toString()
                            .matches("[a-zA-Z]".toRegex()) != isEnglish
                    ) {
                        spaceIndex = i
                        break
                    }
                }
                // With no boundary, or one 5 or more characters away, the cut is placed 5
                // characters before the key. For 100 Chinese characters with the key at 50 and no
                // spaces or letters, the cut is at 45 and "…" plus the last 55 characters is
                // returned; at least 30 characters always follow the ellipsis.
                if (spaceIndex <= 0 || pos - spaceIndex >= 5) {
                    //占位符
                    val placeEndIndex = pos - 5
                    if (formatContent.length - placeEndIndex < 30) {
                        "\u2026${formatContent.substring(formatContent.length - 30)}"
                    } else {
                        "\u2026${formatContent.substring(placeEndIndex)}"
                    }
                } else {
                    if (formatContent.length - spaceIndex < 30) {
                        "\u2026${formatContent.substring(formatContent.length - 30)}"
                    } else {
                        "\u2026${formatContent.substring(spaceIndex)}"
                    }
                }
            }
        }
    }
}

/**
 * html代码转成富文本
 */
fun String?.fromHtml(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        // toString drops every span, so only the plain text of the parsed HTML is returned.
        val content = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        return content.toString()
    }
}

fun String?.getFirstChar(): String? {
    val str = this?.trim().orEmpty()
    if (str.isEmpty()) return null

    val firstCharIndex = 0
    val firstChar = str[firstCharIndex]

    // A high surrogate followed by its low surrogate is returned as a pair, so an emoji or other
    // supplementary character stays whole; blank or null input gives null.
    return if (firstChar.isHighSurrogate() && str.length > firstCharIndex + 1 && str[firstCharIndex + 1].isLowSurrogate()) {
        "" + firstChar + str[firstCharIndex + 1]
    } else {
        firstChar.toString()
    }

}

/**
 * 缩小点赞/收藏等数量
 */
fun getFormatNumberStr(number: Long): String {
    // Values from 10000 upward are divided by 1000 with truncation: 12345 gives "12K", and 1234567
    // gives "1,234K" in a locale that groups with commas; smaller values are shown as is.
    if (number < 10000) return number.toString()
    return String.format("%,d", number / 1000) + "K"
}

/**
 * 去掉所有空格的字符串
 */
fun String.getNoBlankStr(): String {
    // \s removes tabs and line breaks as well as spaces.
    return if (this.length > 0) replace("\\s".toRegex(), "") else this
}

/**
 * 1. 先查找联系人的头像
 * 2. 没有则通过群查找群用户的头像
 * 3. 否则，返回当前字段
 */
fun String?.getViewHead(
    groupId: String? = null,
    userId: String? = null
): String? {
    // The contact avatar for userId wins. Otherwise the group-member image is looked up under
    // groupId and userId joined as one string, then the receiver is used; null results when all
    // are empty.
    val dbContactByShowAvatar = DBContactsManage.getDBContactByShowAvatar(userId)
    val showAvatar = if (dbContactByShowAvatar.isNullOrEmpty()) {
        DBGroupsManage.getDBGroupMemberByHeadImgUrl(groupId + userId).orStr(this)
    } else {
        dbContactByShowAvatar
    }
    return showAvatar
}

/**
 * 1. 判断是否为群，如果是群，通过群查找群用户(内部->外部)
 * 2. 如果不是群，查找联系人
 * 3. 否则，返回当前字段
 *
 * @param groupId 群id；如果没有，则传null
 * @param userId  聊天消息里面的userid
 */
fun String?.getViewName(
    groupId: String? = null,
    userId: String? = null
): String? {
    // Only group messages with a userId are resolved; for all other calls the receiver is returned
    // unchanged.
    val isGroup = groupId.isNullOrEmpty().not()
    if (isGroup && !userId.isNullOrEmpty()) {
        //官方账号显示对应的名称
        if (userId != "67bfd60c6ca56f20152d4074" && userId != "67cfa8922c916f8cbd5fa6d3") {
            // The looked-up name comes first, then the receiver.
            val content = getViewNameByGroupUserOrContact(groupId, userId).orStr(this)
            return content
        }
        return ChannelTypeEnum.getShowName(App.context, userId)
    }
    return this
}

/**
 * 根据userId查询contact和group
 */
fun getViewNameByGroupUserOrContact(groupId: String? = null, userId: String? = null) =
    if (AccountManager.getInstance().isCurrentUser(userId)) {
        // For the signed-in user, the group alias is used only when the module switch allows it
        // and a groupId exists; otherwise the account's full name is shown. For anyone else, the
        // contact remark comes first, then the nickname stored under groupId plus userId, and null
        // when neither exists.
        if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS)) {
            (if (groupId.isNullOrEmpty()) null else DBGroupsManage.getDBGroupByShowName(
                groupId + userId
            ))
                .orStr(AccountManager.getInstance().fullName)
        } else {
            AccountManager.getInstance().fullName
        }
    } else {
        // 1.备注 2.群内昵称
        DBContactsManage.getDBContactByShowName(userId).orStr(
            if (groupId.isNullOrEmpty()) null else DBGroupsManage.getDBGroupByShowName(
                groupId + userId
            )
        )
    }

fun getViewNameBySessionOrContact(sessionId: String?, orgId: String? = null): String? {
    // The assistant's session shows the assistant name and skips the session and contact lookups.
    if (sessionId == DBContactsManage.getDBAssistantId()) {
        //系统账号展示助手名称
        return DBContactsManage.getDBAiAssistant().getAiAssistantName(
            App.context
        )
    }
    //从会话中获取alias
    val sessionIsGroup = sessionId.isNullOrEmpty().not()
    // sessionIsGroup only means the id is non-empty; an empty id skips both lookups and returns
    // null.
    val dbSession = if (sessionIsGroup) DBManager.getDBSession(sessionId, false, orgId) else null
    // A session alias outranks every other name.
    if (dbSession?.titleAlias.isNullOrEmpty().not()) {
        return dbSession?.titleAlias
    }
    val dbContact =
        if (sessionIsGroup) DBManager.getDBContactById(sessionId, needRequest = false) else null
    // A contact that is valid and not deleted supplies its group name, with the session title as
    // fallback; otherwise only the session title is used.
    if (dbContact != null && dbContact.isValid() && !dbContact.deleteFlag)
        return dbContact.getShowGroupName().orStr(dbSession?.titleName)
    else return dbSession?.titleName
}

/**
 * 判断是否包含 markdown 图片
 */
fun String.isExistMarkDownShowImage(): Boolean {
    // Matches ![alt](target) anywhere, for example "see ![a](b.png)"; an empty target does not
    // match.
    val regex = "!\\[[^\\]]*]\\([^)]+\\)"
    return Regex(regex).containsMatchIn(this)
}

fun String?.isMatchUrl(): Boolean {
    val regex =
        "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]"
    if (this.isNullOrBlank())
        return false
    else
        return Regex(regex).matches(this)
}

/** The first of strs that is not null or empty, or "" when there is none. */
fun orStr(vararg strs: String?): String = strs.firstOrNull { !it.isNullOrEmpty() } ?: ""

/**
 * 如果A不空，则返回A，否则返回B，C或D
 */
fun String?.orStr(vararg otherStr: String?): String? {
    // Returns the receiver or the first non-empty argument; unlike the receiverless orStr, the
    // result is null rather than "" when all are empty.
    if (isNullOrEmpty().not()) return this
    otherStr.forEach {
        if (it.isNullOrEmpty().not()) return it
    }
    return null
}

/** The same for one alternative, written infix: a orStr b. */
infix fun String?.orStr(otherStr: String?): String? =
    if (isNullOrEmpty().not()) this else otherStr.takeIf { it.isNullOrEmpty().not() }

// The same, called without a receiver: orStr(a) { b }.
@JvmName("orStrOrElse")
fun orStr(str: String?, block: () -> String): String? = str.orStr(block)

/**
 * 如果A不空，返回A，否则执行函数
 */
fun String?.orStr(block: () -> String): String? {
    // The block runs only when the receiver is null or empty, so the fallback is not computed
    // otherwise.
    return if (isNullOrEmpty().not()) this else block()
}

/**
 * 去掉字符串中的重音符号
 */
fun String.removeAccents(): String {
    // NFD splits accented letters into a base letter plus combining marks, which \p{Mn} then
    // removes, so "café" becomes "cafe"; characters without a decomposition, such as "ø", stay as
    // they are.
    val decomposed = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = "\\p{Mn}+".toPattern()
    return pattern.matcher(decomposed).replaceAll("")
}

fun String?.removeMarkdown(
    context: Context = App.context,
    isMarkdownType: Boolean? = true
): String? {
    // Both false and null for isMarkdownType return the text untouched.
    if (isMarkdownType != true) {
        return this
    }
    if (this.isNullOrEmpty()) {
        return this
    }

    // Soft line breaks and images are routed to RemoveMarkdownVisitor1 and RemoveMarkdownVisitor2.
    // The rendered Spanned is then flattened to a plain string, so the Markdown markup is gone
    // from the result.
    val markdown = Markwon
        .builder(context)
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                super.configureVisitor(builder)

                builder.on(SoftLineBreak::class.java, RemoveMarkdownVisitor1)

                builder.on(Image::class.java, RemoveMarkdownVisitor2)
            }
        })
        .build()

    val toMarkdown = markdown.toMarkdown(this)
    return toMarkdown.toString()
}

/**
 * 在 Markdown 中，当双引号被包含在加粗标记中时，
 * 渲染时无法正确去掉其中的双引号导致“**"xxxxxxx"**”，尤其是双引号与加粗标记之间的交互
 */
fun String.removeQuotesInsideBoldMarkdown(text: String): String {
    // The receiver is ignored; only the text argument is processed. Zero-width spaces go between
    // the ** markers and the quotes, so **"abc"** becomes ** ZWSP "abc" ZWSP **. A zero-width
    // space counts as neither whitespace nor punctuation to CommonMark, so the markers can still
    // open and close bold. The second pass does the same for the curly quotes U+201C and U+201D.
    val zeroWidthSpace = "\u200B" // 使用零宽空格
    val regex = """\*\*(")(.*?)(")(?=\*\*)\*\*""".toRegex(RegexOption.DOT_MATCHES_ALL)

    return regex.replace(text) { matchResult ->
        val first = matchResult.groupValues[1] // 第一个引号
        val content = matchResult.groupValues[2] // 中间内容
        val third = matchResult.groupValues[3] // 第二个引号
        "**$zeroWidthSpace$first$content$third$zeroWidthSpace**"
    }.let { resultText ->
        val regexCustom = """\*\*(\u201C)(.*?)(\u201D)\*\*""".toRegex(RegexOption.DOT_MATCHES_ALL)
        // 处理特殊符号 “ ”
        return@let regexCustom.replace(resultText) { matchResult ->
            val first = matchResult.groupValues[1] // 第一个引号
            val content = matchResult.groupValues[2] // 中间内容
            val third = matchResult.groupValues[3] // 第二个引号
            return@replace "**$zeroWidthSpace$first$content$third$zeroWidthSpace**"
        }
    }
}

fun String?.removeSeparator(): String {
    // Only \n and \t are replaced before trimming; null gives "".
    return this?.replace("\n", " ")?.replace("\t", " ")?.trim() ?: ""
}

/**
 * 设置最大显示长度
 * @param maxLength 最大长度
 */
fun String?.substringForName(maxLength: Int = 15): String? {

    // The default limit is 15 and null stays null.
    return this.substringMaxLength(maxLength)
}

fun String?.substringNameMaxLen(maxLength: Int = 15, moreStr: String = "…"): String {
    // Same cut as substringMaxLength, but null becomes "".
    return this.substringMaxLength(maxLength, moreStr) ?: ""
}

/**
 * 设置最大长度显示省略号
 * @param maxLength 最大长度
 */
fun String?.substringMaxLength(maxLength: Int, moreStr: String = "…"): String? {

    return this?.let {
        // Length is counted in UTF-16 units. When the last kept unit is a high surrogate, one more
        // unit is kept so a surrogate pair is not split: "ab", an emoji and "c" (5 units) with
        // maxLength 3 keep the first 4 units plus "…".
        if (it.length <= maxLength)
            it
        else {
            if (it[maxLength - 1].isHighSurrogate()) {
                it.substring(0, maxLength + 1) + moreStr
            } else {
                it.substring(0, maxLength) + moreStr
            }
        }
    }

}

/**
 * 格式化价格
 */
fun String.toFormattedPrice(): String {
    // Text that is not a whole number, including decimals, becomes 0; "1234567" gives "1,234,567"
    // with the default locale's grouping separator.
    val price: Long = try {
        this.toLong()
    } catch (e: Exception) {
        0
    }
    val formatter = DecimalFormat("#,###")
    return formatter.format(price)
}

fun String?.toMarkdown(
    context: Context = App.context,
    width: Int = 0,
    linkEventBlock: (String) -> Boolean = { _ -> false },
    formulaTextSizePx: Int? = null
): Spanned? {
    // Null or empty input gives null, not an empty Spanned.
    if (isNullOrEmpty()) {
        return null
    }

    //公式的文字大小，使用sp相对大小
    val formulaTextSize = formulaTextSizePx?.toFloat() ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        16f,
        context.resources.displayMetrics
    )

    val markwonBuilder = Markwon
        .builder(context)
        .usePlugin(object : AbstractMarkwonPlugin() {

            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                super.configureSpansFactory(builder)

                //修改标题样式
                builder.setFactory(
                    Heading::class.java,
                    ToMarkdownSpanFactory1(context)
                )
                builder.setFactory(
                    Link::class.java,
                    ToMarkdownSpanFactory2()
                )

                // Each paragraph gets PX_16 of spacing after its last line; headings get PX_32 for
                // h1, PX_24 for h2 and PX_20 for every other level.
                builder.appendFactory(Paragraph::class.java) { _, _ ->
                    LastLineSpacingSpan(context.resources.getDimensionPixelSize(R.dimen.PX_16))
                }

                builder.appendFactory(Heading::class.java) { _, props ->
                    //根据标题级别设置间距
                    val style = CoreProps.HEADING_LEVEL.require(props)
                    val margin = when (style) {
                        1 -> {
                            //h1
                            context.resources.getDimensionPixelSize(R.dimen.PX_32)
                        }

                        2 -> {
                            //h2
                            context.resources.getDimensionPixelSize(R.dimen.PX_24)
                        }

                        else -> {
                            context.resources.getDimensionPixelSize(R.dimen.PX_20)
                        }
                    }
                    LastLineSpacingSpan(margin)
                }

                builder
                    //修改粗体样式
                    .setFactory(StrongEmphasis::class.java) { _, _ ->
                        CompatBoldSpan()
                    }
                    //修改斜体样式
                    .setFactory(Emphasis::class.java) { _, _ ->
                        StyleSpan(Typeface.ITALIC)
                    }

            }

            override fun configureParser(builder: Parser.Builder) {
                super.configureParser(builder)
            }

            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                super.configureConfiguration(builder)

                // linkEventBlock sees each link first; only when it returns false does
                // SchemaRouter open the link.
                builder.linkResolver { view, link ->
                    if (!linkEventBlock(link)) {
                        SchemaRouter.openScheme(link)
                    }
                }
            }

            override fun configureTheme(builder: MarkwonTheme.Builder) {
                super.configureTheme(builder)
                // All six heading multipliers are 1, so the theme does not enlarge heading text at
                // any level.
                builder
                    //修改标题倍数
                    .headingTextSizeMultipliers(
                        floatArrayOf(
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f
                        )
                    )
                    .blockMargin(context.resources.getDimensionPixelSize(R.dimen.PX_10))
                    .blockQuoteWidth(context.resources.getDimensionPixelSize(R.dimen.PX_2))
                    .thematicBreakHeight(context.resources.getDimensionPixelSize(R.dimen.PX_1))
                    .thematicBreakColor(Color.parseColor("#DADADA"))
                    .blockQuoteColor(ContextCompat.getColor(context, R.color.token_Gray1))
            }

            override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                super.configureVisitor(builder)

                builder.on(
                    SoftLineBreak::class.java,
                    ToMarkdownVisitor1
                )
                builder.on(
                    Code::class.java,
                    ToMarkdownVisitor2(context)
                )
                builder.blockHandler(ToMarkdownVisitor3())
            }
        })
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(
            SyntaxHighlightPlugin.create(
                Prism4j(MarkdownGrammarLocator()),
                Prism4jThemeDefault.create()
            )
        )
        .usePlugin(CodeBlockCopyPlugin(context))
        .usePlugin(HtmlPlugin.create())
        // inline LaTeX ($…$) is parsed by the inline parser plugin
        .usePlugin(MarkwonInlineParserPlugin.create())
        // 支持LaTeX公式
        .usePlugin(
            JLatexMathPlugin.create(
                formulaTextSize,
                {
                    // Inline and block formulas are both enabled; the legacy block mode reads $$
                    // on lines of their own, which is the form convertLatexDelimiters produces for
                    // blocks.
                    builder ->
                    builder.inlinesEnabled(true)
                    builder.blocksEnabled(true)
                    builder.blocksLegacy(true)
                    // A formula that fails to render is logged, and null is returned in place of
                    // an error drawable, so the rest of the text still renders.
                    builder.errorHandler { latex, error ->
                        Logger.error("LaTeX", "Error rendering: $latex", error)
                        null
                    }
                }
            )
        )


    // Tables are enabled only when a positive width is given; width has no other use here.
    if (width > 0) {
        markwonBuilder.usePlugin(
            TablePlugin.create {
                it.tableCellPadding(context.resources.getDimensionPixelSize(R.dimen.PX_8))
            }
        )
    }

    var randerString = this

    //包含图片链接时，去掉图片标记
    val regex =
        """!\[.*?\]\((https?://[^\s]+?\.(jpg|jpeg|png|gif|bmp|webp)(\?[^\s]*)?)\)""".toRegex(
            RegexOption.IGNORE_CASE
        )
    // When the text holds an image whose http(s) URL ends in a common image extension, every "!["
    // becomes "[", so all images render as plain links, not only the matched one.
    if (randerString.contains(regex))
        randerString = randerString.replace("![", "[")

    // Runs before LaTeX conversion and rendering, so the zero-width spaces are already in place
    // when the parser meets the bold markers.
    randerString = randerString.removeQuotesInsideBoldMarkdown(randerString)

    // 转换LaTeX公式的分隔符格式
    val originalText = randerString
    // \[…\] and \(…\) are turned into the $$ forms JLatexMathPlugin parses; the original text is
    // kept only to log whether anything changed.
    randerString = convertLatexDelimiters(randerString)
    if (originalText != randerString) {
        Logger.debug("LaTeX", "Converted text: $randerString")
    }

    return markwonBuilder.build().toMarkdown(randerString)
}

/**
 * 转变消息里面大写
 */
fun String?.toMyUpperCase(): String? {
    // Each letter is upper-cased on its own with the default rules; other characters are copied,
    // and null or empty input is returned as is.
    return if (!this.isNullOrEmpty()) {
        val sb = StringBuilder()
        for (i in this.indices) {
            val c = this[i]
            if (c.isLetter()) sb.append(
                c.toString().uppercase()
            ) else sb.append(c)
        }
        sb.toString()
    } else {
        this
    }
}

/**
 * 转换为时间戳(毫秒)
 * 默认为系统的默认时区（系统时区），也可以自定义指定时区。
 */
fun String.toTimestampMillis(zoneId: ZoneId = ZoneId.systemDefault()): Long {
    return try {
        // The text must be an ISO local date-time with no zone or offset, and zoneId decides the
        // instant; unparseable text prints its stack trace and returns 0.
        val dateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        dateTime.atZone(zoneId).toInstant().toEpochMilli()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

/**
 * 转换LaTeX公式分隔符格式
 */
private fun convertLatexDelimiters(text: String): String {
    var result = text
    var hasChanges = false

    // 处理块级公式
    val blockRegex = Regex("""\\{1,2}\[(.+?)\\{1,2}\]""", RegexOption.DOT_MATCHES_ALL)
    // A block formula is trimmed and placed between $$ lines of its own.
    result = blockRegex.replace(result) { matchResult ->
        hasChanges = true
        val formula = matchResult.groupValues[1].trim()
        Logger.debug("LaTeX", "Found block formula: $formula")
        "\n\$$\n$formula\n\$$\n"
    }

    // 处理行内公式
    val inlineRegex = Regex("""\\{1,2}\((.+?)\\{1,2}\)""")
    // Without DOT_MATCHES_ALL, inline matches stay on one line; \(x\) becomes $$x$$, which the
    // inline parser reads as an inline formula.
    result = inlineRegex.replace(result) { matchResult ->
        hasChanges = true
        val formula = matchResult.groupValues[1]
        Logger.debug("LaTeX", "Found inline formula: $formula")
        "\$\$$formula\$\$"
    }

    // hasChanges only controls this final debug log.
    if (hasChanges) {
        Logger.debug("LaTeX", "Converted result:\n$result")
    }

    return result
}
