/*
 * Shows one column's chat screen. It looks up the column by the id passed in the intent and closes
 * at once if none is found; otherwise it hosts a ColumnDetailFragment inside a ViewPager2, wrapped
 * in a swipe-back layout and a right-hand drawer sidebar. Launcher.start writes the intent extras
 * that afterCreate reads back. afterCreate must create mColumnDetailFragment before the setup
 * calls, because they and the touch, back and result overrides all delegate to it. The Realm
 * assistant and column objects get change listeners that refresh the header name, avatar and
 * source label, and onDestroy removes them.
 */
package com.dorridor.npc.ui.ai.column

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.isGroup
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.view.MyDrawerLayout
import com.dorridor.npc.ui.ai.arena.ArenaListFragment
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.ai.view.AiAssistantSidebarView
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.view.ColumnDrawerHelper
import com.dorridor.npc.view.SwipeBackLayout
import app.base.FullScreenBar
import app.binding.ActivityColumnDetailBinding
import io.realm.ObjectChangeSet
import sidebar.SidebarSource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most FullScreenBar calls go to the interface defaults through super<FullScreenBar>. The
 * light-status-bar flag is the exception and is kept in statusBarIsLight.
 */
class ColumnDetailActivity : BaseActivityBinding<ActivityColumnDetailBinding>(), FullScreenBar {

    object Launcher {

        /**
         * Packs the arguments into extras under the same keys afterCreate reads. Optional values
         * are only written when present, so the reader's defaults apply otherwise.
         */
        fun start(
            context: Context,
            contactId: String,
            msgId: String? = null,
            msgCreateTime: Long? = null,
            isOpenCoMemory: Boolean = false,
            taskType: Int = 0,
            columnName: String? = null,
            tab: Int = -1
        ){
            // Without an access token nothing is started and the caller gets no signal.
            if (!AccountManager.getInstance().hasAccessToken()) {
                return
            }
            val intent = Intent(context, ColumnDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // An empty or null msgId is not stored, so afterCreate ends up with "" through
            // orEmpty.
            if (!msgId.isNullOrEmpty()) {
                intent.putExtra("extras_msg_id", msgId)
            }
            // A null time is not stored, so afterCreate reads the default 0L.
            msgCreateTime?.let {
                intent.putExtra("extras_msg_create_time", it)
            }
            intent.putExtra("extras_contact_id", contactId)
            intent.putExtra("EXTRAS_TASK_TYPE", taskType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("EXTRAS_IS_OPEN_CO_MEMORY", isOpenCoMemory)
            intent.putExtra("EXTRAS_NAME", columnName)
            // The default -1 means no tab was requested; afterCreate only honours 0 or 1.
            intent.putExtra("EXTRAS_TAB", tab)

            context.startActivity(intent)
        }
    }

    private val tag = "ColumnDetailActivity"
    /**
     * Read in onDrawerSlide to decide whether the content follows the drawer; nothing in this
     * class sets it to false.
     */
    private var isRightDrawerEnabled: Boolean = true
    /**
     * Two slots, filled by position in setupTabs, so the selection listener can restyle every
     * tab's label.
     */
    private var tabs: Array<TabLayout.Tab?> = arrayOfNulls(2)

    private var contactId = ""
    private var taskType: Int = 0
    private var contactName: String? = null
    private var sourceRelatedId: String? = null
    private var sourceTaskType: Int = 0
    private var assistant: DBAiAssistant? = null
    private var column: DBColumn? = null
    private var statusBarIsLight = true
    private var avatarUrl: String? = null

    private var assistantName: String? = null

    private var pagerAdapter: ColumnPagerAdapter? = null
    /**
     * Chosen in afterCreate, applied to the pager in initViewPager, and updated on each tab
     * selection.
     */
    private var tabIndex: Int = 0

    /**
     * On selection it shows the toolbar's right button only for tab 0 and marks the first TextView
     * child of each custom tab view as selected when its position matches. It then persists the
     * index.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab == null) {
                return
            }
            when (tab.position) {
                0 -> binding!!.activityBar.setShowRight(true)
                1 -> binding!!.activityBar.setShowRight(false)
            }
            tabIndex = tab.position
            tabs.forEach {
                if (it?.customView is ViewGroup) {
                    val viewGroup = it.customView as ViewGroup
                    val view: TextView = viewGroup.getChildAt(0) as TextView
                    view.isSelected = it.position == tabIndex
                }
            }
            // The key is per source. For sourceRelatedId "abc" and tab 1 it stores
            // "AI_ARENA_TAB_INDEX_abc" = "1". A null id yields the suffix "null".
            DBManager.addOrUpdateSetting("AI_ARENA_TAB_INDEX_" + sourceRelatedId, tabIndex.toString())
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    /**
     * Assigned in afterCreate only after the column lookup succeeds. On the early-finish path,
     * dispatchTouchEvent returns at its isFinishing check before reaching it.
     */
    private lateinit var mColumnDetailFragment: ColumnDetailFragment

    override fun setStatusBarColor(color: Int) {
        super<FullScreenBar>.setStatusBarColor(color)
    }

    override fun getStatusBarColor(): Int {
        return super<FullScreenBar>.getStatusBarColor()
    }

    override fun setStatusBarIsLight(isLight: Boolean) {
        statusBarIsLight = isLight
    }

    override fun getStatusBarIsLight(): Boolean {
        return statusBarIsLight
    }

    override fun setNavBarColorRes(@ColorRes color: Int) {
        super<FullScreenBar>.setNavBarColorRes(color)
    }

    override fun getNavBarColorRes(): Int {
        return super<FullScreenBar>.getNavBarColorRes()
    }

    override fun hideNavigationBar(activity: Activity) {
        super<FullScreenBar>.hideNavigationBar(activity)
    }

    /**
     * Returns no spacer when the root already gets top padding. Otherwise it returns a full-width
     * view as tall as the full-screen top bar, painted with the status bar colour.
     */
    override fun getFullScreenTopBarView(): View? {
        if (isSetPaddingTop) {
            return null
        }
        val view = View(this)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this)
        )
        view.setBackgroundColor(getShowStatusBarColor())
        return view
    }

