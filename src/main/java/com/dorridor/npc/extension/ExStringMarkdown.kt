package com.dorridor.npc.extension

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LinkSpan
import org.commonmark.node.Code
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak

// The node visitors and span factories that removeMarkdown and toMarkdown hand to Markwon.

/** removeMarkdown: a soft break of the source stays a line break in the plain text. */
object RemoveMarkdownVisitor1 : MarkwonVisitor.NodeVisitor<SoftLineBreak> {
    override fun visit(visitor: MarkwonVisitor, node: SoftLineBreak) {
        visitor.forceNewLine()
    }
}

/** removeMarkdown: an image leaves nothing in the plain text. */
object RemoveMarkdownVisitor2 : MarkwonVisitor.NodeVisitor<Image> {
    override fun visit(visitor: MarkwonVisitor, node: Image) {
    }
}

/** toMarkdown: a soft break of the source is shown as a line break. */
object ToMarkdownVisitor1 : MarkwonVisitor.NodeVisitor<SoftLineBreak> {
    override fun visit(visitor: MarkwonVisitor, node: SoftLineBreak) {
        visitor.forceNewLine()
    }
}

/** toMarkdown: inline code in a monospace face on a light grey background. */
class ToMarkdownVisitor2(private val context: Context) : MarkwonVisitor.NodeVisitor<Code> {
    override fun visit(visitor: MarkwonVisitor, node: Code) {
        val start = visitor.length()
        visitor.builder().append('\u00a0').append(node.literal).append('\u00a0')
        visitor.setSpans(start, arrayOf(TypefaceSpan("monospace"), BackgroundColorSpan(ContextCompat.getColor(context, R.color.token_Gray1) and 0x33FFFFFF)))
    }
}

/** toMarkdown: blocks are separated by one line break; the space between them comes from LastLineSpacingSpan. */
class ToMarkdownVisitor3 : MarkwonVisitor.BlockHandler {
    override fun blockStart(visitor: MarkwonVisitor, node: Node) {
        visitor.ensureNewLine()
    }

    override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
        if (visitor.hasNext(node)) visitor.ensureNewLine()
    }
}

/** toMarkdown: headings keep the text size (multipliers are 1) and are shown bold. */
class ToMarkdownSpanFactory1(private val context: Context) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any = CompatBoldSpan()
}

/** toMarkdown: links open through the configured resolver and are not underlined. */
class ToMarkdownSpanFactory2 : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any =
        object : LinkSpan(configuration.theme(), CoreProps.LINK_DESTINATION.require(props), configuration.linkResolver()) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
}

/** Bold that also works for fonts without a bold face (falls back to fake bold). */
class CompatBoldSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: TextPaint) {
        val old = paint.typeface
        val style = (old?.style ?: Typeface.NORMAL) or Typeface.BOLD
        val bold = if (old == null) Typeface.defaultFromStyle(style) else Typeface.create(old, style)
        if (bold.style and Typeface.BOLD == 0) paint.isFakeBoldText = true
        paint.typeface = bold
    }
}
