/*
 * Shows one chat as a bottom sheet over the previous screen, with a container (fl_chat_current)
 * whose height is set in pixels and changed by title-bar drags, the soft keyboard and a final
 * expand animation. APIs.actionStart stores the target chat in the shared App.chatInfoData, then
 * starts this activity with extras that afterCreate reads to size the sheet, draw the title and
 * head from the database, and add the chat fragment that ChatFragmentUtils picks. Most callbacks
 * forward to mCurrentFragment, a lateinit set only by addChatFragment, so code that runs before a
 * fragment is added must not touch it. finish clears the shared chat state, stops this chat's
 * audio, and either reopens the chat at the front of mBackStackHistory or really finishes. The
 * keyboard listener is attached in onStart and removed in onStop.
 */
package com.dorridor.npc.im.chat

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isDisbandGroup
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.channel.ChatDetailDelegate
import com.dorridor.npc.im.channel.ChatFragmentUtils
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.timeline.ImMessageUtil
import com.dorridor.npc.im.verification.constants.VerifyCacheFilterValue
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.ai.AIAssistantFragment
import com.dorridor.npc.ui.thirdparty.ThirdChatChannelFragment
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatOpenChecker
import com.dorridor.npc.util.SharedPrefs

import app.binding.ChatDetailDialogBinding
import app.base.FullScreenBar
import app.base.RefreshLockable
import chat.media.TranslationMsgUtils
import analytics.AgentTracker
import navbar.NavBarHelper

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A bottom-sheet chat screen that hosts one BaseChatFragment at a time and acts as its
 * ChatDetailDelegate, toolbar host and refresh-lock holder.
 */
