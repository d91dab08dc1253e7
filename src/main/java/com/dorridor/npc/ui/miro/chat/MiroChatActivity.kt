/*
 * Hosts one Miro chat. It reads a chat id and an optional turn id from the launching intent,
 * places a MiroChatFragment in the container, and wires the back, new-chat and share buttons. A
 * DrawerLayout holds the questions panel. dispatchTouchEvent watches every gesture and, through
 * setCloseEnabled, locks or unlocks that drawer by swipe direction. DrawerStateListener moves the
 * content along with the drawer and hands the chat's data to MiroQuestionFragment once per
 * opening. The activity also acts as ViewOperationPopup for child views, showing a BlurPopView
 * that sits in blurContainer.
 */
package com.dorridor.npc.ui.miro.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import analytics.ShareTracker
import app.base.FullScreenBar
import app.binding.MiroChatBinding
import app.popup.ViewOperationPopup
import chat.share.ShareLinkSheet
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.addMainFragment
import com.dorridor.npc.extension.finishAllActivityBySkip
import com.dorridor.npc.extension.realPoint
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.miro.questions.MiroQuestionFragment
import com.dorridor.npc.ui.output.weight.BlurPopView
import com.dorridor.npc.view.ColumnDrawerHelper
import kotlin.math.abs
import kotlin.math.max

