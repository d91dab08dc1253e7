package com.dorridor.npc.ui.followups

import app.adapter.BaseModuleAdapter
import android.view.View
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.bean.model.flags.ReassignResponse
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.toFollowUpsFollowers
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import app.binding.FollowUpsFragmentBinding
import filter.FollowUpFilterEnum
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Follow-up list page. It keeps the adapter in step with flag, complete and reassign changes,
 * whether they are made here or arrive through ActionEvent codes.
 */
internal class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>(){

    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>

    private var isRefreshing = false

    private var loadedCount = 0

    private var currentDataId: String? = null

    private var isFilterOn = false

    private var hasLoaded = false

    private var filterType: FollowUpFilterEnum = FollowUpFilterEnum.ASSIGNED_TO_ME

    private var firstLoad = true

    // 跟随父亲的类型
    private var flagStyleType = FlagStyleTypeEnum.UN_FLAG.typeCode

    /**
     * msgId and followerId are sent only when they are non-null.
     */
    private fun sendKnock(item: FollowUpsModel) {
        if (!isCheckNetworkToast()) {
            return
        }
        val map = mutableMapOf<String, Any>()
        item.msgId?.let {
            map["msgId"] = it
        }
        item.followerContactId?.let {
            map["followerId"] = it
        }
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.followUpsKnock(map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                // After a knock, either the open detail dialog is closed or the list is refreshed,
                // never both.
                if (this@FollowUpsFragment.getDetailDialog().isShowing){
                    this@FollowUpsFragment.getDetailDialog().dismiss()
                }else{
                    this@FollowUpsFragment.getContentHelper().refresh()
                }
            }

        }, this)
    }
    /**
     * 条件2：被分配方看到的信息
     */
    fun showAssignedToMe() {
        // This resets the loaded count to 0 before reloading the "assigned to me" view.
        loadedCount = 0
        loadFollowUps()
    }

    private fun reassignFollowUp(
        item: FollowUpsModel,
        contacts: MutableList<DBContact>?,
        dialog: SelectParticipantsDialog,
    ) {
        // With no network or no contacts picked, the dialog just closes and no request is made.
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
        // A contact with a null contactId is sent as "", so the id list stays the same length as
        // the contacts list.
        map["followerIds"] = contacts.map { it.contactId ?: "" }.toList()
        ApiManager.INSTANCE.followUpsReassign(
            map,
            object : ApiCallback<BaseDataBean<ReassignResponse>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(bean: BaseDataBean<ReassignResponse>) {
                    dismissLoadingDialog()
                    // This uses `.let`, not `?.let`, so the block runs even when `updated` is
                    // null. The `model != null` check below is what skips the item update.
                    bean.data?.updated.let { model ->
                        item.also {
                            if (model != null) {
                                model.title?.let {
                                    item.title = it
                                }
                                item.followers = contacts.map {
                                    it.toFollowUpsFollowers()
                                }.toList()
                                // 判断是否需要将当前项移除
                                val followers = it.followers
                                // 如果在"分配给我的"列表中，且新的 follower 列表中不再包含自己，则移除该 item
                                // 这个判断只判断是本人列表中是否包含
                                if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME && followers != null) {
                                    // 判断新的 followers 列表中是否包含自己的 userId
                                    if (followers.any { it.id == AccountManager.getInstance().userId }) {
                                        // 新的 followers 列表中包含自己，更新 item 但不移除
                                        onDataIdChanged(it.id)
                                    } else {
                                        // 新的 followers 列表中不包含自己，将 item 移除
                                        onUpdateById(it.id)
                                    }
                                } else {
                                    // 通过id更新布局的数据
                                    onDataIdChanged(it.id)
                                }
                            }
                        }
                    }
                    // The dialog is closed and the success toast is shown even when the response
                    // carried no updated model.
                    dialog.dismissDialog()
                    showToastSuccess()
                }

            }, this
        )
    }

    private var disposable: Disposable? = null

    /**
     * 条件3：他人视角：他人分配给他的信息
     */
    fun showAssignedToOthers() {
        // The "others" view reloads with the loaded count set to 1.
        loadedCount = 1
        loadFollowUps()
    }


    /**
     * 播放点击item的进入动画
     */
    fun playTargetAnimations(itemView: View) {
        // 强制标记无filter动画
        isFilterOn = true
        val t = TimerManager
        // Timers are keyed by name. Cancelling all four first means a repeat tap restarts the
        // sequence instead of interleaving two of them.
        t.cancel("targetMsgAnim1");
        t.cancel("targetMsgAnim2");
        t.cancel("targetMsgAnim3");
        t.cancel("targetMsgAnim4");
        // Steps fire at 700, 1200 and 1700 ms, 500 ms apart. The highlight is cleared 800 ms
        // later, at 2500 ms.
        t.scheduleTimeout("targetMsgAnim1", 700, { applyTargetForeground(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
        t.scheduleTimeout("targetMsgAnim2", 1200, { applyTargetForeground2(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
        t.scheduleTimeout("targetMsgAnim3", 1700, { applyTargetForegroundDefault(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
        t.scheduleTimeout("targetMsgAnim4", 2500, { clearTargetForeground(itemView) }, timeUnit = TimeUnit.MILLISECONDS);
    }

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
     * This is a no-op when the id is absent. A null dataId matches an item whose id is null.
     */
    private fun removeItemById(dataId: String?) {
        val index = mAdapter.data.indexOfFirst { it.id == dataId }
        if (index != -1) {
            mAdapter.data.removeAt(index)
            mAdapter.notifyItemRemoved(index)
            mAdapter.notifyItemChanged(index)
            mAdapter.notifyDataSetChanged()
            refreshData()
        }
    }

    private var page= 0

    fun markItemIncomplete(item: FollowUpsModel) {
        item.isCompleted = false
        item.updateTime = System.currentTimeMillis()
        // The scroll target is captured before `page` is reset to 0 below. The delayed scroll uses
        // this old value.
        val currentIndex = page
        // A single remaining item is refreshed in place. Otherwise the item is moved to the top,
        // but only when its style matches this fragment's style, or this fragment's style is
        // UN_FLAG, which accepts any style.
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
                setRefreshing(false)
            }else{
                if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode){
                    addItemToTop(item)
                    setRefreshing(false)
                }
            }
        }
        // The tab count grows by 1 only when the item fits this fragment's style. The "others"
        // count is used when that filter is active.
        if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode
            || flagStyleType == item.flagStyleType) {
            if (filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS) {
                parentCallback?.setTabCountByChangeCount(othersChangeCount = 1)
            }else{
                parentCallback?.setTabCountByChangeCount(1)
            }
        }
        page = 0
        mAdapter.notifyDataSetChanged()
        refreshItemStatus()
        // The post is delayed by 100 ms so the adapter changes can lay out before scrolling.
        binding!!.commonShowData.tvAbout.postDelayed({ scrollToPosition(currentIndex) }, 100)
    }

    fun applyFlagStyle(item: FollowUpsModel, flagStyle: FlagStyleTypeEnum) {
        // Unflagging writes false to the DB and logs 50048 with the item id, the code the event
        // handler treats as remove-by-id. It returns early, so item.flagStyleType keeps its old
        // value.
        if (flagStyle == FlagStyleTypeEnum.UN_FLAG) {
            item.msg?.let {
                DBManager.updateMessageByFlagMsgId(it.msgId, false,flagStyle.typeCode)
            }
            EventTracker.ErrorCodeLogger.log(
                50048,
                listOf(item.id ?: "")
            )
            return
        }else{
            item.flagStyleType = flagStyle.typeCode
            item.msg?.let {
                DBManager.updateMessageByFlagMsgId(it.msgId, true,flagStyle.typeCode)
            }
        }
        // The item stays, through 50047 (replace in place), if this fragment's style is UN_FLAG or
        // equals the new style. Otherwise it is removed through 50048.
        if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode || flagStyleType == flagStyle.typeCode){
            EventTracker.ErrorCodeLogger.log(
                50047,
                item
            )
        }else{
            EventTracker.ErrorCodeLogger.log(
                50048,
                listOf(item.id ?: "")
            )
        }
    }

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
     * This runs on the main thread, so every adapter mutation below happens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            // 替换单条数据
            50047 -> {
                val info = actionEvent.info ?: return
                if (info is FollowUpsModel){
                    val item = info

                    // An item that is not in the current list is ignored.
                    val index = mAdapter.data.indexOfFirst { it.id == item.id }
                    if (index >= 0) {
                        mAdapter.data[index] = item
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
            // 按id移除数据
            50048 -> {
                val info = actionEvent.info ?: return
                // The list is read as ids. Counts are cleared only when at least one item was
                // actually removed.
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
            50049 -> {
                val info = actionEvent.info ?: return
                if (info is EmailModel){
                    val model = info
                    // The item is removed when the email is unflagged, or when a specific style is
                    // shown here and the new status differs from it.
                    if (model.flagStatus == FlagStyleTypeEnum.UN_FLAG.typeCode
                        || (flagStyleType != FlagStyleTypeEnum.UN_FLAG.typeCode && flagStyleType != model.flagStatus)){
                        // 移除该项即可
                        val data = mAdapter.data
                        val item = data.firstOrNull { it.msgId ==  model.id }
                        if (item != null) {
                            removeItemById(item.id)
                            // The tab count drops only on unflag. A style mismatch removes the row
                            // without changing the count.
                            if (model.flagStatus == FlagStyleTypeEnum.UN_FLAG.typeCode){
                                if (filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS){
                                    parentCallback?.setTabCountByChangeCount(othersChangeCount = -1)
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
        if (actionEvent.eventType == 50006){
            val info = actionEvent.info
            if (info != null && info is String){
                // A message that is missing from the DB or the list leaves everything untouched.
                val message = DBManager.getMessageByMsgId(info) ?: return
                val index = mAdapter.data.indexOfFirst { it.msg?.msgId ==  info }
                if (index < 0) {
                    return
                }
                if (flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode || flagStyleType == message.flagStyleType) {
                    val item = mAdapter.data[index]
                    item.flagStyleType = message.flagStyleType
                    // Re-flagging a completed item makes it incomplete and moves it to the top.
                    // Unflagging an open item marks it completed and re-inserts it through
                    // updateItemList.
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
                // This runs for every matched message, whichever branch was taken above.
                refreshData()
                parentCallback?.clearCounts()
            }
        }
    }
}
