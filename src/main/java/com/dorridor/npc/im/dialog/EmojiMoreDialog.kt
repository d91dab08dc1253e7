/*
 * Shows a bottom sheet of emoji in titled groups (recent reactions, work-related and default) and
 * sends the tapped emoji as a reaction to one message. Construction inflates the layout, wraps it
 * in a BottomSheetDialog2 and wires the outer list adapter and listeners, so the views exist
 * before show is called. show stores the message id and optional long-press delegate, loads the
 * groups through a coroutine and opens the sheet. A tap posts the reaction and closes both the
 * sheet and the long-press overlay, and any dismissal clears the stored id and delegate so the
 * next show starts fresh.
 */
package com.dorridor.npc.im.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.util.DBEmojiManager
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.delegate.LongPressDelegate
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EmojiMoreDialog(
    private val activity: BaseActivity
) : BaseBottomSheetDialog() {

    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mRvEmoji: RecyclerView
    /**
     * Column count of every emoji grid; it is also the limit passed when fetching recent emoji, so
     * the recent group fills at most one row.
     */
    private val SPAN_COUNT = 7

    lateinit var mAdapterEmoji: BindingAdapter
    private var mLongPressDelegate: LongPressDelegate? = null
    private var mMsgId: String? = null
        set(value) {
            if (field == value) return
            field = value
        }


    /**
     * Order matters: init must assign mToolBar, mRvEmoji and mBottomSheetDialog before setAdapter
     * and setListener use them.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    /**
     * Builds a flat list of title and group models in pairs, adding a section only when it has
     * entries. For example, 3 recent, 10 work and 0 default emoji give four items: title, group of
     * 3, title, group of 10.
     */
    internal fun getSmileysAndPeople(): MutableList<Any> {

        val list = mutableListOf<Any>()

        val recentReactionsBean = EmojiGroupTitleBean(EmojiTypeEnum.RECENT_REACTIONS)
        val recentReactions = DBEmojiManager.getCopyRecentEmojiList(SPAN_COUNT)?.map { it.emojiStr!! }
        if (!recentReactions.isNullOrEmpty()) {
            list.add(recentReactionsBean)
            list.add(EmojiGroupBean(recentReactions.toMutableList()))
        }


        val gettingWorkDoneBean = EmojiGroupTitleBean(EmojiTypeEnum.GETTING_WORK_DONE)
        val gettingWorkDone = ImageSaver.getWorkDoneEmojis(activity)
        if (gettingWorkDone.isNotEmpty()) {
            list.add(gettingWorkDoneBean)
            list.add(EmojiGroupBean(gettingWorkDone.toMutableList()))
        }


        val defaultEmojisBean = EmojiGroupTitleBean(EmojiTypeEnum.DEFAULT_EMOJIS)
        val defaultEmojis = ImageSaver.getDefaultEmojis(activity)
        if (!defaultEmojis.isNullOrEmpty()) {
            list.add(defaultEmojisBean)
            list.add(EmojiGroupBean(defaultEmojis.toMutableList()))
        }

        return list
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_emoji_more, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        mRvEmoji = view.findViewById(R.id.rv_emoji)
        val dialog = BottomSheetDialog2(activity, view, null, true)
        dialog.setBgColor(R.color.white)
        mBottomSheetDialog = dialog
    }

    private fun setAdapter() {
        mAdapterEmoji = mRvEmoji.linear().setup {
            addType<EmojiGroupTitleBean>(R.layout.item_emoji_more_group_title)
            addType<EmojiGroupBean>(R.layout.item_emoji_more_group)

            onBind {
                when (val model = this.getModel<Any>()) {
                    is EmojiGroupTitleBean -> {
                        findView<TextView>(R.id.tv_emoji_more_type).setText(model.emojiTypeEnum.typeStr)
                        // The spacer above a title is hidden for the item at modelPosition 0, so
                        // the sheet has no gap above its first section.
                        findView<View>(R.id.v_emoji_group_top).visibility = (modelPosition != 0).setGone()

                    }
                    is EmojiGroupBean -> {
                        findView<RecyclerView>(R.id.rv_emoji_more_group).apply {
                            // The inner grid does not scroll by itself; the outer list does all
                            // the scrolling.
                            isNestedScrollingEnabled = false
                            // Each group row gets its own grid adapter at bind time, with that
                            // group's emojiList as its models.
                            grid(SPAN_COUNT).setup {
                                addType<String>(R.layout.item_emoji_more)
                                // Plain strings and EmojiBean share one item layout; both the bind
                                // and the click read the text from whichever type the model is.
                                addType<EmojiBean>(R.layout.item_emoji_more)

                                onBind {
                                    val tvEmoji: TextView = this.findView(R.id.tv_emoji_more)
                                    when (val m: Any? = this.getModel()) {
                                        is String -> {
                                            tvEmoji.text = m
                                        }
                                        is EmojiBean -> {
                                            tvEmoji.text = m.emoji
                                        }
                                    }
                                }

                                onFastClick(R.id.tv_emoji_more) {
                                    val str = when (val m: Any? = this.getModel()) {
                                        is String -> m
                                        is EmojiBean -> m.emoji
                                        else -> null
                                    }
                                    // A model of any other type, or empty text, sends nothing and
                                    // leaves the sheet open.
                                    if (str.isNullOrEmpty()) return@onFastClick
                                    ApiRequestUtil.addEmojiComment(mMsgId, str)
                                    mBottomSheetDialog.dismiss()
                                    mLongPressDelegate?.dismissLongPress()

                                }
                            }.models = model.emojiList
                        }
                    }
                }
            }
        }
    }

    private fun setListener() {
        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // Runs on every dismissal, whether from the back button or an emoji tap, so the id and
        // delegate never outlive one showing.
        mBottomSheetDialog.setOnDismissListener {
            mMsgId = null
            mLongPressDelegate = null
        }
    }

    private fun showEmojiAsync() {
        // Resets to the top so a reopened sheet does not keep the last scroll position.
        mRvEmoji.scrollToPosition(0)
        CoroutineScope(Dispatchers.Main).launch {
            // The flow builds the sections on the IO dispatcher and collects on Main, where the
            // adapter models are set.
            flow {
                emit(getSmileysAndPeople())
            }.flowOn(Dispatchers.IO).collect {
                mAdapterEmoji.models = getSmileysAndPeople()
            }
        }
    }

    /**
     * isShowBack styles the toolbar even when msgId is null; a null id returns before anything is
     * stored, loaded or shown.
     */
    fun show(msgId: String?, longPressDelegate: LongPressDelegate? = null,isShowBack:Boolean = false) {
        mToolBar.setRootOrChildBackStyle(isShowBack)
        if (msgId == null) return
        mMsgId = msgId
        mLongPressDelegate = longPressDelegate
        showEmojiAsync()
        // The sheet opens at once; its sections appear when the collection sets the adapter
        // models.
        mBottomSheetDialog.show()
    }

}
