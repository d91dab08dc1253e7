/*
 * Shows a bottom sheet of past payment orders loaded page by page from miroPayOrderHistory. Each
 * row shows a date, the paid amount with a currency sign and the payment channel. show() resets to
 * page 1 and opens the sheet, while load-more and the empty view's retry go back through loadData.
 * The loadData callback replaces or appends invoices based on the shared page counter, then lets
 * showStatus choose the list, empty or error view.
 */
package brarito

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.base.BottomDialogBinding
import app.binding.DialogPayOrderHistoryBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayOrderHistory
import com.dorridor.npc.api.bean.model.pay.PayOrderHistoryResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import java.util.Currency
import java.util.Locale
import kotlin.text.first

class PayOrderHistoryDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<DialogPayOrderHistoryBinding> {

    override var binding: DialogPayOrderHistoryBinding? = null
    private lateinit var mAdapter: BaseModuleAdapter<PayOrderHistory>

    /**
     * This value is sent as the request size and reused in onSuccess as the threshold for keeping
     * load-more enabled.
     */
    private val pageSize = 20
    /**
     * Pages count from 1, and only a successful response advances this value, so a failed page is
     * requested again.
     */
    private var page: Int = 1

    /**
     * binding must be non-null before initAdapter and initListener run, because both dereference
     * it with !!.
     */
    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initView()
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<PayOrderHistory>(
            R.layout.item_pay_order_history
        ) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: PayOrderHistory,
                position: Int
            ) {
                holder.setText(R.id.tv_name, data.description)
                // Seconds are converted to milliseconds
                val timeMillis = if (data.paid_at > 10_000_000_000L) data.paid_at else data.paid_at * 1000
                holder.setText(R.id.tv_time, TimeFormatUtil.formatDateMedium(timeMillis))
                // amount_paid is divided by 100 and shown with two decimals, so 1999 becomes
                // "19.99". String.format uses the default locale, so the separator may be a comma.
                val priceStr = String.format("%.2f", data.amount_paid / 100.0)
                Logger.log("MyPayOrderHistoryDialog", "amount_paid:${data.amount_paid} priceStr:$priceStr")
                // The currency sign is prefixed with no space, and it is empty when the code is
                // null or empty.
                holder.setText(
                    R.id.tv_price, formatCurrencySymbol(data.currency) + priceStr
                )
                // Only the first character is upper-cased, so "card" becomes "Card". A null
                // channel reaches setText as null.
                holder.setText(
                    R.id.tv_source, data.payment_channel?.replaceFirstChar {
                        it.uppercase(Locale.ROOT)
                    }
                )
            }
        }
        binding!!.showDataContent.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            fixRecyclerViewDragConflict(this)
        }
    }

    private fun initData() {
        page = 1
        loadData()
    }

    private fun initListener() {
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()
        }

        binding!!.showDataContent.emptyView.setRefreshBtnOnClick {
            initData()
        }

        binding!!.showDataContent.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun initView() {

    }

    /**
     * With no rows, a failure shows the message and a retry button. An empty success first resets
     * the view, then sets the order-specific title and text. With rows, the empty view is hidden,
     * so a failed load-more keeps the list visible.
     */
    private fun showStatus(isFailed: Boolean, errorMsg: String? = null) {
        binding!!.showDataContent.loadingView.visibility = false.setGone()
        if (mAdapter.itemCount == 0) {
            binding!!.showDataContent.emptyView.show()
            if (isFailed) {
                binding!!.showDataContent.emptyView.setIsShowRefreshBtn(true)
                binding!!.showDataContent.emptyView.showError(errorMsg)
            } else {
                binding!!.showDataContent.emptyView.resetContent()
                binding!!.showDataContent.emptyView.setTitle(R.string.miro_order_empty_title)
                binding!!.showDataContent.emptyView.setContent(R.string.miro_order_empty_content)
                binding!!.showDataContent.emptyView.setIsShowRefreshBtn(false)
                binding!!.showDataContent.emptyView.showEmpty()
            }
        } else {
            binding!!.showDataContent.emptyView.hide()
        }
    }

    /**
     * This requests whatever page currently holds, so a fresh list must go through initData.
     * Without network it finishes any load-more spinner and skips the request.
     */
    fun loadData() {
        if (!isCheckNetworkToast()) {
            showStatus(true)
            if (page > 1) {
                binding!!.showDataContent.refreshLayout.finishLoadMore()
            }
            return
        }
        // The full-screen loader shows only while nothing is listed yet, and later pages use the
        // footer spinner.
        binding!!.showDataContent.loadingView.visibility = (mAdapter.itemCount == 0).setGone()
        binding!!.showDataContent.emptyView.hide()

        val params: MutableMap<String, Any> = mutableMapOf()
        params["pageSize"] = pageSize
        params["page"] = page
        ApiManager.INSTANCE.miroPayOrderHistory(params, object : ApiCallback<BaseDataBean<PayOrderHistoryResp>>() {
            override fun onFailed(e: Throwable) {
                showStatus(isFailed = true, errorMsg = e.getFailedMsg())
                if (page > 1) {
                    binding!!.showDataContent.refreshLayout.finishLoadMore()
                }
            }

            override fun onSuccess(t: BaseDataBean<PayOrderHistoryResp>) {
                // Page 1 replaces the rows so reopening does not duplicate them, and later pages
                // append the invoices.
                t.data?.let {
                    if (page > 1) {
                        mAdapter.addData(it.invoices)
                    } else {
                        mAdapter.setList(it.invoices)
                    }
                }
                showStatus(false)
                if (page > 1) {
                    binding!!.showDataContent.refreshLayout.finishLoadMore()
                }
                // Load-more stays enabled only when a full page arrived. For example, 20 invoices
                // keep it on and 7 turn it off.
                binding!!.showDataContent.refreshLayout.setEnableLoadMore((t.data?.invoices?.size ?: 0) >= pageSize)
                page++
            }
        }, activity)

    }

    override fun initBinding() {
        binding = DialogPayOrderHistoryBinding.inflate(activity.layoutInflater)
    }

    /**
     * The list reloads from page 1 every time the sheet opens.
     */
    fun show() {
        initData()
        mBottomSheetDialog.show()
    }
    // 取货币符号中的一个字符，失败返回大写的货币代码
    fun formatCurrencySymbol(code: String?): String {
        // A null or empty code returns an empty prefix before Currency.getInstance is called.
        if (code.isNullOrEmpty()) return ""
        return try {
            // The symbol depends on the default locale, so the same code can show differently on
            // different devices.
            val symbol = Currency.getInstance(code.uppercase(Locale.ROOT)).symbol
            symbol!!.first().toString()
        } catch (e: Exception) {
            // This branch is reached when Currency.getInstance rejects the code or the symbol is
            // empty, so an unknown code such as "abc" shows as "ABC".
            code.uppercase(Locale.ROOT)
        }
    }

}
