/*
 * Hosts the memo home screen: a ViewPager2 with a MY page and a SHARED_WITH_ME page, both
 * SparkMyListFragment instances, tied to a TabLayout, plus a title bar and a bottom bar for
 * multi-select actions. newInstance stores the launch options in arguments, and afterCreate copies
 * them into fields before initView, setListener and initData run. Those fields set view visibility
 * and are forwarded to each page that SparkPagerAdapter creates. Selection state goes through
 * DorlaDorCache: this fragment writes the tab index and the selected flag, and reads the selected
 * sparks to gate share, merge, delete and confirm. List work is delegated to the page returned by
 * getCurrentFragment, and ActionEvent messages switch select mode, refresh the filter button and
 * trigger memo sync.
 */
package app.memo

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FragmentSparkHomeBinding
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.ui.wiki.WikiActivity
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.pop.PopupDialog
import memo.filter.MemoTagFilterDialog
import dorlador.DorlaDorCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Choose MEMO 首页页面
 */
class SparkHomeFragment : BaseChatListFragment<FragmentSparkHomeBinding>() {

    // 是否是选择模式
    private var isSelectMode: Boolean = false

    /**
     * When true, afterCreate and refreshFabVisibility both force the tag filter button flMenu to
     * View.GONE, and the flag is passed to every page as isFromOutShareToMemoChouti.
     */
    private var isFromChouti: Boolean = false

    // 是否返回备忘录
    private var isResultSpark: Boolean = false

    // 回复消息id
    private var replyMsgId: String? = null

    // 回复另一个应用消息信息
    private var appReplyInfo: MsgAppReplyInfo? = null

    /**
     * Not read here except to forward it to each page through SparkPagerAdapter; outShareFileSize
     * below is handled the same way.
     */
    private var outShareContent: String? = null

    private var outShareFileSize = 0L

    /**
     * Controls whether tvDone is shown and, together with isSelectMode, whether onResume refreshes
     * the selection count.
     */
    private var isSelectMultiple = false

    // memory 选择备忘录最大数量
    private var memoryAddMaxCount = 0

    /**
     * newInstance defaults this to OrganizationManager's current org id, so it is null only when a
     * caller passes null or that call returns null.
     */
    private var orgId: String? = null

    /**
     * Forwarded only by the MY and SHARED_WITH_ME branches of createFragment; the fallback branch
     * leaves it out, as it does forwardBean.
     */
    private var isFromImClickUtil = false

    private var forwardBean: ForwardBean? = null

    /**
     * Assigned in initPager, so reading it before afterCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: SparkPagerAdapter
    /**
     * Index into tabs, not a SparkTabTypeEnum index. It is clamped by initTabs, updated by the tab
     * listener and reset to 0 by CODE_SPARK_A_TO_HOME.
     */
    var currentTab: Int = 0
    /**
     * Filled once by initData with MY then SHARED_WITH_ME. Pager position 0 is therefore MY and
     * position 1 is SHARED_WITH_ME, which the hard-coded positions in tabSelectedListener rely on.
     */
    private val tabs = mutableListOf<SparkTabTypeEnum>()

    /**
     * Built on first use in onTagClick, so the activity cast in createPresenter only happens once
     * the fragment is attached.
     */
    private val presenter: MemoTagFilterDialog by lazy { createPresenter() }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        // On each selection it points the visible page at the matching tab type and schedules a
        // reload. It then records the tab in DorlaDorCache and leaves multi-select if the user
        // moved to a different tab. Finally it stores the new position and re-evaluates the filter
        // button.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val position = it.position
                Logger.log("MySparkHomeFragment", "onTabSelected:${position}")
                // The SHARED_WITH_ME page reloads after 800 ms and the MY page after 100 ms. Both
                // delays are posted on the root view, so they run on the main thread.
                if (position == 1) {
                    getCurrentFragment()?.let { fragment ->
                        fragment.setTab(SparkTabTypeEnum.SHARED_WITH_ME.index)
                        binding!!.root.postDelayed({
                            Logger.log("MySparkHomeFragment", "500m后 重新刷新 request请求")
                            fragment.loadData(true)
                        }, 800)
                    }
                }

                // Uses the same positional mapping as tabs: position 0 is MY.
                if (position == 0) {
                    getCurrentFragment()?.let { fragment ->
                        fragment.setTab(SparkTabTypeEnum.MY.index)
                        binding!!.root.postDelayed({
                            fragment.loadData(true)
                        }, 100)
                    }
                }

