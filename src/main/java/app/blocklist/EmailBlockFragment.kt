/*
 * Shows the domains and addresses fetched for one account and scene as a two-level checklist, and
 * lets the user toggle which ones are blocked. initData requests the data, keeps the live list in
 * domains and a copied baseline in snapshotDomains, then hands domains to the top-level adapter.
 * Each domain row builds its own nested adapter over that domain's addresses. Both levels write
 * isBlock straight onto the bound objects and keep the row icon and a view tag in step.
 * getBlockSet later reads those flags, and hasChanged compares them with the baseline; SELECTED
 * marks an unblocked entry and CHECKBOX_UN a blocked one.
 */
package app.blocklist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.Addresse
import com.dorridor.npc.api.bean.model.emails.AddresseBlockSet
import com.dorridor.npc.api.bean.model.emails.Domain
import com.dorridor.npc.api.bean.model.emails.EmailDomainAndAdress
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import app.binding.FragmentSelectEmailTabLayoutBinding

class EmailBlockFragment : BaseFragmentBinding<FragmentSelectEmailTabLayoutBinding>() {

    override fun initBinding() {
        binding = FragmentSelectEmailTabLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initAdapter, which afterCreate runs before initData, so the request callback
     * always finds it set.
     */
    private lateinit var mHomeAdapterUsers: BaseModuleAdapter<Domain>

    /**
     * Scene sent as "scene" with the request and returned in the block set; it stays 1 until
     * initData reads the arguments.
     */
    private var fromType: Int = 1

    private var oauthId: String = ""

    /**
     * Baseline taken once per successful load. It holds new Domain and Addresse instances, so
     * later toggles on domains leave it untouched, and that is what lets hasChanged see a
     * difference.
     */
    var snapshotDomains: List<Domain> = mutableListOf()

    /**
     * Live list bound to the top-level adapter; the row handlers change isBlock on its elements in
     * place.
     */
    val domains = mutableListOf<Domain>()

    companion object {
        // Stores both values under the keys initData reads back, so the keys must stay identical
        // in both places.
        fun newInstance(scene: Int, outhId: String): EmailBlockFragment {
            val emailTabLayoutFragment = EmailBlockFragment()
            val bundle = Bundle()
            bundle.putInt("EXTRAS_OUT_FROM_TYPE", scene)
            bundle.putString("EXTRAS_OUT_OUTHID", outhId)
            emailTabLayoutFragment.arguments = bundle
            return emailTabLayoutFragment
        }
    }

    /**
     * Order matters here: the scroll listener needs binding, and the adapter must exist before
     * initData's callback binds it.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        initListener()
        initAdapter()
        initData()
    }

    private fun initAdapter() {
        // mConvert runs on every bind, so each bind builds a fresh nested adapter and works out
        // the checkbox from the data rather than from the recycled view.
        mHomeAdapterUsers = object : BaseModuleAdapter<Domain>(R.layout.item_select_email_block) {
            override fun mConvert(holder: BaseViewHolder, data: Domain, position: Int) {
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvCount = holder.getView<TextView>(R.id.tv_top_tips_count)
                val llSubItemParent = holder.getView<LinearLayout>(R.id.ll_sub_item_parent)  // 整个item的父布局
                val llArrowDownUp = holder.getView<LinearLayout>(R.id.ll_arrow_down_up)  // 整个下拉按钮的父布局
                val ivArrowDownUp = holder.getView<ImageView>(R.id.iv_arrow_down_up)  // 箭头下拉按钮
                val rvItem = holder.getView<SupportMaxRecyclerView>(R.id.rv_sub_users)
                val ivSelect = holder.getView<ImageView>(R.id.iv_select)

                val subSessions = data.addresses
                // Passing null makes createSubAdapter build and attach a new adapter for this
                // row's addresses.
                val subAdapter = createSubAdapter(null, ivSelect, data, rvItem, subSessions, tvCount)
                // 填充数据
                tvName.text = data.domain  // 填充第一行的标题
                // Rows start expanded. The arrow click handler reads the tag, not the drawable, to
                // know the current state.
                ivArrowDownUp.setImageResource(R.drawable.arrow_up)
                ivArrowDownUp.tag = R.drawable.arrow_up
                rvItem.visibility = if (subSessions.isNotEmpty()) View.VISIBLE else View.GONE

                updateCountText(tvCount, subAdapter) // 第一行的分组数量

                // A blocked domain always shows CHECKBOX_UN, whatever its addresses say. Otherwise
                // a single address decides the icon, a mix shows the partial icon, all blocked
                // shows CHECKBOX_UN, and every other case, including an empty list, shows SELECTED.
                if (data.isBlock) {
                    holder.setImageResource(R.id.iv_select, SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                    ivSelect.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                } else {
                    // Example: addresses [blocked, unblocked] make hasBlocked and hasUnblocked
                    // both true, so the partial icon is shown.
                    val hasBlocked = subSessions.any { x -> x.isBlock }
                    val hasUnblocked = subSessions.any { x -> x.isBlock == false }
                    if (subSessions.size == 1) {
                        if (subSessions[0].isBlock) {
                            holder.setImageResource(R.id.iv_select, SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                            ivSelect.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                        } else {
                            holder.setImageResource(R.id.iv_select, SelectStatusStrokeEnum.SELECTED.iconId)
                            ivSelect.tag = SelectStatusStrokeEnum.SELECTED.iconId
                        }
                    } else if (hasBlocked && hasUnblocked) { // 一部分被选中
                        holder.setImageResource(R.id.iv_select, SelectStatusStrokeEnum.SELECTED_PART_SECTION.iconId)
                        ivSelect.tag = SelectStatusStrokeEnum.SELECTED_PART_SECTION.iconId
                    } else if (hasBlocked) {
                        holder.setImageResource(R.id.iv_select, SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                        ivSelect.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                    } else {
                        holder.setImageResource(R.id.iv_select, SelectStatusStrokeEnum.SELECTED.iconId)
                        ivSelect.tag = SelectStatusStrokeEnum.SELECTED.iconId
                    }
                }

                // check button
                ivSelect.setOnClickListener {
                    // The tag set at bind or by the last click gives the current state. A blocked
                    // or partial domain becomes unblocked, an unblocked one becomes blocked, and
                    // status records which (0 for blocked).
                    val ivSelectTag = ivSelect.tag
                    var status = 0
                    when (ivSelectTag) {
                        SelectStatusStrokeEnum.SELECTED.iconId -> {
                            // 选中状态
                            status = 0
                            ivSelect.setImageResource(SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                            ivSelect.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                            data.isBlock = true
                        }

                        SelectStatusStrokeEnum.CHECKBOX_UN.iconId -> {
                            status = 1
                            ivSelect.setImageResource(SelectStatusStrokeEnum.SELECTED.iconId)
                            ivSelect.tag = SelectStatusStrokeEnum.SELECTED.iconId
                            data.isBlock = false
                        }

                        SelectStatusStrokeEnum.SELECTED_PART_SECTION.iconId -> {
                            status = 1
                            ivSelect.setImageResource(SelectStatusStrokeEnum.SELECTED.iconId)
                            ivSelect.tag = SelectStatusStrokeEnum.SELECTED.iconId
                            data.isBlock = false
                        }
                    }
                    // Applies the domain choice to every address in the nested adapter, then
                    // redraws and recounts it, so the parent and its children agree.
                    subAdapter?.data?.forEach { x -> x.isBlock = status == 0 }
                    subAdapter?.notifyDataSetChanged()
                    sendRefreshEvent() // 发送刷新事件
                    updateCountText(tvCount, subAdapter)
                }

                // item click
                llSubItemParent.setOnClickListener {
                    // Tapping anywhere on the row acts like tapping the arrow.
                    llArrowDownUp.performClick()
                }

                // 箭头区域
                llArrowDownUp.setOnClickListener {
                    // An arrow_down tag means collapsed, so this branch expands; reloading
                    // subSessions redraws any address flags changed since the adapter was filled.
                    if (ivArrowDownUp.tag == R.drawable.arrow_down) {
                        ivArrowDownUp.setImageResource(R.drawable.arrow_up)
                        ivArrowDownUp.tag = R.drawable.arrow_up
                        // 展开二级
                        if (subSessions.isNotEmpty()) {
                            subAdapter?.setList(subSessions)
                            rvItem.visibility = View.VISIBLE
                        } else {
                            rvItem.visibility = View.GONE
                        }
                    } else {
                        ivArrowDownUp.setImageResource(R.drawable.arrow_down)
                        ivArrowDownUp.tag = R.drawable.arrow_down
                        rvItem.visibility = View.GONE
                    }

                }

            }
        }
    }

    private fun initData() {

        // When arguments exist but lack the key, Bundle.getInt gives 0; the 1 applies only when
        // arguments is null.
        fromType = arguments?.getInt("EXTRAS_OUT_FROM_TYPE") ?: 1
        oauthId = arguments?.getString("EXTRAS_OUT_OUTHID") ?: ""

        // Both callbacks dismiss this dialog.
        showLoadingDialogDefaults()
        val params = LinkedHashMap<String, Any>()
        params["oauthId"] = oauthId ?: return
        params["scene"] = fromType

        ApiManager.INSTANCE.getEmailByAccountType(params, object : ApiCallback<BaseDataBean<EmailDomainAndAdress?>?>() {
            // On failure domains stays as it was and no adapter is attached, so with an empty list
            // hasChanged returns false.
            override fun onFailed(e: Throwable) { // 请求失败
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<EmailDomainAndAdress?>?) {
                dismissLoadingDialog()

                // Clearing and refilling keeps the same list instance that the adapter and
                // getBlockSet use; a null payload leaves it empty.
                domains.clear()
                domains.addAll(t?.data?.domains ?: ArrayList())

                // 深拷贝
                snapshotDomains = domains.map {
                    it.copy(addresses = it.addresses.map { addr -> addr.copy() }.toMutableList())
                }.toMutableList()

                binding?.rvUsers?.apply {
                    layoutManager = LinearLayoutManager(activity as BaseActivity, RecyclerView.VERTICAL, false)
                }
                binding?.rvUsers?.adapter = mHomeAdapterUsers
                mHomeAdapterUsers.setList(domains)
            }
        })
    }

    /**
     * Hides the soft keyboard whenever the list's scroll state changes; binding!! throws if
     * initBinding has not set binding yet.
     */
    private fun initListener() {
        // 收起键盘
        binding!!.rvUsers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), binding!!.rvUsers)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    // 更新count
    fun updateCountText(tvCount: TextView, mSubAdapterUsers: BaseModuleAdapter<Addresse>?) {
        // Counts come from the nested adapter's data, and a null adapter gives 0 for both numbers.
        // Example: 3 addresses with 1 blocked pass "2" unblocked and "1" blocked to the format
        // string.
        val count = mSubAdapterUsers?.data?.count { it.isBlock } ?: 0
        tvCount.text = getString(
            R.string.auth_email_time_range_tips_count,
            ((mSubAdapterUsers?.data?.size ?: 0) - count).toString(),
            count.toString()
        )
    }

