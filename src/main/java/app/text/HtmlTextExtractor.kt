/*
 * Converts HTML into single-line plain text for display. htmlToText parses a body fragment and
 * walks it with HtmlTextVisitor, which calls back into appendTextNode, isInDeletedNode and
 * endsWithNewline. The walk leaves newlines at block and image boundaries, and collapseSpaces then
 * flattens the result. Known bracketed markers become localized strings, images become a photo
 * label, and subtrees marked data-deleted are skipped.
 */
package app.text

import android.content.Context
import com.dorridor.npc.App
import com.dorridor.npc.R
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import java.util.Objects

/**
 * HTML 文本提取工具类（纯文本）
 * 使用 Jsoup 将 HTML 转换为纯文本，保留基本的换行信息
 */
object HtmlTextExtractor {

    /**
     * 从 HTML 文本中提取纯文本
     * @param html HTML 文本字符串
     * @return 提取出的纯文本字符串
     */
    fun parseHtmlText(html: String?): String? {
        // Null input parses as an empty document, which yields an empty string rather than null.
        return Jsoup.parse(html ?: "").text()
    }

    /**
     * 将 HTML 转换为纯文本，占位标记与图片替换为本地化文本，
     * 并将制表符、换行及连续空格折叠为单个空格。
     * @param body 正文 HTML
     * @param context 用于 [R.string.view_show_photo] 等占位符，null 则用 [App.appContext]
     */
    fun htmlToText(body: String?, context: Context? = null): String {
        return collapseSpaces(
            nodeToText(
                Jsoup.parseBodyFragment(body ?: ""),
                context ?: App.appContext(),
            )
        )
    }

    // 占位标记替换为本地化文本；不在块级元素内的普通文本按规范化空白追加
    internal fun appendTextNode(accum: StringBuilder, textNode: TextNode, context: Context) {
        var text = textNode.wholeText
        // Only a node whose whole trimmed text equals a marker is replaced; a marker embedded in
        // other text stays as written.
        when (text.trim { it <= ' ' }) {
            "[Chat History]" -> text = context.getString(R.string.view_show_chat_history)
            "[Contact Info]" -> text = context.getString(R.string.view_show_contact)
            "[Calendar Event]" -> text = context.getString(R.string.view_show_calendar)
            "[Note]", "[Spark]", "[Memo]" -> text = context.getString(R.string.view_show_note)
            "[Contact Card]" -> text = context.getString(R.string.view_show_contact_card)
            "[Email]" -> text = context.getString(R.string.view_show_email)
        }
        // Text with no block ancestor has its whitespace normalised, and leading space is dropped
        // right after a newline. Text inside blocks, and CDATA, is appended as is.
        if (!isInBlock(textNode.parentNode()) && textNode !is CDataNode) {
            StringUtil.appendNormalisedWhitespace(accum, text, endsWithNewline(accum))
            return
        }
        accum.append(text)
    }

    // 节点自身或任一祖先带有 data-deleted="true" 时视为已删除
    internal fun isInDeletedNode(node: org.jsoup.nodes.Node?): Boolean {
        var current = node
        while (current != null) {
            // Jsoup returns an empty string for an absent attribute, so unmarked nodes fail this
            // check and the loop moves to the parent.
            if (Objects.equals(current.attr("data-deleted"), "true")) {
                return true
            }
            current = current.parentNode()
        }
        return false
    }

    internal fun endsWithNewline(sb: StringBuilder): Boolean {
        return sb.isNotEmpty() && sb[sb.length - 1] == '\n'
    }

    /**
     * Checks the node and at most five ancestors; a block further up is not found, so deeply
     * nested inline text is treated as outside any block.
     */
    private fun isInBlock(node: org.jsoup.nodes.Node?): Boolean {
        if (node !is Element) return false
        var current: Element? = node
        var depth = 0
        while (current != null && depth < 6) {
            if (current.tag().isBlock) return true
            current = current.parent()
            depth++
        }
        return false
    }

    fun nodeToText(node: org.jsoup.nodes.Node?, context: Context): String {
        val sb = StringUtil.borrowBuilder()
        val visitor = HtmlTextVisitor(sb, context)
        // A null node returns the empty builder's content. The builder is released on both paths,
        // since borrowBuilder takes it from Jsoup's pool.
        NodeTraversor.traverse(visitor, node ?: return StringUtil.releaseBuilder(sb))
        return StringUtil.releaseBuilder(sb).trim { it <= ' ' }
    }

    fun collapseSpaces(value: String): String {
        var result = value.replace("\\t".toRegex(), " ")
            .replace("\\n".toRegex(), " ")
            .trim { it <= ' ' }
        // Repeats until no double space remains; for example, "a\t\n  b" becomes "a    b", then "a
        // b", then "a b".
        while (result.contains("  ")) {
            result = result.replace("  ".toRegex(), " ")
        }
        return result
    }

    // 同 collapseSpaces，另将 <br> 也替换为空格
    fun collapseSpacesAndBreaks(value: String): String {
        var result = value.replace("\\t".toRegex(), " ")
            .replace("\\n".toRegex(), " ")
            .replace("<br>".toRegex(), " ")
            .trim { it <= ' ' }
        while (result.contains("  ")) {
            result = result.replace("  ".toRegex(), " ")
        }
        return result
    }
}
