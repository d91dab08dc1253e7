package com.dorridor.npc.ui.followups

import app.adapter.BaseModuleAdapter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.ui.followups.dialog.FollowUpsDetailDialog
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.pop.EmailAddressFilterPop
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.FollowUpsFragmentBinding
import filter.FollowUpFilterEnum
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import followups.ui.FlagSortPopup
import followups.ui.FollowUpsKnockPopup
import app.followup.ui.FollowUpReminderDialog
import app.tab.TabBadgeView

class FollowUpsFragment() :
    BaseFragmentBinding<FollowUpsFragmentBinding>() {

    /**
     * binding is read on first access, so this popup must first be used while the view exists.
     */
    private val lifecycleListener by lazy {
        FlagSortPopup(
            requireActivity(),
            binding!!.clRoot,
        )
    }

    private val menuHelper by lazy {
        EmailAddressFilterPop(requireActivity())
    }

    // 设置提醒逻辑
    private val reminderPicker by lazy {
        FollowUpReminderDialog(requireActivity())
    }

    private val contentHelper by lazy {
        FollowUpsKnockPopup(requireContext())
    }

    private val assignDialog by lazy {
        FollowUpsDetailDialog(requireActivity())
    }

    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>
    private var page = 0
    private var requestTime: Long = 0
    private var disposable: Disposable? = null
    private var lastClickPosition = -1
    private var lastClickTime = 0L
    private var currentDataId: String? = null
    private val selectedIds: MutableList<String> = mutableListOf()
    private var firstLoad = true
    private var taskType: Int? = null

    private var filterType: FollowUpFilterEnum = FollowUpFilterEnum.ASSIGNED_TO_ME
    private var hasLoaded = false

    override fun setMIsRegisterEventBus(isRegister: Boolean) {
        this.firstLoad = isRegister
    }


    fun updateEmptyState(
        isFailed: Boolean,
        errorMsg: String?,
        isFreshGroupDate: Boolean
    ) {
        binding!!.run {
            // The group header fields are hidden whenever the list is empty.
            includeList.groupHeader.tvTime.visibility = setGone(mAdapter.data.isNotEmpty())
            includeList.groupHeader.ivOverdue.visibility = setGone(mAdapter.data.isNotEmpty())
            includeList.groupHeader.tvOverdueDays.visibility = setGone(mAdapter.data.isNotEmpty())

            // 当前数据刷新为最新数据
            if (isFreshGroupDate) {
                mAdapter.data.firstOrNull()?.let { item ->
                    val time = if (item.isCompleted) {
                        getString(R.string.followup_completed)
                    } else {
                        val updateTime = item.updateTime
                        TimeFormatUtil.formatChatTime(
                            requireContext(),
                            updateTime,
                            showAnnouncement = false
                        )
                    }

                    includeList.groupHeader.tvTime.text = time

                    val showOverdue = if (item.isCompleted) {
                        false
                    } else {
                        val updateTime = item.updateTime
                        // An item counts as overdue only if it has a positive timestamp, is at
                        // least a day old, and is not from today. Completed items are never
                        // overdue.
                        updateTime > 0 &&
                            TimeFormatUtil.isBeforeDaysAgo(updateTime, 1L) &&
                            !DateUtils.isToday(updateTime)
                    }
                    includeList.groupHeader.ivOverdue.visibility = setGone(showOverdue)
                    includeList.groupHeader.tvOverdueDays.visibility = setGone(showOverdue)
                    if (showOverdue) {
                        includeList.groupHeader.tvOverdueDays.text = getString(
                            R.string.followup_several_days_passed,
                            TimeFormatUtil.getDaysAgo(item.updateTime).toString()
                        )
                    }
                }
            }

            // 停止刷新动画
            requestTime = 0
            notifyParentDataChanged()
            includeList.refreshLayout.finishRefresh()
            includeList.refreshLayout.finishLoadMore()
            includeList.loadingView.visibility = setGone(false)

            // 更新背景颜色
            val isEmpty = mAdapter.data.isEmpty()
            includeList.viewBg.setBackgroundResource(
                if (isEmpty) {
                    R.color.colorPrimary
                } else {
                    R.color.token_Text_Deep_3
                }
            )

            includeList.rvFollowUps.visibility = setGone(isEmpty.not())
            if (isEmpty.not()) {
                includeList.emptyView.hide()
            } else {
                includeList.emptyView.show()
                // An empty list after a failure shows the error with a refresh button. An empty
                // list after success shows the no-data text without one.
                if (isFailed) {
                    // 加载失败
                    includeList.emptyView.setIsShowRefreshBtn(true)
                    includeList.emptyView.showError(errorMsg)
                } else {
                    // 显示空数据
                    includeList.emptyView.setIsShowRefreshBtn(false)
                    includeList.emptyView.setTitle(R.string.follow_up_unflag_no_allflag)
                    includeList.emptyView.setContent(R.string.followup_nofollowup_default)
                    includeList.emptyView.setIcon(R.drawable.ic_follow_ups_empty)
                }
            }
        }
    }

    fun onItemDoubleClick(
        item: FollowUpsModel,
        view: View,
        position: Int
    ) {
        // Every tap schedules the single-click action 300 ms later. That delay is longer than the
        // 200 ms double-click window, so a double click can cancel it before it fires.
        TimerManager.scheduleDelayed(
            key = "double_click_key",
            delay = 300L,
            onEnd = {},
            onComplete = { onItemViewClick(item, view) },
            unit = TimeUnit.MILLISECONDS
        )

        val currentClickTime = System.currentTimeMillis()

        if (lastClickTime == 0L) {
            lastClickTime = currentClickTime
            lastClickPosition = position
        } else {
            // A second tap on the same row within 200 ms counts as a double click. For example,
            // taps at 0 and 150 ms on one row qualify. Taps at 0 and 250 ms do not, so the later
            // tap becomes the new first tap.
            if (currentClickTime - lastClickTime < 200L &&
                lastClickPosition == position
            ) {
                // This cancel runs after this tap's own scheduling above, so the pending
                // single-click action under the shared key is dropped and only the double-click
                // branch acts.
                TimerManager.cancel("double_click_key")
                // With more than one follower, the user first picks which follower the action
                // applies to.
                if (item.followerCount() > 1) {
                    getPresenter().showFollowers(
                        followers = item.followers,
                        showSelfUserName = true
                    ) { followerId ->
                        onFollowUpSelected(
                            item, followerId
                        )
                    }
                } else {
                    // 记录是否显示过弹框
                    val spValue = DBManager.getSetting(
                        key = "followups_knock_is_open"
                    )
                    // The knock confirmation appears only while this setting is empty. The setting
                    // is written right after showing the dialog, whichever button is pressed, so
                    // later double clicks knock directly.
                    if (spValue.isNullOrEmpty()) {
                        PopupDialog(requireActivity(), binding!!.clRoot)
                            .show(
                                content = getString(R.string.followup_knock_reminder_content),
                                title = getString(R.string.followup_knock_reminder_title),
                                tipText = getString(R.string.followup_knock),
                                cancelText = getString(R.string.common_btn_cancel),
                                isClickBackExit = true,
                                tipColor = R.color.token_Alert_Danger,
                                onTipClick = {
                                    onFollowUpChosen(item)
                                },
                                onCancel = {}
                            )
                        DBManager.addOrUpdateSetting(
                            "followups_knock_is_open",
                            "1"
                        )
                    } else {
                        sendKnock(item)
                    }
                }

                // Resetting both fields means a third quick tap starts a new pair instead of
                // pairing with the second tap.
                lastClickTime = 0L
                lastClickPosition = -1
            } else {
                lastClickTime = currentClickTime
                lastClickPosition = position
            }
        }
    }

    fun refreshItemStatus() {
        /**
         * 刷新item
         */
        if (page <= mAdapter.data.lastIndex) {
            mAdapter.getItem(page).run {
                val time = if (isCompleted) {
                    getString(R.string.followup_completed)
                } else {
                    val updateTime = updateTime
                    TimeFormatUtil.formatChatTime(
                        requireContext(),
                        updateTime,
                        showAnnouncement = false
                    )
                }

                binding!!.run {
                    includeList.groupHeader.tvTime.text = time

                    val showOverdue = if (isCompleted) {
                        false
                    } else {
                        val updateTime = updateTime
                        updateTime > 0 &&
                            TimeFormatUtil.isBeforeDaysAgo(updateTime, 1L) &&
                            !DateUtils.isToday(updateTime)
                    }
                    includeList.groupHeader.ivOverdue.visibility = setGone(showOverdue)
                    includeList.groupHeader.tvOverdueDays.visibility = setGone(showOverdue)
                    if (showOverdue) {
                        includeList.groupHeader.tvOverdueDays.text = getString(
                            R.string.followup_several_days_passed,
                            TimeFormatUtil.getDaysAgo(updateTime).toString()
                        )
                    }
                }
            }
        }
    }

    fun notifyParentDataChanged() {
        getParentCallback()?.showTab()
    }

    fun selectAll() {
        if (requestTime > 0) {
            showToast(R.string.toast_loading)
            return
        }

        selectedIds.clear()
        // Items without an id cannot be selected.
        selectedIds.addAll(mAdapter.data.mapNotNull { it.id })
        mAdapter.notifyDataSetChanged()
    }

    fun refreshItemById(dataId: String?) {
        if (dataId == null) {
            return
        }

        val position = mAdapter.data.indexOfFirst { it.id == dataId }
        if (position > 0) {
            mAdapter.notifyItemChanged(position)
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    fun getParentCallback(): TabBadgeView? {
        // Returns null when the parent is not a TabBadgeView, so the tab refresh and group lookup
        // become no-ops outside that host.
        return if (parentFragment is TabBadgeView) {
            parentFragment as TabBadgeView
        } else {
            null
        }
    }

    fun getSortPopup(): EmailAddressFilterPop {
        return menuHelper
    }

    fun getMenuPopup(): FlagSortPopup {
        return lifecycleListener
    }

    companion object {
        fun newInstance(
            tabType: Int,
            styleType: Int = FlagStyleTypeEnum.UN_FLAG.typeCode,
            targetId: String? = null,
            relatedId: String? = null,
            taskType: Int? = null,
        ): FollowUpsFragment {
            val fragment = FollowUpsFragment()
            val bundle = Bundle()
            bundle.putInt("extras_tab_type", tabType)
            bundle.putInt("extras_style_type", styleType)
            bundle.putString("extras_target_id", targetId)
            bundle.putString("extras_related_id", relatedId)
            // The task type is stored only when given, so a missing key, rather than some sentinel
            // int, marks it as absent.
            if (taskType != null) {
                bundle.putInt("extras_task_type", taskType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun reassignItem(item: FollowUpsModel) {
        // Group members are loaded only when the parent reports the count as shown. Otherwise the
        // dialog gets no group list.
        val isShowGroup = getParentCallback()?.isCountShown() == true
        val groupUsers = if (isShowGroup) {
            DBGroupsManage.getDBGroupMembers(item.room?.id)
                ?.map { it.toGroupUser() }
                ?.toMutableList()
        } else {
            null
        }

        // Null follower ids become empty strings, so the list keeps one entry per follower.
        val assignIds = item.followers?.map { it.id ?: "" }?.toMutableList()
        val dialog = SelectParticipantsDialog(activity as BaseActivity)
        dialog.showWithSelfOptionDefault(
            intentType = SelectTypeEnum.SELECT_FOLLOW_UPS_REASSIGN,
            groupUsers = groupUsers,
            assignIds = assignIds,
            isFlag = false,
            isShowGroup = isShowGroup,
            onReassignConfirm = { contacts ->
                onContactsPicked(item, dialog, contacts)
            }
        )
    }

    fun getAssignDialog(): FollowUpsDetailDialog {
        return assignDialog
    }

    fun getTimePicker(): FollowUpsKnockPopup {
        return contentHelper
    }

    // 设置提醒
    fun showReminderSetting(item: FollowUpsModel, isForceSetTime: Boolean = false) {
        // An existing reminder opens a menu unless isForceSetTime is true. Forcing opens the
        // picker preset to the current reminder time.
        if (item.reminderTime > 0 && !isForceSetTime) {
            BaseBottomMenuDialog.Builder(requireContext())
                .setTitle(
                    title = getString(R.string.follow_up_unflag_delete_reminder),
                )
                .setMenu1(
                    text = getString(R.string.common_btn_delete),
                )
                .setMenu1TextColor(R.color.token_Alert_Danger)
                .setMenu1Unit {
                    reassignItem(item)
                }
                .create()
                .show()
        } else {
            // The picker starts at the existing reminder if there is one, otherwise at a time
            // derived from the start of the current day.
            val time = if (item.reminderTime > 0) {
                item.reminderTime
            } else {
                val time1 = System.currentTimeMillis()
                val startTime = TimeFormatUtil.getDayStartMillis(time1)
                TimeFormatUtil.getNextHalfHourMillis(startTime)
            }

            getReminderPicker()
                .show(item.msgId ?: return, time) {
                    applyReminderTime(item, it)
                }
        }
    }

    fun getReminderPicker(): FollowUpReminderDialog {
        return reminderPicker
    }
}
