/*
 * Activity that hosts one toolbar tab fragment, chosen by a menu code, and a long-press media
 * preview drawn over a blurred copy of the screen. start packs the session and menu values into
 * the intent. afterCreate reads them, may replace the session values from the database, and either
 * installs the matching fragment or finishes. showPressedMedia moves the pressed view into the
 * overlay, leaves a placeholder where it was, then sizes and slides the preview panel;
 * ShowMediaAnimatorListener then opens a menu whose actions call jumpToMessage, forwardMessage or
 * resetAnimation. dismissWithAnimation undoes this using the state that showPressedMedia stored:
 * longView, tempView, parentView, childIndex and params.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.binding.ToolbarTabBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.util.ImAdapterUtil
import com.dorridor.npc.ui.toolbar.MenuEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import eightbitlab.com.blurview.BlurView
import mediamenu.MediaMenuPopup
import filter.FollowUpFilterEnum
import org.greenrobot.eventbus.Subscribe
import navbar.NavBarHelper
import ui.fragment.BaseToolbarFragment
import java.io.File
import org.greenrobot.eventbus.ThreadMode

class ToolbarTabActivity : BaseActivityBinding<ToolbarTabBinding>() {

    /**
     * Assigned in afterCreate only when a fragment exists for the menu code; otherwise the
     * activity finishes first.
     */
    private lateinit var mCurrentFragment: BaseToolbarFragment<*>
    private var sessionId: String? = null
    private var sessionType: Int = 0
    private var subType: Int = 0
    private var channelType: Int = 0
    private var followUpsId: String? = null
    private var followUpsTabIndex: Int? = null
    private var blurView: BlurView? = null
    private var llLongPress: FrameLayout? = null
    private var flContent: FrameLayout? = null
    private var ivImg: ImageView? = null
    private var flExpired: View? = null
    private var expiredBlurView: BlurView? = null

    private var isDispatchBlocked = false

    /**
     * 长按的图片视图
     */
    private var pressImgView: View? = null

    /**
     * 被长按并移到遮罩中的视图
     */
    private var longView: View? = null
    /**
     * The message now shown in the preview; null when no preview is open, because
     * dismissWithAnimation clears it at the start.
     */
    private var longBean: DBMessage? = null
    private var parentView: ViewGroup? = null
    /**
     * Index of the pressed view among its siblings, so it goes back into the same slot.
     */
    private var childIndex = 0
    /**
     * Placeholder with the pressed view's width and height, keeping the list layout steady while
     * the real view sits in the overlay.
     */
    private var tempView: View? = null
    /**
     * The pressed view's original layout params, used when it is re-added to its parent.
     */
    private var params: ViewGroup.LayoutParams? = null

    /**
     * Built on first use, and later calls reuse the same dialog and its forward-success callback.
     */
    val mSelectChatsDialog by lazy { createDialog() }

    private fun createDialog(): SelectChatsDialog =
        SelectChatsDialog(this@ToolbarTabActivity).also { dialog ->
            dialog.setOnForwardSuccessListener(ToolbarForwardCallback())
        }


    /**
     * If the overlay exists, binds it again to the root and hides it; otherwise initBlurView
     * inflates it, which also hides it.
     */
    private fun applyBlurAndHide() {
        blurView?.let { blur ->
            blur.setupWith(binding!!.flRoot)?.setBlurRadius(25f)
            blur.visibility = setGone(true)
        } ?: initBlurView()
    }

    private fun setLongView(view: View?) {
        longView = view
        if (!isDispatchBlocked) {
            isDispatchBlocked = false
        }
    }

    /**
     * Lazy, so the popup is first built when the preview slide finishes and then reused.
     */
    val toolbarMedia by lazy { createToolbarMedia() }

    private fun createToolbarMedia(): MediaMenuPopup =
        MediaMenuPopup(
            this@ToolbarTabActivity,
            binding!!.flRoot
        )

    companion object {
        // Defaults open the INFO menu. The tab-index extra is written only when non-null, so
        // afterCreate's default applies when it is left out.
        fun start(
            context: Context,
            sessionId: String?,
            sessionType: Int,
            subType: Int = 0,
            channelType: Int = 0,
            followUpsId: String? = null,
            menuEnum: MenuEnum = MenuEnum.INFO,
            followUpsTabIndex: Int? = null
        ) {
            val intent = Intent(context, ToolbarTabActivity::class.java).apply {
                putExtra("extra_menu_enum", menuEnum.typeCode)
                putExtra("extra_session_id", sessionId)
                putExtra("extra_session_type", sessionType)
                putExtra("extra_sub_type", subType)
                putExtra("extra_follow_ups_id", followUpsId)
                if (followUpsTabIndex != null) {
                    putExtra("extras_follow_ups_tab_index", followUpsTabIndex)
                }
                putExtra("extra_channel_type", channelType)
            }
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        setBinding(ToolbarTabBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        sessionId = intent.getStringExtra("extra_session_id")
        sessionType = intent.getIntExtra("extra_session_type", 0)
        subType = intent.getIntExtra("extra_sub_type", 0)
        channelType = intent.getIntExtra("extra_channel_type", 0)
        followUpsId = intent.getStringExtra("extra_follow_ups_id")
        // When the extra is missing, the index falls back to
        // FollowUpFilterEnum.ASSIGNED_TO_ME.index.
        followUpsTabIndex =
            intent.getIntExtra(
                "extras_follow_ups_tab_index",
                FollowUpFilterEnum.ASSIGNED_TO_ME.index
            )
        val menuEnumLast = this.intent.getIntExtra("extra_menu_enum", MenuEnum.INFO.typeCode)

        // A positive channel type takes sessionId, sessionType and subType from that channel's
        // session, replacing the intent values. Otherwise only type and subtype are taken from the
        // contact row for sessionId. If a lookup finds no row, the intent values stay.
        if (channelType > 0) {
            DBManager.getDBSessionsByChannelType(channelType)?.let { dbSession ->
                sessionId = dbSession.sessionId
                sessionType = dbSession.sessionType
                subType = dbSession.subTaskType
            }
        } else {
            DBManager.getDBContactById(sessionId)?.let { contact ->
                sessionType = contact.taskType
                subType = contact.subTaskType
            }
        }

        // The fragment is built from the values as the DB lookup above left them.
        val currentFragment = createMenuFragment(menuEnumLast)
        // An unknown menu code gives no fragment, so the screen closes instead of showing an empty
        // container.
        if (currentFragment == null) {
            finish()
            return
        }
        this.mCurrentFragment = currentFragment

        setupToolbar(menuEnumLast)
        // Removes any fragment already in fl_content before adding the new one, and commitNow
        // applies this at once rather than later.
        supportFragmentManager.beginTransaction().also { transaction ->
            supportFragmentManager.findFragmentById(R.id.fl_content)?.also { oldFragments ->
                transaction.remove(oldFragments)
            }
            transaction.add(R.id.fl_content, mCurrentFragment)
        }.commitNow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the hosting fragment unchanged.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the main thread for each ActionEvent it receives; only CODE_TOOLBAR_FINISH closes
     * the screen, and other codes are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.log("MyToolbarActivity", "actionEvent:" + event.eventType)
        if (event.eventType == ActionEvent.EventCode.CODE_TOOLBAR_FINISH) {
            finish()
        }
    }

    fun setupToolbar(menuTypeCode: Int) {
        binding!!.actBar.apply {
            // The title comes from the menu code, so it matches the fragment that
            // createMenuFragment chose.
            setTitleText(MenuEnum.fromTypeCode(menuTypeCode).nameResId)
            setOnClickBack { onBackClick(it) }
        }
    }

    /**
     * Maps a menu code to its fragment, each built from the session values current at call time.
     * Only FILES also turns on the toolbar's bottom line. Any other code, INFO included, returns
     * null.
     */
    fun createMenuFragment(menuTypeCode: Int): BaseToolbarFragment<*>? {
        return when {
            menuTypeCode == MenuEnum.VOTES.typeCode -> {
                WorkbenchVerificationFragment.newInstance(sessionId, sessionType, subType, channelType)
            }

            menuTypeCode == MenuEnum.MEMO.typeCode -> {
                WorkBenchTabSparkFragment.newInstance(sessionId, sessionType, subType, channelType)
            }

            menuTypeCode == MenuEnum.FILES.typeCode -> {
                binding!!.actBar.setShowBottomLine(true)
                FileAllTabFragment.newInstance(sessionId, sessionType, subType, channelType)
            }

            menuTypeCode == MenuEnum.MENTION.typeCode -> {
                WorkBenchMentionFragment.newInstance(sessionId, sessionType, subType, channelType)
            }

            menuTypeCode == MenuEnum.MEMORY.typeCode -> {
                CoMemoryFragment.newInstance(sessionId, sessionType, subType, channelType)
            }

            menuTypeCode == MenuEnum.POLL.typeCode -> {
                PollListFragment.newInstance(sessionId, sessionType, subType, channelType)
            }

            else -> null
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onOverlayClick(view: View) {
        resetAnimation()
    }

    /**
     * Inflates the overlay stub once and caches its child views, then hides the overlay and makes
     * a tap on it collapse the preview. Later calls only turn blur back on. Nothing is done after
     * the activity is destroyed.
     */
    fun initBlurView() {
        if (blurView == null && !isDestroyed) {
            blurView = binding!!.vsBlurView.inflate() as? BlurView
            llLongPress = blurView?.findViewById<FrameLayout>(R.id.fl_long_press)
            flContent = blurView?.findViewById<FrameLayout>(R.id.fl_content)
            ivImg = blurView?.findViewById<ImageView>(R.id.iv_img)
            flExpired = blurView?.findViewById<View>(R.id.fl_expired)
            expiredBlurView = blurView?.findViewById<BlurView>(R.id.expired_blur_view)
            blurView?.setupWith(binding!!.flRoot)?.setBlurRadius(25f)
            blurView?.visibility = setGone(true)

            blurView?.setOnClickListener { view ->
                onOverlayClick(view)
            }
        } else {
            blurView?.setBlurEnabled(true)
        }
    }

    /**
     * 判断模糊背景遮罩是否可见。
     */
    fun isBlurVisible(): Boolean = blurView?.visibility == View.VISIBLE

    /**
     * 当正在展示的消息的 localId 与传入的一致时，刷新其 ivImg
     */
    fun updateImageIfSameMessage(localId: String, path: String) {
        // A reload lands only while the preview still shows the message with this localId; after
        // dismissal longBean is null and the call is ignored.
        if (!isDestroyed) {
            val message = longBean
            if (message != null && message.localId == localId) {
                GlideHelper.loadImage(this@ToolbarTabActivity, path, imageView = ivImg!!, requestListener = null)
            }
        }
    }

    /**
     * 显示媒体预览的 BlurView，并更新其展示内容
     */
    fun showPressedMedia(
        view: View,
        pressImgView: ImageView,
        longBean: DBMessage
    ) {
        // State is stored before anything else, so getPressedMessage returns this message while
        // the menu is open.
        if (isDestroyed) return

        this.longBean = longBean
        applyBlurAndHide()

        // 计算长按视图在窗口中的位置
        val location = IntArray(2)
        // Window coordinates are taken before the view is detached; they set the panel's start
        // position and the base for the clamped target y.
        view.getLocationInWindow(location)
        val parent = view.parent as ViewGroup
        // The pressed view's own slot among its siblings.
        childIndex = parent.indexOfChild(view)
        flExpired?.visibility = setGone(!this.longBean.isFileExpired())

        // Image choice: a local file is loaded if present. Otherwise an expired file shows its
        // thumbnail behind a radius-10 blur, an unexpired video shows its thumbnail, and anything
        // else shows the default drawable.
        val filePath =
            getLocalFilePathForMessage(this.longBean!!)
        if (File(filePath).exists()) {
            GlideHelper.loadImage(this@ToolbarTabActivity, filePath, imageView = ivImg!!, requestListener = null)
        } else {
            if (this.longBean.isFileExpired()) {
                GlideHelper.loadImage(
                    this@ToolbarTabActivity,
                    this.longBean?.file?.thumbnail,
                    imageView = ivImg!!,
                    requestListener = null
                )
                expiredBlurView?.setupWith(flContent!!)?.setBlurRadius(10f)
                expiredBlurView?.setBlurEnabled(true)
            } else {
                if (this.longBean!!.type == MessageTypeEnum.VIDEO.typeCode) {
                    GlideHelper.loadImage(
                        this@ToolbarTabActivity,
                        this.longBean?.file?.thumbnail,
                        imageView = ivImg!!,
                        requestListener = null
                    )
                } else {
                    ivImg?.setImageResource(R.drawable.img_defult_img)
                }
            }
        }

        // 用占位视图占住原 view 的位置，原 view 移入遮罩
        params = view.layoutParams
        tempView = View(this)
        parent.addView(tempView, childIndex, ViewGroup.LayoutParams(view.width, view.height))
        parent.removeView(view)
        parentView = parent

        llLongPress?.addView(view)

        blurView?.visibility = View.VISIBLE

        flContent?.apply {
            // 根据分辨率适配媒体显示尺寸
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            // The panel bound is the screen width less PX_30; both bounds come from the same
            // expression, so they are equal.
            var screenWidth = DisplayUtils.getScreenWidth(this@ToolbarTabActivity) - resources.getDimensionPixelSize(R.dimen.PX_30)
            var screenHeight = DisplayUtils.getScreenWidth(this@ToolbarTabActivity) - resources.getDimensionPixelSize(R.dimen.PX_30)
            val width = (longBean.file?.width ?: 0)
            val height = (longBean.file?.height ?: 0)
            var showWidth: Int = 0
            var showHeight: Int = 0
            // The long side fills the bound and the short side keeps the ratio. With bound 1050, a
            // 1000x2000 item gives 525x1050 and a 2000x1000 item gives 1050x525. A missing
            // dimension falls back to the full square.
            if (width != 0 && height != 0) {
                if (height > width) {
                    // 竖向媒体，根据高度比例计算宽度
                    showHeight = screenHeight
                    showWidth = showHeight * width / height
                } else {
                    showWidth = screenWidth
                    showHeight = showWidth * height / width
                }
            } else {
                showWidth = screenWidth
                showHeight = screenHeight
            }
            layoutParams.width = showWidth
            layoutParams.height = showHeight
            layoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.padding_Large)
            layoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.padding_Large)

            // 计算媒体展示位置与操作菜单的位置
            val screenRealHeight = getRealPoint().y

            val realRightScreenWidth = getRealPoint().x
            val tabMediaHeight = resources.getDimensionPixelOffset(R.dimen.PX_192)
            val offset = resources.getDimensionPixelSize(R.dimen.PX_80)
            // The target starts offset above the pressed view. If the panel, the menu and the
            // navigation bar would pass the bottom, it is pulled up. For example, location 1800,
            // offset 80, panel 525, menu 192, nav 0 and screen 2000 give 1720 + 717 > 2000, so y =
            // 2000 - 525 - 192 - 0 - 80 = 1203.
            var y = location[1] - offset
            val navigationBarHeight =
                if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavigationBarHeight(this@ToolbarTabActivity) else 0
            Logger.log("MyToolbarActivity",
                "showToolbarMedia location:" + location[1] + " showHeight:" + showHeight + " mMenuView:" + tabMediaHeight + " navigationBarHeight:" + navigationBarHeight + " screenHeight:" + screenRealHeight
            )

            if (y + showHeight + tabMediaHeight + navigationBarHeight > screenRealHeight) {
                y = screenRealHeight - showHeight - tabMediaHeight - navigationBarHeight - offset
            }
            setLayoutParams(layoutParams)
            // The panel first appears level with the pressed view, and animateLayoutTo then moves
            // translationY to the target.
            setY((location[1]).toFloat())

            setLongView(view)
            this@ToolbarTabActivity.pressImgView = pressImgView
            // Posted so the new width, height and margins are laid out before the animation
            // starts.
            post {
                animateLayoutTo(
                    layout = this,
                    targetY = y,
                    touchX = realRightScreenWidth,
                    showWidth = showWidth,
                    showHeight = showHeight
                )
            }
        }
    }

    private fun animateLayoutTo(
        layout: FrameLayout,
        targetY: Int,
        touchX: Int,
        showWidth: Int,
        showHeight: Int
    ) {
        if (isDestroyed) {return}
        // Only vertical movement happens: translationX starts at 0 and ends at 0.
        layout.translationX = 0f
        layout.animate()
            .translationX(0f)
            .translationY(targetY.toFloat())
            .setDuration(100)
            .setListener(ShowMediaAnimatorListener(this, touchX, layout, showWidth, targetY, showHeight))
            .start()
    }

    internal fun forwardMessage(longBean1: DBMessage) {
        // 发送转发
        val forwardBean = getForwardBean()
        // getForwardBean already put longBean in the list, so the check stops an equal message
        // from being added twice.
        if (forwardBean.selectMsgList.contains(longBean1).not()) {
            forwardBean.selectMsgList.add(longBean1)
        }
        // Only a contact-card forward uses the card holder's name as its content.
        if (ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD == forwardBean.forwardContentTypeEnum) {
            forwardBean.content = longBean1.card?.fullName
        }
        forwardBean.id = longBean1.extend?.id
        forwardBean.userId = longBean1.card?.userId

        // Confirming in the dialog collapses the preview. The forward-success callback set in
        // createDialog does nothing.
        mSelectChatsDialog.showForward(
            forwardBean = forwardBean,
            hideMySelf = false,
            completeText = getString(R.string.common_btn_next),
            intentToChatList = true,
            sureCallback = { idList ->
                resetAnimation()
            }
        )
    }

    // 以动画收起长按预览
    fun resetAnimation() {
        dismissWithAnimation()
    }

    fun getPressedMessage(): DBMessage? = longBean

    /**
     * Needs longBean to be non-null, so it works only while a preview is open. The current user's
     * avatar, name and device id are taken at call time.
     */
    private fun getForwardBean(): ForwardBean = ForwardBean().apply {
        selectMsgList.add(longBean!!)
        taskType = this@ToolbarTabActivity.sessionType
        currType = this@ToolbarTabActivity.sessionType
        currId = this@ToolbarTabActivity.sessionId.orEmpty()
        val manager = AccountManager.getInstance()
        headImgUrl = manager.headImgThumbnailUrl
        fullName = manager.fullName
        deviceId = DeviceIdProvider.getDeviceId(this@ToolbarTabActivity)
    }

    // 延迟后重置动画并结束Activity
    private fun resetDelayed() {
        // Skips if the activity is already gone, because the delayed post can run after teardown.
        if (isDestroy()) return
        resetAnimation()
        finish()
    }

    /**
     * action runs exactly once on each path: at once when no view was lifted, or when the
     * animation ends, including after destruction.
     */
    fun dismissWithAnimation(action: () -> Unit = { }) {
        isDispatchBlocked = false
        longBean = null
        // If no view was lifted there is nothing to put back, so the overlay is hidden and blur
        // turned off without animating.
        if (longView == null) {
            blurView?.let { blur ->
                blur.setVisibility(View.GONE)
                blur.setBlurEnabled(false)
            }
            action.invoke()
            return
        }
        val location = IntArray(2)
        // The placeholder still holds the original slot, so its window y is where the panel slides
        // back to.
        tempView?.getLocationInWindow(location)
        val y = location[1].toFloat()

        toolbarMedia.dismiss()
        flContent?.animate()
            ?.translationX(0f)
            ?.translationY(y)
            ?.setDuration(100)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isDestroyed){
                        action.invoke()
                        return
                    }
                    // The view has to leave the overlay first, because a view that still has a
                    // parent cannot be added to another.
                    longView?.let {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    parentView?.removeView(tempView)
                    longView?.setVisibility(View.VISIBLE)
                    // Uses the stored index and params so the view returns where it was and at its
                    // original layout.
                    parentView?.addView(longView, childIndex, params)
                    setLongView(null)
                    ImAdapterUtil.closeChatTextViewSelectable(pressImgView)
                    pressImgView = null
                    parentView = null
                    tempView = null
                    params = null
                    blurView?.visibility = View.GONE
                    blurView?.setBlurEnabled(false)
                    action.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            ?.start()
    }

    fun jumpToMessage(messageView: DBMessage) {
        var closeTimeLong = 0L
        // For third-party AI channels, a receiver with no known session shows a toast and aborts.
        // A receiver other than the current session posts a session-switch event and adds 300 ms
        // before closing.
        if (ChannelTypeEnum.isThirdAi(channelType)) {
            val id = DBThirdPartChatManager.getThirdSessionBtId(messageView.receiverId)
            if (id == null) {
                showToast(R.string.toast_jump_failure_by_deleted)
                return
            }
            if (sessionId != messageView.receiverId) closeTimeLong =
                300L.also { EventTracker.post(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, messageView.receiverId) }
        }
        // Only msgId and createTime are copied into the event's message, and these are what the
        // jump uses.
        EventTracker.post(
            ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG,
            DBMessage().apply {
                msgId = messageView.msgId
                createTime = messageView.createTime
            })
        // With delay 0 the close still waits for the next message-loop pass; it then collapses the
        // preview and finishes.
        binding!!.flRoot.postDelayed({ resetDelayed() }, closeTimeLong)
    }

}
