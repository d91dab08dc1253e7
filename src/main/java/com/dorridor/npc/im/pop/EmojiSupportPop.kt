/*
 * Shows a popup with a horizontal row of emoji reactions for a long-pressed chat message, letting
 * the user add or cancel their own reaction or open a dialog with more emojis. The constructor
 * builds the popup, then the adapter, then the dismiss listener. show and showByMediaUnion record
 * the message's id, the user's current reaction and the long-press delegate, rebuild the emoji
 * list, and open the popup. After 100 ms they reveal the list. Dismissing clears that state and
 * hides the list, so each show reveals it again.
 */
package com.dorridor.npc.im.pop

import android.animation.AnimatorInflater
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.AnimationType
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBEmojiManager
import com.dorridor.npc.extension.animVisibilityLeft
import com.dorridor.npc.extension.animVisibilityRight
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.subListLength
import com.dorridor.npc.im.delegate.LongPressDelegate
import com.dorridor.npc.im.dialog.EmojiMoreDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.pop.CommonPopupWindow

/**
 * Emoji气泡支持弹窗
 */
class EmojiSupportPop(private val activity: BaseActivity) {

    /**
     * Created lazily, so the dialog is only built on the first tap of the more item.
     */
    private val mEmojiMoreDialog by lazy { EmojiMoreDialog(activity) }
    /**
     * Set by both show methods and cleared on dismiss; it is the id passed to the reaction API
     * calls and to the more dialog.
     */
    private var mMsgId: String? = null
    private var mMyCommentEmoji: String? = null
    private var mLongMsg: DBMessage? = null
    private var mLongPressDelegate: LongPressDelegate? = null

    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private lateinit var mRvEmoji: RecyclerView
    private lateinit var mAdapterEmoji: BindingAdapter

    private var mSessionId: String? = null
    private var mSessionType: Int? = null

    /**
     * Order matters: init assigns the lateinit mRvEmoji and mCommonPopupWindow that setAdapter and
     * setListener read, so running those first would throw UninitializedPropertyAccessException.
     */
    init {
        init()//初始化
        setAdapter()//adapter设置
        setListener()//监听
    }

    /**
     * Each item starts 60 ms after the previous one by position, for example position 3 starts
     * after 180 ms, which gives a staggered pop across the row.
     */
    private fun animateEmoji(view: TextView, position: Int, model: Any?) {
        AnimatorInflater.loadAnimator(activity, R.animator.anim_emoji_pop).run {
            setTarget(view)
            startDelay = position * 60L
            start()
        }
    }

    /***
     * 最近Emoji列表
     */
    private fun getEmojiList(): MutableList<Any> {
        // A recent entry whose emojiStr is null throws here because of the non-null assertion.
        val dbMessageList = DBEmojiManager.getCopyRecentEmojiList()?.map { it.emojiStr!! }
        // mutableSetOf keeps insertion order, so recent emojis come first and the defaults follow,
        // with any default already among the recents dropped.
        val emojiSet = mutableSetOf<String>().apply {
            addAll(dbMessageList ?: emptyList())
            //添加默认的emoji
            add("\uD83D\uDC4D")
            add("\uD83D\uDC4C")
            add("\uD83E\uDD1D")
            add("\uD83D\uDE0A")
            add("\uD83E\uDD23")
            add("\uD83D\uDC4F")
        }

        val emojiList = emojiSet.toMutableList()
        // Only what subListLength(5) returns is shown, and a null result is treated as an empty
        // list.
        val subList = emojiList.subListLength(5)

        val newList = (subList ?: emptyList()).toMutableList<Any>()

        val myCommentEmoji = mMyCommentEmoji

        // If the user's own reaction is not in the row, it is appended and the list returns
        // without the more item. For example, five emojis plus the user's reaction give six items
        // and no more button. Otherwise the more item is appended last.
        if (!myCommentEmoji.isNullOrEmpty()) {
            //只要我不存在，就添加进去
            if (newList.none { it is String && it == myCommentEmoji }) {
                newList.add(myCommentEmoji)
                return newList
            }
        }

        return newList.apply {
            add(EmojiSupportMoreBean())
        }
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_emoji_support, null)

        mRvEmoji = view.findViewById(R.id.rv_emoji_support)

        // Width is a fixed dimension and height wraps the content.
        mCommonPopupWindow = CommonPopupWindow
            .Builder(activity)
            .setView(view)
            .setWidthAndHeight(activity.resources.getDimensionPixelOffset(R.dimen.PX_656), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setInputMethodMode(2)
            .setAnimationStyle(R.style.popwin_anim_style_scale_right)
            .setOutsideTouchable(false)
            .setFocusable(false)
            .create()
    }

