/*
 * Jsoup visitor that fills a shared builder as htmlToText walks the tree. head appends text and
 * image labels and starts a new line before block, img and br elements. tail closes each block
 * with a newline. Both skip anything under a data-deleted marker.
 */
package app.text

import android.content.Context
import com.dorridor.npc.R
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

/**
 * Jsoup 遍历访问器，负责将 Node 映射为无格式的纯文本字符串。
 */
class HtmlTextVisitor(private val builder: StringBuilder, private val context: Context) : NodeVisitor {

    override fun head(node: org.jsoup.nodes.Node, depth: Int) {
        // Deleted nodes add no text. tail makes the same check, so a deleted block appends no
        // newline.
        if (HtmlTextExtractor.isInDeletedNode(node)) return

        if (node is TextNode) {
            HtmlTextExtractor.appendTextNode(builder, node, context)
            return
        }

        if (node is Element) {
            // 前置检查：仅在确实有内容(length > 0)时追加换行符，防止在文档开头产生多余的空行
            if (builder.isNotEmpty()) {
                // A br adds only this newline and no text of its own.
                if (node.isBlock || node.tagName() == "img" || node.tagName() == "br") {
                    if (!HtmlTextExtractor.endsWithNewline(builder)) {
                        builder.append('\n')
                    }
                }
            }

            val tagName = node.tagName()
            if (tagName == "img") {
                builder.append(context.getString(R.string.view_show_photo))
            }
        }
    }

    override fun tail(node: org.jsoup.nodes.Node, depth: Int) {
        if (HtmlTextExtractor.isInDeletedNode(node)) return

        if (node is Element) {
            // Appended even when the builder already ends in a newline, so nested blocks can leave
            // several newlines, which collapseSpaces later turns into single spaces.
            if (node.isBlock) {
                builder.append('\n')
            } else if (node.tagName() == "img" && node.nextSibling() is TextNode) {
                // 图片后紧跟文本时，仅在此前未输出换行符时才追加换行
                if (!HtmlTextExtractor.endsWithNewline(builder)) {
                    builder.append('\n')
                }
            }
        }
    }
}