class ChatDetailActivityForDialog : BaseActivityBinding<ChatDetailDialogBinding>(),
    FullScreenBar, RefreshLockable, ChatDetailDelegate {

    /**
     * Holds intent extra keys, the entry point actionStart and two static fields; clearData,
     * called from onDestroy, resets both fields to null.
     */
    object APIs {
        var mFlagCurrentShowPosition: Int? = null
        var mVerifyCacheFilterValue: VerifyCacheFilterValue? = null

        /**
         * Read back in afterCreate, and for ISFROMTOPNOTIFY also in setThirdParty on every new
         * intent.
         */
        const val EXTRAS_CURRENT_TASK_TYPE = "EXTRAS_CURRENT_TASK_TYPE"
        const val ISFROMTOPNOTIFY = "isFromTopNotify"
        /**
         * Only removed from SharedPrefs (in cancelCheckRecoverBackDragging, during finish);
         * nothing shown here writes it.
         */
        const val KEY_CHECK_BACK_START_DARG = "KEY_CHECK_BACK_START_DARG"

        // 是否通过Memo消息点击进入ChatDetailActivityForDialog界面
        const val IS_OPEN_BY_MEMO_META_SOURCE = "isOpenByMemoMetaSource"

        // 是否从右向左打开
        const val EXTRAS_IS_OPEN_ANIM_TO_RIGHT = "EXTRAS_IS_OPEN_ANIM_TO_RIGHT"

        // 弹窗高度百分比，默认0.65
        const val EXTRAS_HEIGHT_PERCENTAGE = "EXTRAS_HEIGHT_PERCENTAGE"
        /**
         * Read when the expand animation ends: true (also the default when missing) finishes every
         * activity and goes to ChatListActivity, false finishes only this one.
         */
        const val EXTRAS_IS_SKIP_CHATA_AND_FINISH_ALL = "isSkipChatAAndFinishAll"

        /**
         * Starts the dialog for chatInfoData. The chat itself does not travel in the intent; it is
         * put in App.chatInfoData just before startActivity, so the activity reads whatever that
         * global holds when it is created. Extras carry only flags and the height fraction. When
         * called from inside this activity with a previous chat, that chat is first pushed to the
         * front of this activity's back-stack history so finish can return to it.
         */
        fun actionStart(
            context: Context, chatInfoData: ChatInfoData,
            taskType: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            lastChatInfoData: ChatInfoData? = null,
            addToBackStackHistory: Boolean = false,
            isFromTopNotify: Boolean = false,
            isOpenByMemoMetaSource: Boolean = false,
            isOpenAnimToRight: Boolean = false,
            heightPercentage: Float = 0.65f,
            isSkipChatAAndFinishAll: Boolean = true,
            isPush: Boolean = false,
            isCaptionChatTab: Boolean = false,
            from: ChatInfoData? = null,
            isFromMessage: Boolean = false
        ) {
            // When the checker refuses, nothing is stored, no history changes and no activity
            // starts.
            if (!ChatOpenChecker.getInstance().canOpen()) {
                return
            }
            // A chat opened from a message remembers the chat it came from; a push opens as from the top notification.
            val lastChatInfoData = lastChatInfoData ?: from
            // isFromMessage forces history on, so a chat opened from a message can go back to the
            // chat given as from (or lastChatInfoData, which takes precedence).
            val addToBackStackHistory = addToBackStackHistory || isFromMessage
            val isFromTopNotify = isFromTopNotify || isPush

            // 如果需要添加到返回堆栈历史，且跳转的是当前类的实例
            if (addToBackStackHistory && lastChatInfoData != null && context is ChatDetailActivityForDialog) {
                // Only when the caller is this activity is there a history to push to; any other
                // Context skips this block.
                val activity = context as ChatDetailActivityForDialog
                // 检查是否已经存在相同的 ChatInfoData，避免重复添加
                val exists = activity.mBackStackHistory.any { it.relatedId == lastChatInfoData.relatedId }
                if (!exists) {
                    // Index 0 is the front; finish always pops index 0, so the most recently left
                    // chat is returned to first.
                    activity.mBackStackHistory.add(0, lastChatInfoData)
                }
            }

            val intent = Intent(context, ChatDetailActivityForDialog::class.java)
            intent.putExtra(EXTRAS_CURRENT_TASK_TYPE, taskType)
            intent.putExtra(ISFROMTOPNOTIFY, isFromTopNotify)
            intent.putExtra(IS_OPEN_BY_MEMO_META_SOURCE, isOpenByMemoMetaSource)
            intent.putExtra(EXTRAS_IS_OPEN_ANIM_TO_RIGHT, isOpenAnimToRight)
            intent.putExtra(EXTRAS_HEIGHT_PERCENTAGE, heightPercentage)
            intent.putExtra(EXTRAS_IS_SKIP_CHATA_AND_FINISH_ALL, isSkipChatAAndFinishAll)
            intent.putExtra("isCaptionChatTab", isCaptionChatTab)
            // NEW_TASK lets a non-Activity Context, such as the application context, start this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Must be set before startActivity: afterCreate, initChatFragments and freshTitleHead
            // all read App.chatInfoData rather than an intent extra.
            App.chatInfoData = chatInfoData
            App.chatInfoData?.initSutTaskType()
            // Unread messages are initialised only for secret chats; other task types keep
            // whatever unread state the ChatInfoData already has.
            if (TaskTypeEnum.isSecretChat(taskType)) {
                App.chatInfoData?.initUnreadMsg()
            }
            context.startActivity(intent)
            // Transitions can only be overridden on an Activity context; other contexts get the
            // system default animation.
            if (isOpenAnimToRight) {
                // 设置从右向左进入的动画
                if (context is Activity) {
                    (context as Activity).overridePendingTransition(R.anim.scale_right_in, R.anim.slide_right_out)
                }
            } else{
                if (context is Activity) {
                    (context as Activity).overridePendingTransition(R.anim.textview_bottom_in, R.anim.textview_bottom_out)
                }
            }
            // Reports "group" only for TASK_CHAT_GROUP; every other task type, including bots and
            // system chats, is reported as "single".
            AgentTracker.trackChatOpen(chatInfoData.relatedId,if (chatInfoData.taskTypeEnum == TaskTypeEnum.TASK_CHAT_GROUP)"group" else "single")
            Logger.i("ChatDetailActivityForDialog", "actionStart")
        }

        fun clearData() {
            mVerifyCacheFilterValue = null
            mFlagCurrentShowPosition = null
        }
    }

    private val TAG = "MyChatDetailActivity"
    private var mExtIsOpenAnimToRight = false

    // 弹窗高度百分比，默认0.65
    private var mHeightPercentage = 0.65f

    // 动态规划需要渲染的Fragment
    private val mFragmentList: MutableList<BaseChatFragment<*>> = mutableListOf()
    /**
     * Set only in addChatFragment; reading it before a fragment has been added throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCurrentFragment: BaseChatFragment<*>
    /**
     * Read from the intent in afterCreate, defaulting to a single chat when the extra is missing.
     */
    private var mCurrentTaskType: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode

    // 是否从顶部通知默认为false
    private var mIsFromTopNotify: Boolean = false
    /**
     * Latch for the layout listener: true after the sheet has been resized for a shown keyboard,
     * cleared when the keyboard hides, so the resize runs once per keyboard appearance rather than
     * on every layout pass.
     */
    private var mSoftkeyBoard: Boolean = false
    /**
     * Result of initChatFragments; onNewIntent ignores new intents while it is false.
     */
    private var mIsInitFragments: Boolean = false
    private var mLockSessionTime: HashMap<String, Long> = hashMapOf()
    /**
     * finish only reopens the chat from the history while this is false; no code in this class
     * sets it to true.
     */
    private var mCloseBySwipeBack = false

    // 聊天详情返回操作栈
    private val mBackStackHistory = mutableListOf<ChatInfoData>()

    private var mIsDragging = false
    private var mInitialTouchY = 0f
    private var mInitialHeight = 0
    private var mDragThreshold = 50f

    // 软键盘显示/隐藏监听
    private val mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Layout passes can still arrive while finishing; skipping them avoids touching the
            // fragment during teardown.
            if (isFinishing) {
                return@OnGlobalLayoutListener
            }
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val screenHeight = getRealPoint().y
            // Height hidden below the visible frame. Example: real screen height 2400 and visible
            // bottom 1500 give keyHeight 900.
            val keyHeight = screenHeight - r.bottom
            // In multi-window mode the threshold is a third of the screen, otherwise a fifth. With
            // 2400 px: 900 > 480 counts as a keyboard in full screen, and 900 > 800 also counts in
            // multi-window.
            var softkeyBoardShow = if (isInMultiWindowMode()) {
                Math.abs(keyHeight) > screenHeight / 3
            } else {
                Math.abs(keyHeight) > screenHeight / 5
            }
            val isShowDialog = isShowDialog()
            // The hidden case always reaches the fragment, even while a dialog is showing, and
            // clears the latch so the next appearance resizes again.
            if (!softkeyBoardShow) {
                mSoftkeyBoard = false
                mCurrentFragment.onKeyboardShowOrHide(false, keyHeight)
                return@OnGlobalLayoutListener
            }
            // While isShowDialog() is true a shown keyboard is ignored: the fragment is not told
            // and the sheet keeps its height.
            if (isShowDialog) {
                return@OnGlobalLayoutListener
            }
            // The fragment hears about every layout pass with the keyboard shown; only the resize
            // below is limited to once.
            mCurrentFragment.onKeyboardShowOrHide(true, keyHeight)
            if (mSoftkeyBoard) {
                return@OnGlobalLayoutListener
            }
            mSoftkeyBoard = true
            val maxHeight = resources.getDimensionPixelSize(R.dimen.PX_85)
            Logger.e("顶部高度------>",maxHeight.toString())
            // 键盘弹出时，设置页面高度等于屏幕高度减去顶部区域高度
            val newHeight = screenHeight - maxHeight
            // Example: 2400 px screen and a PX_85 dimension of 255 px give a sheet of 2145 px, so
            // the input stays above the keyboard.
            setHeightByPercentage(newHeight)
        }

    /**
     * Registers the fragment as current and adds it to fl_chat_current. With a null chat nothing
     * is added and mCurrentFragment keeps its old value, or stays unset. commit() is asynchronous,
     * so the fragment's view appears in the container only after the transaction runs.
     */
    private fun addChatFragment(currentFragment: BaseChatFragment<*>, chatInfoData: ChatInfoData?) {
        if (chatInfoData == null) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        mFragmentList.add(currentFragment)
        transaction.add(R.id.fl_chat_current, currentFragment)
        // Assigned before commit so callers can use mCurrentFragment right away, even though its
        // view does not exist yet.
        mCurrentFragment = currentFragment
        transaction.commit()
    }

    /**
     * Animates the container from its current measured height to targetHeight over 300 ms,
     * applying each frame through setHeightByPercentage.
     */
    private fun animateToHeight(targetHeight: Int) {
        val animator = ValueAnimator.ofInt(binding!!.flChatCurrent.height, targetHeight)
        animator.duration = 300
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            // Each frame also queues a 500 ms task in setHeightByPercentage, so one animation
            // queues one such task per frame.
            setHeightByPercentage(animatedValue)
        }
        animator.start()
    }

    private fun cancelCheckRecoverBackDragging() {
        SharedPrefs.remove(APIs.KEY_CHECK_BACK_START_DARG)
    }

    /**
     * Target equals the drag maximum: real screen height minus action bar and status bar (for
     * example 2400 − 240 = 2160).
     */
    private fun expandToFullScreen() {
        val targetHeight = screenHeight - getTopHeight()
        animateToHeight(targetHeight)
    }
    /**
     * Opens the session described by the arguments in its full chat view. It first grows the sheet
     * to the full real height (minus the status bar when top padding applies and not in
     * multi-window), then leaves this screen and calls chatToInfo with the built ChatInfoData. A
     * missing targetMsgId becomes an empty string.
     */
    fun expandToFullScreenAndCloseActivity(
        sessionId: String,
        sessionType: Int,
        channelType: Int = ChannelTypeEnum.TANKA.type,
        targetThirdSessionId: String? = null,
        targetThirdSessionType: Int? = null,
        targetMsgId: String? = null,
        targetMsgTime: Long? = null
    ) {
        val chatInfo = ChatInfoData(
            relatedId = sessionId,
            taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(sessionType),
            openType = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
            channelType = channelType,
            thirdSessionId = targetThirdSessionId,
            thirdSessionType = targetThirdSessionType,
            targetMsgId = targetMsgId ?: "",
            targetMsgTime = targetMsgTime
        )
        // Mirrors initView: the status bar is subtracted only when this screen pads its top and is
        // not in multi-window mode.
        val paddingTopHeight = if (!isInMultiWindowMode() && isSetPaddingTop()) {
            GlobalStatusHelper.INSTANCE.getStatusBarH(this)
        } else {
            0
        }
        val flChatCurrent = binding!!.flChatCurrent
        // Example: 2400 px real height with a 72 px status bar gives a target of 2328 px.
        val targetHeight = getRealPoint().y - paddingTopHeight
        // 动画持续时间，单位毫秒
        val animationDuration = if (mHeightPercentage < 1f) 300L else 100L

        // 使用 ValueAnimator 创建高度变化动画
        val animator = ValueAnimator.ofInt(flChatCurrent.height, targetHeight)
        // A partial sheet (fraction below 1) animates for 300 ms; an already full-height sheet
        // only needs 100 ms.
        animator.duration = animationDuration
        animator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.animatedValue as Int
            val layoutParams = flChatCurrent.layoutParams
            layoutParams.height = height
            flChatCurrent.layoutParams = layoutParams
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Order matters: leaving this screen comes first, and chatToInfo then opens the target
            // on this activity as context. Overriding the transition with 0,0 removes the
            // animation between the two.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后跳转
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_A_TO_HOME)
                // Same default (true) as in actionStart, so a missing extra finishes every
                // activity and opens ChatListActivity.
                if (intent.getBooleanExtra(APIs.EXTRAS_IS_SKIP_CHATA_AND_FINISH_ALL, true)) {
                    RxActivityTool.skipActivityAndFinishAll(this@ChatDetailActivityForDialog, ChatListActivity::class.java)
                }else{
                    finish()
                }
                this@ChatDetailActivityForDialog.chatToInfo(chatInfo)
                // 去掉页面切换的过渡动画
                overridePendingTransition(0, 0)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }


    /**
     * Returns the dialog toolbar inside the current fragment's view, or null when the fragment has
     * no view yet, the id is not found, the type is not listed, or any exception occurs. Because
     * the catch also covers an unset mCurrentFragment, callers get null instead of a crash.
     */
    private fun findFragmentToolbar(): View? {
        return try {
            when (mCurrentFragment) {
                is ChatRoomFragment -> {
                    val fragmentView = mCurrentFragment.view
                    Logger.i(TAG, "ChatRoomFragment view: $fragmentView")
                    val toolbar = fragmentView?.findViewById<View>(R.id.chat_info_toolbar_default_for_dialog)
                    Logger.i(TAG, "ChatRoomFragment toolbar: $toolbar")
                    toolbar
                }
                is AIAssistantFragment -> {
                    val fragmentView = mCurrentFragment.view
                    Logger.i(TAG, "AIAssistantFragment view: $fragmentView")
                    val toolbar = fragmentView?.findViewById<View>(R.id.ai_chat_toolbar_default_for_dialog)
                    Logger.i(TAG, "AIAssistantFragment toolbar: $toolbar")
                    toolbar
                }
                is ThirdChatChannelFragment -> {
                    // Uses the same toolbar id as ChatRoomFragment.
                    val fragmentView = mCurrentFragment.view
                    Logger.i(TAG, "ThirdChatChannelFragment view: $fragmentView")
                    val toolbar = fragmentView?.findViewById<View>(R.id.chat_info_toolbar_default_for_dialog)
                    Logger.i(TAG, "ThirdChatChannelFragment toolbar: $toolbar")
                    toolbar
                }
                else -> {
                    Logger.i(TAG, "未知的 Fragment 类型: ${mCurrentFragment.javaClass.simpleName}")
                    null
                }
            }
        } catch (e: Exception) {
            // 捕获可能的类型转换异常或其他错误
            Logger.e(TAG, "查找 Fragment 标题栏失败: ${e.message}")
            null
        }
    }

    /**
     * Writes the title and member count for App.chatInfoData: group chats use dbGroup, single
     * chats use dbContact, and other task types use the chat's own title, with titleName passed to
     * orStr. Without a matching record the name is left empty. It does nothing once the activity
     * is destroyed.
     */
    private fun freshChatTitle(dbGroup: DBGroup? = null, dbContact: DBContact? = null) {
        if (isDestroy()) {
            return
        }
        var showStr: String? = null
        val app = App
        when (app.chatInfoData?.taskTypeEnum?.taskTypeCode) {
            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                showStr = if (dbGroup != null) {
                    dbGroup.getShowGroupName()
                } else {
                    null
                }
            }
            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> {
                showStr = if (dbContact != null) {
                    dbContact.getShowName()
                } else {
                    null
                }
            }
            else -> {
                showStr = app.chatInfoData?.title.orStr(app.chatInfoData?.titleName)
            }
        }

        var drawable: Drawable? = null
        if (app.chatInfoData?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            // For both branches the title starts with a translate icon when auto-translate is on
            // for this session, followed by the name.
            val spanBuilder = SpanBuilder.create("")
            if (TranslationMsgUtils.isSessionAutoTranslate(
                    app.chatInfoData?.relatedId,
                    app.chatInfoData?.taskTypeEnum?.taskTypeCode!!
                )
            ) {
                TranslationMsgUtils.appendDrawable(
                    this,
                    spanBuilder,
                    R.drawable.ic_translate_chat_c
                )
            }
            spanBuilder.append(showStr ?: "")
            val resultBuilder = spanBuilder.build()
            // The enterprise tag is chosen here but drawn at the end of the member-count view
            // below, not in the title.
            if (dbGroup != null && dbGroup.groupType == GroupTypeEnum.ENTERPRISE.typeCode) {
                drawable = resources.getDrawable(R.drawable.ic_chat_a_default_enterprise_tag, null)
            }
            binding!!.tvChatTitle.text = resultBuilder
        } else {
            val spanBuilder = SpanBuilder.create("")
            // Unlike the group branch, a missing task type falls back to code 0 here instead of
            // failing.
            if (TranslationMsgUtils.isSessionAutoTranslate(
                    app.chatInfoData?.relatedId,
                    app.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0
                )
            ) {
                TranslationMsgUtils.appendDrawable(
                    this,
                    spanBuilder,
                    R.drawable.ic_translate_chat_c
                )
            }
            spanBuilder.append(showStr ?: "")
            val resultBuilder = spanBuilder.build()
            binding!!.tvChatTitle.text = resultBuilder
        }

        // A count appears only for group chats whose group has more than 0 members and is not
        // disbanded. Otherwise the text is null; for example, a disbanded group with 12 members
        // shows no count.
        binding!!.tvChatMemberCount.text = if (app.chatInfoData != null && app.chatInfoData?.taskTypeEnum != null &&
            app.chatInfoData?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode &&
            dbGroup?.memberCount ?: 0 > 0 && !dbGroup.isDisbandGroup()
        ) {
            getString(R.string.common_count_, "" + dbGroup?.memberCount)
        } else {
            null
        }
        // Setting a null drawable clears an enterprise tag left by an earlier call.
        binding!!.tvChatMemberCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
    }

    /**
     * Loads the group or contact for App.chatInfoData.relatedId, draws the head image and then the
     * title. The head is skipped when the contact is missing, but freshChatTitle still runs and
     * shows an empty name.
     */
    private fun freshTitleHead() {
        Logger.i(TAG, "freshTitleHead")
        val app = App
        if (app.chatInfoData != null && app.chatInfoData?.taskTypeEnum != null &&
            app.chatInfoData?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        ) {
            val dbGroup = DBManager.getDBGroupById(app.chatInfoData?.relatedId)
            // The last argument is true only for enterprise groups; with no group record it is
            // false and the image list is null.
            binding!!.combineIvChatHead.showHead(app.chatInfoData?.taskTypeEnum?.taskTypeCode, dbGroup?.groupImgList, dbGroup != null && dbGroup.groupType == GroupTypeEnum.ENTERPRISE.typeCode)
            freshChatTitle(dbGroup)
        } else {
            val dbContact = DBManager.getDBContactById(app.chatInfoData?.relatedId)
            if (dbContact != null) binding!!.combineIvChatHead.showHead(dbContact)
            freshChatTitle(dbContact = dbContact)
        }
    }

    /**
     * Real screen height in pixels, read again on each access.
     */
    private val screenHeight: Int
        get() = getRealPoint().y

    /**
     * 从当前的ChatInfoData判断类型，动态加载对应的Fragment
     */
    private fun initChatFragments(): Boolean {
        // A null fragment from ChatFragmentUtils finishes the activity and returns false, so
        // afterCreate skips the padding step and onNewIntent ignores later intents.
        val app = App
        val fragment = ChatFragmentUtils.getChatFragment(app.chatInfoData, true)
        val result = if (fragment == null) {
            finish()
            false
        } else {
            addChatFragment(fragment, app.chatInfoData)
            // Keeps the chat container above its sibling views in rl_root, such as the dim
            // background.
            binding!!.flChatCurrent.bringToFront()
            true
        }
        return result
    }

    /**
     * Sets the first sheet height from the extra fraction. Example: 0.65 on a 2400 px screen gives
     * 1560 px. A fraction of 1 or more does not mean full height: it also uses 0.65 of the screen,
     * minus the status bar when top padding applies, for example 1560 − 72 = 1488.
     */
    private fun initView() {
        val screenHeight = getRealPoint().y
        val paddingTopHeight = if (!isInMultiWindowMode() && isSetPaddingTop()) {
            GlobalStatusHelper.INSTANCE.getStatusBarH(this)
        } else {
            0
        }

        if (GlobalStatusHelper.INSTANCE.isShowNavBar ){
            NavBarHelper.adaptNavBar(this)
        }
        if (mHeightPercentage < 1f){
            setHeightByPercentage((screenHeight * mHeightPercentage).toInt())
        }else{
            // 必须减去顶部的区域，否则内容可能会被顶部的标题栏遮住
            setHeightByPercentage((screenHeight * 0.65f).toInt() - paddingTopHeight)
        }
    }

    private fun isChatAccount(): Boolean {
        return mCurrentTaskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
                || mCurrentTaskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                || mCurrentTaskType == TaskTypeEnum.TASK_BOT.taskTypeCode
                || mCurrentTaskType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode
                || TaskTypeEnum.isSystem(mCurrentTaskType)
    }

    /**
     * Posted so that the listener is added after rl_root's current layout pass; if the activity
     * started finishing in between, it is not added at all.
     */
    private fun registerGlobalLayoutListener() {
        binding!!.rlRoot.post {
            if (isFinishing) {
                return@post
            }
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
        }
    }

    /**
     * Tapping the dimmed background or the back area closes the sheet. The empty click listeners
     * on the container and title card keep taps there from reaching the background behind them.
     */
    private fun setListener() {
        binding!!.viewBgAlpha.setOnClickListener { v: View? ->
            finish()
        }
        binding!!.flChatCurrent.setOnClickListener {  }
        binding!!.llBack.setOnClickListener { finish() }
        binding!!.cvActivityTitle.setOnClickListener { }

        // 设置标题栏拖拽功能
        setupTitleBarDrag()
    }

    /**
     * Updates mIsFromTopNotify from the intent. When it is set, 500 ms later dragging and
     * swipe-back are turned on and the keyboard is hidden. afterCreate queues its own 500 ms task
     * that turns both off, after this one.
     */
    private fun setThirdParty(intent: Intent?) {
        mIsFromTopNotify = intent != null && intent.getBooleanExtra(APIs.ISFROMTOPNOTIFY, false)
        if (mIsFromTopNotify) {
            binding!!.rlRoot.postDelayed({
                if (isFinishing) {
                    return@postDelayed
                }
                mCurrentFragment.setEnabledDragging(true)
                mCurrentFragment.setEnabledSwipeBack(true)
                SoftKeyBoardListener.hideSoftKeyboard(this@ChatDetailActivityForDialog)
            }, 500)
        }
    }

    /**
     * 设置拖拽监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragListener(view: View) {
        // Drag-to-resize for a title bar: down records the start point and height, each upward
        // move grows the sheet live, and release snaps to full or default height. Every handled
        // action returns true, so the view consumes the gesture and its own clicks no longer fire.
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的位置
                    mInitialTouchY = event.rawY
                    // Measured height at touch-down; every move is computed from it, not from the
                    // height of the previous frame.
                    mInitialHeight = binding!!.flChatCurrent.height
                    Logger.i(TAG, "Touch down: initialY=$mInitialTouchY, initialHeight=$mInitialHeight")
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = mInitialTouchY - event.rawY  // 向上拖拽为正值
                    // Only upward movement resizes during the move; a downward drag leaves the
                    // height unchanged until release.
                    if (deltaY > 0) {
                        val newHeight = mInitialHeight + deltaY.toInt()
                        val maxHeight = screenHeight - getTopHeight()
                        // Capped at the full height. Example: 1560 + 700 = 2260, but with 2400 −
                        // 240 = 2160 available the sheet stops at 2160.
                        val finalHeight = minOf(newHeight, maxHeight)
                        
                        // 实时更新页面高度
                        Logger.i(TAG, "向上拖拽: deltaY=$deltaY, newHeight=$newHeight, finalHeight=$finalHeight")
                        setHeightByPercentage(finalHeight)
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val deltaY = mInitialTouchY - event.rawY
                    val currentHeight = binding!!.flChatCurrent.height
                    // This local name shadows the screenHeight property and holds the available
                    // height (screen minus top), not the real screen height.
                    val screenHeight = this.screenHeight - getTopHeight()
                    // True when the finger ends above its down point, that is, an upward drag.
                    val isScrollingDown = deltaY > 0
                    
                    Logger.i(TAG, "Touch up: deltaY=$deltaY, currentHeight=$currentHeight, screenHeight=$screenHeight")
                    
                    // Example with 2160 px available: an upward drag that leaves the sheet above
                    // 1080 px expands to 2160. A downward drag, or a sheet at 1080 px or less,
                    // animates to 0.65 × 2160 = 1404 px.
                    if (isScrollingDown && currentHeight > screenHeight * 0.5f) {
                        // 向上拖拽并且拖拽到屏幕高度的50%以上时，扩展到全屏（不管拖拽距离多大）
                        Logger.i(TAG, "扩展到全屏")
                        expandToFullScreen()
                    } else {
                        // 无论向上还是向下拖拽，都恢复为默认高度
                        val defaultHeight = (screenHeight * 0.65f).toInt()
                        Logger.i(TAG, "恢复到默认高度: $defaultHeight")
                        animateToHeight(defaultHeight)
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 设置标题栏的拖拽功能
     */
    private fun setupTitleBarDrag() {
        // setListener runs before initChatFragments in afterCreate and the fragment is committed
        // asynchronously, so the 1 s delay gives the fragment's view time to exist before its
        // toolbar is looked up.
        binding!!.flChatCurrent.postDelayed({ setupFragmentToolbarDrag() }, 1000)
    }

    /**
     * 设置 Fragment 中标题栏的拖拽功能
     */
    private fun setupFragmentToolbarDrag() {
        // Falls back to the activity's own title card when the fragment has no toolbar or the
        // lookup throws, so some view always gets the drag listener.
        try {
            val toolbar = findFragmentToolbar()
            if (toolbar != null) {
                Logger.i(TAG, "找到 Fragment 中的标题栏，设置拖拽功能")
                setupDragListener(toolbar)
            } else {
                Logger.i(TAG, "未找到 Fragment 中的标题栏，使用 Activity 标题栏")
                setupDragListener(binding!!.cvActivityTitle)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "设置 Fragment 标题栏拖拽功能失败: ${e.message}")
            setupDragListener(binding!!.cvActivityTitle)
        }
    }


    private fun unreadGlobalLayoutListener() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }

    /**
     * Other instances of this screen post CODE_FRESH_CHAT_INFO_DATA from onDestroy. When the
     * global chat no longer matches this fragment's chat (or is null), the global is reset to this
     * fragment's ChatInfoData. Example: closing chat B over chat A makes A restore
     * App.chatInfoData to A.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_FRESH_CHAT_INFO_DATA) {
            // 全局聊天信息与当前 Fragment 的会话不一致时，恢复为当前 Fragment 的聊天信息
            if (App.chatInfoData != null && App.chatInfoData?.relatedId == mCurrentFragment.mChatInfoData?.relatedId) {
                return
            }
            App.chatInfoData = mCurrentFragment.mChatInfoData
        }
    }

    /**
     * Setup order matters: the extras come first; the height and listeners need no fragment;
     * freshTitleHead reads App.chatInfoData set by actionStart; initChatFragments then sets
     * mCurrentFragment; and padding is applied only when that succeeded. The 500 ms task below
     * assumes a fragment was added by then.
     */
    override fun afterCreate() {
        mCurrentTaskType = intent.getIntExtra(
            APIs.EXTRAS_CURRENT_TASK_TYPE,
            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
        )
        mIsFromTopNotify = intent.getBooleanExtra(APIs.ISFROMTOPNOTIFY, false)
        mExtIsOpenAnimToRight = intent.getBooleanExtra(APIs.EXTRAS_IS_OPEN_ANIM_TO_RIGHT, false)
        mHeightPercentage = intent.getFloatExtra(APIs.EXTRAS_HEIGHT_PERCENTAGE, 0.65f)
        setThirdParty(intent)
        initView()
        setListener()
        freshTitleHead()
        mIsInitFragments = initChatFragments()
        if (mIsInitFragments) {
            setContentViewPadding()
        }
        binding!!.rlRoot.postDelayed({
            if (isDestroy()) {
                return@postDelayed
            }
            mCurrentFragment.setEnabledDragging(false)
            mCurrentFragment.setEnabledSwipeBack(false)
        },500)
        // A sheet that slid in from the right gets no dimmed background; otherwise the dim fades
        // in over 300 ms.
        if (mExtIsOpenAnimToRight) {
            binding!!.viewBgAlpha.visibility = View.GONE
        }else{
            binding!!.viewBgAlpha.animVisibilityAlpha(true, 300L)
        }
    }

    ////////////////////////////////////回调//////////////

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger.i(
            TAG,
            "dispatchTouchEvent fl_chat_current:" + binding!!.flChatCurrent.childCount
        )
        // A touch with no fragment, or with an empty container (for instance before the fragment
        // transaction has run), finishes the activity and swallows the event.
        if (mFragmentList.isEmpty() || binding!!.flChatCurrent.childCount == 0) {
            finish()
            return false
        }
        if (isFinishing) {
            return false
        }

        // Chat-room and AI fragments see every touch before normal dispatch; other fragment types
        // only receive what normal dispatch gives them.
        when (mCurrentFragment) {
            is ChatRoomFragment -> {
                (mCurrentFragment as ChatRoomFragment).dispatchTouchEvent(ev)
            }

            is AIAssistantFragment -> {
                (mCurrentFragment as AIAssistantFragment).dispatchTouchEvent(ev)
            }

        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Clears the shared chat state before deciding whether to leave. App.chatInfoData is cleared
     * here, so any later reader sees no chat unless actionStart sets a new one.
     */
    override fun finish() {
        // Reset before the global is cleared, so a later screen using the same ChatInfoData object
        // no longer sees the memo-source flag.
        App.chatInfoData?.isSourceMemoOpen = false
        // 先把阴影遮罩挡板隐藏
        binding?.viewBgAlpha?.visibility = View.GONE
        cancelPartDialog()
        cancelCheckRecoverBackDragging()
        ChatMsgModule.INSTANCE.clearUnionAllMsg()
        // 如果在播放就停止，不是在播不影响
        if (ChatAudioPlayer.instance.sessionId.isNullOrEmpty().not() && (
                    ChatAudioPlayer.instance.sessionId == App.chatInfoData?.relatedId ||
                            ChatAudioPlayer.instance.sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (AppSettingsHolder.getAudioPlayerManager().isDisabled.not()){
                ChatAudioPlayer.instance.stopPlayback()
            }
        }
        if (App.chatInfoData != null) {
            // Listeners are removed only from managed objects; in either case the references are
            // dropped from the chat before the global is cleared.
            ApiRequestUtil.exitTask(App.chatInfoData?.relatedId)
            App.chatInfoData?.userInfo?.let { userInfo ->
                if (userInfo.isManaged()) {
                    userInfo.removeAllChangeListeners()
                }
                App.chatInfoData?.userInfo = null
            }
            App.chatInfoData?.dbGroup?.let { dbGroup ->
                if (dbGroup.isManaged()) {
                    dbGroup.removeAllChangeListeners()
                }
                App.chatInfoData?.dbGroup = null
            }
            App.clearChatInfoData()
        }
        // With history present, this call does not finish the activity: it opens the front chat
        // through actionStart (this activity is the context), removes that entry and returns. Each
        // back step pops one chat until the history is empty.
        if (mBackStackHistory.isNotEmpty() && !mCloseBySwipeBack) {
            val chatInfoData = mBackStackHistory[0]
            APIs.actionStart(
                this,
                mBackStackHistory[0],
                chatInfoData.taskTypeEnum!!.taskTypeCode
            )
            // Removed only after actionStart, so the entry is not pushed back as a duplicate.
            mBackStackHistory.remove(chatInfoData)
            return
        } else {
            super.finish()
            // The exit animation matches the one used to enter in actionStart.
            if (mExtIsOpenAnimToRight) {
                // 设置从右向左进入的动画
                overridePendingTransition(R.anim.scale_right_in, R.anim.slide_right_out)
            } else{
                overridePendingTransition(R.anim.textview_bottom_in, R.anim.textview_bottom_out)
            }
            ChatMsgModule.INSTANCE.freshChatRoomInfo()
        }
    }

    /**
     * Action bar height in pixels from the theme's actionBarSize, or 0 when the theme does not
     * define it; for example 56 dp at 3× density is 168.
     */
    fun getActionBarHeight(): Int {
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        return 0
    }

    /**
     * Falls back to CHAT_SELECT_MODE_NONE for fragment types that keep no select mode.
     */
    fun getChatSelectModeEnum(): ChatSelectModeEnum {
        return when (mCurrentFragment) {
            is ChatRoomFragment -> {
                (mCurrentFragment as ChatRoomFragment).mChatSelectModeEnum
            }

            is AIAssistantFragment -> {
                (mCurrentFragment as AIAssistantFragment).mChatSelectModeEnum
            }

            else -> {
                ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
            }
        }
    }

    override fun getCurrentFragment(): BaseChatFragment<*> {
        return mCurrentFragment
    }

    /**
     * Supplies a status-bar-sized view in the status colour only when this screen does not pad its
     * top (isShowTouchBar is true); otherwise null.
     */
    override fun getFullScreenTopBarView(): View? {
        return if (isSetPaddingTop()) {
            null
        } else {
            val view = View(this)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this)
            )
            view.setBackgroundColor(getShowStatusBarColor())
            view
        }
    }

    fun isSetPaddingTop(): Boolean {
        return !isShowTouchBar
    }

    /**
     * Reads the platform status_bar_height dimension, or 0 when that resource is not found.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Top area removed from the drag and expand targets. Example: 168 + 72 = 240 px.
     */
    fun getTopHeight(): Int {
        val actionBarHeight = getActionBarHeight()
        val statusBarHeight = getStatusBarHeight()
        return actionBarHeight + statusBarHeight
    }

    override fun initBinding() {
        setBinding(ChatDetailDialogBinding.inflate(layoutInflater))
    }

    /**
     * Tells the current fragment whether it was opened from a memo and which back icon to show;
     * the icon is given only when the sheet slid in from the right. Unlisted fragment types are
     * not configured, but the title card is still updated.
     */
    fun initViewForChatDialog() {
        var isSourceMemoOpen = App.chatInfoData?.isSourceMemoOpen == true
        var backResId: Int? = if (mExtIsOpenAnimToRight) R.drawable.ic_common_back else null
        when (mCurrentFragment) {
            is ChatRoomFragment -> {
                (mCurrentFragment as ChatRoomFragment).setViewForChatDialog(
                    isSourceMemoOpen,
                    backResId
                )
            }

            is AIAssistantFragment -> {
                (mCurrentFragment as AIAssistantFragment).setViewForAiChatDialog(
                    isSourceMemoOpen,
                    backResId
                )
            }

            is ThirdChatChannelFragment -> {
                (mCurrentFragment as ThirdChatChannelFragment).setViewForChatDialog(
                    isSourceMemoOpen,
                    backResId
                )
            }
        }
        binding!!.cvActivityTitle.visibility = false.setGone()
    }

    /**
     * Forwards results to the current fragment only for the three listed types.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (mCurrentFragment) {
            is ChatRoomFragment -> {
                (mCurrentFragment as ChatRoomFragment).onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }

            is AIAssistantFragment -> {
                (mCurrentFragment as AIAssistantFragment).onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }

            is ThirdChatChannelFragment -> {
                (mCurrentFragment as ThirdChatChannelFragment).onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    /**
     * When the fragment's isBackPressed() returns false it has handled back itself, and the
     * activity stays.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.textview_bottom_in, R.anim.textview_bottom_out)
        if (!mCurrentFragment.isBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val start = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        // A restored instance is not rebuilt; the app restarts from LaunchActivity, since the chat
        // would come from App.chatInfoData rather than the saved state.
        if (savedInstanceState != null) {
            // 页面被系统回收后重建时，关闭所有页面并回到启动页
            RxActivityTool.skipActivityAndFinishAll(
                this,
                LaunchActivity::class.java
            )
        }
        cancelPartDialog()
        Logger.i(TAG, "onCreate runTime:" + (System.currentTimeMillis() - start) + "ms")
    }

    /**
     * Clears shared helpers after teardown and posts CODE_FRESH_CHAT_INFO_DATA so any remaining
     * instance restores the global chat through actionEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "onDestroy")
        ChatAdapterHelper.clearAll()
        ChatMessageHelper.clear()
        ImMessageUtil.clearAdapterImageAll()
        ChatMsgModule.INSTANCE.clearVoteInfoRequest()
        GlobalSendHelper.INSTANCE.clearChatInfoData()
        APIs.clearData()
        EventTracker.post(ActionEvent.EventCode.CODE_FRESH_CHAT_INFO_DATA)
        SoftKeyBoardListener.clearActivityFocus(this)
    }

    /**
     * Reuses this instance only after a fragment was set up and both the fragment's chat and the
     * global chat exist. Only a top-notification intent adds a new fragment for the chat now in
     * App.chatInfoData; the older fragment stays in mFragmentList and the container.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (isFinishing || !mIsInitFragments) {
            return
        }
        cancelAllDialog()
        if (mCurrentFragment.mChatInfoData == null || App.chatInfoData == null) {
            return
        }
        setThirdParty(intent)
        Logger.i(
            TAG,
            "onNewIntent loadDataByExt:" + App.chatInfoData?.title
        )
        if (mIsFromTopNotify) {
            mIsInitFragments = initChatFragments()
            if (mIsInitFragments) {
                setContentViewPadding()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Audio is stopped on resume, stop and finish whenever the player session is this chat or
        // the assistant's, unless the player manager is disabled.
        if (ChatAudioPlayer.instance.sessionId.isNullOrEmpty().not()
            && (ChatAudioPlayer.instance.sessionId == App.chatInfoData?.relatedId ||
                    ChatAudioPlayer.instance.sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (AppSettingsHolder.getAudioPlayerManager().isDisabled.not()){
                ChatAudioPlayer.instance.stopPlayback()
            }
        }
        // A resumed screen without a fragment in the container closes itself.
        if (mFragmentList.isEmpty() || binding!!.flChatCurrent.childCount == 0) {
            finish()
            return
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so keyboard tracking only runs while the screen is
        // visible.
        registerGlobalLayoutListener()
    }

    override fun onStop() {
        super.onStop()
        unreadGlobalLayoutListener()
        if (ChatAudioPlayer.instance.sessionId.isNullOrEmpty().not()
            && (ChatAudioPlayer.instance.sessionId == App.chatInfoData?.relatedId ||
                    ChatAudioPlayer.instance.sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (AppSettingsHolder.getAudioPlayerManager().isDisabled.not()){
                ChatAudioPlayer.instance.stopPlayback()
            }
        }
    }

    override fun openChatInfoDialog(
        sessionId: String?,
        sessionType: Int,
        subTaskType: Int?,
        channelType: Int?
    ) {
        // Organization chats with a sub-type that isNoSupportChatA accepts do not open the info
        // screen; otherwise the channel type falls back to the global chat's.
        val app = App
        if (app.chatInfoData?.taskTypeEnum == TaskTypeEnum.TASK_CHAT_ORGANIZATION && SystemTypeEnum.isNoSupportChatA(
                app.chatInfoData?.subTaskTypeEnum ?: 0)) {
            return
        }
        ToolbarActivity.start(this, sessionId, sessionType, subTaskType, channelType ?: App.chatInfoData?.channelType)
    }

    override fun setContentViewPadding() {
        // Posted so the fragment pads its top after the current layout pass instead of while it is
        // still being added.
        binding!!.rlRoot.post {
            mCurrentFragment.setPaddingTop()
        }
    }

    fun setEnabledDragging(isEnabled: Boolean) {
        mCurrentFragment.setEnabledDragging(isEnabled)
        mCurrentFragment.setEnabledSwipeBack(isEnabled)
    }

    /**
     * Takes a height in pixels, not a fraction, and applies it right away. Every call also queues
     * a task that turns the fragment's dragging and swipe-back off 500 ms later, unless the
     * activity is finishing by then.
     */
    fun setHeightByPercentage(newHeight: Int) {
        val layoutParams = binding!!.flChatCurrent.layoutParams
        layoutParams.height = newHeight
        binding!!.flChatCurrent.layoutParams = layoutParams
        binding!!.rlRoot.postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            mCurrentFragment.setEnabledDragging(false)
            mCurrentFragment.setEnabledSwipeBack(false)
        },500)
    }
}
