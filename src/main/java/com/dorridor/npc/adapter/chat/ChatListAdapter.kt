/*
 * The sessions of a chat folder: each row shows the chat's name, its last message, its time and its unread
 * count (or an unread mark; grey when the chat is muted); swiping it left reveals Hide and Delete. The child
 * views ll_content (the row), iv_mark_more, iv_hide and iv_delete report clicks through the adapter's
 * child-click listener; the end of a swipe goes to the swipe-end listener.
 */
package com.dorridor.npc.adapter.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView

class ChatListAdapter : BaseQuickAdapter<DBSession, BaseViewHolder>(0) {

    private var onSwipeEnd: (() -> Unit)? = null

    fun setOnSwipeEndListener(block: () -> Unit) {
        onSwipeEnd = block
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val dp = context.resources.displayMetrics.density
        fun text(id: Int, sizeSp: Float, colorRes: Int) = TextView(context).apply {
            this.id = id
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTextColor(ContextCompat.getColor(context, colorRes))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        val swipe = SwipeMenuView(context).apply {
            id = R.id.swipe_menu_view
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val content = LinearLayout(context).apply {
            id = R.id.ll_content
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt())
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(text(R.id.tv_name, 16f, R.color.token_Text_Primary))
        texts.addView(text(R.id.tv_content, 14f, R.color.token_Text_Secondary))
        content.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val side = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
        side.addView(text(R.id.tv_time, 12f, R.color.token_Text_Secondary))
        side.addView(text(R.id.tv_unread_count, 11f, R.color.white).apply {
            gravity = Gravity.CENTER
            minWidth = (18 * dp).toInt()
            setPadding((5 * dp).toInt(), 0, (5 * dp).toInt(), 0)
            background = GradientDrawable().apply {
                cornerRadius = 9 * dp
                setColor(Color.parseColor(UNREAD))
            }
        })
        content.addView(side)
        content.addView(ImageView(context).apply {
            id = R.id.iv_mark_more
            setImageResource(R.drawable.share_users_more)
            setPadding((8 * dp).toInt(), 0, 0, 0)
        })
        swipe.addView(content, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        for ((id, label, color) in listOf(
            Triple(R.id.iv_hide, R.string.common_btn_hide, R.color.token_Text_Secondary),
            Triple(R.id.iv_delete, R.string.common_btn_delete, R.color.base_red)
        )) {
            swipe.addView(TextView(context).apply {
                this.id = id
                setText(label)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(ContextCompat.getColor(context, color))
                setPadding((20 * dp).toInt(), 0, (20 * dp).toInt(), 0)
            }, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        swipe.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) onSwipeEnd?.invoke()
            false
        }
        return createBaseViewHolder(swipe)
    }

    override fun convert(holder: BaseViewHolder, item: DBSession) {
        val name = item.titleAlias?.takeIf { it.isNotEmpty() } ?: item.titleName ?: ""
        holder.setText(R.id.tv_name, name)
        val summary = item.msgContent ?: ""
        holder.setText(R.id.tv_content, if (item.senderName.isNullOrEmpty()) summary else "${item.senderName}: $summary")
        holder.setText(R.id.tv_time, TimeFormatUtil.formatChatTime(context, item.msgSortTime.takeIf { it > 0 } ?: item.updateTime))
        val unread = holder.getView<TextView>(R.id.tv_unread_count)
        when {
            item.unReadCount > 0 -> {
                unread.text = if (item.unReadCount > 99) "99+" else item.unReadCount.toString()
                unread.visibility = android.view.View.VISIBLE
            }
            item.isMarkUnread -> {
                unread.text = ""
                unread.visibility = android.view.View.VISIBLE
            }
            else -> unread.visibility = android.view.View.GONE
        }
        // a muted chat's count is grey
        (unread.background as GradientDrawable).setColor(Color.parseColor(if (item.mute) MUTED else UNREAD))
    }

    private companion object {
        const val UNREAD = "#FFFF3B30"
        const val MUTED = "#FF8E8E93"
    }
}
