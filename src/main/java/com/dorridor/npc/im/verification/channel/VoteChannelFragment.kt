package com.dorridor.npc.im.verification.channel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteTabCountResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.db.util.DBSessionManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.verification.constants.VerificationTabSubTypeEnum
import com.dorridor.npc.im.verification.constants.VerificationTabTypeEnum
import com.dorridor.npc.im.view.AppCardClickTypeEnum
import com.dorridor.npc.im.view.LinkPreviewClickTypeEnum
import com.dorridor.npc.ui.chatverify.create.VoteCreateChannelActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.view.SwipeBackLayout
import app.base.ChatCallback
import app.base.OnSuccessListener
import app.binding.VerificationReminderChannelBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import verifydialog.VerificationGuideHelper

/**
 * Vote channel page with ongoing, verified and expired tabs
 */
class VoteChannelFragment : BaseChatFragment<VerificationReminderChannelBinding>(), ChatCallback {
    private val TAG = "VerificationReminderChannelFragment"
    private var sessionId: String? = AccountManager.instance.getVoteKey()
    private var sessionType: Int = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode

    private var mTabAdapter: MyPagerAdapter? = null
    var mCurrentPos: Int = 0

    private val mTab = VerificationTabTypeEnum.values().toList()
    private var mOnGoingCount: Int = 0
    private var mVerifyCount: Int = 0
    private var mExpiredCount: Int = 0

    private var mOngoingFragment: VoteChannelTabFragment? = null
    private var mVerifyFragment: VoteChannelTabFragment? = null
    private var mExpiredFragment: VoteChannelTabFragment? = null

    private val mTabView = arrayOfNulls<TabLayout.Tab>(mTab.size)
    private var mRequestTabCountFailed = false

    override fun restoreBackGroundFragment() {
    }

    override fun onResume() {
        super.onResume()
        if (isCurrentChat()) {
            SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
        }
        if (mRequestTabCountFailed) {
            requestTabCount()
        }
    }

    private fun initSessionData() {
        sessionId = mChatInfoData?.relatedId
        val taskTypeEnum = mChatInfoData?.taskTypeEnum ?: TaskTypeEnum.TASK_CHAT_ORGANIZATION
        sessionType = taskTypeEnum.taskTypeCode
    }

    fun requestTabCount(isFreshOnGoing: Boolean = false) {
        if (!isCheckNetworkToast(false)) {
            mRequestTabCountFailed = true
            return
        }
        ApiManager.INSTANCE.voteTabUnReadCount(object : ApiCallback<BaseDataBean<VoteTabCountResp>>() {
            override fun onFailed(e: Throwable) {
                mRequestTabCountFailed = true
            }

            override fun onSuccess(t: BaseDataBean<VoteTabCountResp>) {
                mRequestTabCountFailed = false
                t.data?.let {
                    setTabCount(VerificationTabTypeEnum.ON_GOING, it.tabOngoing?.count ?: 0)
                    if (!isFreshOnGoing) {
                        setTabCount(VerificationTabTypeEnum.VERIFIED, it.tabVerified?.count ?: 0)
                        setTabCount(VerificationTabTypeEnum.EXPIRED, it.tabExpired?.count ?: 0)
                    }
                    val byYouUnread = it.subTabByYou?.unread ?: false
                    val byOthersUnread = it.subTabByOthers?.unread ?: false
                    val initiatedByYouUnread = it.subTabInitiatedByYou?.unread ?: false

                    if (isFreshOnGoing) {
                        if (byYouUnread) {
                            mOngoingFragment?.seSubTabCount(
                                VerificationTabSubTypeEnum.BY_YOU.typeCode,
                                it.subTabByYou?.count ?: 0,
                                true
                            )
                        }
                        if (byOthersUnread) {
                            mOngoingFragment?.seSubTabCount(
                                VerificationTabSubTypeEnum.BY_OTHERS.typeCode,
                                it.subTabByOthers?.count ?: 0,
                                true
                            )
                        }
                        if (initiatedByYouUnread) {
                            mOngoingFragment?.seSubTabCount(
                                VerificationTabSubTypeEnum.INITIATED_BY_YOU.typeCode,
                                it.subTabInitiatedByYou?.count ?: 0,
                                true
                            )
                        }
                    } else {
                        mOngoingFragment?.seSubTabCount(
                            VerificationTabSubTypeEnum.BY_YOU.typeCode,
                            it.subTabByYou?.count ?: 0,
                            byYouUnread
                        )
                        mOngoingFragment?.seSubTabCount(
                            VerificationTabSubTypeEnum.BY_OTHERS.typeCode,
                            it.subTabByOthers?.count ?: 0,
                            byOthersUnread
                        )
                        mOngoingFragment?.seSubTabCount(
                            VerificationTabSubTypeEnum.INITIATED_BY_YOU.typeCode,
                            it.subTabInitiatedByYou?.count ?: 0,
                            initiatedByYouUnread
                        )
                    }
                }
            }
        }, this)
    }