                // tabs[position] maps the pager position to the enum index that share, merge,
                // delete and enterSelectMode read back through getTabIndex.
                DorlaDorCache.getInstance().setTabIndex(tabs[position].index)
                // currentTab still holds the previous position here, so this compares old against
                // new. Example: going from 0 to 1 while selected in browse mode (isSelectMode
                // false) calls exitSelectMode. Launches with isSelectMode true never leave
                // selection this way.
                if (DorlaDorCache.getInstance().isSelected() && currentTab != position && !isSelectMode) {
                    exitSelectMode()
                }
                currentTab = position
                refreshFabVisibility()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    /**
     * TabLayoutMediator calls this once per pager position when it builds tabs. It swaps in the
     * custom layout before bindTab sets the tag and the text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val sparkTab = tabs[position]
        tab.setCustomView(R.layout.layout_home_tab_item)
        // Together with the listener in bindTab returning true, this keeps a long press on a tab
        // from doing anything.
        tab.customView?.isLongClickable = false
        bindTab(tab, sparkTab)
        Logger.log("MySparkHomeFragment", "TabLayoutMediator:$position")
    }

    /**
     * Needs the host activity to be a BaseActivity; any other activity makes this cast throw.
     */
    private fun createPresenter() = MemoTagFilterDialog(requireActivity() as BaseActivity)