class MiroChatActivity : BaseActivityBinding<MiroChatBinding>(),
    ViewOperationPopup,
    FullScreenBar {

    companion object {
        /**
         * Both extras are always put, even when null. afterCreate closes the screen again when the
         * chat id is null or empty, so a caller must pass a real id.
         */
        fun start(context: Context, chatId: String?, turnId: String? = null) {
            val intent = Intent(context, MiroChatActivity::class.java).apply {
                putExtra("extra_chat_id", chatId)
                putExtra("extra_turn_id", turnId)
            }
            context.startActivity(intent)
        }
    }

    // 聊天页 Fragment
    private var chatFragment: MiroChatFragment? = null

    // drawer 状态
    private var isDrawerOpened = false

    // 滑动手势判定阈值（像素）
    // - touchSlop：一次 ACTION_MOVE 总位移小于它时，不做方向判定；避免点击轻微抖动导致误判并锁死滑动
    // - axisRatio：判定“横向/纵向”主方向的倍率（dx 必须明显大于 dy 才算横滑，dy 明显大于 dx 才算纵滑）
    private val touchSlop = 30f
    private val axisRatio = 1.5f

    /**
     * Direction locked for the current gesture. It is reset to 0 on every DOWN, UP and CANCEL, and
     * set at most once per gesture after movement passes touchSlop.
     */
    private var gestureDirection: Int = 0 // 0=unknown, 1=horizontal, 2=vertical
    private var downX = 0f
    private var downY = 0f

    // blur popup
    private val blurPopView: BlurPopView by lazy { createBlurPopView(this) }

    /**
     * Lazy, so the share sheet is created on the first share tap rather than at startup.
     */
    private val chatPresenter: ShareLinkSheet by lazy { createChatPresenter(this) }

    override fun initBinding() {
        binding = MiroChatBinding.inflate(layoutInflater)
    }

    /**
     * Runs in order: validate the id, add the fragment, wire the buttons, then post the drawer
     * sizing. An empty id finishes the activity before anything is added.
     */
    override fun afterCreate() {
        val chatId = intent.getStringExtra("extra_chat_id")
        val turnId = intent.getStringExtra("extra_turn_id")
        if (chatId.isNullOrEmpty()) {
            finish()
            return
        }

        chatFragment = MiroChatFragment.Factory.create(
            chatId = chatId,
            turnId = turnId
        )

        // The reference is kept so share, touch handling and the drawer listener can read the chat
        // id, selected message and topic results later.
        addMainFragment(R.id.container, chatFragment!!)

        // 返回
        binding!!.cvBack.setOnClickListener {
            finish()
        }

        // 新建聊天
        binding!!.flNewChat.setOnClickListener {
            // Only a tap that ClickGuard does not flag as fast logs the switch-room event and
            // calls finishAllActivityBySkip with ChatListActivity. A fast repeat does nothing.
            if (!ClickGuard.appRouteChecker.isFastClick()) {
                EventTracker.errorCodeLogger.log(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM)
                finishAllActivityBySkip(ChatListActivity::class.java)
                return@setOnClickListener
            }
        }

        // 分享
        binding!!.flShare.setOnClickListener {
            if (ClickGuard.appRouteChecker.isFastClick()) {
                return@setOnClickListener
            }
            // The share sheet opens only inside the requestQuestion callback, with whatever that
            // callback supplies. The tracking call below runs right away and does not wait for it.
            chatFragment?.requestQuestion {
                chatPresenter.showContent(chatFragment?.getChatId(), null, it)
            }
            ShareTracker.trackShare(chatFragment?.getChatId())
        }

        // 初始化 drawer（等待第一帧布局完成后设置宽度）
        scheduleDrawerSetup()
    }

    override fun setContentViewPadding() {
        binding!!.flContent.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
    }

    override fun showOperationPopup(
        view: View?,
        isShowFrame: Boolean,
        touchOffsetInView: Int,
        operationBlock: (View) -> Unit,
        dismissBlock: () -> Unit
    ) {
        // Reading blurPopView here creates it on first use. That clears blurContainer and adds the
        // popup at full size, even when the null-view check below then returns.
        val popView = blurPopView
        val root = binding!!.root
        if (view == null) return
        popView.show(root, isShowFrame, anchorView = view, touchOffsetInView = touchOffsetInView) {
            operationBlock(it)
        }
        // The listener is replaced on every showOperationPopup call, so only the latest dismissBlock runs when
        // the popup is clicked.
        blurPopView.setOnClickListener {
            dismissBlock()
            dismiss()
        }
    }

    override fun dismiss() {
        blurPopView.dismiss()
    }

    override fun isShowing(): Boolean = false

    /**
     * Every path ends in super.dispatchTouchEvent, so touches are never consumed here; the method
     * only changes the drawer lock. Example: DOWN at (100,500), then MOVE to (160,530). dx is 60
     * and dy is 30, so the larger value of 60 passes the 30 slop. Since 60 > 30×1.5, the gesture
     * is locked horizontal, and because x grew the drawer is locked closed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下点：这是后续 MOVE 判定方向的基准点
                downX = ev.x
                downY = ev.y
                // 重置方向锁：每次新手势都要重新判定，避免上一次滑动残留导致误判
                gestureDirection = 0
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y

                // drawer 已展开时不做处理
                if (isDrawerOpen()) {
                    // With the drawer open, the gesture is left to DrawerLayout and the lock mode
                    // is not touched.
                    return super.dispatchTouchEvent(ev)
                }

                // 无内容时：关闭并锁住 drawer
                if (chatFragment?.getChatId().isNullOrEmpty()) {
                    // A chat without an id keeps the drawer locked closed, since there is no chat
                    // id to hand to the questions panel.
                    setCloseEnabled(true)
                    return super.dispatchTouchEvent(ev)
                }

                // ===== 下面的 Drawer 逻辑在 drawer 未展开时执行 =====

                // 相对起点的累计位移（不是每帧 delta）
                val dx = abs(curX - downX)
                val dy = abs(curY - downY)

                // ===== 有内容时 =====

                val totalMove = max(dx, dy)

                // 1) 未超过 touchSlop：认为还不足以判定滑动意图（避免点击抖动造成误判）
                if (totalMove <= touchSlop) {
                    return super.dispatchTouchEvent(ev)
                }

                // 2) 手势方向尚未定：只有当 dx/dy 在一个轴上“明显更大”时，才确定方向
                if (gestureDirection == 0) {
                    // If neither axis wins, for example dx 40 and dy 35, the direction stays 0.
                    // The next MOVE tries again with the larger running totals.
                    when {
                        dx > dy * axisRatio -> gestureDirection = 1 // 横向优先（横滑）
                        dy > dx * axisRatio -> gestureDirection = 2 // 纵向优先（上下滑）
                    }
                }

                // 3) 按已锁定方向执行策略
                when (gestureDirection) {
                    // 横滑：右划关闭并锁住 drawer，左划解锁 drawer
                    1 -> {
                        // Rightward travel locks the drawer closed, closing it first if needed.
                        // Leftward travel unlocks it so DrawerLayout can take the swipe.
                        if (curX > downX) {
                            setCloseEnabled(true)
                        } else {
                            setCloseEnabled(false)
                        }
                    }

                    // 纵向：关闭并锁住 drawer
                    2 -> {
                        setCloseEnabled(true)
                    }

                    // 4) 方向仍未定：按相对主方向处理
                    else -> {
                        when {
                            dx > dy * axisRatio -> {
                                if (curX > downX) {
                                    setCloseEnabled(true)
                                } else {
                                    setCloseEnabled(false)
                                }
                            }
                            dy > dx * axisRatio -> {
                                setCloseEnabled(true)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 手势结束：清空方向锁，为下一次手势做准备
                gestureDirection = 0
                if (isDrawerOpen()) {
                    return super.dispatchTouchEvent(ev)
                }
                // After each gesture that ends with the drawer closed, the lock is released. A
                // lock set during a rightward or vertical swipe therefore lasts only for that
                // gesture.
                setCloseEnabled(false)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun hideNavigationBar(activity: Activity) {
        super.hideNavigationBar(activity)
    }

    override fun setStatusBarColor(color: Int) {
        super.setStatusBarColor(color)
    }

    override fun getStatusBarColor(): Int = super.getStatusBarColor()

    override fun setNavBarColorRes(color: Int) {
        super.setNavBarColorRes(color)
    }

    override fun getNavBarColorRes(): Int = super.getNavBarColorRes()

    override fun getFullScreenTopBarView(): View? = super.getFullScreenTopBarView()

    override fun setCloseEnabled(isClose: Boolean) {
        // The isDestroy check keeps the drawer calls from running after the activity is torn down.
        if (isDestroy) return
        // Locking alone does not close a drawer. An open one is closed first, then
        // LOCK_MODE_LOCKED_CLOSED stops it from being dragged open.
        if (isClose) {
            if (binding!!.drawerLayout.isDrawerOpen(binding!!.fragmentQuestions)) {
                binding!!.drawerLayout.closeDrawer(binding!!.fragmentQuestions)
            }
            binding!!.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                binding!!.fragmentQuestions
            )
        } else {
            binding!!.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                binding!!.fragmentQuestions
            )
        }
    }

    // -----------------------
    // Drawer
    // -----------------------

    /**
     * 关闭 drawer（如果打开）
     */
    fun closeDrawerIfOpen() {
        // isFinishing skips the close while the activity is already on its way out.
        if (!isFinishing && binding!!.drawerLayout.isDrawerOpen(binding!!.fragmentQuestions)) {
            binding!!.drawerLayout.closeDrawer(binding!!.fragmentQuestions)
        }
    }

    /**
     * 判断 drawer 是否打开
     */
    fun isDrawerOpen(): Boolean {
        return binding!!.drawerLayout.isDrawerOpen(binding!!.fragmentQuestions)
    }

    /**
     * Keeps the content and the questions panel in step with the drawer. It is added once, in
     * setupDrawer, so drawer movement before that posted setup runs is not tracked.
     */
    private class DrawerStateListener(
        private val activity: MiroChatActivity
    ) : DrawerLayout.DrawerListener {

        /**
         * Called for every slide step, with slideOffset running from 0 (closed) to 1 (open). With
         * a 990 px drawer at offset 0.5, the DrawerLayout's first child, the content, moves by
         * -495 px.
         */
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // 内容区域随 drawer 平移
            activity.binding!!.drawerLayout.getChildAt(0).translationX =
                -drawerView.width * slideOffset

            // isDrawerOpened turns true on the first positive offset, so setChatData runs once per
            // opening rather than on every frame. onDrawerClosed clears it again for the next
            // opening.
            if (slideOffset > 0 && !activity.isDrawerOpened) {
                activity.isDrawerOpened = true

                val fragment = activity.supportFragmentManager
                    .findFragmentById(R.id.fragment_questions)

                // 只有 MiroQuestionFragment 才 setData
                if (fragment is MiroQuestionFragment) {
                    // The questions panel receives the chat id, selected message id and topic
                    // results as they stand when the drawer starts to open.
                    fragment.setChatData(
                        activity.chatFragment?.getChatId(),
                        activity.chatFragment?.getSelectedMsgId(),
                        activity.chatFragment?.getTopicResultList()
                    )
                }
            }
        }

        override fun onDrawerOpened(drawerView: View) {

        }

        override fun onDrawerClosed(drawerView: View) {
            // Puts the content back in place and re-arms the once-per-opening data hand-off.
            activity.binding!!.drawerLayout.getChildAt(0).translationX = 0f
            activity.isDrawerOpened = false
        }

        override fun onDrawerStateChanged(newState: Int) {}
    }

    private fun scheduleDrawerSetup() {
        // Posting to flContent delays setup until the queued message runs, after the view is
        // attached. Layout params and the listener are set from then on.
        binding!!.flContent.post {
            setupDrawer()
        }
    }

    private fun setupDrawer() {
        // The panel width is the screen's real width minus the PX_90 dimension. For a 1080 px
        // screen and a 90 px dimension, that is 990 px.
        val leftWidth = realPoint.x - resources.getDimensionPixelOffset(R.dimen.PX_90)
        binding!!.fragmentQuestions.layoutParams.width = leftWidth

        // ColumnDrawerHelper receives 0.8f as the factor for the drawer's left swipe edge.
        ColumnDrawerHelper.setDrawerLeftEdgeSize(
            this,
            binding!!.drawerLayout,
            0.8f
        )
        // 统一 scrim（半透明遮罩）
        binding!!.drawerLayout.setScrimColor(Color.parseColor("#33141212"))

        binding!!.drawerLayout.addDrawerListener(DrawerStateListener(this))
    }

    // --- 下面两个是 lazy 属性用的工厂方法 ---
    private fun createBlurPopView(context: MiroChatActivity): BlurPopView {
        // Runs once through the lazy delegate. removeAllViews leaves the new BlurPopView as
        // blurContainer's only child, and -1, -1 means MATCH_PARENT in both directions.
        val view = BlurPopView(context)
        binding!!.blurContainer.removeAllViews()
        binding!!.blurContainer.addView(view, ViewGroup.LayoutParams(-1, -1))
        return view
    }

    private fun createChatPresenter(context: MiroChatActivity): ShareLinkSheet {
        return ShareLinkSheet(context)
    }
}