    private fun initData() {
        initSessionData()
        changeUnreadCount()
        setListener()
        initBackground()
        initFilterCache()
    }

    private fun initFilterCache() {
        val voteChannelFilterCache = (App.chatInfoData?.voteChannelFilterCache ?: return)
        val searchKey = voteChannelFilterCache.mSearchKey
        if (searchKey.isNullOrEmpty()) {
            return
        }
        openSearchModel()
        binding!!.etGlobalSearchContent.setText(App.chatInfoData?.voteChannelFilterCache?.mSearchKey)

    }

    private fun changeUnreadCount() {
        if (DBSessionManage.getIsArchivedBySessionId(sessionId) == true) {
            // 归档会话不拉未读数
            binding!!.tvUnreadMsgCount.visibility = false.setGone()
            return
        }
        val unReadCount = if (isCurrentChat()) {
            App.tipsCountData.unreadTaskCount
        } else {
            App.tipsCountData.unreadTaskCount - 1
        }
        val isUnreadCount = unReadCount > 0
        binding!!.tvUnreadMsgCount.visibility = isUnreadCount.setGone()
        if (isUnreadCount) {
            val isExceed = unReadCount > 99
            binding!!.tvUnreadMsgCount.text = if (isExceed) "99+" else "$unReadCount"
        }
        binding!!.tvUnreadMsgCount.visibility = false.setGone()
    }

