/*
 * Shows a bottom popup where the user picks one boost pack and pays for it through Google Play or
 * Stripe, chosen by build flags. The constructor inflates the binding, builds the window, wires
 * the clicks and sets up the adapter. show() then fills the list from the given plans or loads
 * them, opens the window, registers this object with EventTracker and initializes billing. Plan
 * loading and payment each retry up to six times with backoff, under keys that dismissing cancels.
 * A pay-success event closes the popup and calls the show() callback with true.
 */
package brarito

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.billing.BillingManager
import app.binding.PayBrariToBinding
import loading.showLoading
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayBrariTo
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isProdGoogle
import com.dorridor.npc.extension.isTestGooglePlayPay
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toFormattedPrice
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.weight.pop.CommonPopupWindow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BrariTo 购买弹窗
 */
class BrariToPopup(private val context: BaseActivity) : IBinding<PayBrariToBinding> {
    /**
     * Assigned by initBinding at the start of init, so every binding!! below depends on that call
     * coming first.
     */
    override var binding: PayBrariToBinding? = null
    private var adapter: BaseModuleAdapter<PayBrariTo>? = null
    /**
     * The pack that pay() buys. updatePacks sets it to the first item and row clicks change it;
     * while it is null, pay() does nothing.
     */
    private var selectedPack: PayBrariTo? = null
    private var popupWindow: CommonPopupWindow
    /**
     * A no-op until show() stores the caller's callback.
     */
    private var onBack: (Boolean) -> Unit = {}

    // 加载失败的重试次数
    private var loadRetries = 0

    // 支付失败的重试次数
    private var payRetries = 0

    init {
        // Must run before the builder, because setView reads binding!!.root.
        initBinding()
        // 初始化 PopWindow
        popupWindow = CommonPopupWindow.Builder(context)
            .setView(binding!!.root)
            .setWidthAndHeight(DisplayUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackGroundLevel(0.7f)
            .setAnimationStyle(R.style.popwin_anim_style_bottom)
            .setOutsideTouchable(true)
            .create()
        
        binding!!.toolBar.showRightCloseImg {
            popupWindow.dismiss()
        }
        
        // 单个点击事件
        binding!!.privacyInclude.tvPrivacy.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            WebViewActivity.WebLauncher.start(
                context,
                AppConfig.privacyUrl
            )
        }

        binding!!.privacyInclude.tvTerm.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            WebViewActivity.WebLauncher.start(
                context,
                AppConfig.termsUrl
            )
        }

