/*
 * Shows one Slack thread on its own screen by hosting a single ThirdChatChannelFragment built from
 * the session and thread ids in the launch intent. afterCreate adds that fragment first. After
 * that, top padding, keyboard changes, activity results and back presses are all passed to
 * currentFragment. Keyboard visibility is worked out on every global layout pass from how far the
 * visible frame's bottom sits above the screen height. Closing the screen clears shared chat
 * message state and may stop audio, and onDestroy resets several shared chat helpers.
 */
package com.dorridor.npc.ui.thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.base.FullScreenBar
import app.base.RefreshLockable
import app.binding.ThreadChatBinding
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.timeline.ImMessageUtil
import com.dorridor.npc.util.AppSettingsHolder
import kotlin.math.abs

class ThreadChatActivity : BaseActivityBinding<ThreadChatBinding>(), RefreshLockable, FullScreenBar {


    private val TAG = "ThreadChatActivity"


    /**
     * Set only in loadChatFromIntent. The posted padding callback, the layout listener, result
     * forwarding and back handling all read it, so they assume that method has already run.
     */
    private lateinit var currentFragment: ThirdChatChannelFragment

    companion object {
        /**
         * Nothing starts when either id is null or empty. The extra keys must match the ones read
         * in loadChatFromIntent. The default transition is suppressed only when context is an
         * Activity.
         */
        fun start(context: Context, sessionId: String?, threadId: String?) {
            if (sessionId.isNullOrEmpty() || threadId.isNullOrEmpty()) return
            val intent = Intent(context, ThreadChatActivity::class.java).apply {
                putExtra("EXTRAS_SESSION_ID", sessionId)
                putExtra("EXTRAS_THREAD_ID", threadId)
            }
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }


    }

    override fun setContentViewPadding() {
        // Posted, so the padding is applied after afterCreate returns rather than while it runs.
        binding!!.rootFrame.post {
            applyTopPadding()
        }
    }

    override fun initBinding() {
        binding = ThreadChatBinding.inflate(layoutInflater)
    }


    private fun initListener() {
        binding!!.toolBar.setOnClickBack { onBackClicked() }


    }

