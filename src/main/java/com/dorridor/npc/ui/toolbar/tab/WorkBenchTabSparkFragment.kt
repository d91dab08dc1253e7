/*
 * Shows a paged list of notes tied to the chat that App.getChatInfoData() describes, and fetches
 * them through ApiManager.getWorkBenchNoteCurrentChatList. afterCreate builds the adapter first,
 * then wires the views, then starts the first load, because the view listeners and freshEmptyView
 * all read mAdapter. Each loadNotes call either replaces or appends adapter data and ends in
 * freshEmptyView, which sets the loading, empty, error and sticky date header states. Row taps
 * open the note detail, jump back to the source message, or open the share dialog.
 * selectedPosition records the tapped row so that a successful forward can mark that note as
 * shared.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.base.ForwardCallback
import app.binding.FragmentToolbarTabCommonBinding
import com.dorridor.npc.entity.ActionEvent
import ui.fragment.BaseToolbarFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.BasePageReq
import com.dorridor.npc.api.bean.req.RoomIdInfo
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.NoteItemInfo
import com.dorridor.npc.entity.dashboard.CurrentChatNotes
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import recurrence.SparkShareHelper

/**
 * 当前聊天的笔记
 */
class WorkBenchTabSparkFragment : BaseToolbarFragment<FragmentToolbarTabCommonBinding>() {

    /**
     * Log tag passed to every Logger call in this fragment.
     */
    private val TAG3: String = "WorkBenchTabSparkFragment"
    /**
     * Assigned in initAdapter, which afterCreate runs before any other code here reads the
     * adapter.
     */
    private lateinit var mAdapter: BaseModuleAdapter<NoteItemInfo>
    /**
     * Adapter data index of the last row clicked through onItemChildClick; the forward-success
     * callback reads it to decide which note to flag as shared.
     */
    private var selectedPosition: Int = 0
    /**
     * Set in onScrolled with the adapter header count subtracted, so it indexes adapter data; it
     * stays -1 until the list first scrolls.
     */
    private var firstVisiblePosition: Int = -1
    private var lastVisiblePosition: Int = -1
    /**
     * Built lazily on the first share tap, so the host activity exists by then; the same dialog
     * and its forward callback are reused for every later share.
     */
    private val mSelectChatsDialog: SelectChatsDialog by lazy {
        createSelectChatsDialog()
    }

    /**
     * Runs after every load attempt, whether it succeeded or failed. It stops the load-more
     * spinner, hides the loading view, and then picks the list, empty or error state based only on
     * whether the adapter holds items.
     */
    private fun freshEmptyView(
        isFailed: Boolean = false,
        errorMsg: String? = null
    ) {
        binding!!.commonShowData.refreshLayout.finishLoadMore()
        binding!!.commonShowData.loadingView.visibility = false.setGone()

        // Emptiness is checked after the adapter update, so a failed load-more on a non-empty list
        // keeps showing the notes already loaded and no error view.
        val isDataEmpty = mAdapter.getItemCount() == 0
        // The sticky date header is shown only when there are notes, and it starts out with the
        // first note's time.
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.visibility = (!isDataEmpty).setGone()
        if (!isDataEmpty) {
            // 顶部日期显示第一条笔记的时间
            mAdapter.data.firstOrNull()?.let { info ->
                val timeStr = TimeFormatUtil.formatChatTime(requireContext(), info.msgTime)
                binding!!.commonShowData.layoutGroupDate.tvGroupDate.setText(timeStr)
            }
        }

        // An empty list switches the container to colorPrimary; a list with notes uses
        // BG_Settings, the same color initView sets at startup.
        if (isDataEmpty) {
            binding!!.commonShowData.layoutContainer
                .setBackgroundResource(R.color.colorPrimary)
        } else {
            binding!!.commonShowData.layoutContainer
                .setBackgroundResource(R.color.BG_Settings)
        }

        binding!!.commonShowData.emptyView.visibility = isDataEmpty.setGone()
        // Everything below applies only when the adapter has no items.
        if (!isDataEmpty) return
        if (isFailed) {
            // When isCheckNetworkToast(false) returns true, the error view shows errorMsg; when it
            // returns false, the no-network view is shown instead.
            val isNetworkError = isCheckNetworkToast(false)
            if (isNetworkError) {
                binding!!.commonShowData.emptyView.showError(errorMsg)
            } else {
                binding!!.commonShowData.emptyView.showNoNetwork()
            }
        } else {
            // 显示空数据
            binding!!.commonShowData.emptyView.setIsShowRefreshBtn(false)
            binding!!.commonShowData.emptyView.setTitle(R.string.note_tips_empty)
            binding!!.commonShowData.emptyView.setContent(R.string.workbench_no_note_otherchat_info)
            binding!!.commonShowData.emptyView
                .setContentTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.main_tab_unselect_color)
                )

