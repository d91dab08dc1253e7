/*
 * Shows an organization's pending member invitations as a paged list grouped under date headers,
 * with actions to view an invitation in a dialog or cancel it. Every load goes through
 * loadInvitations: it builds request parameters from orgId and pageCursor, appends the returned
 * page to the flat invitations list, and refreshData regroups that list off the main thread into
 * adapter.models. The fields invitations, pageCursor and total are shared across these steps, so a
 * refresh must reset all three before a new first page is requested. The toolbar count, the
 * refresh layout state and the empty view are all updated from these same results.
 */
package com.dorridor.npc.organization.activity

import android.text.format.DateUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.organization.dialog.TeamAddMemberDialog
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.view.SwipeBackLayout
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.PendingInvitationsBinding
import app.archive.PendingInvitationData
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.showLoadingDialog

class PendingInvitationsActivity : BaseActivityBinding<PendingInvitationsBinding>() {

    /**
     * Read from the "orgId" intent extra; when null or empty, no target-organization parameters
     * are sent.
     */
    private var orgId: String? = null
    private lateinit var adapter: BindingAdapter
    /**
     * Flat source list in server order; the adapter never shows it directly, only the grouped copy
     * built by groupByDate.
     */
    private val invitations = mutableListOf<PendingInvitationData>()
    /**
     * Cursor for the next page, null before the first page; notifyLoadResult replaces it after
     * each response.
     */
    private var pageCursor: String? = null
    /**
     * Server-reported count, decremented locally when a cancel succeeds so the title stays in step
     * without reloading.
     */
    private var total: Long = 0
    private var refreshJob: Job? = null

    override fun initBinding() {
        val bind = PendingInvitationsBinding.inflate(layoutInflater)
        setBinding(bind)
    }

    override fun afterCreate() {
        orgId = intent.getStringExtra("orgId")
        initAdapter()
        setListener()
        initSwipeBack()
    }


    /**
     * Runs on every resume, so returning from the invite screen or the background always reloads
     * from the first page.
     */
    override fun onResume() {
        super.onResume()
        loadInvitations(true)
    }

    private fun initAdapter() {
        adapter = binding!!.pendingList.linear()
            .setup {
                addType<GroupIndex>(R.layout.item_group_index_h78)
                addType<PendingInvitationData>(R.layout.item_pending_invitations)
                onBind {
                    bindItem(this)
                }
                // ClickGuard is checked again inside the handler, so a tap must pass both guards
                // to open the dialog.
                onFastClick(R.id.ll_pending_invitation) { modelPosition ->
                    onInvitationClick(this, modelPosition)
                }
                onFastClick(R.id.iv_cancel_invitation) { modelPosition ->
                    onCancelInvitationClick(this, modelPosition)
                }
            }
    }