    companion object {
        // Puts every option into the arguments Bundle, which afterCreate reads back using the same
        // keys, so the two key sets must stay in step. memoryAddMaxCount defaults to 50 here.
        fun newInstance(
            isSelectMode: Boolean = false,
            isSelectMultiple: Boolean = false,
            isResultSpark: Boolean = false,
            replyMsgId: String? = null,
            memoryAddMaxCount: Int = 50,
            isFromChouti: Boolean = false,
            outShareContent: String? = null,
            outShareFileSize: Long = 0L,
            orgId: String? = OrganizationManager.getInstance().getOrgId(),
            appReplyInfo: MsgAppReplyInfo? = null,
            isFromImClickUtil: Boolean = false,
            forwardBean: ForwardBean? = null
        ) = SparkHomeFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRAS_ORG_ID", orgId)
                putBoolean("EXTRAS_IS_FROM_CHOUTI", isFromChouti)
                putString("EXTRAS_FROM_OUT_SHARE_CONTENT", outShareContent)
                putLong("EXTRAS_FROM_OUT_SHARE_FILE_SIZE", outShareFileSize)
                putBoolean("EXTRAS_IS_SELECT_MODE", isSelectMode)
                putBoolean("EXTRAS_IS_RESULT_SPARK", isResultSpark)
                putBoolean("EXTRAS_SELECT_MULTIPLE", isSelectMultiple)
                putString("EXTRAS_REPLYMSG_ID", replyMsgId)
                putInt("EXTRAS_MEMORY_ADD_MAX_COUNT", memoryAddMaxCount)
                putSerializable("EXTRAS_APP_REPLY_INFO", appReplyInfo)
                putBoolean("EXTRAS_IS_FROM_IM_CLICK_UTIL", isFromImClickUtil)
                // Unlike the other extras, forwardBean is only stored when it is non-null, so the
                // key is absent otherwise and afterCreate then reads null.
                forwardBean?.let { putSerializable("EXTRAS_FORWARD_BEAN", it) }
            }
        }
    }

    override fun initBinding() {
        // Inflated without a parent; binding is nullable in the base class, hence the binding!!
        // uses throughout.
        binding = FragmentSparkHomeBinding.inflate(layoutInflater)
    }

    /**
     * Opens the wiki screen; the cast fails if the host is not a BaseActivity.
     */
    private fun onWikiClick(view: View) {
        WikiActivity.start(activity as BaseActivity)
    }


    /**
     * 代理父activity查询
     */
    private fun onProxyClick(view: View) {
        // This forwards to flSearch so the fast-click guard in onSearchClick also covers this
        // icon.
        binding!!.flSearch.performClick()
    }


    /**
     * 打开搜索
     */
    private fun onSearchClick(view: View) {
        // Select mode passes requestCode 2001 and normal mode passes -1, so only a search started
        // from select mode carries a request code of its own.
        if (ClickGuard.isFastClick()) return
        val requestType = if (isSelectMode) 2001 else -1
        GlobalSearchActivity.SearchIntentHelper.start(
            requireActivity(),
            GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE,
            isSelectMode = isSelectMode,
            isResultSpark = isResultSpark,
            isSelectMultiple = isSelectMultiple,
            replyMsgId = replyMsgId,
            scene = "memo",
            requestCode = requestType
        )
    }

    /**
     * 选择模式
     */
    private fun onSelectModeClick(view: View) {
        // Sets the selected flag and flips the title bar into its multi-select layout.
        // exitSelectMode passes the exact opposite boolean to setGone for the same five views.
        DorlaDorCache.getInstance().setSelected(true)
        binding!!.tvSelectTitle.visibility = setGone(true)
        binding!!.tvTitle.visibility = setGone(false)
        binding!!.llRightBtns.visibility = setGone(false)
        binding!!.tvBack.visibility = setGone(true)
        binding!!.ivBack.visibility = setGone(false)
    }

    /**
     * 新建spark
     */
    private fun onNewSparkClick(view: View) {
        // Every new spark gets a fresh local id from WebSocketUtil.generateLocalId before any
        // server id exists.
        if (ClickGuard.isFastClick()) return
        SparkDetailActivity2.actionStart(requireActivity(), localId = WebSocketUtil.generateLocalId())
    }


    /**
     * 分享
     */
    private fun onShareClick(view: View) {
        // Counts only the ids stored for the tab recorded in DorlaDorCache, so sparks selected on
        // another tab do not count. Share and delete need at least 1 id; merge needs at least 2,
        // so a single selection shows memo_merge_after_select.
        if (DorlaDorCache.getInstance().getSparkIds(SparkTabTypeEnum.getSparkTabTypeEnum(DorlaDorCache.getInstance().getTabIndex())).size < 1) {
            showToast(getString(R.string.toast_select_empty_share))
            return
        }

        // The page owns the forwarding; if it has not been created yet, the tap does nothing after
        // the check.
        getCurrentFragment()?.forwardSelectedNotes()
    }

    /**
     * 合并
     */
    private fun onMergeClick(view: View) {
        if (DorlaDorCache.getInstance().getSparkIds(SparkTabTypeEnum.getSparkTabTypeEnum(DorlaDorCache.getInstance().getTabIndex())).size < 2) {
            showToast(getString(R.string.memo_merge_after_select))
            return
        }

        // Confirmation and the merge itself are left to the current page.
        getCurrentFragment()?.showMergeConfirm()

    }

    /**
     * 删除
     */
    private fun onDeleteClick(view: View) {
        if (DorlaDorCache.getInstance().getSparkIds(SparkTabTypeEnum.getSparkTabTypeEnum(DorlaDorCache.getInstance().getTabIndex())).size < 1) {
            showToast(getString(R.string.toast_select_empty_delete))
            return
        }

        // The delete confirmation dialog is shown by the page, not by this fragment.
        getCurrentFragment()?.showDeleteConfirm()
    }

    /**
     * 确定
     */
    private fun onConfirmClick(view: View) {
        // Runs only while isResultSpark is set. It needs a network connection and at least one
        // selected spark. The spark set is getAllSparks, across all tabs, unlike the per-tab
        // counts used by share and delete.
        if (ClickGuard.isFastClick()) return
        if (!isCheckNetworkToast(true)) {
            return
        }
        if (DorlaDorCache.getInstance().getAllSparks().isEmpty()) return
        if (isResultSpark) {
            // Null ids become empty strings, so the list size always equals the number of selected
            // sparks.
            val sparkIds = DorlaDorCache.getInstance().getAllSparks().map { it.id ?: "" }.toList()
            // Strictly greater than: with the default 50, selecting 50 passes and selecting 51
            // shows the limit dialog and keeps the selection.
            if (sparkIds.size > memoryAddMaxCount) {
                PopupDialog(requireActivity(), binding!!.rootView).showDialog(
                    header = null,
                    title = getString(R.string.memory_co_add_memory_reached),
                    message = getString(R.string.broadcast_got_it),
                    cancelText = null,
                    isSingleButton = true,
                    dismissCallback = { onDismissPop() })
                return
            }
            // The cache is cleared and deselected before the ids are sent and the activity closes,
            // so the next screen starts with no selection.
            DorlaDorCache.getInstance().clearAll()
            DorlaDorCache.getInstance().setSelected(false)

            EventTracker.logError(ActionEvent.EventCode.CODE_SPARK_SELECT_RESULT, sparkIds)
            activity?.finish()
        }
    }

    private fun onDismissPop() {
    }

    /**
     * tag 筛选
     */
    private fun onTagClick(view: View) {
        // Checks the network, then requires a created page. The page's current tag selection
        // pre-fills the dialog, and the chosen tags flow back through onTagSelected.
        if (!isCheckNetworkToast(true)) return
        if (getCurrentFragment() == null) return
        presenter.showWithSelection(
            currentTab,
            (getCurrentFragment() as SparkMyListFragment).getSelectedTags()
        ) { onTagSelected(it) }
    }

    /**
     * Applies the tag filter to the visible page, which getCurrentFragment resolves again at
     * callback time rather than at dialog-open time.
     */
    private fun onTagSelected(tagList: List<DBMemoTag>) {
        (getCurrentFragment() as SparkMyListFragment).apply {
            filterByTags(tagList)
        }
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View) {
        // This goes through tvBack, so cancel follows the same close-or-exit rule as
        // onCloseClick.
        binding!!.tvBack.performClick()
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        // ivBack always closes the host activity, unlike tvBack, which may only leave
        // multi-select.
        activity?.finish()
    }

    /**
     * 退出多选
     */
    private fun onCloseClick(view: View) {
        // In browse mode with an active selection, this only leaves multi-select. In every other
        // case it closes the host activity.
        if (DorlaDorCache.getInstance().isSelected() && !isSelectMode) {
            exitSelectMode()
        } else {
            activity?.finish()
        }
    }

    /**
     * The order matters: tabs must be filled before initPager, because getItemCount and
     * TabLayoutMediator read it.
     */
    private fun initData() {
        tabs.add(SparkTabTypeEnum.MY)
        tabs.add(SparkTabTypeEnum.SHARED_WITH_ME)
        initPager()
    }

    /**
     * Reads the flags from afterCreate, so it must run after they are set. tvDone starts disabled,
     * and updateSelectCount enables it once something is selected.
     */
    private fun initView() {
        binding!!.apply {
            //标题栏
            tvTitle.visibility = setGone(!isSelectMode && !isSelectMultiple)
            tvSelectTitle.visibility = setGone(isSelectMode || isSelectMultiple)
            ivAdd.visibility = setGone(!isSelectMode)
            ivSelect.visibility = setGone(!isSelectMode)
            tvBack.visibility = setGone(isSelectMode)
            ivBack.visibility = setGone(!isSelectMode)
            ivMemoAWiki.visibility = setGone(!isSelectMode)
            tvDone.visibility = setGone(isSelectMultiple)
            tvDone.isEnabled = false
            // In select mode the search icon and tab strip get extra end spacing, using dimens
            // PX_20 and PX_32.
            if (isSelectMode) {
                val layoutParams = ivSearch.layoutParams as LinearLayout.LayoutParams
                layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.PX_20)
                ivSearch.layoutParams = layoutParams
                tabSparks.setPaddingEnd(resources.getDimensionPixelOffset(R.dimen.PX_32))
            }
        }
    }

    /**
     * All clicks are routed to the private handlers. ivSearch forwards to flSearch and llBack
     * forwards to tvBack through performClick.
     */
    private fun setListener() {
        binding!!.apply {
            ivMemoAWiki.setOnClickListener { onWikiClick(it) }
            tvDone.setOnClickListener { onConfirmClick(it) }
            flMenu.setOnClickListener { onTagClick(it) }
            llBack.setOnClickListener { onCancelClick(it) }
            ivBack.setOnClickListener { onBackClick(it) }
            tvBack.setOnClickListener { onCloseClick(it) }

            //标题栏
            ivSearch.setOnClickListener { onProxyClick(it) }
            flSearch.setOnClickListener { onSearchClick(it) }
            ivSelect.setOnClickListener { onSelectModeClick(it) }
            ivAdd.setOnClickListener { onNewSparkClick(it) }

            //底部栏我的
            tvShare.setOnClickListener { onShareClick(it) }
            tvMerge.setOnClickListener { onMergeClick(it) }
            tvDelete.setOnClickListener { onDeleteClick(it) }

        }
    }

    /**
     * Clamps a stale currentTab to 0; with two tabs, a value of 2 becomes 0. The listener is added
     * after setCurrentItem, so this first positioning does not run tabSelectedListener.
     */
    fun initTabs() {
        if (currentTab > tabs.lastIndex) {
            currentTab = 0
        }
        DorlaDorCache.getInstance().setTabIndex(tabs[currentTab].index)
        binding!!.viewPager.setCurrentItem(currentTab, false)
        binding!!.tabSparks.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun onTabLongClick(view: View) = true

    /**
     * Swiping is disabled, so pages change only through tab taps or setCurrentItem. attach() has
     * to run before initTabs so the tabs exist when the current item is set.
     */
    fun initPager() {
        pagerAdapter = SparkPagerAdapter(childFragmentManager, lifecycle)
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding!!.tabSparks, binding!!.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        initTabs()
    }

    /**
     * The tab tag holds the enum index, not the pager position.
     */
    fun bindTab(tab: TabLayout.Tab, sparkTabTypeEnum: SparkTabTypeEnum) {
        tab.view.setOnLongClickListener { onTabLongClick(it) }
        tab.tag = sparkTabTypeEnum.index
        tab.text = getString(sparkTabTypeEnum.nameResId)
    }

    /**
     * EventBus delivers ActionEvent here on the main thread. onCreate turns on mIsRegisterEventBus
     * before calling super.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        // Returns when the fragment has no view, so the binding!! accesses below only run while a
        // view exists.
        view ?: return
        when (event.eventType) {
            ActionEvent.EventCode.CODE_SPARK_ADD_OR_DELETE -> {
                if (event.info is String) {
                    // Only a String payload is passed on to the page; other payload types skip the
                    // page update but still sync.
                    getCurrentFragment()?.updateMemo(event.info as String)
                }
                SyncDataManager.INSTANCE.mSyncUploadMemos.syncLocalEditedMemos()
            }

            ActionEvent.EventCode.CODE_SPARK_A_TO_HOME -> {
                // Jumps to the MY tab without animation. If the page changed, the tab listener
                // then runs for position 0 and updates the cache.
                currentTab = 0
                binding!!.viewPager.setCurrentItem(currentTab, false)
            }

            // Despite the name, enterSelectMode also handles the case where nothing is selected,
            // by hiding the bottom bar.
            ActionEvent.EventCode.CODE_SPARK_FRESH_SELECT_MULTIPLE -> { //多选模式
                enterSelectMode()
            }

            ActionEvent.EventCode.CODE_SPARK_CLOSE_SELECT_MULTIPLE -> { //正常模式
                exitSelectMode()
            }

            ActionEvent.EventCode.CODE_SPARK_EVENT_FRESH_MEMO_LABEL_FILTER -> {
                refreshFabVisibility()
            }

            ActionEvent.EventCode.CODE_MEMO_EMPTY -> {
                binding!!.ivMemoAWiki.visibility = setGone(true)
            }

            ActionEvent.EventCode.CODE_MEMO_DATA -> {
                binding!!.ivSelect.visibility = setGone(!isSelectMode)
                binding!!.ivMemoAWiki.visibility = setGone(!isSelectMode)
            }
        }
    }

    /**
     * Arguments are copied into fields first, because initView, the listeners and the pages
     * created by initData all read those fields.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        isSelectMode = arguments?.getBoolean("EXTRAS_IS_SELECT_MODE", false) ?: false
        isFromChouti = arguments?.getBoolean("EXTRAS_IS_FROM_CHOUTI", false) ?: false
        isResultSpark = arguments?.getBoolean("EXTRAS_IS_RESULT_SPARK", false) ?: false
        replyMsgId = arguments?.getString("EXTRAS_REPLYMSG_ID")
        appReplyInfo = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "EXTRAS_APP_REPLY_INFO", MsgAppReplyInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION") it.getSerializable("EXTRAS_APP_REPLY_INFO")
            } as? MsgAppReplyInfo
        }
        outShareContent = arguments?.getString("EXTRAS_FROM_OUT_SHARE_CONTENT")
        outShareFileSize = arguments?.getLong("EXTRAS_FROM_OUT_SHARE_FILE_SIZE") ?: 0L
        isSelectMultiple = arguments?.getBoolean("EXTRAS_SELECT_MULTIPLE", false) ?: false
        // The 50 fallback applies only when arguments is null. A Bundle without the key makes
        // getInt return 0.
        memoryAddMaxCount = arguments?.getInt("EXTRAS_MEMORY_ADD_MAX_COUNT") ?: 50
        orgId = arguments?.getString("EXTRAS_ORG_ID")
        isFromImClickUtil = arguments?.getBoolean("EXTRAS_IS_FROM_IM_CLICK_UTIL", false) ?: false
        forwardBean = arguments?.getSerializable("EXTRAS_FORWARD_BEAN") as? ForwardBean
        initView()
        setListener()
        initData()

        // Chouti launches pass false to setGone for the title bar and search box; other launches
        // pass true.
        if (isFromChouti) {
            binding?.clTitle?.visibility = setGone(false)
            binding?.flSearch?.visibility = setGone(false)
        } else {
            binding?.clTitle?.visibility = setGone(true)
            binding?.flSearch?.visibility = setGone(true)
        }

        // Sets the filter button's starting state; refreshFabVisibility later recomputes it from
        // the page's data and keeps it GONE for chouti launches.
        if (isFromChouti) {
            binding!!.flMenu.visibility = View.GONE
        } else {
            binding!!.flMenu.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, because it is the base class's switch for EventBus
        // registration, which actionEvent depends on.
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // When returning to a multi-select picker, this refreshes the count title and done button
        // and hides the right-hand buttons. Every resume also triggers an upload sync of locally
        // edited memos.
        if (isSelectMode && isSelectMultiple) {
            updateSelectCount()
            binding!!.llRightBtns.visibility = View.GONE
        }
        SyncDataManager.INSTANCE.mSyncUploadMemos.syncLocalEditedMemos()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Returns without effect until the fragment has both a view and an activity, then delegates to
     * the visible page.
     */
    override fun scrollToTop() {
        view ?: return
        activity ?: return
        getCurrentFragment()?.scrollToTop()
    }

    /**
     * 退出多选模式
     */
    fun exitSelectMode() {
        // Passes the opposite booleans to setGone from onSelectModeClick for the same five views.
        // It then logs CODE_SPARK_FRESH_SELECT_MULTIPLE with payload true.
        DorlaDorCache.getInstance().setSelected(false)
        binding!!.tvBack.visibility = setGone(false)
        binding!!.ivBack.visibility = setGone(true)
        binding!!.llRightBtns.visibility = setGone(true)
        binding!!.tvTitle.visibility = setGone(true)
        binding!!.tvSelectTitle.visibility = setGone(false)
        EventTracker.logError(ActionEvent.EventCode.CODE_SPARK_FRESH_SELECT_MULTIPLE, true)
    }

    /**
     * 更新选择数量
     */
    fun updateSelectCount() {
        // Counts all selected sparks across tabs. With 3 selected, the title becomes the
        // common_btn_select text followed by " (3)". With 0, the plain text shows and tvDone is
        // disabled.
        view ?: return
        val size = DorlaDorCache.getInstance().getAllSparks().size
        binding!!.tvDone.isEnabled = size > 0
        binding!!.tvSelectTitle.setText(R.string.common_btn_select)
        if (size > 0) {
            binding!!.tvSelectTitle.append(" (" + size + ")")
        }
    }

    /**
     * 刷新夹心 显示和隐藏
     */
    fun refreshFabVisibility() {
        // Looks up the page for currentTab, not the pager's item. A page that has not been created
        // yet counts as no data, so flMenu gets setGone(false).
        val fragment = getCurrentFragment(currentTab)
        binding!!.flMenu.visibility = setGone(fragment != null && fragment.hasAnyData())
        if (isFromChouti) binding!!.flMenu.visibility = View.GONE
    }

    /**设置多选模式*/
    fun enterSelectMode() {
        // If nothing is selected, this resets the title, slides the bottom bar out if it is
        // showing, and returns before any button styling.
        var isHasSelectedData_ = DorlaDorCache.getInstance().isSelected()

        if (!isHasSelectedData_) {
            binding!!.tvTitle.setText(R.string.tab_sparks)
            if (binding!!.llBottomBtns.isShown) binding!!.llBottomBtns.animVisibilityBottom(
                false
            )
            return
        }
        // The my-bottom row depends on isSelectMode. The anytime row always gets setGone(false),
        // and share and merge always get setGone(true).
        binding!!.llBottomMy.visibility = setGone(!isSelectMode)
        binding!!.llBottomAnytime.visibility = setGone(false)

        binding!!.tvShare.visibility = setGone(true)
        binding!!.tvMerge.visibility = setGone(true)
        binding!!.tvShare.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_gray))
        binding!!.tvShare.setBackgroundResource(R.drawable.shape_bg_gray)
        binding!!.tvMerge.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_gray))
        binding!!.tvMerge.setBackgroundResource(R.drawable.shape_bg_gray)
        binding!!.tvDelete.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.token_Alert_Danger
            )
        )
        binding!!.tvDelete.setBackgroundResource(R.drawable.shape_bg_red_delete)

        // Animates the bar in only when it is not already shown, so repeated events do not replay
        // the animation.
        if (!binding!!.llBottomBtns.isShown)
            binding!!.llBottomBtns.animVisibilityBottom(true)

        // The count is per tab, from the tab index stored in DorlaDorCache. For 0 the title shows
        // the plain multi-select text; for 4 it shows the formatted text with "4". tvRestore is
        // enabled only when the count is above zero.
        val selectCount =
            DorlaDorCache.getInstance().getSparkIds(SparkTabTypeEnum.getSparkTabTypeEnum(DorlaDorCache.getInstance().getTabIndex())).size
        if (selectCount == 0)
            binding!!.tvSelectTitle.text = getString(R.string.chat_select_multiple_title)
        else
            binding!!.tvSelectTitle.text =
                getString(R.string.chat_select_multiple_title_, selectCount.toString())
        binding!!.tvRestore.isEnabled = selectCount > 0
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default is its position.
     * The lookup returns null until that page exists, or if the fragment is not a
     * SparkMyListFragment.
     */
    fun getCurrentFragment(mCurrentTab: Int? = null): SparkMyListFragment? {
        return if (mCurrentTab == null) {
            childFragmentManager.findFragmentByTag("f" + binding!!.viewPager.currentItem) as? SparkMyListFragment
        } else {
            childFragmentManager.findFragmentByTag("f" + mCurrentTab) as? SparkMyListFragment
        }
    }

    /**
     * Inner class, so createFragment reads this fragment's current field values when each page is
     * built.
     */
    inner class SparkPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Follows tabs; an empty list gives no pages.
         */
        override fun getItemCount() = tabs.size

        /**
         * Each branch forwards the same flags and differs only in the tab index. Since initData
         * only adds MY and SHARED_WITH_ME, the else branch is not reached.
         */
        override fun createFragment(position: Int): Fragment {
            return when (tabs[position]) {
                SparkTabTypeEnum.MY -> SparkMyListFragment.actionStart(
                    tab = SparkTabTypeEnum.MY.index,
                    isSelectMode = isSelectMode,
                    isSelectMultiple = isSelectMultiple,
                    isResultSpark = isResultSpark,
                    replyMsgId = replyMsgId,
                    isFromOutShareToMemoChouti = isFromChouti,
                    outShareContent = outShareContent,
                    outShareFileSize = outShareFileSize,
                    orgId = orgId,
                    appReplyInfo = appReplyInfo,
                    isFromImClickUtil = isFromImClickUtil,
                    forwardBean = forwardBean
                )

                SparkTabTypeEnum.SHARED_WITH_ME -> SparkMyListFragment.actionStart(
                    tab = SparkTabTypeEnum.SHARED_WITH_ME.index,
                    isSelectMode = isSelectMode,
                    isSelectMultiple = isSelectMultiple,
                    isResultSpark = isResultSpark,
                    replyMsgId = replyMsgId,
                    isFromOutShareToMemoChouti = isFromChouti,
                    outShareContent = outShareContent,
                    outShareFileSize = outShareFileSize,
                    orgId = orgId,
                    appReplyInfo = appReplyInfo,
                    isFromImClickUtil = isFromImClickUtil,
                    forwardBean = forwardBean
                )
                else -> SparkMyListFragment.actionStart(
                    tab = SparkTabTypeEnum.MY.index,
                    isSelectMode = isSelectMode,
                    isSelectMultiple = isSelectMultiple,
                    isResultSpark = isResultSpark,
                    replyMsgId = replyMsgId,
                    isFromOutShareToMemoChouti = isFromChouti,
                    outShareContent = outShareContent,
                    outShareFileSize = outShareFileSize,
                    orgId = orgId,
                    appReplyInfo = appReplyInfo
                )
            }
        }
    }
}