    /**
     * True exactly when isShowTouchBar is false. It selects between root padding
     * (setContentViewPadding) and the spacer view (getFullScreenTopBarView), so only one of the
     * two takes effect.
     */
    val isSetPaddingTop: Boolean
        get() = !isShowTouchBar

    override fun onStop() {
        // On API 29 and above, while the activity is not finishing, onSaveInstanceState is invoked
        // with a fresh empty Bundle before super.onStop runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing) {
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
        }
        super.onStop()
        val currentAudioSessionId = ChatAudioPlayer.getInstance().sessionId ?: ""
        // Playback is stopped only when the player's session id is non-empty, equals the assistant
        // id, and AudioPlayerManager reports it is not playing.
        if (currentAudioSessionId.isNotEmpty() && ChatAudioPlayer.getInstance().sessionId == DBContactsManage.getDBAssistantId() && !AudioPlayerManager.getInstance()
                .isPlaying
        ) {
            ChatAudioPlayer.getInstance().stopPlayback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the blur flag that afterCreate set to true.
        EventTracker.setFlag(ActionEvent.EventCode.CODE_CHAT_HIDE_OR_SHOW_BLUR, false)
        // Removes the listeners added in loadAssistant and loadColumn so Realm callbacks no longer
        // refresh this activity's views, then drops the references.
        assistant?.removeAllChangeListeners()
        assistant = null
        column?.removeAllChangeListeners()
        column = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mColumnDetailFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false without dispatching while finishing. Otherwise the fragment's handleTouchEvent
     * decides whether the event reaches the view tree; a false result swallows it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isFinishing) {
            return false
        }
        if (mColumnDetailFragment.handleTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev)
        } else {
            return false
        }
    }

    override fun finish() {
        super.finish()
        EventTracker.log(ActionEvent.EventCode.CODE_FRESH_CHAT_INFO_DATA)
    }

    override fun initBinding() {
        binding = ActivityColumnDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // A missing extra becomes "", which the check below treats like an unknown column.
        contactId = intent.getStringExtra("extras_contact_id") ?: ""

        val column: DBColumn?  = DBColumnManager.getDBColumnByColumnId(contactId)

        //如果没找到,直接关页面
        if(contactId.isEmpty() || column==null){
            finish()
            return
        }

        val targetTab = intent.getIntExtra("EXTRAS_TAB",-1)

        // These come from the stored column, not the intent. They feed the source label, the arena
        // page and the tab-index setting key.
        sourceRelatedId = column.sourceRelatedId
        sourceTaskType = column.sourceTaskType
        taskType = intent.getIntExtra("EXTRAS_TASK_TYPE", 0)
        val messageId = intent.getStringExtra("extras_msg_id").orEmpty()
        val createTime = intent.getLongExtra("extras_msg_create_time", 0L)
        val isOpenCoMemory = intent.getBooleanExtra("EXTRAS_IS_OPEN_CO_MEMORY", false)
        contactName = intent.getStringExtra("EXTRAS_NAME")

        val isTabMode = isTabMode()
        // An explicit tab 0 or 1 wins; otherwise unread items force tab 0; otherwise the saved
        // index is used, defaulting to "0". For example, targetTab -1 with no unread and a saved
        // "1" gives 1. A non-numeric saved value makes parseInt throw. Outside tab mode the index
        // is always 0.
        tabIndex = if (isTabMode) {
            when {
                targetTab == 0 || targetTab == 1 -> targetTab
                DBColumnManager.getDBColumnByUnReadCount(sourceRelatedId) > 0 -> {
                    0
                }
                else -> Integer.parseInt(DBManager.getSetting("AI_ARENA_TAB_INDEX_" + sourceRelatedId, "0"))
            }
        } else {
            0
        }

        // Created before any setup call, because initView, setupDrawer and the pager adapter all
        // reference this instance.
        mColumnDetailFragment = ColumnDetailFragment.newInstance(
            contactId,
            messageId,
            createTime,
            isOpenCoMemory,
            taskType,
            contactName
        )

        // The tab strip and the assistant header get opposite flags, so their visibility switches
        // together with isTabMode.
        binding!!.followTab.visibility = isTabMode.setGone()
        binding!!.llAi.visibility = (!isTabMode).setGone()

        // loadAssistant also calls loadColumn, except in tab mode, where it returns first.
        // setupDrawer calls into the fragment through setEnabledRightSideBar.
        loadAssistant(isTabMode)
        initView()
        setupDrawer()
        setContentViewPadding()
        initViewPager()

        // Unread items for the source start the card animation.
        if (DBColumnManager.getDBColumnByUnReadCount(sourceRelatedId) > 0) {
            binding!!.growingCardView.startAnimation(2)
        }

        EventTracker.setFlag(ActionEvent.EventCode.CODE_CHAT_HIDE_OR_SHOW_BLUR, true)
    }

    private fun initView() {
        // Both swipe-back dragging and drawer swiping start disabled; the swipe-back edge is still
        // set to the left.
        binding!!.swipeBackLayout.setEnabledDragging(false)
        setDrawerSwipeEnabled(false)
        binding!!.swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        // Finishing by swipe logs the analytics event and closes without a transition animation.
        binding!!.swipeBackLayout.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                addAgentBySensors("Tanka_Slide_ChatCRight")
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onRestore() {}
        })
        // While the fragment is in any select mode, back only leaves select mode; otherwise it
        // runs normal back handling.
        binding!!.activityBar.setOnClickBack { view ->
            if(mColumnDetailFragment.mSelectModeEnum!=ChatSelectModeEnum.CHAT_SELECT_MODE_NONE){
                mColumnDetailFragment.applySelectMode(ChatSelectModeEnum.CHAT_SELECT_MODE_NONE)
            }else{
                onBackPressed()
            }
        }
        // Returns early when ClickGuard.check() is true. Otherwise it behaves exactly like the
        // back button.
        binding!!.activityBar.setOnClickRight { view ->
            if (ClickGuard.check()) return@setOnClickRight
            if(mColumnDetailFragment.mSelectModeEnum!=ChatSelectModeEnum.CHAT_SELECT_MODE_NONE){
                mColumnDetailFragment.applySelectMode(ChatSelectModeEnum.CHAT_SELECT_MODE_NONE)
            }else{
                onBackPressed()
            }
        }

    }

    /**
     * If the source contact is not in the database, the string is chosen by comparing
     * sourceTaskType with the group task code and formatted with contactName alone. Otherwise the
     * contact's group status picks the string, formatted with its shown name and contactName.
     */
    private fun refreshSourceLabel() {
        val sourceContactId = column?.sourceRelatedId
        val sourceContact = DBManager.getDBContactById(sourceContactId)
        if (sourceContact == null) {
            val resId = if (sourceTaskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                R.string.ai_column_from_group_
            } else {
                R.string.ai_column_from_single_
            }
            binding!!.tvAiAssistFrom.text = getString(resId, contactName)
            return
        }

        val sourceName = sourceContact.getShowGroupName(context = this)
        val resId = if (sourceContact.isGroup()) {
            R.string.ai_column_from_group_
        } else {
            R.string.ai_column_from_single_
        }
        binding!!.tvAiAssistFrom.text = getString(resId, sourceName, contactName)
    }

    /**
     * User swiping between pages is off, so pages change only through tab selection or code. The
     * initial page is set in a posted runnable, skipped if the activity has been destroyed by
     * then, and jumps without animation.
     */
    private fun initViewPager() {
        pagerAdapter = ColumnPagerAdapter(supportFragmentManager, lifecycle)
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.isUserInputEnabled = false

        setupTabs()
        binding!!.viewPager.post {
            if (isDestroy) {
                return@post
            }
            binding!!.viewPager.setCurrentItem(tabIndex, false)
        }
    }

    /**
     * For each position the mediator inflates the custom tab layout, titles it (position 0 the
     * assistant name, any other position the arena), marks it selected if it matches tabIndex, and
     * stores it in tabs. Since tabs has two slots, a position of 2 or more would throw.
     */
    fun setupTabs() {
        TabLayoutMediator(binding!!.followTab, binding!!.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_toolbar_tab_item)
            tab.customView?.let {
                it.isLongClickable = false
            }
            val title = if (position == 0) {
                getString(R.string.ai_assistant_name)
            } else {
                getString(R.string.arena)
            }
            tab.text = title
            (tab.customView as? ViewGroup)?.getChildAt(0)?.let {
                if (it is TextView) {
                    it.isSelected = position == tabIndex
                }
            }
            tabs[position] = tab
        }.attach()

        // Added after attach, so the initial tab setup does not persist an index through this
        // listener.
        binding!!.followTab.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Page 0, and any position other than 1, returns the single fragment built in afterCreate.
     * Page 1 builds a new ArenaListFragment for the column's source.
     */
    inner class ColumnPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = 1

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> mColumnDetailFragment
                1 -> ArenaListFragment.create(sourceRelatedId, sourceTaskType, "")
                else -> mColumnDetailFragment
            }
        }
    }

    fun isRightDrawerOpen(): Boolean {
        return binding!!.drawerLayout.isDrawerOpen(Gravity.RIGHT)
    }

    /**
     * Closes only when the drawer reports visible. An IllegalArgumentException from closeDrawer is
     * logged and otherwise ignored.
     */
    private fun closeRightSideBar() {
        if (binding!!.drawerLayout.isDrawerVisible(Gravity.RIGHT)) {
            try {
                binding!!.drawerLayout.closeDrawer(Gravity.RIGHT)
            } catch (error: IllegalArgumentException) {
                Logger.info(tag, "closeRightSideBar failed: " + error.message)
            }
        }
    }

    // Tab mode (assistant + arena tabs) is always off
    fun isTabMode() = false

    /**
     * Switches the header into select mode: the back button reads cancel, the select title
     * appears, and the tabs, right button and assistant header are hidden.
     */
    fun showSelectMode() {
        binding!!.activityBar.setShowBackText(getString(R.string.common_btn_cancel))
        binding!!.tvTitleSelect.visibility = true.setGone()
        binding!!.tvTitleSelect.text = getString(R.string.common_btn_select)
        binding!!.followTab.visibility = false.setGone()
        binding!!.activityBar.setShowRight(false)
        binding!!.llAi.visibility = false.setGone()
    }

    /**
     * Nothing happens unless the fragment's isBackPressed returns true. Even then, an open right
     * drawer is closed instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (mColumnDetailFragment.isBackPressed()) {
            if(isRightDrawerOpen()){
                closeRightSideBar()
                return
            }
            super.onBackPressed()
        }
    }

    fun setDrawerSwipeEnabled(isEnabled: Boolean) {
        ColumnDrawerHelper.setDrawerSwipeEnabled(binding!!.drawerLayout, Gravity.RIGHT, isEnabled)
    }

    fun setTouchDraggingEnabled(isEnabled: Boolean) {
        binding!!.drawerLayout.setIsEnabledTouchDragging(isEnabled)
    }

    /**
     * Runs on the main thread; a history-range refresh event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_TOOLBAR_HISTORY_RANGE_FRESH -> {
                finish()
            }
        }
    }

    /**
     * With a true argument it returns before anything else, so the column and source label are not
     * loaded either. The assistant is queried only while the field is null. Its listener is
     * attached in a posted runnable and only if the activity is not finishing by then.
     */
    fun loadAssistant(isEnableArean: Boolean) {
        if (isEnableArean) {
            return
        }
        if (assistant == null) {
            assistant = realmInstance?.use {
                it.query(DBAiAssistant::class.java).equalTo("contactId", DBContactsManage.getDBAssistantId())
                    ?.findFirst()
            }
            binding!!.llRoot.post {
                if (!isFinishing) {
                    assistant?.addChangeListener { obj: DBAiAssistant, changeSet: ObjectChangeSet? ->
                        if (isFinishing) {
                            return@addChangeListener
                        }

                        refreshAssistantName()
                        refreshAvatar()
                    }
                }
            }
        }

        refreshAssistantName()
        refreshAvatar()
        loadColumn()
    }

    fun loadColumn() {
        // Queried on each call by the column id from the intent.
        column = realmInstance?.use {
            it.query(DBColumn::class.java).equalTo("id", contactId).findFirst()
        }

        binding!!.llRoot.post {
            if (!isFinishing) {
                // Callbacks are ignored while finishing or when checkInvalid returns null for the
                // changed object.
                column?.addChangeListener { obj: DBColumn, changeSet: ObjectChangeSet? ->
                    if (isFinishing || obj.checkInvalid() == null) {
                        return@addChangeListener
                    }
                    refreshSourceLabel()
                }
            }
        }
        refreshSourceLabel()
    }

    /**
     * Redraws only when no name is cached or the name changed. A callback that still yields "A"
     * when "A" is cached leaves the view untouched.
     */
    fun refreshAssistantName() {
        Logger.debug(tag, "freshAssistInfo")
        assistant?.let {
            val newName = it.getAiAssistantName(this)
            if (assistantName.isNullOrEmpty() || assistantName != newName) {
                assistantName = newName
                binding!!.tvName.text = assistantName
                Logger.debug(tag, "freshAssistInfo freshView name")
            }
        }
    }

    /**
     * The value from orStr on the thumbnail and full URL is cached so the avatar reloads only when
     * it changes. The load call itself receives only the image view.
     */
    fun refreshAvatar() {
        assistant?.let {
            val currentAvatarUrl = it.headImgThumbnailUrl.orStr(it.headImgUrl)
            if (avatarUrl.isNullOrEmpty() || avatarUrl != currentAvatarUrl) {
                avatarUrl = currentAvatarUrl
                AiMessageUiHelper.loadAvatar(this, binding!!.ivAvatar)
                Logger.debug(tag, "freshAssistInfo freshView avatar")
            }
        }
    }

    /**
     * The root gets the status bar height as top padding when isSetPaddingTop is true, otherwise
     * zero.
     */
    override fun setContentViewPadding() {
        binding!!.llRoot.setPaddingTop(if (isSetPaddingTop) GlobalStatusHelper.INSTANCE.getStatusBarH(this) else 0)
    }

    /**
     * Pushes the flag to the fragment and to drawer touch dragging. Disabling also closes a
     * visible drawer.
     */
    fun setEnabledRightSideBar(isEnabled: Boolean) {
        mColumnDetailFragment.setEnabledRightSideBar(isEnabled)
        binding!!.drawerLayout.setIsEnabledTouchDragging(isEnabled)
        if (!isEnabled) {
            closeRightSideBar()
        }
    }

    /**
     * Applies the sidebar's window insets, enables the right sidebar, and sizes the drawer through
     * ColumnDrawerHelper before registering the listener.
     */
    fun setupDrawer() {
        binding!!.sidebarView.applyWindowInsets()
        setEnabledRightSideBar(true);
        ColumnDrawerHelper.setAiDrawerLayoutWidth(this, binding!!.drawerLayout, binding!!.rightDrawer)
        binding!!.drawerLayout.addDrawerListener(object : MyDrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                Logger.debug(tag, "onDrawerStateChanged($newState)")
                // On state 1 the sidebar refreshes its empty state.
                if (newState == 1) {
                    binding!!.sidebarView.updateEmptyState()
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (this@ColumnDetailActivity.isDestroyed) {
                    return
                }
                // The content follows the drawer: a 300-pixel drawer at offset 0.5 gives
                // translationX -150. Otherwise translation is reset to 0, and a repeat reset is
                // skipped.
                if (isRightDrawerEnabled||this@ColumnDetailActivity.isRightDrawerOpen()) {
                    binding!!.swipeBackLayout.translationX = (-drawerView.width * slideOffset)
                    Logger.debug(tag, "onDrawerSlide translationX:" + binding!!.swipeBackLayout.translationX)
                }else{
                    if(binding!!.swipeBackLayout.translationX==0f){
                        return
                    }
                    binding!!.swipeBackLayout.translationX = 0f
                    Logger.debug(tag, "onDrawerSlide 0000")
                }
            }

            // Opening the drawer switches the sidebar to the assistant-column source and hides the
            // soft keyboard.
            override fun onDrawerOpened(drawerView: View) {
                Logger.debug(tag, "onDrawerOpened()")
                binding!!.sidebarView.switchSlideBar(SidebarSource.AI_ASSISTANT_COLUMN)
                SoftKeyBoardListener.hideSoftKeyboard(this@ColumnDetailActivity)
            }

            override fun onDrawerClosed(drawerView: View) {
                Logger.debug(tag, "onDrawerClosed() activity:")
            }
        })
    }

}
