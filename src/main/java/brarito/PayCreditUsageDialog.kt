/*
 * Shows a bottom sheet that lists credit usage records one page at a time, under a header of
 * current balances read from GlobalPayManager. show() fills the header, then starts loading
 * through initData and loadData. The miroPayChatUsage callback replaces or appends rows based on
 * the shared page counter, then calls showStatus to choose between the list, the empty view and
 * the error view. Load-more and the empty view's retry button both go back through the same
 * loadData path.
 */
package brarito

import payplan.CreditUsageNameResolver
import plan.PlanType
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.base.BottomDialogBinding
import app.binding.DialogPayCreditUsageBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayChatUsageResp
import com.dorridor.npc.api.bean.model.pay.PayCreditUsage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.toFormattedPrice
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog

class PayCreditUsageDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<DialogPayCreditUsageBinding> {

    override var binding: DialogPayCreditUsageBinding? = null
    private lateinit var mAdapter: BaseModuleAdapter<PayCreditUsage>

    /**
     * This is the next page to request, counting from 1. initData resets it and only a successful
     * response advances it, so a failed request asks for the same page again.
     */
    private var page: Int = 1

    /**
     * Order matters here: binding must be non-null before initAdapter and initListener run,
     * because both dereference it with !!.
     */
    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initView()
        initAdapter()
        initListener()
    }

    private fun loadData() {
        // Without network the request is skipped, and any pending load-more spinner is finished so
        // the footer does not stay stuck.
        if (!isCheckNetworkToast()) {
            showStatus(true)
            if (page > 1) {
                binding!!.layoutShowData.refreshLayout.finishLoadMore()
            }
            return
        }
        // The full-screen loader shows only while the list is still empty, so later pages rely on
        // the footer spinner instead.
        binding!!.layoutShowData.loadingView.visibility = (mAdapter.itemCount == 0).setGone()
        binding!!.layoutShowData.emptyView.hide()
        val params: MutableMap<String, Any> = mutableMapOf()
        params["pageSize"] = 20
        params["page"] = page
        ApiManager.INSTANCE.miroPayChatUsage(params, object : ApiCallback<BaseDataBean<PayChatUsageResp>>() {

            override fun onFailed(e: Throwable) {
                showStatus(true, e.getFailedMsg())
                if (page > 1) {
                    binding!!.layoutShowData.refreshLayout.finishLoadMore()
                }
            }

            override fun onSuccess(t: BaseDataBean<PayChatUsageResp>) {
                // Page 1 replaces the rows so a retry or reopen does not duplicate them, and later
                // pages append. A null data or items leaves the adapter unchanged, but page still
                // advances below.
                t.data?.items?.let {
                    if (page > 1) {
                        mAdapter.addData(it)
                    } else {
                        mAdapter.setList(it)
                    }
                }
                showStatus(false)
                if (page > 1) {
                    binding!!.layoutShowData.refreshLayout.finishLoadMore()
                }
                // Load-more stays enabled only when a full page arrived. For example, 20 rows keep
                // it on and 13 rows turn it off.
                binding!!.layoutShowData.refreshLayout.setEnableLoadMore((t.data?.items?.size ?: 0) >= 20)
                page++
            }
        }, activity)

    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<PayCreditUsage>(
            R.layout.item_pay_credit_usagey
        ) {
            override fun mConvert(holder: BaseViewHolder, data: PayCreditUsage, position: Int) {
                // The title comes from CreditUsageNameResolver for the record's kind, with remark
                // and kind given to orStr as alternatives.
                holder.setText(
                    R.id.tv_name, CreditUsageNameResolver.resolveName(activity, data.kind).orStr(
                        data.remark, data.kind
                    )
                )
                // Seconds are converted to milliseconds
                val ts = if (data.created_at > 10000000000L) data.created_at else data.created_at * 1000
                holder.setText(
                    R.id.tv_time, TimeFormatUtil.formatDateTimeMinutes(ts)
                )
                // Only positive amounts get a "+" prefix. Negative amounts keep their own minus
                // sign, and zero is shown unsigned.
                holder.setText(
                    R.id.tv_price, if (data.amount > 0) "+${data.amount.toString().toFormattedPrice()}" else data.amount.toString().toFormattedPrice()
                )

            }
        }
        binding!!.layoutShowData.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            fixRecyclerViewDragConflict(this)
        }
    }

    /**
     * Resetting page first makes the response replace the list instead of appending to it. show()
     * and the retry button use this.
     */
    private fun initData() {
        page = 1
        loadData()
    }

    private fun initListener() {
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()
        }

        binding!!.layoutShowData.emptyView.setRefreshBtnOnClick {
            initData()
        }
        // Load-more calls loadData without resetting page, so it continues after the last page
        // that loaded successfully.
        binding!!.layoutShowData.refreshLayout.setOnLoadMoreListener {
            loadData()
        }

    }

    private fun initView() {

    }


    override fun initBinding() {
        binding = DialogPayCreditUsageBinding.inflate(activity.layoutInflater)
    }

    fun show() {
        val plan = GlobalPayManager.instance.getPlanType()
        val isFreePlan = plan == PlanType.FREE
        binding!!.tvCredit.text = GlobalPayManager.instance.getCreditBalance().toString().toFormattedPrice()
        binding!!.tvDaily.text = activity.getString(R.string.miro_daily_xx, GlobalPayManager.instance.getDailyFreeRemaining().toString().toFormattedPrice())
        binding!!.tvExtra.text = activity.getString(R.string.miro_extra_xx, GlobalPayManager.instance.getBoostRemaining().toString().toFormattedPrice())
        if (isFreePlan) {
            // The free plan joins a fixed subscription label to the remaining credits with ":".
            // Other plans format their own usageResId string with the same value.
            binding!!.tvPlanCredits.text = activity.getString(R.string.miro_pay_credits_subscription) + ":" + GlobalPayManager.instance.getSubscriptionRemaining().toString().toFormattedPrice()
        } else {
            binding!!.tvPlanCredits.text = activity.getString(plan.usageResId, GlobalPayManager.instance.getSubscriptionRemaining().toString().toFormattedPrice())
        }
        initData()
        mBottomSheetDialog.show()
    }

    /**
     * With no rows, a failure shows the message and a retry button, and an empty success shows the
     * empty state without one. With rows, the empty view is hidden, so a failed load-more keeps
     * the existing list visible.
     */
    private fun showStatus(isFailed: Boolean, errorMsg: String? = null) {
        binding!!.layoutShowData.loadingView.visibility = false.setGone()
        if (mAdapter.itemCount == 0) {
            binding!!.layoutShowData.emptyView.show()
            if (isFailed) {
                binding!!.layoutShowData.emptyView.setIsShowRefreshBtn(true)
                binding!!.layoutShowData.emptyView.showError(errorMsg)
            } else {
                binding!!.layoutShowData.emptyView.setIsShowRefreshBtn(false)
                binding!!.layoutShowData.emptyView.showEmpty()
            }
        } else {
            binding!!.layoutShowData.emptyView.hide()
        }
    }


}