    /**
     * Returns a view the height of the full-screen top bar, in the status bar color, only while
     * the touch bar is shown; otherwise it returns null.
     */
    override fun getFullScreenTopBarView(): View? {
        return if (isSetPaddingTop) null else View(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this@ThreadChatActivity)
            )
            setBackgroundColor(getShowStatusBarColor())
        }
    }

    private val isSetPaddingTop: Boolean
        get() = !isShowTouchBar()


    /**
     * 对话框栏高度
     */
    fun getDialogBarHeight(): Int {
        // Returns 0 while the activity is finishing instead of reading the toolbar.
        if (isFinishing) return 0
        return binding!!.toolBar.getBarHeight()
    }

    fun setupLayoutListener() {
        binding!!.rootFrame.post {
            addKeyboardListener()
        }
    }

    /**
     * 根据 intent 加载聊天信息
     */
    private fun loadChatFromIntent() {
        val sessionId = intent.getStringExtra("EXTRAS_SESSION_ID")
        val threadID = intent.getStringExtra("EXTRAS_THREAD_ID")
        // A missing session id closes the screen, while a missing thread id is passed on as null.
        if (sessionId.isNullOrEmpty()) {
            finish()
            return
        }
        // A thread is always opened as a Slack group chat from a file-path entry, whatever channel
        // the ids came from.
        val chatInfoData = ChatInfoData(
            sessionId = sessionId,
            relatedType = TaskTypeEnum.TASK_CHAT_GROUP,
            channelType = ChannelTypeEnum.SLACK.type,
            isFromFilePathEntry = true,
            threadID = threadID
        )
        currentFragment =
            ThirdChatChannelFragment.newInstance(
                chatInfoData,
                false,
                sessionId
            )
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_content, currentFragment)
            commit()
        }
    }


    /**
     * loadChatFromIntent must run first, because everything set up after it reaches
     * currentFragment.
     */
    override fun afterCreate() {

        loadChatFromIntent()


        initListener()

        setContentViewPadding()

        setupLayoutListener()

        binding!!.viewBgAlpha?.post {
            showContent()
        }
    }

    private fun showContent() {
        if (isDestroy()) return
        binding!!.llContent.animVisibilityBottom(true)
    }

    private fun addKeyboardListener() {
        // Registered once and never removed. It runs on every layout change of the window, not
        // only when the keyboard opens or closes.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            handleKeyboardChange()
        }
    }

    private fun handleKeyboardChange() {
        if (isFinishing) return

        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = getRealPoint().y

        // Example: with a screen height of 2400 px and a visible bottom of 1400, the difference is
        // 1000. That is above both the single-window threshold of 480 and the multi-window
        // threshold of 800, so the keyboard counts as shown. A visible bottom of 2000 gives 400,
        // which counts as hidden in either mode.
        val heightDifference = screenHeight - rect.bottom

        val isVisible = if (isInMultiWindowMode) {
            abs(heightDifference) > screenHeight / 3 // 多窗口模式阈值为屏幕 1/3
        } else {
            abs(heightDifference) > screenHeight / 5 // 单窗口模式阈值为屏幕 1/5
        }


        val isShowDialog = isShowDialog()

        // A hide is always passed on, but a show is dropped while a dialog is open, so the
        // fragment hears nothing about it.
        if (!isVisible) {
            currentFragment.onKeyboardShowOrHide(false, heightDifference)
        } else if (!isShowDialog) {
            currentFragment.onKeyboardShowOrHide(true, heightDifference)

        }

    }

    private fun applyTopPadding() {
        currentFragment.setPaddingTop()
    }

    private fun onBackClicked() = this.finish()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the fragment after the base class has handled it.
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 处理返回键逻辑
     */
    override fun onBackPressed() {
        // If the fragment's isBackPressed returns false, the default back action is cancelled;
        // only true lets the activity close.
        if (!currentFragment.isBackPressed()) return
        super.onBackPressed()
    }

    /**
     * Clears dialogs and merged chat messages before the base finish runs. The default exit is
     * then replaced with a fade, which is set after super.finish.
     */
    override fun finish() {
        cancelPartDialog()
        // 关闭时清除聊天记录消息
        ChatMsgModule.INSTANCE.clearUnionAllMsg()
        // Playback stops only when its session is the one tied to App.startTime or the
        // assistant's, and keep-playing is off. onResume and onStop repeat the same check.
        if (!ChatAudioPlayer.instance.sessionId.isNullOrEmpty() && (ChatAudioPlayer.instance.sessionId == App.startTime?.relatedId || ChatAudioPlayer.instance.sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (!AppSettingsHolder.AudioPlayerManager.instance.isKeepPlaying()) {
                ChatAudioPlayer.instance.stopPlayback()
            }
        }

        // super.finish runs straight after this, so it does not wait for the closing animation.
        binding!!.viewBgAlpha.visibility = View.GONE
        binding!!.llContent.animVisibilityBottom(false)
        super.finish()
        overridePendingTransition(
            R.anim.alpha_in_300, R.anim.alpha_out_300
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(TAG, "onDestroy")
        // Runs after super.onDestroy. It resets shared chat helpers, module state and send data
        // rather than anything owned by this activity's views.
        ChatAdapterHelper.release()
        ChatMessageHelper.clear()
        ImMessageUtil.clearAdapterImageAll()
        ChatMsgModule.INSTANCE.setBackgroundSession(null)
        ChatMsgModule.INSTANCE.clearVoteInfoRequest()
        GlobalSendHelper.INSTANCE.clearChatInfoData()
        ChatDetailActivity.APIs.clearData()
    }


    override fun onResume() {
        super.onResume()
        if (!ChatAudioPlayer.instance.sessionId.isNullOrEmpty() && (ChatAudioPlayer.instance.sessionId == App.startTime?.relatedId || ChatAudioPlayer.instance.sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (!AppSettingsHolder.AudioPlayerManager.instance.isKeepPlaying()) {
                ChatAudioPlayer.instance.stopPlayback()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (!ChatAudioPlayer.instance.sessionId.isNullOrEmpty() && (ChatAudioPlayer.instance.sessionId == App.startTime?.relatedId || ChatAudioPlayer.instance.sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (!AppSettingsHolder.AudioPlayerManager.instance.isKeepPlaying()) {
                ChatAudioPlayer.instance.stopPlayback()
            }
        }
    }

    /**
     * super<FullScreenBar> picks the FullScreenBar implementation for each of these members, which
     * the class inherits from more than one supertype.
     */
    override fun hideNavigationBar(activity: Activity) = super<FullScreenBar>.hideNavigationBar(activity)

    override fun getNavBarColorRes(): Int = super<FullScreenBar>.getNavBarColorRes()

    override fun setNavBarColorRes(i: Int) = super<FullScreenBar>.setNavBarColorRes(i)

    override fun getStatusBarColor(): Int = super<FullScreenBar>.getStatusBarColor()

    override fun setStatusBarColor(i: Int) = super<FullScreenBar>.setStatusBarColor(i)

}
