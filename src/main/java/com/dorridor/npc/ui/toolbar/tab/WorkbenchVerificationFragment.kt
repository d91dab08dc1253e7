/*
 * Shows a paged list of vote verification messages for the current chat, lets the user open a
 * vote, jump to the message's source chat or forward it, and keeps a floating date label in step
 * with scrolling. afterCreate sets up the adapter, then the views, then starts the first fetch.
 * fetchData builds request parameters from the current chat info and pageCursor, turns each
 * response item into a DBMessage, then replaces or extends the adapter's models. freshEmptyView
 * then sets the loading, empty and date-label state. An EventBus subscriber swaps in an updated
 * DBVote when a CODE_VOTE_FRESH event arrives.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentToolbarTabCommonBinding
import com.drake.brv.BindingAdapter
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.interfaces.IMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.*
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.chatverify.utils.VerifyMessageHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import ui.fragment.BaseToolbarFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.drake.brv.utils.setup

/**
 * Tab fragment whose list rows are DBMessage models carrying a voteVrf; pageCursor is the only
 * paging state kept between requests.
 */
class WorkbenchVerificationFragment : BaseToolbarFragment<FragmentToolbarTabCommonBinding>() {

    companion object {
        /**
         * Packs the session id, session type, sub type and channel type into the fragment's
         * arguments under the extra_* keys.
         */
        fun newInstance(
            sessionId: String?,
            sessionType: Int,
            subType: Int,
            channelType: Int
        ): WorkbenchVerificationFragment {
            return WorkbenchVerificationFragment().apply {
                val args = Bundle()
                args.putString("extra_session_id", sessionId)
                args.putInt("extra_session_type", sessionType)
                args.putInt("extra_sub_type", subType)
                args.putInt("extra_channel_type", channelType)
                arguments = args
            }
        }
    }

    override fun initBinding() {
        binding = FragmentToolbarTabCommonBinding.inflate(layoutInflater)
    }

    /**
     * Log tag passed to every Logger.d call in this fragment.
     */
    private val tag = "WorkBenchTabVerificationFragment"
    private lateinit var mAdapter: BindingAdapter

    /**
     * Adapter positions of the first and last visible rows, with the header count subtracted; set
     * on each scroll event.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    /**
     * Cursor returned by the last successful response; it is sent only with load-more requests, so
     * a refresh always starts from the first page.
     */
    private var pageCursor:String? = null

    /**
     * Built on first use, from toShare, so the hosting activity must be a BaseActivity by then.
     */
    private val mSelectChatsDialog: SelectChatsDialog by lazy {
        createSelectChatsDialog()
    }

    private fun createSelectChatsDialog(): SelectChatsDialog {
        val dialog = SelectChatsDialog(activity as BaseActivity)
        dialog.setOnForwardSuccessListener(ToolbarForwardCallback())
        return dialog
    }

    /**
     * Sets the list state after a fetch: hides the loading view and shows the date label only when
     * there are rows. It picks the background by emptiness and, for an empty list, shows a
     * no-network, error or no-data view.
     */
    private fun freshEmptyView(isFailed: Boolean, errorMsg: String?) {
        binding!!.commonShowData.loadingView.visibility = false.setGone()
        val isEmpty =  mAdapter.itemCount == 0
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.visibility = isEmpty.not().setGone()
        if (!isEmpty){
            val itemData = if (mAdapter.isHeader(0)) {
                mAdapter.headers[0]
            } else if (mAdapter.isFooter(0)) {
                mAdapter.footers[0 - mAdapter.headerCount - mAdapter.modelCount]
            } else {
                mAdapter.models?.getOrNull(0 - mAdapter.headerCount)
            }
            // A row that is not a DBMessage gives null here, and formatGroupDate then receives a
            // null time.
            val msg = itemData as? DBMessage
            binding!!.commonShowData.layoutGroupDate.tvGroupDate.text =
                TimeFormatUtil.formatGroupDate(requireContext(), msg?.createTime)
        }
        binding!!.commonShowData.layoutContainer.setBackgroundResource(
            if (isEmpty) R.color.colorPrimary else R.color.BG_Settings
        )
        binding!!.commonShowData.emptyView.visibility = isEmpty.setGone()
        if (!isEmpty) return
        // The error views are chosen only when the list is empty, because of the early return
        // above; a failure with rows on screen changes nothing here.
        if (isFailed) {
            // A failed network check shows the no-network view; otherwise the request itself
            // failed and its message is shown.
            if (!isCheckNetworkToast(false)) {
                binding!!.commonShowData.emptyView.showNoNetwork()
            } else {
                binding!!.commonShowData.emptyView.showError(errorMsg)
            }
        } else {
            binding!!.commonShowData.emptyView.setIsShowRefreshBtn(false)
            binding!!.commonShowData.emptyView.setTitle(null)
            binding!!.commonShowData.emptyView.setContent(R.string.workbench_verification_no_data_tip)
            binding!!.commonShowData.emptyView.setIcon(R.drawable.icon_toolbar_empty_verification)
        }
    }