    /**
     * 获得获得block的集合，注意了，获得的是被标记为block的集合
     */
    fun getBlockSet(): AddresseBlockSet {
        // Blocked domains are reported by name, and their addresses are still checked one by one
        // below.
        val mBlockDomains = domains.filter { it.isBlock }
        val mBlockDomainSet = ArrayList(mBlockDomains.map { it.domain })

        // Gathers the addresses of every domain, blocked or not, then keeps only those flagged
        // isBlock.
        val addresseList: MutableList<Addresse> = mutableListOf()
        for (domain in domains) {
            addresseList.addAll(domain.addresses)
        }

        val mBlockAddresses = addresseList.filter { it.isBlock }
        val mBlockAddressSet = ArrayList(mBlockAddresses.map { it.address })

        Logger.log("拉黑的列表domain", mBlockDomainSet.toString())
        Logger.log("拉黑的列表address", mBlockAddressSet.toString())

        // 判断是否变化
        val changeFlag = this.hasChanged()
        return AddresseBlockSet(changeFlag, oauthId, fromType, mBlockDomainSet, mBlockAddressSet)
    }

    // 判断域名或者邮箱是否有变化
    fun hasChanged(): Boolean {
        val currentDomains = domains

        // An empty list, including after a failed or empty load, counts as unchanged.
        if (currentDomains.isEmpty()) return false

        // Returns true at the first difference: a domain name missing from the baseline, a changed
        // domain flag, or an address that is missing from or flagged differently in that domain's
        // baseline. Only entries in the current list are checked against the baseline.
        currentDomains.forEach { currentDomain ->

            val snapshotDomain = snapshotDomains.firstOrNull { it.domain == currentDomain.domain }
                ?: return true

            if (snapshotDomain.isBlock != currentDomain.isBlock) {
                return true
            } else {
                which@ for (addresse in currentDomain.addresses) {
                    snapshotDomain.addresses.firstOrNull { it.address == addresse.address }?.let {
                        if (it.isBlock != addresse.isBlock) {
                            return true
                        }
                        // A matching address with the same flag moves on to the next address;
                        // falling out of let means there was no match, which counts as a change.
                        continue@which
                    }
                    return true
                }
            }
        }

        // 如果没有发现变化，则返回 false
        return false
    }


