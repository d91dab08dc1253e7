/*
 * Shows one AI-built topic as a timeline: a header row with title, summary and date range,
 * followed by one title row per room, each grouping that room's messages. afterCreate builds the
 * adapter, the empty/loading view and the listeners, then loadData sends the topic detail request,
 * and TopicDetailCallback replaces the adapter models and updates the empty view. The audio and
 * download listeners registered in initProgress find the affected row through a message local id
 * and refresh only that row; onDestroy removes them. Row clicks open files, previews, cards or
 * other screens, and download missing media first. The bottom bar saves the topic as rich text,
 * adds it to interest, or dismisses it.
 */
package com.dorridor.npc.ui.ai.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.listener.OnHoverAttachListener
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.adapter.chat.ChatClickTypeEnum
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.GestureTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.collapseAllTitle
import com.dorridor.npc.extension.expandAllTitle
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.isAppAuthNonePermission
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.timeline.AiTopicUtils
import com.dorridor.npc.im.timeline.ImMessageUtil
import com.dorridor.npc.im.timeline.TimelineMessageModel
import com.dorridor.npc.im.timeline.TopicHeaderModel
import com.dorridor.npc.im.timeline.TopicTitleModel
import com.dorridor.npc.im.view.AppCardClickTypeEnum
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.LinkPreviewClickTypeEnum
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.MessageDetailHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.InputSecurityKeyDialog
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView
import app.binding.ActivityAiAssistTopicBinding
import app.dialog2.CommonDialog
import com.liulishuo.okdownload.core.cause.EndCause
import chat.media.MsgMediaHelper
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import navbar.NavBarHelper
import tanka.DownloadListener
import app.base.ChatCallback
import app.base.FullScreenBar
import app.base.RefreshLockable
import loading.showLoadingDialog
import java.io.File
import java.util.Date
import java.util.UUID

/**
 * AI Assist Topic Activity
 */
