/*
 * Shows the user's mentions as a paged, pull-to-refresh list with a floating day header, opens the
 * chat behind a mention, and marks a mention done with a swipe action. afterCreate builds the
 * adapter and footer, then asks requestMentions for the first page; refresh and load-more call
 * requestMentions again, with a time cursor held in lastLoadTime. Each page's callback rebuilds
 * mentionList, gives every item its day label and hands the list to the adapter. mConvert and the
 * scroll listener both read those labels to decide which rows start a day group.
 * MentionDoneCallback removes a finished mention from the adapter and mentionList, then refreshes
 * the footer count and the empty view.
 */
package com.dorridor.npc.ui.dashboard.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.MentionsBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.DashBoardReq
import com.dorridor.npc.api.bean.req.MentionDoneReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.MentionInfo
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.dialog.InputSecurityKeyDialog
import app.base.RefreshLockable
import app.base.SystemBarStyle
import loading.showLoadingDialog
import recurrence.RelativeTimeText

// The binding names these views after their ids; the code reads them by their roles.
private val MentionsBinding.dialogBar get() = layoutCommonDialogBar
private val MentionsBinding.mentionsRecyclerView get() = rvMetions
private val MentionsBinding.timeGroupText get() = tvTimeGroup
private val MentionsBinding.refreshLayout get() = refreshLayoutMetions

class MentionsAActivity : BaseActivityBinding<MentionsBinding>(), RefreshLockable, SystemBarStyle {
    private var adapter: BaseModuleAdapter<MentionInfo>? = null
    private var footerView: View? = null
    private var footerTotalText: TextView? = null
    /**
     * Holds the loaded pages in the order shown, so adapter positions match its indexes. The
     * footer sits after the last item and adds no position in front of them.
     */
    private var mentionList = mutableListOf<MentionInfo>()
    /**
     * Cursor sent as dateTime with each request: the current time for a refresh, or the createTime
     * of the last loaded item for the next page.
     */
    private var lastLoadTime = System.currentTimeMillis()

    private var navBarColor = R.color.white
    /**
     * Page size for each request; a reply shorter than this turns load-more off.
     */
    private var pageSize = 30
    private val inputSecurityKeyDialog by lazy { InputSecurityKeyDialog(this) }

    override fun initBinding() {
        binding = MentionsBinding.inflate(layoutInflater)
    }

    override fun getNavBarColorRes(): Int {
        return navBarColor
    }

    override fun setNavBarColorRes(navBarColor: Int) {
        this.navBarColor = navBarColor
    }

    /**
     * initView creates the adapter before initFooter runs, because initFooter adds its footer to
     * that adapter and does nothing if it is still null.
     */
    override fun afterCreate() {
        initView()
        bindListeners()
        initFooter()
        mentionList.clear()
        requestMentions(lastLoadTime)
        initScrollListener()
    }

    /**
     * Opens the chat only when receiverId, taskType and id are all present; if any is null it
     * returns without navigating. The receiverId is used both as the chat session id and to look
     * up the group name, and the mention id goes in as msgId.
     */
    fun openChat(itemBean: MentionInfo?) {
        itemBean?.receiverId?.let { taskId ->
            val taskType = itemBean.taskType ?: return
            val taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(taskType)
            val tse = TimelineStatusEnum.TIMELINE_CHAT_INFO_C
            val groupName = DBManager.getGroupName(itemBean.receiverId ?: "")
            val id = itemBean.id ?: return
            chatToInfo(
                ChatInfoData(
                    chatSessionId = taskId,
                    taskType = taskTypeEnum,
                    tse = tse,
                    name = groupName,
                    createTime = itemBean.createTime,
                    msgId = id
                )
            )
        }
    }

    /**
     * Sets up the title bar: the mentions title, the head image shown, the supervisor text hidden
     * and its row shown, since that row is the back button.
     */
    private fun initView() {
        binding!!.dialogBar.tvAbout?.text = getString(R.string.workbench_all_mentions_title)
        binding!!.dialogBar.ivMyImgHead?.visibility = View.VISIBLE
        binding!!.dialogBar.tvSupervisor?.visibility = View.GONE
        binding!!.dialogBar.llSupervisor?.visibility = View.VISIBLE
        initAdapter()
    }

