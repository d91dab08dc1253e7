package com.dorridor.npc.ui.followups

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.maps.MapView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isMediaMsg
import com.dorridor.npc.ui.followups.dialog.FollowersDialog
import com.dorridor.npc.ui.followups.dialog.FollowUpsDetailDialog
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.pop.EmailAddressFilterPop
import app.binding.FollowUpsFragmentBinding
import app.adapter.BaseModuleAdapter
import filters.FollowUpFilterEnum
import app.followup.ui.FollowUpReminderDialog
import followups.ui.FlagSortPopup
import followups.ui.FollowUpsKnockPopup
import com.liulishuo.okdownload.core.cause.EndCause as DownloadCause
import tanka.DownloadListener
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Fragment for the follow-ups list. It handles row and swipe-menu taps, a selection mode driven by
 * the parent callback, and redrawing rows whose media downloads finish.
 */
class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>() {

    private var page = 0

    private var lastClickTime = 0L

    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>

    private var disposable: Disposable? = null

    private var isRefreshing = false

    private var loadedCount = 0

    private var requestTime: Long = 0

    private var lastLoadId: String? = null
    private var endId: String? = null

    private var category: Int? = null

    companion object {
        const val PAGE_SIZE = 20
    }

    private var positionId: String? = null

    private var currentDataId: String? = null
    private var isFilterOn: Boolean = false

    var relatedId: String? = null
    var taskType: Int? = null

    private var hasLoaded = false

    private var hasMore = false

    private var filterType = FollowUpFilterEnum.ASSIGNED_TO_ME

    private var firstLoad = true

    //标签筛选
    private var flagStyleType: Int = FlagStyleTypeEnum.UN_FLAG.typeCode

    //当前列表选中的key
    private val selectedIds: MutableList<String> = ArrayList()

    private var lastClickPosition = -1

    /**
     * These popups and dialogs are built on first use. At that point the host activity must be a
     * BaseActivity and the binding must be non-null, or the cast or the !! throws.
     */
    private val contentHelper by lazy {
        FollowUpsKnockPopup(activity as BaseActivity, binding!!.clRoot)
    }

    private val lifecycleListener by lazy { FlagSortPopup(activity as BaseActivity, binding!!.clRoot) }

    private val reminderPicker by lazy { FollowUpReminderDialog(activity as BaseActivity) }

    private val menuHelper by lazy { EmailAddressFilterPop(activity as BaseActivity, binding!!.clRoot) }

    private val detailDialog by lazy { FollowersDialog(activity as BaseActivity) }

    private val assignDialog by lazy { FollowUpsDetailDialog(activity as BaseActivity) }

    private val mapViews: MutableMap<String, MapView> = LinkedHashMap()

    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onReady(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int,
        ) {
        }

        override fun onStart(key: String) {}

