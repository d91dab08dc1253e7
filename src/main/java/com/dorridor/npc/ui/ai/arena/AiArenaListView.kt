/*
 * Shows a paged list of arena discussion rooms tied to one relatedId and taskType, and keeps the
 * status of live rooms current. loadRooms fetches pages by cursor and then calls updateListState,
 * which shows either the empty/failed view or the list. When the list has rows, updateListState
 * starts a delayed timer that calls refreshRoomStatusAsync. That method sends the ids of ongoing
 * and memo-generating rooms to queryRoomsByIds, which patches matching rows in place. Row clicks
 * open a chat page or a details screen, and the creator's stop button calls stopRoom, which
 * changes the row locally once the server accepts the request.
 */
package com.dorridor.npc.ui.ai.arena

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.ArenaMember
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.ai.ArenaRoomsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeSeparator
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.onboard.CommonConfirmDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.image.CombineImageLayout
import app.adapter.BaseModuleAdapter
import arena.ArenaEndReason
import arena.ArenaStatus
import app.binding.AiArenaListBinding
import loading.showLoadingDialog

/**
 * Custom view. All three constructors run setupView, so the binding, view settings and adapter all
 * exist before any public method can be called.
 */
class AiArenaListView : FrameLayout, IBinding<AiArenaListBinding> {

    /**
     * Set in initBinding and used with !! throughout, so any method called before setupView
     * finishes would throw.
     */
    override var binding: AiArenaListBinding? = null

    companion object {
        /**
         * Delay before each status refresh; startPolling schedules one refreshRoomStatusAsync call
         * this long after it is called.
         */
        private const val POLLING_INTERVAL_MS = 10_000L // 定时刷新间隔
        /**
         * Key for the shared TimerManager, used so that startPolling and updateListState cancel
         * the same scheduled refresh.
         */
        private const val TAG_POLLING = "AiArenaListView"
    }

    //分页
    private val pageSize = 10
    /**
     * Cursor for the next page. Null means the next loadRooms is a first page that replaces the
     * whole list. It is set from each successful response and reset to null by startOpen and in
     * the startNewDiscussion callback.
     */
    private var pageCursor: String? = null

    //room相关
    private var relatedId: String? = null
    /**
     * Sent unchanged as a request parameter and handed to ArenaRoomStarter; set with relatedId by
     * startOpen.
     */
    private var taskType = 0

    //成员头像最多显示数量
    private val maxVisibleHeads = 5

    /**
     * Passed once to ArenaRoomStarter and then cleared, so it affects at most one start request.
     */
    private var pendingRoomId: String? = null
    /**
     * Run by updateListState only when a successful load comes back empty and the arena flag is
     * not 1; by default it points to a no-op.
     */
    private var onEmptyAction: () -> Unit = ::emptyAction

