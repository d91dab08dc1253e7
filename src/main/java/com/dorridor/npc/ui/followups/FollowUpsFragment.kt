/*
 * Shows a paged list of follow-up items inside a host that implements TabBadgeView, and carries
 * out the row actions (complete, cancel completion, reassign, knock, reminder, flag style, delete)
 * against the server. afterCreate reads the arguments, builds the views and the adapter, then
 * calls reloadData, which resets the cursors and goes through showAssignedToMe or
 * showAssignedToOthers into loadFollowUps; the response is merged into mAdapter and finished by
 * updateEmptyState. Taps reach onItemChildClick, which routes each child view id to a dialog or
 * request whose callback edits the FollowUpsModel in place and then redraws, removes or reinserts
 * its row. ActionEvent messages received by the @Subscribe handler keep the list in step with
 * changes made elsewhere. The paging cursors, loadedCount, selectedIds and flagStyleType are
 * shared by all these paths, and initAdapter must run before any method that touches mAdapter.
 */
package com.dorridor.npc.ui.followups

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.maps.MapView
import com.scwang.smart.refresh.layout.api.RefreshLayout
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
import filter.FollowUpFilterEnum
import app.followup.ui.FollowUpReminderDialog
import followups.ui.FlagSortPopup
import followups.ui.FollowUpsKnockPopup
import com.liulishuo.okdownload.core.cause.EndCause
import tanka.DownloadListener
import io.reactivex.disposables.Disposable
import java.io.File
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showName
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import followup.FollowUpActionEnum
import kotlin.Lazy
import recurrence.RelativeTimeText
import vote.VoteStatusEnum
import android.text.format.DateUtils
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsRoomInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog
import analytics.AgentTracker
import loading.showLoadingDialog
import com.dorridor.npc.api.bean.model.flags.FollowUpsResponse
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.flags.ReassignResponse
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.toFollowUpsFollowers
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import java.util.concurrent.TimeUnit
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Bundle
import app.source.FlagSourceType
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.ai.detail.TextSanitizer
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.weight.dialog.ChatHistoryPreviewDialog
import app.tab.TabBadgeView
import com.dorridor.npc.BuildConfig
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import auth.MemoryAuthType
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.toGroupUser

/**
 * The host is looked up in two ways: getParentCallback() casts the parent fragment to
 * TabBadgeView, while parentCallback and followUpsExt cast the activity, so each method reaches
 * the host only where its chosen lookup resolves. Most row state lives on the FollowUpsModel
 * objects in mAdapter.data, which are changed in place and then redrawn.
 */
class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>() {

    /**
     * Index into mAdapter.data of the first visible row, written by the scroll listener as the
     * first visible adapter position minus the header count. refreshItemStatus reads it to fill
     * the floating date header, and markItemIncomplete saves it, resets it to 0 and scrolls back
     * near the saved value.
     */
    private var page = 0

    /**
     * Time of a first tap still waiting for a second one in onItemDoubleClick; 0 means no tap is
     * pending.
     */
    private var lastClickTime = 0L

    /**
     * Created in initAdapter; as a lateinit it throws if read earlier, which is why afterCreate
     * calls initAdapter before reloadData.
     */
    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>

    /**
     * Handle of the latest list request; loadFollowUps disposes it before starting another, so two
     * page requests are not left running side by side.
     */
    private var disposable: Disposable? = null

    /**
     * Set true by each successful list response and never set back to false in this class. Once
     * true, reloadData skips a non-forced reload whose style and completed setting match the
     * current ones.
     */
    private var isRefreshing = false

    /**
     * Chooses the paging direction for loadFollowUps: 1 asks for rows above the current list using
     * lastLoadId and inserts them at the top, any other value asks for rows below using endId and
     * appends them. A positive value is also sent as the sort parameter, and mConvert suppresses
     * the inline date header of the row at this position.
     */
    private var loadedCount = 0

    /**
     * Start time of the list request in flight, or 0 when none is pending. reloadData uses it for
     * a 15-second throttle and selectAll refuses to run while it is non-zero; failure, success and
     * updateEmptyState all reset it.
     */
    private var requestTime: Long = 0

    /**
     * Cursor for loading rows above the current list, taken from prev in locate mode or from next
     * after an upward load.
     */
    private var lastLoadId: String? = null
    /**
     * Cursor for loading rows below the current list; reloadData clears both cursors so the next
     * load starts from the top.
     */
    private var endId: String? = null

    /**
     * Set in afterCreate to the filter type code and sent as the category parameter with every
     * list request.
     */
    private var category: Int? = null

