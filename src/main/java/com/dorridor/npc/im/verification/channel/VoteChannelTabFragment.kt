package com.dorridor.npc.im.verification.channel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.VerificationReminderChannelTabBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteQueryReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.im.verification.constants.VerificationTabSubTypeEnum
import com.dorridor.npc.im.verification.constants.VerificationTabTypeEnum
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.chatverify.view.VoteView

/**
 * One tab of the vote channel (ongoing, verified, expired): its votes a page at a time
 * (vote-vrf/query/page), searchable; the ongoing tab splits into by you, by others and initiated by you.
 */
class VoteChannelTabFragment : BaseFragmentBinding<VerificationReminderChannelTabBinding>() {

    companion object {
        private const val EXTRAS_TAB_TYPE = "extras_tab_type"

        fun newFragment(activity: FragmentActivity?, tab: VerificationTabTypeEnum): VoteChannelTabFragment {
            return VoteChannelTabFragment().apply {
                arguments = Bundle().apply { putInt(EXTRAS_TAB_TYPE, tab.typeCode) }
            }
        }
    }

    private val tab: VerificationTabTypeEnum by lazy {
        VerificationTabTypeEnum.getEnum(arguments?.getInt(EXTRAS_TAB_TYPE) ?: 0) ?: VerificationTabTypeEnum.ON_GOING
    }
    private var subTab = VerificationTabSubTypeEnum.BY_YOU
    private var query: String? = null
    private var pageCursor: String? = null
    private var refreshGen = 0
    private val subTabCounts = HashMap<Int, Int>()

