/*
 * Shows a paged, pull-to-refresh list of meeting summaries filtered by an assign type taken from
 * the fragment arguments, with a floating date header that follows the top visible row.
 * afterCreate reads the type, builds the views, the adapter and the scroll listener, and then
 * calls loadData for the first page. Each response replaces the rows or appends to them depending
 * on whether a page cursor is held, and updateStatusView then settles the refresh layout, the
 * loading view and the empty or error state. The scroll listener writes firstVisiblePosition,
 * which the row binder reads to hide the inline date of the top row. Taps open a summary page, and
 * an EventBus event updates the status of a matching row in place.
 */
package com.dorridor.npc.ui.zoom.output

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.FragmentZoomMeetingNotesBinding
import app.summary.SummaryWebLauncher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.zoom.ZoomAttendees
import com.dorridor.npc.api.bean.model.zoom.ZoomSummaryModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import meeting.AssignTypeEnum
import meeting.ChatAnalytics
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用来接收Meetings列表
 */
class ZoomSummaryFragment : BaseFragmentBinding<FragmentZoomMeetingNotesBinding>() {

    companion object Factory {
        /**
         * Sent as pageSize with every request, so each page holds at most ten summaries.
         */
        private const val PAGE_SIZE = 10

        /**
         * The tab type is stored under "extras_tab_type", the same key that afterCreate reads back
         * into assignType.
         */
        fun newInstance(tabType: Int): ZoomSummaryFragment {
            val fragment = ZoomSummaryFragment()
            val bundle = Bundle()
            bundle.putInt("extras_tab_type", tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Cursor returned by the server. While it is null the next response replaces the list. Once it
     * is set, each response is appended after the rows already shown.
     */
    private var pageCursor: String? = null
    /**
     * Adapter data index of the top visible row, rewritten on every scroll and compared with
     * position in mConvert. It starts at 0, so before any scroll the first row's inline date is
     * hidden and the floating header shows it.
     */
    private var firstVisiblePosition: Int = 0
    private lateinit var mAdapter: BaseModuleAdapter<ZoomSummaryModel>
    override var mIsRegisterEventBus: Boolean = true
    /**
     * The trailing "more" indicator in the attendee strip appears only when a meeting has more
     * attendees than this.
     */
    private val maxHeadCount = 4
    /**
     * Default only; afterCreate replaces it with the value from the arguments.
     */
    private var assignType: Int = AssignTypeEnum.RECENT_MEETINGS.typeCode

    /**
     * Called after every load attempt, whether it succeeded or failed. It ends both refresh and
     * load-more, because one method serves both cases. It then shows either the list or the empty
     * view. isFailed only matters when the list is empty: a failed load-more over existing rows
     * keeps the rows and hides the empty view. When isFreshGroupDate is true, the floating header
     * is reset to the date of the first row.
     */
    private fun updateStatusView(
        isFailed: Boolean,
        errorMsg: String? = null,
        isFreshGroupDate: Boolean = true
    ) {
        // Read after the adapter has been updated, so a first page that came back with no content
        // counts as empty.
        val isEmpty = mAdapter.data.isEmpty()
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.visibility = (!isEmpty).setGone()
        if (isFreshGroupDate) {
            mAdapter.data.firstOrNull()?.let {
                val timeText =
                    TimeFormatUtil.formatMeetingStart(requireContext(), it.meetingStartTime, isShowTime = false)
                binding!!.commonShowData.layoutGroupDate.tvGroupDate.text = timeText
            }
        }
        binding!!.commonShowData.refreshLayout.finishRefresh()
        binding!!.commonShowData.refreshLayout.finishLoadMore()
        binding!!.commonShowData.loadingView.visibility = false.setGone()
        // An empty screen uses colorPrimary as its background, while a filled list uses the
        // primary background token.
        binding!!.commonShowData.rootLayout.setBackgroundResource(
            if (isEmpty) {
                R.color.colorPrimary
            } else {
                R.color.token_Background_Primary
            }
        )
        binding!!.commonShowData.rvData.visibility = (!isEmpty).setGone()
        if (!isEmpty) {
            binding!!.commonShowData.emptyView.hide()
            return
        }
        binding!!.commonShowData.emptyView.show()
        // A failure shows a refresh button and the error message, which is null when the network
        // check failed. An empty success shows the fixed empty title and icon instead.
        if (isFailed) {
            binding!!.commonShowData.emptyView.setIsShowRefreshBtn(true)
            binding!!.commonShowData.emptyView.showError(errorMsg)
        } else {
            binding!!.commonShowData.emptyView.setIsShowRefreshBtn(false)
            binding!!.commonShowData.emptyView.setTitle(R.string.zoom_notes_empty)
            binding!!.commonShowData.emptyView.setIcon(R.drawable.ic_empty_zoom_meeting_notes)
        }
    }

    /**
     * With no network, the request is skipped and the failed empty state is shown without a
     * message. Otherwise the body is built from assignType, PAGE_SIZE and the current cursor, and
     * the result reaches the adapter through the callback.
     */
    private fun loadData() {
        if (!isCheckNetworkToast(false)) {
            updateStatusView(true)
            return
        }
        binding!!.commonShowData.emptyView.hide()
        // The full-screen loading view appears only when nothing is shown yet, so load-more pages
        // keep the list visible.
        if (mAdapter.itemCount == 0) {
            binding!!.commonShowData.loadingView.visibility = true.setGone()
        }
        val body = mutableMapOf<String, Any>()
        // The filter is sent only for positive types. For example, a tab type of 0 gives a body
        // holding only pageSize and, if one is held, pageCursor.
        if (assignType > 0) {
            body["assignType"] = assignType
        }
        body["pageSize"] = PAGE_SIZE
        if (pageCursor != null) {
            body["pageCursor"] = pageCursor!!
        }
        ApiManager.INSTANCE.zoomMeetingSummaryPage(body, object : ApiCallback<BasePageBean<ZoomSummaryModel>>() {

            override fun onSuccess(t: BasePageBean<ZoomSummaryModel>) {
                // If data is null, the rows and the cursor stay unchanged, but the status view is
                // still settled below.
                t.data?.let { pageDta ->
                    if (pageCursor == null) {
                        mAdapter.setList(pageDta.content)
                    } else {
                        mAdapter.addData(pageDta.content)
                    }
                    // Stored after the rows are updated, so the next loadData call appends the
                    // following page.
                    pageCursor = pageDta.pageCursor
                    binding!!.commonShowData.refreshLayout.finishLoadMore()
                    // When hasNext is false, load-more is switched off and the listener stops
                    // calling loadData.
                    binding!!.commonShowData.refreshLayout.setEnableLoadMore(pageDta.hasNext)
                }
                updateStatusView(false)
            }

            override fun onFailed(e: Throwable) {
                e.showToastFailed()
                // The cursor is left unchanged, so a retry asks for the same page again.
                updateStatusView(true, e.message)
            }

        }, this)
    }

    private fun onRefreshClick(it: View) {
        loadData()
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the RECENT_MEETINGS default applies only when
     * there are no arguments at all. initAdapter must run before initScrollListener and loadData,
     * because both read the lateinit mAdapter.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        // 获取当前新的tabType
        assignType = arguments?.getInt("extras_tab_type")
            ?: AssignTypeEnum.RECENT_MEETINGS.typeCode
        initView()
        initAdapter()
        initScrollListener()
        loadData()
    }

    override fun initBinding() {
        setBinding(FragmentZoomMeetingNotesBinding.inflate(layoutInflater))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView() {
        binding!!.commonShowData.rootLayout.setBackgroundResource(R.color.token_Background_Primary)
        // Padding of padding_Normal2 is applied on all four sides of the list.
        binding!!.commonShowData.rvData.setPadding(
            resources.getDimensionPixelSize(R.dimen.padding_Normal2),
            resources.getDimensionPixelSize(R.dimen.padding_Normal2),
            resources.getDimensionPixelSize(R.dimen.padding_Normal2),
            resources.getDimensionPixelSize(R.dimen.padding_Normal2)
        )
        binding!!.commonShowData.layoutGroupDate.containerLayout.setBackgroundResource(R.color.token_Background_Primary)
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingStart(resources.getDimensionPixelSize(R.dimen.PX_34))
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))
        binding!!.commonShowData.emptyView.setPaddingRootTop(0)
        // Load-more and the error-state refresh button both call loadData with whatever cursor is
        // currently held.
        binding!!.commonShowData.refreshLayout.setOnRefreshListener {
            pageCursor = null
            loadData()
        }
        binding!!.commonShowData.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        binding!!.commonShowData.emptyView.setRefreshBtnOnClick {
            onRefreshClick(it)
        }
    }

    private fun initScrollListener() {
        binding!!.commonShowData.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Turns the first visible layout position into a data index by subtracting the header
            // count. For example, with one header and layout position 3, the index is 2. getOrNull
            // skips the update when the index is negative or past the data.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val recyclerViewLayoutManager = recyclerView.layoutManager
                if (recyclerViewLayoutManager is LinearLayoutManager) {
                    // 找到顶部item的position
                    firstVisiblePosition =
                        recyclerViewLayoutManager.findFirstVisibleItemPosition() - mAdapter.headerLayoutCount
                    Logger.d(
                        "MyFollowUpsFragment",
                        "onScrolled: mFirstVisibleItemPosition=$firstVisiblePosition"
                    )
                    val itemModel = mAdapter.data.getOrNull(firstVisiblePosition)
                    if (itemModel != null) {
                        // Posted so the text changes after the current scroll pass. The
                        // isDestroyed check stops the runnable from touching the binding once the
                        // fragment has gone.
                        binding!!.commonShowData.layoutGroupDate.tvGroupDate.post {
                            if (isDestroyed) {
                                return@post
                            }
                            val timeText = TimeFormatUtil.formatMeetingStart(
                                requireContext(),
                                itemModel.meetingStartTime, isShowTime = false
                            )
                            binding!!.commonShowData.layoutGroupDate.tvGroupDate.text = timeText
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

        })
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<ZoomSummaryModel>(R.layout.item_output_zoom_meeting) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: ZoomSummaryModel,
                position: Int
            ) {
                // A row starts a new date group when it is the first row, or when its start time
                // is positive and falls on a different day than the previous row. For example, a
                // previous row late one evening followed by this row the next morning gives true.
                val showGroupDate =
                    position == 0 || (data.meetingStartTime > 0 && !TimeFormatUtil.isSameDay(
                        mAdapter.data[position - 1].meetingStartTime,
                        data.meetingStartTime
                    ))
                val tvGroupDate = holder.getView<TextView>(R.id.tv_group_date)
                val llGroupDate = holder.getView<View>(R.id.ll_group_date)
                llGroupDate.setBackgroundResource(R.color.token_Background_Primary)
                // The top row keeps its date bar in the layout but makes the text invisible, so
                // the row height stays the same under the floating header.
                if (firstVisiblePosition == position) {
                    // the date of the top item is shown by the floating header
                    llGroupDate.visibility = true.setGone()
                    tvGroupDate.visibility = View.INVISIBLE
                } else {
                    llGroupDate.visibility = showGroupDate.setGone()
                    tvGroupDate.visibility = showGroupDate.setGone()
                    if (showGroupDate) {
                        tvGroupDate.text = TimeFormatUtil.formatMeetingStart(
                            context,
                            data.meetingStartTime,
                            isShowTime = false
                        )
                    }
                }
                val llRoot = holder.getView<LinearLayout>(R.id.ll_root)
                (llRoot.layoutParams as RecyclerView.LayoutParams).apply {
                    if (position == 0) {
                        topMargin = 0
                    } else if (showGroupDate) {
                        topMargin = resources.getDimensionPixelSize(R.dimen.PX_64)
                    } else {
                        topMargin = resources.getDimensionPixelSize(R.dimen.PX_24)
                    }
                }
                val title = data.meetingTopic.orEmpty()
                val time = TimeFormatUtil.formatTripSummary(
                    context,
                    data.meetingStartTime,
                    data.meetingEndTime
                )
                holder.setText(R.id.tv_title, title)
                holder.setText(R.id.tv_time, time)
                bindAttendees(holder.getView(R.id.rv_users), data.attendees)
                // A pending-review row shows the status card without an icon. An approved row
                // shows both the card and the icon. Any other status shows a task count styled as
                // VIEWER, and the card is gone when followUpCount is 0.
                if (data.status == ChatAnalytics.PENDING_REVIEW.typeCode) {
                    holder.setGone(R.id.cv_status, false)
                    holder.setGone(R.id.iv_status, true)
                    holder.setText(R.id.tv_status, ChatAnalytics.PENDING_REVIEW.typeNameRes)
                    holder.setBackgroundResource(
                        R.id.ll_status, ChatAnalytics.PENDING_REVIEW.typeBackGroundResId
                    )
                    holder.setTextColorRes(R.id.tv_status, ChatAnalytics.PENDING_REVIEW.textColorResId)
                } else if (data.status == ChatAnalytics.APPROVED.typeCode) {
                    holder.setGone(R.id.cv_status, false)
                    holder.setGone(R.id.iv_status, false)
                    holder.setText(R.id.tv_status, ChatAnalytics.APPROVED.typeNameRes)
                    holder.setBackgroundResource(
                        R.id.ll_status, ChatAnalytics.APPROVED.typeBackGroundResId
                    )
                    holder.setTextColorRes(R.id.tv_status, ChatAnalytics.APPROVED.textColorResId)
                } else {
                    holder.setGone(R.id.cv_status, data.followUpCount == 0)
                    holder.setGone(R.id.iv_status, true)
                    // A count of exactly 1 uses the singular string, and any other count uses the
                    // plural. For example, 3 gives zoom_xx_tasks with "3".
                    holder.setText(R.id.tv_status, if (data.followUpCount == 1) getString(R.string.zoom_xx_task, "1") else getString(R.string.zoom_xx_tasks, data.followUpCount.toString()))
                    holder.setBackgroundResource(
                        R.id.ll_status, ChatAnalytics.VIEWER.typeBackGroundResId
                    )
                    holder.setTextColorRes(R.id.tv_status, ChatAnalytics.VIEWER.textColorResId)
                }
                // Title and time collapse when their text is empty, so a row without a topic shows
                // no blank line.
                holder.setGone(R.id.tv_title, title.isEmpty())
                holder.setGone(R.id.tv_time, time.isEmpty())
            }

            // Fills a horizontal strip with up to maxShowCount attendee models and then one
            // trailing Int model. Both types share one item layout, and onBind tells them apart by
            // type. For example, 6 attendees give 4 heads plus a "more" item, while 3 attendees
            // give 3 heads and a hidden trailing item.
            private fun bindAttendees(
                rvUsers: RecyclerView,
                members: List<ZoomAttendees>?,
                maxShowCount: Int = 4
            ) {
                if (members.isNullOrEmpty()) {
                    rvUsers.visibility = false.setGone()
                    return
                }
                rvUsers.visibility = true.setGone()
                rvUsers.linear(RecyclerView.HORIZONTAL).setup {
                    addType<ZoomAttendees>(R.layout.item_poll_view_option_voted_head)
                    addType<Int>(R.layout.item_poll_view_option_voted_head)
                    onBind {
                        val model = getModelOrNull<Any>() ?: return@onBind
                        if (model is ZoomAttendees) {
                            val headLayout = findView<CombineImageLayout>(R.id.iv_option_head)
                            // Falls back to the attendee's own avatar when the contact store
                            // returns none.
                            val avatar = DBContactsManage.getDBContactByShowAvatar(model.userId).orStr(model.avatar)
                            // with a known avatar the attendee's own name is used, otherwise the contact's name
                            val name = if (!avatar.isNullOrEmpty()) {
                                model.userName
                            } else {
                                DBContactsManage.getDBContactByShowName(model.userId).orStr(model.userName)
                            }
                            headLayout.showHead(
                                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                                UrlBean(avatar, name)
                            )
                            findView<CustomCardView>(R.id.fl_option_head).also { cardView ->
                                (cardView.layoutParams as RecyclerView.LayoutParams).apply {
                                    // Every head after the first gets a negative start margin of
                                    // PX_10, so the avatars overlap.
                                    marginStart = if (modelPosition != 0) {
                                        -context.resources.getDimensionPixelOffset(R.dimen.PX_10)
                                    } else {
                                        0
                                    }
                                }.also {
                                    cardView.layoutParams = it
                                }
                                // Earlier heads sit higher. For example, with 5 models the first
                                // head gets z 5 and the second gets 4, so each head covers the
                                // edge of the next one.
                                cardView.translationZ = modelCount.toFloat() - modelPosition
                                // A lone attendee gets the white01 card colour, while a group uses
                                // plain white.
                                cardView.setCardBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        if (members.size == 1) R.color.white01 else R.color.white
                                    )
                                )
                            }
                        } else {
                            // Compares against the full attendee count rather than the count
                            // shown, so the indicator appears only when some attendees were left
                            // out.
                            if (members.size <= maxHeadCount) {
                                findView<View>(R.id.fl_option_head).visibility = false.setGone()
                                return@onBind
                            }
                            findView<View>(R.id.fl_option_head).run {
                                visibility = true.setGone()
                                (layoutParams as RecyclerView.LayoutParams).apply {
                                    marginStart =
                                        -this@onBind.context.resources.getDimensionPixelOffset(R.dimen.PX_10)
                                }.also {
                                    layoutParams = it
                                }
                            }
                            findView<ImageView>(R.id.iv_option_head_more).also {
                                it.setImageResource(R.drawable.icon_poll_option_head_more)
                                it.visibility = true.setGone()
                            }
                        }
                    }
                }.models = mutableListOf<Any>().apply {
                    addAll(members.take(maxShowCount))
                    // trailing item for the "more" indicator
                    add(1)
                }
            }
        }.apply {
            // Clicks and long clicks on item_view are routed to the adapter's child listeners.
            addChildClickViewIds(R.id.item_view)
            addChildLongClickViewIds(R.id.item_view)
        }.apply {
            // Repeated taps are dropped by ClickGuard. A non-empty resultUrl is opened in the
            // JS bridge web page; otherwise the summary is opened by summaryId.
            setOnItemChildClickListener { _, it, i ->
                if (ClickGuard.isFastClick()) {
                    return@setOnItemChildClickListener
                }
                val model = mAdapter.data[i]
                when (it.id) {
                    R.id.item_view -> {
                        if (!model.resultUrl.isNullOrEmpty()) {
                            SupportJsBridgeWebActivity.JsBridgeWebLauncher.start(
                                context,
                                model.resultUrl
                            )
                        } else {
                            SummaryWebLauncher.openSummary(requireContext(), model.summaryId)
                        }
                    }
                    else -> {}
                }
            }
        }
        // The list uses a vertical LinearLayoutManager, which the scroll listener needs in order
        // to compute firstVisiblePosition.
        binding!!.commonShowData.rvData.adapter = mAdapter
        binding!!.commonShowData.rvData.layoutManager =
            LinearLayoutManager(binding!!.commonShowData.rvData.context, RecyclerView.VERTICAL, false)
    }

    /**
     * Runs on the main thread, because it changes adapter rows and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // sync the status of an updated summary into the list
            ActionEvent.EventCode.CODE_ZOOM_MEETING_SUMMARY_FRESH -> {
                if (event.info is ZoomSummaryModel) {
                    val model = event.info as ZoomSummaryModel
                    // The rows are scanned in order, only the status field is copied, and only the
                    // changed row is rebound.
                    mAdapter.data.forEachIndexed { index, zoomSummaryModel ->
                        if (zoomSummaryModel.summaryId == model.summaryId) {
                            zoomSummaryModel.status = model.status
                            mAdapter.notifyItemChanged(index)
                            // Returns from actionEvent itself, so only the first row with the same
                            // summaryId is updated.
                            return
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