    companion object {
        /**
         * Sent as pageSize; refreshData also treats fewer than PAGE_SIZE / 2 rows, that is under
         * 10, as a reason to fetch the next page while hasMore is true.
         */
        const val PAGE_SIZE = 20

        /**
         * Packs the arguments read back in afterCreate: tabType picks the filter, styleType is
         * honoured only for the assigned-to-me filter, targetId becomes the positionId to locate,
         * and relatedId and taskType become list request filters.
         */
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
            // Only stored when non-null. afterCreate reads it with getInt, which returns 0 for a
            // missing key, and loadFollowUps sends taskType only when it is above 0, so an omitted
            // value means no task type filter.
            if (taskType != null) {
                bundle.putInt("extras_task_type", taskType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Id of a row to locate. While it is non-empty, loadFollowUps treats the response as a window
     * around that row, scrolls to it and hands it to selectedId for the highlight; it is then
     * cleared, and it is also cleared when the server reports the row as not found.
     */
    private var positionId: String? = null

    private var currentDataId: String? = null
    /**
     * Once true, mConvert stops starting the highlight animation on the located row.
     * playTargetAnimations sets it and no line here sets it back, so the highlight plays at most
     * once per fragment instance.
     */
    private var isFilterOn: Boolean = false

    /**
     * Optional list filters sent as relatedId and taskType when present; afterCreate fills them
     * from the arguments.
     */
    var relatedId: String? = null
    var taskType: Int? = null

    /**
     * Initial pull-to-refresh enabled state applied in setupViews; afterCreate sets it false when
     * no target id was passed, before initView reads it.
     */
    private var hasLoaded = false

    /**
     * Whether the server reported more rows below. It enables load-more and lets refreshData fetch
     * another page when the list runs short.
     */
    private var hasMore = false

    /**
     * Filter taken from the tab type argument. It decides which tab count is adjusted, whether the
     * assignee and reminder controls show, and whether tapping the assignee opens reassignment or
     * the knock gesture.
     */
    private var filterType = FollowUpFilterEnum.ASSIGNED_TO_ME

    private var firstLoad = true

    //标签筛选
    private var flagStyleType: Int = FlagStyleTypeEnum.UN_FLAG.typeCode

    //当前列表选中的key
    private val selectedIds: MutableList<String> = ArrayList()

    /**
     * Position of the pending first tap for the double-tap check; -1 means none.
     */
    private var lastClickPosition = -1

    /**
     * Created on first use because it needs the activity and a non-null binding, so it must not be
     * touched before the view exists. It is shown centered after a successful knock and is what
     * getTimePicker returns.
     */
    private val contentHelper by lazy {
        FollowUpsKnockPopup(activity as BaseActivity, binding!!.root)
    }

    /**
     * Popup returned by getMenuPopup. It is a separate instance from menuPopup, which
     * onItemClick(view, item) uses for the flag style choice.
     */
    private val lifecycleListener by lazy { FlagSortPopup(activity as BaseActivity, binding!!.root) }

    /**
     * The explicit getReminderPicker() method would clash with the JVM getter generated for this
     * delegated property, so that getter is renamed; the same is done for assignDialog,
     * parentCallback and menuPopup against their get methods.
     */
    @get:JvmName("reminderPickerProperty")
    private val reminderPicker by lazy { FollowUpReminderDialog(activity as BaseActivity) }

    /**
     * Popup returned by getSortPopup and used by showActionMenu to list follow-up actions.
     */
    private val menuHelper by lazy { EmailAddressFilterPop(activity as BaseActivity, binding!!.root) }

    /**
     * Follower chooser used for knock and chat when an item has more than one follower. sendKnock
     * checks whether its bottom sheet is showing to decide what to show after success.
     */
    private val detailDialog by lazy { FollowersDialog(activity as BaseActivity) }

    @get:JvmName("assignDialogProperty")
    private val assignDialog by lazy { FollowUpsDetailDialog(activity as BaseActivity) }

    /**
     * MapViews bound for location rows, keyed by item id or an empty string when the id is null.
     * releaseMapViews destroys them all in onDestroy.
     */
    private val mapViews: MutableMap<String, MapView> = LinkedHashMap()

    /**
     * Registered with DownloadTaskManager in afterCreate and removed in onDestroy. Only onComplete
     * does work: a finished media download redraws the row that shows that media.
     */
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
            cause: EndCause,
            exception: Exception?,
            file: File?,
        ) {
            // The manager can report completion after the view is gone, when the adapter must not
            // be touched.
            if (isDestroyed) {
                return
            }
            if (isSuccess) {
                // Matches the download key against the localId of media messages only; rows
                // without a media message never match. Only the first matching row is redrawn, and
                // a failed download or a key with no row changes nothing.
                val position = mAdapter.data.indexOfFirst {
                    if ((it.msg != null && it.msg.isMediaMsg())) {
                        it.msg?.localId == key
                    } else {
                        false
                    }
                }
                if (position == -1) {
                    return
                }
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Routes every registered child view click of a row. Any open swipe menu is closed first.
     * Several actions skip completed items or rapid repeats via ClickGuard.isFastClick.
     */
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SwipeMenuView.getViewCache()?.closeMenu()
        val item = mAdapter.data[position]
        when (view.id) {
            R.id.item_view -> {
                markItemRead(item, position)
                // When the parent fragment reports isDotShown, the list is in multi-select mode:
                // the tap toggles the row's id in selectedIds and flips its check icon directly
                // instead of opening the item. The row is marked read in either mode.
                val shouldHideTab = getParentCallback()?.isDotShown() ?: false
                if (shouldHideTab) {
                    val dataId = item.id
                    if (this.selectedIds.contains(dataId)) {
                        if (dataId != null) {
                            selectedIds.remove(dataId)
                        }
                        view.findViewById<ImageView>(R.id.iv_sel).isSelected = false
                    } else {
                        // A row with a null id cannot be selected; the method returns before the
                        // icon or the parent tab is touched.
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

            // Outside multi-select mode, AI-sourced or user-created items go to openItemDetail and
            // the rest to openFollowUpItem. In multi-select mode the id is toggled and the row is
            // redrawn through the adapter rather than by changing iv_sel directly.
            R.id.cl_room_info -> {
                val shouldHideTab = getParentCallback()?.isDotShown() ?: false
                if (!shouldHideTab) {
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

            // Goes through the three-argument onItemClick: for the assigned-to-me filter this
            // opens reassignment, otherwise it feeds the double-tap detector.
            R.id.tv_assigned_to -> {
                if (!item.isCompleted) {
                    onItemClick(item, view, position)
                }
            }

            // Goes through the two-argument onItemClick, which toggles selection in multi-select
            // mode or otherwise opens the flag style popup.
            R.id.fl_flag, R.id.iv_flag -> {
                if (!item.isCompleted && !ClickGuard.isFastClick()) {
                    onItemClick(view, item)
                }
            }

            // Passing true opens the time picker even when a reminder exists, whereas the menu
            // icon below first offers to delete an existing reminder.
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
                // No completed check here: mConvert shows these buttons only on completed rows
                // outside multi-select mode.
                if (!ClickGuard.isFastClick()) {
                    cancelCompleteFollowUp(item)
                }
            }
        }
    }

    /**
     * Pull-to-refresh loads rows above the current list: showAssignedToOthers sets loadedCount to
     * 1, so the request uses lastLoadId and the result is inserted at the top.
     */
    fun onRefresh(it: RefreshLayout) {
        showAssignedToOthers()
    }

    /**
     * Load-more appends rows below through showAssignedToMe; with an empty adapter no request is
     * made and the load-more spinner is stopped at once.
     */
    fun onLoadMore(it: RefreshLayout) {
        if (mAdapter.itemCount > 0) {
            showAssignedToMe()
        } else {
            binding!!.commonShowData.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Only a call with isForceSetTime true has an effect: the item is marked read and its row
     * removed. removeFlag calls it this way after the server removes the flag.
     */
    fun onReminderChanged(item: FollowUpsModel, isForceSetTime: Boolean) {
        if (isForceSetTime) {
            markItemRead(item)
            removeItemById(item.id)
        }
    }

    /**
     * Retry action for the empty view; a forced reload runs only when the network check passes,
     * while the click is reported to the analytics helper either way.
     */
    @SensorsDataInstrumented
    fun onNetworkClick(it: View?) {
        if (isCheckNetworkToast(true)) {
            reloadData(isForceFresh = true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * First and third steps of the highlight scheduled by playTargetAnimations. Each step checks
     * isDestroyed because the timers fire after delays of up to 2.5 seconds, when the fragment may
     * already be gone.
     */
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
        view.foreground = ContextCompat.getDrawable(
            requireContext(), R.drawable.sp_target_followups_foreground
        )
    }

    /**
     * Last highlight step; removing the foreground returns the row to its normal look.
     */
    fun clearTargetForeground(view: View) {
        if (isDestroyed) {
            return
        }
        view.foreground = null
    }

    // 滚动到指定位置
    fun scrollToPosition(position: Int) {
        if (isDestroyed) return
        // Scrolls to the row after position, and only when one exists. With 5 rows (lastIndex 4),
        // position 3 scrolls to row 4 and position 4 does nothing.
        if (position < mAdapter.data.lastIndex) {
            binding?.commonShowData?.recyclerView?.scrollToPosition(position + 1)
        }
    }

    // 应用提醒时间并发送事件
    fun applyReminderTime(item: FollowUpsModel, time: Long) {
        // Only the local model changes here; no request is made. The CODE_FOLLOW_UPS_CHANGE event
        // carries the item, and actionEvent handles that code by replacing the row with the same
        // id and redrawing it.
        item.reminderTime = time
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_FOLLOW_UPS_CHANGE, item)
    }

    //标记群消息成功---刷新
    fun onFlagChanged(it: FollowUpsModel?) {
        // A null item is ignored; otherwise the style already stored on the item is applied again
        // through applyFlagStyle.
        val target = it ?: return
        applyFlagStyle(target, FlagStyleTypeEnum.getFlagStyleTypeEnum(target.flagStyleType))
    }

    //群消息完成，刷新列表--直接删除
    fun onCompleteItem(it: FollowUpsModel?) {
        // The item is marked completed and the matching tab count lowered by one. It is then
        // removed and passed to updateItemList, which reinserts it before the first completed row
        // only when the parent shows completed items; otherwise it stays removed.
        val target = it ?: return
        target.isCompleted = true
        if (filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS) {
            getParentCallback()?.setTabCountByChangeCount(toOthers = -1)
        } else {
            getParentCallback()?.setTabCountByChangeCount(-1)
        }
        removeItemById(target.id)
        updateItemList(mutableListOf(target))
        refreshItemStatus()
        updateEmptyState(false, null, true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A null item is ignored; otherwise the item is reopened through markItemIncomplete.
     */
    fun onModelEdit(it: FollowUpsModel?) {
        markItemIncomplete(it ?: return)
    }

    fun onSyncCompleted(dataItem: FollowUpsModel, localItem: FollowUpsModel) {
        // Parent counts are cleared and the row carrying dataItem's id is removed.
        parentCallback?.clearCounts()
        removeItemById(dataItem.id)
    }

    fun onItemAction(it: FollowUpsModel?) {
        openItemDetail(it ?: return)
    }

    fun noOp() {
    }

    fun reassignItem(item: FollowUpsModel) {
        // Delegates to sendReminderTime; the reminder delete menu in showReminderSetting reaches
        // it.
        sendReminderTime(item)
    }

    private var lastLoadTime = 0L

    private var selectedId: String? = null

    private var pendingId: String? = null

    private var pendingPosition: Int? = null

    private var isLoading = false

    private fun onFollowUpSelected(model: FollowUpsModel, selected: String) {
        // The chosen label text is matched against the localized action names, so two actions with
        // the same label would both take the first branch. hidePaste holds the KNOCK action.
        val hidePaste = FollowUpActionEnum.KNOCK
        when (selected) {
            getString(hidePaste.nameResId) -> {
                // With more than one follower the user picks whom to knock; with one or none the
                // knock goes to followerContactId after a one-time confirmation.
                if (model.followerCount() > 1) {
                    detailDialog.showFollowers(
                        followers = model.followers,
                        forKnock = true,
                        title = getString(hidePaste.nameResId)
                    ) { followerId ->
                        onKnockFollowerSelected(model, followerId)
                    }
                } else {
                    // A missing or empty setting means the knock confirmation has not been shown
                    // yet.
                    val reminderIsOpen =
                        DBManager.getSetting("followups_knock_is_open")
                    if (reminderIsOpen.isNullOrEmpty()) {
                        PopupDialog(requireActivity(), binding!!.root).show(
                            title = getString(R.string.followup_knock_reminder_title),
                            content = getString(R.string.followup_knock_reminder_content),
                            positiveBtnText = getString(R.string.followup_knock),
                            negativeBtnText = getString(R.string.common_btn_cancel),
                            isCancelable = true,
                            positiveBtnTextColorResId = R.color.token_Alert_Danger,
                            onPositiveClick = {
                                sendKnock(model)
                            },
                            onNegativeClick = {}
                        )
                        // Written right after the dialog is shown, before the user answers, so the
                        // confirmation appears only once even if it is cancelled.
                        DBManager.addOrUpdateSetting("followups_knock_is_open", "1")
                    } else {
                        sendKnock(model)
                    }
                }
            }

            getString(FollowUpActionEnum.CHAT_TO.nameResId) -> {
                if (model.followerCount() > 1) {
                    detailDialog.showFollowers(
                        followers = model.followers,
                        forKnock = false,
                        title = getString(FollowUpActionEnum.CHAT_TO.nameResId)
                    ) { followerId ->
                        openChat(followerId)
                    }
                } else {
                    // With a single follower the chat opens for followerContactId; nothing happens
                    // when that id is null or the contact is not in the local database.
                    model.followerContactId?.let { followerId ->
                        DBManager.getDBContactById(followerId)?.let { contact ->
                            activity.chatToInfo(
                                contact.contactId.orEmpty(),
                                contact.taskType,
                                title = contact.showName
                            )
                        }
                    }
                }
            }

            getString(FollowUpActionEnum.REASSIGN.nameResId) -> {
                showReassignDialog(model)
            }
        }
    }

    /** Opens the chat with the chosen follower. */
    private fun openChat(followerId: String) = openContactInfo(followerId)

    /** Reassign: the new followers are picked among the contacts and sent to the server. */
    private fun showReassignDialog(item: FollowUpsModel) {
        // The current followers' ids are passed so the picker can start from them. The dialog
        // itself is handed to reassignFollowUp, which dismisses it after the server answers or
        // when there is nothing to send.
        val dialog = SelectParticipantsDialog(activity as BaseActivity)
        dialog.showWithSelfOptionDefault(
            SelectTypeEnum.SELECT_FOLLOW_UPS_REASSIGN, null, item.followers?.mapNotNull { it.id }, isFlag = true
        ) { contacts -> reassignFollowUp(item, contacts.toMutableList(), dialog) }
    }

    /** A row's style changed: its row is redrawn. */
    private fun onItemFlagChanged(model: FollowUpsModel) = refreshItemById(model.id)

    /** A single tap on a row (no second tap followed): the follow-up opens. */
    private fun onItemViewClick(item: FollowUpsModel, view: View) = openFollowUpItem(item)

    /** The knock was confirmed in the reminder dialog. */
    private fun onFollowUpChosen(item: FollowUpsModel) = sendKnock(item)

    /**
     * Knocks only the follower picked in the follower dialog instead of the default
     * followerContactId.
     */
    private fun onKnockFollowerSelected(model: FollowUpsModel, followerId: String) {
        sendKnock(model, followerId)
    }

    /**
     * Builds the row adapter and attaches it to the list. Only the child view ids registered below
     * reach onItemChildClick, so a new clickable view in item_follow_ups needs its id added there.
     */
    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<FollowUpsModel>(R.layout.item_follow_ups) {
            override fun mConvert(holders: BaseViewHolder, item: FollowUpsModel, position: Int) {
                // Multi-select mode as reported by the activity through followUpsExt, whereas
                // onItemChildClick asks the parent fragment through getParentCallback. Completed
                // items get a reminder time of 0 just below, which hides their time and picks the
                // unset reminder icon.
                val unFlag = (followUpsExt?.isDotShown() == true)
                // 获取提醒时间
                val remindTime = if (item.isCompleted) {
                    0L
                } else {
                    item.reminderTime
                }
                val updateTime = item.updateTime
                // Previous row's values, or null for the first row, used to decide whether this
                // row starts a new date group.
                val lastUpdateTime = if (position > 0) {
                    mAdapter.data[position - 1].updateTime
                } else {
                    null
                }
                val lastCompleted = if (position > 0) {
                    mAdapter.data[position - 1].isCompleted
                } else {
                    null
                }
                // A row shows its own date header when it is first, when its completed state
                // differs from the row above, or when both are open, its update time is positive
                // and it falls on another day than the row above. Completed rows after a completed
                // row never get one, so all completed rows share one header, and an open row with
                // update time 0 or less joins the group above. Example: open Monday, open Monday,
                // open Tuesday, completed, completed gives headers on rows 0, 2 and 3.
                val showGroupDate =
                    !(position != 0 && lastCompleted == item.isCompleted && (item.isCompleted || updateTime <= 0 || TimeFormatUtil.isSameDay(
                        lastUpdateTime,
                        updateTime
                    )))
                val tvGroupDate = holders.getView<TextView>(R.id.tv_group_date)
                val llGroupDate = holders.getView<View>(R.id.ll_group_date)
                val vPassDays = holders.getView<View>(R.id.v_passed_days)
                val tvPassDays = holders.getView<TextView>(R.id.tv_passed_days)
                // The passed-days note appears only on header rows of uncompleted items whose
                // update time is set and is more than one day old, as judged by TimeFormatUtil.
                val isDaysAgo =
                    (showGroupDate && !item.isCompleted && updateTime > 0 && TimeFormatUtil.isBeforeDaysAgo(
                        updateTime, 1
                    ))
                // The row whose position equals loadedCount (0 after a downward load, 1 after an
                // upward one) does not show this item's inline date text or passed-days note; the
                // separate layoutGroupDate header, which the scroll listener keeps in step with
                // the first visible row, carries the date there.
                if (loadedCount == position) {
                    llGroupDate.visibility = setGone(true)
                    tvGroupDate.visibility = View.INVISIBLE
                    vPassDays.visibility = View.GONE
                    tvPassDays.visibility = View.GONE
                } else {
                    llGroupDate.visibility = setGone(showGroupDate)
                    tvGroupDate.visibility = setGone(showGroupDate)
                    vPassDays.visibility = setGone(isDaysAgo)
                    tvPassDays.visibility = setGone(isDaysAgo)
                    if (showGroupDate) {
                        tvGroupDate.text =
                            if (item.isCompleted) getString(R.string.followup_completed) else TimeFormatUtil.formatRelativeTime(
                                context, updateTime, withTime = false
                            )
                    }
                    if (isDaysAgo) {
                        tvPassDays.text = context.getString(
                            R.string.followup_several_days_passed,
                            TimeFormatUtil.getDaysAgo(updateTime).toString()
                        )
                    }
                }

                // Gap above the row: none for the first row, PX_64 when the row starts a date
                // group to leave room for its header, PX_24 otherwise.
                val params =
                    holders.getView<LinearLayout>(R.id.ll_root).layoutParams as RecyclerView.LayoutParams
                if (position == 0) {
                    params.topMargin = 0
                } else if (showGroupDate) {
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.PX_64)
                } else {
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.PX_24)
                }
                // Completed rows are drawn at 60% opacity.
                holders.getView<CardView>(R.id.cv_item).alpha =
                    if (item.isCompleted) 0.6f else 1f
                val voteView = holders.getView<VoteView>(R.id.vote_view)
                val llVoteStatus = holders.getView<View>(R.id.ll_vote_status)

                // Views are recycled between items, so the vote views are hidden on every bind and
                // only the vote branch below shows them again; the media and map containers are
                // reset the same way further down.
                voteView.visibility = View.GONE
                llVoteStatus.visibility = View.GONE
                val itemView = holders.getView<LinearLayout>(R.id.item_view)
                holders.getView<ImageView>(R.id.iv_sel).isSelected =
                    selectedIds.contains(item.id)
                holders.setImageResource(
                    R.id.iv_menu_reminder_time,
                    if (remindTime > 0) {
                        R.drawable.ic_follow_ups_time_un
                    } else {
                        R.drawable.ic_follow_ups_time_white
                    }
                )
                val ivHead = holders.getView<CombineImageLayout>(R.id.iv_head)
                val ivThird = holders.getView<ImageView>(R.id.iv_third)
                val tvChat = holders.getView<TextView>(R.id.tv_chat)

                holders.setText(
                    R.id.tv_time, RelativeTimeText.formatTimestamp(context, remindTime, "")
                )

                // Email flags always show room info. Other items hide it when they have no room,
                // or when the activity's followUpsExt reports isCountShown.
                var hideRoomInfo = false

                if (!item.isEmailFlag) {
                    hideRoomInfo = if (item.room != null) {
                        (followUpsExt?.isCountShown() == true)
                    } else {
                        true
                    }
                }

                holders.setGone(R.id.cv_media, true)
                holders.setGone(R.id.cv_map_view, true)
                holders.setGone(R.id.vote_view, true)
                holders.setGone(R.id.cl_room_info, hideRoomInfo)


                // The unread dot shows only for unread items (readStatus 0), and never while
                // isCountShown is true. holders.setGone is the holder's own method, where true
                // hides the view, and is distinct from the setGone(flag) extension used above to
                // compute visibility values.
                holders.setGone(
                    R.id.iv_unread,
                    item.readStatus != 0 || (followUpsExt?.isCountShown() == true)
                )
                holders.setImageResource(
                    R.id.iv_flag,
                    FlagStyleTypeEnum.getIconResId(
                        typeCode = item.flagStyleType,
                        isAiFlag = item.isAiSource
                    )
                )
                val msg = item.msg
                val contentText: CharSequence = item.summary ?: ""
                val titleText: CharSequence = item.title ?: ""
                if (msg != null) {
                    // Only video, picture, location, sticker and vote messages add content below
                    // the text; other message types leave the reset containers hidden.
                    when (msg.type) {
                        MessageTypeEnum.VIDEO.typeCode, MessageTypeEnum.PICTURE.typeCode -> {
                            FollowUpsMsgViewHolder.bindMedia(
                                context = requireContext(),
                                holder = holders,
                                item = item,
                                msgData = msg
                            )
                        }

                        MessageTypeEnum.LOCATION.typeCode -> {
                            // The returned MapView is kept so onDestroy can release it; a later
                            // bind for the same id replaces the map entry.
                            mapViews[item.id.orEmpty()] =
                                FollowUpsMsgViewHolder.bindMapView(
                                    context = requireContext(),
                                    holder = holders,
                                    item = item,
                                    msg = msg
                                )
                        }

                        MessageTypeEnum.STICKY.typeCode -> {
                            holders.setGone(R.id.cv_media, false)
                            ImageLoader.loadImage(
                                context = context,
                                url = msg.sticker?.getStickerUrl(true),
                                imageView = holders.getView(R.id.iv_img)
                            )
                        }

                        MessageTypeEnum.VOTE.typeCode -> {
                            voteView.visibility = View.VISIBLE
                            llVoteStatus.visibility = View.VISIBLE
                            val vote = msg.voteVrf
                            holders.getView<ImageView>(R.id.iv_vote)
                                .setImageResource(VoteStatusEnum.getIconResId(vote))
                            val tvVoteStatus = holders.getView<TextView>(R.id.tv_vote_status)
                            tvVoteStatus.text = context.getString(R.string.vote_vote)
                            if (vote.isExpired) {
                                tvVoteStatus.append(" " + context.getString(R.string.vote_state_expired))
                            }

                            val textColorRes = if (item.isCompleted) {
                                R.color.token_Text_Deep_30
                            } else {
                                R.color.token_Text_Primary
                            }

                            // A new VoteCallback is built on each bind with this fragment, the
                            // item and the holder, so vote clicks act on the row currently bound.
                            voteView.bindVote(
                                msgId = msg.msgId,
                                vote = vote,
                                clickListener = VoteCallback(this@FollowUpsFragment, item, holders),
                                extTextColorResId = textColorRes
                            )
                        }
                    }
                }
                // 多选
                holders.setGone(R.id.iv_sel, !unFlag)
                // Hidden when the effective reminder time is 0, which includes every completed
                // item.
                holders.setGone(R.id.ll_time, remindTime == 0L)
                // Assignees are listed only in the assigned-to-others filter and only when the
                // item has followers.
                holders.setGone(
                    R.id.ll_assigned_to,
                    item.followers.isNullOrEmpty() || filterType != FollowUpFilterEnum.ASSIGNED_TO_OTHERS
                )
                holders.setGone(R.id.fl_flag, item.isCompleted)
                holders.setGone(R.id.iv_menu_delete, unFlag)
                // Swipe menu actions are hidden in multi-select mode. Reassign appears only on
                // open AI-sourced items that have followers, and the reminder action never appears
                // in the assigned-to-others filter or on completed items.
                holders.setGone(
                    R.id.iv_menu_reassign,
                    (unFlag || item.followers.isNullOrEmpty() || !item.isAiSource || item.isCompleted)
                )
                holders.setGone(
                    R.id.iv_menu_reminder_time,
                    (unFlag || filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS || item.isCompleted)
                )
                // Outside multi-select mode exactly one of complete and cancel-complete shows per
                // row, chosen by isCompleted.
                holders.setGone(R.id.iv_menu_complete, (unFlag || item.isCompleted))
                holders.setGone(R.id.iv_menu_cancel_complete, (unFlag || !item.isCompleted))
                holders.setGone(R.id.fl_cancel_complete, (unFlag || !item.isCompleted))
                holders.setGone(R.id.tv_details, !item.isAiSource)
                holders.setGone(R.id.iv_details, !item.isAiSource)
                // The toolbar details entry needs both isCountShown from the activity and an
                // AI-sourced item; the other two details views need only the AI source.
                holders.setGone(R.id.ll_toolbar_details, followUpsExt?.isCountShown() != true || !item.isAiSource)

                holders.setGone(R.id.tv_content, contentText.isEmpty())
                holders.setGone(R.id.tv_title, titleText.isEmpty())
                holders.setText(R.id.tv_content, contentText)

                holders.getView<TextView>(R.id.tv_title).apply {
                    // User-created items get up to 100 title lines; otherwise a title without
                    // summary gets 4 lines and one with a summary gets 2.
                    maxLines = if (item.isUserCreate) 100 else if (contentText.isEmpty()) 4 else 2
                    text = FollowUpsMsgViewHolder.getTitleText(requireContext(), item)
                }
                holders.setTextColorRes(
                    R.id.tv_title,
                    FollowUpsMsgViewHolder.getTitleColorRes(item)
                )
                holders.setTextColorRes(
                    R.id.tv_content,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_30
                    } else {
                        R.color.token_Text_Deep_50
                    }
                )
                holders.setTextColorRes(
                    R.id.tv_assigned_to_label,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_30
                    } else {
                        R.color.token_Text_Deep
                    }
                )
                // The label is formatted with an empty name; the names themselves go into
                // tv_assigned_to below.
                holders.setText(
                    R.id.tv_assigned_to_label,
                    getString(R.string.followup_assigned_to_name, "")
                )
                val tvAssignedTo = holders.getView<TextView>(R.id.tv_assigned_to)
                holders.setTextColorRes(
                    R.id.tv_assigned_to,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_30
                    } else {
                        R.color.token_Text_Brand
                    }
                )
                holders.setBackgroundResource(
                    R.id.tv_assigned_to,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_3
                    } else {
                        R.color.token_Surface_Active_Primary
                    }
                )
                // Follower names are joined in list order with a comma and a space, so followers A
                // and B give "A, B"; no followers gives an empty text.
                if (item.followers.isNullOrEmpty()) {
                    tvAssignedTo.text = ""
                } else {
                    val sb = StringBuilder()
                    item.followers?.forEach { follower ->
                        if (sb.isNotEmpty()) {
                            sb.append(", ")
                        }
                        sb.append(follower.name)
                    }
                    tvAssignedTo.text = sb.toString()
                }

                if (!hideRoomInfo) {
                    FollowUpsMsgViewHolder.bindRoomInfo(
                        context = requireContext(),
                        ivHead = ivHead,
                        ivThird = ivThird,
                        tvChat = tvChat,
                        item = item
                    )
                }
                // Reset on each bind because the view is recycled. The row whose id equals
                // selectedId, the located target, starts the highlight as long as isFilterOn is
                // still false.
                itemView.isSelected = false
                val isReopen =
                    (!selectedId.isNullOrEmpty() && selectedId == item.id)
                if (!isFilterOn && isReopen) {
                    playTargetAnimations(itemView)
                }
            }
        }.apply {
            // Clicks on these ids are delivered to onItemChildClick with the row position.
            addChildClickViewIds(
                R.id.item_view,
                R.id.tv_assigned_to,
                R.id.iv_menu_reminder_time,
                R.id.iv_menu_reassign,
                R.id.fl_flag,
                R.id.iv_flag,
                R.id.ll_time,
                R.id.iv_menu_complete,
                R.id.cl_room_info,
                R.id.fl_cancel_complete,
                R.id.iv_menu_cancel_complete,
                R.id.iv_menu_delete,
                R.id.tv_details,
                R.id.iv_details,
                R.id.ll_toolbar_details
            )
            addChildLongClickViewIds(R.id.item_view)
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }

        binding!!.apply {
            commonShowData.recyclerView.apply {
                setAdapter(mAdapter)
                // A plain vertical list; the scroll listener updates the floating date header only
                // when the layout manager is a LinearLayoutManager.
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    /**
     * Applies padding, refresh listeners and the placeholder row layout, and routes the empty
     * view's refresh button to onNetworkClick.
     */
    private fun initView() {
        setupViews()
        binding!!.commonShowData.loadingView.setItemLayout(R.layout.item_searching_follow_ups)
        binding!!.commonShowData.emptyView.setRefreshBtnOnClick {
            onNetworkClick(it)
        }
    }

    private var isFirstLoad = true

    /**
     * The follower dialog is closed first. The chat opens only when the contact exists in the
     * local database, using the contact's own id and task type.
     */
    private fun openContactInfo(contactId: String) {
        detailDialog.dismissDialog()
        val contact = DBManager.getDBContactById(contactId)
        if (contact != null) {
            activity.chatToInfo(
                contact.contactId ?: "",
                contact.taskType,
                title = contact.getShowName()
            )
        }
    }

    /**
     * The row is redrawn only when the chosen style differs from the current one; applyFlagStyle
     * then stores the style and reports the change.
     */
    private fun onFlagStyleSelected(model: FollowUpsModel, flagStyle: FlagStyleTypeEnum) {
        if (flagStyle.typeCode != model.flagStyleType) {
            onItemFlagChanged(model)
        }
        applyFlagStyle(model, flagStyle)
    }

    /**
     * Completion handler for ChannelAuthManager.checkAuth in openFollowUpItem. The loading dialog
     * shown before that check is dismissed in every case; the chat opens only on success and when
     * the session has an id, positioned at the flagged message by its create time and message id.
     */
    private fun openFlagChat(
        session: DBSession,
        info: FollowUpsRoomInfo,
        model: FollowUpsModel,
        isSuccess: Boolean
    ) {
        dismissLoadingDialog()
        if (isSuccess) {
            val sessionId = session.sessionId ?: return
            val chatInfoData = ChatInfoData(
                sessionId,
                TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                locateMsgTime = model.createTime,
                locateMsgId = model.msg?.msgId ?: "",
                channelType = info.channelType,
                roomId = info.id,
                roomType = info.type
            )
            ChatDetailActivityForDialog.APIs.actionStart(
                activity as BaseActivity,
                chatInfoData,
                chatInfoData.taskTypeEnum.taskTypeCode
            )
            AgentTracker.reportEnterChat(chatInfoData.relatedId, "flag")
        }
    }

    /**
     * Three outcomes. A non-forced call after a successful load with unchanged style and completed
     * setting only tells the parent to show its tab. A non-forced call while a request started
     * under 15 seconds ago is still pending is dropped; requestTime returns to 0 once a request
     * finishes, so the window only covers outstanding requests. Anything else resets paging,
     * clears the list and loads from the top.
     */
    fun reloadData(isForceFresh: Boolean, styleType: Int = flagStyleType, isShowCompleted: Boolean = getParentCallback()?.isMarked() == true) {
        if (isRefreshing && !isForceFresh && flagStyleType == styleType && getParentCallback()?.isMarked() == isShowCompleted) {
            Logger.d(
                "MyFollowUpsFragment",
                "reLoadData: 过滤：mTabType${filterType} mRequested:${isRefreshing} isForceFresh:${isForceFresh} mRequestStyleType:${flagStyleType}"
            )
            notifyParentDataChanged()
        } else if (!isForceFresh && requestTime > 0 && System.currentTimeMillis() - requestTime < 15 * DateUtils.SECOND_IN_MILLIS) {
            // 15秒内不重复请求
            Logger.d("MyFollowUpsFragment", "reLoadData: 过滤：mTabType${filterType} 请求时间未超时")
        } else {
            // The new style is stored before loading because loadFollowUps reads flagStyleType
            // when building the request.
            flagStyleType = styleType
            endId = null
            lastLoadId = null
            loadedCount = 0

            // The list is emptied before the loading view appears, so rows from the old filter do
            // not mix with the new results.
            if (mAdapter.itemCount > 0) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }

            notifyParentDataChanged()

            binding!!.commonShowData.emptyView.showLoading()

            binding!!.commonShowData.llEmpty.visibility = true.setGone()

            showAssignedToMe()
        }
    }

    fun getSelectedCount(): Int {
        return selectedIds.size
    }

    //获取已选择follow的
    fun getSelectedItems(): List<FollowUpsModel> {
        // Rows come back in list order, not selection order; selected ids whose rows are no longer
        // loaded are left out.
        if (isDestroyed) return mutableListOf()
        return mAdapter.data.filter { selectedIds.contains(it.id) }.toList()
    }

    /**
     * Selected rows with a null msgId are skipped, so the result can be shorter than
     * getSelectedCount.
     */
    fun getSelectedMsgIds(): List<String> {
        if (isDestroyed) return mutableListOf()
        val list =
            mAdapter.data.filter { selectedIds.contains(it.id) }.mapNotNull { it.msgId }
                .toList()
        return list
    }

    fun getSelectedMediaMsgIds(): List<String> {
        if (isDestroyed) return mutableListOf()
        // Only selected rows whose msgType is above 0 are included.
        val list = mAdapter.data.filter { it.msgType > 0 && selectedIds.contains(it.id) }.mapNotNull {
            it.msgId
        }.toList()
        return list
    }

    /**
     * Destroys every stored MapView and empties the map.
     */
    private fun releaseMapViews() {
        mapViews.values.forEach {
            Logger.d("MyFollowUpsFragment", "releaseMapViews:${it}")
            it.onDestroy()
        }
        mapViews.clear()
    }

    // 移除删除的条目
    fun removeDeletedItems(selectedIds: List<String>) {
        // The parameter shadows the selectedIds field and is matched against each row's msgId, not
        // its id. The tab count is lowered by the number of ids passed, whatever number of rows is
        // found, and refreshData may then fetch more rows.
        if (isDestroyed) return
        val tab = getParentCallback()
        if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) {
            tab?.setTabCountByChangeCount(-selectedIds.size)
        } else {
            tab?.setTabCountByChangeCount(toOthers = -selectedIds.size)
        }

        mAdapter.data.filter { selectedIds.contains(it.msgId) }.apply {
            mAdapter.data.removeAll(this)
        }
        mAdapter.notifyDataSetChanged()
        refreshData()
    }

    /**
     * Called from initView after afterCreate has set hasLoaded, so the initial refresh switch uses
     * the argument-based value; hasMore is still false at that point, which keeps load-more off
     * until a page reports more rows.
     */
    private fun setupViews() {
        binding!!.commonShowData.layoutContainer.setBackgroundResource(R.color.BG_Settings)

        binding!!.commonShowData.rvData.apply {
            val standardPadding = this@FollowUpsFragment.resources.getDimensionPixelSize(R.dimen.padding_Normal2)
            setPadding(
                standardPadding,  // left
                standardPadding,  // top
                standardPadding,  // right
                standardPadding   // bottom
            )
        }

        // Replaces the bottom part of the uniform padding set above with PX_112.
        binding!!.commonShowData.rvData.setPaddingBottom(resources.getDimensionPixelSize(R.dimen.PX_112))

        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingStart(resources.getDimensionPixelSize(R.dimen.PX_34))
        binding!!.commonShowData.layoutGroupDate.tvGroupDate.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))
        binding!!.commonShowData.layoutGroupDate.vPassedDays.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))
        binding!!.commonShowData.layoutGroupDate.tvPassedDays.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))

        binding!!.commonShowData.emptyView.setPaddingRootTop(0)

        binding!!.commonShowData.refreshLayout.setEnableRefresh(hasLoaded)
        binding!!.commonShowData.refreshLayout.setEnableLoadMore(hasMore)

        //设置刷新组件
        binding!!.commonShowData.refreshLayout.setOnRefreshListener { onRefresh(it) }

        binding!!.commonShowData.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

    }