    // 展开二级页面
    private fun createSubAdapter(
        tmpAdapter: BaseModuleAdapter<Addresse>?,
        ivSelect: ImageView,
        item: Domain,
        rvItem: SupportMaxRecyclerView,
        subSessions: List<Addresse>,
        tvCount: TextView?
    ): BaseModuleAdapter<Addresse>? {
        // A given tmpAdapter is returned as is; only a null one leads to building, attaching and
        // filling a new adapter.
        var subAdapter = tmpAdapter
        if (tmpAdapter == null) {
            subAdapter = object : BaseModuleAdapter<Addresse>(R.layout.item_sub_select_email_block) {
                override fun mConvert(holder: BaseViewHolder, subData: Addresse, subPosition: Int) {
                    val tvSubName = holder.getView<TextView>(R.id.tv_name)
                    val ivSubSelect = holder.getView<ImageView>(R.id.iv_select)
                    tvSubName.text = subData.address
                    // 配置选中状态
                    if (subData.isBlock) { // 未被选中
                        holder.setImageResource(
                            R.id.iv_select,
                            SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                        )
                        ivSubSelect.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                    } else { // 选中
                        holder.setImageResource(
                            R.id.iv_select,
                            SelectStatusStrokeEnum.SELECTED.iconId
                        )
                        ivSubSelect.tag = SelectStatusStrokeEnum.SELECTED.iconId
                    }

                    // Toggles this address, then works out the parent checkbox and the count again
                    // from the domain's address list. subAdapter is captured from the enclosing
                    // function and is set before any click can happen.
                    ivSubSelect.setOnClickListener {
                        val iTag = ivSubSelect.tag
                        if (iTag == SelectStatusStrokeEnum.CHECKBOX_UN.iconId) {
                            // 未选中-->选中
                            ivSubSelect.setImageResource(SelectStatusStrokeEnum.SELECTED.iconId)
                            ivSubSelect.tag = SelectStatusStrokeEnum.SELECTED.iconId
                            subData.isBlock = false

                        } else if (iTag == SelectStatusStrokeEnum.SELECTED.iconId) {
                            // 选中-->未选中
                            ivSubSelect.setImageResource(SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                            ivSubSelect.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                            subData.isBlock = true
                        }

                        // 更新父级选中状态
                        updateSelectState(subAdapter, ivSelect, item)
                        // 更新count
                        if (tvCount != null) {
                            updateCountText(tvCount, subAdapter)
                        }
                    }
                }
            }
            // set data
            rvItem.layoutManager = LinearLayoutManagerWrapper(activity as BaseActivity, RecyclerView.VERTICAL, false)
            // The layout manager and adapter are set on rvItem each time, replacing whatever a
            // recycled row held.
            rvItem.adapter = subAdapter
            subAdapter?.setList(subSessions)
        }
        return subAdapter
    }

    // 发送事件
    fun sendRefreshEvent() {
        // Both checkbox handlers call this after every toggle.
        EventTracker.log(ActionEvent.EventCode.CODE_SELECT_EMAIL_OR_CHAT_PERMISSION)
    }

    // 刷新整个adapter
    fun notifyAdapterChanged() {
        // Rebinding every row also rebuilds each row's nested adapter, since mConvert creates one
        // per bind.
        mHomeAdapterUsers.notifyDataSetChanged()
    }

    // 更新父级选中状态
    fun updateSelectState(mSubAdapterUsers: BaseModuleAdapter<Addresse>?, ivSelect: ImageView?, data: Domain) {
        // Sets the domain flag from its addresses: none blocked gives unblocked, all blocked gives
        // blocked, and a mix gives the partial icon with the domain left unblocked. An empty list
        // matches the first branch. Example: [blocked, blocked] gives CHECKBOX_UN and isBlock
        // true.
        if (data.addresses.none { it.isBlock }) {
            // 全选
            ivSelect?.setImageResource(SelectStatusStrokeEnum.SELECTED.iconId)
            ivSelect?.tag = SelectStatusStrokeEnum.SELECTED.iconId
            data.isBlock = false
        } else {
            if (data.addresses.none { !it.isBlock }
            ) {
                // 子项全部被拉黑
                ivSelect?.setImageResource(SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                ivSelect?.tag = SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                data.isBlock = true

            } else {
                // 部分选中
                ivSelect?.setImageResource(SelectStatusStrokeEnum.SELECTED_PART_SECTION.iconId)
                ivSelect?.tag = SelectStatusStrokeEnum.SELECTED_PART_SECTION.iconId
                data.isBlock = false
            }
        }

        sendRefreshEvent()
    }


}