    private fun initSwipeBack() {
        binding!!.swipeBack.setEnabledDragging(true)
        binding!!.swipeBack.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        // Finishes with no exit animation once the left-edge drag completes, after logging a
        // sensors event.
        binding!!.swipeBack.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                addAgentBySensors("Tanka_Slide_ChatCRight")
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onRestore() {
            }
        })
    }


    private fun loadInvitations(isRefresh: Boolean) {
        // A refresh discards the cursor, list and count first, so the request below asks for the
        // first page.
        if (isRefresh) {
            binding!!.refreshLayout.resetNoMoreData()
            pageCursor = null
            invitations.clear()
            setTotal(0)
        }
        val param = LinkedHashMap<String, Any>()

        // The target organization and user are sent only when orgId is non-empty and not the
        // current organization; a missing user id is sent as an empty string.
        orgId?.let { or ->
            if (or.isNotEmpty() && !OrganizationManager.getInstance().isCurrentOrg(or)) {
                param["torgId"] = or
                param["tuserId"] = DBOrganizationManager.getUserIdByOrgId(or) ?: ""
            }
        }


        pageCursor?.let { param["pageCursor"] = it }
        param["pageSize"] = 20
        if (isRefresh) {
            // Only a full refresh shows the blocking dialog, yet both callbacks dismiss it, since
            // a next-page load reaches the same code.
            showLoadingDialog()
        }
        ApiManager.INSTANCE.getPendingInvitations(param,
            object : ApiCallback<BasePageBean<PendingInvitationData>>() {
                override fun onSuccess(t: BasePageBean<PendingInvitationData>) {
                    dismissLoadingDialog()
                    t.data?.content?.let {
                        // Cleared again because pages from an earlier request may have been
                        // appended while this refresh was in flight.
                        if (isRefresh) {
                            invitations.clear()
                        }
                        invitations.addAll(it)
                    }
                    t.data?.let {
                        setTotal(it.total.toLong())
                    }
                    // On success the server's cursor becomes the new pageCursor; a missing data
                    // block counts as having no next page.
                    notifyLoadResult(true, t.data?.hasNext ?: false, t.data?.pageCursor)
                    refreshData()
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    // The current cursor is passed back unchanged, so a retried page load asks for
                    // the same page again.
                    notifyLoadResult(false, false, pageCursor)
                    e.showToastFailed()
                    freshEmptyView(true, e.message)
                }
            },
            this
        )
    }

    fun setTotal(total: Long) {
        this.total = total
        // A total of 3 gives the suffix " (3)"; zero or a negative value clears the count text.
        binding!!.toolBar.setTitleCountText(if (total > 0) {
            " ($total)"
        } else {
            null
        })
    }

    private fun bindItem(holder: BindingAdapter.BindingViewHolder) {
        when (val obj = holder.getModelOrNull<Any>()) {
            is GroupIndex -> {
                // The header label comes from the group's first invite time; if obj is not a Long,
                // bindItem returns without setting the text.
                holder.findView<TextView>(R.id.tv_group_index).text = obj.obj.let { date ->
                    (date as? Long)?.let {
                        when {
                            DateUtils.isToday(it) -> getString(R.string.time_today)
                            TimeFormatUtil.isYesterday(it) -> getString(R.string.time_yesterday)
                            else -> getString(R.string.time_three_days_ago)
                        }
                    } ?: return
                }
            }

            is PendingInvitationData -> {
                holder.findView<TextView>(R.id.tv_name).text = obj.inviteeFullName
                holder.findView<TextView>(R.id.tv_invited_by).text =
                    getString(R.string.invited_by_, obj.hostFullName)
                holder.findView<CombineImageLayout>(R.id.civ_head).showHead(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    UrlBean(obj.getShowHead(), obj.inviteeFullName),
                    false
                )
                // 调试：检查 getShowHead 返回值
                Logger.debug("XMZ", "getShowHead:${obj.getShowHead()} inviteeFullName:${obj.inviteeFullName}")

            }
        }
    }

    /**
     * The callback from the dialog reloads the whole list from the first page.
     */
    private fun onInvitationClick(holder: BindingAdapter.BindingViewHolder, modelPosition: Int) {
        if (ClickGuard.isFastClick()) return
        val model = holder.getModelOrNull<PendingInvitationData>() ?: return
        TeamAddMemberDialog(this).showDialog(pendingInvitationData = model, isFromPending = true) {
            reloadFromDialog()
        }
    }

    private fun reloadFromDialog() {
        loadInvitations(true)
    }

    private fun onCancelInvitationClick(
        holder: BindingAdapter.BindingViewHolder,
        modelPosition: Int
    ) {
        if (ClickGuard.isFastClick()) return
        val model = holder.getModelOrNull<PendingInvitationData>() ?: return
        // Closes the open swipe menu before the request so the row does not stay swiped open while
        // the list changes.
        SwipeMenuView.getViewCache()?.smoothClose()

        InviteInfoRepository.cancelInvitation(
            this,
            model.inviteeEmployeeId,
            orgId
        ) {
            if (it) {
                // Removes every entry with the same invitee id, then regroups; the list is changed
                // only when the callback reports success.
                invitations.removeIf { it.inviteeEmployeeId == model.inviteeEmployeeId }
                setTotal(total - 1)
                refreshData()
            }
        }
    }

    private fun refreshData() {
        refreshJob?.cancel()
        val snapshot = invitations.toList()
        refreshJob = lifecycleScope.launch {
            // Grouping runs on the IO dispatcher and the result is assigned back on the main
            // thread, so freshEmptyView sees the new models.
            adapter.models = withContext(Dispatchers.IO) { groupByDate(snapshot) }
            freshEmptyView()
        }
    }

    // Groups consecutive invitations into today / yesterday / earlier sections.
    private fun groupByDate(models: List<PendingInvitationData>?): List<Any> {
        val result = mutableListOf<Any>()
        if (!models.isNullOrEmpty()) {
            for (model in models) {
                if (result.isEmpty()) {
                    addGroup(model, result)
                } else {
                    // The result holds only GroupIndex entries, so the last element is always the
                    // group currently being filled.
                    val index = result.last() as GroupIndex
                    val tempDate = index.obj as Long
                    // For invite times today, today, yesterday, older and today, this gives three
                    // groups: two today, one yesterday, and an earlier group holding the last two,
                    // because that group takes every later model whatever its time.
                    if (DateUtils.isToday(tempDate)) {
                        if (DateUtils.isToday(model.inviteTime)) {
                            index.indexList.add(model)
                        } else {
                            addGroup(model, result)
                        }
                    } else if (TimeFormatUtil.isYesterday(tempDate)) {
                        if (TimeFormatUtil.isYesterday(model.inviteTime)) {
                            index.indexList.add(model)
                        } else {
                            addGroup(model, result)
                        }
                    } else {
                        index.indexList.add(model)
                    }
                }
            }
        }
        return result
    }

    /**
     * A group's date is the invite time of its first model, and groupByDate compares later models
     * against it.
     */
    private fun addGroup(model: PendingInvitationData, result: MutableList<Any>) {
        result.add(GroupIndex().apply {
            obj = model.inviteTime
            indexList.add(model)
        })
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            onBackClick()
        }
        binding!!.emptyView.setRefreshBtnOnClick {
            onRefreshBtnClick()
        }
        binding!!.emptyView.setAddBtnOnClick {
            onAddBtnClick()
        }
        // The handler passed to H loads the next page (isRefresh false), keeping pageCursor and
        // appending to invitations.
        binding!!.refreshLayout.setOnLoadMoreListener {
            onRefresh(it)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadInvitations(false)
    }

    private fun onAddBtnClick() {
        InviteMembersToOrganizationActivityNew.Launcher.start(this)
    }

    private fun onRefreshBtnClick() {
        loadInvitations(true)
    }

    private fun onBackClick() {
        finish()
    }

    fun notifyLoadResult(
        isSuccess: Boolean,
        hasNext: Boolean,
        pageCursor: String?
    ) {
        binding!!.refreshLayout.run {
            if (isSuccess) {
                // Checks the cursor from before this response. On the first page it is null, so
                // only B(hasNext) runs; once the server returns a cursor "c1", the next page calls
                // j() or n() depending on hasNext.
                if (!this@PendingInvitationsActivity.pageCursor.isNullOrEmpty()) {
                    if (hasNext) {
                        finishLoadMore()
                    } else {
                        finishLoadMoreWithNoMoreData()
                    }
                }
                setEnableLoadMore(hasNext)
            } else {
                if (!this@PendingInvitationsActivity.pageCursor.isNullOrEmpty()) {
                    finishLoadMore()
                }
            }
            // Overwritten only after the checks above, which depend on the previous value.
            this@PendingInvitationsActivity.pageCursor = pageCursor
        }
    }

    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        // Emptiness is judged from the grouped adapter models, not from invitations, so it
        // reflects only what has been displayed.
        val isEmpty = adapter.models.isNullOrEmpty()
        binding!!.emptyView.visibility = isEmpty.setGone()
        binding!!.refreshLayout.visibility = (!isEmpty).setGone()
        if (!isEmpty) return
        if (isFailed) {
            binding!!.emptyView.setIsShowRefreshBtn(true)
            // When isCheckNetworkToast(false) returns false, a retry state is shown instead of the
            // server error message.
            if (!isCheckNetworkToast(false)) {
                binding!!.emptyView.showNetworkError()
                return
            }
            binding!!.emptyView.showError(errorMsg)
            return
        }
        // The plain empty state hides the refresh button and offers the invite-members action
        // handled by onAddBtnClick.
        binding!!.emptyView.setIsShowRefreshBtn(false)
        binding!!.emptyView.setAddBtnText(getString(R.string.invite_members))
        binding!!.emptyView.setTitle(null)
        binding!!.emptyView.setContent(getString(R.string.pending_invitations_empty_hint))
        binding!!.emptyView.setIcon(R.drawable.empty_pending_lnvitations)
    }
}
