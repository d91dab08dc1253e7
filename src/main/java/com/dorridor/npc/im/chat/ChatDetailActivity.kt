/*
 * Shows one chat at a time in two stacked fragment containers: the front one holds the open chat
 * and the back one preloads the next unread session, so a swipe-back gesture can reveal it.
 * actionStart publishes the chosen chat through App.chatInfoData and GlobalSendHelper before
 * starting the activity, and both afterCreate and onNewIntent build or reload the front fragment
 * from that shared value. When the front fragment is swiped away, removeFragment drops its chat
 * from the presenter's list, swaps which container is on top, and refills the other one through
 * freshBackgroundChatFragment. dispatchTouchEvent decides on each move whether the front fragment
 * may drag or swipe back. finish either reopens a chat from the back-stack history or clears the
 * shared chat state before closing.
 */
package com.dorridor.npc.im.chat

import analytics.AgentTracker
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.FullScreenBar
import app.base.RefreshLockable
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.entity.chat.DBDraft
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getChatInfoData
import com.dorridor.npc.extension.isEnterprise
import com.dorridor.npc.extension.isThirdChannel
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.TypeWriterHelper
import com.dorridor.npc.im.broadcast.BroadcastMessageFragment
import com.dorridor.npc.im.channel.ChatDetailDelegate
import com.dorridor.npc.im.chat.presenter.ChatDetailPresenter
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.smart_reply.SmartReplyUtil
import com.dorridor.npc.im.timeline.ImMessageUtil
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.ai.AIAssistantFragment
import com.dorridor.npc.ui.emailchannel.EmailChannelFragment
import com.dorridor.npc.ui.thirdparty.ThirdChatChannelFragment
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.KeyboardUtil
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.SnackBarUtilNew
import app.binding.ChatDetailBinding
import app.dialog2.CommonDialog
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.chat.tasks.ChatRoomTaskManager

/**
 * The overrides that call super<FullScreenBar> or super<RefreshLockable> pick that interface's
 * default body, because more than one supertype declares the same member.
 */