        override fun onProgress(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int,
        ) {
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: DownloadCause,
            exception: Exception?,
            file: File?,
        ) {
            // Download callbacks can arrive after the fragment is destroyed, when the adapter and
            // views must not be touched.
            if (isDestroyed) {
                return
            }
            if (isSuccess) {
                // Only an item carrying a media message whose localId equals the download key can
                // match. A null or non-media msg never matches, and only the first match is
                // redrawn.
                val position = mAdapter.data.indexOfFirst {
                    if ((it.msg != null && isMediaMsg(it.msg!!))) {
                        it.msg?.localId == key
                    } else {
                        false
                    }
                }
                // A finished download for an item no longer in the list is ignored. A failed
                // download redraws nothing.
                if (position == -1) {
                    return
                }
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any open swipe menu is closed before the tap is handled, so at most one row shows its
        // menu.
        SwipeMenuView.getViewCache()?.closeMenu()
        val item = mAdapter.data[position]
        when (view.id) {
            R.id.item_view -> {
                markItemRead(item, position)
                // While the parent reports the dot as shown, row taps toggle selection instead of
                // opening the item.
                val shouldHideTab = getParentCallback()?.isDotShown() ?: false
                if (shouldHideTab) {
                    val dataId = item.id
                    if (this.selectedIds.contains(dataId)) {
                        if (dataId != null) {
                            selectedIds.remove(dataId)
                        }
                        // Here the selection icon is flipped in place on the tapped view, not
                        // through the adapter.
                        view.findViewById<ImageView>(R.id.iv_sel).isSelected = false
                    } else {
                        // An item with a null id returns here, so it is never selected and the tab
                        // is not hidden.
                        selectedIds.add(dataId ?: return)
                        view.findViewById<ImageView>(R.id.iv_sel).isSelected = true
                    }
                    getParentCallback()?.hideTab()
                } else if (!ClickGuard.isFastClick()) {
                    openFollowUpItem(item)
                }
            }

            R.id.tv_details, R.id.iv_details, R.id.ll_toolbar_details -> {
                markItemRead(item, position)
                showFollowUpActions(item)
            }

            R.id.cl_room_info -> {
                val shouldHideTab = getParentCallback()?.isDotShown() ?: false
                if (!shouldHideTab) {
                    // AI-sourced and user-created items open their detail view. Others open the
                    // follow-up itself.
                    if (item.isAiSource || item.isUserCreate) {
                        openItemDetail(item)
                    } else {
                        openFollowUpItem(item)
                    }
                    return
                }
                val dataId = item.id
                if (this.selectedIds.contains(dataId)) {
                    if (dataId != null) {
                        selectedIds.remove(dataId)
                    }
                } else {
                    selectedIds.add(dataId ?: return)
                }
                mAdapter.notifyItemChanged(position)
                getParentCallback()?.hideTab()
            }

            R.id.tv_assigned_to -> {
                // Completed items ignore edits. Delete below has no completed or fast-click check,
                // and cancel-complete only has the fast-click check.
                if (!item.isCompleted) {
                    onItemClick(item, view, position)
                }
            }

            R.id.fl_flag, R.id.iv_flag -> {
                if (!item.isCompleted && !ClickGuard.isFastClick()) {
                    onItemClick(view, item)
                }
            }

            R.id.ll_time -> {
                if (!item.isCompleted && !ClickGuard.isFastClick()) {
                    showReminderSetting(item, true) //提醒时间弹窗
                }
            }

            R.id.iv_menu_reminder_time -> {
                if (!item.isCompleted && !ClickGuard.isFastClick()) {
                    showReminderSetting(item) //提醒时间弹窗
                }
            }

            //删除按钮
            R.id.iv_menu_delete -> {
                confirmDeleteItem(item)
            }

            //重新分配按钮
            R.id.iv_menu_reassign -> {
                if (!item.isCompleted && !ClickGuard.isFastClick()) {
                    showReassignDialog(item)
                }
            }

            //完成按钮
            R.id.iv_menu_complete -> {
                if (!item.isCompleted && !ClickGuard.isFastClick()) {
                    markFollowUpComplete(item)
                }
            }

            //取消完成
            R.id.fl_cancel_complete, R.id.iv_menu_cancel_complete -> {
                if (!ClickGuard.isFastClick()) {
                    cancelCompleteFollowUp(item)
                }
            }
        }
    }

    fun onRefresh(it: RefreshLayout) {
        showAssignedToOthers()
    }

    fun onLoadMore(it: RefreshLayout) {
        // With an empty list there is nothing to page after, so the footer is finished to stop its
        // spinner.
        if (mAdapter.itemCount > 0) {
            showAssignedToMe()
        } else {
            binding!!.layoutShowData.refreshLayout.finishLoadMore()
        }
    }

    fun onReminderChanged(item: FollowUpsModel, isForceSetTime: Boolean) {
        // Only a forced time set marks the item read and removes it from this list.
        if (isForceSetTime) {
            markItemRead(item)
            removeItemById(item.id)
        }
    }

    @SensorsDataInstrumented
    fun onNetworkClick(it: View?) {
        // The reload happens only when the network check passes. The tracking call still runs on
        // every click.
        if (isCheckNetworkToast(true)) {
            reloadData(isForceFresh = true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    fun applyTargetForeground(view: View) {
        if (isDestroyed) {
            return
        }
        view.foreground = ContextCompat.getDrawable(
            requireContext(), R.drawable.sp_target_followups_foreground
        )
    }

    fun applyTargetForeground2(view: View) {
        if (isDestroyed) {
            return
        }
        view.foreground = ContextCompat.getDrawable(
            requireContext(), R.drawable.sp_target_followups_foreground_2
        )
    }

    fun applyTargetForegroundDefault(view: View) {
        if (isDestroyed) {
            return
        }
        // This uses the same drawable as applyTargetForeground.
        view.foreground = ContextCompat.getDrawable(
            requireContext(), R.drawable.sp_target_followups_foreground
        )
    }

    fun clearTargetForeground(view: View) {
        if (isDestroyed) {
            return
        }
        view.foreground = null
    }

    // 滚动到指定位置
    fun scrollToPosition(position: Int) {
        if (isDestroyed) return
        // The scroll goes one past the given position, and only when that row exists. With 5 items
        // (lastIndex 4), position 3 scrolls to 4 and position 4 does nothing. An empty list has
        // lastIndex -1, so it never scrolls.
        if (position < mAdapter.data.lastIndex) {
            binding?.layoutShowData?.recyclerView?.scrollToPosition(position + 1)
        }
    }

    // 应用提醒时间并发送事件
    fun applyReminderTime(item: FollowUpsModel, time: Long) {
        // reminderTime is set before the event is sent, so the event carries the new time.
        item.reminderTime = time
        EventTracker.sendEvent(50047, item)
    }

    //标记群消息成功---刷新
    fun onFlagChanged(it: FollowUpsModel?) {
        val target = it ?: return
        applyFlagStyle(target, FlagStyleTypeEnum.getFlagStyleTypeEnum(target.flagStyleType))
    }

    //群消息完成，刷新列表--直接删除
    fun onCompleteItem(it: FollowUpsModel?) {
        val target = it ?: return
        target.isCompleted = true
        // The count decremented is the one for the current filter. Every filter other than
        // ASSIGNED_TO_OTHERS counts against "me".
        if (filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS) {
            getParentCallback()?.updateCount(othersDelta = -1)
        } else {
            getParentCallback()?.updateCount(meDelta = -1)
        }
        // The item is removed by id before the completed copy is passed to updateItemList. The
        // full notifyDataSetChanged runs last, after all list changes.
        removeItemById(target.id)
        updateItemList(mutableListOf(target))
        refreshItemStatus()
        refreshList(false)
        mAdapter.notifyDataSetChanged()
    }

    fun onModelEdit(it: FollowUpsModel?) {
        markItemIncomplete(it ?: return)
    }

    fun onSyncCompleted(dataItem: FollowUpsModel, localItem: FollowUpsModel) {
        (activity as? IFollowUpsExt)?.clearCounts()
        removeItemById(dataItem.id)
    }

    fun onItemAction(it: FollowUpsModel?) {
        openItemDetail(it ?: return)
    }

    fun noOp() {
    }

    fun reassignItem(item: FollowUpsModel) {
        sendReminderTime(item)
    }

}