    /**
     * Order matters: initView's listeners and initData's fetch both read mAdapter, so the adapter
     * is set up first.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        initAdapter()
        initView()
        initData()
    }

    private fun initAdapter() {

        // Every IMessage row uses item_vote_channel. Assigning models is diffed through
        // MessageDiffCallback, and a payload update re-runs only the message binding, leaving
        // margins and date untouched.
        mAdapter = binding!!.commonShowData.rvData.linearSpeed().setup {

            addType<IMessage>(R.layout.item_vote_channel)
            itemDifferCallback = MessageDiffCallback()
            onPayload {
                VerifyMessageHelper.bindMessage(requireContext(), this, true)
                findView<View>(R.id.ll_item_swip_delete).visibility = false.setGone()
            }
            onBind {
                VerifyMessageHelper.bindMessage(requireContext(), this, true)
                //不显示已删除效果
                findView<View>(R.id.ll_item_swip_delete).visibility = false.setGone()
                // The read marker shows only when readStatus is 1; a message without voteVrf
                // counts as 0 and hides it.
                findView<View>(R.id.iv_read_status).visibility =
                    ((getModel<DBMessage>().voteVrf?.readStatus ?: 0) == 1).setGone()

                val voteView: VoteView = findView(R.id.vote_view)
                val tvFromChat: TextView = findView(R.id.tv_from_chat)
                val llVoteStatus: LinearLayout = findView(R.id.ll_vote_status)

                val lly: LinearLayout = findView(R.id.ll_item)
                val lp : RecyclerView.LayoutParams = lly.layoutParams as RecyclerView.LayoutParams
                val voteMsg: DBMessage = getModel()
                //跟前一个消息不是同一天，才显示日期
                val preTime = if (modelPosition <= 0) null else (mAdapter.mutable.get(modelPosition - 1) as DBMessage).createTime
                val curTime = voteMsg.createTime
                // The date shows on the first row or when the previous row is on a different day.
                // Example: rows on days A, A, B give 0 → margin PX_32 with the date INVISIBLE, 1 →
                // PX_24 with it GONE, 2 → PX_64 with it VISIBLE.
                val showGroupDate = !(modelPosition != 0 && TimeFormatUtil.isSameDay(preTime, curTime))
                val tvDate: TextView = findView(R.id.tv_group_date)
                if (modelPosition == 0) {
                    lp.topMargin = resources.getDimensionPixelSize(R.dimen.PX_32)
                    // INVISIBLE rather than GONE keeps the date's space on the first row while its
                    // text stays hidden.
                    tvDate.visibility = View.INVISIBLE
                } else if (showGroupDate) {
                    lp.topMargin = resources.getDimensionPixelSize(R.dimen.PX_64)
                    tvDate.visibility = View.VISIBLE
                } else {
                    lp.topMargin = resources.getDimensionPixelSize(R.dimen.PX_24)
                    tvDate.visibility = View.GONE
                }
                // The margin edits only take effect once the params are assigned back to the view.
                lly.layoutParams = lp

                if (showGroupDate) {
                    tvDate.text = TimeFormatUtil.formatGroupDate(context, curTime, showYear = false)
                }
                val voteVrf = voteMsg.voteVrf
                // dataId captured at bind time; the vote callback below ignores any vote whose
                // dataId differs from it.
                val voteData = voteVrf?.dataId
                tvFromChat.visibility = View.GONE
                // Expired votes fade the vote view, source label and status row to 0.6 alpha;
                // others stay fully opaque.
                voteView.alpha = if (voteVrf.isExpired()) 0.6f else 1f
                tvFromChat.alpha = if (voteVrf.isExpired()) 0.6f else 1f
                llVoteStatus.alpha = if (voteVrf.isExpired()) 0.6f else 1f
                voteView.setVoteData(
                    voteMsg.msgId,
                    voteVrf,
                    showResult = true,
                    listener = object : VoteView.OnVoteViewClickListener {
                        override fun onVoteViewClick(vote: DBVote?) {
                            if (vote == null || vote.dataId != voteData) return
                            // Stores the new vote on the bound message, then copies it to the
                            // first list model with the same msgId. No adapter notify is issued
                            // here.
                            voteMsg.voteVrf = vote
                            //更新当前列表内的Msg
                            val ll = mAdapter.mutable
                            for (i in ll.indices) {
                                if (ll[i] is DBMessage && (ll[i] as DBMessage).msgId == voteMsg.msgId) {
                                    (ll[i] as DBMessage).voteVrf = voteMsg.voteVrf
                                    break
                                }
                            }
                        }
                    }
                )
            }

            // Opens the vote detail screen for this message's vote dataId, passing the message id,
            // session, session type and time as its source.
            onFastClick(R.id.cl_vote) {
                val msg = getModel<DBMessage>()
                val context: BaseActivity = context as BaseActivity
                val mDBVoteDataId = msg.voteVrf?.dataId
                LannoRixActivity.LannoRixLauncher.launch(
                    context,
                    mDBVoteDataId,
                    sourceMsgId = msg.msgId,
                    sourceSession = msg.sessionId,
                    sourceSessionType = msg.sessionType,
                    sourceTime = msg.createTime
                )
            }

            //去源聊天
            onFastClick(R.id.fl_source) {
                // The row and swipe-menu source buttons all route to goToSource with the row's
                // message.
                goToSource(getModel())
            }
            onFastClick(R.id.iv_source) {
                goToSource(getModel())
            }
            onFastClick(R.id.ll_item_swip_go_source) {
                goToSource(getModel())
            }
            onFastClick(R.id.iv_item_swipe_go_source) {
                goToSource(getModel())
            }

            onFastClick(R.id.ll_item_swip_share) { //转发
                // Both the swipe-menu share row and its icon forward the bound message through
                // toShare.
                toShare(getModel())
            }
            onFastClick(R.id.iv_item_swipe_share) { //转发
                toShare(getModel())
            }
        }
    }

    /**
     * Always a full refresh; the empty view's retry button also calls it.
     */
    private fun initData() {
        Logger.d(
            tag,
            "initData"
        )
        fetchData(true)
    }

