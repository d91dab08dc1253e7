/*
 * Renders memo tag chips in a list and opens two chat-history dialogs. One dialog finds a
 * forwarded history by its message id. The other previews a composed forward from the inner
 * messages it already carries. MemoTagAdapter reads a shared color array through a Ref holder, so
 * it uses whatever array the holder points to when a row binds. It also borrows the sender's
 * activity for dimension resources.
 */
package com.dorridor.npc.weight.dialog

import com.dorridor.npc.base.BaseActivity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.enums.ForwardTypeEnum
import kotlin.jvm.internal.Ref
import recurrence.SparkShareHelper

class ChatMessageSender(val activity: BaseActivity) {
    /**
     * Subclassing TypeToken captures the generic List<String> type, so Gson can deserialize a JSON
     * array of strings into a typed list.
     */
    class StringListTypeToken : TypeToken<List<String>>()

    class MemoTagAdapter(
        private val colors: Ref.ObjectRef<Array<String>?>,
        private val sender: ChatMessageSender,
        layoutId: Int
    ) : BaseModuleAdapter<DBMemoTag>(layoutId) {

        override fun mConvert(holder: BaseViewHolder, data: DBMemoTag, position: Int) {
            val mCvItemView = holder.getView<CardView>(R.id.cv_item_view)
            val mTvLabel = holder.getView<TextView>(R.id.tv_label)
            val mLLItemLabel = holder.getView<LinearLayout>(R.id.ll_item_label)
            mLLItemLabel.alpha = 0.8f
            mCvItemView.alpha = 0.8f
            // Names longer than 25 characters are cut to their first 25 plus an ellipsis, so a
            // 30-character name shows 25 characters and "...". A name of exactly 25 shows whole,
            // and a null name counts as length 0.
            if ((data.name?.length ?: 0) > 25) {
                mTvLabel.text = data.name?.substring(0, 25) + "..."
            } else {
                mTvLabel.text = data.name
            }
            // Only indexes 0 through 4 read the shared array, so the array needs at least five
            // entries; any other index falls back to the fixed color.
            val backgroundColor = if (data.colorIndex <= 4 && data.colorIndex >= 0) {
                colors.element?.get(data.colorIndex)
            } else {
                "#E6F8E6"
            }
            // SparkShareHelper.getTextColor picks the label's text color from the same background
            // color that the card uses in the non-type-4 branch.
            mTvLabel.setTextColor(
                Color.parseColor(
                    SparkShareHelper.getTextColor(
                        App.getAppContext(), backgroundColor
                    )
                )
            )
            // Type 4 tags ignore colorIndex for the card, use the smaller PX_8 side padding and
            // hide the label. All other types use the tag color, PX_16 padding and a visible
            // label.
            if (data.type == 4) {
                mCvItemView.setCardBackgroundColor(Color.parseColor("#1A005EFF"))
                mLLItemLabel.setPadding(
                    sender.activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_8),
                    0,
                    sender.activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_8),
                    0
                )
                mTvLabel.visibility = View.GONE
            } else {
                mCvItemView.setCardBackgroundColor(Color.parseColor(backgroundColor))
                mLLItemLabel.setPadding(
                    sender.activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_16),
                    0,
                    sender.activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_16),
                    0
                )
                mTvLabel.visibility = View.VISIBLE

            }
        }
    }

    /** Opens a forwarded chat history, found by its msgId, on the chat history page at level fromType. */
    fun show(msgId: String?, fromType: Int) {
        // A null msgId returns before any dialog is created.
        ChatHistoryDialog(activity).showByMsgId(msgId ?: return, fromType)
    }

    /** Previews a message composed for forwarding (merged chat history or notes): its inner messages, one line each. */
    fun show(message: DBMessage, forwardTypeEnum: ForwardTypeEnum? = null) {
        val entries = message.msgList.map { inner ->
            DBMessage().apply {
                senderName = inner.senderName
                createTime = inner.createTime
                // Each preview line's text falls back from content to the extend title, then to
                // its subContent.
                content = inner.content ?: inner.extend?.title ?: inner.extend?.subContent
            }
        }
        ChatHistoryPreviewDialog(activity).send(null, message.composeTitle ?: message.extend?.composeRoomName ?: "", null, entries)
    }
}
