/*
 * Shows a session's poll messages from the local Realm database as cards, each with its options
 * and vote bars. The factory packs the session arguments into a Bundle. afterCreate builds the
 * adapter before loading, because loading feeds rows straight into it. A live query, sorted newest
 * first, is pushed to the adapter once at load and again on every change, and each push also
 * refreshes the empty state. onDestroyView removes the change listener and drops the results.
 */
package com.dorridor.npc.ui.toolbar.tab

import app.adapter.BaseModuleAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.ui.poll.PollDetailsActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.FragmentToolbarTabCommonBinding
import ui.fragment.BaseToolbarFragment
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import io.realm.Sort

class PollListFragment : BaseToolbarFragment<FragmentToolbarTabCommonBinding>() {

    private val logTag = "WorkBenchTabFlagFragment"

    /**
     * Created in initAdapter, which must run before updateList uses it.
     */
    private lateinit var mAdapter: BaseModuleAdapter<DBMessage>

    private var clickedPosition: Int = 0

    /**
     * Live query results, kept so that onDestroyView can remove the listener.
     */
    private var pollResults: RealmResults<DBMessage>? = null

    companion object {
        fun newInstance(sessionId: String?, sessionType: Int, subType: Int, channelType: Int): PollListFragment {
            val fragment = PollListFragment()
            val bundle = Bundle()
            bundle.putString("extra_session_id", sessionId)
            bundle.putInt("extra_session_type", sessionType)
            bundle.putInt("extra_sub_type", subType)
            bundle.putInt("extra_channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.debug(logTag, "afterCreate")
        initAdapter()
        initView()
        initData()
    }

    private fun initView() {
        binding!!.commonShowData.rootLayout.setBackgroundResource(R.color.token_Text_Deep_3)
    }

    override fun initBinding() {
        binding = FragmentToolbarTabCommonBinding.inflate(layoutInflater)
    }

    private fun initData() {
        Logger.debug(logTag, "initData")
        loadData()
    }

    private fun loadData() {
        // Skipped when there is no view, because updateList writes into the view binding.
        if (null == view) {
            return
        }
        Logger.debug(logTag, "loadData")
        // A null anywhere in this chain, such as no Realm instance, leaves pollResults null, and
        // then no change listener is added. The query keeps only this session's polls that are
        // neither deleted nor recalled.
        pollResults = getRealmInstance()?.query(DBMessage::class.java)
                ?.equalTo("sessionId", sessionId)
                ?.equalTo("type", MessageTypeEnum.POLL.typeCode)
                ?.equalTo("deleted", false)
                ?.equalTo("recalled", false)
                ?.sort("createTime", Sort.DESCENDING)
                ?.findAll()
        updateList(pollResults)

        // Realm calls this whenever the live results change, so new, ended or removed polls show
        // up without a reload.
        pollResults?.addChangeListener(OrderedRealmCollectionChangeListener { results: RealmResults<DBMessage>, _: OrderedCollectionChangeSet ->
            onPollsChanged(results)
        })
    }

    private fun onPollsChanged(collection: RealmResults<DBMessage>) {
        updateList(collection)
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_toolbar_poll) {
            // A null pollInfo leaves the title empty and hides the options list.
            override fun mConvert(holder: BaseViewHolder, item: DBMessage, position: Int) {
                val pollInfo = item.pollInfo
                holder.setText(R.id.tv_title, pollInfo?.voteTopic)
                holder.setText(R.id.tv_time, TimeFormatUtil.formatDateWithTime(requireContext(), item.createTime))
                holder.setText(R.id.tv_name, DBContactsManage.getDBContactByName(item.senderId))
                // Uses the stored contact's avatar when one exists. Otherwise it falls back to the
                // head image URL and sender name kept on the message.
                val contact = DBManager.getDBContactById(item.senderId)
                if (null != contact) {
                    holder.getView<CombineImageLayout>(R.id.cl_avatar).showHead(contact)
                } else {
                    holder.getView<CombineImageLayout>(R.id.cl_avatar)
                        .setUrls(UrlBean(item.headImgUrl, item.senderName))
                }
                // A poll counts as ended when voteEnded is true or payloadId is not blank; only
                // then is ll_end shown.
                val isEnd = item.pollInfo?.voteEnded == true || item.payloadId.isNullOrBlank().not()
                holder.setGone(R.id.ll_end, isEnd.not())

                // A new option adapter is made on every bind, so a recycled row never keeps
                // another poll's options.
                val pollOptionAdapter = PollOptionAdapter(pollInfo, R.layout.item_toolbar_poll_option)
                // Tapping any option opens the poll details and does not cast a vote.
                pollOptionAdapter.setOnItemClickListener { _, _, _ ->
                    PollDetailsActivity.Launcher.start(requireContext(), item.msgId, item.sessionId, item.payloadId)
                }
                val recyclerView = holder.getView<RecyclerView>(R.id.rv_poll_options)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                recyclerView.adapter = pollOptionAdapter
                // The nested list is hidden when the poll has no options.
                recyclerView.visibility = pollInfo?.optionList.isNullOrEmpty().not().setGone()
                pollOptionAdapter.setList(pollInfo?.optionList)
            }
        }
        // Only these two child views report clicks, each with its row position.
        mAdapter.addChildClickViewIds(R.id.item_view, R.id.ll_item_swip_go_source)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        binding!!.commonShowData.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The same dimension pads all four sides.
            resources.getDimensionPixelSize(R.dimen.padding_Normal2).apply {
                setPadding(this, this, this, this)
            }
            adapter = mAdapter
        }
    }

