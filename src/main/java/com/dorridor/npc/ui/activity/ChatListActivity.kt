/*
 * Hosts the app's main screen: a bottom navigation bar that switches between a session fragment
 * and a memory fragment inside one container, with left and right drawers around them. Setup in
 * afterCreate must run in order: finish other activities, build notification channels, assign the
 * fragment manager, wire the tab listener, then reset to the work tab. After that, every tab
 * change goes through switchFragment, which updates currentTab and re-derives the drawer lock
 * modes. Touch dispatch, scroll state and the open chat in the memory fragment keep adjusting
 * those locks per gesture. Intents, bundles and event-bus events all feed into the same tab and
 * bundle handlers.
 */
package com.dorridor.npc.ui.activity

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.base.OnSuccessListener
import loading.showLoadingDialogDefaults
import analytics.AgentTracker
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.User
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.im.onboard.CreateTeamActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.miro.questions.MiroQuestionFragment
import com.dorridor.npc.ui.miro.room.MiroRoomFragment
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.group.GroupHelper
import com.dorridor.npc.weight.dialog.NewChatDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.PictureSelectUtils
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxDeviceTool
import com.tamsiree.rxkit.RxImageTool
import com.dorridor.npc.App
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseFragment
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.displayItemNum
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.isProd
import com.dorridor.npc.extension.releaseDoubleClickView
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.google.GoogleUtil
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.chat.ChatSessionFragment
import com.dorridor.npc.im.dialog.FolderInfoDialog
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.scan.MyScanActivity
import com.dorridor.npc.ui.ai.AIAssistantFragment
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.mesetting.chat_setting.ChatSettingHelper
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.ui.miro.MemoryHomeFragment
import com.dorridor.npc.ui.miro.block.RegionBlockActivity
import com.dorridor.npc.ui.output.weight.BlurPopView
import com.dorridor.npc.util.AnimationUtil
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.OverlayPermissionHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.PushHelper
import com.dorridor.npc.util.ScreenListener
import com.dorridor.npc.view.DrawerEdgeUtil
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.ui.VoipActivity
import com.dorridor.npc.voip.ui.VoipGroupActivity
import com.dorridor.npc.weight.dialog.ChatListMoreNDialog
import com.dorridor.npc.weight.dialog.SameGroupsDialog
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import app.dialog2.CommonDialog
import analytics.TrackUtil
import app.base.FullScreenBar
import app.base.RefreshLockable
import app.binding.ChatListActivityBinding
import eightbitlab.com.blurview.BlurView
import feedback.RateFeedbackDialog
import app.guide.GlobalGuidePreviewManager
import ui.dialog.NewInvitationDialog
import notification.NotifyChannelType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.ViewOperationPopup
import kotlin.math.abs
import kotlin.math.max

/**
 * The activity also implements the popup contract used by child views: showBlurPop and
 * dismissBlurPop drive a shared BlurPopView, and updateRightDrawerState and isLeftDrawerOpen let
 * children query or lock the drawers.
 */
// The binding names these views after their roles; the code reads them by their ids' names.
private val ChatListActivityBinding.flRoot get() = rootContainer
private val ChatListActivityBinding.navView get() = bottomNav
private val ChatListActivityBinding.leftDrawer get() = roomsFragment
private val ChatListActivityBinding.rightDrawer get() = questionsFragment
private val ChatListActivityBinding.navBackground get() = vEventInterception