    private fun initView() {
        val padding =
            resources.getDimensionPixelSize(R.dimen.padding_Normal2)
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingStart(padding)
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingTop(padding)
        binding!!.commonShowData.layoutContainer.setBackgroundResource(R.color.BG_Settings)

        // Pull-to-refresh is off; the refresh layout is used only for loading more pages.
        binding!!.commonShowData.refreshLayout.setEnableRefresh(false)
        binding!!.commonShowData.refreshLayout.setOnLoadMoreListener {
            // With no rows there is no cursor to continue from, so the load-more footer is just
            // closed.
            if (mAdapter.itemCount > 0) {
                fetchData(false)
            } else {
                binding!!.commonShowData.refreshLayout.finishLoadMore()
            }
        }

        binding!!.commonShowData.emptyView.setRefreshBtnOnClick {
            // Retry proceeds only if the network check passes; it shows the empty view's loading
            // state and then reloads from the first page.
            if (isCheckNetworkToast(true)) {
                binding!!.commonShowData.emptyView.showLoading()
                initData()
            }
        }

        // Keeps the floating date label showing the date of the first visible row as the list
        // scrolls.
        binding!!.commonShowData.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    firstVisiblePosition =
                        layoutManager.findFirstVisibleItemPosition() - mAdapter.headerCount
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition() - mAdapter.headerCount

                    val itemData = if (mAdapter.isHeader(firstVisiblePosition)) {
                        mAdapter.headers[firstVisiblePosition]
                    } else if (mAdapter.isFooter(firstVisiblePosition)) {
                        mAdapter.footers[firstVisiblePosition - mAdapter.headerCount - mAdapter.modelCount]
                    } else {
                        mAdapter.models?.getOrNull(firstVisiblePosition - mAdapter.headerCount)
                    }
                    val voteData = itemData as? DBMessage
                    binding!!.commonShowData.layoutGroupDate.tvGroupDate.text =
                        TimeFormatUtil.formatGroupDate(requireContext(), voteData?.createTime)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state hides the soft keyboard.
                SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
            }
        })
    }

    /**
     * Runs on the main thread. Only CODE_VOTE_FRESH events carrying a DBVote are handled; other
     * event types are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.d(tag, "actionEvent:" + event.eventType)
        if (event.eventType == ActionEvent.EventCode.CODE_VOTE_FRESH) {
            if (event.info !is DBVote) return
            val voteData = event.info as DBVote
            // Replaces the vote on the first model whose vote dataId matches and refreshes that
            // position. The return exits actionEvent itself, so later matches are left alone.
            mAdapter.mutable.forEachIndexed { index, obj ->
                val msg = obj as DBMessage
                if (msg.voteVrf?.dataId == voteData.dataId) {
                    msg.voteVrf = voteData
                    mAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Jumps to the chat a message came from by posting events. A message for which isExtends is
     * true first stops with a toast when its session exists both as a stored session and as a
     * contact. Both branches then share the same steps.
     */
    fun goToSource(msg: DBMessage) {
        if (msg.isExtends()) {
            val isAssistantSession =
                DBManager.getDBSession(msg.sessionId, false) != null
            val isContactSession = DBManager.getDBContactById(
                msg.sessionId,
                false,
                false
            ) != null
            //第一种情况，既在消息里找到了原来的session，也在聊天列表中找到了原来的session
            if (isAssistantSession && isContactSession) {
                showToast(getString(R.string.inherit_goto_source_alert))
                return
            }
            val msgId = msg.msgId
            // Without current chat info or a relatedId nothing is posted, and the activity stays
            // open.
            val chatInfoData = App.getChatInfoData() ?: return
            val relatedId = chatInfoData.relatedId ?: return
            // When the current chat is neither the assistant chat nor a third-AI channel, only a
            // jump event is posted. It carries a bare DBMessage holding just the message id and
            // creation time.
            if (relatedId != DBContactsManage.getDBAssistantId()
                && !ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType)
            ) {
                val dbMessage = DBMessage()
                dbMessage.msgId = msgId
                dbMessage.createTime = msg.createTime
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
            } else {
                if (ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType)) { //1:1渠道聊天
                    // For a third-AI channel, a missing third-party session means the source was
                    // deleted: a toast shows and nothing is posted.
                    val bean = DBThirdPartChatManager.getThirdSessionBtId(msg.sessionId)
                    if (bean == null) {
                        showToast(R.string.toast_jump_failure_by_deleted)
                        return
                    }
                    // A session-switch event is posted before the jump event only when the source
                    // session differs from the open one.
                    if (App.getChatInfoData()?.relatedId != msg.sessionId) {
                        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, msg.sessionId)
                    }
                }
                val dbMessage = DBMessage()
                dbMessage.msgId = msgId
                dbMessage.createTime = msg.createTime
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
                activity?.finish()
            }
        } else {
            val msgId = msg.msgId
            val chatInfoData = App.getChatInfoData() ?: return
            val relatedId = chatInfoData.relatedId ?: return
            if (relatedId != DBContactsManage.getDBAssistantId()
                && !ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType)
            ) {
                val dbMessage = DBMessage()
                dbMessage.msgId = msgId
                dbMessage.createTime = msg.createTime
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
            } else {
                if (ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType)) { //1:1渠道聊天
                    val bean = DBThirdPartChatManager.getThirdSessionBtId(msg.sessionId)
                    if (bean == null) {
                        showToast(R.string.toast_jump_failure_by_deleted)
                        return
                    }
                    if (App.getChatInfoData()?.relatedId != msg.sessionId) {
                        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, msg.sessionId)
                    }
                }
                val dbMessage = DBMessage()
                dbMessage.msgId = msgId
                dbMessage.createTime = msg.createTime
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
                activity?.finish()
            }
        }
        // Every path that did not return early reaches this line, so the hosting activity is
        // finished after the events are posted.
        activity?.finish()
    }

    override fun onResume() {
        Logger.d(
            tag,
            "onResume"
        )
        super.onResume()
        // Hides the keyboard 300 ms after resuming; the isDestroy check skips it if the fragment
        // was destroyed during the delay.
        binding!!.container?.postDelayed({
            if (!isDestroy()){
                activity?.let {
                    SoftKeyBoardListener.hideSoftKeyboard(it, binding!!.container)
                }
            }
        }, 300)
    }

    /**
     * Forwards one message: the ForwardBean holds the user's full name, ONE_BY_ONE mode, the
     * message id as its id, and the message as its only selection.
     */
    fun toShare(msg: DBMessage) {
        val forwardBean: ForwardBean = ForwardBean()
        forwardBean.fullName = AccountManager.getInstance().fullName
        forwardBean.forwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE
        forwardBean.id = msg.msgId
        forwardBean.selectMsgList.add(msg)
        mSelectChatsDialog.showDialog(forwardBean, btnText = getString(R.string.common_btn_next),
            onSelected = {
                SwipeMenuView.getViewCache()?.close()
            })
    }

    /**
     * Loads one page; isRefresh replaces the list, otherwise the page is appended. Without network
     * it closes the load-more footer when paging, shows the failure state and sends no request.
     */
    fun fetchData(isRefresh: Boolean) {

        if (isCheckNetworkToast(true).not()) {
            if (!isRefresh) {
                binding!!.commonShowData.refreshLayout.finishLoadMore()
            }
            freshEmptyView(true, null)
            return
        }
        // The full-screen loading view shows only while the list has no models; paging relies on
        // the footer instead.
        binding!!.commonShowData.loadingView.visibility = (mAdapter.modelCount == 0).setGone()
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // Third-AI channels are queried by channelType; other chats send sessionId as relatedId,
        // and send no relatedId when sessionId is null.
        if (ChannelTypeEnum.isThirdAi(App.getChatInfoData()?.channelType)) { //1:1渠道聊天
            params["channelType"] = App.getChatInfoData()?.channelType
        } else {
            val relatedId = sessionId
            if (relatedId != null) {
                params["relatedId"] = relatedId
            }
        }
        App.getChatInfoData()?.taskTypeEnum?.let { params.put("taskType", it.taskTypeCode) }
        var pageSize = maxCount
        if (isRefresh) {
            // A refresh asks for at least as many rows as are already shown, so loaded pages are
            // not lost. Example: if maxCount were 20 with 45 rows shown, pageSize becomes 45.
            pageSize = if (mAdapter.modelCount > pageSize)  mAdapter.modelCount else pageSize
        }
        params["pageSize"] = pageSize
        if (!isRefresh && pageCursor != null) {
             params.put("pageCursor", pageCursor)
        }
        ApiManager.INSTANCE.getWorkbenchVerify(
            params,
            object : ApiCallback<JSONListRespBean>() {
                override fun onFailed(t: Throwable) {
                    // A failed load-more keeps the current rows and shows a toast. A failed
                    // refresh goes to freshEmptyView, which only changes the screen when the list
                    // is empty.
                    if (!isRefresh) {
                        dismissLoadingDialog()
                        binding!!.commonShowData.refreshLayout.finishLoadMore()
                        showToastFailed(t)
                    }else{
                        freshEmptyView(true,t.message)
                    }
                }

                override fun onSuccess(t: JSONListRespBean) {
                    dismissLoadingDialog()
                    var hasNext = false
                    // A response without data keeps hasNext false, which turns load-more off
                    // below.
                    t.data?.let {
                        pageCursor = it.pageCursor
                        hasNext = it.hasNext
                        val ll = ArrayList<Any?>()
                        it.content.forEach {
                            // Each item's "msg" object becomes a DBMessage whose id is replaced by
                            // msgIdToJump. Its creation time is replaced by msgToJumpCreateTime
                            // when present, and items without "msg" are dropped.
                            val msgId = it.optString("msgIdToJump")
                            val createTime = it.checkValue("msgToJumpCreateTime", Long::class.java)
                            val data = it.optJSONObject("msg")
                            data?.let { json ->
                                val msg = DBMessage(json).apply {
                                    this.msgId = msgId
                                    createTime?.let{
                                        this.createTime = it
                                    }
                                    this.voteVrf?.isChannelData = true
                                }
                                ll.add(msg)
                            }
                        }
                        if (isRefresh) {
                            mAdapter.models = ll
                        } else {
                            // Appending builds a new list of old plus new models, so the
                            // assignment goes through the diff callback instead of changing the
                            // old list in place.
                            val allList = ArrayList<Any?>().apply {
                                addAll(mAdapter.models?.toMutableList() ?: arrayListOf())
                                addAll(ll)
                            }
                            mAdapter.models = allList
                        }
                    }
                    // Load-more stays enabled only while the server reports a next page.
                    binding!!.commonShowData.refreshLayout.setEnableLoadMore(hasNext)
                    if (!isRefresh) {
                        binding!!.commonShowData.refreshLayout.finishLoadMore()
                    }
                    freshEmptyView(false, null)
                }
            },this)
    }
}
