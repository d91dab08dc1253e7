/*
 * Shows a fixed set of emoji strings in a RecyclerView and hands the tapped string to one
 * listener. Each constructor inflates the layout first and then calls parseAttributes, which fills
 * the list. The listener can be set at any time afterwards, because a tap reads it only when it
 * happens.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.OnSuccessListener
import com.dorridor.npc.R
import recyclerutil.lm
import com.drake.brv.utils.setup

class QuickSendLayout : FrameLayout {
    /**
     * Every constructor must call initView before parseAttributes, because loadEmojis reads the
     * lateinit mRvEmoji and would throw if it had not been found yet.
     */
    constructor(context: Context) : super(context) {
        initView()
        parseAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
        parseAttributes(context, attrs)
    }

    private lateinit var mRvEmoji: RecyclerView
    /**
     * This stays null until setOnEmojiClickListener is called, so taps before then are dropped.
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    private var listener: OnSuccessListener<String>? = null

    /**
     * Builds a new list of five fixed strings on every call, in display order.
     */
    private fun getEmojiList(): List<String> {
        val emojis = mutableListOf<String>()
        emojis.add("\uD83D\uDE03")
        emojis.add("\uD83E\uDD70")
        emojis.add("\uD83D\uDC4B")
        emojis.add("\uD83D\uDE0E")
        emojis.add("\uD83D\uDE07")
        return emojis
    }

    fun initView() {
        inflate(context, R.layout.layout_quick_send_layout, this)
        mRvEmoji = findViewById(R.id.rv_emoji)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        // No attribute is read here; the array is recycled right away, so this step only leads
        // into loadEmojis.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickSendLayout)
        typedArray.recycle()
        loadEmojis()
    }

    private fun loadEmojis() {

        // Each item is the string itself, shown as the text of tv_emoji, and a tap on fl_emoji
        // passes that same string to the listener.
        mRvEmoji.lm(spanCount = 5).setup {
            addType<String>(R.layout.item_emoji)
            onBind {
                val model = getModel<String>()
                findView<TextView>(R.id.tv_emoji).text = model
            }
            onFastClick(R.id.fl_emoji) {
                listener?.onSuccessListener(getModel())
            }
        }.models = getEmojiList()

    }

    fun setOnEmojiClickListener(clickListener: OnSuccessListener<String>) {
        listener = clickListener
    }
}
