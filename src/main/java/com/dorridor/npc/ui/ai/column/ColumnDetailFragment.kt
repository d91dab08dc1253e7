/*
 * Hosts the column chat screen. It reads the column id, task type and name from the arguments that
 * newInstance builds, then loads the matching DBColumn from Realm and embeds a ColumnRoomFragment
 * in R.id.container. A global layout listener on the window's decor view works out whether the
 * keyboard is showing and passes show/hide to that child. The host activity forwards touch events
 * to handleTouchEvent, which switches the activity's dragging on or off by swipe direction.
 * Select-mode changes are mirrored into a parent ChatRoomFragment's toolbar when the parent is
 * one, and onDestroy releases listeners, caches and, when it matches, the global chat info.
 */
package com.dorridor.npc.ui.ai.column

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewTreeObserver
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.memory.chat.CoMemoryDialog
import com.dorridor.npc.util.AudioPlayerManager
import app.binding.FragmentColumnDetailBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class ColumnDetailFragment : BaseFragmentBinding<FragmentColumnDetailBinding>() {
    private val tag = "MyColumnDetailFragment"

    /**
     * Empty until afterCreate reads the arguments. It then serves as the Column id for the Realm
     * query, the per-column toolbar setting key, the relatedId given to the room fragment and the
     * EventBus filter.
     */
    private var contactId: String = ""
    private var taskType: Int = 0
    private var columnName: String? = null
    var column: DBColumn? = null

    var assistant: DBAiAssistant? = null

    /**
     * Holds the last keyboard state that checkKeyboardVisibility acted on, so the title refresh
     * runs only when that state flips.
     */
    private var keyboardShown = false
    /**
     * Must stay the same instance, because onDestroy removes exactly this listener from the decor
     * view's observer.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardVisibility()
    }
    private var selectModeEnum: ChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    /**
     * Acts only on a real change. NONE resets the selected count to 0 and restores the toolbar,
     * MULTI_SELECT switches the toolbar to select mode, and any other value is stored with no UI
     * change.
     */
    private set(value) {
        if (field != value) {
            field = value
            when (value) {
                ChatSelectModeEnum.CHAT_SELECT_MODE_NONE -> {
                    setMSelectContentCount(0)
                    onExistSelectMode()
                }

                ChatSelectModeEnum.CHAT_SELECT_MODE_MULTI_SELECT -> {
                    onEnterSelectMode()
                }

                else -> {
                }
            }
        }
    }
    private var selectedContentCount = 0
    /**
     * Built on first access with whatever contactId and taskTypeCode hold at that moment, so
     * nothing may touch it before afterCreate fills contactId. Creating it also publishes the new
     * ChatInfoData to App.chatInfoData. A missing create-time argument gives 0L, and null
     * arguments give null.
     */
    private val columnRoomFragment by lazy {
        val msgId = arguments?.getString("extras_msg_id") ?: ""
        val msgCreateTime = arguments?.getLong("extras_msg_create_time", 0L)

        // 🔴 使用 ColumnRoomFragment（而不是 ChatRoomFragment）
        // 直接使用 contactId 作为 relatedId（Column 的 ID）
        val ci = ChatInfoData(
            relatedId = contactId,  // ← 这里就是 Column ID
            taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(taskTypeCode),
            msgCreateTime = msgCreateTime,
            lastMsgId = msgId
        )
        App.chatInfoData = ci
        ColumnRoomFragment.newInstance(ci)
    }

    private val memoryHelper by lazy {
        CoMemoryDialog(activity as BaseActivity)
    }

    /**
     * Touch tracking for handleTouchEvent. The deltas are reset to 1f on each ACTION_DOWN, so a
     * fresh gesture starts with neither direction dominant.
     */
    private var touching = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var moveDeltaX = 1f
    private var moveDeltaY = 1f
    private var ready = true
    /**
     * Fixed to the column task type. The room fragment uses this value, not the taskType argument
     * read in afterCreate.
     */
    private var taskTypeCode = TaskTypeEnum.TASK_COLUMN.taskTypeCode  // ← Column 类型
    private var rightSideBarEnabled = true
    private var swipeEnabled = true
    private var dragEnabled = true

    override fun initBinding() {
        binding = FragmentColumnDetailBinding.inflate(layoutInflater)
    }

    /**
     * Takes the first DBColumn whose id equals contactId, or null when nothing matches or no Realm
     * instance is available. The change listener refreshes the title only while the fragment is
     * alive and the object is still valid.
     */
    private fun loadColumn() {
        column = getRealmInstance()?.use { realm ->
            realm.query(DBColumn::class.java).equalTo("id", contactId).findFirst()
        }
        column?.addChangeListener<DBColumn> { obj, changeSet ->
            if (isDestroyed) return@addChangeListener
            obj.checkInvalid()?.apply {
                freshTitleFromText()
            }
        }
        freshTitleFromText()
    }

    private fun freshTitleFromText() {
        // 暂时留空
    }

    companion object ColumnDetailFactory {
        const val EXTRAS_CONTACT_ID = "extras_contact_id"
        const val EXTRAS_TASK_TYPE = "EXTRAS_TASK_TYPE"
        const val EXTRAS_IS_OPEN_CO_MEMORY = "EXTRAS_IS_OPEN_CO_MEMORY"
        const val EXTRAS_COLUMN_NAME = "EXTRAS_COLUMN_NAME"

        /**
         * 创建ColumnDetailFragment实例
         * @param contactId Column的ID
         * @param msgId 消息ID（可选）
         * @param msgCreateTime 消息创建时间（可选）
         * @param isOpenCoMemory 是否打开CO-Memory（可选）
         */
        fun newInstance(
            contactId: String,
            msgId: String? = null,
            msgCreateTime: Long? = null,
            isOpenCoMemory: Boolean = false,
            taskType: Int,
            columnName: String? = null
        ): ColumnDetailFragment {
            // The message id is stored only when non-empty and the create time only when non-null.
            // When they are absent, the room fragment's lazy block sees "" and 0L.
            return ColumnDetailFragment().apply {
                this.arguments = Bundle().apply {
                    if (!msgId.isNullOrEmpty()) {
                        putString("extras_msg_id", msgId)
                    }
                    if (msgCreateTime != null) {
                        putLong("extras_msg_create_time", msgCreateTime)
                    }
                    putString(EXTRAS_CONTACT_ID, contactId)
                    putInt(EXTRAS_TASK_TYPE, taskType)
                    putBoolean(EXTRAS_IS_OPEN_CO_MEMORY, isOpenCoMemory)
                    putString(EXTRAS_COLUMN_NAME, columnName)
                }
            }
        }
    }

    /**
     * Order matters. The arguments must be read before initFragment first touches
     * columnRoomFragment, which captures contactId, and the keyboard listener is registered last,
     * once the child exists.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        contactId = arguments?.getString(EXTRAS_CONTACT_ID) ?: ""
        taskType = arguments?.getInt(EXTRAS_TASK_TYPE, 0) ?: 0
        columnName = arguments?.getString(EXTRAS_COLUMN_NAME)

        val isOpenCoMemory = arguments?.getBoolean(EXTRAS_IS_OPEN_CO_MEMORY, false) ?: false

        loadColumn()
        initFragment()
        initView()
        initListener()
        registerKeyboardListener()

        // Seeds the per-column toolbar setting with "1" only when it is missing or empty, so a
        // value the user has already stored is kept.
        if (DBManager.getSetting("column_toolbar_show_status$contactId")
                .isNullOrEmpty()
        ) DBManager.addOrUpdateSetting("column_toolbar_show_status$contactId", "1")

        // 🔴 打开CO-Memory（如果需要）
        if (isOpenCoMemory) {
            // Deferred by 100 ms and guarded by isDestroyed, because the fragment may be gone by
            // the time the post runs.
            binding!!.flRoot.postDelayed({
                if (isDestroyed) return@postDelayed
                reloadMemory()
            }, 100)
        }
    }

    /**
     * Passes the column's sourceRelatedId and id. Both are null when loadColumn found no column.
     */
    fun reloadMemory() {
        memoryHelper.show(column?.sourceRelatedId, column?.id) {
        }
    }

    private fun initFragment() {
        // Skips the transaction when the fragment is not attached or is being torn down, so child
        // fragments are not committed against a dead manager.
        if (!isAdded || isDestroyed || isDetached) {
            Logger.i(tag, "initFragment: Fragment not in valid state")
            return
        }
        childFragmentManager.beginTransaction().apply {
            // 如果已经有Fragment，先移除
            childFragmentManager.findFragmentById(R.id.container)?.let {
                remove(it)
            }
            add(R.id.container, columnRoomFragment)
        }.commit()
    }

    private fun initView() {
        // Column详情页面的其他初始化
        OrganizationManager.OrgSessionHolder.getInstance().getOrganizationLiveData().observe(this) {
            freshTitleFromText()
        }
    }

    private fun initListener() {
    }

    private fun registerKeyboardListener() {
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * Compares the full screen height with the bottom of the visible frame. With screenHeight 2400
     * and r.bottom 1500, keypadHeight is 900. That is above 2400/5 = 480 normally and above 2400/3
     * = 800 in multi-window, so the keyboard counts as shown. With r.bottom 2300 the gap is 100,
     * so it counts as hidden.
     */
    private fun checkKeyboardVisibility() {
        if (isDestroyed) return
        if ((activity as BaseActivity).isOpenNewSparkDialog()) return

        val r = android.graphics.Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        val screenHeight = (activity ?: return).getRealPoint()?.y ?: return
        val keypadHeight = screenHeight - r.bottom

        val keyboardShown = if (activity?.isInMultiWindowMode == true) {
            abs(keypadHeight) > screenHeight / 3
        } else {
            abs(keypadHeight) > screenHeight / 5
        }
        val isShowDialog = (activity as BaseActivity).isShowDialog()
        val isRoomFragment =
            childFragmentManager.findFragmentById(R.id.container) == columnRoomFragment
        if (keyboardShown) {
            // While a dialog is showing, a shown keyboard returns early. The child is not told,
            // and the stored state is not updated.
            if (isShowDialog) return
            columnRoomFragment.onKeyboardShowOrHide(true, keypadHeight)
        } else {
            columnRoomFragment.onKeyboardShowOrHide(false, keypadHeight)
        }

        val newKeyboardShown = keyboardShown
        // The local keyboardShown shadows the field, so this.keyboardShown is the stored previous
        // state being compared.
        if (newKeyboardShown != this.keyboardShown) {
            this.keyboardShown = newKeyboardShown
            freshTitleFromText()
        }
    }

    /**
     * Reports the back press as consumed when the fragment is already destroyed or when the room
     * fragment handled it. Otherwise the caller handles it.
     */
    fun isBackPressed(): Boolean {
        if (isDestroyed) return true

        // 优先让ColumnRoomFragment处理返回事件
        if (columnRoomFragment.isBackPressed()) {
            return true
        }

        return false
    }

    /**
     * Shows the activity's select mode when the host is a ColumnDetailActivity. It restyles the
     * toolbar only when the parent fragment is a ChatRoomFragment.
     */
    private fun onEnterSelectMode() {
        // 进入选择模式
        val columnActivity = activity as? ColumnDetailActivity
        columnActivity?.showSelectMode()

        (parentFragment as? ChatRoomFragment)?.binding?.apply {
            actBar.setShowBackText(getString(R.string.common_btn_cancel))
            tvTitleSelect.visibility = setGone(true)
            tvTitleSelect.text = getString(R.string.common_btn_select)
            actBar.setShowRight(false)
            llAi.visibility = setGone(false)
        }
    }

    fun onExistSelectMode() {
        // 退出选择模式
        (parentFragment as? ChatRoomFragment)?.binding?.apply {
            actBar.setBackMode(false)
            tvTitleSelect.visibility = setGone(false)
            tvTitleSelect.text = ""
            actBar.setShowRight(true)
            llAi.visibility = setGone(true)
        }
    }

    /**
     * Returns false only for a destroyed fragment or a null event, and true for everything else.
     * On MOVE, a down at (100,100) and a move to (160,120) give deltaX 60 and deltaY 20, so
     * horizontal wins and the activity may drag. When dragEnabled is false, dragging is forced off
     * afterwards.
     */
    fun handleTouchEvent(ev: MotionEvent?): Boolean {
        // 🔧 检查Fragment是否已销毁
        if (isDestroyed) {
            return false
        }

        if (ev == null) {
            return false
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                moveDeltaX = 1f
                moveDeltaY = 1f
                touching = true
            }

            MotionEvent.ACTION_MOVE -> {
                touching = true
                lastX = ev.x
                val lastY = ev.y
                moveDeltaX = abs(lastX - downX)
                moveDeltaY = abs(lastY - downY)

                if (rightSideBarEnabled) {
                    if (moveDeltaX > moveDeltaY) {
                        Logger.d(tag, "左右滑")
                        columnDetailActivity?.setTouchDraggingEnabled(true)
                    } else {
                        Logger.d(tag, "上下滑")
                        columnDetailActivity?.setTouchDraggingEnabled(false)
                    }
                    if (!dragEnabled) {
                        columnDetailActivity?.setTouchDraggingEnabled(false)
                        return true
                    }
                }
            }

            // Lifting or cancelling re-enables activity dragging, so a vertical scroll does not
            // leave it blocked for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                if (rightSideBarEnabled) {
                    columnDetailActivity?.setTouchDraggingEnabled(true)
                }
            }
        }

        return true
    }

    /**
     * When set to false, handleTouchEvent stops changing the activity's dragging on move and on
     * release.
     */
    fun setEnabledRightSideBar(isEnabled: Boolean) {
        Logger.d(tag, "setEnabledRightSideBar:$isEnabled")
        rightSideBarEnabled = isEnabled
    }

    /**
     * Routes through the private setter so that its toolbar side effects run.
     */
    var mSelectModeEnum: ChatSelectModeEnum
        get() = selectModeEnum
        set(value) {
            selectModeEnum = value
        }

    /**
     * Only forwards the mode to the room fragment. It leaves this fragment's own selectModeEnum
     * unchanged.
     */
    fun applySelectMode(selectModeEnum: ChatSelectModeEnum) {
        columnRoomFragment.mChatSelectModeEnum = selectModeEnum
    }

    /**
     * Updates the title only when the count changes. A count of 0 or less uses the plain
     * multi-select title, while 3 formats the counted title with "3".
     */
    fun setMSelectContentCount(value: Int) {
        if (selectedContentCount != value) {
            selectedContentCount = value
            val title = if (value <= 0) {
                getString(R.string.chat_select_multiple_title)
            } else {
                getString(R.string.chat_select_multiple_title_, value.toString())
            }
            (parentFragment as? ChatRoomFragment)?.binding?.tvTitleSelect?.text = title
        }
    }

    /**
     * Delivered on the main thread. When the event info is a String, it must equal contactId. Info
     * of any other type refreshes the title regardless.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.d(tag, "actionEvent:${event.eventType}")
        if (event.eventType == ActionEvent.EventCode.CODE_AI_ASSISTANT_FRESH_SEND_BTN) {
            val id = event.info
            if (id is String) {
                if (contactId != id) {
                    return
                }
            }
            freshTitleFromText()
        }
    }

    /**
     * Drops the Realm change listeners and the references to them, then clears the shared send and
     * adapter caches. App.chatInfoData is cleared only when its relatedId matches the room
     * fragment's, so another screen's data survives.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        // 清理Column相关资源
        assistant?.removeAllChangeListeners()
        assistant = null
        column?.removeAllChangeListeners()
        column = null
        // 清理ChatInfoData相关的静态资源
        GlobalSendHelper.INSTANCE.clearChatInfoData()
        ChatAdapterHelper.clearAllCache()
        // 检查全局 chatInfoData 是否是当前 Column，如果是才清理
        val globalChatInfo = App.chatInfoData
        val currentChatInfo = columnRoomFragment.mChatInfoData
        if (globalChatInfo?.relatedId == currentChatInfo?.relatedId) {
            // 只有当全局 chatInfoData 是当前 Column 时才清理
            App.clearChatInfoData()
        }
    }

    /**
     * Closing this fragment also finishes a ColumnDetailActivity host, with the transition
     * animation suppressed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Fragment 被移除时，如果宿主 Activity 是 ColumnDetailActivity，也关闭它
        if (activity is ColumnDetailActivity) {
            activity?.finish()

            // 移除 Activity 切换动画
            activity?.overridePendingTransition(0, 0)
        }
    }

    val columnDetailActivity: com.dorridor.npc.ui.ai.column.ColumnDetailActivity?
        get() = activity as? com.dorridor.npc.ui.ai.column.ColumnDetailActivity

    /**
     * Stops global playback only when it belongs to the assistant session and the keep-playing
     * setting is off.
     */
    override fun onResume() {
        super.onResume()

        // 检查全局播放音频的sessionId
        val globalSessionId = ChatAudioPlayer.getInstance().sessionId
        if (!globalSessionId.isNullOrEmpty() && globalSessionId == DBContactsManage.getDBAssistantId()) {
            // 全局播放的是助手音频，检查设置
            val audioPlayerManager = AudioPlayerManager.getInstance()
            if (!audioPlayerManager.keepPlaying) {
                // 如果禁用，停止播放
                ChatAudioPlayer.getInstance().stopPlayback()
            }
        }
    }
    /**
     * Every result goes to the room fragment first. The memory sheet then receives only OK results
     * with data for request code 19 while its bottom sheet is showing. When there is clipData
     * (several items), it takes priority over the single data Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        columnRoomFragment.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (data == null) return
        if (requestCode != 19) return
        if (!memoryHelper.isBottomSheetShowing()) return
        val items = data.clipData ?: data.data
        when (items) {
            is ClipData -> memoryHelper.onClipDataPicked(items)
            is Uri -> memoryHelper.onUriPicked(items)
        }
    }
}