            binding!!.commonShowData.emptyView.setIcon(R.drawable.spark_share_empty)
        }
    }

    /**
     * On forward success, sets sharedFlag to 1 on the note at selectedPosition and redraws only
     * that row. The sessionIds and id arguments are not read.
     */
    private fun createSelectChatsDialog(): SelectChatsDialog {
        val dialog = SelectChatsDialog(activity as BaseActivity)
        dialog.setForwardCallback(object :  ForwardCallback{
            override fun onForwardSuccess(
                sessionIds: List<String>?,
                id: String?,
            ) {
                mAdapter.data[selectedPosition].sharedFlag = 1
                mAdapter.notifyItemChanged(selectedPosition)
            }
        })
        return dialog
    }

    private fun initAdapter() {
        // mConvert binds each row: the day separator, the label list, the title, the first image
        // thumbnail, the time and the summary.
        mAdapter = object : BaseModuleAdapter<NoteItemInfo>(R.layout.item_toolbar_memo) {
            override fun mConvert(holder: BaseViewHolder, data: NoteItemInfo, position: Int) {
                // 当前item的前一项
                val preItem = if (position > 0) getItem(position - 1) else null
                var groupDate: Long? = null
                groupDate = preItem?.msgTime
                val msgTime = data.msgTime
                val isShowDate = if (position == 0 || !TimeFormatUtil.isSameDay(groupDate, msgTime)) {
                    // 说明不同一天
                    true
                } else {
                    false
                }
                val tvGroupDate = holder.getView<TextView>(R.id.tv_group_date)
                val view = holder.getView<LinearLayout>(R.id.item_view)
                val param = view.layoutParams as RecyclerView.LayoutParams
                // The first row keeps its date INVISIBLE rather than GONE, so the space is kept,
                // because the sticky header already shows that date; it uses a PX_32 top margin.
                if (position == 0) {
                    param.topMargin = resources.getDimensionPixelSize(R.dimen.PX_32)
                    tvGroupDate.visibility = View.INVISIBLE
                } else {
                    if (isShowDate) {
                        param.topMargin = resources.getDimensionPixelSize(R.dimen.PX_64)
                        tvGroupDate.visibility = View.VISIBLE
                    } else {
                        param.topMargin = resources.getDimensionPixelSize(R.dimen.PX_24)
                        tvGroupDate.visibility = View.GONE
                    }
                }

                if (isShowDate) {
                    val timeStr = TimeFormatUtil.formatChatTime(context, msgTime)
                    tvGroupDate.setText(timeStr)
                }
                // The params object is assigned back so the changed top margin takes effect on the
                // row.
                view.layoutParams = param

                val labelRv = holder.getView<RecyclerView>(R.id.rv_label)
                val titleTv = holder.getView<TextView>(R.id.tv_note_title)

                // Rows with no labels hide the label list and skip building a label adapter.
                if (!data.labels.isNullOrEmpty()) {
                    labelRv.setVisibility(View.VISIBLE)
                    //标签
                    setupLabelList(labelRv, position, data)
                } else {
                    labelRv.setVisibility(View.GONE)
                }
                // A null or empty title shows the spark_untiled string instead.
                titleTv.setText(if (data.title.isNullOrEmpty()) getString(R.string.spark_untiled) else data.title)
                // The image card is hidden when the note has no images; only the first image is
                // loaded below.
                holder.setGone(
                    R.id.cv_image,
                    data.images.isEmpty(),
                )

                // 图片处理
                if (data.images.isNotEmpty()) {
                    val ivContent: ImageView = holder.getView<ImageView>(R.id.iv_content)
                    val ivShade: ImageView = holder.getView<ImageView>(R.id.iv_shade)
                    val tvImageCount: TextView = holder.getView<TextView>(R.id.tv_image_count)
                    GlideHelper.load(
                        context,
                        data.images[0],
                        ivContent,
                        R.drawable.img_defult_img
                    )
                    // With more than one image, a shade and a "+N" count of all images cover the
                    // thumbnail, so 3 images show "+3". Otherwise both are hidden and the text is
                    // cleared, because the holders are recycled.
                    if (data.images.size > 1) {
                        ivShade.visibility = View.VISIBLE
                        tvImageCount.visibility = View.VISIBLE
                        tvImageCount.text = "+" + data.images.size
                    } else {
                        ivShade.visibility = View.GONE
                        tvImageCount.visibility = View.GONE
                        tvImageCount.text = ""
                    }
                }


                // 设置时间数据
                val timeStr = TimeFormatUtil.formatChatTime(context, msgTime, true)
                holder.setText(R.id.tv_time, timeStr)

                val tvContent = holder.getView<TextView>(R.id.tv_content)
                // The summary text and its formatting come from SparkShareHelper.showSummary.
                SparkShareHelper.showSummary(context, data, tvContent)
            }

        }.apply {
            // Clicks on the row body and its two swipe-menu buttons are routed to
            // onItemChildClick, with the adapter position as the index.
            addChildClickViewIds(
                R.id.ll_item,
                R.id.ll_item_swip_share,
                R.id.ll_item_swip_go_source
            )
            setOnItemChildClickListener { helperAdapter, itemView, index ->
                onItemChildClick(helperAdapter, itemView, index)
            }
        }

        // A vertical LinearLayoutManager is needed because onScrolled reads visible positions only
        // from a LinearLayoutManager.
        binding!!.commonShowData.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * The first load runs in refresh mode, so the list is replaced and paging starts from dateTime
     * 0.
     */
    private fun initData() {
        Logger.log(TAG3, "initData")
        loadNotes(true)
    }

    private fun initView() {
        val commonPadding = resources.getDimensionPixelSize(R.dimen.padding_Normal2)
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingStart(commonPadding)
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingTop(commonPadding)
        binding!!.commonShowData.layoutContainer.setBackgroundResource(R.color.BG_Settings)
        // 列表
        binding!!.commonShowData.refreshLayout.apply {
            // Pull-to-refresh is turned off, so paging happens only through load-more; a reload is
            // available only through the empty view's refresh button.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                onLoadMore(it)
            }
        }
        // 空视图
        binding!!.commonShowData.emptyView.apply {
            setRefreshBtnOnClick {
                onRefreshClick(it)
            }
        }

        // After each scroll, the sticky header shows the time of the first visible note.
        binding!!.commonShowData.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val rvLayoutManager = recyclerView.layoutManager
                if (rvLayoutManager is LinearLayoutManager) {
                    val layoutManager = rvLayoutManager as LinearLayoutManager

                    // The header count is subtracted so that the result indexes mAdapter.data and
                    // not the adapter positions.
                    firstVisiblePosition =
                        layoutManager.findFirstVisibleItemPosition() - mAdapter.headerLayoutCount
                    lastVisiblePosition =
                        layoutManager.findLastVisibleItemPosition() - mAdapter.headerLayoutCount

                    val firstNoteItemInfo = mAdapter.getItem(firstVisiblePosition)

                    val msgTime = firstNoteItemInfo.msgTime

                    val timeStr =
                        TimeFormatUtil.formatChatTime(requireContext(), msgTime)
                    binding!!.commonShowData.layoutGroupDate.tvGroupDate.setText(timeStr)
                }
            }

            // Any change in scroll state hides the soft keyboard.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
            }
        })
    }

    /**
     * The order matters: the adapter must exist before initView's listeners and initData's load
     * use it.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.log(TAG3, "afterCreate")
        initAdapter()
        initView()
        initData()
    }

    override fun initBinding() {
        binding = FragmentToolbarTabCommonBinding.inflate(layoutInflater)
    }

    /**
     * Builds a new label adapter and a new FlexboxLayoutManager each time a row with labels is
     * bound, so the labels wrap across several lines inside the row.
     */
    fun setupLabelList(rvLabel: RecyclerView, position: Int, item: NoteItemInfo) {
        val label = item.labels
        // 定义颜色数组
        val colorArray = resources.getStringArray(R.array.memo_label_color_string_array)
        val labelAdapter = object : BaseModuleAdapter<DBMemoTag>(R.layout.item_memo_label) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: DBMemoTag,
                position: Int,
            ) {
                val cvItemView = holder.getView<CardView>(R.id.cv_item_view)
                val tvLabel = holder.getView<TextView>(R.id.tv_label)
                val llItemLabel = holder.getView<LinearLayout>(R.id.ll_item_label)

                // Names longer than 25 characters are cut to their first 25 characters followed by
                // "...", so a 30-character name shows 25 characters plus "...". A null name shows
                // as empty.
                if ((data.name?.length ?: 0) > 25) {
                    val substring = data.name?.substring(0, 25)
                    tvLabel.text = substring + "..."
                } else {
                    tvLabel.text = data.name
                }
                // 设置背景颜色
                val color =
                    if (data.colorIndex > 4 || data.colorIndex < 0) "#E6F8E6" else colorArray[data.colorIndex]

                // The text color is derived from the same background color string through
                // SparkShareHelper.getTextColor.
                tvLabel.setTextColor(
                    Color.parseColor(
                        SparkShareHelper
                            .getTextColor(
                                requireContext(),
                                if (data.colorIndex > 4 || data.colorIndex < 0) "#E6F8E6" else colorArray[data.colorIndex]
                            )
                    )
                )
                cvItemView.setCardBackgroundColor(Color.parseColor(color))
                llItemLabel.setPadding(
                    resources.getDimensionPixelSize(R.dimen.PX_16),
                    0,
                    resources.getDimensionPixelSize(R.dimen.PX_16),
                    0
                )
                tvLabel.visibility = View.VISIBLE
            }
        }
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())

        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)
        flexboxLayoutManager.setAlignItems(0)

        rvLabel.layoutManager = flexboxLayoutManager
        rvLabel.adapter = labelAdapter
        labelAdapter.setList(label)
        (rvLabel.getTag(R.id.rv_label) as? View.OnLayoutChangeListener)?.let {
            rvLabel.removeOnLayoutChangeListener(it)
        }
        // After each layout, this counts the labels on the first visible line as the last visible
        // position minus the first, plus one, and logs the count. For example, positions 0 to 3
        // give 4.
        val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            //计算第一行显示了几个item项
            val firstVisibleItemPosition: Int =
                flexboxLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition: Int =
                flexboxLayoutManager.findLastVisibleItemPosition() - firstVisibleItemPosition
            val firstRowItemCount: Int = lastVisibleItemPosition + 1
            if (firstRowItemCount < (label?.size ?: 0)) {
                val name: String? = label?.get(lastVisibleItemPosition)?.name
            }
            Logger.log("FirstRowItemCount", "First row item count: $firstRowItemCount")
        }
        // The listener is stored in the tag so the next bind of this view can remove it.
        rvLabel.setTag(R.id.rv_label, layoutListener)
        rvLabel.addOnLayoutChangeListener(layoutListener)
        // The label list is hidden when there are no labels. mConvert already checks this before
        // calling, so here it acts only as a fallback.
        rvLabel.visibility = ((label?.size ?: 0) > 0).setGone()
    }


    /**
     * The keyboard is hidden 400 ms after resume through the container's message queue, rather
     * than right away.
     */
    override fun onResume() {
        Logger.log(TAG3, "onResume")
        super.onResume()
        binding!!.container?.postDelayed({
            hideKeyboardDelayed()
        }, 400L)
    }

    // 隐藏键盘
    private fun hideKeyboardDelayed() {
        // Returns without doing anything if the fragment is no longer attached when the delayed
        // call runs.
        val activity = activity ?: return
        SoftKeyBoardListener.hideSoftKeyboard(activity, binding!!.container)
    }

    /**
     * The position is an adapter data index. selectedPosition is stored before the branch runs, so
     * a share started here flags this row.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        selectedPosition = position
        when (view.id) {
            R.id.ll_item -> {
                // Opens the note detail with isFromWorkbench set to true, passing the id produced
                // by item.parentId.orStr(item.id).
                SparkDetailActivity2.actionStart(
                    activity as BaseActivity,
                    item.parentId.orStr(item.id),
                    isFromWorkbench = true
                )
            }
            R.id.ll_item_swip_go_source -> {
                // 原聊天记录中查看

                val id = item.currentChatLastMsg?.id
                // If the note has no last chat message id, a deleted-message toast is shown and
                // the jump is skipped.
                if (TextUtils.isEmpty(id)) {
                    showToast(R.string.chat_msg_deleted)
                } else if (ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType) &&
                    DBThirdPartChatManager
                        .getThirdSessionBtId(item.currentChatLastMsg?.relatedId) == null
                ) {
                    // For third-party AI channels, the jump is refused when no session is mapped
                    // to the message's relatedId.
                    showToast(R.string.toast_jump_failure_by_deleted)
                } else {
                    // If a third-party AI chat belongs to a different session than the current
                    // one, a session-switch event is posted first and the jump is delayed 300 ms;
                    // in all other cases it runs with no delay.
                    var delayTime = 0L
                    if (ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType)) {
                        if (App.getChatInfoData()?.relatedId != item.currentChatLastMsg?.relatedId) {
                            EventTracker.post(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, item.currentChatLastMsg?.relatedId)
                            delayTime = 300L
                        }
                    }
                   // The id is copied into a local value for the delayed lambda.
                   val s = id
                    binding!!.container.postDelayed({
                        notifyChatMessageAndFinish(s, item)
                    }, delayTime)
                }
            }
            // Builds a note-type ForwardBean with the user's full name and the note's id and
            // title. The dialog's forward callback later marks the row as shared.
            R.id.ll_item_swip_share->{
                //分享
                mSelectChatsDialog.showForwardDialog(
                    forwardBean = ForwardBean().apply {
                        fullName = AccountManager.getInstance().fullName
                        forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
                        id = item.id
                        title = item.title
                    },
                    forwardAction = getString(R.string.common_btn_next),
                    actionListener = {
                        onSharedChatsSelected(it)
                    }
                )
            }
        }
    }

    /**
     * Posts a skip-to-target-message event carrying a DBMessage whose msgId is the message id and
     * whose createTime is the note's msgTime, then finishes the host activity.
     */
    private fun notifyChatMessageAndFinish(
        s: String?,
        item: NoteItemInfo
    ) {
        val dbMessage = DBMessage()
        dbMessage.msgId = s
        dbMessage.createTime = item.msgTime
        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
        activity?.finish()
    }

    /**
     * Closes whichever swipe menu SwipeMenuView has cached once chats have been chosen; the list
     * of chats is not read.
     */
    private fun onSharedChatsSelected(it: List<*>) {
        SwipeMenuView.getViewCache()?.closeMenu()
    }

    /**
     * Load-more needs at least one item because the next page's cursor is the last item's
     * sharedTime; with an empty list it just stops the spinner.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (mAdapter.itemCount > 0) {
            loadNotes()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * The SensorsData annotation and trackViewOnClick record this click for analytics.
     */
    @SensorsDataInstrumented
    private fun onRefreshClick(view: View) {
        // 刷新
        if (isCheckNetworkToast(true)) {
            binding!!.commonShowData.emptyView.reset()
            loadNotes(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Uses cursor paging: refresh mode replaces the list, and any other call appends the next page
     * after the last loaded note.
     */
    private fun loadNotes(isRefresh: Boolean = false) {
        // With no network, the failure path of freshEmptyView runs right away and no request is
        // sent.
        val isNetworkOk = isCheckNetworkToast(true)
        if (!isNetworkOk) {
            freshEmptyView(true)
            return
        }
        binding!!.commonShowData.emptyView.reset()
        val loading = binding!!.commonShowData.loadingView
        // The full loading view appears only while the list is empty, so load-more never covers
        // notes that are already shown.
        loading.visibility = mAdapter.data.isEmpty().setGone()
        val param = WorkBenchReq().apply {
            page = BasePageReq()
            channelType = App.getChatInfoData()?.channelType

            // The room id is thirdAiUserId for third-party AI chats and relatedId otherwise; the
            // task type code defaults to 0 when it is missing.
            roomIdInfo = RoomIdInfo(
                if (App.getChatInfoData()?.isThirdAi == true) {
                    App.getChatInfoData()?.thirdAiUserId
                } else App.getChatInfoData()?.relatedId,
                App.getChatInfoData()?.taskTypeEnum?.taskTypeCode ?: 0,
                channelType = App.getChatInfoData()?.channelType,
            )

            // The cursor is 0 on refresh; otherwise it is the sharedTime of the last loaded note,
            // so a last note with sharedTime T asks for the page after T.
            page?.dateTime = if (isRefresh) 0L else if (mAdapter.itemCount > 0){
                mAdapter.data[mAdapter.data.lastIndex].sharedTime
            } else 0L

            // On refresh, the page size is the larger of the loaded count and maxCount, so a
            // reload brings back every row already loaded. For example, with 45 notes loaded and a
            // smaller maxCount, the request asks for 45.
            page?.pageSize = if (isRefresh){
                if (mAdapter.data.size > maxCount) mAdapter.data.size else maxCount
            }else maxCount
        }
        ApiManager.INSTANCE.getWorkBenchNoteCurrentChatList(param, object : ApiCallback<BaseDataBean<CurrentChatNotes>>(){
            // A failure shows a toast, then freshEmptyView shows the error state only if the list
            // is empty.
            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                freshEmptyView(true, e.message)
            }

            override fun onSuccess(bean: BaseDataBean<CurrentChatNotes>) {
                // A null data field leaves the list unchanged, but freshEmptyView still runs.
                bean.data?.let {
                    if (!isRefresh) {
                        mAdapter.addData(it.content)
                    } else {
                        mAdapter.setList(it.content)
                    }

                    // Load-more stays enabled only while the server reports hasMore equal to 1.
                    binding!!.commonShowData.refreshLayout
                        .setEnableLoadMore(it.hasMore == 1)
                }
                freshEmptyView()
            }
        }, this)
    }

    companion object {
        /**
         * Stores the session id, session type, sub type and channel type in the fragment arguments
         * under the extra_ keys.
         */
        fun newInstance(
            sessionId: String?,
            sessionType: Int,
            subType: Int,
            channelType: Int
        ) = WorkBenchTabSparkFragment().apply {
            arguments = Bundle().apply {
                putString("extra_session_id", sessionId)
                putInt("extra_session_type", sessionType)
                putInt("extra_sub_type", subType)
                putInt("extra_channel_type", channelType)
            }
        }
    }

}
