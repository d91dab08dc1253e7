/*
 * Builds SpannableStrings in which case-insensitive matches of one or more keywords get a
 * foreground color span and, if asked, a bold span. Keywords are escaped by escapeRegex so they
 * match literally, then marked by applyMatches or an inline matcher loop. For a keyword list,
 * highlightAll cuts the text to 100 characters and, when nothing matched, falls back to pinyin
 * forms of the keywords or a character walk of a single keyword. Matching errors are logged and
 * the text comes back with whatever spans were set.
 */
package com.dorridor.npc.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.log.Logger
import java.util.regex.Pattern

object KeywordHighlighter {

    /**
     * 正則の特殊文字を安全に扱うためのエスケープ
     */
    fun escapeRegex(keyword: String?): String? {
        return try {
            if (keyword.isNullOrEmpty()) {
                keyword
            } else {
                var pattern: String = keyword
                // The backslash comes first in the list so the backslashes added for later
                // characters are not escaped a second time.
                listOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
                    .forEach {
                        if (pattern.contains(it)) {
                            pattern = pattern.replace(it, "\\$it")
                        }
                    }
                pattern
            }
        } catch (e: Exception) {
            e.printStackTrace()
            keyword
        }
    }

    /**
     * 目的のキーワードを文章中のキーワードをハイライトする
     */
    fun highlight(
        color: Int,
        text: String?,
        keyword: String?,
        isBold: Boolean = false,
    ): SpannableString {
        val spannable = SpannableString(text ?: "")
        val pattern = escapeRegex(keyword)
        val escapedText = escapeRegex(text)

        // Keyword and text are escaped the same way, so a case-insensitive literal occurrence of
        // the keyword also shows in the escaped strings; otherwise, or for a null or empty
        // keyword, no regex is compiled and the plain text is returned.
        if (escapedText != null && pattern != null && escapedText.contains(pattern, true) && pattern.isNotEmpty()) {
            try {
                val regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
                // The matcher runs on the unescaped text, so start and end are offsets into the
                // returned spannable.
                val matcher = regex.matcher(spannable)

                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()

                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (isBold) {
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.log(tag = "", e.toString())
            }
        }
        return spannable
    }

    /**
     * spannableから、目的のキーワードをを拾い出して、ハイライトする
     * ハイライト時の最大数量は100文字以上であれば、100文字以内に制限する
     */
    fun highlightAll(
        color: Int,
        extText: String?,
        keywordList: List<String>,
        isBold: Boolean = false,
        isMatchChineseToPinyin: Boolean = true,
    ): SpannableString {
        // nullの場合は空文字に置き換える
        if (extText == null) {
            return SpannableString("")
        }

        // A 150-character text comes back as its first 100 characters, and matches beyond that are
        // lost.
        val text = if (extText.length > 100) extText.take(100) else extText
        val spannable = SpannableString(text)
        val escapedText = escapeRegex(text)

        // Set once any keyword matches; it decides whether the fallbacks run. With an empty
        // keywordList it stays false and allChineseWords stays true, so the pinyin branch runs
        // over no words.
        var isSuccess = false
        var allChineseWords = true//すべての漢字であるなら、isSuccess==falseの時、すべての単語をピンインに変形させて、spinnableを抽出する
        keywordList.forEach word@{ word ->
            try {
                if (!MessageTextUtils.isAllChinese(word)) allChineseWords = false
                val pattern = escapeRegex(word)
                if (!pattern.isNullOrEmpty() && escapedText != null && escapedText.contains(pattern, true)) {
                    if (applyMatches(spannable, pattern, color, isBold)) isSuccess = true
                }
            } catch (e: Exception) {
                Logger.log(tag = "", e.toString())
            }
        }

        // 一致がなければ、すべての単語が漢字の場合はピンインに変形してハイライトし、単語が一つの場合は一文字ずつハイライトする
        if (!isSuccess && isMatchChineseToPinyin) {
            if (allChineseWords) {
                keywordList.forEach word@{ word ->
                    try {
                        val pinyin = PinyinUtil.toPinyin(word, false)
                        val pattern = escapeRegex(pinyin)
                        // If the whole pinyin occurs in the text it is highlighted and return@word
                        // moves on to the next keyword, skipping the per-character pass.
                        if (!pattern.isNullOrEmpty() && escapedText != null && escapedText.contains(pattern, true)) {
                            applyMatches(spannable, pattern, color, isBold)
                            return@word
                        }
                        // Otherwise every character of the pinyin is highlighted wherever it
                        // occurs in the text, case-insensitively.
                        for (i in 0 until pinyin!!.length) {
                            val ch = pinyin[i]
                            applyMatches(spannable, ch.toString(), color, isBold)
                        }
                    } catch (e: Exception) {
                        Logger.log(tag = "", e.toString())
                    }
                }
            } else if (keywordList.size == 1) {
                val it = keywordList[0]
                // Each character of the keyword is searched from currentIndex so marks go left to
                // right. With keyword "ac" and text "abc": 'a' is found at 0, currentIndex becomes
                // 1; 'c' is found at 2, the last index, so currentIndex returns to 0.
                var currentIndex = 0
                for (i in 0..<it.length) {
                    val keyword = it[i].toString()
                    val start = spannable.indexOf(keyword, currentIndex, true)
                    if (start != -1) {
                        val end = start + keyword.length
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (isBold) {
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        currentIndex = end
                        if (start == spannable.lastIndex) {
                            currentIndex = 0
                        }
                    } else {
                        // A missing character restarts the search for the next one from the start
                        // of the text.
                        currentIndex = 0
                    }
                }
            }
        }

        return spannable
    }

    /**
     * Compiles matcherKeyword as a case-insensitive regex as given, so callers pass it escaped,
     * and marks every match; returns true only if something matched. Null or empty input returns
     * false without compiling.
     */
    fun applyMatches(
        content: SpannableString,
        matcherKeyword: String?,
        color: Int,
        isBold: Boolean,
    ): Boolean {
        var isSuccess = false
        if (!matcherKeyword.isNullOrEmpty()) {
            val regex = Pattern.compile(matcherKeyword, Pattern.CASE_INSENSITIVE)
            val matcher = regex.matcher(content)

            while (matcher.find()) {
                isSuccess = true
                val start = matcher.start()
                val end = matcher.end()

                content.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (isBold) {
                    content.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return isSuccess
    }

    fun highlightKeyword(color: Int, text: String?, keyword: String?, isBold: Boolean = false): SpannableString =
        highlight(color, text, keyword, isBold)

    /**
     * Delegates with isMatchChineseToPinyin left at its default of true, so the pinyin fallback
     * stays on.
     */
    fun highlightKeywords(color: Int, text: String?, keywordList: List<String>, isBold: Boolean = false): SpannableString =
        highlightAll(color, text, keywordList, isBold)

    /** The text as it is shown: HTML character entities decoded. */
    fun toDisplayText(text: String?): String = android.text.Html.fromHtml(text ?: "", android.text.Html.FROM_HTML_MODE_LEGACY).toString()

    fun prepareText(text: String?): String = toDisplayText(text)
}