        binding!!.tvPayNow.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (!isCheckNetworkToast())
                return@setOnClickListener
            pay()
        }
        
        // 设置关闭监听：取消待执行的重试并注销事件
        popupWindow.setOnDismissListener {
            // These keys match the ones passed to scheduleDelayed below, so dismissing stops any
            // pending plan reload or payment retry. Both payRetries and loadRetries are reset here,
            // so the next show starts with the full retry count.
            SharedPrefs.cancel("requestBoostPacks")
            SharedPrefs.cancel("payNowRetry")
            payRetries = 0
            loadRetries = 0
            EventTracker.unregister(this@BrariToPopup)
        }
        
        // 初始化适配器
        initAdapter()
    }
    
    /**
     * 初始化 RecyclerView 适配器
     */
    private fun initAdapter() {
        // Binds each row from one PayBrariTo; the rows' selected state is drawn from selectedPack.
        adapter = object : BaseModuleAdapter<PayBrariTo>(R.layout.item_pay_boost_pack) {
            override fun mConvert(holder: BaseViewHolder, data: PayBrariTo, position: Int) {
                holder.setText(R.id.tv_title, data.name ?: "")
                // A null description falls back to a formatted tip built from the credits and
                // valid_days values.
                holder.setText(
                    R.id.tv_content, data.description
                        ?: context.getString(
                            R.string.miro_buy_pack_tips,
                            data.credits.toString().toFormattedPrice(),
                            data.valid_days.toString()
                        )
                )
                // ${'$'} emits a literal dollar sign, so a price of 4.99 shows as "$4.99".
                holder.setText(R.id.tv_price, "${'$'}${data.price}")
                // Rows are matched by code rather than by object identity, so a reloaded list
                // still highlights the pack with the same code.
                holder.itemView.isSelected = selectedPack?.code == data.code
                
                holder.itemView.setOnClickListener {
                    if (ClickGuard.isFastClick()) return@setOnClickListener
                    selectedPack = data
                    // A full refresh is needed so the previously selected row also loses its
                    // highlight.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        
        binding!!.rvBrariTo.layoutManager = LinearLayoutManager(binding!!.rvBrariTo.context, LinearLayoutManager.VERTICAL, false)
        binding!!.rvBrariTo.adapter = adapter
    }
    
    /**
     * 加载 BrariTo 套餐列表，失败时按退避间隔最多重试 6 次
     */
    private fun loadPlans() {
        context.showLoading()
        val callback = object : ApiCallback<BaseDataBean<PayPlansResp>>() {
            override fun onFailed(e: Throwable) {
                context.dismissLoadingDialog()
                // Retries only while the silent network check passes and fewer than six retries
                // have run. Retry n waits getBackoffDelayMillis(n), with n from 1 to 6. Otherwise
                // the counter resets, a failure toast shows and the popup closes.
                if (isCheckNetworkToast(false) && loadRetries < 6){
                    loadRetries++
                    SharedPrefs.scheduleDelayed(
                        "requestBoostPacks",
                        MiroRoomManager.getBackoffDelayMillis(loadRetries),
                        {},{
                            // Re-entry shows the loading dialog again. The retry is scheduled
                            // under "requestBoostPacks", the key the dismiss listener cancels.
                            loadPlans()
                        })
                }else{
                    loadRetries = 0
                    showToastFailed(e)
                    popupWindow.dismiss()
                }
            }

            override fun onSuccess(t: BaseDataBean<PayPlansResp>) {
                context.dismissLoadingDialog()
                loadRetries = 0
                val boostPacks = t.data?.boost_packs
                // A missing or empty pack list counts as a failure without retry: a toast shows
                // and the popup closes.
                if (boostPacks.isNullOrEmpty()){
                    showToast(R.string.toast_load_failed)
                    popupWindow.dismiss()
                }else{
                    updatePacks(boostPacks)
                }
            }
        }
        // Turns off the callback's own toast, since onFailed shows one itself.
        callback.mIsShowToastMsg = false
        ApiManager.INSTANCE.miroPlans(callback, context)
    }


    /**
     * 显示弹窗
     * @param anchor 锚点 View (用于定位)
     * @param packPlans 已有的套餐列表，为空时从接口加载
     * @param back 收到事件 99312 后的回调
     */
    fun show(anchor: View, packPlans: List<PayBrariTo>?, back: (Boolean) -> Unit) {
        onBack = back
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // A non-empty given list is used directly; otherwise the plans are fetched. Loading starts
        // before the window appears.
        if (!packPlans.isNullOrEmpty()) updatePacks(packPlans) else loadPlans()
        // Places the popup's top-left at the anchor's bottom-left on screen. For example, an
        // anchor at (0, 300) with height 100 puts the popup at (0, 400).
        popupWindow.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] + anchor.height
        )
        // Registered on every show and unregistered by the dismiss listener, so actionEvent only
        // receives events while the popup is open.
        EventTracker.register(this)
        BillingManager.init(context)
    }
    
    fun pay() {
        // With no pack selected, the tap does nothing and shows no toast.
        val selectedPack = selectedPack?: return
        // The Google Play path sends the pack's product_id, while the Stripe path sends its code.
        if (isProdGoogle() || isTestGooglePlayPay()) {
            GlobalPayManager.instance.prePurchasePack(activity = context, productId = selectedPack.product_id){
                handlePayError(it)
            }
        }else{
            GlobalPayManager.instance.boostWithStripe(activity = context, productId = selectedPack.code){
                handlePayError(it)
            }
        }
    }

    fun handlePayError(it: Throwable) {
        // Uses the same backoff scheme as plan loading, under the "payNowRetry" key. Each retry
        // calls pay() again, which reads selectedPack at that moment, so changing the selection
        // between retries buys the newly selected pack.
        if (isCheckNetworkToast(false) && payRetries < 6){
            payRetries++
            SharedPrefs.scheduleDelayed(
                "payNowRetry",
                MiroRoomManager.getBackoffDelayMillis(payRetries),
                {},{
                    pay()
            })
        }else{
            // Resetting the counter after giving up lets a later Pay Now tap get six fresh
            // retries.
            payRetries = 0
            showToastFailed(it)
        }
    }

    // 更新列表与选中项
    fun updatePacks(boostPacks: List<PayBrariTo>) {
        // Every update resets the selection to the first item; an empty list leaves it null.
        selectedPack = boostPacks.firstOrNull() // 默认选第一个
        adapter?.setNewInstance(boostPacks.toMutableList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        // Other event types are ignored. Dismissing first runs the dismiss listener's cleanup, and
        // then onBack receives true, the only value this code passes to it.
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_MIRO_PAY_SUCCESS){
            popupWindow.dismiss()
            onBack(true)
        }
    }

    override fun initBinding() {
        // Inflated with the activity's layout inflater and no parent; the popup window holds the
        // root view.
        binding = PayBrariToBinding.inflate(context.layoutInflater)
    }
}