    /**
     * Reopens a completed item on the server with a one-element msgIds list. On success the first
     * new link, if any, is copied into both link and newLink before onEditItem receives the model;
     * the loading dialog closes in both outcomes.
     */
    fun cancelCompleteFollowUp(model: FollowUpsModel) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()

        val map = LinkedHashMap<String, Any>()
        map["msgIds"] = arrayOf(model.msgId).toList();
        ApiManager.INSTANCE.followCancelComplete(
            map,
            object : ApiCallback<BaseDataBean<FollowUpsCompleteResp>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(bean: BaseDataBean<FollowUpsCompleteResp>) {
                    bean.data?.newLinks?.firstOrNull()?.let {
                        model.link = it.newLink
                        model.newLink = it.newLink
                    }
                    onEditItem(this@FollowUpsFragment, model);
                    dismissLoadingDialog()
                }

            },
            this
        );

    }

    /**
     * The request carries only msgId (an empty string when it is null). On success the local
     * reminderTime becomes 0 and onRemoveById receives the row id, so this path removes the
     * reminder rather than setting one.
     */
    fun sendReminderTime(model: FollowUpsModel) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        val map = LinkedHashMap<String, Any>()
        map["msgId"] = model.msgId ?: ""

        ApiManager.INSTANCE.followUpsReminderTime(
            map,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(bean: BaseBean) {
                    dismissLoadingDialog()
                    model.reminderTime = 0
                    onRemoveById(this@FollowUpsFragment, model.id)
                }

            },
            this
        )
    }

    /**
     * Sends msgId when present together with flagType; the response is handled by
     * CompleteFollowUpCallback with this item and fragment.
     */
    fun markFollowUpComplete(item: FollowUpsModel) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        val map = LinkedHashMap<String, Any>()
        item.msgId?.let { map["msgId"] = it }
        map["flagType"] = item.flagType

        ApiManager.INSTANCE.followComplete(map, CompleteFollowUpCallback(item, this), this)
    }

    /**
     * Whether rows exist above the current list; it is copied into the pull-to-refresh enabled
     * state after each locate or upward load.
     */
    private var isEditMode = false

    /**
     * Keeps the floating date header at the top of the list in step with the first visible row on
     * every scroll, and records that row's index in page.
     */
    private fun setupScrollListener() {
        binding!!.commonShowData.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    //获取第一条可见item
                    page = layoutManager.findFirstVisibleItemPosition() - mAdapter.headerLayoutCount
                    Logger.d("MyFollowUpsFragment", "onScrolled: page=$page")
                    // getOrNull covers indexes outside the data, such as a negative value when
                    // nothing is visible or a header row is first.
                    val item = mAdapter.data.getOrNull(page)
                    if (item != null) {
                        // The header update is posted to run after the current scroll pass;
                        // isDestroyed is checked again because the fragment may be gone by then.
                        binding!!.commonShowData.layoutGroupDate.tvGroupDate.post {
                            if (!isDestroyed) {
                                val updateTime = if (item.isCompleted) {
                                    getString(R.string.followup_completed)
                                } else {
                                    TimeFormatUtil.formatRelativeTime(requireContext(), item.updateTime, withTime = false)
                                }
                                binding!!.commonShowData.layoutGroupDate.tvGroupDate.text = updateTime
                                // Overdue here means open, positive update time and older than one
                                // day per TimeFormatUtil.isBeforeDaysAgo. Unlike updateEmptyState
                                // and refreshItemStatus, no DateUtils.isToday check is added.
                                val isPaymentGuide = !item.isCompleted && (item.updateTime > 0) &&
                                        TimeFormatUtil.isBeforeDaysAgo(item.updateTime, 1)
                                binding!!.commonShowData.layoutGroupDate.vPassedDays.visibility = isPaymentGuide.setGone()
                                binding!!.commonShowData.layoutGroupDate.tvPassedDays.visibility = isPaymentGuide.setGone()
                                if (isPaymentGuide) {
                                    binding!!.commonShowData.layoutGroupDate.tvPassedDays.text = getString(R.string.followup_several_days_passed, TimeFormatUtil.getDaysAgo(item.updateTime).toString())
                                }
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    //服务器移除标记
    private fun removeFlag(item: FollowUpsModel) {
        // The flag is removed for one msgId (an empty string when null). On success the row is
        // marked read and removed only when the item has both a room id and a msgId; other items
        // keep their row.
        ImHttpUtil.removeFlag(activity as BaseActivity, mutableListOf(item.msgId ?: ""), null) {
            if (it) {
                item.room?.id?.let { _ -> item.msgId?.let { _ -> onReminderChanged(item, true) } }
            }
        }
    }

    /**
     * Clears the selection and redraws, but only when the list has rows; with an empty list
     * selectedIds is left as it is.
     */
    private fun resetAdapter() {
        if (!isDestroyed) {
            if (mAdapter.data.isNotEmpty()) {
                selectedIds.clear()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds and sends one page request. Without network the error state is shown and requestTime
     * is not set. The response is either a locate window around positionId or a single page above
     * or below, depending on loadedCount.
     */
    private fun loadFollowUps() {
        if (!isCheckNetworkToast(false)) {
            updateEmptyState(true, null, true)
            return
        }
        binding!!.commonShowData.loadingView.visibility = View.VISIBLE
        binding!!.commonShowData.llEmpty.visibility = false.setGone()
        disposable?.dispose()
        val params = mutableMapOf<String, Any>()
        requestTime = System.currentTimeMillis()
        // Example: after the first load sets endId, load-more leaves loadedCount at 0 and sends
        // endId with no sort; pull-to-refresh sets it to 1 and sends lastLoadId with sort 1. A
        // null cursor is left out of the request.
        var pageCursor: String? = when (loadedCount) {
            1 -> {
                lastLoadId
            }
            else -> {
                endId
            }
        }
        if (loadedCount > 0) {
            params["sort"] = loadedCount
        }
        params["pageSize"] = PAGE_SIZE
        if (pageCursor != null) {
            params["pageCursor"] = pageCursor
        }
        // The style filter is sent only for codes above UN_FLAG; UN_FLAG means every style.
        if (flagStyleType > FlagStyleTypeEnum.UN_FLAG.typeCode) {
            params["flagStyleType"] = flagStyleType
        }
        if (positionId != null) {
            params["positionId"] = positionId as Any
        }
        if (category != null) {
            params["category"] = category as Int
        }
        if (relatedId != null) {
            params["relatedId"] = relatedId as Any
        }
        // Zero or null is treated as no task type filter.
        if ((taskType ?: 0) > 0) {
            params["taskType"] = taskType!!
        }
        // Read from the activity's followUpsExt; false also when the activity is not a
        // TabBadgeView.
        params["isIncludeCompleted"] = followUpsExt?.isMarked() == true
        disposable = ApiManager.INSTANCE.followUps(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                // Cleared so the 15-second throttle in reloadData does not block a retry.
                requestTime = 0
                // If the item to locate was deleted, positionId is cleared and the list reloads
                // without locating. Any other failure shows the error state.
                if ((positionId?.length ?: 0) > 0 && e.getFailedCode() == WSRespTypeEnum.DATA_NOT_FOUND.typeCode) {
                    showToast(R.string.toast_jump_failure_by_deleted)
                    positionId = null
                    reloadData(isForceFresh = true)
                } else {
                    e.showToastFailed()
                    updateEmptyState(true, e.message, true)
                }
            }

            override fun onSuccess(bean: JSONObjectRespBean) {
                // Set on every success; reloadData reads it to skip repeated non-forced reloads.
                isRefreshing = true
                requestTime = 0
                val response = FollowUpsResponse(bean.data)
                val prev = response.prev
                val next = response.next
                // hasMarkedId records that the list already held a completed row before this page;
                // hasMarked records that the new prev or next page contains at least one open row.
                // With completed rows shown, both together trigger the re-sort below.
                val hasMarkedId = mAdapter.data.any { it.isCompleted }
                var hasMarked = prev?.content?.run { isNotEmpty() && any { !it.isCompleted } } ?: false
                if (!hasMarked && next?.content?.run { isNotEmpty() && any { !it.isCompleted } } == true) {
                    hasMarked = true
                }
                var sourceMessageId: String? = null
                val notLocated: Boolean
                // Locate mode: both cursors come from this one response, and prev rows are
                // appended before next rows, so the window keeps server order around the target.
                if ((positionId?.length ?: 0) > 0) {
                    endId = next?.pageCursor
                    lastLoadId = prev?.pageCursor
                    if (prev != null && prev.content?.isNotEmpty() == true) {
                        sourceMessageId = prev.content?.firstOrNull()?.id
                        mAdapter.addData(prev.content!!)
                    }
                    if (next != null && next.content?.isNotEmpty() == true) {
                        mAdapter.addData(next.content!!)
                    }
                    // Here hasMore records whether more rows follow and isEditMode whether
                    // more rows precede. They drive load-more and pull-to-refresh.
                    hasMore = next?.hasNext == true
                    isEditMode = prev?.hasNext == true
                    binding!!.commonShowData.refreshLayout.setEnableRefresh(isEditMode)
                    binding!!.commonShowData.refreshLayout.setEnableLoadMore(hasMore)
                    selectedId = positionId
                    // positionId is consumed so later loads page normally.
                    positionId = null
                    // When the target is not the first row, the list scrolls to the row above it
                    // and, 100 ms later, down by the floating header's height; a first-row target
                    // is scrolled to directly. A target not found leaves notLocated true.
                    val selectedIndex = mAdapter.data.indexOfFirst { it.id == selectedId }
                    if (selectedIndex != -1) {
                        mAdapter.notifyItemChanged(selectedIndex)
                        if (selectedIndex > 0) {
                            binding!!.commonShowData.rvData.scrollToPosition(selectedIndex - 1)
                            binding!!.commonShowData.rvData.postDelayed(
                                {
                                    if (!isDestroyed) {
                                        binding?.commonShowData?.rvData
                                            ?.scrollBy(0, binding!!.commonShowData.layoutGroupDate.containerLayout.height)
                                    }
                                },
                                100
                            )
                        } else {
                            binding!!.commonShowData.rvData.scrollToPosition(selectedIndex)
                        }
                        sourceMessageId = null
                        notLocated = false
                    } else {
                        notLocated = true
                    }
                } else {
                    // Normal paging: an upward page is inserted at the top and only lastLoadId and
                    // isEditMode change; a downward page is appended and only endId and hasMore
                    // change. An empty page adds no rows but still updates the cursor.
                    if (loadedCount == 1) {
                        //向上加载
                        if (next != null && next.content?.isNotEmpty() == true) {
                            sourceMessageId = next.content?.firstOrNull()?.id
                            mAdapter.addData(0, next.content!!)
                        }
                        lastLoadId = next?.pageCursor
                        isEditMode = next?.hasNext == true
                        binding!!.commonShowData.refreshLayout.setEnableRefresh(isEditMode)
                    } else {
                        //向下加载
                        if (next != null && next.content?.isNotEmpty() == true) {
                            sourceMessageId = next.content?.firstOrNull()?.id
                            mAdapter.addData(next.content!!)
                        }
                        endId = next?.pageCursor
                        hasMore = next?.hasNext == true
                        binding!!.commonShowData.refreshLayout.setEnableLoadMore(hasMore)
                    }
                    // Without a positionId there is no target row, so the result is always marked
                    // not located.
                    notLocated = true
                }
                //完成或者置顶位置变化了前端自动更新位置
                if (followUpsExt?.isMarked() == true && mAdapter.data.isNotEmpty() && hasMarkedId && hasMarked) {
                    // sortedBy is stable, so sorting by id and then by isCompleted puts open rows
                    // first and orders each group by id as text. Example: ids 10 (open), 2 (open),
                    // 1 (completed) become 10, 2, 1, since "10" sorts before "2".
                    val sortData = mAdapter.data.sortedBy { i -> i.id }.sortedBy { i -> i.isCompleted }
                    mAdapter.setList(sortData)
                    // The first row of the new page is looked up again after sorting and scrolled
                    // to after 300 ms.
                    sourceMessageId?.let { sourceMessageId ->
                        val selectedIndex = mAdapter.data.indexOfFirst { it.id == sourceMessageId }
                        if (selectedIndex != -1) {
                            binding!!.commonShowData.rvData.postDelayed(
                                {
                                    if (!isDestroyed) {
                                        binding?.commonShowData?.rvData?.scrollToPosition(selectedIndex)
                                        if (selectedIndex == 0) {
                                            binding?.commonShowData?.rvData?.post {
                                                if (!isDestroyed) {
                                                    binding?.commonShowData?.rvData?.scrollBy(0, 0)
                                                }
                                            }
                                        }
                                    }
                                }, 300
                            )
                        }
                    }
                }
                // In locate mode a found target passes false, so the floating header is not
                // rewritten from the first row.
                updateEmptyState(false, null, notLocated)
            }
        }, this)
    }

    /**
     * Lets callers check for an empty list; mAdapter must already exist.
     */
    fun isAdapterEmpty(): Boolean = mAdapter.data.isEmpty()

    /**
     * msgId and followerId (the chosen follower, else the first one) are sent only when they are non-null.
     */
    private fun sendKnock(item: FollowUpsModel, followerId: String? = item.followerContactId) {
        // The network check comes before the loading dialog, so an offline knock returns before
        // any dialog appears.
        if (!isCheckNetworkToast()) {
            return
        }
        val map = mutableMapOf<String, Any>()
        item.msgId?.let {
            map["msgId"] = it
        }
        followerId?.let {
            map["followerId"] = it
        }
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.followUpsKnock(map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            // After success, a knock sent from the follower dialog closes that dialog; otherwise
            // the knock popup is shown centered.
            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                if (detailDialog.mBottomSheetDialog.isShowing){
                    detailDialog.dismissDialog()
                }else{
                    contentHelper.showCentered()
                }
            }

        }, this)
    }

    /**
     * 条件2：被分配方看到的信息
     */
    fun showAssignedToMe() {
        // Downward direction, so loadFollowUps uses endId and appends the result.
        loadedCount = 0
        loadFollowUps()
    }

    /**
     * Sends the new follower ids for one item. With no network or no contacts chosen, only the
     * picker is closed.
     */
    private fun reassignFollowUp(
        item: FollowUpsModel,
        contacts: MutableList<DBContact>?,
        dialog: SelectParticipantsDialog,
    ) {
        if (!isCheckNetworkToast() || contacts.isNullOrEmpty()) {
            dialog.dismissDialog()
            return
        }
        showLoadingDialogDefaults()
        val map = mutableMapOf<String, Any>()
        item.msgId?.let{
            map["msgId"] = it
        }
        map["flagType"] = item.flagType
        // A contact without an id is sent as an empty string.
        map["followerIds"] = contacts.map { it.contactId ?: "" }.toList()
        ApiManager.INSTANCE.followUpsReassign(
            map,
            object : ApiCallback<BaseDataBean<ReassignResponse>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                // When the response has no updated model the item is left unchanged, but the
                // picker still closes and the success toast still shows. Otherwise the title and
                // followers are replaced locally, with followers built from the chosen contacts
                // rather than from the response.
                override fun onSuccess(bean: BaseDataBean<ReassignResponse>) {
                    dismissLoadingDialog()
                    bean.data?.updated.let { model ->
                        item.also {
                            if (model != null) {
                                model.title?.let {
                                    item.title = it
                                }
                                item.followers = contacts.map {
                                    it.toFollowUpsFollowers()
                                }.toMutableList()
                                // 判断是否需要将当前项移除
                                val followers = it.followers
                                // 如果在"分配给我的"列表中，且新的 follower 列表中不再包含自己，则移除该 item
                                // 这个判断只判断是本人列表中是否包含
                                if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME && followers != null) {
                                    // 判断新的 followers 列表中是否包含自己的 userId
                                    if (followers.any { it.id == AccountManager.getInstance().userId }) {
                                        // 新的 followers 列表中包含自己，更新 item 但不移除
                                        refreshItemById(it.id)
                                    } else {
                                        // 新的 followers 列表中不包含自己，将 item 移除
                                        removeItemById(it.id)
                                    }
                                } else {
                                    // 通过id更新布局的数据
                                    refreshItemById(it.id)
                                }
                            }
                        }
                    }
                    dialog.dismissDialog()
                    showToastSuccess()
                }

            }, this
        )
    }

    /**
     * 条件3：他人视角：他人分配给他的信息
     */
    fun showAssignedToOthers() {
        // Upward direction, so loadFollowUps uses lastLoadId and inserts the result at the top;
        // pull-to-refresh calls this.
        loadedCount = 1
        loadFollowUps()
    }

    /**
     * 播放点击item的进入动画
     */
    fun playTargetAnimations(itemView: View) {
        // 强制标记无filter动画
        isFilterOn = true
        // Any earlier highlight is cancelled first so two runs do not interleave. The steps fire
        // at 700, 1200, 1700 and 2500 ms: first foreground, second foreground, first foreground
        // again, then none.
        val t = TimerManager
        t.cancel("targetMsgAnim1");
        t.cancel("targetMsgAnim2");
        t.cancel("targetMsgAnim3");
        t.cancel("targetMsgAnim4");
        t.scheduleDelayed("targetMsgAnim1", 700, { applyTargetForeground(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
        t.scheduleDelayed("targetMsgAnim2", 1200, { applyTargetForeground2(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
        t.scheduleDelayed("targetMsgAnim3", 1700, { applyTargetForegroundDefault(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
        t.scheduleDelayed("targetMsgAnim4", 2500, { clearTargetForeground(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
    }

    /**
     * Empty or null ids are ignored, and only the first row with a matching id is redrawn.
     */
    fun refreshItemById(dataId: String?){
        if (!dataId.isNullOrEmpty()){
            // 找出位置
            val index = mAdapter.data.indexOfFirst { it.id ==  dataId}
            if (index != -1) {
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * A null id matches the first row whose id is also null. After removal the adapter is notified
     * and refreshData runs, which may fetch another page when fewer than 10 rows remain and
     * hasMore is true.
     */
    internal fun removeItemById(dataId: String?) {
        val index = mAdapter.data.indexOfFirst { it.id == dataId }
        if (index != -1) {
            mAdapter.data.removeAt(index)
            mAdapter.notifyItemRemoved(index)
            mAdapter.notifyItemChanged(index)
            mAdapter.notifyDataSetChanged()
            refreshData()
        }
    }

    /**
     * Reopens an item locally and moves it to the top when the current style filter admits it. The
     * previous first visible index is saved before page is reset to 0, and the list scrolls back
     * near it 100 ms later.
     */
    fun markItemIncomplete(item: FollowUpsModel) {
        item.isCompleted = false
        item.updateTime = System.currentTimeMillis()
        val currentIndex = page
        // With completed items shown the row is already in the list: a single row is redrawn in
        // place, otherwise it is removed and reinserted at the top if its style matches the filter
        // or the filter is UN_FLAG. Without completed items shown the row is not in the list, so
        // it is only added when the filter admits it.
        if (parentCallback?.isMarked() == true) {
            if (mAdapter.data.size == 1) {
                refreshItemById(item.id)
            } else {
                // 只有一条数据时，原位置刷新即可
                // 多条数据时移除并添加到顶部
                removeItemById(item.id)
                if (item.flagStyleType == flagStyleType) {
                    addItemToTop(item)
                }else{
                    if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode){
                        addItemToTop(item)
                    }
                }
            }
        } else {
            if (item.flagStyleType == flagStyleType) {
                addItemToTop(item)
                updateEmptyState(false, null, true)
            }else{
                if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode){
                    addItemToTop(item)
                    updateEmptyState(false, null, true)
                }
            }
        }
        // The tab count rises by one under the same style condition, on the counter of the current
        // filter.
        if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode
            || flagStyleType == item.flagStyleType) {
            if (filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS) {
                parentCallback?.setTabCountByChangeCount(toOthers = 1)
            }else{
                parentCallback?.setTabCountByChangeCount(1)
            }
        }
        page = 0
        mAdapter.notifyDataSetChanged()
        refreshItemStatus()
        binding!!.commonShowData.rvData.postDelayed({ scrollToPosition(currentIndex) }, 100)
    }

    /**
     * UN_FLAG clears the flag on the local message and reports a removal by id, leaving
     * item.flagStyleType as it was. Any other style is stored on the item and the local message,
     * then reported as a change when the current filter admits it (UN_FLAG or the same style) and
     * as a removal otherwise; the reports use the event codes that actionEvent handles.
     */
    fun applyFlagStyle(item: FollowUpsModel, flagStyle: FlagStyleTypeEnum) {
        if (flagStyle == FlagStyleTypeEnum.UN_FLAG) {
            item.msg?.let {
                DBManager.updateMessageByFlagMsgId(it.msgId, false,flagStyle.typeCode)
            }
            EventTracker.ErrorCodeLogger.log(
                ActionEvent.EventCode.CODE_FOLLOW_UPS_REMOVE,
                listOf(item.id ?: "")
            )
            return
        }else{
            item.flagStyleType = flagStyle.typeCode
            item.msg?.let {
                DBManager.updateMessageByFlagMsgId(it.msgId, true,flagStyle.typeCode)
            }
        }
        if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode || flagStyleType == flagStyle.typeCode){
            EventTracker.ErrorCodeLogger.log(
                ActionEvent.EventCode.CODE_FOLLOW_UPS_CHANGE,
                item
            )
        }else{
            EventTracker.ErrorCodeLogger.log(
                ActionEvent.EventCode.CODE_FOLLOW_UPS_REMOVE,
                listOf(item.id ?: "")
            )
        }
    }

    /**
     * The details dialog gets one callback per outcome: flag change, completion, edit (reopen),
     * sync (remove by the original item's id) and action (open details).
     */
    private fun showFollowUpActions(item: FollowUpsModel) {
        getAssignDialog().showWith(item,
            { onFlagChanged(it) },
            { onCompleteItem(it) },
            { onModelEdit(it) },
            { onSyncCompleted(item,it) },
            { onItemAction(it) }
        )
    }

    /**
     * Runs on the main thread. CHANGE replaces the row object that has the same id, REMOVE drops
     * rows whose ids are in the list, EMAIL_FLAG_CHANGE handles mail flags by msgId, and
     * CHAT_FLAG_CHANGE, checked after the when block, follows a chat message's flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            // 替换单条数据
            ActionEvent.EventCode.CODE_FOLLOW_UPS_CHANGE -> {
                // Only a FollowUpsModel payload is used, and nothing happens when no row has its
                // id.
                val info = actionEvent.info ?: return
                if (info is FollowUpsModel){
                    val item = info

                    val index = mAdapter.data.indexOfFirst { it.id == item.id }
                    if (index >= 0) {
                        mAdapter.data[index] = item
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
            // 按id移除数据
            ActionEvent.EventCode.CODE_FOLLOW_UPS_REMOVE -> {
                val info = actionEvent.info ?: return
                // The list is cast to strings unchecked and compared with row ids. When any row
                // goes, refreshData may load more and the parent counts are cleared.
                if (info is MutableList<*>){
                    @Suppress("UNCHECKED_CAST")
                    val messageFlaggedList = info as MutableList<String>
                    val removeList = mAdapter.data.filter { messageFlaggedList.contains(it.id) }
                    if (removeList.isNotEmpty()) {
                        mAdapter.data.removeAll(removeList)
                        mAdapter.notifyDataSetChanged()
                        refreshData()
                        parentCallback?.clearCounts()
                    }
                }
            }
            // 邮件旗标状态变化
            ActionEvent.EventCode.CODE_EMAIL_FLAG_CHANGE -> {
                val info = actionEvent.info ?: return
                if (info is EmailModel){
                    val model = info
                    // A mail whose flag was removed, or whose new style does not match a specific
                    // style filter, loses its row, and the tab count drops by one only when the
                    // flag was removed. Otherwise the row's style is updated and redrawn.
                    if (model.flagStatus == FlagStyleTypeEnum.UN_FLAG.typeCode
                        || (flagStyleType != FlagStyleTypeEnum.UN_FLAG.typeCode && flagStyleType != model.flagStatus)){
                        // 移除该项即可
                        val data = mAdapter.data
                        val item = data.firstOrNull { it.msgId ==  model.id }
                        if (item != null) {
                            removeItemById(item.id)
                            if (model.flagStatus == FlagStyleTypeEnum.UN_FLAG.typeCode){
                                if (filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS){
                                    parentCallback?.setTabCountByChangeCount(toOthers = -1)
                                }else{
                                    parentCallback?.setTabCountByChangeCount(-1)
                                }
                            }
                        }
                    }else{
                        // 替换旗标
                        mAdapter.data.firstOrNull { it.msgId ==  model.id }?.also {
                            it.flagStyleType = model.flagStatus
                            // 通知数据
                            refreshItemById(it.id)
                        }
                    }
                }
            }
        }
        // 消息旗标状态更新
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_CHAT_FLAG_CHANGE){
            // The payload is a message id; the current flag state is read from the local message,
            // and rows are matched by their message's msgId.
            val info = actionEvent.info
            if (info != null && info is String){
                val message = DBManager.getMessageByMsgId(info) ?: return
                val index = mAdapter.data.indexOfFirst { it.msg?.msgId ==  info }
                if (index < 0) {
                    return
                }
                // If the filter admits the message's style, a flagged message reopens a completed
                // row and moves it to the top (or redraws it when it is the only row), and an
                // unflagged message completes an open row and reinserts it through updateItemList,
                // which drops it unless completed items are shown. Otherwise the row is removed.
                if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode || flagStyleType == message.flagStyleType) {
                    val item = mAdapter.data[index]
                    item.flagStyleType = message.flagStyleType
                    if (message.isFlag) {
                        if (item.isCompleted){
                            item.isCompleted = false
                            item.updateTime = System.currentTimeMillis()
                            if (mAdapter.data.size == 1) {
                                refreshItemById(item.id)
                            } else {
                                // 只有一条数据时，原位置刷新即可
                                // 多条数据时移除并添加到顶部
                                removeItemById(item.id)
                                addItemToTop(item)
                            }
                        }else{
                            refreshItemById(item.id)
                        }
                    }else{
                        if (!item.isCompleted){
                            item.isCompleted = true
                            if (mAdapter.data.size == 1) {
                                refreshItemById(item.id)
                            } else {
                                // 只有一条数据时，原位置刷新即可
                                // 多条数据时移除并添加到顶部
                                removeItemById(item.id)
                                updateItemList(listOf(item))
                            }
                        }
                    }
                }else{
                    // 移除改数据
                    mAdapter.removeAt(index)
                    mAdapter.notifyDataSetChanged()
                }
                // Runs for every matched message, so the parent counts are cleared and the list
                // may be topped up.
                refreshData()
                parentCallback?.clearCounts()
            }
        }
    }

    /**
     * Setup order matters: arguments first, then initView (which reads hasLoaded), initAdapter,
     * the scroll listener and finally the forced reload, which needs mAdapter.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        // getInt returns 0 for a missing key, so the fallback only applies when there are no
        // arguments at all.
        filterType = FollowUpFilterEnum.fromType(arguments?.getInt("extras_tab_type") ?: FollowUpFilterEnum.ASSIGNED_TO_ME.typeCode)
        relatedId = arguments?.getString("extras_related_id")
        taskType = arguments?.getInt("extras_task_type")
        // The value set here is replaced by the forced reload below, which stores the parent
        // fragment's getFlagStyleType(), or UN_FLAG when there is no parent callback.
        flagStyleType = if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) {
            arguments?.getInt("extras_style_type") ?: FlagStyleTypeEnum.UN_FLAG.typeCode
        } else {
            FlagStyleTypeEnum.UN_FLAG.typeCode
        }
        // A non-empty target id makes the first load run in locate mode.
        positionId = arguments?.getString("extras_target_id")
        category = filterType.typeCode
        if (positionId.isNullOrEmpty()) {
            hasLoaded = false
        }
        DownloadTaskManager.INSTANCE.addListener(downloadListener)

        initView()
        initAdapter()
        setupScrollListener()
        reloadData(true, getParentCallback()?.getFlagStyleType() ?: FlagStyleTypeEnum.UN_FLAG.typeCode)
    }

    /**
     * Acts only on unread items (readStatus 0). The row is redrawn when its index is given, and
     * once no unread rows remain the parent receives setTabShown(false, filterType).
     */
    fun markItemRead(model: FollowUpsModel, index: Int? = null) {
        if (model.readStatus == 0) {
            model.readStatus = 1
            if (index != null) {
                mAdapter.notifyItemChanged(index)
            }
            val hasNoRead = mAdapter.data.any { it.readStatus == 0 }
            if (!hasNoRead) {
                getParentCallback()?.setTabShown(false, filterType)
            }
        }
    }

    /**
     * Inserts at index 0 and redraws the whole list.
     */
    fun addItemToTop(model: FollowUpsModel) {
        mAdapter.addData(0, model)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The given items are first removed by equality. When the parent shows completed items they
     * are reinserted before the first completed row, or appended when there is none; for example
     * [A, B, C(done)] with X gives [A, B, X, C]. When completed items are hidden they stay
     * removed.
     */
    fun updateItemList(model: List<FollowUpsModel>) {
        mAdapter.data.removeAll(model)
        val clickMarked = getParentCallback()?.isMarked() ?: false
        if (clickMarked) {
            val index = mAdapter.data.indexOfFirst { it.isCompleted }
            if (index == -1) {
                mAdapter.addData(model)
            } else {
                mAdapter.addData(index, model)
            }
        }
        mAdapter.notifyDataSetChanged()
        refreshItemStatus()
    }

    /**
     * Checks run in a fixed order: user-created items open their room chat; a non-empty newLink
     * opens followLink; then the flag source decides between a chat, a third-party message
     * preview, a mail detail, a memo detail or followLink.
     */
    fun openItemDetail(model: FollowUpsModel) {
        if (model.isUserCreate) {
            val roomInfo = model.roomInfo ?: return
            val roomId = roomInfo.id ?: return
            val taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(roomInfo.type)
            val chatInfoData = ChatInfoData(
                roomId, taskTypeEnum
            )

            ChatDetailActivityForDialog.APIs.actionStart(
                activity as BaseActivity,
                chatInfoData,
                chatInfoData.taskTypeEnum.taskTypeCode,
                null,
                false,
                true,
                true
            )

            return
        }

        if (!model.newLink.isNullOrEmpty()) {
            SchemaRouter.open(model.followLink)
            return
        }

        val source = model.flagSource?.source
        if (source == FlagSourceType.Chat.type) {
            val clickNav = getParentCallback()?.isCountShown()
            // When the host reports isCountShown, no new chat is started: the target message is
            // posted and the activity finishes.
            if (clickNav == true) {
                val data = DBMessage()
                data.msgId = model.msg?.msgId
                data.createTime = model.msg?.createTime ?: 0L
                // Tells the open chat to jump to this message before the page closes
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, data)
                activity?.finish()
            } else {
                // The first message of the first click entry wins; model.msg is the fallback when
                // there are no click entries.
                val messageList = model.flagSource?.messageClickList
                val msg = if (messageList.isNullOrEmpty()) {
                    model.msg

                } else {
                    model.flagSource?.messageClickList?.firstOrNull()?.messages?.firstOrNull()
                }
                if (msg == null) {
                    return
                }
                val roomInfo = model.roomInfo ?: return
                val roomId = roomInfo.id ?: return
                val taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(roomInfo.type)
                val msgId = msg.msgId ?: return
                val chatInfoData = ChatInfoData(
                    roomId, taskTypeEnum, TimelineStatusEnum.TIMELINE_CHAT_INFO_C, roomInfo.name, null, null, msg.updateTime, msgId,
                    channelType = msg.channelType
                )

                ChatDetailActivityForDialog.APIs.actionStart(
                    activity as BaseActivity,
                    chatInfoData,
                    chatInfoData.taskTypeEnum.taskTypeCode,
                    null,
                    false,
                    true,
                    true
                )
            }
        } else if (source == FlagSourceType.WhatsApp.type || source == FlagSourceType.Slack.type || source == FlagSourceType.Telegram.type) {
            // Third-party chat sources show their first third-party message in a preview dialog;
            // TextSanitizer carries the fields the preview reads.
            val data = model.flagSource?.thirdpartyMessageClickList?.firstOrNull() ?: return
            val previewDialog = ChatHistoryPreviewDialog(requireActivity() as BaseActivity, true)
            val style = TextSanitizer().apply {
                content = data.content
                roomType = data.roomType
                senderId = data.senderId
                messageTime = data.messageTime
                platform = data.platform
                roomName = data.roomName
                senderName = data.senderName
                messageId = data.messageId
                roomId = data.roomId
                fromFollowUps = true
            }
            previewDialog.showPreview(style) {
                // do nothing
            }
        } else if (source == FlagSourceType.Outlook.type || source == FlagSourceType.Gmail.type) {
            // Mail sources open the first mail entry and memos the first memo entry; a missing
            // entry means nothing opens.
            val data = model.flagSource?.mailClickList?.firstOrNull() ?: return
            EmailDetailActivity.actionStart(requireActivity(), data.id, data.mailType, false, true)
        } else if (source == FlagSourceType.Memos.type) {
            val data = model.flagSource?.memoClickList?.firstOrNull() ?: return
            SparkDetailActivity2.actionStart(requireActivity(), data.id)
        } else {
            SchemaRouter.open(model.followLink)
        }
    }

    /**
     * Exposes firstLoad to the base class as the event bus registration switch.
     */
    override var mIsRegisterEventBus: Boolean
        get() = firstLoad
        set(isRegister) {
            this.firstLoad = isRegister
        }

    /**
     * New rows go to the top, the header is refreshed and the list scrolls to the top; an empty
     * list changes nothing.
     */
    fun addData(list: List<FollowUpsModel>) {
        if (list.isNotEmpty()) {
            mAdapter.data.addAll(0, list)
            mAdapter.notifyDataSetChanged()
            updateEmptyState(false, null, true)

            binding!!.commonShowData.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Parent counts are always cleared. Example: with hasMore true and 9 items (under PAGE_SIZE /
     * 2 = 10), the next page is fetched; with 10 or more, or no more pages, only the empty state
     * and header are refreshed.
     */
    fun refreshData() {
        getParentCallback()?.clearCounts()
        if (hasMore && mAdapter.itemCount < PAGE_SIZE / 2) {
            loadFollowUps()
        } else {
            updateEmptyState(false, null, true)
        }
    }

    override fun initBinding() {
         setBinding(FollowUpsFragmentBinding.inflate(layoutInflater))
    }

    /**
     * AI-sourced items ask for confirmation in a bottom menu first; others are removed from the
     * server directly.
     */
    fun confirmDeleteItem(model: FollowUpsModel) {
        if (model.isAiSource) {
            BaseBottomMenuDialog.Builder(requireActivity())
                .setTitle(getString(R.string.sure_to_delete_followup))
                .setMenu1(getString(R.string.common_btn_delete))
                .setMenu1TextColor(R.color.token_Alert_Danger)
                .setMenu1Unit { removeFlag(model) }
                .create().show()
        } else {
            removeFlag(model)
        }
    }

    /**
     * Only the local read status changes; no request is sent and the parent is not notified here.
     */
    fun markAllRead() {
        mAdapter.data.filter { it.readStatus == 0 }.forEach {
            it.readStatus = 1
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * For the assigned-to-me filter reassignment opens; otherwise the tap goes to the double-tap
     * detector, which opens the item on a single tap and knocks on a double tap.
     */
    fun onItemClick(model: FollowUpsModel, view: View, position: Int) {
        if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) {
            showReassignDialog(model)
        } else {
            onItemDoubleClick(model, view, position)
        }
    }

    /**
     * The assigned-to-me filter offers only REASSIGN; otherwise every action is listed.
     */
    fun showActionMenu(model: FollowUpsModel, view: View) {
        val actions =
            if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) listOf(FollowUpActionEnum.REASSIGN) else FollowUpActionEnum.entries

        val height = actions.size * resources.getDimensionPixelSize(R.dimen.PX_88)

        val location = IntArray(2)
        view.getLocationOnScreen(location);
        val y = location[1]
        // The popup opens below the view unless it would run past the screen bottom. Example: if
        // PX_88 is 88 px, three actions need 264 px; with the view top at 2000 on a 2200 px
        // screen, 2264 exceeds 2200, so the popup goes above at 2000 − 264 − view height.
        val modY = if (y + height > DisplayUtils.getScreenHeight(requireContext())) {
            y - height - view.height
        } else {
            y + view.height
        }
        val x = location[0]
        getSortPopup().showPopup(
                modY,
                actions.map { getString(it.nameResId) },
                false,
                showBy = view,
                iconResIds = actions.map { it.iconResId },
                onItemClick = {
                    onFollowUpSelected(model, it)
                },
                popWidth = resources.getDimensionPixelOffset(R.dimen.PX_320),
                x = x
            )
    }

    private var adapter: BaseModuleAdapter<FollowUpsModel>? = null

    /**
     * Reads the activity, whereas getParentCallback() reads the parent fragment; followUpsExt is a
     * second name for this same lookup.
     */
    @get:JvmName("parentCallbackProperty")
    private val parentCallback: TabBadgeView? get() = activity as? TabBadgeView
    private val followUpsExt: TabBadgeView? get() = parentCallback

    @get:JvmName("menuPopupProperty")
    private val menuPopup by lazy(LazyThreadSafetyMode.NONE) {
        FlagSortPopup(activity as BaseActivity, binding!!.root)
    }

    /**
     * Multi-select mode is read from the activity here. Outside it, the flag style popup gets one
     * PX_88 slot per FlagStyleTypeEnum entry and is placed above or below the view by the same
     * rule as showActionMenu.
     */
    fun onItemClick(view: View, item: FollowUpsModel) {
        val isShown = parentCallback?.isDotShown() == true
        if (isShown) {
            if (selectedIds.contains(item.id)) {
                selectedIds.remove(item.id)
            } else {
                selectedIds.add(item.id ?: return)
            }
            refreshItemById(item.id)
            parentCallback?.hideTab()
        } else {
            val flagMaxCnt = FlagStyleTypeEnum.entries.size
            val popHeight = resources.getDimensionPixelSize(R.dimen.PX_88) * flagMaxCnt
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewTop = location[1]
            val screenHeight = DisplayUtils.getScreenHeight(requireContext())

            // Determine if the pop-up window should be above or below the view
            val showAbove = viewTop + popHeight > screenHeight
            val yOffset = if (showAbove) {
                viewTop - popHeight - view.height
            } else {
                viewTop + view.height
            }
             Logger.log("MyFollowUpsFragment", "showFlagStyleSelectPop: category:${item.category} popHeight:$popHeight viewTop:$viewTop ScreenHeight:$screenHeight")
            menuPopup.show(
                item,
                top = yOffset,
                right = resources.getDimensionPixelOffset(R.dimen.PX_30),
                isHideComplete = true,
                block = { onFlagStyleSelected(item, it) })
        }
    }

    /**
     * Nothing happens without a msgId or network. On success the activity's counts are cleared,
     * the local message is unflagged, and the item is marked read and removed.
     */
    fun reportBadResponse(model: FollowUpsModel) {
        val msgId = model.msgId
        if (msgId.isNullOrEmpty()) {
            return
        }
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        val map = mutableMapOf<String, Any>()
        map["msgIds"] = arrayListOf(model.msgId)
        ApiManager.INSTANCE.followUpsBadResponse(map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                if (activity is TabBadgeView) {
                    (activity as TabBadgeView).clearCounts()
                }
                DBMsgManage.updateIsFlag(model.msg?.msgId, false)
                markItemRead(model)
                removeItemById(model.id)
            }
        }, this)
    }

    /**
     * Opens what an item points to, trying in order: user-created (nothing), meeting link in a web
     * page, AI source details, email or newLink via followLink, a jump inside the open chat when
     * isCountShown, followLink when there is no room, then a chat built from the room.
     */
    fun openFollowUpItem(item: FollowUpsModel) {
        if (item.isUserCreate) return
        if (item.isZoomMeeting) {
            SupportJsBridgeWebActivity.JsBridgeWebLauncher.start(requireActivity(), item.link)
            return
        }

        if (item.isAiSource) {
            openItemDetail(item)
            return
        }

        if (item.isEmailFlag || !item.newLink.isNullOrEmpty()) {
            SchemaRouter.handleLink(item.followLink)
            return
        }

        if (parentCallback?.isCountShown() == true) {
            DBMessage().apply {
                msgId = item.msg?.msgId
                createTime = item.msg?.createTime ?: 0
            }.also {
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, it)
            }
            activity?.finish()
            return
        }
        val room = item.room
        if (room == null) {
            SchemaRouter.handleLink(item.followLink)
            return
        }

        // An id taken from followLink overrides room.id on the item's own room object, so later
        // reads of item.room see the new id.
        val id = SchemaRouter.getIdFromLink(item.followLink)

        if (id != null && id.isNotEmpty()) {
            room.id = id
        }
        // The assistant room gets the ASSISTANT sub type; other rooms take it from the local
        // session or else the contact, and it stays null when neither exists.
        var subTaskType: Int? = if (room.id == DBContactsManage.getDBAssistantId()) {
            MomanTypeEnum.ASSISTANT.typeCode
        } else {
            DBManager.getDBSession(room.id)?.subTaskType ?: DBManager.getDBContactById(
                room.id
            )?.subTaskType
        }
        val endData = run {

            var chatInfoData: ChatInfoData? = null
            // Third-party channels need a local session for the channel type; without one nothing
            // opens.
            if (ChannelTypeEnum.isThirdChannel(room.channelType)) {
                val session =
                    DBThirdPartChatManager.getDBSessionByChannelType(room.channelType)
            if (session == null) {
                return
            }
            // An AI channel that is not connected opens the memory connection screen instead of
            // the chat; when connected, the chat uses the channel's third-party user id as session
            // id.
            if (ChannelTypeEnum.isThirdAi(room.channelType)) {
                if (session.connectStatus != ConnectStatus.CONNECTED.status) {
                    MemoryConnectActivity.start(requireContext(), MemoryAuthType.DEEPSEEK.authType)
                    return
                }
                chatInfoData = ChatInfoData(
                    sessionId = ChannelTypeEnum.getThirdUserId(room.channelType).orEmpty(),
                    taskTypeEnum = TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                    targetMsgId =item.msg?.msgId.orEmpty(),
                    timestamps = item.createTime,
                    relatedId = room.id,
                    channelType = room.channelType
                )
            }else {


                // A non-AI channel that is not connected opens the session without room details.
                if (session.connectStatus != ConnectStatus.CONNECTED.status) {
                    val sessionId = session.sessionId ?: return
                    chatInfoData = ChatInfoData(
                        sessionId = sessionId,
                        taskTypeEnum = TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                        targetMsgId = item.msg?.msgId.orEmpty(),
                        timestamps = item.createTime,
                        channelType = room.channelType

                    )
                }else{
                // When connected, a room known locally opens directly; an unknown room goes
                // through ChannelAuthManager.checkAuth, chatInfoData stays null so this call ends,
                // and openFlagChat opens the chat from the callback.
                if (DBThirdPartChatManager.getThirdSessionBtId(room.id) != null) {
                    val sessionId = session.sessionId ?: return
                    chatInfoData = ChatInfoData(
                        sessionId = sessionId,
                        taskTypeEnum = TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                        roomId = room.id,
                        roomType = room.type,
                        targetMsgId = item.msg?.msgId.orEmpty(),
                        timestamps = item.createTime,
                        channelType = room.channelType
                    )
                } else {
                    showLoadingDialog()
                    // The chat is opened from the callback once the channel check finishes
                    ChannelAuthManager.checkAuth(
                        room.channelType,
                        room.id
                    ) {
                        openFlagChat(session, room, item, it)
                    }
                }}
            }
            } else {
                // Regular chats need a room id; the task type comes from the room type and the
                // chat is positioned at the flagged message's create time.
                if (room.id == null) return
                val taskTypeEnum: TaskTypeEnum = TaskTypeEnum.getTaskTypeEnum(room.type)
                chatInfoData = ChatInfoData(
                    sessionId = room.id ?: return,
                    taskTypeEnum = taskTypeEnum,
                    tse = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    name = room.name,
                    targetMsgId = item.msg?.msgId.orEmpty(),
                    timestamps = item.msg?.createTime,
                    subTaskType = subTaskType,
                )

            }
            chatInfoData
        }

        // A null result means the chat is opened elsewhere or could not be built, so tracking and
        // navigation are skipped.
        if(endData == null) return
            AgentTracker.trackEnterChat(endData.relatedId,"flag")
        if (parentCallback?.isCountShown() == true) {
            DBMessage().apply {
                msgId = item.msg?.msgId
                createTime = item.msg?.createTime ?: 0
            }.also {
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, it)
            }
            activity?.finish()
            return
        }
        // Only this path opens the chat directly with the built data.
        ChatDetailActivityForDialog.APIs.actionStart(
            activity as BaseActivity,
            chatInfoData = endData,
            taskType = endData.taskTypeEnum.taskTypeCode,
        )
    }

    /**
     * Cancels the four highlight timers and the double-tap timer, destroys the map views, detaches
     * the adapter and unregisters the download listener, so none of them keep acting on the
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        TimerManager.cancel("targetMsgAnim1")
        TimerManager.cancel("targetMsgAnim2")
        TimerManager.cancel("targetMsgAnim3")
        TimerManager.cancel("targetMsgAnim4")
        releaseMapViews()
        binding!!.commonShowData.recyclerView.adapter = null
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        TimerManager.cancel("double_click_key")

    }

    /**
     * Finishes any load: shows the floating header only when rows exist, optionally rewrites it
     * from the first row, clears requestTime, stops both refresh animations, hides the loading
     * view, switches the background, and shows either the list or the empty view (error with retry
     * when isFailed, plain empty message otherwise).
     */
    fun updateEmptyState(
        isFailed: Boolean,
        errorMsg: String?,
        isFreshGroupDate: Boolean
    ) {
        binding!!.run {
            commonShowData.layoutGroupDate.tvGroupDate.visibility = setGone(mAdapter.data.isNotEmpty())
            commonShowData.layoutGroupDate.vPassedDays.visibility = setGone(mAdapter.data.isNotEmpty())
            commonShowData.layoutGroupDate.tvPassedDays.visibility = setGone(mAdapter.data.isNotEmpty())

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
                            isShowTodayTime = false
                        )
                    }

                    commonShowData.layoutGroupDate.tvGroupDate.text = time

                    // Overdue means open, positive update time, older than one day per
                    // TimeFormatUtil and not today by DateUtils.isToday; the note then shows how
                    // many days have passed.
                    val showOverdue = if (item.isCompleted) {
                        false
                    } else {
                        val updateTime = item.updateTime
                        updateTime > 0 &&
                            TimeFormatUtil.isBeforeDaysAgo(updateTime, 1L) &&
                            !DateUtils.isToday(updateTime)
                    }
                    commonShowData.layoutGroupDate.vPassedDays.visibility = setGone(showOverdue)
                    commonShowData.layoutGroupDate.tvPassedDays.visibility = setGone(showOverdue)
                    if (showOverdue) {
                        commonShowData.layoutGroupDate.tvPassedDays.text = getString(
                            R.string.followup_several_days_passed,
                            TimeFormatUtil.getDaysAgo(item.updateTime).toString()
                        )
                    }
                }
            }

            // 停止刷新动画
            requestTime = 0
            // The parent is told to show its tab after every load completes.
            notifyParentDataChanged()
            commonShowData.refreshLayout.finishRefresh()
            commonShowData.refreshLayout.finishLoadMore()
            commonShowData.loadingView.visibility = setGone(false)

            // 更新背景颜色
            val isEmpty = mAdapter.data.isEmpty()
            commonShowData.layoutContainer.setBackgroundResource(
                if (isEmpty) {
                    R.color.colorPrimary
                } else {
                    R.color.token_Text_Deep_3
                }
            )

            commonShowData.rvData.visibility = setGone(isEmpty.not())
            if (isEmpty.not()) {
                commonShowData.emptyView.hide()
            } else {
                commonShowData.emptyView.show()
                if (isFailed) {
                    // 加载失败
                    commonShowData.emptyView.setIsShowRefreshBtn(true)
                    commonShowData.emptyView.showError(errorMsg)
                } else {
                    // 显示空数据
                    commonShowData.emptyView.setIsShowRefreshBtn(false)
                    commonShowData.emptyView.setTitle(R.string.follow_up_unflag_no_allflag)
                    commonShowData.emptyView.setContent(R.string.followup_nofollowup_default)
                    commonShowData.emptyView.setIcon(R.drawable.ic_follow_ups_empty)
                }
            }
        }
    }

    /**
     * Every tap schedules the single-tap action under double_click_key 300 ms later. A second tap
     * on the same position within 200 ms cancels it and starts the knock instead. Example: taps at
     * 0 and 150 ms on one row give a knock; a second tap 200 ms or more later, or on another row,
     * becomes the new first tap.
     */
    fun onItemDoubleClick(
        item: FollowUpsModel,
        view: View,
        position: Int
    ) {
        TimerManager.scheduleDelayed(
            disposableKey = "double_click_key",
            delay = 300L,
            block = {},
            subscribe = { onItemViewClick(item, view) },
            timeUnit = TimeUnit.MILLISECONDS
        )

        val currentClickTime = System.currentTimeMillis()

        if (lastClickTime == 0L) {
            lastClickTime = currentClickTime
            lastClickPosition = position
        } else {
            if (currentClickTime - lastClickTime < 200L &&
                lastClickPosition == position
            ) {
                TimerManager.cancel("double_click_key")
                // Several followers: the user picks whom to knock. One or none: the knock goes to
                // the default follower after the one-time confirmation.
                if (item.followerCount() > 1) {
                    detailDialog.showFollowers(
                        followers = item.followers,
                        showSelfUserName = true
                    ) { followerId ->
                        onKnockFollowerSelected(
                            item, followerId
                        )
                    }
                } else {
                    // 记录是否显示过弹框
                    val spValue = DBManager.getSetting(
                        key = "followups_knock_is_open"
                    )
                    if (spValue.isNullOrEmpty()) {
                        PopupDialog(requireActivity(), binding!!.root)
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
                        // Stored right after showing the dialog, so it appears only the first time
                        // even when cancelled.
                        DBManager.addOrUpdateSetting(
                            "followups_knock_is_open",
                            "1"
                        )
                    } else {
                        sendKnock(item)
                    }
                }

                // Reset so a third quick tap starts a new pair.
                lastClickTime = 0L
                lastClickPosition = -1
            } else {
                lastClickTime = currentClickTime
                lastClickPosition = position
            }
        }
    }

    /**
     * Rewrites the floating header from the row at page, using the same overdue rule as
     * updateEmptyState.
     */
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
                        isShowTodayTime = false
                    )
                }

                binding!!.run {
                    commonShowData.layoutGroupDate.tvGroupDate.text = time

                    val showOverdue = if (isCompleted) {
                        false
                    } else {
                        val updateTime = updateTime
                        updateTime > 0 &&
                            TimeFormatUtil.isBeforeDaysAgo(updateTime, 1L) &&
                            !DateUtils.isToday(updateTime)
                    }
                    commonShowData.layoutGroupDate.vPassedDays.visibility = setGone(showOverdue)
                    commonShowData.layoutGroupDate.tvPassedDays.visibility = setGone(showOverdue)
                    if (showOverdue) {
                        commonShowData.layoutGroupDate.tvPassedDays.text = getString(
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

    /**
     * Refused with a toast while a list request is pending, since rows may still change. Only
     * loaded rows are selected, and rows with a null id are skipped.
     */
    fun selectAll() {
        if (requestTime > 0) {
            showToast(R.string.toast_loading)
            return
        }

        selectedIds.clear()
        selectedIds.addAll(mAdapter.data.mapNotNull { it.id })
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reads the parent fragment; parentCallback reads the activity instead.
     */
    fun getParentCallback(): TabBadgeView? {
        return if (parentFragment is TabBadgeView) {
            parentFragment as TabBadgeView
        } else {
            null
        }
    }

    /**
     * getSortPopup returns menuHelper, getMenuPopup returns lifecycleListener and getTimePicker
     * returns contentHelper.
     */
    fun getSortPopup(): EmailAddressFilterPop {
        return menuHelper
    }

    fun getMenuPopup(): FlagSortPopup {
        return lifecycleListener
    }

    fun getAssignDialog(): FollowUpsDetailDialog {
        return assignDialog
    }

    fun getTimePicker(): FollowUpsKnockPopup {
        return contentHelper
    }

    // 设置提醒
    fun showReminderSetting(item: FollowUpsModel, isForceSetTime: Boolean = false) {
        // With a reminder already set and no forced flag, a bottom menu offers deletion, which
        // goes through reassignItem to sendReminderTime. Otherwise the picker opens at the current
        // reminder or at getNextHalfHourMillis applied to the start of today.
        if (item.reminderTime > 0 && !isForceSetTime) {
            BaseBottomMenuDialog.Builder(requireContext())
                .setTitle(
                    title = getString(R.string.follow_up_unflag_delete_reminder),
                )
                .setMenu1(
                    menu = getString(R.string.common_btn_delete),
                )
                .setMenu1TextColor(R.color.token_Alert_Danger)
                .setMenu1Unit {
                    reassignItem(item)
                }
                .create()
                .show()
        } else {
            val time = if (item.reminderTime > 0) {
                item.reminderTime
            } else {
                val now = System.currentTimeMillis()
                val startTime = TimeFormatUtil.getDayStartMillis(now)
                TimeFormatUtil.getNextHalfHourMillis(startTime)
            }

            // An item without msgId opens no picker. The picked time is applied locally through
            // applyReminderTime.
            getReminderPicker()
                .show37(item.msgId ?: return, time) {
                    applyReminderTime(item, it)
                }
        }
    }

    fun getReminderPicker(): FollowUpReminderDialog {
        return reminderPicker
    }
}
