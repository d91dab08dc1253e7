/*
 * Loads the user's email accounts for the mail type passed in the arguments and shows one tab,
 * with one child EmailBlockFragment page, per account. A search list over the pages filters the
 * addresses of whichever child page is visible. afterCreate reads the arguments, builds the search
 * adapter, wires the search box and starts the account request; on success setupViewPager attaches
 * the TabLayoutMediator and restores the saved tab. Each edit to the search box runs
 * filterAddresses. Toggling a search row flips isBlock on the same Addresse object the child page
 * holds, then asks that child to refresh.
 */
package app.blocklist

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.Addresse
import com.dorridor.npc.api.bean.model.emails.EmailAccount
import com.dorridor.npc.api.bean.model.emails.EmailAccountsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchUtil
import app.binding.FragmentSelectEmailHomeBinding
import app.adapter.BaseModuleAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class SelectEmailHomeFragment : BaseChatListFragment<FragmentSelectEmailHomeBinding>() {
    /**
     * Backs both the pager and the tabs: getItemCount and the mediator read it live, and it is
     * only appended to when the request succeeds.
     */
    private val accounts = mutableListOf<EmailAccount>()
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * Last tab position reported by TabSelectedListener, reapplied (after clamping) by setupTabs.
     */
    private var tabPosition = 0
    private var adapter: BaseModuleAdapter<Addresse>? = null
    /**
     * Re-resolved on every filterAddresses call; the search rows' click handlers notify whichever
     * child it last pointed to.
     */
    var blockListFragment: EmailBlockFragment? = null
    private var filteredAddresses = mutableListOf<Addresse>()
    /**
     * Overwritten in afterCreate; becomes null only when there are no arguments, in which case
     * createFragment falls back to 1.
     */
    private var fromType: Int? = 1
    private var fromOutlookOrGmail: Int? = null
    /**
     * Read by mConvert to choose highlighted or plain row text, so it is set before setList runs.
     */
    private var searching = false


    /**
     * 关键词高亮
     *
     * @param content 待高亮内容
     * @param searchContentList 关键词
     * @param isMatchChineseToPinyin 是否支持拼音
     * @return SpannableString
     */
    private fun highlightContent(
        content: String?,
        searchContentList: List<String>? = null,
        isMatchChineseToPinyin: Boolean = true
    ): SpannableString {
        // Empty or null content gives an empty span; no keywords gives the plain text; otherwise
        // every keyword is coloured with base_color.
        return if (!content.isNullOrEmpty()) {
            if (!searchContentList.isNullOrEmpty()) {
                KeywordHighlighter.highlightAll(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.base_color
                    ), content, searchContentList,
                    false,
                    isMatchChineseToPinyin
                )
            } else SpannableString(content)
        } else SpannableString("")
    }

    /**
     * Creates one EmailBlockFragment per account, keyed by the account's oauthId.
     */
    inner class PagerAdapter : FragmentStateAdapter {
        constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
            fragmentManager,
            lifecycle
        )

        override fun getItemCount(): Int = accounts.size

        override fun createFragment(position: Int): Fragment {

            // Each page creation also rewrites the top tip: fromType 1 shows tips1, any other
            // value (for example 2, or 0 when the key is missing from the bundle) shows tips2.
            when (fromType) {
                1 -> binding!!.tvTopTips.text = getString(R.string.auth_email_manage_range_tips1)

                else -> {
                    binding!!.tvTopTips.text =
                        getString(R.string.auth_email_manage_range_tips2)
                }

            }

            // A null oauthId is passed on as an empty string.
            return EmailBlockFragment.newInstance(
                fromType ?: 1,
                accounts[position].oauthId ?: ""
            )
        }

    }

    companion object {
        /**
         * Stores both ints under the keys that afterCreate reads back.
         */
        fun newInstance(fromType: Int, fromOutlookOrGmail: Int): SelectEmailHomeFragment {
            val args = Bundle()
            val fragment = SelectEmailHomeFragment()
            args.putInt("EXTRAS_FROM_TYPE", fromType)
            args.putInt("FROM_OUTLOOK_OR_GMAIL", fromOutlookOrGmail)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initBinding() {
        binding = FragmentSelectEmailHomeBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        filteredAddresses.clear()
        // Bundle.getInt returns 0 for an absent key, so only missing arguments leave these null.
        fromType = arguments?.getInt("EXTRAS_FROM_TYPE")
        fromOutlookOrGmail = arguments?.getInt("FROM_OUTLOOK_OR_GMAIL")
        // The search adapter is created before the text watcher is wired, and the asynchronous
        // account request starts last, once the views are ready.
        initView()
        setListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before calling super.onCreate, so the flag is already true while the base class's
        // onCreate runs; actionEvent is the subscriber method for this registration.
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    /**
     * 监听来自外部的 ActionEvent 事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {

    }

    private fun initView() {
        initAdapter()


    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setListener() {
        // Any change in scroll state, including returning to idle, hides the soft keyboard.
        binding!!.rvSearchUsers.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(
                    recyclerView,
                    newState
                )
                SoftKeyBoardListener.hideSoftKeyboard(
                    requireActivity(),
                    binding!!.rvSearchUsers
                )
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(
                    recyclerView,
                    dx,
                    dy
                )
            }
        })
        // Returning true consumes generic motion events such as mouse-wheel scrolls before the
        // list handles them.
        binding!!.rvSearchUsers.setOnGenericMotionListener { view, motionEvent -> true }
        // Stops ancestors such as the pager from intercepting gestures that start on the search
        // bar; returning false leaves the touch to normal handling.
        binding!!.llTopSearch.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }

        binding!!.etSearchNewChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(etr: Editable?) {
                // A null Editable becomes an empty query, and surrounding spaces are ignored.
                val s = etr?.trim()?.toString() ?: ""
                filterAddresses(s)
            }
        })
    }


    fun filterAddresses(query: String) {
        blockListFragment = findVisibleFragment()
        if (query.trim().isEmpty()) {
            searching = false
            binding!!.clData.visibility = View.VISIBLE
            binding!!.rvSearchUsers.visibility = View.GONE
            // Clearing the query brings the pages back and refreshes the child, so isBlock changes
            // made during the search show there.
            blockListFragment?.notifyAdapterChanged()
        } else {
            searching = true
            // INVISIBLE rather than GONE keeps the page area's layout space while results cover
            // it.
            binding!!.clData.visibility = View.INVISIBLE
            binding!!.rvSearchUsers.visibility = View.VISIBLE
            val currentTabDomains =
                blockListFragment?.domains
            val addresses = mutableListOf<Addresse>()
            currentTabDomains?.let {
                for (domain in it) {
                    addresses.addAll(domain.addresses)
                }
            }

            filteredAddresses.clear()
            // The kept items are the child's own Addresse instances, so a toggle in the search
            // list changes the child's data directly.
            filteredAddresses = addresses.filter { address ->
                address.address.contains(query.trim())
            } as MutableList<Addresse>
            adapter?.setList(filteredAddresses)

        }
    }

    private fun initData() {
        // mailType falls back to 1 when no argument was read.
        val params = mutableMapOf<String, Any>("mailType" to (fromOutlookOrGmail ?: 1))
        ApiManager.INSTANCE.getEmailAccounts(
            params,
            object : ApiCallback<BaseDataBean<EmailAccountsResp?>?>() {
                override fun onSuccess(response: BaseDataBean<EmailAccountsResp?>?) {
                    // A null or empty account list leaves the pager without an adapter and the
                    // tabs empty.
                    response?.data?.accountList?.let { it ->
                        if (it.isNotEmpty()) {
                            accounts.addAll(
                                it
                            )
                            setupViewPager()
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                }
            }, this@SelectEmailHomeFragment
        )
    }

    /**
     * Only records the selected position; unselect and reselect do nothing.
     */
    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.apply {
                Logger.log("SelectEmailHomeFragment", "onTabSelected:${position}")
                tabPosition = position
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private val tabListener = TabSelectedListener()

    private fun setupTabs() {
        // Clamps a stale position: for example, 3 with two accounts (lastIndex 1) becomes 0.
        if (tabPosition > accounts.lastIndex) tabPosition = 0
        binding!!.viewPager.setCurrentItem(tabPosition, false)
        // The listener is added after the initial setCurrentItem, so that jump is not reported to
        // it.
        binding!!.tabEmailAccount.addOnTabSelectedListener(tabListener)
    }

    private fun setupViewPager() {
        pagerAdapter = PagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding!!.viewPager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tabs.
        binding!!.viewPager.isUserInputEnabled = false
        // The mediator calls this block once per page to give each tab the custom layout, the
        // account address and disabled long-press.
        TabLayoutMediator(
            binding!!.tabEmailAccount,
            binding!!.viewPager
        ) { tab, position ->
            val account = accounts[position]
            tab.setCustomView(R.layout.layout_home_tab_item)
            tab.customView?.isLongClickable = false
            configureTab(
                tab,
                account
            )
        }.attach()
        setupTabs()
    }

    private fun initAdapter() {
        // The adapter is built only once, even if initView runs again.
        if (adapter == null) {
            adapter = object :
                BaseModuleAdapter<Addresse>(R.layout.item_sub_select_email_block_search) {
                override fun mConvert(
                    holder: BaseViewHolder,
                    subData: Addresse,
                    subPosition: Int
                ) {
                    val textView: TextView = holder.getView(R.id.tv_name)
                    val imageView: ImageView = holder.getView(R.id.iv_select)
                    // While searching, the current search-box text is formatted and split into
                    // keywords, which are highlighted in the address.
                    if (searching) {
                        val searchContent = binding!!.etSearchNewChat.text.toString()
                        val formatSearchName =
                            subData.address.formatSearchResultContent(
                                searchContent
                            )
                        val searchList =
                            SearchUtil.splitKeywords(searchContent)
                        holder.setText(
                            R.id.tv_name,
                            highlightContent(
                                content = formatSearchName,
                                searchContentList = searchList,
                                isMatchChineseToPinyin = true
                            )
                        )
                    } else {
                        holder.setText(
                            R.id.tv_name,
                            subData.address
                        )
                    }
                    // isBlock true shows the CHECKBOX_UN icon and false shows SELECTED, with the
                    // view tag mirroring the icon id.
                    if (subData.isBlock) {
                        holder.setImageResource(
                            R.id.iv_select,
                            SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                        )
                        imageView.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                    } else {
                        holder.setImageResource(
                            R.id.iv_select,
                            SelectStatusStrokeEnum.SELECTED.iconId
                        )
                        imageView.tag = SelectStatusStrokeEnum.SELECTED.iconId
                    }
                    // A click flips isBlock and swaps the icon in place without rebinding the row,
                    // then refreshes the visible child and calls its sendRefreshEvent.
                    imageView.setOnClickListener {
                        if (subData.isBlock) {
                            imageView.setImageResource(
                                SelectStatusStrokeEnum.SELECTED.iconId
                            )
                            imageView.tag = SelectStatusStrokeEnum.SELECTED.iconId
                            subData.isBlock = false
                        } else {
                            imageView.setImageResource(
                                SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                            )
                            imageView.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                            subData.isBlock = true
                        }
                        blockListFragment?.notifyAdapterChanged()
                        blockListFragment?.sendRefreshEvent()
                    }
                }
            }
            // The host activity must be a BaseActivity, or this cast throws.
            binding!!.rvSearchUsers.layoutManager =
                LinearLayoutManager(
                    activity as BaseActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            binding!!.rvSearchUsers.adapter = adapter
        }
    }

    fun configureTab(
        tab: TabLayout.Tab,
        emailAccountTab: EmailAccount
    ) {
        // Consuming the long press stops the tab's default long-click behaviour.
        tab.view.setOnLongClickListener { true } // 禁止长按
        // The tag carries the account's mailType, and the label shows its address.
        tab.tag = emailAccountTab.mailType
        tab.text = emailAccountTab.address
    }

    override fun scrollToTop() {
        if (view == null || activity == null) return

    }

    /**
     * Returns the first child EmailBlockFragment that is currently visible, or null if there is
     * none.
     */
    protected fun findVisibleFragment(): EmailBlockFragment? {
        return childFragmentManager.fragments.find {
            it is EmailBlockFragment && it.isVisible
        } as EmailBlockFragment?
    }

}
