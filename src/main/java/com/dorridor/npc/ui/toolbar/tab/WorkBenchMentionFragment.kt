/*
 * Shows a paged list of mentions for the chat held in App.chatInfoData, and lets the user jump to
 * the source message or mark a mention done. afterCreate builds the adapter, then wires the
 * refresh and empty views, then runs the first load. loadMentions sends a WorkBenchReq whose
 * dateTime cursor is the createTime of the last loaded row, and its callback either replaces or
 * extends the list before freshEmptyView settles the loading and empty states. Row taps post a
 * CODE_CHAT_SKIP_TARGET_MSG event and finish the host activity. A swipe-complete calls the done
 * API, and MentionDoneCallback then removes the row by the index captured at tap time.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.FragmentToolbarTabCommonBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.MentionDoneReq
import com.dorridor.npc.api.bean.req.RoomIdInfo
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.MentionInfo
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.dashboard.CurrentChatMentions
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.extension.fixSpannableEllipsis
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.image.CombineImageLayout
import recurrence.RelativeTimeText
import loading.showLoadingDialogDefaults
import ui.fragment.BaseToolbarFragment

class WorkBenchMentionFragment : BaseToolbarFragment<FragmentToolbarTabCommonBinding>() {

    /**
     * Log tag used by every Logger.log call in this fragment.
     */
    private val tag = "WorkBenchTabMentionFragment"

    /**
     * Assigned in initAdapter; loadMentions, freshEmptyView and MentionDoneCallback all read it,
     * so initAdapter must run before any of them.
     */
    private lateinit var adapter: BaseModuleAdapter<MentionInfo>

    private var clickPosition = 0

    companion object {
        /**
         * Packs the session identifiers into the arguments bundle under the extra_ keys; a null
         * sessionId is stored as null.
         */
        fun newInstance(sessionId: String?, sessionType: Int, subType: Int, channelType: Int): WorkBenchMentionFragment {
            val params = Bundle().apply {
                putString("extra_session_id", sessionId)
                putInt("extra_session_type", sessionType)
                putInt("extra_sub_type", subType)
                putInt("extra_channel_type", channelType)
            }
            return WorkBenchMentionFragment().apply {
                arguments = params
            }
        }
    }

    /**
     * The rest of the fragment dereferences binding with !!, so this must run before afterCreate
     * touches any view.
     */
    override fun initBinding() {
        binding = FragmentToolbarTabCommonBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initView's listeners and initData both read adapter.itemCount, which needs
     * the adapter built first.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.log(tag, "afterCreate")
        initAdapter()
        initView()
        initData()
    }

    private fun initAdapter() {
        adapter = object : BaseModuleAdapter<MentionInfo>(R.layout.item_toolbar_mentions) {
            override fun mConvert(holder: BaseViewHolder, item: MentionInfo, position: Int) {
                // System task types use the avatar and name carried on the item; other types
                // prefer the locally stored contact for the creator.
                val isMail = TaskTypeEnum.isSystem(item.taskType)
                if (isMail) {
                    holder.getView<CombineImageLayout>(R.id.iv_header).setUrls(UrlBean(item.headImgUrl, item.fullName))
                } else {
                    val contact = DBManager.getDBContactById(item.createBy)
                    // Avatar falls back from the contact's avatar to the item's headImgUrl and
                    // then to ""; the alias, the contact name and fullName are passed to orStr.
                    holder.getView<CombineImageLayout>(R.id.iv_header).setUrls(UrlBean(contact?.avatar ?: (item.headImgUrl ?: ""), orStr(contact?.alias, contact?.name ?: "", item.fullName ?: "")))
                }
                // The name is looked up within the item's session for its creator; an empty result
                // falls back to fullName, and a null fullName falls back to "".
                val sessionId = DBManager.getSessionId(item)
                val groupName = DBManager.getDbContactNameAndGroup(sessionId, item.createBy ?: "")
                val name: String? = if (TextUtils.isEmpty(groupName)) {
                    item.fullName ?: ""
                } else {
                    groupName
                }
                // Single chats show the "you" label when the current user created the item,
                // otherwise "from" plus the name. Group chats show the bare name, organization and
                // platform tasks show "from" plus the team label, and any other type shows an
                // empty label.
                val displayName: String = when (item.taskType) {
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> { // C2C
                        if (item.createBy == AccountManager.get.userId) {
                            " ${getString(R.string.voip_you)}"
                        } else {
                            "${getString(R.string.fun_from_label)} $name"
                        }
                    }
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> { // C2G
                        name ?: ""
                    }
                    TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode, TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> { // C2O 来自团队
                        "${getString(R.string.fun_from_label)} ${getString(R.string.tanka_team)}"
                    }
                    else -> ""
                }
                holder.setText(R.id.tv_name, displayName)

                // 内容部分，可选 高亮 @人
                val contentTv = holder.getView<TextView>(R.id.tv_content)
                // A null content becomes an empty builder, so highlighting and ellipsis handling
                // still get valid text.
                val contentStr = item.content ?: ""
                val contentBuilder = SpannableStringBuilder(contentStr)
                highlightMentions(item.referList, contentBuilder)
                contentTv.fixSpannableEllipsis(contentBuilder)

                // Both branches set visibility because view holders are reused; without the
                // VISIBLE branch, a row that was once hidden would stay hidden for later items
                // that have a time.
                if (item.createTime != null && item.createTime != 0L) {
                    holder.getView<TextView>(R.id.tv_time).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_time).text = RelativeTimeText.formatTimestamp(requireContext(), item.createTime ?: 0L)
                } else {
                    holder.getView<TextView>(R.id.tv_time).visibility = View.GONE
                }
            }

            // Colors each "@name" occurrence for the referred users: the '@' gets the theme
            // mention color and the name gets a MentionColorSpan in base_color. The text itself is
            // never changed, only spans are added.
            private fun highlightMentions(
                referList: List<ContentBean.ReferUser>?,
                contentBuilder: SpannableStringBuilder?
            ) {
                // With no referred users or no builder, the content is shown without highlights.
                if (referList.isNullOrEmpty() || contentBuilder == null) {
                    return
                }

                // 准备颜色
                val mentionAtColorRes = ChatBubbleThemeEnum.NONE.mentionAtColor
                val mentionNameColor = ContextCompat.getColor(context, R.color.base_color)
                val mentionAtColor = ContextCompat.getColor(context, mentionAtColorRes)

                // 过滤掉 “All” 成员
                val realMentions = ArrayList<ContentBean.ReferUser>().apply {
                    for (u in referList) {
                        if (!"All".equals(u.id, ignoreCase = true)) {
                            add(u)
                        }
                    }
                }

                // 逐个处理，从前往后扫描
                var searchFrom = 0
                for (user in realMentions) {
                    val name = user.name
                    // A null name gives a length of 0, so at most the '@' is colored.
                    val nameLength = name?.length ?: 0
                    val token = "@$name"
                    val pos = contentBuilder.indexOf(token, searchFrom, ignoreCase = true).let {
                        if (it >= 0) {
                            searchFrom = it + 1 + nameLength
                            it
                        } else {
                            // 若未在当前 searchFrom 之后找到，尝试从 0 再找（保守回退）
                            contentBuilder.indexOf(token, 0, ignoreCase = true).takeIf { it >= 0 } ?: return@let -1
                        }
                    }

                    // Users whose token appears nowhere in the content are skipped.
                    if (pos < 0) continue

                    val startSymbol = pos
                    // For a match at 8 with the name "Bob", the '@' span covers 8 to 9 and the
                    // name span covers 9 to 12.
                    val endSymbol = pos + 1  // '@' 只占一个字符
                    val endMention = pos + 1 + nameLength

                    // 给 '@' 设置颜色
                    contentBuilder.setSpan(ForegroundColorSpan(mentionAtColor), startSymbol, endSymbol, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // 给名字设置颜色（并添加可点击 span）
                    contentBuilder.setSpan(MentionColorSpan(mentionNameColor), endSymbol, endMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
            }
        }

        // Only these three child views dispatch clicks, and the handler below branches on their
        // ids.
        adapter.addChildClickViewIds(R.id.rl_item, R.id.ll_item_swip_complete, R.id.ll_item_swip_go_source)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (ClickGuard.isBlocked()) {
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position)
            clickPosition = position
            when (view.id) {
                R.id.rl_item -> {
                    // Rows whose content equals the no-mention placeholder string do nothing. Real
                    // rows post the jump event with a DBMessage that holds only the id and
                    // createTime (a null time becomes 0), then finish the activity.
                    if (item.content != getString(R.string.workbench_no_mentiona_info)) {
                        val message = DBMessage().apply {
                            msgId = item.id
                            createTime = item.createTime ?: 0
                        }
                        EventTracker.track(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, message)
                        activity?.finish()
                    }
                }
                // Same jump as a row tap, but without the placeholder check.
                R.id.ll_item_swip_go_source -> { // toolbar 左滑-跳转来源
                    val message = DBMessage().apply {
                        msgId = item.id
                        createTime = item.createTime ?: 0
                    }
                    EventTracker.track(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, message)
                    activity?.finish()
                }
                R.id.ll_item_swip_complete -> { // toolbar 左滑-Mention 标记完成
                    // Requires a network check to pass. The request carries a single id, with a
                    // null id sent as "". The loading dialog shown here is dismissed in both
                    // branches of MentionDoneCallback.
                    if (isCheckNetworkToast(true)) {
                        val mentionDoneRequest = MentionDoneReq()
                        mentionDoneRequest.msgIdList.add(item.id ?: "")
                        showLoadingDialogDefaults()
                        // On success the row is removed by this captured position, not by id.
                        ApiManager.INSTANCE.mentionsDoneNoObserver(mentionDoneRequest, MentionDoneCallback(this, position))
                    }
                }
            }
        }

        binding!!.commonShowData.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding!!.commonShowData.recyclerView.adapter = adapter
    }

    private fun initView() {
        binding!!.run {
            // freshEmptyView later swaps this background to colorPrimary while the list is empty.
            commonShowData.flCommonShowData.setPadding(resources.getDimensionPixelSize(R.dimen.padding_Normal2))
            commonShowData.flCommonShowData.setBackgroundResource(R.color.token_Text_Deep_3)

            // Pull-to-refresh is off, so paging only moves forward through load-more. A load-more
            // on an empty list just stops the indicator.
            commonShowData.refreshLayout.setEnableRefresh(false)
            commonShowData.refreshLayout.setOnLoadMoreListener {
                if (adapter.itemCount > 0) loadMentions(false) else commonShowData.refreshLayout.finishLoadMore()
            }
            // The retry button reloads from the first page, but only when the network check
            // passes.
            commonShowData.emptyView.setRefreshBtnOnClick {
                if (isCheckNetworkToast(true)) {
                    binding!!.commonShowData.emptyView.showLoading()
                    initData()
                }
            }
        }
    }

    private fun initData() {
        Logger.log(tag, "loadData")
        loadMentions(true)
    }

    /**
     * With isRefresh true, the first page is requested and replaces the list; otherwise the next
     * page is appended after the last loaded row.
     */
    private fun loadMentions(isRefresh: Boolean = false) {
        // When offline no request is sent; freshEmptyView(true) stops load-more and, if the list
        // is empty, shows the network error.
        if (!isCheckNetworkToast(true)) {
            freshEmptyView(true)
            return
        }

        binding!!.commonShowData.emptyView.showLoading()
        // The full loading view is tied to whether the list is empty, so a load-more on a filled
        // list does not cover its rows.
        binding!!.commonShowData.loadingView.visibility = (adapter.itemCount == 0).setGone()

        val workBenchRequest = WorkBenchReq()
        val relatedSession = App.chatInfoData

        workBenchRequest.run {
            // The chat id and task code are sent both inside roomIdInfo and at the top level.
            // Missing chat info gives a null id and a code of 0.
            roomIdInfo = RoomIdInfo(relatedId = relatedSession?.relatedId, taskType = relatedSession?.taskTypeEnum?.taskTypeCode ?: 0)

            relatedId = relatedSession?.relatedId
            taskType = relatedSession?.taskTypeEnum?.taskTypeCode ?: 0

            // Refreshing or an empty list uses a cursor of 0; otherwise the cursor is the
            // createTime of the last row in the adapter.
            dateTime = if (isRefresh || adapter.itemCount <= 0) {
                0
            } else {
                adapter.data.last().createTime
            }
            // page is nullable; when it is null, no page cursor or size is set.
            page?.dateTime = dateTime
            // A refresh with more rows loaded than maxCount asks for all of them at once. For
            // example, with 45 rows loaded, the request asks for 45 rows rather than maxCount, so
            // the reload keeps the rows already shown.
            page?.pageSize = when {
                isRefresh && adapter.data.size > maxCount -> adapter.data.size
                else -> maxCount
            }
        }
        ApiManager.INSTANCE.getWorkBenchMentionCurrentChatList(workBenchRequest, object : ApiCallback<BaseDataBean<CurrentChatMentions>>() {
            // On failure, rows already loaded are kept; the error state appears only if the list
            // is empty.
            override fun onFailed(e: Throwable) {
                e.showToastFailed()
                freshEmptyView(true, e.message)
            }

            override fun onSuccess(t: BaseDataBean<CurrentChatMentions>) {
                val data = t.data
                if (data != null) {
                    // With null data the list and the load-more setting are left unchanged, but
                    // freshEmptyView still stops the loading indicators.
                    if (!isRefresh) {
                        adapter.addData(data.content.toMutableList())
                    } else {
                        adapter.setList(data.content.toMutableList())
                    }

                    // Load-more is enabled only while the server reports hasMore == 1.
                    binding!!.commonShowData.refreshLayout.setEnableLoadMore(data.hasMore == 1)
                }
                freshEmptyView()
            }
        }, this)
    }

    /**
     * Always stops load-more and hides the loading view. The empty view appears only when the
     * adapter has no rows: on failure it shows a network error when offline or errorMsg otherwise,
     * and on success it shows the fixed empty texts and icon with no refresh button.
     */
    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        binding!!.commonShowData.refreshLayout.finishLoadMore()
        binding!!.commonShowData.loadingView.visibility = View.GONE
        val isShow = adapter.itemCount == 0
        binding!!.commonShowData.flCommonShowData.setBackgroundResource(if (isShow) R.color.colorPrimary else R.color.token_Text_Deep_3)
        binding!!.commonShowData.emptyView.visibility = isShow.setGone()
        if (isShow) { // 无数据
            if (isFailed) { // 失败
                if (!isCheckNetworkToast(false)) {
                    binding!!.commonShowData.emptyView.showNetworkError()
                } else {
                    binding!!.commonShowData.emptyView.showError(errorMsg)
                }
            } else {
                binding!!.commonShowData.emptyView.setIsShowRefreshBtn(false)
                binding!!.commonShowData.emptyView.setTitle(R.string.mention_tips_empty)
                binding!!.commonShowData.emptyView.setContent(R.string.workbench_no_mention_currentchat_info)
                binding!!.commonShowData.emptyView.setIcon(R.drawable.icon_toolbar_empty_mention)
            }
        }
    }

    override fun onResume() {
        Logger.log(tag, "onResume")
        super.onResume()
        // The keyboard is hidden 300 ms after resume; a null container skips this.
        binding!!.container?.postDelayed({
            hideKeyboardIfAlive()
        }, 300)
    }

    private fun hideKeyboardIfAlive() {
        // The delayed call can run after teardown, so it checks that the fragment is not destroyed
        // before touching the binding.
        if (!isDestroy()) {
            activity?.let { SoftKeyBoardListener.hideSoftKeyboard(it, binding!!.container) }
        }
    }

    /**
     * Nested class that reaches the fragment's private adapter and freshEmptyView; it holds the
     * fragment and the row index for the duration of the request.
     */
    class MentionDoneCallback(private val mentionFragment: WorkBenchMentionFragment, private val position: Int) : ApiCallback<BaseDataBean<MentionDoneReq>>() {
        override fun onSuccess(t: BaseDataBean<MentionDoneReq>) {
            mentionFragment.dismissLoadingDialog()
            // Removing the row and then refreshing the empty view means that removing the last row
            // shows the empty state.
            mentionFragment.adapter.removeAt(position)
            mentionFragment.freshEmptyView()
        }

        override fun onFailed(e: Throwable) {
            mentionFragment.dismissLoadingDialog()
            // The error text is toasted only when the network check passes and the message is not
            // empty.
            if (isCheckNetworkToast(true)) {
                if (!TextUtils.isEmpty(e.message)) {
                    e.message.showToast()
                }
            }
        }
    }
}