    private val mAdapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_vote_channel) {
        override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
            val voteView = holder.getView<VoteView>(R.id.vote_view)
            voteView.bindVote(data.msgId, data.voteVrf, clickListener = object : VoteView.VoteClickListener {
                override fun onClick() = openVote(data)
                override fun onLongClick() {}
                override fun onVerify() = openVote(data, true)
            })
        }
    }

    override fun initBinding() {
        binding = VerificationReminderChannelTabBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        binding!!.rvData.layoutManager = LinearLayoutManager(context)
        binding!!.rvData.adapter = mAdapter
        binding!!.llSubTab.visibility = if (tab == VerificationTabTypeEnum.ON_GOING) View.VISIBLE else View.GONE
        binding!!.rlTabByYou.setOnClickListener { selectSubTab(VerificationTabSubTypeEnum.BY_YOU) }
        binding!!.rlTabByOthers.setOnClickListener { selectSubTab(VerificationTabSubTypeEnum.BY_OTHERS) }
        binding!!.rlTabInitiatedByYou.setOnClickListener { selectSubTab(VerificationTabSubTypeEnum.INITIATED_BY_YOU) }
        binding!!.refreshLayoutData.setOnRefreshListener { refreshData() }
        binding!!.refreshLayoutData.setOnLoadMoreListener { load(false) }
        binding!!.emptyView.setRefreshBtnOnClick { refreshData() }
        refreshSubTabs()
        refreshData()
    }

    private fun openVote(msg: DBMessage, isGoVerify: Boolean = false) {
        LannoRixActivity.LannoRixLauncher.launch(requireContext(), msg.voteVrf?.dataId, isGoVerify = isGoVerify, sourceMsgId = msg.msgId)
    }

    private fun selectSubTab(type: VerificationTabSubTypeEnum) {
        if (subTab == type) return
        subTab = type
        refreshSubTabs()
        refreshData()
    }

    private fun refreshSubTabs() {
        val b = binding ?: return
        listOf(
            Triple(VerificationTabSubTypeEnum.BY_YOU, b.tvTabByYou, b.redPointByYou),
            Triple(VerificationTabSubTypeEnum.BY_OTHERS, b.tvTabByOthers, b.redPointByOthers),
            Triple(VerificationTabSubTypeEnum.INITIATED_BY_YOU, b.tvTabInitiatedByYou, b.redPointInitiatedByYou),
        ).forEach { (type, tv, _) ->
            val count = subTabCounts[type.typeCode] ?: 0
            tv.text = getString(type.typeNameRes) + if (count > 0) " $count" else ""
            tv.isSelected = type == subTab
        }
    }

    /** The ongoing tab's sub-tab counts, from the channel; unread shows the red point. */
    fun seSubTabCount(subTypeCode: Int, count: Int, unread: Boolean) {
        subTabCounts[subTypeCode] = count
        val b = binding ?: return
        val point = when (subTypeCode) {
            VerificationTabSubTypeEnum.BY_YOU.typeCode -> b.redPointByYou
            VerificationTabSubTypeEnum.BY_OTHERS.typeCode -> b.redPointByOthers
            else -> b.redPointInitiatedByYou
        }
        point.visibility = if (unread) View.VISIBLE else View.GONE
        refreshSubTabs()
    }

    fun refreshData() = load(true)

    /** The ongoing sub-tabs show only while the channel's search bar is hidden. */
    fun setSubTabVisibility(isVisible: Boolean) {
        binding?.llSubTab?.visibility = if (isVisible && tab == VerificationTabTypeEnum.ON_GOING) View.VISIBLE else View.GONE
    }

    /** The filter row shows only while the channel's search bar is hidden. */
    fun setFilterBarVisibility(isVisible: Boolean) {
        binding?.rlFilter?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** A null or empty text lists the tab again. */
    fun search(text: String?, isEmpty: Boolean = false) {
        query = if (isEmpty) null else text?.trim()?.takeIf { it.isNotEmpty() }
        refreshData()
    }

    private fun load(isRefresh: Boolean) {
        if (isRefresh) { pageCursor = null; refreshGen++ }
        val gen = refreshGen
        val req = VoteQueryReq(
            tab = tab.typeCode,
            subTab = if (tab == VerificationTabTypeEnum.ON_GOING) subTab.typeCode else null,
            pageCursor = pageCursor,
            query = query
        )
        ApiManager.INSTANCE.voteQuery(req, object : ApiCallback<JSONListRespBean?>() {
            override fun onSuccess(t: JSONListRespBean?) {
                val b = binding ?: return
                // an answer for a sub-tab or search the user has left since is not shown
                if (req.subTab != (if (tab == VerificationTabTypeEnum.ON_GOING) subTab.typeCode else null) || req.query != query) return
                // an answer started before the latest refresh is not shown
                if (gen != refreshGen) return
                val page = t?.data
                val messages = page?.content.orEmpty().map { DBMessage(it) }
                if (isRefresh) mAdapter.setList(messages) else mAdapter.addData(messages)
                pageCursor = page?.pageCursor
                b.refreshLayoutData.finishRefresh()
                b.refreshLayoutData.finishLoadMore()
                b.refreshLayoutData.setEnableLoadMore(page?.hasNext == true)
                showEmpty()
            }

            override fun onFailed(e: Throwable) {
                val b = binding ?: return
                b.refreshLayoutData.finishRefresh()
                b.refreshLayoutData.finishLoadMore()
                if (mAdapter.data.isEmpty()) b.emptyView.showError(e.message) else b.emptyView.hide()
            }
        }, this)
    }

    private fun showEmpty() {
        val b = binding ?: return
        if (mAdapter.data.isNotEmpty()) {
            b.emptyView.hide()
            return
        }
        val title = if (tab == VerificationTabTypeEnum.ON_GOING) {
            VerificationTabSubTypeEnum.getEmptyResId(requireContext(), subTab.typeCode)
        } else {
            VerificationTabTypeEnum.getEmptyResId(requireContext(), tab.typeCode)
        }
        b.emptyView.setTitle(title)
        b.emptyView.setIcon(VerificationTabTypeEnum.getEmptyIconResId(tab.typeCode))
        b.emptyView.show()
    }
}