class ChatListActivity : BaseActivityBinding<ChatListActivityBinding>(),
    FullScreenBar, RefreshLockable, ViewOperationPopup {
    private class MoreMenuListener(val activity: ChatListActivity) : OnSuccessListener<ChatListMoreEnum> {
        override fun onSuccessListener(t: ChatListMoreEnum) {
            val utmParams = HashMap<String, String>()
            when (t) {
                ChatListMoreEnum.NEW_CHAT -> {
                    utmParams["expandPopOption"] = "new chat"
                    activity.newChatDialog.showDialog()
                }

                ChatListMoreEnum.NEW_BROADCAST_MSG -> {
                    activity.selectParticipantsDialog.showDialog(null, SelectTypeEnum.SELECT_BROADCAST) {}
                }

                ChatListMoreEnum.SCAN_QR_CODE -> {
                    utmParams["expandPopOption"] = "scan qr code"
                    activity.checkCameraPermissionAndScan()
                }

                ChatListMoreEnum.NEW_FOLDER -> {
                    activity.folderInfoDialog.show(isEdit = false)
                }

                ChatListMoreEnum.INVITE_MEMBER -> {
                    InviteMembersToOrganizationActivityNew.Launcher.start(activity)
                    DBManager.addOrUpdateSetting("chata_invite_member", "1")
                }

                ChatListMoreEnum.CREATE_TEAM -> {
                    CreateTeamActivity.APIs.actionStart(activity)
                }

                ChatListMoreEnum.JOIN_TEAM -> {
                    JoinATeamActivity.start(activity)
                }

                ChatListMoreEnum.FORUM -> {
                    AgentTracker.trackEvent("Forum", utmParams)
                    activity.showLoadingDialogDefaults()
                    // Both callbacks dismiss the loading dialog. A response without a url opens
                    // nothing.
                    ApiManager.INSTANCE.getForumUrl(ForumUrlCallback(activity), activity)
                }

                else -> {
                }
            }
            // The popup is cancelled after every option, including ones that do nothing.
            activity.chatListMoreDialog.cancel()
        }

        private class ForumUrlCallback(val activity: ChatListActivity) : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                activity.dismissLoadingDialog()
                t.data?.getString("url")?.let { url ->
                    SchemaRouter.open(url)
                }
            }
        }
    }

    private class ContactOrGroupListener(val activity: ChatListActivity) : OnSuccessListener<Any> {
        override fun onSuccessListener(t: Any) {
            if (t is User) {
                activity.mFriendCardDialog.showUser(t.userId)
            } else if (t is GroupResp) {
                activity.chatToInfo(
                    t.id, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode, title = t.name
                )
            }
        }
    }

    private class ContactsSearchListener(val activity: ChatListActivity, val newChatDialog: NewChatDialog) : OnSuccessListener<List<DBContact>> {
        override fun onSuccessListener(resultContacts: List<DBContact>) {
            // The selection is copied into a list owned here, so the group-check callback below
            // works on this snapshot of the contacts.
            val dbContacts = ArrayList<DBContact>()
            dbContacts.addAll(resultContacts)
            // An empty selection does nothing and leaves the new-chat dialog open.
            if (dbContacts.isEmpty()) {
                return
            }
            activity.newChatDialog.dismissDialog()
            // A single contact skips group creation and opens a chat with that contact directly.
            if (dbContacts.size == 1) {
                val dbContact = dbContacts.firstOrNull()
                if (dbContact != null) {
                    activity.chatToInfo(
                        dbContact.contactId.orEmpty(),
                        dbContact.taskType,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        dbContact.alias.orStr(dbContact.name)
                    )
                }
                return
            }

            // Two contacts where one is the current account open a one-to-one chat with the other.
            // If both are the current account, nothing opens but the method still returns.
            if (dbContacts.size == 2) {
                if (dbContacts.isNotEmpty()) {
                    val acountMe = dbContacts.any { AccountManager.instance.isSelf(it.contactId) }
                    if (acountMe) {
                        val itemAccount = dbContacts.firstOrNull { !AccountManager.instance.isSelf(it.contactId) }
                        if (itemAccount != null) {
                            activity.chatToInfo(
                                itemAccount.contactId.orEmpty(),
                                itemAccount.taskType,
                                TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                                itemAccount.alias.orStr(itemAccount.name)
                            )
                        }
                        return
                    }
                }
            }

            activity.showLoadingDialogDefaults()
            // If groups with the same members already exist, the user is offered those first.
            // Confirming still creates the new group, so the existing groups never block it.
            GroupHelper.checkSameGroups(dbContacts) { groups ->

                fun joinContactsIntoGroup() {
                    activity.createGroupFromContacts(dbContacts)
                }

                activity.dismissLoadingDialog()
                if (groups.isEmpty()) {
                    joinContactsIntoGroup()
                } else {
                    activity.sameGroupsDialog.showGroups(groups, newGroupBack = {
                        joinContactsIntoGroup()
                    })
                }
            }
        }
    }

    private class DrawerStateListener(val activity: ChatListActivity) : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // The rooms drawer only moves the content and refreshes on TAB_WORK. The questions
            // drawer always does.
            val isWork = activity.currentTab == "TAB_WORK"

            // 仅在 TAB_WORK 页面或 drawerView 不是 roomsFragment 时执行完整的抽屉滑动效果
            if (drawerView.id != R.id.fragment_rooms || isWork) {
                activity.binding!!.run {
                    val contentView = drawerLayout.getChildAt(0)
                    // The content follows the drawer edge: the rooms drawer pushes it right and
                    // the questions drawer pushes it left. For example, width 300 at slideOffset
                    // 0.5 gives 150 or -150.
                    val offsetX = when (drawerView.id) {
                        R.id.fragment_rooms -> drawerView.width * slideOffset
                        R.id.fragment_questions -> -drawerView.width * slideOffset
                        else -> 0f
                    }
                    contentView.translationX = offsetX
                    activity.setContentTranslationX(offsetX)

                    // The open flags make the refresh or chat-data load run once per opening
                    // rather than on every slide frame. onDrawerClosed clears them.
                    if (slideOffset > 0) {
                        if (drawerView.id == R.id.fragment_rooms && !activity.isFolderPanelOpen()) {
                            activity.setFolderPanelOpen(true)
                            activity.supportFragmentManager.findFragmentById(R.id.fragment_rooms)?.let {
                                if (it is MiroRoomFragment) {
                                    it.refreshData()
                                }
                            }
                        } else if (drawerView.id == R.id.fragment_questions && !activity.isMoreMenuOpen()) {
                            activity.setMoreMenuOpen(true)
                            activity.supportFragmentManager.findFragmentById(R.id.fragment_questions)?.let {
                                if (it is MiroQuestionFragment) {
                                    it.setChatData(activity.memoryFragment.getChatId(), activity.memoryFragment.getTurnId(), activity.memoryFragment.getTopicResultList())
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onDrawerStateChanged(newState: Int) {
            // A drag outside TAB_WORK locks the rooms drawer closed and shuts it if it is partly
            // showing, so it cannot be pulled open there.
            if (newState == DrawerLayout.STATE_DRAGGING) {
                if (activity.currentTab == "TAB_WORK") {
                    return
                }
                activity.binding!!.run {
                    drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED, roomsFragment
                    )

                    if (drawerLayout.isDrawerVisible(roomsFragment)) {
                        drawerLayout.closeDrawer(roomsFragment)
                    }
                }
            }
        }

        override fun onDrawerOpened(drawerView: View) {
            when (drawerView.id) {
                R.id.fragment_rooms -> {
                    // Close stays enabled only while the rooms drawer is open. onDrawerClosed
                    // turns it off again.
                    activity.setCloseEnabled(true)
                }

                R.id.fragment_questions -> {
                    // 设置为 true，表示正在右侧抽屉打开状态
                    activity.updateDrawerState(true)
                }
            }
        }

        override fun onDrawerClosed(drawerView: View) {
            // This runs for either drawer and resets the content offset and every open flag, so
            // each drawer can start fresh when it opens again.
            activity.binding!!.run {
                // 回到正常位置
                drawerLayout.getChildAt(0).translationX = 0f
                activity.setContentTranslationX(0f)

                // 监听右边抽屉关闭
                activity.updateDrawerState(false)

                activity.setCloseEnabled(false)
                activity.setFolderPanelOpen(false)
                activity.setMoreMenuOpen(false)
            }
        }
    }

    /**
     * tab is the tab index this detector belongs to.
     */
    private class GestureTapListener(val activity: ChatListActivity, val tab: Int) : GestureDetector.SimpleOnGestureListener() {
        /**
         * onSingleTapConfirmed fires only once a double tap has been ruled out, so a double tap
         * never also scrolls to the top.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            activity.scrollCurrentTabToTop(activity.binding!!.navView.menu.getItem(tab).itemId)
            // Returning true consumes the gesture.
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            activity.handleTabReselect(activity.binding!!.navView.menu.getItem(tab).itemId)
            return true
        }
    }

    // 由抽屉监听器维护的抽屉状态
    private var isDrawerOpened = false

    private var isDrawerSliding = false

    override var mIsRegisterEventBus = true

    private val tag = "MyChatListActivity"

    // 状态栏背景色
    private var statusBarColor: Int = super.getStatusBarColor()
    override fun getStatusBarColor() = statusBarColor

    // 状态栏是否为浅色模式
    private var statusBarIsLight: Boolean = super.getStatusBarIsLight()
    override fun getStatusBarIsLight() = statusBarIsLight

    // 当前显示的 Tab (通过 Tag 管理)
    var currentTab = "TAB_WORK"
        private set

    /**
     * Read from the launch intent in afterCreate and, in the shown code, used only for logging.
     */
    private var loginLastOrgInfo: String? = null

    private var blurView: BlurView? = null

    /**
     * Assigned in removeAiFragments, so that call must come before anything that reaches
     * switchFragment (resetTab, selectTab); otherwise the lateinit access throws.
     */
    private lateinit var mFragmentManager: FragmentManager

    /**
     * 当前显示的 Fragment
     */
    var currentFragment: BaseFragment? = null
        private set

    /**
     * Kept so that posted bundle handling can tell a fresh start (null) from a recreation; when
     * non-null, handleBundle ignores every bundle for the life of this instance.
     */
    private var saveInstanceState: Bundle? = null

    /**
     * Changed only through setScrolling; while true, every move event keeps both drawers locked
     * closed.
     */
    private var isScrolling = false

    /**
     * True between onResume and onPause; checkOverlayPermission reads it after a delay to decide
     * whether to show the permission dialog.
     */
    private var isResumed = false

    /**
     * Makes the delayed overlay-permission prompt in checkOverlayPermission run at most once per
     * activity instance.
     */
    private var overlayChecked = false

    private var notificationChannelMissing = true

    /**
     * The two tab fragments are single lazy instances; getFragmentForTab and the isXTabActive
     * checks compare against them by reference, so calling any of those creates the instance on
     * first use.
     */
    private val chatSessionFragment by lazy { ChatSessionFragment.newInstance() }

    private val memoryFragment by lazy { MemoryHomeFragment.newInstance() }

    private val invitationDialog by lazy { NewInvitationDialog(this) }

    /**
     * 初始化抽屉编辑改名对话框
     */
    private val folderInfoDialog by lazy { FolderInfoDialog(this) }

    private val selectParticipantsDialog by lazy { SelectParticipantsDialog(this) }

    /**
     * 多选联系人对话框（新）
     */
    val newChatDialog by lazy {
        // Picking contacts goes to ContactsSearchListener (one contact: their chat; several: a group, after the
        // groups with the same members are offered); confirming creates a group from the list passed in.
        NewChatDialog(this).apply {
            setOnSelectListener(ContactsSearchListener(this@ChatListActivity, this))
            setOnConfirmListener {
                createGroupFromContacts(it)
            }
        }
    }

    /**
     * 拓展菜单
     */
    val chatListMoreDialog by lazy {
        // Tab choices from the menu are routed through selectTab, which ignores any position above
        // 1.
        ChatListMoreNDialog(this).apply {
            setOnSelectListener(MoreMenuListener(this@ChatListActivity))
        }
    }

    /**
     * 添加好友弹窗
     */
    private val mFriendCardDialog by lazy { FriendCardDialog(this) }

    private val sameGroupsDialog by lazy { SameGroupsDialog(this) }

    /**
     * Creating it has a side effect: the first access clears blurContainer and adds the pop view
     * filling it (-1 is MATCH_PARENT), so even onBackPressed's isPopShowing check attaches it.
     */
    val blurPopView by lazy {
        BlurPopView(this).also { view ->
            binding!!.blurContainer.removeAllViews()
            binding!!.blurContainer.addView(view, ViewGroup.LayoutParams(-1, -1))
        }
    }

    //region sessions需求-start
    private var downX = 0f

    private var downY = 0f

    private var deltaX = 0f

    private var deltaY = 0f

    /**
     * Last move x, compared with downX to tell a rightward swipe (left drawer) from a leftward one
     * (right drawer).
     */
    private var currentX = 0f

    // 手势方向：0 未确定，1 水平，2 垂直
    private var gestureDirection = 0

    /**
     * Raw pixel distance, compared directly with MotionEvent coordinates; movement within 30 px in
     * both axes leaves the drawer locks untouched.
     */
    private val touchSlop = 30f

    /**
     * One axis must exceed the other by this factor before a direction is fixed, e.g. deltaX 50
     * against deltaY 30 fails (50 < 45 is false only if 50 > 45, so 50 > 30 * 1.5 = 45 passes)
     * while deltaX 40 against deltaY 30 (40 < 45) stays undecided.
     */
    private val directionThreshold = 1.5f

    //endregion sessions需求-end

    override fun setContentViewPadding() {
        // Instead of applying padding here, posts event 99306; top padding is applied to flRoot
        // later in afterCreate from the stored status bar height.
        EventTracker.postEvent(ActionEvent.EventCode.CODE_MIRO_HOME_FRESH_STATUS_VIEW)
    }

    override fun initBinding() {
        binding = ChatListActivityBinding.inflate(layoutInflater)
    }

    /**
     * Runs the one-time setup; the order matters because resetTab calls switchFragment, which
     * needs mFragmentManager from removeAiFragments, and setListener must exist before the tab
     * menu is rebuilt.
     */
    override fun afterCreate() {
        Logger.debug(tag, "getCurrentDimenBucket:${ChatSettingHelper.getCurrentDimenBucket(this)}")
        loginLastOrgInfo = IntentHelper.getLoginLastOrgInfo(intent)
        Logger.debug(
            tag,
            "afterCreate loginUser:${AccountManager.getInstance().getLoginUser()} mExtLoginLastOrgInfo:${loginLastOrgInfo}"
        )
        // Start time for the debug log of how long the setup calls below take.
        val time = System.currentTimeMillis()
        // Clears the rest of the activity stack first so this screen starts as the only page,
        // except running call screens.
        finishOtherActivities()
        initChannels()
        initFragments()
        removeAiFragments()
        setListener()
        Logger.debug(
            tag,
            "Application onCreate ChatListActivity afterCreate runTime:${System.currentTimeMillis() - time}ms"
        )
        GlobalStatusHelper.INSTANCE.initStatusBarH(binding!!.flRoot.parent as View)

        // 更新当前登录用户在 DB 里的最后在线时间
        DBContactsManage.updateLoginMyContactLastOnlineTime()

        // Rebuilds the bottom menu and shows the work tab as the initial fragment.
        resetTab()

        // 底部导航栏背景
        binding!!.navBackground.background =
            MaterialShapeDrawable().apply {
                setTint(0)
                paintStyle = Paint.Style.FILL
                shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
                initializeElevationOverlay(this@ChatListActivity)
                elevation = RxImageTool.dip2px(12f).toFloat()
                setShadowColor(Color.parseColor("#FFE0E0E0"))
                fillColor = ColorStateList.valueOf(Color.WHITE)
                setStroke(1f, Color.parseColor("#FFE0E0E0"))
                setShapeAppearanceModel(
                    ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, resources.getDimensionPixelOffset(R.dimen.PX_53).toFloat()).build()
                )
            }

        // Drawer widths and listeners are applied in a posted block, and updateDrawerLockModes is
        // also posted, so both run after the first layout pass.
        initDrawerLayout()
        updateDrawerLockModes()
        // Top padding equals the status bar height so content starts below it in the full-screen
        // layout.
        binding!!.flRoot.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        // Bottom insets go to navBackground's margin rather than navView's padding: for a 48 px
        // system bar and PX_16 resolving to 16 px the margin becomes 64 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.navView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                0
            )
            (binding!!.navBackground.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin =
                    systemBars.bottom + resources.getDimensionPixelOffset(R.dimen.PX_16)
            }
            // Consuming the insets stops them from reaching navView's children, so they add no
            // padding of their own.
            WindowInsetsCompat.CONSUMED
        }

        // The background built above is hidden right away; anything that wants it visible must set
        // its visibility again.
        hideNavBackground()

        // 检查条款更新
        ApiRequestUtil.checkUpdateTerms()
        // 检查版本更新
        ApiRequestUtil.checkAppVersion()
        // Runs once at startup and again on event 99304.
        checkRegionBlock()
    }

    //region sessions需求-start
    fun setScrolling(scrolling: Boolean) {
        // Acts only on a change; starting to scroll locks both drawers closed, but stopping does
        // not unlock them, which is left to the next ACTION_UP in dispatchTouchEvent.
        if (isScrolling != scrolling) {
            isScrolling = scrolling
            if (scrolling) {
                updateDrawerState(isClose = true)
                updateRightDrawerState(true)
            }
        }
    }

    /**
     * 锁定或解锁左侧抽屉
     */
    fun updateDrawerState(isClose: Boolean) {
        // Closing first and then locking matters: a locked-closed drawer that was open would
        // otherwise stay open until the user closed it.
        if (isDestroy()) return
        when (isClose) {
            true -> {
                if (binding!!.drawerLayout.isDrawerOpen(binding!!.leftDrawer)) {
                    binding!!.drawerLayout.closeDrawer(binding!!.leftDrawer)
                }
                binding!!.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding!!.leftDrawer
                )
            }

            false -> {
                binding!!.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding!!.leftDrawer
                )
            }
        }
    }

    /**
     * Does not consume any event; it only re-sets drawer lock modes before normal dispatch, so a
     * swipe can open only the drawer matching its direction while a chat is open in the memory
     * fragment.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts with cleared deltas and no direction, so a previous
                // gesture's direction never carries over.
                downX = ev!!.x
                downY = ev.y
                deltaX = 0f
                deltaY = 0f
                gestureDirection = 0
            }

            MotionEvent.ACTION_MOVE -> {
                currentX = ev!!.x
                val currentY = ev.y
                // Distances are absolute; the sign of the horizontal move is read separately from
                // currentX versus downX.
                deltaX = abs(currentX - downX)
                deltaY = abs(currentY - downY)

                // 如果抽屉已打开，不处理滑动手势，让事件正常分发
                if (isAnyDrawerOpen()) {
                    // With a drawer already open, locks are left as they are so the open drawer
                    // can be dragged or closed normally.
                    return super.dispatchTouchEvent(ev)
                }

                // 判断是否滚动中
                if (isScrolling) {
                    // 禁用抽屉
                    updateDrawerState(isClose = true)
                    updateRightDrawerState(true)
                    return super.dispatchTouchEvent(ev)
                }

                // Direction-based locking applies only while the memory fragment has a chat open;
                // otherwise the else branch keeps only the left drawer available.
                if (!memoryFragment.getChatId().isNullOrEmpty()) {
                    // 检测滑动方向
                    if (max(deltaX, deltaY) > touchSlop) {
                        // 确定滑动方向（仅在方向未确定时）
                        if (gestureDirection == 0) {
                            when {
                                // Direction is fixed once per gesture: moving from (100,100) to
                                // (150,110) gives 50 > 10 * 1.5, so direction 1 (horizontal) holds
                                // until ACTION_UP even if the finger later moves vertically.
                                deltaX > deltaY * directionThreshold -> gestureDirection = 1
                                deltaY > deltaX * directionThreshold -> gestureDirection = 2
                            }
                        }

                        when (gestureDirection) {
                            1 -> {
                                // Rightward swipe unlocks only the left drawer; leftward unlocks
                                // only the right. Each side is locked closed before or after the
                                // other is unlocked, so only one drawer is ever unlocked.
                                if (currentX > downX) {
                                    updateDrawerState(false)
                                    updateRightDrawerState(true)
                                } else {
                                    updateRightDrawerState(false)
                                    updateDrawerState(true)
                                }
                            }

                            // A vertical gesture locks both drawers so list scrolling cannot open
                            // either.
                            2 -> {
                                updateDrawerState(isClose = true)
                                updateRightDrawerState(true)
                            }

                            else -> {
                                // Reached only when neither ratio test passed above, so diagonal
                                // moves that fail both tests leave the locks unchanged.
                                if (deltaX > deltaY * directionThreshold) {
                                    if (currentX > downX) {
                                        updateDrawerState(false)
                                        updateRightDrawerState(true)
                                    } else {
                                        updateRightDrawerState(false)
                                        updateDrawerState(true)
                                    }
                                } else if (deltaY > deltaX * directionThreshold) {
                                    updateDrawerState(true)
                                    updateRightDrawerState(true)
                                }
                            }
                        }
                    }
                } else {
                    // No chat is open: left drawer available, right drawer locked closed.
                    updateDrawerState(false)
                    updateRightDrawerState(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 重置手势方向，为下一次手势做准备
                gestureDirection = 0
                // 如果抽屉已经打开，保持抽屉状态
                if (isAnyDrawerOpen()) {
                    return super.dispatchTouchEvent(ev)
                }
                // Releasing the finger unlocks both drawers again so edge swipes work from the
                // next gesture, unless a drawer is open and must keep its state.
                updateDrawerState(false)
                updateRightDrawerState(false)
            }
        }
        // All paths end in normal dispatch; this method never swallows events.
        return super.dispatchTouchEvent(ev)
    }

    fun isAnyDrawerOpen(): Boolean {
        // True when either side is open, whatever its lock mode.
        return binding!!.drawerLayout.isDrawerOpen(binding!!.leftDrawer) ||
            binding!!.drawerLayout.isDrawerOpen(binding!!.rightDrawer)
    }

    /**
     * 检查摄像头权限，然后启动扫码 Activity
     */
    fun checkCameraPermissionAndScan() {
        // 通话中不启动扫码
        if (VoipModule.INSTANCE.isCalling(true)) {
            return
        }

        // An active call blocks scanning above; with the permission already granted the scanner
        // opens at once.
        if (PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
            // 权限已授予，直接启动扫码页面
            RxActivityTool.skipActivity(this, MyScanActivity::class.java)
            return
        }

        // 权限未授予，申请权限
        mRxPermissions
            .request("android.permission.CAMERA")
            .doOnNext { granted: Boolean ->
                if (checkSelfPermission("android.permission.CAMERA") != 0) {
                    // The granted flag is ignored and the permission is read again; 0 is
                    // PackageManager.PERMISSION_GRANTED, so anything else opens the app-settings
                    // prompt instead of the scanner.
                    PictureSelectUtils.startPermissionAllowed(
                        this,
                        getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_camera)
                        ),
                        getString(R.string.permission_camera)
                    )
                } else RxActivityTool.skipActivity(this@ChatListActivity, MyScanActivity::class.java)
            }.subscribe()
    }

    //endregion sessions需求-end

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored after super.onCreate, but all readers of it run in posted blocks, so they see
        // this value.
        saveInstanceState = savedInstanceState
        // Posted so tab selection, keyboard hiding and badge refresh happen after the view
        // hierarchy is attached; the isFinishing check skips them if finishOtherActivities or a
        // redirect already closed this screen.
        binding?.flRoot?.post {
            if (isFinishing) return@post

            selectTab()

            //hide keyboard
            SoftKeyBoardListener.hideSoftKeyboard(this)

            // Badges are refreshed only on a fresh start; a recreated activity relies on
            // resetTab's earlier refresh.
            if (savedInstanceState == null) {
                refreshUnreadBadges()
            }
            // Runs on every creation, after the first tab is selected.
            CacheManager.checkAutoClearCache()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onResume() {
        super.onResume()
        // Without a binding nothing below runs, including the pending-action reset.
        val root = binding ?: return
        App.setPendingAction(null)
        isResumed = true

        // 检查进入session时是否需要显示同步数据遮罩
        if (!SyncDataManager.INSTANCE.isShowSessionLoading() &&
            SyncMsgKeyManager.getSyncSessionUpdateTime() > 0L
        ) {
            // The overlay check runs only when session loading is not shown and a session sync
            // time has been recorded (greater than 0).
            if (isDestroy() || isFinishing) return
            // Delayed 100 ms after resume; checkOverlayPermission itself waits 300 ms more before
            // any prompt.
            root.flRoot.postDelayed({
                // 检测是否有悬浮窗权限
                Logger.debug(
                    tag,
                    "onReusme中 checkXuanFuChuang 方法执行了"
                )
                checkOverlayPermission()
            }, 100L)
        }

        //当锁打开的时候，监听屏幕锁屏事件
        val settingTankaLock = DBManager.getSetting("me_setting_tanka_lock", "0")
        // The lock setting is stored as text; "1" registers the screen-off listener on every
        // resume, and the default "0" skips it.
        if (settingTankaLock != null && settingTankaLock.toInt() == 1) {
            ScreenListener.register(this)
        }

        //检查锁
        if (ChatLockUtil.isLocked()) {
            // A locked app opens the key entry screen over this one on each resume, so content
            // stays covered until unlocked.
            InputSecurityKeyActivity.SecurityKeyLauncher.launch(this, true)
        }

        // Posted so the status bar style is reapplied after resume and layout, overriding whatever
        // a closed screen left behind.
        root.flRoot.post {
            refreshStatusBar()
        }
    }

    /**
     * Forces a transparent bar with light-mode icons, then applies them through the getters, which
     * may adjust the stored values.
     */
    fun refreshStatusBar() {
        statusBarColor = ContextCompat.getColor(
            this,
            R.color.transparent
        )
        setStatusBarColor(this, getShowStatusBarColor())
        statusBarIsLight = true
        setLightStatusBar(this, getIsLightStatusBar())
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the work tab forwards results; a result arriving while the session tab is shown
        // reaches no fragment from here.
        when (currentTab) {
            "TAB_WORK" -> {
                // 转发给 MemoryFragment 处理结果
                memoryFragment.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debug(tag, "onNewIntent")
        // An external link takes priority: tab switching and bundle handling are skipped for that
        // intent.
        if (IntentHelper.isFromExternalSchemaLink(intent) && intent != null) {
            handleExternalLink(intent)
            return
        }
        // Missing extras give index 0, which getTabName maps to the work tab.
        val intExtra = IntentHelper.getSwitchTab(intent)
        // Switches only when the target tab differs from the selected one; the switch waits 100 ms
        // and is dropped if the activity is destroyed by then.
        if (binding!!.navView.selectedItemId != binding!!.navView.menu.getItem(intExtra).itemId) {
            Logger.debug(tag, "onNewIntent 111")
            //没有销毁时主动切换到选中的tab页
            binding!!.navView.postDelayed({
                if (!isDestroy()) {
                    // currentTab is set before selectedItemId, so if the selection listener fires,
                    // midChatSelection sees the tab already current and does not switch again.
                    currentTab = IntentHelper.getTabName(intExtra)
                    switchFragment(getFragmentForTab(currentTab), currentTab)
                    binding?.navView?.menu?.getItem(intExtra)?.itemId?.let { itemId ->
                        binding?.navView?.selectedItemId = itemId
                    }
                    Logger.debug(tag, "onNewIntent 22")
                }
            }, 100L)
        }
        // Bundles are handled even when the tab does not change, but only if the activity was not
        // recreated from saved state.
        handleBundle(IntentHelper.getBundle(intent))
    }

    /**
     * 处理外部链接跳转，加锁时暂存链接
     */
    fun handleExternalLink(data: Intent) {
        val schemaLinkUri = IntentHelper.getSchemaLinkUri(data)
        // Links open only when non-empty and the app is unlocked, posted so routing runs after the
        // current frame.
        if (schemaLinkUri.isNotEmpty() && !ChatLockUtil.isLocked()) {
            binding!!.flRoot.post { SchemaRouter.open(this, schemaLinkUri) }
            return
        }
        // Otherwise the link (possibly empty) is kept in App for later use once the lock is
        // cleared.
        App.setPendingSchemaLink(schemaLinkUri)
    }

    /**
     * 重置Tab
     */
    fun resetTab() {
        // Posted before the menu is cleared and rebuilt, so the tap handlers are attached to the
        // rebuilt item views.
        setupTabLongPressHandlers()
        binding!!.navView.menu.clear()

        // The tab and fragment are set before the menu is rebuilt, so any selection callback from
        // the rebuild finds the work tab already current.
        currentTab = "TAB_WORK"
        switchFragment(getFragmentForTab("TAB_WORK"), "TAB_WORK")
        //重置底部菜单
        binding!!.navView.inflateMenu(R.menu.bottom_nav_menu2)

        refreshUnreadBadges()
        //更新Tab的DrawerLockMode
        updateDrawerLockModes()
    }

    /**
     * 选择Tab
     *
     * @param tabPosition
     */
    fun selectTab(tabPosition: Int = 0) {
        // Only positions 0 and 1 exist; higher values are ignored, and the switch happens only
        // when the target differs from the selected item.
        if (tabPosition > 1) return
        if (isFinishing) return
        // Fragment switch comes before updating selectedItemId, so the selection listener's
        // currentTab guard returns without a second switch.
        if (binding!!.navView?.selectedItemId != binding!!.navView?.menu?.getItem(tabPosition)?.itemId) {
            currentTab = IntentHelper.getTabName(tabPosition)
            switchFragment(getFragmentForTab(currentTab), currentTab)
            binding!!.navView.selectedItemId = binding!!.navView.menu.getItem(tabPosition).itemId
        }
    }

    override fun onDestroy() {
        //释放需要的对象
        currentFragment = null
        releaseDoubleClickView()
        GlobalGuidePreviewManager.instance.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back closes overlays in order: blur view, blur popup, then an open drawer inside the
        // current fragment.
        val currentBlurView = blurView
        if (currentBlurView != null && currentBlurView.isShown) {
            hideBlurView()
            return
        }
        // The popup path also clears the memory fragment's selection, not just the popup.
        if (blurPopView.isPopShowing()) {
            clearMemoryAndClose()
            return
        }
        // Only the two tab fragments are checked; a drawer on any other fragment type is not
        // closed here.
        when (val fragment = currentFragment) {
            is ChatSessionFragment -> {
                if (fragment.isDrawerOpen()) {
                    fragment.closeDrawer()
                    return
                }
            }

            is MemoryHomeFragment -> {
                if (fragment.isDrawerOpen()) {
                    fragment.closeDrawer()
                    return
                }
            }
        }
        // 返回桌面
        try {
            // With nothing left to close, back sends the user to the home screen, so this activity
            // stays alive in the background instead of finishing.
            val intent = Intent()
            intent.action = "android.intent.action.MAIN"
            intent.addCategory("android.intent.category.HOME")
            startActivity(intent)
        } catch (e: Exception) {
            // If no home activity can be started, default back handling runs instead.
            super.onBackPressed()
            e.printStackTrace()
        }
    }

    private fun setListener() {
        try {
            // Item ids are listed in menu order and matched by child index, so adding or
            // reordering menu items requires updating this list; any failure is only logged.
            val itemIds = ArrayList<Int>()
            itemIds.add(R.id.navigation_chat)
            itemIds.add(R.id.navigation_memory)
            val menuView = binding!!.navView.getChildAt(0) as ViewGroup
            for (index in 0 until itemIds.size) {
                val itemView = menuView.getChildAt(index)
                if (itemView != null) {
                    // 屏蔽底部 Tab 长按
                    itemView.findViewById<View>(itemIds[index])?.setOnLongClickListener { true }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null tint list makes the navigation bar show the icons' own colors instead of a tint.
        binding!!.navView.itemIconTintList = null
        // Every user tab selection goes through midChatSelection.
        binding!!.navView.setOnItemSelectedListener { item -> midChatSelection(item) }
    }

    private fun midChatSelection(selectedItem: MenuItem): Boolean {
        val itemId = selectedItem.itemId
        // Returns false without switching when the tapped tab is already current; otherwise it
        // switches, animates the matching item view and records the tap.
        if (itemId == R.id.navigation_chat) {
            // 只有当前不是 Chat Tab 时才切换
            if (currentTab == "TAB_SESSION") return false

            currentTab = "TAB_SESSION"
            switchFragment(getFragmentForTab("TAB_SESSION"), "TAB_SESSION")
            // 添加选中的item动画效果
            animateTabIcon(1)

            // 添加选中的item点击埋点事件
            TrackUtil.trackTabClick("Chats")
        } else if (itemId == R.id.navigation_memory) {
            // 只有当前不是 Work Tab 时才切换
            if (currentTab == "TAB_WORK") return false

            currentTab = "TAB_WORK"
            switchFragment(getFragmentForTab("TAB_WORK"), "TAB_WORK")
            // 添加选中的item动画效果
            animateTabIcon(0)

            // 添加选中的item点击埋点事件
            TrackUtil.trackTabClick("Memory")
            Logger.debug(tag, "onItemSelectedListener Work")
        }
        // True marks the tapped item as selected; unknown item ids also return true without
        // switching.
        return true
    }

    fun animateTabIcon(position: Int) {
        try {
            // The icon view is found by position among the menu view's children; a failed cast or
            // lookup is caught and only logged.
            val menuView = binding!!.navView.getChildAt(0) as BottomNavigationMenuView
            val itemView = menuView.getChildAt(position) as BottomNavigationItemView
            val iconView = itemView.findViewById<View>(
                R.id.navigation_bar_item_icon_view
            )

            if (iconView is ImageView) {
                AnimationUtil.animateScale(iconView, 1.4f, 100L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 动作事件接收器
     *
     * @param event 包含事件类型和携带信息的事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        // Events are matched by numeric type; unlisted types are ignored.
        when (event.eventType) {
            ActionEvent.EventCode.CODE_JOIN_APPLY_INFO -> {
                invitationDialog.showDialog()
            }

            ActionEvent.EventCode.CODE_TIPS_COUNT_UPDATED -> {
                refreshUnreadBadges()
            }
            //首页Tab 定位到指定Tab
            ActionEvent.EventCode.CODE_CHAT_A_TO_HOME -> {
                // A non-Int payload falls back to tab 0.
                if (event.info is Int) {
                    selectTab(event.info as Int)
                } else {
                    selectTab()
                }
            }
            // 评分引导
            ActionEvent.EventCode.CODE_SHOW_EVALUATE_DIALOG -> {
                showRatingDialog()
            }

            ActionEvent.EventCode.CODE_MIRO_UPDATE_CONFIG -> {
                checkRegionBlock()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(bundle: Bundle?) {
        // Bundles posted on the bus take the same path as launch bundles, including the
        // saved-state check.
        handleBundle(bundle)
    }

    /** A message pushed over the socket (another's, or ours echoed) reaches its chat's row, as the open chat shows it:
     *  its last message, unread count and order (DBManager.addOrUpdateMessageBySocket). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(frame: com.dorridor.npc.IMessageProto.SocketOutProto) {
        val json = try {
            org.json.JSONObject(frame.bodyStr)
        } catch (e: Exception) {
            return
        }
        if (json.optString("msgId").isNotEmpty()) DBManager.addOrUpdateMessageBySocket(json)
    }

    override fun onPause() {
        super.onPause()
        // Cleared here and read by the delayed overlay-permission prompt.
        isResumed = false
    }

    /**
     * 根据 Tab 名称获取对应的 Fragment
     *
     * @param tabName
     * @return
     */
    fun getFragmentForTab(tabName: String): BaseFragment {
        // Any name other than TAB_SESSION maps to the memory fragment, so unknown tab names show
        // the work tab.
        return when (tabName) {
            "TAB_SESSION" -> {
                chatSessionFragment
            }

            else -> {
                memoryFragment
            }
        }
    }

    fun switchFragment(fragment: BaseFragment, tag: String) {
        // Switching to the fragment already shown returns early, before any transaction or lock
        // update.
        if (currentFragment == fragment) {
            Logger.verbose(
                this.tag,
                "switchFragment return fragment:$fragment"
            )
            return
        }

        // The outgoing fragment is hidden in the same transaction that shows or adds the new one,
        // and its onPause/onResume are called by hand because hiding does not run those lifecycle
        // callbacks.
        val ft = mFragmentManager.beginTransaction()

        // 隐藏当前 Fragment
        currentFragment?.let { ft.hide(it) }
        // 暂停当前 Fragment
        if (currentFragment != null && fragment != currentFragment) {
            currentFragment?.onPause()
        }
        currentFragment = fragment

        // A fragment is added when it is detached or no fragment with this tag exists yet;
        // otherwise the existing instance is shown again.
        val existingFragment = mFragmentManager.findFragmentByTag(tag)
        val needsAdd = fragment.isDetached || existingFragment == null

        // 显示或添加新 Fragment
        if (!needsAdd && fragment.isAdded) {
            // Reached only when the fragment is both attached and registered under the tag; it is
            // shown and resumed by hand.
            ft.show(fragment)
            fragment.onResume()
        } else {
            // A fragment already registered under the tag but detached is handled first before
            // being added again.
            if (existingFragment == fragment) {
                ft.remove(fragment)
            }

            // In production any error from adding is swallowed so the switch still commits; other
            // builds let it propagate.
            if (isProd()) {
                try {
                    ft.add(
                        R.id.fragment_container,
                        fragment,
                        tag
                    )
                } catch (e: Exception) {
                }
            } else {
                ft.add(
                    R.id.fragment_container,
                    fragment,
                    tag
                )
                ft.show(fragment)
            }
        }

        // Lock modes are recomputed after every successful switch, since they depend on
        // currentTab.
        ft.commit()
        //更新Tab的DrawerLockMode
        updateDrawerLockModes()
    }

    /**
     * 申请通知权限
     */
    fun requestNotificationPermission() {
        // Skipped when the activity is destroyed; the result is only logged, so denial has no
        // further effect here.
        if (!isDestroy() && !supportFragmentManager.isStateSaved) {
            try {
                mRxPermissions.request("android.permission.POST_NOTIFICATIONS")
                    .doOnNext { granted: Boolean ->
                        Logger.debug(tag, "通知权限申请结果：$granted")
                    }
                    .subscribe()
            } catch (e: Exception) {
                Logger.verbose(tag, "通知权限申请异常：${e.message}")
            }
        }
    }

    /**
     * 初始化 FragmentManager，并移除遗留的 AI Fragment
     */
    fun removeAiFragments() {
        // The manager is assigned here unconditionally, even when there are no fragments to
        // remove.
        mFragmentManager = supportFragmentManager
        // Only instances of AIAssistantFragment, such as ones the manager restored, are handled;
        // other fragments stay.
        if (mFragmentManager.fragments.size > 0) {
            val ft = mFragmentManager.beginTransaction()
            for (fragment in mFragmentManager.fragments) {
                if (fragment is AIAssistantFragment) {
                    ft.remove(fragment)
                }
            }
            ft.commitNow()
        }
    }

    fun initFragments() {
        refreshUnreadBadges()
    }

    /**
     * 创建通知渠道，并在需要时申请通知权限
     */
    fun initChannels() {
        // Launch bundles are handled first; the actual work is posted, so it runs after onCreate.
        handleBundle(IntentHelper.getBundle(intent))
        RxDeviceTool.getNetworkCountryIso(this)
        val sdkInt = Build.VERSION.SDK_INT
        val manager = App.getAppContext().getSystemService("notification") as NotificationManager
        // Only on API level 32 and only when the message channel does not exist yet is the flag
        // changed.
        if (sdkInt == 32 &&
            manager.getNotificationChannel(getString(NotifyChannelType.NOTIFY_MESSAGE.typeId)) == null
        ) {
            notificationChannelMissing = false
        }
        // One channel is built per NotifyChannelType value, using its id, name and importance
        // strings.
        val types = NotifyChannelType.values()
        val channels = ArrayList<NotificationChannel>(types.size)
        for (type in types) {
            val channel = NotificationChannel(
                getString(type.typeId),
                getString(type.typeName),
                type.importance
            )
            channel.enableVibration(type.isVibration)
            // Non-vibrating channels get a single zero-length pattern in addition to vibration
            // being disabled.
            if (!type.isVibration) {
                channel.vibrationPattern = longArrayOf(0L)
            }
            channel.enableLights(type.isLights)
            channel.lightColor = Color.RED
            channel.setShowBadge(type.isShowBadge)
            channel.lockscreenVisibility = type.lockscreenVisibility
            // Bubble settings need API level 29 or later, so older devices skip them.
            if (Build.VERSION.SDK_INT >= 29) {
                channel.setAllowBubbles(type.isAllowBubbles)
            }
            // Mute types have no sound at all; all others get a sound with notification usage.
            if (type.isMute) {
                channel.setSound(null, null)
            } else {
                when (type) {
                    NotifyChannelType.NOTIFY_MESSAGE -> {
                        // Message notifications use the app's bundled sound, addressed by an
                        // android.resource URI built from the package name and raw resource id.
                        val attributes = AudioAttributes.Builder().setUsage(5).setContentType(2).build()
                        channel.setSound(
                            Uri.parse("android.resource://" + App.getAppContext().packageName + "/" + R.raw.notification_push),
                            attributes
                        )
                    }

                    else -> {
                        // Other channels use the system default notification sound
                        // (RingtoneManager type 2).
                        channel.setSound(
                            RingtoneManager.getDefaultUri(2),
                            AudioAttributes.Builder().setUsage(5).setContentType(2).build()
                        )
                    }
                }
            }
            channels.add(channel)
        }
        // Android only updates name and description of channels that already exist, so changed
        // sound, vibration or importance take effect only on a fresh install or a new channel id.
        manager.createNotificationChannels(channels)
        PushHelper.register(this)
        // The permission prompt is delayed 300 ms so it appears after the first frame.
        if (!PermissionHelper.hasPermission(this, "android.permission.POST_NOTIFICATIONS")) {
            binding!!.flRoot.postDelayed({ requestNotificationPermission() }, 300L)
        }
    }

    fun handleBundle(bundle: Bundle?) {
        binding!!.flRoot.post {
            // Posted so the check reads saveInstanceState after onCreate stored it; a null bundle
            // or a restored activity skips everything.
            if (bundle != null && saveInstanceState == null) {
                Logger.debug(tag, "handleBundle bundle:${bundle}")
                when (bundle.getString("module")) {
                    "miro" -> {
                        // Only the "miro" module with a non-empty chatId is handled; other modules
                        // do nothing.
                        bundle.getString("chatId")?.takeIf {
                            it.isNotEmpty()
                        }?.let { chatId ->
                            RxActivityTool.getActivityStack()?.forEach {
                                // Every other activity, including call screens, is finished before
                                // the chat id is posted under event 99300.
                                if (it !is ChatListActivity && it != null) it.finish()
                            }
                            EventTracker.postEventWithInfo(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM, chatId)
                        }
                    }
                }
            }
        }
    }

    fun checkOverlayPermission() {
        // 检查悬浮窗权限是否成功开启
        if (Settings.canDrawOverlays(this) && AccountManager.getInstance().isOverlayRequested()) {
            Logger.verbose(
                tag,
                "悬浮窗权限已经开启----->"
            )
            OverlayPermissionHelper.getDialog()?.dismiss()
            EventTracker.postEvent(ActionEvent.EventCode.CODE_PREVIEW_FLAG_CANCEL_DIALOG)
        } else if (Settings.canDrawOverlays(this) && App.isFloatingShown()) {
            EventTracker.postEvent(ActionEvent.EventCode.CODE_PREVIEW_FLAG_SUCCESS)
        }

        // The status checks above run on every call; only the delayed prompt below is limited to
        // once per instance.
        if (overlayChecked) {
            return
        }
        overlayChecked = true

        //延迟判断
        binding!!.flRoot.postDelayed({
            // The prompt is shown only if, 300 ms later, the activity is not finishing and is still
            // resumed.
            if (!isFinishing && isResumed) {
                OverlayPermissionHelper.showPermissionDialog(this@ChatListActivity)
            }
        }, 300L)
    }

    private fun createGroupFromContacts(t: List<DBContact>) {
        // The loading dialog is dismissed in every callback, including failure, before any other
        // check.
        showLoadingDialog()
        // Contacts without an id contribute an empty string to the member list instead of being
        // dropped.
        ApiRequestUtil.createGroup(t.map { it.contactId.orEmpty() }.toMutableSet(), this) { ret, group ->
            dismissLoadingDialog()
            // A null group ends the flow with the selection dialog still open; on success the
            // dialog closes and the new group chat opens.
            if (group == null) return@createGroup

            if (ret) {
                newChatDialog.dismissDialog()
                chatToInfo(
                    group.id,
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    group.name.orStr(group.tempName)
                )
            }
        }
    }

    /**
     * 结束除自身和通话页外的其它页面
     */
    fun finishOtherActivities() {
        // Call screens are kept alive so an ongoing call is not ended when this screen starts.
        RxActivityTool.getActivityStack()?.forEach { activity ->
            if (activity != this && activity !is VoipActivity &&
                activity !is VoipGroupActivity && activity != null
            ) {
                activity.finish()
            }
        }
    }

    /**
     * Calling this creates the memory fragment if it does not exist yet.
     */
    fun getCurrentChatId(): String? {
        return memoryFragment.getChatId()
    }

    /**
     * Both checks compare the current fragment to the lazy instances by reference.
     */
    fun isSessionTabActive() = currentFragment == chatSessionFragment

    fun isMemoryTabActive() = currentFragment == memoryFragment

    fun dismissBlurPop() {
        blurPopView.dismissPop()
    }

    fun isLeftDrawerOpen(): Boolean {
        return binding!!.drawerLayout.isDrawerOpen(binding!!.leftDrawer)
    }

    /**
     * Mirrors updateDrawerState for the right drawer: close if open, then lock closed; false only
     * unlocks.
     */
    fun updateRightDrawerState(isClose: Boolean) {
        if (isDestroy()) return
        when (isClose) {
            true -> {
                if (binding!!.drawerLayout.isDrawerOpen(binding!!.rightDrawer)) {
                    binding!!.drawerLayout.closeDrawer(binding!!.rightDrawer)
                }
                binding!!.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding!!.rightDrawer
                )
            }

            false -> {
                binding!!.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding!!.rightDrawer
                )
            }
        }
    }

    fun showBlurPop(
        view: View?,
        isShowFrame: Boolean,
        touchOffsetInView: Int,
        operationBlock: (View) -> Unit,
        dismissBlock: () -> Unit
    ) {
        // Reading the lazy property attaches the pop view to blurContainer even when the anchor is
        // null and nothing is shown.
        val popView = blurPopView
        val rootViewGroup = binding!!.root
        if (view == null) return
        // Taps on popup items go to operationBlock; taps on the pop view itself run dismissBlock
        // first and then close the popup.
        popView.showPop(
            rootViewGroup = rootViewGroup,
            showFrame = isShowFrame,
            anchorView = view,
            touchOffsetInView = touchOffsetInView,
            clickBlock = { operationBlock(it) }
        )

        // 点击空白处：收起 Blur 菜单并执行关闭回调
        blurPopView.setOnClickListener {
            Logger.debug(tag, "mBlurPopView.setOnClickListener")
            dismissBlock()
            dismissBlurPop()
        }
    }

    /**
     * The keyboard is hidden first so it does not stay over the drawer.
     */
    fun openDrawer() {
        SoftKeyBoardListener.hideSoftKeyboard(this)
        binding!!.drawerLayout.openDrawer(binding!!.leftDrawer)
    }

    /**
     * Skips when finishing; otherwise closes whichever drawers are open.
     */
    fun closeOpenDrawers() {
        if (isFinishing) return
        if (binding!!.drawerLayout.isDrawerOpen(binding!!.leftDrawer)) {
            binding!!.drawerLayout.closeDrawer(binding!!.leftDrawer)
        }
        if (binding!!.drawerLayout.isDrawerOpen(binding!!.rightDrawer)) {
            binding!!.drawerLayout.closeDrawer(binding!!.rightDrawer)
        }
    }

    fun refreshUnreadBadges() {
        // Badge values are read from App's unread info at call time, so callers must refresh after
        // those counts change (event 10070 does this).
        displayItemNum(binding!!.navView, 0, App.getUnreadInfo().unreadOutputCount, false)
        displayItemNum(binding!!.navView, 1, App.getUnreadInfo().unreadTaskCount)
    }

    /**
     * 清空选择并关闭 Blur 菜单
     */
    fun clearMemoryAndClose() {
        // Clears the memory fragment's selection before closing the popup.
        memoryFragment.clearSelection()
        dismissBlurPop()
    }

    fun hideBlurView() {
        // Hides the blur view with an animation and then posts event 99302.
        blurView?.animVisibilityAlpha(false)
        blurView?.setBlurEnabled(false)
        EventTracker.postEvent(ActionEvent.EventCode.CODE_MIRO_ROOM_CLOSE_MENU)
    }

    /**
     * Safe to call before binding exists; it then does nothing.
     */
    fun hideNavBackground() {
        binding?.navBackground?.visibility = View.GONE
    }

    fun setContentTranslationX(translationX: Float) {}

    // Open flags of the rooms (folder) and questions (more) drawers, kept by DrawerStateListener so each drawer
    // loads its data once per opening.
    private var folderPanelOpen = false
    private var moreMenuOpen = false

    fun isFolderPanelOpen() = folderPanelOpen

    fun setFolderPanelOpen(open: Boolean) { folderPanelOpen = open }

    fun isMoreMenuOpen() = moreMenuOpen

    fun setMoreMenuOpen(open: Boolean) { moreMenuOpen = open }

    // The popup contract (ViewOperationPopup) under the names this screen gives it; closing locks the right drawer.
    override fun showOperationPopup(
        view: View?, isShowFrame: Boolean, touchOffsetInView: Int, operationBlock: (View) -> Unit, dismissBlock: () -> Unit
    ) = showBlurPop(view, isShowFrame, touchOffsetInView, operationBlock, dismissBlock)

    override fun dismiss() = dismissBlurPop()

    override fun isShowing() = blurPopView.isPopShowing()

    override fun setCloseEnabled(isClose: Boolean) = updateRightDrawerState(isClose)

    /**
     * 评分引导弹窗
     */
    fun showRatingDialog() {
        // The dialog reference is assigned after build, so the button lambdas read it at tap time;
        // it cannot be cancelled, so the user must pick a button.
        var dialog: CommonDialog? = null
        val builder = CommonDialog.Builder(this).setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_vertical)
        val title = getString(R.string.guide_rating_enjoyment_question)
        val message = getString(R.string.guide_rating_feedback_importance)
        val positiveText = getString(R.string.guide_rating_positive_response)
        val laterText = getString(R.string.guide_rating_later_response)
        val ratingDialog = builder.apply(
            title,
            contentStr = message,
            okBtnStr = positiveText,
            cancelBtnStr = getString(R.string.guide_rating_negative_response),
            okMiddleStr = laterText,
            okUnit = { _ ->
                dialog?.dismiss()
                ApiRequestUtil.reportEvaluate(1)
                GoogleUtil.openGooglePlay(this, "example.team.app")
                TrackUtil.trackRatingChoice("yes")
            },
            cancelUnit = {
                dialog?.dismiss()
                RateFeedbackDialog(this).show()
                ApiRequestUtil.reportEvaluate(2)
                TrackUtil.trackRatingChoice("feedback")
            },
            middleUnit = {
                dialog?.dismiss()
                ApiRequestUtil.reportEvaluate(3)
                TrackUtil.trackRatingChoice("later")
            }
        ).setResStyle(R.style.AlertDialogStyle).build()
        // From here on every callback can dismiss the dialog through this reference.
        dialog = ratingDialog
        ratingDialog.show()
        // Reports 0 when the dialog is shown; the buttons report 1, 2 or 3 for positive, negative
        // and neutral choices.
        ApiRequestUtil.reportEvaluate(0)
    }

    /**
     * 设置抽屉宽度、边缘触发范围和监听
     */
    fun initDrawerLayout() {
        // Posted so the screen size is read after the window is attached.
        binding!!.root.post {
            // Each drawer is the full real screen width minus PX_90, leaving a strip of content
            // visible beside an open drawer.
            binding!!.leftDrawer.layoutParams.width =
                getRealPoint().x - resources.getDimensionPixelOffset(R.dimen.PX_90)
            binding!!.rightDrawer.layoutParams.width =
                getRealPoint().x - resources.getDimensionPixelOffset(R.dimen.PX_90)
            // Edge trigger sizes are passed as fractions, 0.5 for the right edge and 0.8 for the
            // left.
            DrawerEdgeUtil.setDrawerRightEdgeSize(this, binding!!.drawerLayout, 0.5f)
            DrawerEdgeUtil.setDrawerLeftEdgeSize(this, binding!!.drawerLayout, 0.8f)
            binding!!.drawerLayout.setScrimColor(Color.parseColor("#33141212"))
            binding!!.drawerLayout.addDrawerListener(DrawerStateListener(this@ChatListActivity))
            // The listener keeps isDrawerOpened and isDrawerSliding in step with the drawer.
            binding!!.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    isDrawerOpened = true
                }

                override fun onDrawerClosed(drawerView: View) {
                    isDrawerOpened = false
                }

                override fun onDrawerStateChanged(newState: Int) {
                    isDrawerSliding = newState == DrawerLayout.STATE_DRAGGING
                }
            })
        }
    }

    /**
     * 根据当前 Tab 更新抽屉的锁定状态
     */
    fun updateDrawerLockModes() {
        // Posted, so it uses currentTab as it is when the block runs, not when it was queued.
        binding!!.root.post {
            val tab = currentTab
            // Any tab other than TAB_WORK closes and locks the left drawer and leaves the right
            // one unlocked; the work tab unlocks both, and dispatchTouchEvent may narrow this per
            // gesture.
            if (tab == "TAB_SESSION" || tab != "TAB_WORK") {
                if (binding!!.drawerLayout.isDrawerOpen(binding!!.leftDrawer)) {
                    binding!!.drawerLayout.closeDrawer(binding!!.leftDrawer)
                }
                binding!!.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding!!.leftDrawer
                )
                binding!!.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding!!.rightDrawer
                )
                return@post
            }
            binding!!.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                binding!!.leftDrawer
            )
            binding!!.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                binding!!.rightDrawer
            )
        }
    }

    /**
     * 为已选中的底部 Tab 绑定单击、双击手势
     */
    fun setupTabLongPressHandlers() {
        // Posted so it runs after the menu has been rebuilt and its item views exist; without a
        // menu view group it does nothing.
        binding!!.navView.post {
            val menuView = binding!!.navView.getChildAt(0) as? ViewGroup ?: return@post
            // Item views are matched to menu items by index, and each gets its own detector bound
            // to that item's id.
            repeat(binding!!.navView.menu.size()) { index ->
                val itemId = binding!!.navView.menu.getItem(index).itemId
                val itemView = menuView.getChildAt(index)
                val detector = GestureDetectorCompat(
                    this,
                    object : GestureDetector.SimpleOnGestureListener() {
                        // Returning true on down lets the detector receive the rest of the
                        // gesture.
                        override fun onDown(e: MotionEvent) = true

                        // Fires only after the double-tap timeout passes with no second tap, so a
                        // single tap is delayed slightly.
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            scrollCurrentTabToTop(itemId)
                            return true
                        }

                        // For the chat tab a double tap jumps to an unread item; for the memory
                        // tab it scrolls to top like a single tap.
                        override fun onDoubleTap(e: MotionEvent): Boolean {
                            handleTabReselect(itemId)
                            return true
                        }
                    }
                )
                // Only the selected item reacts; other items return false so normal touch handling
                // selects them.
                itemView.setOnTouchListener { _, event ->
                    if (binding!!.navView.selectedItemId == itemId) {
                        detector.onTouchEvent(event)
                    } else {
                        false
                    }
                }
            }
        }
    }

    /**
     * Unknown item ids do nothing.
     */
    private fun handleTabReselect(itemId: Int) {
        when (itemId) {
            R.id.navigation_chat -> {
                chatSessionFragment.skipToUnReadItem()
            }

            R.id.navigation_memory -> {
                memoryFragment.scrollToTop()
            }
        }
    }

    /**
     * Unknown item ids do nothing.
     */
    private fun scrollCurrentTabToTop(itemId: Int) {
        when (itemId) {
            R.id.navigation_chat -> {
                chatSessionFragment.scrollToTop()
            }

            R.id.navigation_memory -> {
                memoryFragment.scrollToTop()
            }
        }
    }

    // 地域屏蔽检查
    fun checkRegionBlock() {
        // Nothing happens when logged out or when the stored region setting is empty.
        if (AccountManager.getInstance().isLogin()) {
            // 检查是否有地域屏蔽数据
            if (DBManager.getSetting("miro_config_region_block").isEmpty()) {
                return
            }

            // 未显示时弹出地域屏蔽页面
            if (!RegionBlockActivity.isVisible()) {
                // Starts the block page only when it is not already showing, so repeated checks do
                // not stack it.
                RegionBlockActivity.start(this)
                return
            }
        }
    }

    /**
     * 启动此 Activity 的 Intent 辅助对象
     */
    object IntentHelper {

        /**
         * 启动此 Activity 并切换到指定 Tab
         */
        fun startChatList(
            context: Context,
            bundle: Bundle? = null,
            switchTabIndex: Int = 0,
            isFromExternalSchemaLink: Boolean? = null,
            schemaLinkUri: String? = null,
            isFromRegist: Boolean? = false,
            isAddFlags: Boolean = true,
            loginLastOrgId: String? = null
        ) {
            // Builds the intent with the same argument order createIntent expects; a null
            // isFromRegist becomes false.
            context.startActivity(
                createIntent(
                    context, bundle, switchTabIndex,
                    isFromExternalSchemaLink,
                    schemaLinkUri, isAddFlags, isFromRegist ?: false, loginLastOrgId
                )
            )
            // Also posts event 50007 so an instance already registered on the bus selects the
            // requested tab.
            EventTracker.postEventWithInfo(ActionEvent.EventCode.CODE_CHAT_A_TO_HOME, switchTabIndex)
        }

        /**
         * 获取由聊天页传递过来的 Bundle 参数
         *
         * @param intent 启动此 Activity 的 Intent
         * @return 捆绑包，可能为 null
         */
        fun getBundle(intent: Intent?): Bundle? = intent?.getBundleExtra("chat_c_bundle")

        /**
         * 构造启动此 Activity 的 Intent
         *
         * @param context          上下文
         * @param bundle           需传递的捆绑包
         * @param switchTabIndex   启动后默认选中的tab
         */
        fun createIntent(
            context: Context,
            bundle: Bundle? = null,
            switchTabIndex: Int = 0,
            isFromExternalSchemaLink: Boolean? = null,
            schemaLinkUri: String? = null,
            isAddFlags: Boolean = true,
            isFromRegist_: Boolean = false,
            loginLastOrgId: String? = null
        ): Intent {
            // Every launch intent carries the tab index, registration flag and org info, even when
            // they are defaults or null.
            val intent = Intent(context, ChatListActivity::class.java)
            if (null != bundle) {
                // A deep copy is stored so later changes to the caller's bundle do not reach the
                // intent.
                intent.putExtra("chat_c_bundle", bundle.deepCopy())
            }
            intent.setPackage("example.chat.app")
            intent.component = ComponentName(context.packageName, ChatListActivity::class.java.name)
            if (isAddFlags) {
                // By default the task is cleared, so this activity starts as the only one in a new
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            intent.putExtra("EXTRAS_SWITCH_TAB", switchTabIndex)
            // The link extras are added only when the flag is exactly true; null or false add
            // neither.
            if (true == isFromExternalSchemaLink) {
                intent.putExtra(
                    "isFromExternalSchemaLink",
                    isFromExternalSchemaLink
                )
                intent.putExtra("schemaLinkUri", schemaLinkUri)
            }
            intent.putExtra("isfromregist_", isFromRegist_)
            intent.putExtra("EXTRAS_LOGIN_LAST_ORGINFO", loginLastOrgId)
            return intent
        }

        /**
         * 是否从外部链接启动
         */
        fun isFromExternalSchemaLink(intent: Intent?): Boolean {
            // Missing extras or a null intent count as not external.
            return intent?.getBooleanExtra("isFromExternalSchemaLink", false)
                ?: false
        }

        /**
         * 获取 LoginOrgInfo
         *
         * @param intent 启动此 Activity 的 Intent
         * @return 组织信息字符串
         */
        fun getLoginLastOrgInfo(intent: Intent?) =
            intent?.getStringExtra("EXTRAS_LOGIN_LAST_ORGINFO")

        /**
         * 外部链接传入的 SchemaLinkUri
         *
         * @param intent 启动此 Activity 的 Intent
         * @return Uri 字符串
         */
        fun getSchemaLinkUri(intent: Intent?): String {
            // Returns an empty string instead of null, so callers can test isNotEmpty directly.
            return intent?.getStringExtra("schemaLinkUri") ?: ""
        }

        /**
         * 需要切换到的Tab项
         *
         * @param intent 启动的Intent
         */
        fun getSwitchTab(intent: Intent?): Int {
            // A null intent or missing extra gives tab 0.
            return intent?.getIntExtra("EXTRAS_SWITCH_TAB", 0) ?: 0
        }

        /**
         * @param tabIndex tab index
         */
        fun getTabName(tabIndex: Int) = when (tabIndex) {
            // Index 0 and any unknown index map to the work tab; only 1 maps to the session tab.
            0 -> "TAB_WORK"
            1 -> "TAB_SESSION"
            else -> "TAB_WORK"
        }
    }
}
