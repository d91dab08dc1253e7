/*
 * Shows a group of media messages as a two-column grid of at most four tiles, with a "+N" overlay
 * on the fourth tile when the group holds more than four. setData must run first: it creates the
 * adapter once, stores the anchor message and the full count, and hands the first four messages to
 * the grid. Taps on a tile open ChatMediaUnionDetailActivity when the host chat screen is not in
 * select mode. Otherwise the tap goes to the registered MediaUnionLongClickListener.onClick. Long
 * presses on a tile or on the root frame go to its onLongClick.
 */
package com.dorridor.npc.im.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showIMImg
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog
import com.dorridor.npc.im.union.ChatMediaUnionDetailActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.websocket.WebSocketClient

/**
 * A custom view that owns its RecyclerView and adapter, so callers only pass in messages and a
 * listener.
 */
class ChatMsgMediaUnionLayout : FrameLayout {
    /**
     * Anchor message of the group; it is only set by a non-empty setData, and binding reads it.
     */
    private lateinit var mMsg: DBMessage
    /**
     * Size of the whole group, not of the shown list; it drives the "+N" text and which tile is
     * covered.
     */
    private var mTotalCount: Int = 0
    /**
     * Created on the first setData and kept for the life of the view.
     */
    private var mAdapter: BaseModuleAdapter<DBMessage>? = null
    private lateinit var mMediaRv: RecyclerView