    private fun clearUnreadCount(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab_unread_count)?.visibility = false.setGone()
    }

    private fun initBackground() {
        ChatRoomViewUtil.setChatRoomBackground(activity as BaseActivity, binding!!.ivChannelBg,)
    }

    private fun initFragment() {
        // 不允许手势滑动切换
        mTabAdapter = MyPagerAdapter(childFragmentManager, lifecycle)
        binding!!.pager.adapter = mTabAdapter
        binding!!.pager.isUserInputEnabled = false
        binding!!.pager.setCurrentItem(mCurrentPos, false)
        initTabLayout()
    }

    inner class MyPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            val tabFragment = VoteChannelTabFragment.newFragment(this@VoteChannelFragment.activity, mTab[position])
            if (position == VerificationTabTypeEnum.ON_GOING.position && mOngoingFragment == null) {
                mOngoingFragment = tabFragment
            } else if (position == VerificationTabTypeEnum.VERIFIED.position && mVerifyFragment == null) {
                mVerifyFragment = tabFragment
            } else if (position == VerificationTabTypeEnum.EXPIRED.position && mExpiredFragment == null) {
                mExpiredFragment = tabFragment
            }
            return tabFragment
        }

        override fun getItemCount(): Int {
            return mTab.size
        }
    }

    private fun initTabLayout() {
        TabLayoutMediator(
            binding!!.verificationTab, binding!!.pager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.layout_toolbar_tab_item)
            tab.customView?.isLongClickable = false
            tab.text = getString(mTab[position].typeNameRes)

            if (tab.customView is ViewGroup) {
                (((tab.customView as ViewGroup).getChildAt(0)) as? TextView)?.isSelected =
                    position == mCurrentPos
            }
            mTabView[position] = tab
        }.attach()
        binding!!.verificationTab.addOnTabSelectedListener(mOnTabSelectedListener)
        if (App.chatInfoData?.voteChannelFilterCache != null) {
            binding!!.pager.setCurrentItem(
                App.chatInfoData?.voteChannelFilterCache?.mCurrentTab ?: 0,
                false
            )
        }
    }

    private val mOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val currentTab = binding!!.verificationTab.getTabAt(mCurrentPos) ?: return@let
                clearUnreadCount(currentTab)
                mCurrentPos = tab.getPosition()
                mTabView.forEach { tabItem ->
                    (tabItem?.customView as? ViewGroup)?.let {
                        (it.getChildAt(0) as TextView).isSelected =
                            tabItem.getPosition() == mCurrentPos
                    }
                }
                when (mCurrentPos) {
                    VerificationTabTypeEnum.ON_GOING.position -> mOngoingFragment?.refreshData()
                    VerificationTabTypeEnum.VERIFIED.position -> mVerifyFragment?.refreshData()
                    VerificationTabTypeEnum.EXPIRED.position -> mExpiredFragment?.refreshData()
                    else -> {}
                }
                setFilterBarVisibility()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    private fun cancelSearch() {
        binding!!.etGlobalSearchContent.setText(null)
        RxKeyboardTool.hideSoftInput(binding!!.etGlobalSearchContent)
        binding!!.searchBar.visibility = false.setGone()
        setFilterBarVisibility()
        fun searchEmpty() {
            when (mCurrentPos) {
                VerificationTabTypeEnum.ON_GOING.position -> mOngoingFragment?.search(
                    null, true
                )

                VerificationTabTypeEnum.VERIFIED.position -> mVerifyFragment?.search(
                    null, true
                )

                VerificationTabTypeEnum.EXPIRED.position -> mExpiredFragment?.search(
                    null, true
                )

                else -> {}
            }
        }
        if (binding!!.searchBar.getTag() == true) {
            searchEmpty()
        }
        binding!!.searchBar.tag = null
    }

    private fun openSearchModel() {
        binding!!.searchBar.visibility = true.setGone()
        RxKeyboardTool.showSoftInput(requireContext(), binding!!.etGlobalSearchContent)
        setFilterBarVisibility()
        binding!!.searchBar.tag = null
    }

    private fun setFilterBarVisibility() {
        fun hideFilterBar() = binding!!.searchBar.getVisibility() != View.VISIBLE
        when (mCurrentPos) {
            VerificationTabTypeEnum.ON_GOING.position -> mOngoingFragment?.setSubTabVisibility(
                hideFilterBar()
            )

            VerificationTabTypeEnum.VERIFIED.position -> mVerifyFragment?.setFilterBarVisibility(
                hideFilterBar()
            )

            VerificationTabTypeEnum.EXPIRED.position -> {}
            else -> {}
        }
        binding!!.rlTab.visibility = hideFilterBar().setGone()
    }

    private fun setListener() {
        binding!!.llBack.setOnClickListener {
            activity?.finish()
        }

        binding!!.ivSearch.setOnClickListener {
            openSearchModel()
        }

        binding!!.ivAdd.setOnClickListener {
            VoteCreateChannelActivity.start(requireActivity())
        }

        binding!!.ivGlobalSearchClose.setOnClickListener {
            cancelSearch()
        }

        FocusStyleHelper.bindSelectionFocus(
            binding!!.etGlobalSearchContent, binding!!.llSearchInputContainer
        )

        SearchUtil.observeTextChanges(binding!!.etGlobalSearchContent, 500) {
            if (binding!!.searchBar.getVisibility() != View.VISIBLE) {
                return@observeTextChanges
            }
            val searchText = binding!!.etGlobalSearchContent.text.toString()
            when (mCurrentPos) {
                VerificationTabTypeEnum.ON_GOING.position -> mOngoingFragment?.search(
                    searchText
                )

                VerificationTabTypeEnum.VERIFIED.position -> mVerifyFragment?.search(
                    searchText
                )

                VerificationTabTypeEnum.EXPIRED.position -> mExpiredFragment?.search(
                    searchText
                )

                else -> {}
            }
            binding!!.searchBar.tag = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (view == null || mChatInfoData == null) {
            return
        }
        when (event.eventType) {
            ActionEvent.EventCode.CODE_TIPS_COUNT_UPDATED -> changeUnreadCount()

            ActionEvent.EventCode.CODE_CHAT_BACKGROUND_UPDATED -> {
                EventTracker.track(ActionEvent.EventCode.CODE_SHORTCUT_SYNC_BACKGROUND)
                (activity as BaseActivity).cancelAllDialog()
                initBackground()
            }

            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                if (mRequestTabCountFailed) {
                    requestTabCount()
                }
            }

            ActionEvent.EventCode.CODE_VOTE_CREATE_SUCCESS -> {
                if (mCurrentPos != VerificationTabTypeEnum.ON_GOING.position) {
                    binding!!.pager.setCurrentItem(VerificationTabTypeEnum.ON_GOING.position, false)
                }
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.log(TAG, "afterCreate savedInstanceState：$savedInstanceState")
        initFragment()
        initSwipeBackLayout()
        setPaddingTop()
        binding!!.rootAlias.post {
            if (isDestroy) {
                return@post
            }
            if (isCurrentChat()) {
                SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
            }
            setPaddingTop()
        }
        if (mChatInfoData != null) {
            initData()
        }
        if (arguments?.getBoolean(APIs.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT) == true) {
            if (activity is ChatDetailActivity) {
                (activity as ChatDetailActivity).initBackGroundFragment()
            }
        }
        showFirstGuide()
        requestTabCount()
        binding!!.rootAlias.setEnabledDragging(false)
        binding!!.llBar.setOnClickListener {

        }
        if (DBSessionManage.getDBSessionByUnReadCount(
                TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode, SystemTypeEnum.VOTE.typeCode
            ) > 0
        ) {
            DBSessionManager.clearDBSessionByUnreadCount(
                TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode, SystemTypeEnum.VOTE.typeCode
            )
        }
    }

    override fun initBinding() {
        binding = VerificationReminderChannelBinding.inflate(layoutInflater)
    }

    private val mAskForVerificationGuidePreviewDialog: VerificationGuideHelper by lazy {
        VerificationGuideHelper(context as BaseActivity).apply {
            setSuccessListener(object : OnSuccessListener<Any> {
                override fun onSuccessListener(mObj: Any) {

                }
            })
        }
    }

    private fun showFirstGuide() {
        val isVoteGuide = App.chatInfoData?.taskTypeEnum != null && App.chatInfoData?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                && App.chatInfoData?.subTaskTypeEnum == SystemTypeEnum.VOTE.typeCode
        if (DBManager.dbSettingAskForVerification.isEmpty() && (isVoteGuide || activity is VoteChannelActivity)) {
            binding!!.rootAlias.postDelayed({
                if (isDestroy) {
                    return@postDelayed
                }
                if (isCurrentChat()) {
                    mAskForVerificationGuidePreviewDialog.show(true) {
                    }
                }
            }, 300)
        }
    }

    private fun initSwipeBackLayout() {
        binding!!.rootAlias.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding!!.rootAlias.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {

            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                Logger.log(TAG, "SwipeBack finish()")
                val activity = activity ?: return
                if (this@VoteChannelFragment.activity is ChatDetailActivity) {
                    (activity as ChatDetailActivity).removeFragment(
                        this@VoteChannelFragment,
                        true
                    )
                }
            }

            override fun onRestore() {
                if (!isDestroy && this@VoteChannelFragment.activity is ChatDetailActivity) {
                    val chatDetailActivity =
                        requireActivity() as ChatDetailActivity
                    chatDetailActivity.restoreBackGroundFragment()
                }
            }

        })
        binding!!.rootAlias.setOnSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onDragToLeftOrRight(
                dragRange: SwipeBackLayout.DragRange,
                moveWidth: Int,
                rangePercent: Int,
                isTouchUp: Boolean
            ) {
            }

            override fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float) {
                if (isDestroy) {
                    return
                }
            }

            override fun onStartDragging(mDragRange: SwipeBackLayout.DragRange) {
                Logger.log(TAG, "SwipeBack onStartDragging()")
                if (!isDestroy && this@VoteChannelFragment.activity is ChatDetailActivity) {
                    (this@VoteChannelFragment.activity as ChatDetailActivity).startShowBackGroundFragment()
                }
            }
        })
    }

    override val rootView: ViewGroup
        get() = binding!!.rootAlias


    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {
    }

    override fun isAutoPlaying(msgId: String?): Boolean {
        return false
    }

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        if (!isDestroy && activity is ChatDetailActivity) {
        }
    }

    override fun onAudioStartTracking() {
        setEnabledDragging(false, true)
    }

    override fun onAudioStopTracking() {
        setEnabledDragging(true, true)
    }

    fun setDragging(isEnabled: Boolean) {
        if (!isDestroy && activity is ChatDetailActivity) {
            binding!!.rootAlias.setEnabledDragging(isEnabled)
            mIsEnabledDragging = isEnabled
        }
    }

    override fun restoreBackLayout() {
        binding!!.rootAlias.restoreLayout()
    }

    override fun isStartDragging(): Boolean =
        binding!!.rootAlias.isDragging()

    fun isDraggingTabLayout(disX: Float): Boolean {
        if (view == null || activity == null) {
            return false
        }
        val statusBarH =
            if (activity is ChatDetailActivity && !requireActivity().isInMultiWindowMode &&
                (activity as ChatDetailActivity).isSetPaddingTop()
            ) {
                GlobalStatusHelper.INSTANCE.getStatusBarH(requireActivity())
            } else {
                0
            }
        val llTankaChannelHeight = statusBarH + binding!!.llBar.getHeight()
        if (disX in llTankaChannelHeight.toFloat()..(llTankaChannelHeight + binding!!.rlTab.getHeight()).toFloat()
        ) {
            return true
        }
        return false
    }

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {
        binding!!.rootAlias.setEnabledDragging(isEnabled)
    }

    override fun setPaddingTop() {
        if (isDestroy) {
            return
        }
        val statusBarH =
            if (activity is ChatDetailActivity && !requireActivity().isInMultiWindowMode &&
                (activity as ChatDetailActivity).isSetPaddingTop()
            ) {
                GlobalStatusHelper.INSTANCE.getStatusBarH(requireActivity())
            } else {
                0
            }
        binding!!.clChannel.setPaddingTop(statusBarH)
    }

    override fun enterRoomByExt() {
        Logger.log(TAG, "enterRoom ${mChatInfoData?.title}")
        setPaddingTop()
    }

    override fun isCurrentChatRoom(): Boolean {
        return isCurrentChat()
    }

    override fun onAppCardClick(msg: DBMessage, clickType: AppCardClickTypeEnum, pos: Int) {

    }

    override fun onLinkAddClick(msg: DBMessage, clickType: LinkPreviewClickTypeEnum, pos: Int) {

    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        if (mChatInfoData == null) {
            mChatInfoData = chatInfoData
            initData()
            return
        }
        if (isNewIntent || mChatInfoData?.relatedId != chatInfoData.relatedId
        ) {
            mChatInfoData = chatInfoData
            onNewIntent(null)
        }
    }

    override fun unreadMsgCount(msgId: String?): Int {
        return 0
    }

    override fun isReadMore(msgId: String?): Boolean {
        return ImStatusHelper.INSTANCE.getThreadReadMore(msgId)
    }

    override fun setEnabledRightSideBar(isEnabled: Boolean) {

    }


    override fun onNewIntent(intent: Intent?) {
        if (mChatInfoData == null || isDestroy) {
            return
        }
        initSessionData()
    }

    override fun isBackPressed(): Boolean {
        if (binding!!.searchBar.getVisibility() == View.VISIBLE) {
            cancelSearch()
            return false
        }
        return true
    }

    fun getSearchKey(): String? {
        if (isDestroy) {
            return null
        }
        return binding!!.etGlobalSearchContent.text.toString()
    }

    override fun targetMsgId(): String? {
        return null
    }

    override fun clearTargetMsgId() {

    }

    override fun isChatC(): Boolean {
        return true
    }

    override fun clearUnreadMsgCount(isAnim: Boolean) {
    }

    override fun showBgMsgId(): String? {
        return null
    }

    override fun openedWorkBenchMenu() {
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun isNormalChatMsgSendMode(): Boolean {
        return true
    }

    private fun isCurrentStartDragging(): Boolean {
        return isCurrentChat() && activity is ChatDetailActivity
                && (activity as ChatDetailActivity).mIsStartDraggingFragment
    }

    fun setTabCount(tabType: VerificationTabTypeEnum, count: Int) {
        if (isDestroy) {
            return
        }
        if (mTabView.size == 0) {
            return
        }
        when (tabType) {
            VerificationTabTypeEnum.ON_GOING -> {
                mOnGoingCount = count
            }

            VerificationTabTypeEnum.VERIFIED -> {
                mVerifyCount = count
            }

            VerificationTabTypeEnum.EXPIRED -> {
                mExpiredCount = count
            }
        }
        binding!!.verificationTab.getTabAt(tabType.position)?.let {
            var text = getString(tabType.typeNameRes)
            if (count != 0) {
                val countText = when {
                    count < 1000 -> {
                        "$count"
                    }

                    count in 1000..9999 -> {
                        String.format("%,d", count)
                    }

                    else -> {
                        "9999+"
                    }
                }
                text += " ($countText)"
            }
            it.text = text
        }
    }

    fun setTabDelCount(tabType: VerificationTabTypeEnum, operatorCount: Int) {
        if (isDestroy) {
            return
        }
        if (mTabView.size == 0) {
            return
        }
        when (tabType) {
            VerificationTabTypeEnum.ON_GOING -> {
                mOnGoingCount += operatorCount
                setTabCount(tabType, mOnGoingCount)
            }

            VerificationTabTypeEnum.VERIFIED -> {
                mVerifyCount += operatorCount
                setTabCount(tabType, mVerifyCount)
            }

            VerificationTabTypeEnum.EXPIRED -> {
                mExpiredCount += operatorCount
                setTabCount(tabType, mExpiredCount)
            }
        }
    }

    fun setRedUnread(position: Int, isShow: Boolean) {
        binding!!.verificationTab.getTabAt(position)?.let {
            val redUnread = it.customView?.findViewById<ImageView>(R.id.red_unread)
            redUnread?.visibility = isShow.setGone()
        }
    }

    override fun onClickTimeline() {
        // disable click
    }

    object APIs {
        const val EXTRAS_IS_INIT_BACKGROUND_FRAGMENT = "EXTRAS_IS_INIT_BACKGROUND_FRAGMENT"

        fun newInstance(
            chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false
        ): VoteChannelFragment {
            val fragment = VoteChannelFragment()
            val bundle = Bundle()
            bundle.putBoolean(
                EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment
            )
            fragment.arguments = bundle
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