class ChatDetailActivity : BaseActivityBinding<ChatDetailBinding>(), FullScreenBar,
    ChatDetailDelegate,
    RefreshLockable {

    var mFlagFilterType: Int? = null

    private val TAG = "MyChatDetailActivity"

    /**
     * Assigned only in initChatFragments, removeFragment and onNewIntent. Touch, keyboard, back
     * and event handlers all read it, and a lateinit read before the first assignment throws, so
     * afterCreate must succeed before any of them runs.
     */
    lateinit var mCurrentFragment: BaseChatFragment<*>
    /**
     * The presenter keeps the ordered list of open chats. freshFragmentChatInfoData treats the
     * first entry as the front container's chat and the last entry as the background container's
     * chat, and removeFragment pops the first entry when the front chat is swiped off.
     */
    private val mChatDetailPresenter: ChatDetailPresenter by lazy { ChatDetailPresenter(this) }

    private var mDialog: CommonDialog? = null
    /**
     * While true, dispatchTouchEvent returns false at once for every event, so no view or fragment
     * sees the touch.
     */
    private var mIsShowGuidanceView: Boolean = false
    /**
     * Start time of the last welcome animation; startWelcomeAnim ignores requests that arrive
     * within 5 seconds of it.
     */
    private var mWelcomeAnimTime: Long = 0L

    /**
     * Mirrors whether the chat-info area may scroll: setOpeningWorkbench passes its negation to
     * the front fragment.
     */
    private var mIsOpeningWorkBench = false

    override var mIsRegisterEventBus = true

    private var mIsKeyboardShow = false
    /**
     * Set in onPause and cleared in onResume; while set, keyboard-show callbacks are dropped so
     * the chat is not resized for a keyboard the user does not see.
     */
    private var mOnPause = false

    /**
     * Read from the intent in afterCreate and refreshed from the new front chat in removeFragment;
     * isChatAccount tests it.
     */
    private var mCurrentTaskType: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
    /**
     * Stays false until afterCreate has placed the first fragment; onNewIntent ignores intents
     * that arrive before that.
     */
    private var mIsInitFragments = false

    /**
     * True means fl_chat_current holds the front chat and fl_chat_background holds the preloaded
     * one. removeFragment flips it and brings the other container to the top, so the two
     * containers trade roles instead of fragments moving between them.
     */
    private var mIsCurrentFragmentBringToFront = true

    /**
     * Set by startShowBackGroundFragment when a swipe starts revealing the background chat, and
     * cleared by removeFragment or restoreBackGroundFragment. While it is set,
     * freshBackgroundChatFragment will not load a different chat behind the one being dragged.
     */
    var mIsStartDraggingFragment: Boolean = false
    /**
     * Stays false until the delayed task in initBackGroundFragment has run; before that,
     * freshBackgroundChatFragment does nothing.
     */
    private var mInitBackgroundFragment: Boolean = false

    /**
     * Maps session id to a message sort time and is passed to the unread lookup. On
     * CODE_TIPS_COUNT_UPDATED, an entry is dropped once the session's latest sort time in the
     * database is greater than the stored value.
     */
    private var mLockSessionTime = HashMap<String, Long>()
    /**
     * Chats to return to, newest at index 0. actionStart inserts an entry only when no entry has
     * the same relatedId, and finish reopens and removes index 0.
     */
    private val mBackStackHistory = mutableListOf<ChatInfoData>()

    /**
     * Channel types of third-party fragments the user swiped away; the unread lookup receives
     * them. A type is taken out again when CODE_THIRD_CHANNEL_NEW_MESSAGES carries it.
     */
    private var mFilterChannelTypeList = mutableListOf<Int>()
    /**
     * Set when an EmailChannelFragment is swiped away and cleared on CODE_UNREAD_EMAIL_ADD_DATA;
     * the unread lookup receives it.
     */
    private var mIsFilterEmailByToRight = false

    private var mEndX = 0f
    private var mMotionStartX = 0F//onDispatchTouchEvent手指按下的位置
    private var mMotionStartY = 0F
    /**
     * Absolute distances from the ACTION_DOWN point, recomputed on every ACTION_MOVE. On down they
     * are reset to 1, not 0.
     */
    private var mMotionDisX = 1f
    private var mMotionDisY = 1f

    private var mIsDispatchTouchMove = false
    /**
     * Set only when the last chat is swiped off, so finish closes the screen instead of reopening
     * a back-stack entry.
     */
    private var mCloseBySwipeBack = false

    /**
     * Entry points and intent keys shared by callers. Its state is process-wide, not per activity
     * instance.
     */
    object APIs {
        const val EXTRAS_CURRENT_TASK_TYPE = "EXTRAS_CURRENT_TASK_TYPE"
        const val ISOPENGROUPINFO = "isOpenGroupInfo"
        const val KEY_CHECK_BACK_START_DARG = "KEY_CHECK_BACK_START_DARG"

        /**
         * Held outside any instance; clearData resets it, and onDestroy calls clearData.
         */
        private var mFlagCurrentShowPosition: Int? = null

        /**
         * Does nothing when no account is logged in. The chat itself travels through
         * App.chatInfoData and GlobalSendHelper, not the intent, so both must be set before
         * startActivity. The intent carries only the task type and the group-info flag.
         */
        fun actionStart(
            context: Context,
            chatInfoData: ChatInfoData,
            taskType: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            lastChatInfoData: ChatInfoData? = null,
            addToBackStackHistory: Boolean = false,
            isOpenGroupInfo: Boolean = false
        ) {
            if (!AccountManager.getInstance().isLogin()) {
                return
            }
            // Posts the event that closes the voice call's picture-in-picture before any chat is
            // entered.
            EventTracker.post(ActionEvent.EventCode.CODE_CHAT_VOIP_CLOSE_PIP)

            // History can be recorded only when the caller is a ChatDetailActivity, because the
            // entry goes into that instance's list. Example: from chat A, open B with
            // addToBackStackHistory and lastChatInfoData = A; A goes to index 0, and finishing B
            // later reopens A.
            if (addToBackStackHistory && lastChatInfoData != null && context is ChatDetailActivity) {
                //说明要进行添加到回退的历史记录中
                var isContains = false
                // A linear scan by relatedId, so opening the same previous chat twice still leaves
                // one entry for it.
                context.mBackStackHistory.forEach {
                    if (it.relatedId == lastChatInfoData.relatedId) {
                        isContains = true
                    }
                }
                if (!isContains) {
                    //说明不包括
                    context.mBackStackHistory.add(0, lastChatInfoData)
                }
            }

            val intent = Intent(context, ChatDetailActivity::class.java)

            intent.putExtra(EXTRAS_CURRENT_TASK_TYPE, taskType)
            intent.putExtra(ISOPENGROUPINFO, isOpenGroupInfo)
            // Needed because the context may be a non-Activity context, and starting an activity
            // from such a context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.chatInfoData = chatInfoData
            // the chat that sends: a note or search result picked from this chat's toolbar goes to it
            GlobalSendHelper.INSTANCE.chatInfoData = chatInfoData
            App.chatInfoData?.initSutTaskType()
            // Only secret chats get initUnreadMsg; every chat gets initSutTaskType first.
            if (TaskTypeEnum.isSecretChat(taskType)) {
                App.chatInfoData?.initUnreadMsg()
            }
            // Whichever path receives this (afterCreate on a new instance or onNewIntent on an
            // existing one) reads App.chatInfoData, which is already set above.
            context.startActivity(intent)

            //埋点
            if (ChannelTypeEnum.Companion.isThirdChannel(chatInfoData.channelType)) {
                AgentTracker.trackEnterChat(
                    chatInfoData.relatedId,
                    ChannelTypeEnum.getChannelType(chatInfoData.channelType)?.name
                )
            } else {
                AgentTracker.trackEnterChat(
                    chatInfoData.relatedId,
                    if (chatInfoData.taskTypeEnum == TaskTypeEnum.TASK_CHAT_GROUP) "group" else if (chatInfoData.taskTypeEnum == TaskTypeEnum.TASK_SECRET_CHAT) "private" else "single"
                )
            }
            Logger.info("MyChatDetailActivity", "actionStart")
        }

        fun getMFlagCurrentShowPosition(): Int? {
            return mFlagCurrentShowPosition
        }

        fun setMFlagCurrentShowPosition(mFlagCurrentShowPosition: Int?) {
            this.mFlagCurrentShowPosition = mFlagCurrentShowPosition
        }

        fun clearData() {
            mFlagCurrentShowPosition = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val currentTimeMillis = System.currentTimeMillis()
        // On API 26 only, the fullscreen window flag is cleared before super.onCreate sets up the
        // window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onCreate(savedInstanceState)
        //被系统回收后重建时直接回到会话列表
        if (savedInstanceState != null) {
            RxActivityTool.skipActivityAndFinishAll(this, ChatListActivity::class.java)
            return
        }
        cancelPartDialog()
        Logger.info(TAG, "onCreate runTime:${System.currentTimeMillis() - currentTimeMillis}ms")
    }

    private fun setListener() {
    }

    override fun initBinding() {
        binding = ChatDetailBinding.inflate(layoutInflater)
    }

    /**
     * mCurrentTaskType defaults to a single chat when the extra is missing. Padding and guidance
     * run only when a fragment was placed; otherwise initChatFragments has already called finish.
     */
    override fun afterCreate() {
        mCurrentTaskType = intent.getIntExtra(
            APIs.EXTRAS_CURRENT_TASK_TYPE,
            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
        )
        setListener()
        // Saves "is_open_tanka_team" = "1" whenever such a chat is opened.
        if (App.chatInfoData?.isTankaTeam() == true) {
            DBManager.addOrUpdateSetting("is_open_tanka_team", "1")
        }
        mIsInitFragments = initChatFragments()
        if (mIsInitFragments) {
            setContentViewPadding()
            initGuidance()
        }
    }

    /**
     * Returns true after putting the presenter's fragment into the front container. If that
     * container is already occupied (onNewIntent after clearing the list), the fragment replaces
     * it and overwrites the first chat entry. Otherwise it is added, which also appends the chat.
     * A null fragment finishes the activity and returns false.
     */
    private fun initChatFragments(): Boolean {
        return mChatDetailPresenter.getChatFragment(
            getCurrentResId(),
            App.chatInfoData,
            DBSessionManage.getIsArchivedBySessionId(App.chatInfoData?.relatedId) != true && App.chatInfoData?.isOpenFromWork != true
        )?.let { chatFragment ->
            val currentFragment = getCurrentFragment()
            if (currentFragment != null) {
                replaceChatFragment(chatFragment, getCurrentResId())
                mChatDetailPresenter.replaceFirstChatInfoData(App.chatInfoData)
            } else {
                addChatFragment(chatFragment, App.chatInfoData, getCurrentResId())
            }

            mCurrentFragment = chatFragment
            true
        } ?: let {
            finish()
            false
        }
    }

    /**
     * commit() only schedules the transaction, so findFragmentById can still return the old
     * fragment until the main thread runs it. A null fragment does nothing.
     */
    private fun replaceChatFragment(chatFragment: BaseChatFragment<*>?, viewResId: Int) {
        chatFragment?.let {
            supportFragmentManager.beginTransaction()
                .let {
                    it.replace(viewResId, chatFragment)
                    it.commit()
                }
        }
    }

    /**
     * A null chat returns before anything is added, so the container and the presenter's chat list
     * stay in step. The chat is appended after the commit is scheduled.
     */
    private fun addChatFragment(
        chatFragment: BaseChatFragment<*>,
        chatInfoData: ChatInfoData?,
        resId: Int
    ) {
        chatInfoData ?: return
        supportFragmentManager.beginTransaction().let {
            it.add(resId, chatFragment)
            it.commit()
        }
        mChatDetailPresenter.addChatInfoData(chatInfoData)
    }

    /**
     * show and hide are the only transactions used when the background chat stays the same, so the
     * fragment and its loaded data are kept.
     */
    private fun showChatFragment(chatFragment: BaseChatFragment<*>?) {
        chatFragment?.let {
            supportFragmentManager.beginTransaction()
                .let {
                    it.show(chatFragment)
                    it.commit()
                }
        }
    }

    private fun hideChatFragment(chatFragment: BaseChatFragment<*>?) {
        chatFragment?.let {
            supportFragmentManager.beginTransaction()
                .let {
                    it.hide(chatFragment)
                    it.commit()
                }
        }
    }

    /**
     * Decision for the hidden container. No unread chat: hide the background fragment. Unread chat
     * equals the front chat, or a drag is in progress: only log. Unread chat is already in the
     * background: show it if hidden. Otherwise, reload the background fragment with it, or create
     * and add one. Example: front A, background B, next unread C gives the background fragment C's
     * data.
     */
    private fun freshBackgroundChatFragment(source: String) {
        if (mInitBackgroundFragment) {
            val newChatInfoData = getNextUnReadChatInfoData()
            Logger.info(
                TAG,
                "freshBackgroundChatFragment source:${source} chatInfoData:${newChatInfoData?.title}"
            )

            if (newChatInfoData == null) {
                getBackgroundFragment()?.let {
                    hideChatFragment(it)
                }
            } else if (newChatInfoData.relatedId != mCurrentFragment.mChatInfoData?.relatedId && !mIsStartDraggingFragment) {
                val currentChatInfoData = getBackgroundFragment()?.mChatInfoData
                var isChangeResId = false

                // The background already shows this chat, so it is only made visible and its data
                // is not reloaded.
                if (currentChatInfoData?.relatedId == newChatInfoData.relatedId) {
                    Logger.info(
                        TAG,
                        "freshBackgroundChatFragment source:${source} 已经在背景层了 拦截 ${newChatInfoData.titleName}"
                    )
                    getBackgroundFragment()?.let {
                        if (it.isHidden) {
                            showChatFragment(it)
                        }
                    }
                    isChangeResId = true
                }

                if (!isChangeResId) {
                    val resId = getBackgroundResId()
                    var backGroundFragment = getBackgroundFragment()
                    if (backGroundFragment != null) {
                        // Reusing goes through freshFragmentChatInfoData with the background id,
                        // so the presenter's last entry is overwritten. A fragment of the wrong
                        // kind is swapped for a new one.
                        backGroundFragment =
                            freshFragmentChatInfoData(
                                resId,
                                backGroundFragment,
                                newChatInfoData
                            )
                    } else {
                        // newChatFragment can return null, and then the background stays empty.
                        backGroundFragment = mChatDetailPresenter.newChatFragment(newChatInfoData)
                        backGroundFragment?.apply {
                            addChatFragment(this, newChatInfoData, resId)
                        }
                    }
                }
            } else {
                Logger.info(
                    TAG,
                    "freshBackgroundChatFragment source:${source} mIsStartDraggingFragment：${mIsStartDraggingFragment} 拦截 ${newChatInfoData.titleName}"
                )
            }
        }
    }

    /**
     * Finds the first unread session, skipping locked sessions and filtered emails and channel
     * types. A third-party session counts only while its connect status is CONNECTED; otherwise it
     * returns null before the module's background session is updated. Any other result, null
     * included, is recorded as the background session.
     */
    private fun getNextUnReadChatInfoData(): ChatInfoData? {
        //只显示当前已连接的三方渠道
        val dbSession = ChatMsgModule.INSTANCE.getDBSessionDataByFirstUnread(
            mLockSessionTime,
            mIsFilterEmailByToRight,
            mFilterChannelTypeList,
            false
        )
        if (dbSession.isThirdChannel()) {
            if (dbSession == null || dbSession.connectStatus != ConnectStatus.CONNECTED.status) {
                return null
            }
        }
        ChatMsgModule.INSTANCE.setBackgroundSession(dbSession?.sessionId)
        return dbSession?.getChatInfoData()
    }

    /**
     * Example: after one swipe-back, mIsCurrentFragmentBringToFront is false, so the front chat
     * lives in fl_chat_background and this returns that id.
     */
    private fun getCurrentResId(): Int {
        return if (mIsCurrentFragmentBringToFront) {
            R.id.fl_chat_current
        } else {
            R.id.fl_chat_background
        }
    }

    private fun getBackgroundResId(): Int {
        return if (mIsCurrentFragmentBringToFront) {
            R.id.fl_chat_background
        } else {
            R.id.fl_chat_current
        }
    }

    /**
     * Null when the front container is empty or holds something other than a BaseChatFragment.
     */
    override fun getCurrentFragment(): BaseChatFragment<*>? {
        return if (mIsCurrentFragmentBringToFront) {
            supportFragmentManager.findFragmentById(R.id.fl_chat_current)
        } else {
            supportFragmentManager.findFragmentById(R.id.fl_chat_background)
        } as? BaseChatFragment<*>
    }

    private fun getBackgroundFragment(): BaseChatFragment<*>? {
        return if (mIsCurrentFragmentBringToFront) {
            supportFragmentManager.findFragmentById(R.id.fl_chat_background)
        } else {
            supportFragmentManager.findFragmentById(R.id.fl_chat_current)
        } as? BaseChatFragment<*>
    }

    /**
     * When the presenter says the fragment cannot show this chat, a new fragment replaces it in
     * the same container. Otherwise the existing fragment reloads the data and is shown. In both
     * cases the presenter's first entry (front) or last entry (background) becomes this chat.
     * Returns null only when a needed new fragment cannot be built.
     */
    private fun freshFragmentChatInfoData(
        viewResId: Int,
        fragment: BaseChatFragment<*>,
        chatInfoData: ChatInfoData,
        isNewIntent: Boolean = false
    ): BaseChatFragment<*>? {
        if (mChatDetailPresenter.isChangeChatFragment(chatInfoData, fragment)) {
            val newFragment = mChatDetailPresenter.newChatFragment(chatInfoData) ?: return null
            Logger.info(
                TAG,
                "freshFragmentChatInfoData Fragment与ChatInfoData不同，替换chatFragment"
            )
            if (viewResId == getCurrentResId()) {
                mChatDetailPresenter.replaceFirstChatInfoData(chatInfoData)
            } else {
                mChatDetailPresenter.replaceLastChatInfoData(chatInfoData)
            }

            replaceChatFragment(newFragment, viewResId)
            return newFragment
        } else {
            Logger.info(
                TAG,
                "freshFragmentChatInfoData 刷新chatFragment的数据：${chatInfoData.title}"
            )
            if (viewResId == getCurrentResId()) {
                mChatDetailPresenter.replaceFirstChatInfoData(chatInfoData)
            } else {
                mChatDetailPresenter.replaceLastChatInfoData(chatInfoData)
            }
            // isNewIntent is true only when called from onNewIntent.
            fragment.loadDataByExt(chatInfoData, isNewIntent)
            showChatFragment(fragment)
            return fragment
        }
    }

    /**
     * Waits 300 ms and gives up if the activity is destroyed by then. If a background fragment
     * already exists, it is replaced with itself rather than reloaded with the new chat. The flag
     * is set even when no unread chat was found, so later refreshes can fill the container.
     */
    fun initBackGroundFragment() {
        binding!!.flChatContainer.postDelayed({
            if (isDestroy()) return@postDelayed
            val chatInfoData = getNextUnReadChatInfoData()
            if (chatInfoData != null) {
                val resId = getBackgroundResId()
                var backGroundFragment = getBackgroundFragment()
                if (backGroundFragment == null) {
                    backGroundFragment = mChatDetailPresenter.getChatFragment(
                        resId,
                        chatInfoData
                    )
                    if (backGroundFragment != null) {
                        addChatFragment(backGroundFragment, chatInfoData, resId)
                    }
                } else {
                    replaceChatFragment(backGroundFragment, resId)
                }

                Logger.info(
                    TAG,
                    "initBackGroundFragment chatInfoData:${chatInfoData.title}"
                )
            }

            mInitBackgroundFragment = true
        }, 300L)
    }

    /**
     * Input focus is cleared after entering the room, only for the two fragment types that have an
     * input field.
     */
    private fun enterCurrentRoomFragment() {
        mCurrentFragment.enterRoomByExt()
        if (mCurrentFragment is ChatRoomFragment) {
            (mCurrentFragment as ChatRoomFragment).clearInputFocus()
        } else if (mCurrentFragment is AIAssistantFragment) {
            (mCurrentFragment as AIAssistantFragment).clearInputFocus()
        }

    }

    /**
     * Runs when the front fragment has been swiped off. Example: list [A, B], fl_chat_current
     * holds A and fl_chat_background holds B; afterwards the list is [B], fl_chat_background is on
     * top, B becomes mCurrentFragment, and the next unread chat is loaded into fl_chat_current. An
     * emptied list closes the screen without an animation.
     */
    fun removeFragment(fragment: BaseChatFragment<*>, isDragClose: Boolean = false) {
        if (isFinishing) return
        mIsStartDraggingFragment = false
        // The drag has completed, so the pending 200 ms recover check must not snap the layout
        // back.
        cancelCheckRecoverBackDragging()
        addAgentBySensors("Tanka_Slide_ChatCRight")
        //当左滑关闭的时候判断当前播放语音是当前会话则停止 防止跨会话进行语音播放
        ChatAudioPlayer.instance.run {
            val sessionId = ChatAudioPlayer.instance.sessionId
            if (sessionId?.isNotEmpty() == true) {
                if (sessionId == App.chatInfoData?.relatedId ||
                    sessionId == DBContactsManage.getDBAssistantId()
                ) {
                    //如果不是播放AI语音的需要停止后台语音
                    if (!AppSettingsHolder.getInstance().isPlayingAiVoice()) {
                        ChatAudioPlayer.instance.stopPlayback()
                    }
                }
            }
        }
        Logger.info(
            TAG,
            "removeFragment ${fragment.mChatInfoData?.title}"
        )

        // Records what the swiped chat was, so the unread lookup skips emails or that channel type
        // until new ones arrive. A chat room checks whether to mark its session unread.
        if (fragment is EmailChannelFragment) {
            mIsFilterEmailByToRight = true
        } else if (fragment is ThirdChatChannelFragment) {
            if (!mFilterChannelTypeList.contains(fragment.mChatInfoData?.channelType)) {
                mFilterChannelTypeList.add(fragment.mChatInfoData?.channelType!!)
            }
        } else if (fragment is ChatRoomFragment) {
            fragment.checkMarkSessionUnRead()
        }

        // The first entry is the chat that was just swiped off.
        mChatDetailPresenter.removeFirstChatInfoData()
        fragment.clearChatInfoData()

        if (mChatDetailPresenter.isEmptyByChatInfoData()) {
            // Keeps finish from reopening a back-stack entry after the user swiped away the last
            // chat.
            mCloseBySwipeBack = true
            finish()
            overridePendingTransition(0, 0)
            return
        }

        // The newly revealed chat becomes the global chat, so later sends go to it.
        App.chatInfoData = mChatDetailPresenter.getCurrentChatInfoData()
        GlobalSendHelper.INSTANCE.chatInfoData = App.chatInfoData
        if (App.chatInfoData == null) {
            finish()
            overridePendingTransition(0, 0)
            return
        }

        mCurrentTaskType =
            App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode

        // Brings the other container to the top and flips the flag, so getCurrentFragment and the
        // res-id helpers now resolve to the revealed chat.
        mIsCurrentFragmentBringToFront = if (mIsCurrentFragmentBringToFront) {
            binding!!.flChatBackground.bringToFront()
            false
        } else {
            binding!!.flChatCurrent.bringToFront()
            true
        }

        getCurrentFragment()?.also { currentFragment ->
            if (SnackBarUtilNew.getShowingSessionId() == App.chatInfoData?.relatedId) {
                SnackBarUtilNew.dismiss()
            }
            mCurrentFragment = currentFragment
            // The background fragment may have been hidden while no unread chat existed, so it is
            // shown before it becomes the front.
            if (mCurrentFragment?.isHidden == true) {
                showChatFragment(mCurrentFragment)
            }

            if (mCurrentFragment.viewCreated) {
                enterCurrentRoomFragment()
            } else {
                // If the revealed fragment has no view yet, entering is retried after 300 ms, but
                // only if the same chat is still current.
                binding!!.flChatContainer.postDelayed({
                    if (!isFinishing && App.chatInfoData?.relatedId == mCurrentFragment.mChatInfoData?.relatedId) {
                        enterCurrentRoomFragment()
                    }
                }, 300L)
            }

            mCurrentFragment.onResume()

            // Fills the container that has just become the background.
            freshBackgroundChatFragment("removeFragment")
        } ?: run {
            // An empty front container ends the screen with no transition animation.
            return finish().run {
                overridePendingTransition(0, 0)
                return
            }
        }

        // The status bar and top padding are redone for the new front fragment.
        defaultTopStatusBar()
        setContentViewPadding()
    }

    /**
     * Runs when a swipe springs back and the front chat stays. The background refresh that was
     * blocked during the drag runs now.
     */
    fun restoreBackGroundFragment() {
        if (mChatDetailPresenter.isEmptyByChatInfoData()) {
            finish()
            return
        }
        mIsStartDraggingFragment = false
        cancelCheckRecoverBackDragging()
        Logger.info(TAG, "restoreBackGroundFragment")
        mCurrentFragment.restoreBackGroundFragment()
        freshBackgroundChatFragment("restoreBackGroundFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // Unlocks sessions that received newer messages, then refreshes the background.
            // Example: {"s1": 1000} with a database sort time of 1200 drops s1. Ids are collected
            // first and removed afterwards, because removing from a HashMap while iterating it
            // throws ConcurrentModificationException.
            ActionEvent.EventCode.CODE_TIPS_COUNT_UPDATED -> {
                if (mLockSessionTime.isNotEmpty()) {
                    val needRemoveList = ArrayList<String>()
                    for ((sessionId, messageTime) in mLockSessionTime) {
                        val last: Long? = DBManager.getDBSessionByMsgSortTime(sessionId)
                        if (last != null && last > messageTime) {
                            needRemoveList.add(sessionId)
                        }
                    }
                    needRemoveList.forEach {
                        mLockSessionTime.remove(it)
                    }
                }

                freshBackgroundChatFragment("actionEvent")
            }
            // Opens the carried chat and records the current one in the back-stack history.
            ActionEvent.EventCode.CODE_CHAT_ADD_TO_BACK_STACK_HISTORY -> {
                (event.info as? ChatInfoData)?.let {
                    chatToInfo(
                        chatInfoData = it,
                        lastChatInfoData = App.chatInfoData,
                        addToBackStackHistory = true
                    )
                }
            }

            // When the global chat is missing or differs from the front fragment's chat, the front
            // fragment's chat wins and a switch task is queued for it.
            ActionEvent.EventCode.CODE_FRESH_CHAT_INFO_DATA -> {
                if (App.chatInfoData == null || App.chatInfoData?.relatedId != mCurrentFragment.mChatInfoData?.relatedId) {
                    App.chatInfoData = mCurrentFragment.mChatInfoData
                    GlobalSendHelper.INSTANCE.chatInfoData = App.chatInfoData
                    ChatRoomTaskManager.addSwitchTask(App.chatInfoData)
                }
            }

            ActionEvent.EventCode.CODE_CHAT_C_FINISH -> {
                finish()
            }

            // a group's pending join requests (the room's count task): kept on its session, where the info page reads them
            ActionEvent.EventCode.CODE_API_RESP_GROUP_JOIN_REQUEST -> (event.info as? com.dorridor.npc.entity.GroupInviteRequestCount)?.let {
                ChatMsgModule.INSTANCE.updateGroupInviteCountBySessionId(it.groupId, it.count)
            }

            ActionEvent.EventCode.CODE_UNREAD_EMAIL_ADD_DATA -> {
                mIsFilterEmailByToRight = false
            }

            // A new message on a channel type takes that type out of the filter, so its sessions
            // can be preloaded again.
            ActionEvent.EventCode.CODE_THIRD_CHANNEL_NEW_MESSAGES -> {
                val integer = event.info as? Int
                if (integer != null) {
                    if (mFilterChannelTypeList.isNotEmpty() && mFilterChannelTypeList.contains(
                            integer
                        )
                    ) {
                        mFilterChannelTypeList.remove(integer)
                    }
                }
            }

            // Plays only when both ids are non-empty, the activity is alive, and the session is
            // the open chat.
            ActionEvent.EventCode.CODE_WELCOME_ANIM -> {
                val map = event.info as? MutableMap<*, *>
                if (map != null) {
                    val sessionId = map["sessionId"] as? String
                    val msgId = map["msgId"] as? String
                    if (!sessionId.isNullOrEmpty() && !msgId.isNullOrEmpty()) {
                        if (isDestroy()) {
                            return
                        }
                        if (sessionId != App.chatInfoData?.relatedId) return

                        startWelcomeAnim()
                    }
                }
            }
        }
    }

    fun dismissLongPressMenu() {
        if (mCurrentFragment is ChatRoomFragment) {
            (mCurrentFragment as? ChatRoomFragment)?.mLongPressMenuPop?.dismiss()
        } else if (mCurrentFragment is AIAssistantFragment) {
            (mCurrentFragment as? AIAssistantFragment)?.mLongPressMenuPop?.dismiss()
        }
    }

    /**
     * False for any front fragment other than the two types with a long-press menu.
     */
    fun isShowLongPressMenu(): Boolean {
        return if (mCurrentFragment is ChatRoomFragment) {
            (mCurrentFragment as? ChatRoomFragment)?.mLongPressMenuPop?.getIsShowing() == true
        } else if (mCurrentFragment is AIAssistantFragment) {
            (mCurrentFragment as? AIAssistantFragment)?.mLongPressMenuPop?.isShowing == true
        } else {
            false
        }
    }

    /**
     * Throttled to one play per 5 seconds. Example: plays at t=0 ms, is ignored at t=3000, plays
     * at t=6000. repeatCount 0 plays once, and the end callback removes every listener, so adding
     * a new listener on each play does not stack them.
     */
    private fun startWelcomeAnim() {
        if (System.currentTimeMillis() - mWelcomeAnimTime < TimeUnit.SECONDS.toMillis(5L)) return
        mWelcomeAnimTime = System.currentTimeMillis()
        binding!!.lottieAnimWelcome.visibility = true.setGone()

        binding!!.lottieAnimWelcome.repeatCount = 0
        binding!!.lottieAnimWelcome.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding!!.lottieAnimWelcome.tag = null
                binding!!.lottieAnimWelcome.removeAllAnimatorListeners()
                binding!!.lottieAnimWelcome.visibility = false.setGone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        binding!!.lottieAnimWelcome.playAnimation()
    }

    override fun setRefrshIsLock() {
        super<RefreshLockable>.setRefrshIsLock()
    }

    /**
     * Cancels the delayed check keyed KEY_CHECK_BACK_START_DARG. It runs on touch down, on
     * completed or restored drags, and in finish.
     */
    private fun cancelCheckRecoverBackDragging() {
        SharedPrefs.cancelTask(APIs.KEY_CHECK_BACK_START_DARG)
    }

    /**
     * Scheduled on each finger up. After 200 ms, if the front fragment still reports a drag in
     * progress, its layout is restored. A new touch down cancels it first.
     */
    private fun checkRecoverBackDragging() {
        // 启动延迟任务，200 毫秒后执行
        SharedPrefs.startTimer(APIs.KEY_CHECK_BACK_START_DARG, 200L, { }, {
            // 延迟任务的逻辑
            if (!isFinishing) {
                if (mCurrentFragment.isStartDragging()) {
                    mCurrentFragment.restoreBackLayout()
                }
            }
        }, TimeUnit.MILLISECONDS)
    }

    /**
     * Removes every fragment in one transaction. commitAllowingStateLoss does not throw if the
     * activity's state has already been saved.
     */
    private fun clearAllFragments() {
        val fmData = supportFragmentManager.fragments
        val transition = supportFragmentManager.beginTransaction()
        fmData.forEach {
            transition.remove(it)
        }
        transition.commitAllowingStateLoss()
        Logger.debug(TAG, " clearAllFragments")
    }

    /**
     * Returns false without dispatching when no chat is left (and finishes), when finishing, or
     * while the guidance view is shown. On move, horizontal versus vertical is chosen by comparing
     * distances. Example: down at (100, 500) and move to (160, 520) gives disX 60 > disY 20 to the
     * right, so swipe-back is enabled toward the right. A move to (110, 580) is vertical.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        Logger.info(
            TAG,
            "dispatchTouchEvent taskTypeCode:${App.chatInfoData?.taskTypeEnum?.taskTypeCode}"
        )
        if (mChatDetailPresenter.isEmptyByChatInfoData()) {
            finish()
            return false
        }

        if (isFinishing) {
            return false
        }
        if (isShowGuidanceView()) {
            return false
        }

        when (ev?.action) {
            //手指开始对屏幕触碰时
            MotionEvent.ACTION_DOWN -> {
                mMotionStartX = ev.x
                mMotionStartY = ev.y
                mMotionDisX = 1f
                mMotionDisY = 1f
                mIsDispatchTouchMove = true
                cancelCheckRecoverBackDragging()
            }
            //手指在屏幕上滑动时
            MotionEvent.ACTION_MOVE -> {
                mIsDispatchTouchMove = true
                mEndX = ev.x
                val endY = ev.y
                mMotionDisX = abs(mEndX - mMotionStartX)
                mMotionDisY = abs(endY - mMotionStartY)

                //右边侧边栏
                if (mCurrentFragment.mIsShowRightSideBar) {
                    if (mMotionDisX > mMotionDisY) {
                        mCurrentFragment.setEnabledSwipeBack(true, false)
                        mCurrentFragment.setEnabledRightSideBar(true)
                    } else {
                        mCurrentFragment.setEnabledSwipeBack(false, false)
                        mCurrentFragment.setEnabledRightSideBar(false)
                    }

                    return super.dispatchTouchEvent(ev)
                }

                if (mCurrentFragment is EmailChannelFragment) {
                    // Applies only when the email fragment says the down point lies on its
                    // draggable content; that case also returns before the general dragging logic.
                    if ((mCurrentFragment as EmailChannelFragment).isDraggingContentLayout(
                            mMotionStartY
                        )
                    ) {
                        if (mMotionDisX > mMotionDisY) {
                            val isToRight = mEndX > mMotionStartX
                            Logger.info(
                                TAG,
                                "dispatchTouchEvent  disX:$mMotionDisX mEndX:$mEndX  disY:$mMotionDisY  isToRight:$isToRight "
                            )

                            mCurrentFragment.setEnabledSwipeBack(true, isToRight)
                        } else {
                            //上下滑
                            Logger.info(
                                TAG,
                                "dispatchTouchEvent  disX:$mMotionDisX  disY:$mMotionDisY 上下滑 "
                            )
                            mCurrentFragment.setEnabledSwipeBack(false, false)
                        }

                        return super.dispatchTouchEvent(ev)
                    }
                }

                Logger.info(
                    TAG,
                    "dispatchTouchEvent  mIsEnabledDragging:${mCurrentFragment.mIsEnabledDragging}"
                )
                if (mCurrentFragment.mIsEnabledDragging) {

                    if (mMotionDisX > mMotionDisY) {
                        if (mEndX > mMotionStartX) {
                            Logger.info(
                                TAG,
                                "dispatchTouchEvent  disX:$mMotionDisX mEndX:$mEndX  disY:$mMotionDisY 向右滑"
                            )
                            mCurrentFragment.setEnabledSwipeBack(true, true)

                        } else if (mMotionStartX > mEndX) {
                            Logger.info(
                                TAG,
                                "dispatchTouchEvent  disX:$mMotionDisX  disY:$mMotionDisY 向左滑"
                            )

                            // A leftward swipe drops focus from a focused EditText.
                            if (currentFocus != null) {
                                if (currentFocus is EditText) {

                                    currentFocus?.clearFocus()
                                }
                            }
                        }
                    } else {
                        Logger.info(
                            TAG,
                            "dispatchTouchEvent  disX:$mMotionDisX  disY:$mMotionDisY 上下滑 isStartDragging:${mCurrentFragment.isStartDragging()}"
                        )

                        // A vertical move turns dragging off unless a drag is already under way,
                        // so the list can scroll. Dragging stays on only when both distances are
                        // zero.
                        if (!mCurrentFragment.isStartDragging() && (mMotionDisX > 0f || mMotionDisY > 0f)) {
                            mCurrentFragment.setEnabledDragging(false, false)
                        }
                    }

                }
            }
            //手指离开屏幕一瞬间
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mCurrentFragment.isStartDragging()
                mCurrentFragment.mIsEnabledDragging
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_TOUCH_UP)
                // On lift, dragging is turned back on for the next gesture, and the 200 ms recover
                // check is scheduled.
                if (mCurrentFragment.mIsEnabledDragging) {
                    mCurrentFragment.setEnabledDragging(true, false)

                    //离开屏幕后200毫秒检查是否需要恢复
                    checkRecoverBackDragging()
                    mEndX = ev.x
                }

                if (mCurrentFragment is EmailChannelFragment) {
                    (mCurrentFragment as EmailChannelFragment).setEnabledSwipeBack(true, false)
                }

                //右边侧边栏
                if (mCurrentFragment.mIsShowRightSideBar) {
                    mCurrentFragment.setEnabledRightSideBar(true)
                }

                mIsDispatchTouchMove = false
            }

        }

        // Every event that passed the gates, down and up included, is handed to the front fragment
        // before normal view dispatch.
        if (mCurrentFragment is ChatRoomFragment) {
            (mCurrentFragment as ChatRoomFragment).dispatchTouchEvent(ev)
        } else if (mCurrentFragment is AIAssistantFragment) {
            (mCurrentFragment as AIAssistantFragment).dispatchTouchEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * finish is reached from many paths (touch, resume, presenter empty). When history exists and
     * the close was not a swipe-back, the newest entry is reopened in this same activity and
     * super.finish is skipped. Example: history [A] while in B: shared state for B is cleared,
     * actionStart sets A, and A leaves the list.
     */
    override fun finish() {
        Logger.info(TAG, "finish()")
        cancelPartDialog()
        cancelCheckRecoverBackDragging()
        ChatMsgModule.INSTANCE.clearUnionAllMsg()
        ChatAudioPlayer.instance.run {
            val sessionId = ChatAudioPlayer.instance.sessionId
            if (sessionId?.isNotEmpty() == true) {
                if (sessionId == App.chatInfoData?.relatedId ||
                    sessionId == DBContactsManage.getDBAssistantId()
                ) {
                    if (!AppSettingsHolder.getInstance().isPlayingAiVoice()) {
                        ChatAudioPlayer.instance.stopPlayback()
                    }
                }
            }
        }
        // The order matters: unread marking and exitRoomChatApi need the chat before
        // App.clearChatInfoData drops it.
        if (App.chatInfoData != null) {
            if (getCurrentFragment() is ChatRoomFragment) {
                (getCurrentFragment() as ChatRoomFragment).checkMarkSessionUnRead()
            }
            mChatDetailPresenter.exitRoomChatApi(App.chatInfoData)
            //移除Realm对象的监听
            App.chatInfoData?.userInfo?.let { userInfo ->
                if (userInfo.isManaged) {
                    userInfo.removeAllChangeListeners()
                }
                App.chatInfoData?.userInfo = null
            }
            App.chatInfoData?.dbGroup?.let { dbGroup ->
                if (dbGroup.isManaged) {
                    dbGroup.removeAllChangeListeners()
                }
                App.chatInfoData?.dbGroup = null
            }
            App.clearChatInfoData()
        }
        //回退到上一个会话
        if (mBackStackHistory.isNotEmpty() && !mCloseBySwipeBack) {
            val chatInfoData = mBackStackHistory[0]
            APIs.actionStart(this, mBackStackHistory[0], chatInfoData.taskTypeEnum.taskTypeCode)
            mBackStackHistory.remove(chatInfoData)
            return
        }
        SoftKeyBoardListener.clearActivityFocus(this)
        super.finish()
    }

    /**
     * Ignored while finishing or before the first fragment exists. It needs both the front
     * fragment's chat and the newly published global chat. The front fragment is reloaded or
     * swapped with isNewIntent true; if the front container is empty, the presenter list is
     * cleared and rebuilt. A failure at either step finishes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (isFinishing || !mIsInitFragments) return
        cancelAllDialog()

        if (mCurrentFragment.mChatInfoData == null || App.chatInfoData == null) {
            return
        }

        Logger.info(TAG, "onNewIntent ${App.chatInfoData?.title}")

        val currentFragment = getCurrentFragment()
        if (currentFragment != null) {
            val chatFragment = freshFragmentChatInfoData(
                getCurrentResId(),
                currentFragment,
                App.chatInfoData!!,
                true
            )
            if (chatFragment == null) {
                finish()
                return
            }
            mCurrentFragment = chatFragment
        } else {
            mChatDetailPresenter.clearAllChatInfoData()
            mIsInitFragments = initChatFragments()
            if (!mIsInitFragments) {
                finish()
                return
            }
        }

        // After 100 ms, a chat opened from a group-notice-create notification opens its chat info.
        binding!!.flChatContainer.postDelayed({
            if (!isFinishing) {
                //打开群通知
                if (App.chatInfoData?.notifyType == NotifyTypeEnum.GROUP_NOTICE_CREATE.typeCode) {
                    openCurrentChatInfo()
                }
            }
        }, 100)

        // The group-info flag is read from the new intent passed in, not from the one that started
        // the activity.
        if (intent?.getBooleanExtra(APIs.ISOPENGROUPINFO, false) == true) {
            openCurrentChatInfo()
        }

        val isNeedShowInviteDialog =
            SmartReplyUtil.isNeedShowInviteGuideDialog(App.chatInfoData?.relatedId)
        // Shown only once ever: the setting is written as "1" right after the dialog opens.
        if (DBManager.getSetting("chata_invite_member_official") != "1" && isNeedShowInviteDialog) {
            showInviteMembersDialog(getString(R.string.official_invite_member))
            DBManager.addOrUpdateSetting("chata_invite_member_official", "1")
        }
    }

    override fun onPause() {
        super.onPause()
        mOnPause = true
    }

    override fun onResume() {
        super.onResume()
        mOnPause = false
        ChatAudioPlayer.instance.run {
            val sessionId = ChatAudioPlayer.instance.sessionId
            if (sessionId?.isNotEmpty() == true) {
                if (sessionId == App.chatInfoData?.relatedId ||
                    sessionId == DBContactsManage.getDBAssistantId()
                ) {
                    if (!AppSettingsHolder.getInstance().isPlayingAiVoice()) {
                        ChatAudioPlayer.instance.stopPlayback()
                    }
                }
            }
        }
        // A resumed screen with no chat left closes, or reopens a back-stack entry through finish.
        if (mChatDetailPresenter.isEmptyByChatInfoData()) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        ChatAudioPlayer.instance.run {
            val sessionId = ChatAudioPlayer.instance.sessionId
            if (sessionId?.isNotEmpty() == true) {
                if (sessionId == App.chatInfoData?.relatedId ||
                    sessionId == DBContactsManage.getDBAssistantId()
                ) {
                    if (!AppSettingsHolder.getInstance().isPlayingAiVoice()) {
                        ChatAudioPlayer.instance.stopPlayback()
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.info(TAG, "onConfigurationChanged ${newConfig.orientation}")
        // Padding is recomputed only when returning to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentViewPadding()
        }
    }

    fun isShowGuidanceView(): Boolean {
        return mIsShowGuidanceView
    }

    /**
     * No spacer when the content is padded at the top. Otherwise a full-width view with the status
     * bar's height and color is returned.
     */
    override fun getFullScreenTopBarView() =
        if (isSetPaddingTop()) null else View(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this@ChatDetailActivity)
                )
            setBackgroundColor(getShowStatusBarColor())
        }

    override fun getStatusBarColor(): Int {
        return super<FullScreenBar>.getStatusBarColor()
    }

    override fun setStatusBarColor(color: Int) {
        super<FullScreenBar>.setStatusBarColor(color)
    }

    override fun getNavBarColorRes(): Int {
        return super<FullScreenBar>.getNavBarColorRes()
    }

    override fun hideNavigationBar(activity: Activity) {
        super<FullScreenBar>.hideNavigationBar(activity)
    }

    override fun setNavBarColorRes(color: Int) {
        super<FullScreenBar>.setNavBarColorRes(color)
    }

    fun isSetPaddingTop(): Boolean {
        return !isShowTouchBar()
    }

    /**
     * Posted and skipped if the activity is destroyed by then. It reads mCurrentFragment when it
     * runs, so after removeFragment it pads the newly revealed fragment.
     */
    override fun setContentViewPadding() {
        binding!!.flChatContainer.post {
            if (isDestroy()) return@post
            mCurrentFragment.setPaddingTop()
        }
    }

    private fun isLeaveGroup(): Boolean {
        return App.chatInfoData?.isLeaveGroup ?: false
    }

    /**
     * True for single, group, bot and secret chats, and for any system task type.
     */
    private fun isChatAccount(): Boolean {
        return mCurrentTaskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
                || mCurrentTaskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                || mCurrentTaskType == TaskTypeEnum.TASK_BOT.taskTypeCode
                || mCurrentTaskType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode
                || TaskTypeEnum.isSystem(mCurrentTaskType)
    }

    fun getChatSelectModeEnum(): ChatSelectModeEnum {
        if (mCurrentFragment is ChatRoomFragment) {
            return (mCurrentFragment as? ChatRoomFragment)?.mChatSelectModeEnum
                ?: ChatSelectModeEnum.CHAT_SELECT_MODE_NONE;
        } else if (mCurrentFragment is AIAssistantFragment) {
            return (mCurrentFragment as? AIAssistantFragment)?.mChatSelectModeEnum
                ?: ChatSelectModeEnum.CHAT_SELECT_MODE_NONE;
        }
        return ChatSelectModeEnum.CHAT_SELECT_MODE_NONE;
    }

    inline fun isCurrentBroadcastMessage(): Boolean {
        return mCurrentFragment is BroadcastMessageFragment
    }

    /**
     * The front fragment decides: when isBackPressed returns false, the back press is consumed
     * here.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (!mCurrentFragment.isBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Results reach only these four fragment types; other front fragments get nothing.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mCurrentFragment is ChatRoomFragment) {
            (mCurrentFragment as? ChatRoomFragment)?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        } else if (mCurrentFragment is BroadcastMessageFragment) {
            (mCurrentFragment as? BroadcastMessageFragment)?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        } else if (mCurrentFragment is AIAssistantFragment) {
            (mCurrentFragment as? AIAssistantFragment)?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        } else if (mCurrentFragment is ThirdChatChannelFragment) {
            (mCurrentFragment as? ThirdChatChannelFragment)?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Installed on attach, when the decor view and the container are in the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initKeyboardListener()
    }

    fun setEnabledDragging(isEnabled: Boolean) {
        mCurrentFragment.setEnabledDragging(isEnabled)
    }

    fun setEnabledRightSideBar(isEnabled: Boolean) {
        mCurrentFragment.setEnabledRightSideBar(isEnabled)
    }

    /**
     * Because the dragging flag is set first, the refresh can only hide the background when no
     * unread chat remains; in every other case it just logs.
     */
    fun startShowBackGroundFragment() {
        mIsStartDraggingFragment = true
        Logger.info(
            TAG,
            "startShowBackGroundFragment mIsCurrentFragmentBringToFront:$mIsCurrentFragmentBringToFront"
        )
        getBackgroundFragment()?.setPaddingTop()
        freshBackgroundChatFragment("startShowBackGroundFragment")
    }

    /**
     * Turns chat-info scrolling off while opening. With isRevert, scrolling is turned back on
     * after 500 ms on whichever fragment is in front then.
     */
    private fun setOpeningWorkbench(isOpening: Boolean, isRevert: Boolean = false) {
        Logger.info(TAG, "setOpeningWorkbench isOpening:$isOpening")
        mIsOpeningWorkBench = isOpening
        if (mCurrentFragment is ChatRoomFragment) {
            (mCurrentFragment as ChatRoomFragment).setScrollEnabledChatInfoScroll(!mIsOpeningWorkBench)
        } else if (mCurrentFragment is AIAssistantFragment) {
            (mCurrentFragment as AIAssistantFragment).setScrollEnabledChatInfoScroll(!mIsOpeningWorkBench)
        }
        //延迟恢复可滚动
        if (isOpening && isRevert) {
            binding!!.flChatContainer.postDelayed({
                if (!isFinishing) {
                    mIsOpeningWorkBench = false
                    if (mCurrentFragment is ChatRoomFragment) {
                        (mCurrentFragment as ChatRoomFragment).setScrollEnabledChatInfoScroll(true)
                    } else if (mCurrentFragment is AIAssistantFragment) {
                        (mCurrentFragment as AIAssistantFragment).setScrollEnabledChatInfoScroll(true)
                    }
                }
            }, 500L)
        }
    }

    /** Whether the screen is in landscape now. */
    private val isLandscape: Boolean
        get() = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * Below API 30, KeyboardUtil watches the decor view; from API 30, IME window insets on the
     * container are used. A show is dropped while a dialog is up or the activity is paused. A
     * positive height is saved. A zero or negative height uses its absolute value in landscape and
     * the last saved height in portrait. Example: 800 saved, a later portrait show reports 0, 800
     * is passed on.
     */
    private fun initKeyboardListener() {

        val showKeyboard: (Boolean, Int) -> Unit = { isShowKeyboard, keyboardHeight ->

            val landscape = isLandscape

            val isFilterShowKeyboard = (isShowDialog() || mOnPause)

            Logger.info(
                TAG,
                "isInMultiWindowMode:${if (isInMultiWindowMode) "true" else "false"},keyboardHeight:${keyboardHeight} isShowKeyboard:${isShowKeyboard} isLandscape:${landscape} isFilterShowKeyboard:${isFilterShowKeyboard}"
            )

            var currentKeyboardHeight = keyboardHeight
            if (isShowKeyboard) {
                if (!isFilterShowKeyboard) {
                    try {
                        if (currentKeyboardHeight > 0) {
                            DBManager.addOrUpdateSetting(
                                "SETTING_SOFT_KEYBOARD_HEIGHT",
                                currentKeyboardHeight.toString()
                            )
                        } else {
                            //横屏时取绝对值，否则使用上次保存的高度
                            currentKeyboardHeight =
                                if (landscape) abs(keyboardHeight) else (DBManager.getSetting(
                                    "SETTING_SOFT_KEYBOARD_HEIGHT",
                                    "0"
                                ).toInt())
                            Logger.debug(
                                TAG,
                                "ShowKeyboard keyboardHeight is 0, use last keyboardHeight:$currentKeyboardHeight"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mIsKeyboardShow = true
                    mCurrentFragment.onKeyboardShowOrHide(isShowKeyboard, currentKeyboardHeight)
                }
            } else {
                // Hides are always forwarded with the height as reported.
                mIsKeyboardShow = false
                mCurrentFragment.onKeyboardShowOrHide(isShowKeyboard, currentKeyboardHeight)

            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            KeyboardUtil.setOnKeyboardChangeListener(window.decorView) { isShowKeyboard, keyboardHeight ->
                showKeyboard(isShowKeyboard, keyboardHeight)
            }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.flChatContainer) { view, insets ->
                val isKeyboardShow = insets.isVisible(WindowInsetsCompat.Type.ime())
                val keyboardHeight =
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                showKeyboard(isKeyboardShow, keyboardHeight)
                // The insets are passed to the view's default handling, and its result is what the
                // listener returns.
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        }
    }

    /**
     * Uses the global chat and falls back to the single-chat task type when none is known.
     */
    private fun openCurrentChatInfo() {
        openChatInfoDialog(
            App.chatInfoData?.relatedId, App.chatInfoData?.taskTypeEnum?.taskTypeCode
                ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            App.chatInfoData?.subTaskTypeEnum
        )
    }

    /**
     * Organization chats whose subtype isNoSupportChatA opens nothing. A null channel type falls
     * back to the current chat's channel type.
     */
    override fun openChatInfoDialog(
        sessionId: String?,
        sessionType: Int,
        subTaskType: Int?,
        channelType: Int?
    ) {
        if (App.chatInfoData?.taskTypeEnum == TaskTypeEnum.TASK_CHAT_ORGANIZATION) {
            if (SystemTypeEnum.isNoSupportChatA(App.chatInfoData?.subTaskTypeEnum ?: 0)) {
                return
            }
        }
        ToolbarActivity.start(
            this,
            sessionId,
            sessionType,
            subTaskType,
            channelType ?: App.chatInfoData?.channelType
        )
    }

    /**
     * Does nothing while a dialog from this method is still showing. The dialog cannot be
     * cancelled by the user; the OK button opens the member invite screen and dismisses the
     * dialog.
     */
    private fun showInviteMembersDialog(content: String? = null) {
        if (mDialog != null && mDialog!!.isShowing) {
            return
        }
        mDialog = CommonDialog.Builder(this, true)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_from_chat_a)
            .apply(
                titleImgResId = R.drawable.chata_org_first_guide,
                contentStr = content ?: getString(R.string.guide_smart_reply_guide_demo_finished),
                okBtnStr = getString(R.string.invite_members),
                cancelBtnStr = null,
                okUnit = {
                    InviteMembersToOrganizationActivityNew.Launcher.start(this)
                    mDialog?.dismiss()
                },
                cancelUnit = {
                    mDialog?.dismiss()
                }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        mDialog?.show()
    }

    /**
     * Releases shared adapter, message and image caches, clears the module's background session,
     * and resets APIs state and App.accountId.
     */
    override fun onDestroy() {
        super.onDestroy()
        // a page that the back gesture or the system ends calls no finish(): it leaves its room here
        if (!isChangingConfigurations && App.chatInfoData != null) mChatDetailPresenter.exitRoomChatApi(App.chatInfoData)
        val currentTime = System.currentTimeMillis()
        ChatAdapterHelper.releaseAll()
        ChatMessageHelper.clear()
        ImMessageUtil.clearAdapterImageAll()

        ChatMsgModule.INSTANCE.setBackgroundSession(null)
        ChatMsgModule.INSTANCE.clearVoteInfoRequest()
        GlobalSendHelper.INSTANCE.clearChatInfoData()
        // a page the system destroys (no finish()) leaves no open chat behind to hold other chats' syncs back
        if (!isChangingConfigurations) App.clearChatInfoData()

        APIs.clearData()

        App.accountId = null

        // 清除延迟任务
        SharedPrefs.cancelTask("chatc_two_times_key")

        Logger.info(
            TAG,
            "onDestroy runTime:${System.currentTimeMillis() - currentTime}ms"
        )
    }

    /**
     * The first-run invite dialog takes priority over the guides. Otherwise, after 300 ms, only
     * single, bot and group chats continue. They stop while a typewriter reply is running or an
     * unfinished smart-reply draft exists, and need a stored show count below the maximum in a
     * room that supports smart reply. Each guide that finishes raises the count by one. Example:
     * "2" becomes "3".
     */
    private fun initGuidance() {
        val isNeedShowInviteDialog =
            SmartReplyUtil.isNeedShowInviteGuideDialog(App.chatInfoData?.relatedId)
        if (DBManager.getSetting("chata_invite_member_official") != "1" && isNeedShowInviteDialog) {
            showInviteMembersDialog(getString(R.string.official_invite_member))
            DBManager.addOrUpdateSetting("chata_invite_member_official", "1")
            return
        }

        binding!!.flChatContainer.postDelayed({
            if (isFinishing) return@postDelayed
            if (App.chatInfoData?.taskTypeEnum != TaskTypeEnum.TASK_CHAT_SINGLE &&
                App.chatInfoData?.taskTypeEnum != TaskTypeEnum.TASK_BOT &&
                App.chatInfoData?.taskTypeEnum != TaskTypeEnum.TASK_CHAT_GROUP
            ) return@postDelayed

            val dbDraft: DBDraft? = DBDraftManager.getDBDraft(
                App.chatInfoData?.relatedId
            )
            if (TypeWriterHelper.INSTANCE
                    .isWriting(App.chatInfoData?.relatedId)
                || (dbDraft != null
                        && dbDraft.chatSendType == ChatSendTypeEnum.SMART_REPLY.type &&
                        !dbDraft.finished)
            ) return@postDelayed
            val count =
                DBManager.getSetting("guide_smart_reply_swipe_up_guide", "0").toInt()
            Logger.info(TAG, "initGuidance count:$count")
            if (count < SmartReplyUtil.SMART_REPLY_BEGINNER_GUIDE_MAX_SHOW_COUNT && SmartReplyUtil.isSupportSmartReplyRoom()) {
                val isShowSwipeUpGenerate =
                    DBManager.getSetting("guide_smart_reply_swipe_up_generate_showed")
                if (isShowSwipeUpGenerate != "1") {
                    // Written once as "1"; nothing in this class reads it back.
                    DBManager.addOrUpdateSetting(
                        "guide_smart_reply_swipe_up_generate_showed",
                        "1"
                    )
                }

                // Non-group chats also need isCanShowSmartReplyGuide for this session; group chats
                // skip that check.
                if (App.chatInfoData?.taskTypeEnum != TaskTypeEnum.TASK_CHAT_GROUP &&
                    !SmartReplyUtil.isCanShowSmartReplyGuide(App.chatInfoData?.relatedId)
                ) {
                    return@postDelayed
                }
                // Enterprise groups show the official guide only the first time
                // "chata_thirdparty_smart_reply" is empty. After that, they return without the
                // beginner guide.
                if (App.chatInfoData?.dbGroup.isEnterprise()) {
                    //第一次显示智能回复引导
                    val isShowThirdParty =
                        DBManager.getSetting("chata_thirdparty_smart_reply")
                    if (isShowThirdParty.isEmpty()) {
                        DBManager.addOrUpdateSetting(
                            "chata_thirdparty_smart_reply",
                            "1"
                        )
                        binding!!.flChatContainer.postDelayed({
                            if (isFinishing) return@postDelayed
                            if (mCurrentFragment is ChatRoomFragment) {
                                val isFinished =
                                    (mCurrentFragment as ChatRoomFragment).showSmartReplyBeginnerGuideOfficial1()
                                if (isFinished) {
                                    DBManager.addOrUpdateSetting(
                                        "guide_smart_reply_swipe_up_guide",
                                        (count + 1).toString()
                                    )
                                }
                            }
                            //增加一个是否在7's内的逻辑
                            SharedPrefs.countDown("chatc_two_times_key", 7 * 1000L, {
                                if (mCurrentFragment is ChatRoomFragment) {
                                    val isFinished =
                                        (mCurrentFragment as ChatRoomFragment).showSmartReplyBeginnerGuideOfficial1()
                                    if (isFinished) {
                                        DBManager.addOrUpdateSetting(
                                            "guide_smart_reply_swipe_up_guide",
                                            (count + 1).toString()
                                        )
                                    }
                                }
                            }, {
                                //结束后切换为默认文案
                                if (mCurrentFragment is ChatRoomFragment) {
                                    (mCurrentFragment as ChatRoomFragment).setSmartReplyTextDefault()
                                }

                            })
                        }, 800L)
                        return@postDelayed
                    }
                    return@postDelayed
                }

                // Non-enterprise chats get the beginner guide 800 ms later, if a ChatRoomFragment
                // is in front by then.
                binding!!.flChatContainer.postDelayed({
                    if (isFinishing) return@postDelayed
                    if (mCurrentFragment is ChatRoomFragment) {
                        val isFinished =
                            (mCurrentFragment as ChatRoomFragment).showSmartReplyBeginnerGuide()
                        if (isFinished) {
                            DBManager.addOrUpdateSetting(
                                "guide_smart_reply_swipe_up_guide",
                                (count + 1).toString()
                            )
                        }
                    }
                }, 800L)
            }
        }, 300L)

    }
}