    private fun setAdapter() {
        mAdapterEmoji = mRvEmoji.linear(orientation = LinearLayoutManager.HORIZONTAL).setup {
            setAnimation(AnimationType.SCALE)

            // Both item types share one layout; onBind shows either the emoji text or the more
            // icon.
            addType<String>(R.layout.item_emoji_support)
            addType<EmojiSupportMoreBean>(R.layout.item_emoji_support)

            onBind {
                val model = getModel<Any>()

                val tvEmoji = findView<TextView>(R.id.tv_emoji_support)
                val ivMore = findView<ImageView>(R.id.iv_emoji_support)

                val isString = model is String
                tvEmoji.visibility = isString.setGone()
                ivMore.visibility = (!isString).setGone()

                if (isString) {
                    tvEmoji.text = model as CharSequence
                    // Highlights the emoji that equals the user's current reaction at bind time.
                    tvEmoji.isActivated = model == mMyCommentEmoji
                    animateEmoji(tvEmoji, modelPosition, model)
                }
            }

            // Tapping the user's current reaction cancels it, and tapping any other emoji adds it
            // for mMsgId. Either way, the long-press UI is then dismissed through the delegate if
            // one was given.
            R.id.tv_emoji_support.onFastClick {
                val model = getModel<String>()
                if (model == mMyCommentEmoji) {
                    ApiRequestUtil.cancelEmojiComment(mMsgId)
                } else {
                    ApiRequestUtil.addEmojiComment(mMsgId, model)
                }

                mLongPressDelegate?.dismissLongPress()
            }

            R.id.iv_emoji_support.onFastClick {
                mEmojiMoreDialog.show(mMsgId, mLongPressDelegate)
            }
        }
    }

    private fun setListener() {

        // Clears the per-message state so a later tap cannot act on an old message id. It also
        // hides the list so the next show's reveal animation runs again.
        mCommonPopupWindow.setOnDismissListener {
            setMMsgId(null)
            mMyCommentEmoji = null
            mLongPressDelegate=null
            mRvEmoji.visibility = View.GONE
        }
    }

    fun dismiss() {
        mCommonPopupWindow.dismiss()
    }

    /**
     * Popup height, subtracted from the anchor's top so the popup sits above the message.
     */
    fun getPopH() = activity.resources.getDimensionPixelOffset(R.dimen.PX_136)

    /**
     * Worked example: if the anchor's top is at 900 px on screen, the popup opens at y = 900 minus
     * getPopH(), with a fixed x inset that depends on whether the message was sent by the user.
     */
    fun show(view: View, longMsg: DBMessage, longPressDelegate: LongPressDelegate? = null) {
        mLongMsg = longMsg
        setMMsgId(longMsg.msgId)
        mMyCommentEmoji = longMsg.myCommentEmoji

        mLongPressDelegate=longPressDelegate

        mAdapterEmoji.models = getEmojiList()

        // The animation style must be set before showAtLocation to apply to this showing.
        mCommonPopupWindow.setAnimationStyle(
            if (longMsg.sendByMe) {
                R.style.popwin_anim_style_scale_right
            } else {
                R.style.popwin_anim_style_scale_left
            }
        )

        val locations = IntArray(2)
        view.getLocationOnScreen(locations)

        mCommonPopupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            if (longMsg.sendByMe) {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_82)
            } else {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
            },
            locations[1] - getPopH()
        )

        // The list is revealed 100 ms after the popup opens, sliding from the side that matches
        // the message's sender.
        view.postDelayed({
            if (longMsg.sendByMe) {
                mRvEmoji.animVisibilityRight(true)
            } else {
                mRvEmoji.animVisibilityLeft(true)
            }
        }, 100L)
    }

    /**
     * Same flow as show, but the caller supplies the exact x and y, the left-side animation is
     * always used, and the session id and type are also recorded.
     */
    fun showByMediaUnion(
        view: View,
        longMsg: DBMessage,
        x: Int = 0,
        y: Int = 0,
        longPressDelegate: LongPressDelegate? = null,
    ) {
        mLongMsg = longMsg
        setMMsgId(longMsg.msgId)
        mMyCommentEmoji = longMsg.myCommentEmoji

        mSessionId = longMsg.sessionId
        mSessionType = longMsg.sessionType

        mLongPressDelegate = longPressDelegate

        mAdapterEmoji.models = getEmojiList()

        mCommonPopupWindow.setAnimationStyle(
            R.style.popwin_anim_style_scale_left
        )

        mCommonPopupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            x,
            y
        )

        view.postDelayed({
            mRvEmoji.animVisibilityLeft(true)
        }, 100L)

    }

    /**
     * The assignment is skipped when the id is unchanged.
     */
    private fun setMMsgId(value: String?) {
        if (mMsgId == value) return
        mMsgId = value
    }

}
