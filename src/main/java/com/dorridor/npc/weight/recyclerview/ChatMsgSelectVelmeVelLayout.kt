/*
 * Builds a two-row horizontal action menu for selected chat messages: the upper RecyclerView uses
 * ChatMsgSelectTopExtendAdapter and the lower one uses ChatMsgSelectVelmeVelAdapter. Callers
 * fill the rows through distributeItems, setBottomItems, setTopData or showDeleteOption, and each
 * of these ends by calling hideRecyclerViews. A tap on an item's rl_content is forwarded to
 * clickListener. Tapping the vote item also hides its badge and writes an empty
 * "setting_verification_update_bottom_list" setting, which both adapters read on every bind. Every
 * constructor must call initViews before setupAdapters, because setupAdapters uses the lateinit
 * RecyclerView fields that initViews assigns.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.MultipleTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import app.velmevel.ChatMsgVelmeVelBean

class ChatMsgSelectVelmeVelLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        initViews()
        setupAdapters()
        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
        setupAdapters()
        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
        setupAdapters()
        setupClickListener()
    }

    fun initViews() {
        // The layout is inflated with this FrameLayout as its parent, so both RecyclerViews are
        // children of this view and findViewById finds them here.
        inflate(context, R.layout.layout_chat_bottom_select_extend, this)

        mDataRv = findViewById(R.id.rv_bottom_extend)
        mDataRvBottom = findViewById(R.id.rv_bottom_extend_bottom)
    }

    fun setupAdapters() {
        // 第一个RecyclerView的Adapter设置
        mDataRv.layoutManager = LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = ChatMsgSelectTopExtendAdapter(R.layout.item_chat_bottom_select_extend)
        mAdapter.addChildClickViewIds(R.id.rl_content)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ChatMsgVelmeVelBean
            // Only the vote item clears its badge. After the empty value is stored, the adapters'
            // isNullOrEmpty check hides the badge on every later bind, not just in this view.
            if (item.typeCode == MultipleTypeEnum.MULTIPLE_VOTE.typeCode) {
                adapter.getViewByPosition(position, R.id.tv_bottom_verify_alert)?.visibility = View.GONE
                DBManager.addOrUpdateSetting("setting_verification_update_bottom_list", "")
            }
            // Here mAdapter.data is the same list as adapter.data. If clickListener is null, the
            // tap is dropped, but the badge has already been cleared.
            clickListener?.onClick(mAdapter.data[position])
        }
        mDataRv.adapter = mAdapter

        // 第二个RecyclerView的Adapter设置
        mDataRvBottom.layoutManager = LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapterBottom = ChatMsgSelectVelmeVelAdapter(R.layout.item_chat_bottom_select_extend)
        mAdapterBottom.addChildClickViewIds(R.id.rl_content)
        mAdapterBottom.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ChatMsgVelmeVelBean
            if (item.typeCode == MultipleTypeEnum.MULTIPLE_VOTE.typeCode) {
                adapter.getViewByPosition(position, R.id.tv_bottom_verify_alert)?.visibility = View.GONE
                DBManager.addOrUpdateSetting("setting_verification_update_bottom_list", "")
            }
            clickListener?.onClick(mAdapterBottom.data[position])
        }
        mDataRvBottom.adapter = mAdapterBottom
    }

    /**
     * 根据消息类型和数据实体分发数据显示
     */
    fun distributeItems(list: List<ChatMsgVelmeVelBean>, selectedMessages: List<DBMessage>? = null, isArenaRoom: Boolean = false) {

        // 单选不支持通过底部菜单复制的消息时，禁用复制选项。
        if (selectedMessages?.size == 1 && MessageTypeEnum.isUnSupportedCopyByBottomMenu(selectedMessages.first().type)) {
            // Only the first copy item is disabled. The bean is changed in place, so the caller's
            // list keeps itemIsEnable false. When zero or several messages are selected, this step
            // is skipped.
            val firstValue = list.firstOrNull { it.typeCode == MultipleTypeEnum.MULTIPLE_COPY.typeCode }
            firstValue?.itemIsEnable = false
        }

        if (!selectedMessages.isNullOrEmpty()) {
            val itemsFindFirstValue = selectedMessages.firstOrNull { MessageTypeEnum.isMediaMsg(it.type) }
        }
        val topData = mutableListOf<ChatMsgVelmeVelBean>()
        val bottomData = mutableListOf<ChatMsgVelmeVelBean>()
        // Items accepted by isBottomMultipleType (which also depends on isArenaRoom) go to the
        // lower row. Every other item goes to the upper row unless it is save-to-album, which is
        // dropped. Example: for [copy, save-to-album, delete] where only delete is a bottom type,
        // top is [copy] and bottom is [delete].
        list.forEach {
            when {
                MultipleTypeEnum.isBottomMultipleType(it.typeCode, isArenaRoom) -> {
                    bottomData.add(it)
                }
                it.typeCode != MultipleTypeEnum.MULTIPLE_SAVE_TO_ALBUM.typeCode -> {
                    topData.add(it)
                }
            }
        }

        mAdapter.setList(topData)
        mAdapterBottom.setList(bottomData)

        hideRecyclerViews()
    }

    /**
     * Setting any click listener makes this view clickable. Taps on empty parts of the menu
     * therefore stop here and do not reach the views behind it.
     */
    fun setupClickListener() {
        // 消费自身的点击事件
        setOnClickListener {

        }
    }

    /**
     * Both parameters are ignored. Any page change only resets the lower row.
     */
    fun onPageChanged(pageIndex: Int, isFirstOpenIn: Boolean) {
        resetBottomScroll()
    }

    fun resetBottomScroll() {
        mDataRvBottom.scrollToPosition(0)
        hideRecyclerViews()
    }

    fun showDeleteOption() {
        // The upper row is replaced with a single delete item built from the enum's string, icon
        // and colour. The lower row keeps its items.
        mAdapter.setList(mutableListOf(MultipleTypeEnum.MULTIPLE_DELETE).map {
            ChatMsgVelmeVelBean(
                it.typeCode,
                context.getString(it.typeStrRes),
                it.iconDrawableResId,
                it.textColor
            )
        }.toList())

        hideRecyclerViews()
    }

    /**
     * The copy-disabling rule is the same as in distributeItems. Here, though, the list goes to
     * the lower row unfiltered and the upper row is left unchanged.
     */
    fun setBottomItems(list: List<ChatMsgVelmeVelBean>, selectedMessages: List<DBMessage>?) {

        if (selectedMessages?.size == 1 && MessageTypeEnum.isUnSupportedCopyByBottomMenu(selectedMessages.first().type)) {
            val firstValue = list.firstOrNull { it.typeCode == MultipleTypeEnum.MULTIPLE_COPY.typeCode }
            firstValue?.itemIsEnable = false
        }

        mAdapterBottom.setList(list)
        hideRecyclerViews()
    }

    /** Redraws both rows, e.g. after the enabled state of an item changed. */
    fun refresh() {
        mAdapter.notifyDataSetChanged()
        mAdapterBottom.notifyDataSetChanged()
    }

    /**
     * 隐藏所有RecyclerView
     */
    fun hideRecyclerViews() {
        mDataRv.visibility = true.setGone()
        mDataRvBottom.visibility = true.setGone()
    }

    lateinit var mAdapter: ChatMsgSelectTopExtendAdapter
    lateinit var mAdapterBottom: ChatMsgSelectVelmeVelAdapter
    lateinit var mDataRv: RecyclerView
    lateinit var mDataRvBottom: RecyclerView
    /**
     * Both rows' child-click handlers share this listener. Set it with setOnItemClickListener or
     * assign it directly.
     */
    var clickListener: OnItemClickListener2? = null

    fun setOnItemClickListener(onVelmeVelClickListener: OnItemClickListener2) {
        this.clickListener = onVelmeVelClickListener
    }

    interface OnItemClickListener2 {
        fun onClick(data: ChatMsgVelmeVelBean)
    }

    fun setTopData(list: List<ChatMsgVelmeVelBean>) {
        // The upper row takes the list as given, without the save-to-album filter that
        // distributeItems applies.
        mAdapter.setList(list)
        hideRecyclerViews()
    }
}