    private fun onItemChildClick(view: View, position: Int) {
        val item = mAdapter.getItem(position)
        clickedPosition = position
        when (view.id) {
            R.id.ll_item_swip_go_source -> {
                // A bare message carrying only msgId and createTime is logged with the
                // jump-to-message event, and then the hosting activity finishes.
                val dbMessage = DBMessage()
                dbMessage.msgId = item.msgId
                dbMessage.createTime = item.createTime
                EventTracker.log(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
                activity?.finish()
            }

            R.id.item_view -> {
                PollDetailsActivity.Launcher.start(requireContext(), item.msgId, item.sessionId, item.payloadId)
            }
        }
    }

    /**
     * Replaces the whole list and refreshes the empty view; it runs at load and on each Realm
     * change.
     */
    fun updateList(collection: RealmResults<DBMessage>?) {
        mAdapter.setList(collection)
        freshEmptyView()
    }

    /**
     * Every call in this class uses the defaults, so only the empty-poll branch runs from here.
     */
    private fun freshEmptyView(isGetNetError: Boolean = false, errorStr: String? = null) {
        // Returns once isDestroy reports true, before the binding is touched.
        if (isDestroy()) return
        dismissLoadingDialog()
        val isEmpty = mAdapter.itemCount == 0
        binding!!.commonShowData.apply {
            // The background follows emptiness: the primary color in the empty state, or the same
            // deep text token that initView sets behind the cards.
            rootLayout.setBackgroundResource(if (isEmpty) R.color.colorPrimary else R.color.token_Text_Deep_3)
            emptyView.visibility = isEmpty.setGone()
            if (isEmpty) {
                if (isGetNetError) {
                    // A failed network check shows the network error; otherwise the given error
                    // text is shown.
                    if (!isCheckNetworkToast(false)) {
                        emptyView.showNetworkError()
                    } else {
                        emptyView.showError(errorStr)
                    }
                } else {
                    emptyView.setIsShowRefreshBtn(false)
                    emptyView.setTitle(R.string.poll_no_polls)
                    emptyView.setContent(R.string.poll_toolbar_empty_hint)
                    emptyView.setIcon(R.drawable.toolbar_poll_empty)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listeners stops Realm from updating a view that is gone; the next loadData
        // builds a new query.
        pollResults?.removeAllChangeListeners()
        pollResults = null
    }

    override fun onResume() {
        Logger.debug(logTag, "onResume")
        super.onResume()
    }

}