    /**
     * Keeps the day header above the list in step with scrolling: it shows the day of the top row
     * and is pushed up when the next day's first row reaches it.
     */
    fun initScrollListener() {
        binding!!.mentionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = binding!!.mentionsRecyclerView.layoutManager as LinearLayoutManager
                // The fully visible row drives the push-up effect, while the partly visible row
                // under the header supplies the day text.
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val firstPartlyVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val timeGroup = binding!!.timeGroupText
                // A negative position means no row is on screen, so the header is hidden.
                if (firstVisibleItemPosition < 0 || firstPartlyVisiblePosition < 0) {
                    timeGroup.visibility = View.GONE
                    return
                }
                layoutManager.findViewByPosition(firstVisibleItemPosition)?.let { view ->
                    val tag = view.tag
                    timeGroup.visibility = View.VISIBLE

                    // A tagged item starts a new time group: push the sticky header up as it approaches
                    if (tag != null && firstVisibleItemPosition != 0) {
                        val statusHeight = resources.getDimension(R.dimen.PX_56).toInt()
                        val top = view.top

                        // Example: with a 56px threshold and a row top at 20, translationY becomes
                        // 20 - 56 = -36, so the old header slides up as the new group's label
                        // approaches.
                        if (top < statusHeight) {
                            timeGroup.translationY = (top - statusHeight).toFloat()
                        } else {
                            timeGroup.translationY = 0f
                        }
                    } else {
                        timeGroup.translationY = 0f
                    }

                    // The partly visible position can be the footer, whose position equals
                    // mentionList.size, so the index is checked before reading.
                    if (firstPartlyVisiblePosition < mentionList.size) {
                        val createTime = mentionList[firstPartlyVisiblePosition].createTime
                        val timeGroupData = TimeFormatUtil.formatRelativeDay(this@MentionsAActivity, createTime)
                        binding!!.timeGroupText.text = timeGroupData
                    }

                }
            }
        })
    }

    /**
     * Wires the back row, the empty view's refresh button and the refresh layout's pull-to-refresh
     * and load-more to the handlers below.
     */
    private fun bindListeners() {
        binding!!.dialogBar.llSupervisor?.setOnClickListener { onBackClick(it) }
        binding!!.emptyView.setRefreshBtnOnClick { onRefreshButtonClick(it) }
        binding!!.refreshLayout.setOnRefreshListener { onRefreshAction(it) }
        binding!!.refreshLayout.setOnLoadMoreListener { onLoadMoreAction(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Retries with the current cursor instead of resetting it, and only after the network check
     * passes.
     */
    fun onRefreshButtonClick(view: View) {
        if (isCheckNetworkToast(true)) {
            requestMentions(lastLoadTime)
        }
    }

    /**
     * A pull-to-refresh resets the cursor to now, so the first page is fetched again and replaces
     * the list.
     */
    fun onRefreshAction(it: RefreshLayout) {
        lastLoadTime = System.currentTimeMillis()
        requestMentions(lastLoadTime)
    }

    /**
     * Pages by time: the last loaded item's createTime becomes the cursor, or 0 if that item has
     * none. On an empty list the cursor stays as it was.
     */
    fun onLoadMoreAction(it: RefreshLayout) {
        if (mentionList.size > 0) {
            lastLoadTime = mentionList.lastOrNull()?.createTime ?: 0L
        }
        requestMentions(lastLoadTime, true)
    }

    /**
     * Fetches one page older than dateTime. With isLoadMore true the page is appended; otherwise
     * it replaces mentionList. When offline it only shows the failure state and stops the refresh
     * and load-more spinners, with no request sent.
     */
    fun requestMentions(dateTime: Long, isLoadMore: Boolean? = false) {
        if (!isCheckNetworkToast()) {
            freshEmptyView(true)
            finishListRefreshAndLoad()
            return

        }
        // The loading dialog opened here is closed by finishListRefreshAndLoad in both callbacks.
        showLoadingDialog()
        val req = DashBoardReq()
        req.dateTime = dateTime
        req.pageSize = pageSize
        ApiManager.INSTANCE.getPageMetions(req,
            object : ApiCallback<BaseListBean<MentionInfo>>() {
                // On failure the toast appears only when a network is present and the error has a
                // message. The empty view then shows an error only if no mentions are loaded.
                override fun onFailed(e: Throwable) {
                    finishListRefreshAndLoad()
                    if (isCheckNetworkToast(true)) {
                        if (!e.message.isNullOrEmpty()) {
                            showToast(e.message)
                        }
                    }
                    freshEmptyView(true, e.message)
                }

                override fun onSuccess(t: BaseListBean<MentionInfo>) {
                    finishListRefreshAndLoad()
                    // A replaced list is a new object, so mentionList and the adapter are synced
                    // again by setList below.
                    if (isLoadMore == true) mentionList.addAll(t.data ?: mutableListOf()) else mentionList = t.data ?: mutableListOf()
                    // Day labels are recomputed for every item, older pages included, because
                    // mConvert and the scroll listener compare neighbouring labels.
                    mentionList.forEach { it.mentionsGroupTime = TimeFormatUtil.formatRelativeDay(this@MentionsAActivity, it.createTime) }
                    adapter?.setList(mentionList)
                    // Example: with pageSize 30, a reply of 12 items disables load-more, while a
                    // full 30 keeps it on for the next page.
                    if ((t.data?.size ?: 0) < pageSize || t.data?.size == 0) {
                        binding!!.refreshLayout.setEnableLoadMore(false)
                        updateFooterCount()
                        freshEmptyView()
                    } else {
                        updateFooterCount()
                        binding!!.refreshLayout.setEnableLoadMore(true)
                        freshEmptyView()
                    }
                }
            }, this)
    }

    /**
     * Counts the adapter's items. The plural string is used above 1, the singular one for 1 and 0,
     * and the footer is shown or hidden by setGone depending on whether the count is above zero.
     */
    fun updateFooterCount() {
        val count = adapter?.data?.size ?: 0
        footerView?.visibility = setGone(count > 0)
        footerTotalText?.text = if (count > 1) this.getString(R.string.workbench_mentions_total_more, count.toString()) else this.getString(
            R.string.workbench_mention_total,
            count.toString()
        )
    }

    /**
     * Stops both refresh-layout animations and closes the loading dialog, whichever kind of
     * request finished.
     */
    private fun finishListRefreshAndLoad() {
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
        dismissLoadingDialog()
    }

    /**
     * Touches only the empty view: if mentions are loaded it just hides that view. When the list
     * is empty, a failure shows a network or server error depending on the network check, and any
     * other case shows the empty-mentions title, hint and icon with no refresh button.
     */
    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        val isEmpty = mentionList.isEmpty()
        binding!!.emptyView.visibility = setGone(isEmpty)
        if (!isEmpty) {
            return
        }
        if (isFailed) {
            if (!isCheckNetworkToast(false)) {
                binding!!.emptyView.showNetError()
            } else {
                binding!!.emptyView.showServerError(errorMsg)
            }
        } else {
            binding!!.emptyView.setIsShowRefreshBtn(false)
            binding!!.emptyView.setTitle(R.string.mention_tips_empty)
            binding!!.emptyView.setContent(R.string.mention_tips_empty_hint)
            binding!!.emptyView.setIcon(R.drawable.icon_toolbar_empty_mention)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds the row adapter and attaches it, with a linear layout manager, to the recycler view;
     * taps on the info area open the chat and the swipe-complete button marks the mention done.
     */
    fun initAdapter() {
        adapter = object : BaseModuleAdapter<MentionInfo>(R.layout.item_mention_a) {
            override fun mConvert(holder: BaseViewHolder, item: MentionInfo, position: Int) {
                var groupName: String? = ""
                // Rows without an id cannot be swiped, so they can never be marked done.
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setSwipeEnable(!item.id.isNullOrEmpty())
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                val tvHeader = holder.getView<LinearLayout>(R.id.ll_title)
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val llHiddenMessage = holder.getView<LinearLayout>(R.id.ll_hide_verified_message)
                // A locked chat keeps the row's height but hides its text and shows the
                // hidden-message notice instead.
                val lockState = ChatLockUtil.isLock(item.receiverId ?: "")
                when (lockState) {
                    true -> {
                        tvContent.visibility = View.INVISIBLE
                        // Filler text keeps the item height while the locked content is hidden
                        tvContent.text = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"
                        llHiddenMessage.visibility = View.VISIBLE
                    }
                    else -> {
                        tvContent.visibility = View.VISIBLE
                        tvContent.text = item.content?.trim()
                        llHiddenMessage.visibility = View.GONE
                    }
                }
                // Rows without an id show only their content: no header, name, time or day label.
                // Their tag is cleared so the scroll listener never treats them as a group start.
                if (item.id.isNullOrEmpty()) {
                    tvHeader.visibility = View.GONE
                    tvName.visibility = View.GONE
                    tvTime.visibility = View.GONE
                    holder.setGone(R.id.tv_time_group, true)
                    holder.itemView.tag = null
                } else {
                    tvHeader.visibility = View.VISIBLE
                    tvName.visibility = View.VISIBLE
                    tvTime.visibility = View.VISIBLE
                    // The display name comes from the local database by session and sender, with
                    // fullName used when that lookup is empty.
                    groupName = DBManager.getDbContactNameAndGroup(DBManager.getSessionId(item), item.createBy ?: "")
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = item.fullName ?: ""
                    }

                    val dbContact = DBManager.getDBContactById(item.createBy, needRequest = false)
                    // The avatar is set only while the activity is alive.
                    if (!(context as BaseActivity).isDestroyed) {
                        // A valid stored contact is drawn by showHead; otherwise the image is
                        // chosen: the user's own thumbnail for their own mentions, and for group
                        // chats the receiver contact's avatar, or an empty URL if that contact is
                        // deleted. Every remaining case falls back to an empty URL with the name.
                        if (dbContact == null || !dbContact.isValid()) {
                            val showImageHeadUrl: UrlBean? = if (AccountManager.getInstance().isCurrentUser(item.createBy)) {
                                UrlBean(AccountManager.getInstance().headImgThumbnailUrl, groupName)
                            } else {
                                when (item.taskType) {
                                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                                        val contact = DBManager.getDBContactById(item.receiverId, needRequest = false)
                                        if (contact != null && contact.deleteFlag) {
                                            UrlBean("", groupName)
                                        } else if (!TaskTypeEnum.isSystem(contact?.taskType) && contact != null) {
                                            UrlBean(contact.avatar, groupName)
                                        } else {
                                            null
                                        }
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            }
                            if (showImageHeadUrl != null) {
                                holder.getView<CombineImageLayout>(R.id.iv_header).setUrls(showImageHeadUrl)
                            } else {
                                holder.getView<CombineImageLayout>(R.id.iv_header).setUrls(UrlBean("", groupName))
                            }
                        } else {
                            holder.getView<CombineImageLayout>(R.id.iv_header).showHead(dbContact)
                        }
                    }
                    // Builds the "from" line. Names pass through substringMaxLength(15) before
                    // being joined with the localized "from" label. A mention the user sent in a
                    // single or bot chat shows only the "you" string.
                    val typeStr = when (item.taskType) {
                        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                            "${groupName?.substringMaxLength(15)} ${this@MentionsAActivity.getString(R.string.fun_from_label)} ${DBManager.getGroupName(item.receiverId ?: "")?.substringMaxLength(15)}"
                        }
                        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                        TaskTypeEnum.TASK_BOT.taskTypeCode -> {
                            if (item.createBy == AccountManager.getInstance().userId) {
                                " ${this@MentionsAActivity.getString(R.string.voip_you)}"
                            } else {
                                "${this@MentionsAActivity.getString(R.string.fun_from_label)} ${groupName?.substringMaxLength(15)}"
                            }
                        }
                        // Platform and organization mentions overwrite the avatar chosen above
                        // with the item's own head image, since this runs after that block.
                        TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
                            holder.getView<CombineImageLayout>(R.id.iv_header).setUrls(UrlBean(item.headImgUrl, item.fullName))
                            this@MentionsAActivity.getString(R.string.fun_from_label) + " " + this@MentionsAActivity.getString(R.string.tanka_team)
                        }
                        TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode -> {
                            holder.getView<CombineImageLayout>(R.id.iv_header).setUrls(UrlBean(item.headImgUrl, item.fullName))
                            this@MentionsAActivity.getString(R.string.fun_from_label) + " " + this@MentionsAActivity.getString(R.string.tanka_team)
                        }
                        else -> ""
                    }

                    tvName.text = typeStr
                    // A missing or zero createTime hides the time text instead of formatting it.
                    if (item.createTime == 0L || item.createTime == null) {
                        holder.getView<TextView>(R.id.tv_time).visibility = View.GONE
                        holder.getView<TextView>(R.id.tv_time).text = ""
                    } else {
                        holder.getView<TextView>(R.id.tv_time).visibility = View.VISIBLE
                        val createTime = item.createTime ?: return
                        holder.getView<TextView>(R.id.tv_time).text = RelativeTimeText.formatEventRange(
                            this@MentionsAActivity, createTime,
                            null
                        )
                    }

                    // A row shows its day label when it is the first row or its trimmed label
                    // differs from the previous row's. Example: labels Today, Today, Yesterday
                    // show a label on rows 0 and 2 only.
                    val needGroupTime =
                        if (holder.position != 0) {
                            item.mentionsGroupTime?.trim() != data[holder.position - 1].mentionsGroupTime?.trim()
                        } else {
                            true
                        }
                    holder.setGone(R.id.tv_time_group, !needGroupTime)
                        .setText(R.id.tv_time_group, item.mentionsGroupTime)

                    // The bottom line stays visible on the last row and on rows whose next row has
                    // the same label; it is hidden on the last row of a group that another group
                    // follows.
                    val isResetGap =
                        if (data.lastIndex == holder.position) {
                            true
                        } else {
                            if (holder.position < data.lastIndex) {
                                item.mentionsGroupTime == data[holder.position + 1].mentionsGroupTime
                            } else {
                                false
                            }
                        }
                    holder.setGone(R.id.view_bottom_match_line, !isResetGap)
                    // The tag marks this row as a group start for the scroll listener's push-up
                    // effect.
                    if (needGroupTime) {
                        holder.itemView.tag = item.mentionsGroupTime
                    } else {
                        holder.itemView.tag = null
                    }
                }
            }
        }.also { baseQuickAdapter ->
            baseQuickAdapter.addChildClickViewIds(R.id.ll_info, R.id.ll_item_swip_complete)
            binding!!.mentionsRecyclerView.apply {
                this.setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context as BaseActivity)
                adapter = baseQuickAdapter
                baseQuickAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val selected = this@MentionsAActivity.adapter?.data?.get(position)
                    when (view.id) {
                        R.id.ll_info -> {
                            if (isCheckNetworkToast()) {
                                openChat(selected)
                            }
                        }
                        R.id.ll_item_swip_complete -> {
                            if (isCheckNetworkToast()) {
                                // Closes any open swipe menu first; the 310 ms delay makes the
                                // request, and the row's removal on success, follow that close.
                                SwipeMenuView.getViewCache()?.closeMenu()
                                binding!!.container?.postDelayed({ requestMarkDone(selected) }, 310)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a one-element id list holding the selected mention's id, or an empty string when there
     * is no selection. The loading dialog is closed again by the callback.
     */
    private fun requestMarkDone(selected: MentionInfo?) {
        val req = MentionDoneReq()
        req.msgIdList?.clear()
        req.msgIdList?.add(selected?.id ?: "")
        showLoadingDialog()
        ApiManager.INSTANCE.mentionsDone(req, MentionDoneCallback(this@MentionsAActivity, selected), this@MentionsAActivity)
    }

    /**
     * A nested class holding the activity explicitly. It uses the activity's private helpers to
     * reset the spinners and dialog and to update the list after the request returns.
     */
    class MentionDoneCallback(private val activity: MentionsAActivity, private val selected: MentionInfo?) :
        ApiCallback<BaseDataBean<MentionDoneReq>>() {
        override fun onFailed(e: Throwable) {
            if (isCheckNetworkToast()) {
                if (!TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
            activity.finishListRefreshAndLoad()
            // On failure the row stays in the list, and the empty view shows an error only if
            // nothing is loaded.
            activity.freshEmptyView(true, e.message)
        }

        /**
         * On success the mention leaves both the adapter and mentionList, keeping positions
         * aligned for the scroll listener. The footer count and empty view are then updated, so
         * removing the last mention shows the empty state.
         */
        override fun onSuccess(t: BaseDataBean<MentionDoneReq>) {
            activity.finishListRefreshAndLoad()
            if (selected != null) {
                activity.adapter?.remove(selected)
                if (activity.mentionList.contains(selected)) {
                    activity.mentionList.remove(selected)
                }
                activity.adapter?.notifyDataSetChanged()
            }
            activity.updateFooterCount()
            activity.freshEmptyView()
        }
    }

    /**
     * Inflates the count footer and keeps its text view for updateFooterCount. The footer starts
     * hidden until the first page reports a count above zero.
     */
    fun initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_counts_mention_me, null)
        footerTotalText = footerView?.findViewById(R.id.tv_total_mentions)
        adapter?.addFooterView(footerView ?: return)
        footerView?.visibility = View.GONE
    }
}