    /**
     * Every constructor runs init, so the layout is inflated however the view is created.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.item_chat_picture_union, this)
        mMediaRv = findViewById(R.id.rv_union_media_rv)
        // A long press on the background only reacts when the grid has items, and it is routed
        // with the first shown message.
        findViewById<FrameLayout>(R.id.fl_item_root).setOnLongClickListener {
            if ((mAdapter?.itemCount ?: 0) > 0) {
                mAdapter?.getItem(0)?.let { item -> onLongClick(item) }
            }

            // Returning false reports the long press as not consumed.
            return@setOnLongClickListener false
        }
    }

    private fun initAdapter() {
        // initAdapter does nothing after the first call, so calling it from each setData does not
        // rebuild the grid.
        if (mAdapter != null) return

        mAdapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_chat_picture_union_item) {
            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                // 时间显示
                holder.setText(R.id.tv_chat_receive_date, TimeFormatUtil.formatDate(data.createTime))
                // The date is hidden only on the overlay tile; for example, with 6 messages, tiles
                // 0 to 2 show dates and tile 3 does not.
                holder.setGone(R.id.tv_chat_receive_date,
                    mAdapter?.data?.let {
                        mAdapter != null && position == it.lastIndex
                                && mTotalCount > 4
                    } ?: false)

                holder.setImageResource(R.id.iv_im_pin, R.drawable.icon_im_c_pin_white)
                // The covered tile is the last shown one, and only when the group has more than
                // four items.
                val isHideMedia: Boolean = mAdapter?.data?.let {
                    mTotalCount > 4 && mAdapter != null
                            && position == it.lastIndex
                }?: false
                // The count includes the covered tile; for example, with 7 messages three tiles
                // stay visible and the fourth reads "+4".
                holder.setText(R.id.tv_count, "+${mTotalCount - 3}")
                holder.setGone(R.id.tv_count, !isHideMedia)
                holder.setGone(R.id.iv_type_video, data.type != MessageTypeEnum.VIDEO.typeCode)
                val cv = holder.getView<CardView>(R.id.cv_picture)
                val lp = cv.layoutParams as FrameLayout.LayoutParams
                // Left-column tiles (positions 0 and 2) get an end margin and first-row tiles (0
                // and 1) get a bottom margin, which leaves a PX_4 gap between the four cells.
                lp.marginEnd = if (position % 2 == 0) resources.getDimensionPixelOffset(R.dimen.PX_4) else 0
                lp.bottomMargin = if (position < 2) resources.getDimensionPixelOffset(R.dimen.PX_4) else 0
                cv.layoutParams = lp

                // Whether the message's file exists locally is passed to showIMImg along with the
                // message to fill the tile's image.
                val isExist = this.isFileExistForMessage(data)
                val imageView = holder.getView<ImageView>(R.id.iv_picture)

                val isDialogMode = mMsg.sessionId == App.startTime?.relatedId
                // 填充图片视频
                context.showIMImg(
                    isExist,
                    data,
                    imageView
                )
                val isShowSending = isHideMedia

                // The shade appears on the same tile as the "+N" count.
                holder.setGone(R.id.view_shade, !isShowSending)
                // 钉聊图标
                setPinStatus(3,
                    holder,
                    data.pinned && ModuleSwitchEnum.isShow(ModuleSwitchEnum.PIN),
                    data.isBroadcast
                )
                // 图片已读图标
                setReadStatus(3, getIsShowSendingView(data), data, holder)

                // This must come after setPinStatus and setReadStatus, because it overrides the
                // visibility they set on the overlay tile.
                if (isHideMedia) {
                    holder.setGone(R.id.iv_im_pin_read_status, true)
                    holder.setGone(R.id.iv_im_pin, true)
                }
            }

            // A message counts as sending only while its status is SENDING or WAIT_FOR_RESEND and
            // the socket client reports it is not already sending that localId.
            fun getIsShowSendingView(msg: DBMessage): Boolean {
                return (msg.status == MessageSendStatusEnum.SENDING.statusCode ||
                        msg.status == MessageSendStatusEnum.WAIT_FOR_RESEND.statusCode) &&
                        !WebSocketClient.instance.isSending(msg.localId)
            }

            fun setPinStatus(
                showType: Int,
                holder: BaseViewHolder, isShowPin: Boolean, isShowBroadcast: Boolean
            ) {
                // showType 1 picks the outgoing icon, 3 the white icon, and 2 or any other value
                // keeps the receive icon; this grid always passes 3.
                var res = R.drawable.icon_im_c_pin_receive
                when (showType) {
                    1 -> res = R.drawable.icon_im_c_pin_out
                    2 -> {
                    }
                    3 -> res = R.drawable.icon_im_c_pin_white
                }
                (holder.getView<ImageView>(R.id.iv_im_pin)).apply {
                    visibility = com.dorridor.npc.extension.setGone(isShowPin)
                    setImageResource(res)
                }
            }

            fun setReadStatus(
                showType: Int = 1,
                isSending: Boolean = false,
                msg: DBMessage,
                holder: BaseViewHolder
            ) {
                // A sending message takes priority; after that READ_SUCCESS gets the read icon,
                // and SEND_SUCCESS or any other state falls back to read0.
                val res = if (isSending) {
                    R.drawable.icon_im_c_sending
                } else if (msg.readStatus == MessageStateEnum.READ_SUCCESS.stateCode) {
                    R.drawable.icon_im_c_read2
                } else if (msg.readStatus == MessageStateEnum.SEND_SUCCESS.stateCode) {
                    R.drawable.icon_im_c_read0
                } else R.drawable.icon_im_c_read0
                holder.getViewOrNull<ImageView>(R.id.iv_im_pin_read_status)?.apply {
                    // The read-status icon only applies to the user's own messages that have not
                    // failed.
                    visibility = com.dorridor.npc.extension.setGone(msg.sendByMe && msg.status != MessageSendStatusEnum.FAIL.statusCode)
                    setImageResource(res)
                }
            }
        }.apply {
            addChildClickViewIds(R.id.cv_picture, R.id.iv_picture, R.id.tv_count)
            addChildLongClickViewIds(R.id.cv_picture, R.id.iv_picture, R.id.tv_count)
            // On a tap, the order is: drop fast repeat clicks, close an open long-press menu, then
            // open the detail screen if the chat screen is not in select mode; only if none of
            // these applies does the tap reach the listener's onClick.
            setOnItemChildClickListener { _, view, position ->
                mAdapter?.data?.get(position)?.let {
                    when (view.id) {
                        R.id.cv_picture,
                        R.id.iv_picture,
                        R.id.tv_count -> {
                            if (ClickGuard.instance.isFastClick()) return@setOnItemChildClickListener
                            (context as? ChatDetailActivity)?.apply {
                                if (isShowLongPressMenu()) {
                                    dismissLongPressMenu()
                                    return@setOnItemChildClickListener
                                }
                            }
                            (context as? ChatDetailActivity)?.apply {
                                if (getChatSelectModeEnum() == ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) {
                                    ChatMediaUnionDetailActivity.action(context as BaseActivity, it.localId)
                                    return@setOnItemChildClickListener
                                }
                            }
                            (context as? ChatDetailActivityForDialog)?.apply {
                                if (getChatSelectModeEnum() == ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) {
                                    ChatMediaUnionDetailActivity.action(context as BaseActivity, it.localId)
                                    return@setOnItemChildClickListener
                                }
                            }
                            mMediaUnionLongClickListener?.onClick()
                        }
                    }
                }
            }

            // A long press on a tile is always consumed and goes to the same handler as the root
            // frame.
            setOnItemChildLongClickListener { _, _, position ->
                mAdapter?.data?.get(position)?.apply {
                    onLongClick(this)
                }

                true
            }
        }

        mMediaRv.apply {
            // A grid of 2 columns, which the margin rules in mConvert depend on.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    /**
     * Logs the event and forwards it to the listener's onLongClick, if one is set.
     */
    private fun onLongClick(msg: DBMessage) {
        Logger.debug("ChatMsgMediaUnionLayout", "onLongClick")
        mMediaUnionLongClickListener?.onLongClick()
    }


    fun setData(msg: DBMessage, msgList: List<DBMessage>?) {
        initAdapter()

        // An empty or null list clears the grid but leaves mMsg and mTotalCount as they were.
        if (msgList.isNullOrEmpty()) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            return
        }

        mMsg = msg
        mTotalCount = msgList.size
        // Only the first four messages are bound; for example, with 10 messages the grid shows 4
        // tiles and the last reads "+7".
        mAdapter?.setList(msgList.take(4))
    }

    /**
     * This overload takes the custom listener type, so it receives both taps and long presses from
     * the grid.
     */
    fun setOnLongClickListener(mediaUnionLongClickListener: MediaUnionLongClickListener) {
        mMediaUnionLongClickListener = mediaUnionLongClickListener
    }
    private var mMediaUnionLongClickListener: MediaUnionLongClickListener? = null
    /**
     * onClick receives taps that did not open the detail screen, and onLongClick receives every
     * long press.
     */
    interface MediaUnionLongClickListener {
        fun onClick()

        fun onLongClick()
    }

}