class AiAssistTopicActivity : BaseActivityBinding<ActivityAiAssistTopicBinding>(), ChatCallback,
    FullScreenBar, RefreshLockable {

    /**
     * Built on first use and wired to LongPressMenuClickListener, which adds no handlers of its
     * own. Any scroll and any ACTION_DOWN in dispatchTouchEvent dismiss it while it is showing.
     */
    private val mLongPressMenuPop: LongPressMenuPop by lazy { LongPressMenuPop(this).apply { setOnMenuClickListener(LongPressMenuClickListener()) } }
    val mFriendCardDialog: FriendCardDialog by lazy { FriendCardDialog(this) }
    val mInputSecurityKeyCheckLockDialog: InputSecurityKeyDialog by lazy { InputSecurityKeyDialog(this) }
    /**
     * Only isMessageSelected reads this list, and isInSelectMode always answers false on this
     * screen.
     */
    private var selectedMessages: MutableList<DBMessage> = arrayListOf()

    /**
     * Starts as colorPrimary, resolved through the application context. getStatusBarColor and
     * setStatusBarColor read and write it, and the full-screen top bar view is painted from the
     * status bar colour.
     */
    private var mStatusBarColor = ContextCompat.getColor(App.getAppContext(), R.color.colorPrimary)
    /**
     * Holds the local id of the last download started by checkMsgAfterClick. Its completion
     * callback ignores every other key, so only the most recently tapped item plays audio or shows
     * an error when its download ends.
     */
    var downloadingLocalId: String? = null
    private val logTag: String = "AiAssistTopicActivity"
    private lateinit var mAdapter: BindingAdapter
    /**
     * Set and cleared by HoverAttachListener as the sticky title row attaches and detaches.
     */
    var hoverView: View? = null
    /**
     * A fresh UUID is stored here by each loadData call. TopicDetailCallback keeps its own copy
     * and drops any response whose id no longer matches, so only the newest request fills the
     * list.
     */
    var requestId: String = ""
    /**
     * Order matters: initView must create mAdapter before initData runs, because loadData calls
     * freshEmptyView straight away when offline, and freshEmptyView reads mAdapter.
     */
    override fun afterCreate() {
        setContentViewPadding()
        initView()
        initEmptyView()
        setListener()
        initData()
    }

    private fun initView() {
        // AiTopicUtils registers the row types and binds every row, with this activity as the
        // ChatCallback. Expand animation is turned off, and the hover listener tracks the pinned
        // title row.
        mAdapter = binding!!.rvTimeline.linear().setup {
            AiTopicUtils.addTimelineType(this)
            onBind { AiTopicUtils.onBindAdapter(this, this@AiAssistTopicActivity, this@AiAssistTopicActivity) }
            expandAnimationEnabled = false
            onHoverAttachListener = HoverAttachListener(this@AiAssistTopicActivity)
            setAdapterClick(this)
        }
        // Raises the recycled view pool to 20 holders for each listed layout (RecyclerView keeps 5
        // per type by default). This adapter uses layout ids as view types, so the pool is keyed
        // by layout id, and fast scrolling or expand/collapse can reuse holders instead of
        // inflating new ones.
        binding!!.rvTimeline.recycledViewPool.apply {
            setMaxRecycledViews(R.layout.item_timeline_date, 20)
            setMaxRecycledViews(R.layout.item_timeline_tasktitle, 20)
            setMaxRecycledViews(R.layout.item_chat_out_txt, 20)
            setMaxRecycledViews(R.layout.item_chat_receive_txt, 20)
            setMaxRecycledViews(R.layout.item_chat_out_audio, 20)
            setMaxRecycledViews(R.layout.item_chat_receive_audio, 20)
            setMaxRecycledViews(R.layout.item_main_hint, 20)
        }
        // Bottom padding equals the navigation bar inset plus PX_32, so the buttons sit above the
        // navigation bar. For example, an inset of 48 px and a PX_32 of 32 px give 80 px.
        binding!!.groupBottomOpBar.setPaddingBottom(NavBarHelper.getBottomInset(this)
            .plus(resources.getDimension(R.dimen.PX_32)).toInt())
    }

    /**
     * Called from afterCreate and from the empty view's refresh button; the request itself is sent
     * by loadData.
     */
    private fun initData() {
        loadData()
    }

    /**
     * When the network check fails, shows the failure state and sends nothing. Otherwise it stamps
     * a new requestId before the request, so a response still in flight for an earlier request
     * gets ignored.
     */
    private fun loadData() {
        if (!isCheckNetworkToast(true)) {
            freshEmptyView(isFailed = true)
            return
        }
        requestId = UUID.randomUUID().toString()
        // Without a topic id no request is made. Nothing then calls freshEmptyView, so the loading
        // state stays on screen.
        val id = topicId ?: return
        val params = mutableMapOf<String, Any>("topicId" to id)
        ApiManager.INSTANCE.getAiTopicDetail(
            params,
            TopicDetailCallback(requestId, this), this
        )
    }

    private fun setListener() {
        initClick()
        initProgress()
    }

    fun initClick() {
        binding!!.llBack.setOnClickListener { finish() }
        binding!!.ivBack.setOnClickListener { finish() }
        // Pinch gestures on the timeline: ZOOM_IN collapses every title and ZOOM_OUT expands every
        // title. Expanding asks for the security key first when any room title in the list is
        // locked. Gestures are ignored while the list is empty.
        binding!!.rvTimeline.setOnGestureTypeListener(object : SupportMaxRecyclerView.GestureListener {
            override fun onGesture(gestureTypeEnum: GestureTypeEnum) {
                if (mAdapter.models.isNullOrEmpty()) return
                when (gestureTypeEnum) {
                    GestureTypeEnum.ZOOM_IN -> {
                        expandOrCollapseAll(false)
                    }
                    GestureTypeEnum.ZOOM_OUT -> {
                        if (mHasLock()) {
                            // On success, marks the lock as opened when the key screen set
                            // isOpenLockFlag, hides the keyboard and then expands. The key dialog
                            // is dismissed whether the check passed or failed.
                            InputSecurityKeyActivity.SecurityKeyLauncher.launch(this@AiAssistTopicActivity) { result, _ ->
                                if (result) {
                                    if (InputSecurityKeyActivity.SecurityKeyLauncher.isOpenLockFlag) {
                                        ChatLockUtil.setLockOpened(true)
                                    }
                                    SoftKeyBoardListener.hideSoftKeyboard(this@AiAssistTopicActivity)
                                    expandOrCollapseAll(true)
                                    mInputSecurityKeyCheckLockDialog.dismissDialog()
                                } else {
                                    mInputSecurityKeyCheckLockDialog.dismissDialog()
                                }
                            }
                        } else {
                            expandOrCollapseAll(true)
                        }
                    }
                    else -> {}
                }
            }
        })
        // Besides dismissing the long-press menu, records the first and last visible rows as model
        // indices by subtracting headerCount. For example, with one header and adapter positions 3
        // to 9 visible, the stored range is 2 to 8. positionForVisiableItem scans this range.
        binding!!.rvTimeline.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mLongPressMenuPop.getIsShowing()) mLongPressMenuPop.dismiss()
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    firstVisiblePosition = lm.findFirstVisibleItemPosition() - mAdapter.headerCount
                    lastVisiblePosition = lm.findLastVisibleItemPosition() - mAdapter.headerCount
                    if (firstVisiblePosition <= loadThreshold && !isLoadingPrevious) {
                        isTopReached
                    }
                    if (lastVisiblePosition >= mAdapter.modelCount - loadThreshold && !isLoadingNext) {
                        isBottomReached
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Bottom bar actions. Dismissing asks for confirmation first; saving and adding to
        // interest run at once.
        binding!!.tvSaveToSpark.setOnClickListener { saveAsRichText() }
        binding!!.tvDismissTopic.setOnClickListener { showDismissDialog(this) }
        binding!!.tvAddToInterest.setOnClickListener { addToInterest() }
    }

    /**
     * Builds a confirm/cancel alert. Confirm closes the dialog and then calls dismissTopic; cancel
     * only closes it.
     */
    private fun showDismissDialog(activity: AiAssistTopicActivity) {
        // Declared before it is built so the okUnit and cancelUnit lambdas can refer to the dialog
        // they belong to. They only run after show, by which time the variable is assigned.
        var dialog: CommonDialog? = null
        dialog = CommonDialog.Builder(activity)
            .setCancelable(true)
            .createView(R.layout.ms_dialog_alert_new)
            .apply(
                contentStr = activity.getString(R.string.ai_assist_topic_dismiss_msg),
                okBtnStr = activity.getString(R.string.common_btn_confirm),
                cancelBtnStr = activity.getString(R.string.common_btn_cancel),
                isShowOk = true,
                isShowGotIt = false,
                isShowCancel = true,
                okUnit = {
                    dialog?.dismiss()
                    activity.dismissTopic()
                },
                cancelUnit = { dialog?.dismiss() }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        dialog?.show()
    }

    /**
     * The empty view starts in its loading state. Its refresh button does nothing offline; online
     * it shows loading again, re-shows the timeline loading frame if it was hidden, and reloads.
     */
    fun initEmptyView() {
        binding!!.emptyView.showLoading()
        binding!!.emptyView.setRefreshBtnOnClick {
            if (isCheckNetworkToast(true)) {
                binding!!.emptyView.showLoading()
                if (!binding!!.timelineLoadingBinding.frameAlias.isShown) {
                    binding!!.timelineLoadingBinding.frameAlias.visibility = View.VISIBLE
                }
                initData()
            }
        }
    }

    /**
     * Registers both listeners with their managers. They stay registered until removeProgress,
     * which onDestroy calls.
     */
    fun initProgress() {
        AudioPlayerManager.getInstance().addListener(audioPlayerListener)
        DownloadTaskManager.INSTANCE.addListener(progressListener)
    }

    /**
     * Every callback maps the download key, compared against message local ids, to a model index
     * with positionForItem. It touches the list only when that index is at least 0 and below
     * itemCount.
     */
    private val progressListener: DownloadListener = object : DownloadListener {
        override fun onStart(key: String) {
            val position = positionForItem(key)
            if (position >= 0) {
                if (position < mAdapter.itemCount) {
                    // Shows progress 1 at the start, so the indicator appears before the first
                    // real percentage arrives.
                    MsgMediaHelper.updateTimelineDownloadProgress(true, binding!!.rvTimeline, mAdapter,
                        key, position, 1f)
                }
            }
        }

        // Retryable errors for a message with no recorded download failure only update the item
        // state and stop. Non-retryable errors that the manager counts as cause errors refresh the
        // media item. Every other outcome, success included, rebinds the row.
        override fun onComplete(key: String, isComplete: Boolean, cause: EndCause, e: Exception?, file: File?) {
            val position = positionForItem(key)
            if (position >= 0) {
                if (position < mAdapter.itemCount) {
                    val msg = (mAdapter.mutable[position] as? TimelineMessageModel)?.info
                    if (msg != null) {
                        // Example: a retryable error on a first attempt (nothing stored by
                        // isExistMsgDownFailed) only updates the state. The same error after a
                        // failure has been stored falls through to notifyItemChanged.
                        if (MsgMediaHelper.isRetryableError(cause, e)) {
                            if (!DBManager.isExistMsgDownFailed(msg)) {
                                MsgMediaHelper.updateTimelineItemState(true, binding!!.rvTimeline, mAdapter, position)
                                return
                            }
                        }
                        if (!MsgMediaHelper.isRetryableError(cause, e) &&
                            DownloadTaskManager.INSTANCE.isCauseError(cause)) {
                            MsgMediaHelper.updateTimelineMediaItem(binding!!.rvTimeline, mAdapter, msg, position)
                        } else {
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }

        // Rebinds the row, then sets progress to the reported percent, or to 1 when the percent is
        // 0. A resumed download at 37 shows 37; a fresh one at 0 shows 1.
        override fun onReady(key: String, totalSize: Long, downloadSize: Long, percent: Int) {
            val position = positionForItem(key)
            if (position >= 0) {
                if (position < mAdapter.itemCount) {
                    mAdapter.notifyItemChanged(position)
                    MsgMediaHelper.updateTimelineDownloadProgress(true, binding!!.rvTimeline, mAdapter,
                        key, position, if (percent > 0) percent.toFloat() else 1f)
                }
            }
        }

        // Progress here is the raw percent as a float, with no minimum of 1 as in onStart and
        // onReady.
        override fun onProgress(key: String, total: Long, down: Long, percent: Int) {
            val position = positionForItem(key)
            if (position >= 0) {
                if (position < mAdapter.itemCount) {
                    MsgMediaHelper.updateTimelineDownloadProgress(true, binding!!.rvTimeline, mAdapter,
                        key, position, percent.toFloat())
                }
            }
        }
    }
    /**
     * Each event hops to the UI thread with runOnUiThread before touching the adapter or views.
     * State changes go through handleKey to rebind the row; progress ticks update the audio view
     * in place.
     */
    private val audioPlayerListener: AppSettingsHolder.AudioPlayerListener = object : AppSettingsHolder.AudioPlayerListener {
        override fun onPlayStart(key: String?) {
            handleKey(key)
        }

        override fun onPlayResume(key: String?) {
            handleKey(key)
        }

        override fun onPlaySpeedChanged(key: String?) {
            handleKey(key)
        }

        override fun onPlayPause(key: String?) {
            handleKey(key)
        }

        // Searches the whole list with positionForItem, not only the visible rows. For an AUDIO
        // row it updates the time text and progress on the existing view holder without rebinding;
        // when that row has no laid-out holder, nothing happens. For a THREAD row, whose audio
        // sits inside the thread, it rebinds through handleKey.
        override fun onProgress(progress: Int, currentPosition: Int, duration: Int, key: String?) {
            Logger.d(logTag, "audio player progress = $currentPosition")
            key?.let {
                runOnUiThread {
                    val position = positionForItem(it)
                    if (position >= 0 && position < mAdapter.modelCount) {
                        val msg = (mAdapter.mutable[position] as? TimelineMessageModel)?.info
                        when {
                            msg?.type == MessageTypeEnum.AUDIO.typeCode -> {
                                (binding!!.rvTimeline.findViewHolderForAdapterPosition(position) as? BindingAdapter.BindingViewHolder)
                                    ?.findView<AudioView>(R.id.audio_view)
                                    ?.showAudioView(
                                        timeText = TimeFormatUtil.formatDuration(currentPosition.toLong()),
                                        progress = progress
                                    )
                            }
                            msg?.type == MessageTypeEnum.THREAD.typeCode -> {
                                handleKey(it)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        override fun onPlayCompletion(key: String?) {
            handleKey(key)
        }

        override fun onPlayFail(key: String?) {
            handleKey(key)
        }

        // Looks only inside the recorded visible range, so rows off screen are not rebound. Only
        // AUDIO and THREAD rows are rebound; other types are left as they are.
        private fun handleKey(key: String?) {
            key?.let {
                runOnUiThread {
                    val position = positionForVisiableItem(key)
                    if (position >= 0 && position < mAdapter.modelCount) {
                        val model = (mAdapter.mutable[position] as? TimelineMessageModel)
                        val msg = model?.info
                        if (msg?.type == MessageTypeEnum.AUDIO.typeCode ||
                            msg?.type == MessageTypeEnum.THREAD.typeCode) {
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Must run before the activity goes away, so the managers stop calling into a dead screen.
     * onDestroy calls it.
     */
    fun removeProgress() {
        AudioPlayerManager.getInstance().removeListener(audioPlayerListener)
        DownloadTaskManager.INSTANCE.removeListener(progressListener)
    }

    /**
     * The list counts as empty when models is null or modelCount is 0. An empty list hides the
     * loading frame and shows either an error (network error when offline, otherwise errorMsg) or,
     * on success, the no-data text and icon without a refresh button. A non-empty list fades the
     * loading frame out.
     */
    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        val models = mAdapter.models

        val isEmpty = if (models != null) mAdapter.modelCount == 0 else true
        binding!!.emptyView.visibility = isEmpty.setGone()

        if (isEmpty) {
            binding!!.timelineLoadingBinding.frameAlias.visibility = View.GONE
            if (isFailed) {
                if (!isCheckNetworkToast(false)) {
                    binding!!.emptyView.showNetworkError()
                } else {
                    binding!!.emptyView.showError(errorMsg)
                }
            } else {
                binding!!.emptyView.setIsShowRefreshBtn(false)
                binding!!.emptyView.setTitle(R.string.timeline_empty_no_data)
                binding!!.emptyView.setContent(R.string.timeline_empty_tips)
                binding!!.emptyView.setIcon(R.drawable.icon_timeline_empty)

            }
        } else {
            // isShown is true only when the frame and all its ancestors are visible, so the
            // fade-out runs only when the user can actually see the frame.
            if (binding!!.timelineLoadingBinding.frameAlias.isShown) {
                binding!!.timelineLoadingBinding.frameAlias.startAnimation(fadeOutAnimation)
                binding!!.timelineLoadingBinding.frameAlias.visibility = View.GONE
            }
        }
    }

    /**
     * A single alpha animation from 1 to 0 over 500 ms, reused each time the loading frame fades
     * out.
     */
    private val fadeOutAnimation: AlphaAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 500
    }

    /**
     * Linear scan over models that returns the index of the TimelineMessageModel whose message has
     * this local id, or of a THREAD row whose msgList contains it; otherwise -1. Example: a key
     * held by the third message inside a thread at index 5 returns 5.
     */
    fun positionForItem(localId: String?): Int {
        // Only a null id returns early. An empty id or an empty list falls through to the scan.
        if (TextUtils.isEmpty(localId) || mAdapter.modelCount == 0) {
            if (localId == null) return -1
        }
        mAdapter.models?.forEachIndexed { index, item ->
            val info = (item as? TimelineMessageModel)?.info
            if (info?.localId == localId) return index
            if (info?.type == MessageTypeEnum.THREAD.typeCode) {
                info.msgList?.forEach {
                    if (it.localId == localId) return index
                }
            }
        }
        return -1
    }

    /**
     * These flags and the threshold are read only inside the scroll listener.
     */
    private var loadThreshold = 4
    private var isLoadingPrevious = false
    private var isTopReached = false
    private var isLoadingNext = false
    private var isBottomReached = false
    /**
     * Model indices written by the scroll listener; both stay -1 until the first scroll event.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    /**
     * Scans only the recorded visible range and returns the first index whose message, or a
     * message inside a THREAD row, has the given local id. It returns -1 for a null id, for no
     * match, or as soon as the index reaches modelCount.
     */
    fun positionForVisiableItem(localId: String?): Int {
        if (localId == null) {
            return -1
        }
        for (i in firstVisiblePosition..lastVisiblePosition) {
            if (i >= mAdapter.modelCount) {
                return -1
            }
            val item = when {
                // Header and footer rows are fetched from their own lists; any other index is
                // shifted by headerCount into models. getOrNull gives null instead of throwing
                // when the index is out of range.
                mAdapter.isHeader(i) -> mAdapter.headers[i]
                mAdapter.isFooter(i) -> mAdapter.footers[i - mAdapter.headerCount - mAdapter.modelCount]
                else -> mAdapter.models?.getOrNull(i - mAdapter.headerCount)
            }
            val info = (item as? TimelineMessageModel)?.info
            if (info?.localId == localId) return i
            if (info?.type == MessageTypeEnum.THREAD.typeCode) {
                info.msgList?.forEach {
                    if (it.localId == localId) return i
                }
            }
        }
        return -1
    }

    // 检查是否有已加锁的卡片
    fun mHasLock(): Boolean {
        // Checks every TopicTitleModel's relatedId with ChatLockUtil, using an empty id when it is
        // null. return@forEach only skips to the next model, so the scan goes on after a hit, but
        // the result stays true once any room is locked.
        var hasLockedCard = false
        mAdapter.models?.forEach { model ->
            if (model is TopicTitleModel) {
                val groupId = model.relatedId ?: ""
                val isLocked = ChatLockUtil.isChatLocked(groupId)
                if (isLocked) {
                    hasLockedCard = true
                    return@forEach
                }
            }
        }
        return hasLockedCard
    }

    /**
     * Finds the title that owns the row just below the first fully visible one, expands or
     * collapses every title, then scrolls that title to the top with offset 0, so the reader stays
     * in the same group.
     */
    fun expandOrCollapseAll(expand: Boolean) {
        val lm = (binding!!.rvTimeline.layoutManager as LinearLayoutManager)
        // Starts one row below the first fully visible row. When that index falls outside the
        // models, for example in an empty list, nothing changes.
        var positionStart = lm.findFirstCompletelyVisibleItemPosition() + 1
        if (positionStart !in 0..<mAdapter.modelCount) return
        var item: Any? = mAdapter.models?.get(positionStart)

        // 向后查找当前位置所属的标题
        while (item !is TopicTitleModel) {
            // A message row jumps straight to its parent title through the view holder's
            // findParentPosition, or to 0 when no holder is found. Any other row steps forward by
            // one, until a TopicTitleModel is reached.
            if (item is TimelineMessageModel) {
                positionStart = (binding!!.rvTimeline.findViewHolderForLayoutPosition(positionStart) as? BindingAdapter.BindingViewHolder)?.findParentPosition() ?: 0
            } else {
                positionStart += 1
            }
            item = mAdapter.models?.get(positionStart)
        }

        if (expand) {
            mAdapter.expandAllTitle()
        } else {
            mAdapter.collapseAllTitle()
        }

        // The index is looked up again after the change because expanding or collapsing shifts
        // positions. For example, a title at 8 may move to 3 once the groups above it collapse.
        val indexOf = mAdapter.models?.indexOf(item) ?: -1
        if (indexOf in 0..<mAdapter.modelCount) {
            // Safe cast: scrolling happens only when the layout manager is a
            // HoverLinearLayoutManager.
            val hm = (binding!!.rvTimeline.layoutManager as? HoverLinearLayoutManager)
            hm?.scrollToPositionWithOffset(indexOf, 0)
        }
    }

    /**
     * Read once from the intent. topicId drives loading, add-to-interest and dismiss; msgId picks
     * the stored message whose topic list is trimmed by dismissTopic.
     */
    val topicId: String? by lazy { intent.getStringExtra("EXTRA_TOPIC_ID") }
    val msgId: String? by lazy { intent.getStringExtra("EXTRA_MSG_ID") }

    override fun initBinding() {
        setBinding(ActivityAiAssistTopicBinding.inflate(layoutInflater))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapterClick(adapter: BindingAdapter) {
        adapter.onClick(
            R.id.tv_task_show_more, R.id.ll_thread_door, R.id.tv_thread_quote_read_more,
            R.id.tv_name, R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt, R.id.cl_msg_receive_word, R.id.cl_msg_out_word,
            R.id.cl_picture, R.id.rl_chat_out_audio, R.id.ll_chat_receive_audio,
            R.id.ll_chat_out_transcript, R.id.ll_chat_receive_transcript
        ) {
            // Header and title models are ignored here. tv_task_show_more is registered but has no
            // branch in the when, so its clicks do nothing.
            val model = getModelOrNull<Any>() as? TimelineMessageModel ?: return@onClick
            when (it) {

                R.id.ll_thread_door -> {
                    // tipsJSON must parse as a JSON object, or the JSONObject constructor throws.
                    // Missing keys become "" or 0 through optString and optLong.
                    val tipsJSON = model.info?.tipsJSON ?: return@onClick
                    val json = JSONObject(tipsJSON)
                    val relatedId = json.optString("relatedId")
                    this@AiAssistTopicActivity.chatToInfo(
                        ChatInfoData(
                            relatedId, TaskTypeEnum.TASK_CHAT_GROUP, TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                            title = json.optString("title"),
                            throughMsgId = json.optString("msgId"),
                            throughMsgTime = json.optLong("timestamp")
                        )
                    )
                }

                R.id.tv_thread_quote_read_more -> {
                    // Stores the read-more flag for this thread message and rebinds every row.
                    // isReadMore reads the same flag back during binding.
                    ImStatusHelper.INSTANCE.setThreadReadMore(model.info?.msgId, 1)
                    adapter.notifyDataSetChanged()
                }

                R.id.tv_name -> {
                    // Show friend card dialog
                    mFriendCardDialog.showCard(model.info?.senderId, isFromCard = false)
                }

                // Text rows open their link preview URL, and only when SchemaRouter accepts it. A
                // message without urlPreviewJSON does nothing.
                R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt -> {
                    val msg = model.info ?: return@onClick
                    val url = JSONObject(msg.urlPreviewJSON ?: return@onClick).optString("previewUrl")
                    if (SchemaRouter.isValid(url)) {
                        SchemaRouter.openUrl(url)
                    }
                }

                // Opens the local file when it exists; otherwise checkMsgAfterClick downloads it
                // first.
                R.id.cl_msg_receive_word, R.id.cl_msg_out_word -> {
                    val msg = model.info ?: return@onClick
                    if (isFileExistForMessage(msg)) {
                        val path = getLocalFilePathForMessage(msg)
                        this@AiAssistTopicActivity.openFile(File(path))
                    } else {
                        checkMsgAfterClick(msg, modelPosition)
                    }
                }

                // Videos are ignored while a call is active, and a message with no file source is
                // ignored. A missing local file is downloaded instead of previewed.
                R.id.cl_picture -> {
                    val msg = model.info ?: return@onClick
                    if (msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode) {
                        if (msg.type == MessageTypeEnum.VIDEO.typeCode &&
                            VoipModule.INSTANCE.isCalling(true)
                        )
                            return@onClick
                        if (msg.file?.source == null) return@onClick
                        if (isFileExistForMessage(msg)) {
                            if (msg.file?.source.isNullOrEmpty()) {
                                return@onClick
                            }
                            // The preview list is stored in PreviewCache before the image browser
                            // opens; onDestroy clears it.
                            PreviewCache.setPreviews(prepareImageAndVideo())
                            ChatBrowserImagesActivity.openSessionMediaDebounced(
                                this@AiAssistTopicActivity,
                                App.getChatInfoData()?.relatedId,
                                msg.localId,
                                7,
                                0
                            )
                        } else {
                            checkMsgAfterClick(msg, modelPosition)
                        }
                    }
                }

                // Plays the local audio file, or downloads it first when it is missing. Messages
                // with no file source are ignored.
                R.id.rl_chat_out_audio, R.id.ll_chat_receive_audio -> {
                    val msg = model.info ?: return@onClick
                    if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                        if (msg.file?.source == null) return@onClick
                        if (isFileExistForMessage(msg)) {
                            ChatAudioPlayer.getInstance().playMessage(msg)
                        } else {
                            checkMsgAfterClick(msg, modelPosition)
                        }
                    }
                }

                R.id.ll_chat_out_transcript, R.id.ll_chat_receive_transcript -> {
                    val msg = model.info ?: return@onClick
                    if (msg.type == MessageTypeEnum.CONTACT.typeCode
                        || msg.type == MessageTypeEnum.REMINDER.typeCode
                        || msg.type == MessageTypeEnum.DIGEST.typeCode
                        || msg.type == MessageTypeEnum.NOTE.typeCode
                    ) {
                        // The third argument is true only when the current user did not create the
                        // item and the type is not NOTE.
                        val isOwner = msg.extend?.createBy == LoginUserHelper.getInstance().getUserId()
                        val visiblePiece = PieceStatusEnum.isVisiblePiece(msg.msgHeadType)
                        MessageDetailHelper.showErrorDialog(
                            this@AiAssistTopicActivity,
                            msg.type, msg.extend?.id, !isOwner
                                    && MessageTypeEnum.NOTE.typeCode != msg.type,
                            isShowReplyEn = !msg.sendByMe,
                            senderName = msg.senderName,
                            isPieceFailed = visiblePiece,
                            isShowPartner = !msg.sendByMe,
                        )
                    } else if (msg.type == MessageTypeEnum.BUSINESS_CARD.typeCode) {
                        val userId = msg.card?.userId
                        // A business card without a user id is ignored.
                        if (userId.isNullOrEmpty()) return@onClick
                        val card = msg.card
                        mFriendCardDialog.showCard(
                            userId, msg.msgId, false,
                            card != null && card.isUnRegistered
                        )
                    } else if (msg.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                        ChatHistoryDetailActivity.Launcher.start(
                            this@AiAssistTopicActivity,
                            msg,
                            1
                        )
                    } else if (msg.type == MessageTypeEnum.VOTE.typeCode) {
                        LannoRixActivity.LannoRixLauncher.launch(
                            this@AiAssistTopicActivity,
                            msg.voteVrf?.dataId, sourceSession = msg.sessionId,
                            sourceMsgId = msg.msgId,
                            sourceSessionType = msg.sessionType, sourceTime = msg.createTime
                        )
                    } else if (msg.type == MessageTypeEnum.EMAIL.typeCode) {
                        EmailDetailActivity.start(this@AiAssistTopicActivity, msg)
                    }
                }
            }
        }
        // Long press is ignored for deleted messages, invisible pieces and messages without app
        // permission. The menu is anchored to the pressed view and opened in AI-topic mode.
        adapter.onLongClick(
            R.id.ll_chat_out_transcript,
            R.id.ll_lock_app_delete_click,
            R.id.cl_chat_out_txt,
            R.id.cl_picture,
            R.id.rl_chat_out_audio,
            R.id.cl_msg_out_word,
            R.id.cl_chat_out_reply,
            R.id.cl_chat_receive_reply,
            R.id.ll_chat_receive_transcript,
            R.id.fl_msg_receive_txt,
            R.id.ll_chat_receive_audio,
            R.id.cl_msg_receive_word,
            R.id.ll_location
        ) {
            val model = getModelOrNull<Any>() as? TimelineMessageModel ?: return@onLongClick
            val msg = model.info ?: return@onLongClick
            if (msg.extend?.deleted == true ||
                msg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode ||
                msg.isAppAuthNonePermission()
            )
                return@onLongClick
            mLongPressMenuPop.show(
                msg,
                ChatAdapterHelper.getLongPressMenuList(msg),
                findView<View>(it), false, isAiTopic = true
            )
        }
        adapter.onFastClick(
            R.id.ll_task_title, R.id.ll_location
        ) {
            when (it) {
                R.id.ll_location -> {
                    val model = getModelOrNull<Any>() as? TimelineMessageModel ?: return@onFastClick
                    // Both latitude and longitude must be present, or the map preview is not
                    // opened.
                    model.info?.locationInfo?.latitude ?: return@onFastClick
                    model.info?.locationInfo?.longitude ?: return@onFastClick
                    val info = model.info ?: return@onFastClick
                    MapPreviewActivity.APIs.actionStart(
                        this@AiAssistTopicActivity,
                        senderId = info.senderId,
                        senderName = info.getViewName(),
                        lat = info.locationInfo?.latitude,
                        lng = info.locationInfo?.longitude,
                        name = info.locationInfo?.locationName,
                        addr = info.locationInfo?.locationAddr
                    )
                }

                R.id.ll_task_title -> {
                    // Toggles the tapped room's group. A locked room needs the security key first;
                    // after unlocking, every row is rebound so the newly opened content redraws.
                    val model = getModelOrNull<Any>() as? TopicTitleModel ?: return@onFastClick
                    val groupId = model.relatedId ?: ""
                    val isLocked = ChatLockUtil.isChatLocked(groupId)
                    if (isLocked) {
                        InputSecurityKeyActivity.SecurityKeyLauncher.launch(
                            this@AiAssistTopicActivity
                        ) { result, _ ->
                            if (result) {
                                if (InputSecurityKeyActivity.SecurityKeyLauncher.isOpenLockFlag) {
                                    ChatLockUtil.setLockOpened(true)
                                }
                                // context here belongs to the view holder scope and is cast to
                                // BaseActivity for hiding the keyboard.
                                SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity)
                                expandOrCollapse()
                                mAdapter.notifyDataSetChanged()
                                mInputSecurityKeyCheckLockDialog.dismissDialog()
                            } else {
                                mInputSecurityKeyCheckLockDialog.dismissDialog()
                            }
                        }
                    } else {
                        expandOrCollapse()
                    }
                }
            }
        }
    }

    /**
     * When handleFileError reports a file problem, the row is rebound and nothing is downloaded.
     * Offline also stops here. Otherwise the id is remembered and the download starts; on success
     * an audio message is reloaded from the database and played, and a failure that is not a
     * cancellation shows the file error.
     */
    fun checkMsgAfterClick(msg: DBMessage, position: Int) {
        Logger.i(logTag, "checkMsgAfterClick key:${msg.localId} url:${msg.file?.source}")
        if (ToastUtils.handleFileError(msg)) {
            mAdapter.notifyItemChanged(position)
            return
        }

        if (!isCheckNetworkToast())
            return

        this.downloadingLocalId = msg.localId
        MsgMediaHelper.downloadMsgOnClick(msg) { result, cause, key, _ ->
            if (this@AiAssistTopicActivity.isFinishing) return@downloadMsgOnClick

            // Results for an id other than the last one clicked are ignored, so an older download
            // finishing late cannot start playback.
            if (this.downloadingLocalId != key) return@downloadMsgOnClick
            if (result) {
                val msgInfo: DBMessage? = DBManager.getMessageByLocalId(key)
                msgInfo?.let {
                    if (it.type == MessageTypeEnum.AUDIO.typeCode) {
                        ChatAudioPlayer.getInstance().playMessage(msgInfo)
                    }
                }
            } else if (cause != EndCause.CANCELED) {
                ToastUtils.handleFileError(msg)
            }
        }
    }

    /**
     * Collects previews from every TopicTitleModel's msgList, not from the visible rows, so
     * collapsed groups are included. Recalled messages and types other than PICTURE and VIDEO are
     * skipped, and list order is kept.
     */
    fun prepareImageAndVideo(): List<PreviewInfo> {
        val previews = mutableListOf<PreviewInfo>()
        // Uses the models of the timeline's own adapter, the same list as mAdapter.
        val models = binding!!.rvTimeline.models ?: return previews
        val titleModels = models.filterIsInstance<TopicTitleModel>()
        val allMessages = titleModels.flatMap { it.msgList }.map { it.info }
        allMessages.filter {
            !(it?.recalled ?: false)
                    && (it?.type == MessageTypeEnum.VIDEO.typeCode || it?.type == MessageTypeEnum.PICTURE.typeCode)
        }.forEach {
            getPreviewInfo(it)?.let { preview -> previews.add(preview) }
        }
        return previews
    }

    fun getPreviewInfo(msg: DBMessage?): PreviewInfo? {
        // The lock state comes from the message's session id, with an empty id when the message or
        // its session is null.
        val isLock = ChatLockUtil.isChatLocked(msg?.sessionId ?: "")
        if (msg == null) return null
        when (msg.type) {
            MessageTypeEnum.VIDEO.typeCode -> {
                val exist = isFileExistForMessage(msg)
                // Videos prefer the local file and a locally saved THUMB picture. Without a local
                // file, the remote source is used, and a missing source yields null.
                var localSource = getLocalFilePathForMessage(msg)
                var localThumbSource =
                    msg.localId?.let {
                        getLocalPicturePath(
                            localId = it,
                            pictureSharpnessEnum = PictureSharpnessEnum.THUMB,
                            sessionId = msg.sessionId
                        )
                    }
                if (localThumbSource.isNullOrEmpty() || !RxFileTool.isFileExists(localThumbSource)) {
                    // When there is no readable local thumbnail, falls back to the file's
                    // thumbnail, with orStr supplying the source as the alternative.
                    localThumbSource = msg.file?.thumbnail.orStr(msg.file?.source)
                }
                if (!exist) {
                    localSource = msg.file?.source ?: return null
                }
                return PreviewInfo(
                    url = localThumbSource,
                    videoUrl = localSource,
                    id = msg.localId,
                    msgType = MessageTypeEnum.VIDEO.typeCode,
                    imgTime = TimeFormatUtil.formatChatTime(this, msg.createTime),
                    imgFrom = msg.senderName ?: "",
                    message = "",
                    fileName = msg.file?.name,
                    fileType = msg.file?.type,
                    isLock = isLock,
                )
            }

            // Pictures use the local path when the file exists, otherwise the remote source; with
            // neither, no preview is returned.
            MessageTypeEnum.PICTURE.typeCode -> {
                val exist = isFileExistForMessage(msg)
                var localSource: String? = getLocalFilePathForMessage(msg)
                if (!exist) localSource = msg.file?.source ?: return null
                return PreviewInfo(
                    url = localSource,
                    id = msg.localId ?: "",
                    msgType = MessageTypeEnum.PICTURE.typeCode,
                    imgTime = TimeFormatUtil.formatChatTime(this, msg.createTime),
                    imgFrom = msg.senderName ?: "",
                    message = "",
                    fileName = msg.file?.name,
                    fileType = msg.file?.type,
                    isShowDel = false,
                    isLock = isLock,
                    expireTime = msg.file?.expireTime ?: 0L,
                )
            }

            else -> return null
        }
    }

    /**
     * Sends nothing when the first model is not a TopicHeaderModel. It builds title, summary, a
     * formatted date range, a label, one group per title (room display name and msgIds), and a
     * senderId-to-name map, then saves the returned text through saveRichText.
     */
    fun saveAsRichText() {
        if (!isCheckNetworkToast(true)) return
        val paramsMap = mutableMapOf<String, Any>()
        val topicHeader = mAdapter.models?.firstOrNull() as? TopicHeaderModel
        topicHeader?.let { header ->
            paramsMap["topicTitle"] = header.title ?: ""
            paramsMap["topicSummary"] = header.summary ?: ""
            // A missing date is sent as 0 on either side of the range.
            paramsMap["topicDate"] = TimeFormatUtil.formatDateRangeAbbreviated(
                header.fromDate ?: 0L, header.toDate ?: 0L, this)
            paramsMap["message"] = resources.getString(R.string.ai_assist_topic_header_messages)
            val groupsList = mutableListOf<Map<String, Any?>>()
            val userInfoMap = mutableMapOf<String, Any?>()
            // The map is placed in the params before it is filled; the same instance is sent, so
            // the later entries are included.
            paramsMap["userInfo"] = userInfoMap
            mAdapter.models?.let { data ->
                data.forEach {
                    if (it is TopicTitleModel) {
                        val groupMap = mutableMapOf<String, Any?>()
                        val groupName = getViewNameBySessionOrContact(it.relatedId) ?: ""
                        groupMap["groupName"] = groupName
                        groupMap["msgIds"] = it.msgIdList
                        groupsList.add(groupMap)
                        it.msgList.forEach { msgWithThread ->
                            val msg = msgWithThread.info ?: return@forEach
                            val senderId = msg.senderId
                            if (senderId == null) return@forEach
                            // The first message seen from a sender fixes that sender's name; later
                            // messages from the same id are skipped.
                            if (userInfoMap.containsKey(senderId)) return@forEach
                            userInfoMap[senderId] = msg.getViewName() ?: ""
                        }
                    }
                }
            }
            paramsMap["groups"] = groupsList
            showLoadingDialog()
            ApiManager.INSTANCE.postAiTopicToRichText(paramsMap, object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    val data = t.data
                    data?.let {
                        // Only a non-null "text" value in the response is saved.
                        val text = it.checkValue("text") as String?
                        text?.let {
                            saveRichText(it)
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }
            }, this)
        }
    }

    /**
     * Set by TopicDetailCallback from the header title and used as the saved spark's title.
     */
    var topicTitle: String? = null
    /**
     * Trims the text, turns every newline into <br/>, and saves it unless the result is blank. For
     * example, " a\nb " becomes "a<br/>b".
     */
    fun saveRichText(richText: String) {
        if (!isCheckNetworkToast(true)) return
        var content = richText.trim()
        content = content.replace("\n".toRegex(), "<br/>")
        if (content.isNotBlank()) {
            var spark = SparkSaveReq()
            spark.title = this@AiAssistTopicActivity.topicTitle
            spark.body = content
            ApiManager.INSTANCE.saveSparks(
                spark,
                object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                    override fun onSuccess(t: BaseDataBean<SparkTabBean>) {
                        dismissLoadingDialog()
                        ToastUtils.showToast(getString(R.string.toast_saved))
                    }

                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        e.showToastFailed()
                    }

                },
                this@AiAssistTopicActivity
            )
        }
    }

    /**
     * addToInterest 功能
     */
    fun addToInterest() {
        // Needs the network and a topic id. On success, the first add ever shows an explanatory
        // dialog and records that fact in preferences; later adds only show a toast.
        if (!isCheckNetworkToast(true)) return
        val id = topicId ?: return
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["topicId"] = id
        showLoadingDialog()
        ApiManager.INSTANCE.addAiTopicToInterest(paramsMap, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()
                // A stored value of 0, which is also the default, means the explanatory dialog has
                // never been shown.
                val isFirstAddToInterest = SharedPreferUtil.getInt(
                    this@AiAssistTopicActivity,
                    "AI_TOPIC_IS_FIRST_ADD_TO_INTEREST", 0
                ) == 0
                if (isFirstAddToInterest) {
                    showAddToInterestDialog()
                    SharedPreferUtil.putInt(
                        this@AiAssistTopicActivity,
                        "AI_TOPIC_IS_FIRST_ADD_TO_INTEREST", 1
                    )
                } else {
                    ToastUtils.showToast(resources.getString(R.string.common_btn_added))
                }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }
        }, this)
    }

    /**
     * dismiss 功能
     */
    fun dismissTopic() {
        // After the server confirms, removes this topicId from the stored message's topicList
        // inside a Realm transaction, then closes the screen. The Realm instance is closed by use
        // when the block ends.
        if (!isCheckNetworkToast(true)) return
        val id = topicId ?: return
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["topicId"] = id
        showLoadingDialog()
        ApiManager.INSTANCE.dismissAiTopic(paramsMap, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                getRealmInstance()?.use {
                    it.query(DBMessage::class.java, false)
                        .equalTo("msgId", msgId)
                        .findFirst()?.let { msg ->
                            it.performExecuteTransaction { realm ->
                                msg.topicList?.removeIf { topic -> topic.topicId == topicId }
                                realm.insertOrUpdate(msg)
                            }
                        }
                }
                dismissLoadingDialog()
                finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }
        }, this)
    }

    /**
     * A single-button dialog with a check icon; its OK button only closes it.
     */
    fun showAddToInterestDialog() {
        var dialog: CommonDialog? = null
        dialog = CommonDialog.Builder(this)
            .setCancelable(true)
            .createView(R.layout.ms_dialog_alert_new)
            .apply(
                titleStr = getString(R.string.common_btn_added),
                titleImgResId = R.drawable.icon_tanchuang_gou,
                contentStr = getString(R.string.ai_assist_topic_add_intereset_msg),
                okBtnStr = getString(R.string.broadcast_got_it),
                cancelBtnStr = getString(R.string.common_btn_cancel),
                isShowOk = true,
                isShowGotIt = false,
                isShowCancel = false,
                okUnit = { dialog?.dismiss() }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        dialog?.show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch-down anywhere on the screen closes the long-press menu, and the event is still
        // dispatched as usual.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && mLongPressMenuPop.getIsShowing()) {
            mLongPressMenuPop.dismiss()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getFullScreenTopBarView(): View {
        // A full-width spacer whose height comes from GlobalStatusHelper and whose colour is the
        // status bar colour to show.
        val view = View(this)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this)
        )
        view.setBackgroundColor(getShowStatusBarColor())
        return view
    }

    override fun getStatusBarColor(): Int = mStatusBarColor

    override fun setStatusBarColor(color: Int) {
        mStatusBarColor = color
    }

    /**
     * Left empty: no content padding is applied, though afterCreate calls it first.
     */
    override fun setContentViewPadding() {}

    /**
     * Most ChatCallback members below simply use the interface defaults through
     * super<ChatCallback>. The exceptions are isInSelectMode, isMessageSelected, isShowPin,
     * clearTargetMsgId, isReadMore and the click handlers further down.
     */
    override fun searchKeyword(): String? = super<ChatCallback>.searchKeyword()


    override fun isOneSession() = super<ChatCallback>.isOneSession()

    override fun isChatC() = super<ChatCallback>.isChatC()

    override fun isAudioToTextShow(audioToText: String) = super<ChatCallback>.isAudioToTextShow(audioToText)
    override fun isAutoPlaying(localId: String?) = super<ChatCallback>.isAutoPlaying(localId)
    override val isSupportBotLinkClick get() = super<ChatCallback>.isSupportBotLinkClick
    override fun isInSelectMode(): Boolean = false
    override fun isMessageSelected(msg: DBMessage): Boolean = selectedMessages.contains(msg)
    override fun isTopicPreview() = super<ChatCallback>.isTopicPreview()
    override fun isToolBar() = super<ChatCallback>.isToolBar()
    override fun isThreadRoom() = super<ChatCallback>.isThreadRoom()
    override val isHideNavHeight get() = super<ChatCallback>.isHideNavHeight
    override fun isYourChats() = super<ChatCallback>.isYourChats()
    override fun isAssistantRoom() = super<ChatCallback>.isAssistantRoom()
    override fun isCurrentChatRoom() = super<ChatCallback>.isCurrentChatRoom()
    override val isShowLightIcon get() = super<ChatCallback>.isShowLightIcon
    override val isShowTime: Boolean get() = super<ChatCallback>.isShowTime
    override val isShowPin: Boolean get() = false
    override val isShowSendingStatus: Boolean? get() = super<ChatCallback>.isShowSendingStatus
    override val isShowSendStatus: Boolean get() = super<ChatCallback>.isShowSendStatus
    override fun unreadMsgCount(localId: String?) = super<ChatCallback>.unreadMsgCount(localId)
    override fun clearTargetMsgId() {}
    override fun clearUnreadMsgCount(isRead: Boolean) = super<ChatCallback>.clearUnreadMsgCount(isRead)
    override fun targetMsgId(): String? = super<ChatCallback>.targetMsgId()
    override fun shouldHighlightContent(): Boolean  = super<ChatCallback>.shouldHighlightContent()
    override val isShowDateDay get() = super<ChatCallback>.isShowDateDay
    override val isShowPressMenuPop get() = super<ChatCallback>.isShowPressMenuPop
    /**
     * Reads the flag set when a thread's read-more link is tapped.
     */
    override fun isReadMore(msgId: String?): Boolean = ImStatusHelper.INSTANCE.getThreadReadMore(msgId)
    override fun readMoreSize() = super<ChatCallback>.readMoreSize()
    override fun isColumnChatD() = super<ChatCallback>.isColumnChatD()
    override fun showBgMsgId() = super<ChatCallback>.showBgMsgId()
    override fun topicSessionCount() = super<ChatCallback>.topicSessionCount()
    override fun weblinkClickEnable() = super<ChatCallback>.weblinkClickEnable()



    override fun onLinkAddClick(msg: DBMessage, type: LinkPreviewClickTypeEnum, position: Int) =
        super<ChatCallback>.onLinkAddClick(msg, type, position)

    override fun onMediaUnionClick(msg: DBMessage) = super<ChatCallback>.onMediaUnionClick(msg)

    /**
     * Shows the sender's friend card; a message without a sender id does nothing.
     */
    override fun onNameClick(msg: DBMessage) {
        msg.senderId?.let {
            mFriendCardDialog.showCard(it, isFromCard = false)
        }
    }

    override fun onOptionLongClick(msg: DBMessage, position: Int) = super<ChatCallback>.onOptionLongClick(msg, position)

    override fun onVoteOptionClick(msg: DBMessage, position: Int) = super<ChatCallback>.onVoteOptionClick(msg, position)

    override fun onPollOptionLongClick(msg: DBMessage, position: Int) =
        super<ChatCallback>.onPollOptionLongClick(msg, position)

    override fun onPollOptionClick(msg: DBMessage, optionKey: String?, isMultiSelect: Boolean) =
        super<ChatCallback>.onPollOptionClick(msg, optionKey, isMultiSelect)

    override fun onReplyEmojiLayoutOnClick(key: String?) = super<ChatCallback>.onReplyEmojiLayoutOnClick(key)

    /**
     * Only username clicks are handled; every other click type is ignored.
     */
    override fun onAdapterClick(adapterClickBean: ChatAdapterItem) {
        when (adapterClickBean.clickType) {

            ChatClickTypeEnum.CLICK_TYPE_USERNAME -> {
                // Show friend card dialog
                mFriendCardDialog.showCard(adapterClickBean.content, isFromCard = false)
            }
            else -> {}
        }
    }

    override fun onAudioStartTracking() = super<ChatCallback>.onAudioStartTracking()

    override fun onAudioStopTracking() = super<ChatCallback>.onAudioStopTracking()
    override fun onAppCardClick(msg: DBMessage, type: AppCardClickTypeEnum, position: Int) =
        super<ChatCallback>.onAppCardClick(msg, type, position)

    /**
     * Finds the row of the thread message by msgId and ignores the click when that row is missing.
     * The action then depends on the type of the inner message that was tapped.
     */
    override fun onThreadClick(threadMsg: DBMessage, msg: DBMessage) {
        val position =
            mAdapter.models?.indexOfFirst { (it as? TimelineMessageModel)?.info?.msgId == threadMsg.msgId }
                ?: -1
        if (position < 0 || position > mAdapter.mutable.size - 1) return

        when {
            msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode -> {
                // Media clicks are debounced and need a file source. Video clicks are ignored
                // during a call.
                if (ClickGuard.isFastClick()) return
                if (msg.file?.source.isNullOrEmpty()) return
                if (!(msg.type == MessageTypeEnum.VIDEO.typeCode &&
                            VoipModule.INSTANCE.isCalling(true))) {
                    if (isFileExistForMessage(msg)) {
                        // Opens the browser over the thread's session and message, starting at the
                        // tapped inner message.
                        ChatBrowserImagesActivity.openCombinedMessage(
                            this,
                            threadMsg.sessionId,
                            threadMsg.msgId,
                            msg.msgId,
                            2,
                            0
                        )
                    } else {
                        checkMsgAfterClick(msg, position)
                    }
                }
            }
            msg.type == MessageTypeEnum.AUDIO.typeCode -> {
                if (msg.file?.source == null) return
                if (isFileExistForMessage(msg)) {
                    ChatAudioPlayer.getInstance().playMessage(msg)
                } else {
                    checkMsgAfterClick(msg, position)
                }
            }
            msg.type == MessageTypeEnum.ATTACHMENT.typeCode -> {
                // Attachments still downloading or not yet on disk go through checkMsgAfterClick;
                // others open from the local path.
                if (DownloadTaskManager.INSTANCE.isDownloading(msg.localId) || !isFileExistForMessage(msg)) {
                    checkMsgAfterClick(msg, position)
                } else {
                    val path = getLocalFilePathForMessage(msg)
                    openFile(File(path))
                }
            }
            msg.type == MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                ChatHistoryDetailActivity.Launcher.start(
                    this, msg, 1
                )
            }
            msg.type == MessageTypeEnum.REMINDER.typeCode
                    || msg.type == MessageTypeEnum.DIGEST.typeCode
                    || msg.type == MessageTypeEnum.NOTE.typeCode
                    || msg.type == MessageTypeEnum.CONTACT.typeCode -> {

                val isOwner = msg.extend?.createBy == LoginUserHelper.getInstance().getUserId()
                val visiblePiece = PieceStatusEnum.isVisiblePiece(msg.msgHeadType)
                MessageDetailHelper.showErrorDialog(
                    this,
                    msg.type, msg.extend?.id, !isOwner
                            && MessageTypeEnum.NOTE.typeCode != msg.type,
                    isShowReplyEn = !msg.sendByMe,
                    senderName = msg.senderName,
                    isPieceFailed = visiblePiece,
                    isShowPartner = !msg.sendByMe,
                )
            }
            msg.type == MessageTypeEnum.BUSINESS_CARD.typeCode -> {
                // A business card without a user id is ignored.
                val userId = msg.card?.userId ?: return
                val card = msg.card
                mFriendCardDialog.showCard(
                    userId,
                    isFromCard = false,
                    isUnRegistered = card != null && card.isUnRegistered
                )
            }
            msg.type == MessageTypeEnum.VOTE.typeCode -> {
                LannoRixActivity.LannoRixLauncher.launch(
                    this,
                    msg.voteVrf?.dataId, sourceSession = msg.sessionId,
                    sourceMsgId = msg.msgId,
                    sourceSessionType = msg.sessionType, sourceTime = msg.createTime
                )
            }
            msg.type == MessageTypeEnum.LOCATION.typeCode -> {
                // A location message without location info is ignored.
                val locationInfo = msg.locationInfo ?: return
                MapPreviewActivity.APIs.actionStart(
                    this,
                    senderId = msg.senderId,
                    senderName = msg.getViewName(),
                    lat = locationInfo.latitude,
                    lng = locationInfo.longitude,
                    name = locationInfo.locationName,
                    addr = locationInfo.locationAddr
                )
            }
            msg.type == MessageTypeEnum.EMAIL.typeCode -> {
                EmailDetailActivity.start(this@AiAssistTopicActivity, msg)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters the listeners, then clears the adapter image cache, chat helper state and
        // the shared preview list.
        super.onDestroy()
        removeProgress()
        ImMessageUtil.clearAdapterImageAll()
        ChatMessageHelper.clear()
        PreviewCache.clearPreviews()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAllChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Runs on the main thread. When the network comes back, every row is rebound so media rows can
     * redraw their state.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_NET_CONNECT_OK) {
            notifyAllChanged()
        }
    }

    /**
     * An object shared across the process that holds the preview list for the image browser.
     * setPreviews reuses the existing list, clearing it before adding, and getPreviews returns
     * that live mutable list itself.
     */
    object PreviewCache {
        private var previews: MutableList<PreviewInfo>? = null
        fun setPreviews(list: List<PreviewInfo>?) {
            if (previews != null) previews?.clear()
            else previews = arrayListOf()
            if (!list.isNullOrEmpty()) previews?.addAll(list)
        }

        fun clearPreviews() {
            // Clears the list and drops it, so getPreviews returns null until the next
            // setPreviews.
            previews?.clear()
            previews = null
        }

        fun getPreviews(): MutableList<PreviewInfo>? {
            return previews
        }
    }

    /**
     * The long-press menu of this screen offers copy and go-to-source, which the menu handles
     * itself, so nothing comes back here.
     */
    inner class LongPressMenuClickListener : LongPressMenuPop.LongPressMenuClickListener

    /** Keeps the hovering (sticky) title row, so the screen knows which one is pinned. */
    private class HoverAttachListener(private val activity: AiAssistTopicActivity) : OnHoverAttachListener {
        override fun attachHover(v: View) {
            activity.hoverView = v
        }

        override fun detachHover(v: View) {
            // Clears the field only when the detaching view is the one stored, so a late detach of
            // an old row cannot wipe a newly pinned one.
            if (activity.hoverView == v) activity.hoverView = null
        }
    }

    /**
     * Fills the timeline from the topic detail: a header with the title, summary and dates, then
     * one title row per room with its messages. An answer to an older request is dropped.
     */
    private class TopicDetailCallback(
        private val requestId: String,
        private val activity: AiAssistTopicActivity
    ) : ApiCallback<JSONObjectRespBean>() {
        override fun onSuccess(t: JSONObjectRespBean) {
            // Responses for an outdated request id, or arriving after the activity is destroyed,
            // are ignored.
            if (requestId != activity.requestId || activity.isDestroy()) return
            val data = t.data
            val header = TopicHeaderModel().apply {
                title = data?.checkValue("topicTitle", String::class.java)
                summary = data?.checkValue("topicSummary", String::class.java)
                fromDate = data?.checkValue("fromDate", Long::class.java)
                toDate = data?.checkValue("toDate", Long::class.java)
                // isLove is true only when starFlag equals 1; a missing flag counts as 0.
                isLove = (data?.checkValue("starFlag", Int::class.java) ?: 0) == 1
            }
            activity.topicTitle = header.title
            val models = mutableListOf<Any>(header)
            val rooms = data?.checkValue<JSONArray>("topicRoomInfos")
            // Each room object becomes one TopicTitleModel. With 3 rooms the list holds 4 models.
            // With no rooms array only the header remains, which is still non-empty, so the empty
            // view is hidden.
            for (i in 0 until (rooms?.length() ?: 0)) {
                rooms?.optJSONObject(i)?.let { models.add(TopicTitleModel(it)) }
            }
            activity.mAdapter.models = models
            activity.freshEmptyView()
        }

        override fun onFailed(e: Throwable) {
            if (requestId != activity.requestId || activity.isDestroy()) return
            // Shows the failure state with the exception message, or a network error when offline.
            activity.freshEmptyView(true, e.message)
        }
    }
}