    //Adapter
    private lateinit var mAdapter: BaseModuleAdapter<ArenaRoom>

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView()
    }

    /**
     * The order matters: initViews and initAdapter both read binding, and initViews hooks
     * listeners that call loadRooms, which needs mAdapter.
     */
    private fun setupView() {
        initBinding()
        initViews()
        initAdapter()
    }

    override fun initBinding() {
        binding = AiArenaListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Load-more simply requests the page at the current pageCursor; loadRooms appends it because
     * the cursor is not null.
     */
    private fun onLoadMoreRefresh(it: RefreshLayout) = loadRooms()

    private fun emptyAction() {}

    /**
     * 加载房间列表
     */
    private fun loadRooms() {
        // With no network the request is skipped, and the list state is set to failed without a
        // message, so an empty list shows the refresh button.
        if (!isCheckNetworkToast(false)) {
            updateListState(true)
            return
        }
        // Hides any earlier empty or failed state before the request. The loading view's
        // visibility is based on whether the adapter has no rows, so it appears for a blank list
        // but not while paging.
        binding!!.layoutShowData.emptyView.hide()
        binding!!.layoutShowData.loadingView.visibility = setGone(mAdapter.itemCount == 0)
        // The pageCursor key is added only once a cursor exists, so a first-page request sends
        // just pageSize, relatedId and taskType.
        val apiParams = mutableMapOf<String, Any?>().apply {
            pageCursor?.also { this["pageCursor"] = it }
            this["pageSize"] = pageSize
            this["relatedId"] = relatedId
            this["taskType"] = taskType
        }
        ApiManager.INSTANCE.arenaRoomPage(
            apiParams,
            object : ApiCallback<BasePageBean<ArenaRoom>>() {
                override fun onFailed(e: Throwable) {
                    updateListState(true, e.getFailedMsg())
                }

                override fun onSuccess(data: BasePageBean<ArenaRoom>) {
                    // isFirstPage is captured before pageCursor is overwritten below, so this one
                    // response decides both replace-versus-append and the scroll to the top.
                    data.data?.also { pageData ->
                        val isFirstPage = pageCursor == null
                        if (isFirstPage) mAdapter.setList(pageData.content)
                        else mAdapter.addData(pageData.content)
                        binding!!.layoutShowData.refreshLayout.finishLoadMore()
                        // The next-page cursor is stored, and load-more stays enabled only while
                        // the server reports more pages.
                        binding!!.layoutShowData.refreshLayout.setEnableLoadMore(pageData.hasNext)
                        pageCursor = pageData.pageCursor
                        if (isFirstPage) {
                            // 滚动到顶部
                            binding!!.layoutShowData.rvData.post {
                                // Runs after layout, and only if the host activity has not been
                                // destroyed, so a response that arrives late does not scroll a
                                // dead list.
                                if (context !is BaseActivity || !(context as BaseActivity).isDestroy)
                                    binding!!.layoutShowData.rvData.scrollToPosition(0)
                            }
                        }
                    }
                    // Called even when the response holds no data, so the loading view is always
                    // cleared and polling is started or stopped based on the current row count.
                    updateListState(false)
                }
            },
            context as BaseActivity
        )
    }

    /**
     * Refreshes rows that are already in the list with fresh server data, without changing their
     * order or number. Network errors are ignored and toasts are turned off.
     */
    fun queryRoomsByIds(idList: List<String>) {
        if (!isCheckNetworkToast(false)) return

        // 列表为空时不请求
        if (idList.isEmpty()) return

        // 构建以逗号分隔的字符串
        val ids = StringBuilder().apply {
            // Joins the ids with commas, with no separator before the first one; for example,
            // ["a","b","c"] becomes "a,b,c".
            idList.forEach { id ->
                if (isNotEmpty()) append(",")
                append(id)
            }
        }.toString()

        ApiManager.INSTANCE.arenaRoomListIds(
            ids,
            object : ApiCallback<BaseDataBean<ArenaRoomsResp>>() {
                override fun onFailed(e: Throwable) {
                    //ignored
                }

                override fun onSuccess(data: BaseDataBean<ArenaRoomsResp>) {
                    // Each returned room replaces the row with the same id and redraws only that
                    // row; rooms that are not in the list are dropped.
                    data.data?.arenaRooms?.forEach { room ->
                        val position = mAdapter.data.indexOfFirst { it.id == room.id }
                        if (position != -1) {
                            mAdapter.data[position] = room
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }.apply { mIsShowToastMsg = false },
            context as BaseActivity
        )
    }

    /**
     * Only the room's creator may stop it, and the fl_stop button is shown only to the creator, so
     * the guard here matches the UI.
     */
    fun stopRoom(room: ArenaRoom) {
        if (!AccountManager.instance.isCurrentUser(room.createBy)) return
        if (!isCheckNetworkToast(false)) return
        (context as BaseActivity).showLoadingDialog()
        // The loading dialog opened just above is closed in both callbacks, so the screen is never
        // left blocked after a reply.
        val apiParams = mutableMapOf<String, Any?>().apply {
            this["oprType"] = 1
            this["id"] = room.id
        }
        ApiManager.INSTANCE.arenaRoomOper(
            apiParams,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    e.showToastFailed()
                    (context as BaseActivity).dismissLoadingDialog()
                }

                override fun onSuccess(data: BaseBean) {
                    (context as BaseActivity).dismissLoadingDialog()
                    // The row is updated locally instead of being reloaded. Setting it to
                    // memo-generating keeps it in the polling set, so a later refresh picks up the
                    // server's final state.
                    room.status = ArenaStatus.MEMO_GENERATING.typeCode
                    room.endReason = ArenaEndReason.USER_DISRUPT_END.typeCode
                    val index = mAdapter.data.indexOfFirst { it.id == room.id }
                    if (index != -1) mAdapter.notifyItemChanged(index)
                }
            },
            context as BaseActivity
        )
    }

    /**
     * The confirm dialog shows only a message with its cancel button removed; it is used whenever
     * a new discussion is blocked by a room that is still running.
     */
    fun showOngoingDialog() {
        val dialog = CommonConfirmDialog(context as BaseActivity, true)
        dialog.initData(
            content = context.getString(R.string.arena_ongoing_discussion),
        )
        dialog.setCancelBtn(null)
        dialog.show()
    }

    /**
     * Cancels any pending refresh first, so calling this again never leaves two timers running
     * under the same tag.
     */
    fun startPolling() {
        TimerManager.cancel(TAG_POLLING)
        TimerManager.startDelayed(TAG_POLLING, POLLING_INTERVAL_MS, { refreshRoomStatusAsync() })
    }

    /**
     * The timer callback is moved to the UI thread because it reads the adapter's data.
     */
    private fun refreshRoomStatusAsync() = runUIThread {
        // Only rows that can still change are queried, namely ongoing ones and those generating a
        // memo; finished rows are never polled.
        mAdapter.data.filter { ArenaStatus.isOngoing(it.status) || it.status == ArenaStatus.MEMO_GENERATING.typeCode }
            .mapNotNull { it.id }
            .toList()
            .also {
                queryRoomsByIds(it)
                if (it.isNotEmpty() && isAttachedToWindow) startPolling()
            }
    }


    /**
     * A new discussion is allowed only if no row in the loaded pages is ongoing; otherwise the
     * ongoing dialog is shown instead.
     */
    private fun startNewDiscussion() {
        // 检查是否有进行中的讨论
        if (mAdapter.data.isEmpty() || mAdapter.data.none { ArenaStatus.isOngoing(it.status) }) {
            ArenaRoomStarter(context as BaseActivity)
                .start(
                    relatedId,
                    taskType,
                    pendingRoomId
                ) { showDialog ->
                    if (showDialog) showOngoingDialog()
                    // After the starter finishes, the cursor is cleared so that loadRooms reloads
                    // from the first page and the new room appears at the top.
                    pageCursor = null
                    loadRooms()
                }
            // Cleared right after start is called, not inside the callback, so the pending id is
            // used for only one attempt.
            pendingRoomId = null
        } else showOngoingDialog()
    }

    /**
     * Final step of every load. It turns off the loading view and chooses between the empty/failed
     * view, which stops polling, and the list, which starts polling.
     */
    private fun updateListState(isFailed: Boolean, errorMsg: String? = null) {
        binding!!.layoutShowData.loadingView.visibility = setGone(false)
        if (isFailed) binding!!.layoutShowData.refreshLayout.finishLoadMore()
        if (mAdapter.itemCount == 0) {
            // The new-discussion button's visibility depends on the session's arena flag when the
            // list is empty, and the empty action runs only when that flag is not 1.
            val isOnboardFinished = DBSessionManage.getDBSessionByRoomArenaFlag(relatedId) == 1
            binding!!.tvNewDiscussion.visibility = setGone(isOnboardFinished)
            binding!!.layoutShowData.emptyView.show()
            // With no rows there is nothing to refresh, so any scheduled status refresh is
            // cancelled.
            TimerManager.cancel(TAG_POLLING)
            if (isFailed) {
                // A failure shows the refresh button and the error message; a successful empty
                // load shows the plain empty state without the button.
                binding!!.layoutShowData.emptyView.setIsShowRefreshBtn(true)
                binding!!.layoutShowData.emptyView.showFailed(errorMsg)
            } else {
                binding!!.layoutShowData.emptyView.setIsShowRefreshBtn(false)
                binding!!.layoutShowData.emptyView.show()
                if (!isOnboardFinished) onEmptyAction()
            }
        } else {
            binding!!.layoutShowData.emptyView.hide()
            // Each non-empty load reschedules the status refresh, so paging or reloading restarts
            // the countdown.
            startPolling()
            binding!!.tvNewDiscussion.visibility = setGone(true)
        }
    }

    /**
     * Builds the room-row adapter and the click handling, then attaches it to the RecyclerView
     * with a vertical linear layout.
     */
    private fun initAdapter() {
        mAdapter = object :
            BaseModuleAdapter<ArenaRoom>(
                R.layout.item_ai_arena_room
            ) {
            // The creator's name combines the local contact's display name with the server's
            // createUserName through orStr. Summary and topic pass through removeSeparator before
            // display.
            override fun mConvert(holder: BaseViewHolder, item: ArenaRoom, position: Int) {
                val createUserNameNew = DBContactsManage.getDBContactByShowName(
                    item.createBy
                ).orStr(item.createUserName)
                val summary = item.summary.removeSeparator()
                val topic = item.topic.removeSeparator()
                holder.setText(R.id.tv_name, "@$createUserNameNew")
                holder.setText(
                    R.id.tv_time,
                    TimeFormatUtil.formatChatTime(context, item.createTime, true)
                )
                // When the topic is empty, the title shows either the failed text or the
                // generating text, depending on the room's status.
                holder.setText(
                    R.id.tv_title,
                    topic.orStr {
                        context.getString(
                            if (ArenaStatus.isFailed(item.status)) R.string.arena_topic_generated_failed
                            else R.string.arena_topic_generating
                        )
                    })
                holder.setText(R.id.tv_content, summary)
                // The singular string is used only when the count is exactly 1, so 0 or 2 messages
                // both use the plural form.
                holder.setText(
                    R.id.tv_message_count,
                    context.getString(
                        if (item.messageCount == 1) R.string.arena_xx_message else R.string.arena_xx_messages,
                        item.messageCount.toString()
                    )
                )
                holder.setText(
                    R.id.tv_follow_ups,
                    context.getString(
                        if (item.followUpCount == 1) R.string.arena_one_follow_up else R.string.arena_xx_follow_ups,
                        item.followUpCount.toString()
                    )
                )
                holder.setTextColorRes(
                    R.id.tv_name,
                    if (AccountManager.instance.isCurrentUser(item.createBy)) R.color.token_Text_Brand else R.color.token_Text_Secondary
                )
                holder.setBackgroundResource(

                    R.id.item_view,
                    (if (ArenaStatus.isOngoing(item.status)) R.drawable.bg_arena_item else R.drawable.bg_radius_white_24)
                )

                renderMembers(holder.getView(R.id.rv_users), item.members)
                val isNowTalking = ArenaStatus.isOngoing(item.status)
                // For an ongoing room, someone other than the creator sees the processing
                // animation, while the creator sees the stop button instead; at most one of the
                // two is shown.
                val isMemoGenerating = isNowTalking && !AccountManager.instance.isCurrentUser(item.createBy)
                val showStopBtn = isNowTalking && AccountManager.instance.isCurrentUser(item.createBy)
                if (isMemoGenerating) {
                    Glide.with(context)
                        .load(R.mipmap.ic_arena_processing_gif)
                        .into(holder.getView<ImageView>(R.id.iv_processing))
                }
                // The message count is hidden when there are no messages, when the room failed, or
                // when the status is one that hides the count.
                val showMessageBottom = item.messageCount < 1 || ArenaStatus.isFailed(item.status)
                        || ArenaStatus.hidesMessageCount(item.status)
                holder.setGone(R.id.tv_content, summary.isNullOrEmpty())
                holder.setGone(R.id.cv_follow_ups, item.followUpCount == 0)
                holder.setGone(R.id.iv_processing, !isMemoGenerating)
                holder.setGone(R.id.fl_stop, !showStopBtn)
                holder.setGone(R.id.tv_message_count, showMessageBottom)
                // The whole bottom bar is hidden only when all four parts are empty: no
                // follow-ups, no message count, no members and not ongoing.
                holder.setGone(R.id.ll_bottom,item.followUpCount == 0 && showMessageBottom &&
                        item.members.isNullOrEmpty() && !isNowTalking)
            }
        }.also {
            // Only the card and the stop button answer clicks, and fast repeat taps are dropped by
            // ClickGuard.
            it.addChildClickViewIds(R.id.item_view, R.id.fl_stop)
            it.setOnItemChildClickListener { _, view, position ->
                if (ClickGuard.isFastClick()) return@setOnItemChildClickListener
                val item = mAdapter.getItem(position)
                when (view.id) {
                    R.id.item_view -> {
                        // An ongoing room opens the live chat page, and any other status opens the
                        // details screen by id; both need the context to be a BaseActivity.
                        if (ArenaStatus.isOngoing(item.status))
                            (it.context as? BaseActivity)?.also { activity ->
                                ArenaChatPage(activity).show(item) }
                        else (it.context as? BaseActivity)?.let { activity ->
                            ArenaDetailsActivity.ArenaDetailsRouter.start(activity, item.id)
                        }
                    }

                    // stopRoom checks again that the current user is the creator, so a stray click
                    // from someone else does nothing.
                    R.id.fl_stop -> stopRoom(item)
                }
            }
        }
        binding!!.layoutShowData.rvData.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@AiArenaListView.mAdapter
        }
    }

    /**
     * Lists the member avatars horizontally. It sets up the nested adapter on every bind, using at
     * most maxVisibleHeads members plus one trailing Int that stands for the "more" slot.
     */
    private fun renderMembers(
        rvUsers: RecyclerView,
        members: List<ArenaMember>?
    ) {
        if (members.isNullOrEmpty()) rvUsers.visibility = setGone(false)
        else {
            rvUsers.visibility = setGone(true)
            // For example, 7 members produce 5 head models plus the marker 1, so 6 models in
            // total; 3 members produce 3 heads plus the marker.
            rvUsers.linear(0)
                .setup { setupMemberList(members) }.models =
                mutableListOf<Any>().apply {
                    // 前 maxVisibleHeads 个成员头像
                    addAll(members.take(maxVisibleHeads))
                    // 添加 more 按钮
                    add(1)
                }
        }
    }

    /**
     * Both model types share one layout; bindMember tells them apart by model type, not by layout.
     */
    private fun BindingAdapter.setupMemberList(
        members: List<ArenaMember>,
    ) {
        // 绑定Head和More视图
        addType<ArenaMember>(R.layout.item_poll_view_option_voted_head)
        addType<Int>(R.layout.item_poll_view_option_voted_head)
        // 统一绑定逻辑
        onBind { bindMember(members, this) }
    }

    /**
     * list is the full member list, not just the models shown, so the "more" slot and the card
     * color both depend on the real member count.
     */
    private fun BindingAdapter.bindMember(
        list: List<ArenaMember>,
        holder: BindingAdapter.BindingViewHolder,
    ) {
        // A missing model leaves the view holder as it is.
        val model = holder.getModel<Any?>() ?: return
        when (model) {
            is ArenaMember -> {
                val optionHead = holder.findView<CombineImageLayout>(R.id.iv_option_head)
                val showAvatar = DBContactsManage.getDBContactByShowAvatar(
                    model.userId,
                ).orStr(model.headImgThumbnailUrl)
                val showName = if (!showAvatar.isNullOrEmpty()) model.fullName
                else DBContactsManage.getDBContactByShowName(model.userId).orStr(model.fullName)
                optionHead.showHead(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    UrlBean(showAvatar, showName)
                )
                // 处理边距和按模型索引设置 z 轴
                holder.findView<CustomCardView>(R.id.fl_option_head).apply {
                    (layoutParams as RecyclerView.LayoutParams).also {
                        // Every head after the first gets a negative start margin, so the avatars
                        // overlap by PX_10.
                        it.marginStart =
                            if (holder.modelPosition == 0) 0 else -(holder.context.resources.getDimensionPixelOffset(
                                R.dimen.PX_10
                            ))
                        layoutParams = it
                    }
                    // The z-order goes down with position, so earlier heads draw on top. With 6
                    // models the first head gets 6 and the fifth gets 2.
                    translationZ = (modelCount - holder.modelPosition).toFloat()
                    // A lone member gets the white01 background, while groups get plain white.
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            holder.context,
                            if (list.size == 1) R.color.white01
                            else R.color.white
                        )
                    )
                }
            }

            else -> {
                // The "more" slot appears only when the members outnumber the visible heads; for
                // example, 6 members show it, and 5 or fewer hide it.
                if (list.size <= maxVisibleHeads) {
                    // 成员数未超出上限时隐藏更多按钮
                    holder.findView<View>(R.id.fl_option_head).visibility = setGone(false)
                } else {
                    // 显示更多按钮
                    holder.findView<View>(R.id.fl_option_head).apply {
                        visibility = setGone(true)
                        (layoutParams as RecyclerView.LayoutParams).also {
                            // Uses the same negative margin as the heads, so the "more" icon
                            // overlaps the last avatar.
                            it.marginStart =
                                -(holder.context.resources
                                    .getDimensionPixelOffset(R.dimen.PX_10))
                            layoutParams = it
                        }
                        holder.findView<ImageView>(R.id.iv_option_head_more).apply {
                            setImageResource(R.drawable.icon_poll_option_head_more)
                            visibility = setGone(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the padding and background of the shared list layout. The bottom padding of PX_130 on
     * the container keeps the last rows clear of the new-discussion button.
     */
    private fun initViews() {
        binding!!.layoutShowData.flCommonShowData.setBackgroundResource(R.color.token_Background_Primary)
        binding!!.layoutShowData.rvData.setPaddingStart(resources.getDimensionPixelOffset(R.dimen.padding_Large))
        binding!!.layoutShowData.rvData.setPaddingEnd(resources.getDimensionPixelOffset(R.dimen.padding_Large))
        binding!!.layoutShowData.rvData.setPaddingBottom(resources.getDimensionPixelSize(R.dimen.padding_Large))
        binding!!.layoutShowData.flCommonShowData.setPaddingBottom(resources.getDimensionPixelOffset(R.dimen.PX_130))
        binding!!.tvNewDiscussion.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            startNewDiscussion()
        }
        // The refresh button on the failed view reloads at the current cursor, and it is ignored
        // on fast repeat taps or when there is no network.
        binding!!.layoutShowData.emptyView.setRefreshBtnOnClick {
            if (ClickGuard.isFastClick() || !isCheckNetworkToast())
                return@setRefreshBtnOnClick
            loadRooms()
        }

        binding!!.layoutShowData.refreshLayout.setOnLoadMoreListener(::onLoadMoreRefresh)
    }

    /**
     * Lists the rooms of [relatedId] and [taskType], loading from the first page.
     */
    fun startOpen(relatedId: String?, taskType: Int) {
        this.relatedId = relatedId
        this.taskType = taskType
        pageCursor = null
        loadRooms()
    }
}
