/*
 * Shows the Plus subscription plan screen. Each resume fetches the subscription info, picks out
 * the monthly and yearly Plus products, fills in their price texts, and selects the monthly one.
 * Taps on the price cards change selectedProduct, restyle both cards through updatePriceCards and
 * refresh the subscribe button through updateSubscribeButton. A throttled subscribe tap asks for a
 * pre-order for the selected product. The view binding lives only from onCreateView to
 * onDestroyView, and every handler and network callback reaches the views through it.
 */
package app.plan.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.payment.PaymentSubscribeInfo
import com.dorridor.npc.entity.payment.Product
import com.dorridor.npc.entity.payment.ProductTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.toFormattedPrice
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.PlusPlanBinding
import loading.showLoadingDialogDefaults
import pay.PayHttpUtil
import pay.PayStatusManager
import analytics.Analytics
import app.plan.PlanFeature
import adapter.PlanFeatureAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlusPlanFragment : Fragment() {
    /**
     * Backing field for the view binding; it is nulled in onDestroyView.
     */
    private var _binding: PlusPlanBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, including from a network
     * callback that arrives after the view is gone.
     */
    private val binding get() = _binding!!
    /**
     * monthlyProduct and yearlyProduct are filled only by loadData; selectedProduct points to one
     * of them or stays null, which disables the button and makes startSubscription return early.
     */
    private var monthlyProduct: Product? = null
    private var yearlyProduct: Product? = null
    private var selectedProduct: Product? = null
    private val logTag = "PlusPlanFragment"
    /**
     * Written by updatePriceCards from its monthly argument.
     */
    private var monthlySelected = true // 默认选中月度


    companion object {
        fun create() = PlusPlanFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so the registration lasts as long as the
        // view.
        ErrorCodeLogger.register(this)
        _binding = PlusPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs on every resume, not only the first one, so prices, selection and button state are
     * fetched again each time the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // 加载商品数据
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ErrorCodeLogger.unregister(this)
        _binding = null
    }

    /**
     * Runs before onResume, so the adapter is attached before loadData casts it to
     * PlanFeatureAdapter, and the loading dialog shown here is the one that loadData's success
     * callback dismisses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 显示 loading 弹框
        (requireActivity() as BaseActivity).showLoadingDialogDefaults()

        // 设置特性列表
        binding.featuresList.layoutManager = LinearLayoutManager(context)
        binding.featuresList.adapter = PlanFeatureAdapter()

        setupPrivacyLinks()
        setupListeners()

        // Same visibility rule as initView, taken from PayStatusManager's unlimited-plan flag
        // through setGone.
        binding.currentPlanText.visibility = PayStatusManager.getInstance().isUnlimitedPlan().setGone()
        // The two prices in the top tip come from fixed literals formatted by toFormattedPrice,
        // not from the fetched products.
        binding.topText.text =
            getString(R.string.pay_plus_top_tips, "100".toFormattedPrice(), "2900".toFormattedPrice())

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    /**
     * Delivered on the main thread. A successful payment refreshes only the current-plan label;
     * prices and the button state refresh on the next loadData.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_PAY_SUCCESS -> {
                //更新订阅信息
                initView()
            }
        }
    }

    private fun initView() {
        binding.currentPlanText.visibility = PayStatusManager.getInstance().isUnlimitedPlan().setGone()
    }


    /**
     * Requests the subscription info asynchronously, then fills the feature list right away
     * without waiting for the response.
     */
    private fun loadData() {
        ApiManager.INSTANCE.getPaySubscribeInfo(object : ApiCallback<BaseDataBean<PaymentSubscribeInfo?>?>() {
            override fun onSuccess(data: BaseDataBean<PaymentSubscribeInfo?>?) {
                Logger.info(logTag, "${data?.data?.productList}")
                // 隐藏 loading 弹框
                (requireActivity() as BaseActivity).dismissLoadingDialog()

                // 处理每个商品
                data?.data?.productList?.forEach {
                    // Products are matched by productType, and any other type is skipped. If the
                    // type appears twice, the later product wins. If neither type comes back, the
                    // field keeps its earlier value or null.
                    if (it.productType == ProductTypeEnum.PRODUCT_PLUS_MONTH.type) {
                        monthlyProduct = it
                        // In "$${...}" the first dollar sign is a literal, so a price of 9.99
                        // shows as "$9.99" followed by the per-user string.
                        binding.priceMonthlyText.text =
                            "$${monthlyProduct?.price}${getString(R.string.payment_per_user)}"
                    } else if (it.productType == ProductTypeEnum.PRODUCT_PLUS_YEAR.type) {
                        yearlyProduct = it
                        binding.priceYearlyText.text =
                            "$${yearlyProduct?.price}${getString(R.string.payment_per_user_month)}"
                    }
                }

                // 默认选中月度
                updatePriceCards(true, false)
                // Every successful load resets the selection to monthly, discarding a yearly
                // choice made before the resume.
                selectedProduct = monthlyProduct
                updateSubscribeButton()

                initView()

            }

            override fun onFailed(e: Throwable) {

            }


        })

        // 设置特性列表
        val features = listOf(
            PlanFeature(R.drawable.payment_duigou, getString(R.string.pay_plus_content_1)),
            PlanFeature(R.drawable.payment_duigou, getString(R.string.pay_plus_content_2))
        )
        (binding.featuresList.adapter as PlanFeatureAdapter).setItems(features)
    }

    private fun startSubscription() {
        val product = selectedProduct ?: return
        Logger.info(logTag, "开始订阅Plus计划流程")
        Logger.info(logTag, "商品ID: ${product.productId}")
        Logger.info(logTag, "Google Parent Product ID: ${product.googleParentProductId}")
        // 显示 loading 弹框
        (requireActivity() as BaseActivity).showLoadingDialogDefaults()
        // Sends the product id to create a pre-order. The first lambda receives the order uuid;
        // the error lambda only closes the loading dialog.
        PayHttpUtil.createPreOrder(product.productId, { orderUuid ->
            (requireActivity() as BaseActivity).dismissLoadingDialog()

            // An empty uuid is logged and reported, and nothing further is done.
            if (orderUuid.length == 0) {
                Logger.error(logTag, "获取 orderUuid 失败，无法继续购买")
                Analytics.tracker.reportError("获取 orderUuid 失败，无法继续购买")

                return@createPreOrder
            }

            Logger.info(logTag, "获取到 orderUuid: $orderUuid，开始调用支付SDK")
            try {
                if (product.googleParentProductId == null) return@createPreOrder

            } catch (e: Exception) {
                // Any exception is logged and reported with its message and does not propagate.
                Logger.error(logTag, "Plus计划订阅失败: ${e.message}")
                Analytics.tracker.reportError("Plus版 google支付SDK返回购买失败 ：Exception-${e.message}")
            }


        }, { error ->
            (requireActivity() as BaseActivity).dismissLoadingDialog()

        })

    }

    /**
     * Besides the agreement links, this also wires the two price cards. Each tap restyles the
     * cards, switches selectedProduct and re-evaluates the button in that order, so the button
     * always reflects the newly chosen product.
     */
    private fun setupPrivacyLinks() {
        binding.monthlyCard.setOnClickListener {
            updatePriceCards(true, false)
            selectedProduct = monthlyProduct
            updateSubscribeButton()
        }

        binding.yearlyCard.setOnClickListener {
            updatePriceCards(false, true)
            selectedProduct = yearlyProduct
            updateSubscribeButton()
        }

        // The separate terms and privacy labels open the matching URL from AppConfig in
        // WebViewActivity.
        binding.bottomLayout.tvTermsOfService.setOnClickListener {
            // 跳转到webview
            WebViewActivity.WebLauncher.start(requireActivity(), AppConfig.getTermsUrl())
        }
        binding.bottomLayout.tvPrivacyPolicy.setOnClickListener {
            // 跳转到webview
            WebViewActivity.WebLauncher.start(requireActivity(), AppConfig.getPrivacyUrl())
        }

        // 必须同时解析 "Terms of Service" 和 "Privacy Policy"两个超链接

        val text = binding.bottomLayout.tvAgreement.text
        // The spans are built on a copy of the agreement text and assigned back to the view at the
        // end.
        val spannableString = SpannableStringBuilder(text)

        val privacyPolicyClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到隐私协议界面
                WebViewActivity.WebLauncher.start(requireActivity(), AppConfig.getPrivacyUrl())
            }

            // Overriding without calling super replaces the default link styling, so the span
            // draws bold in the deep text color rather than in the default link style.
            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = ContextCompat.getColor(requireActivity(), R.color.token_Text_Deep)
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

        val privacyPolicyText = getString(R.string.privacy_policy)
        // indexOf finds only the first occurrence, and -1 means the phrase is absent, so no span
        // is added. The length checks keep the span end inside the text; for example, a
        // 40-character text with a 14-character phrase at index 26 ends at exactly 40, which
        // passes.
        val privacyPolicyStart = binding.bottomLayout.tvAgreement.text.indexOf(privacyPolicyText)
        if (privacyPolicyStart > -1 && spannableString.length > privacyPolicyStart
            && spannableString.length >= privacyPolicyStart + privacyPolicyText.length
        ) {
            spannableString.setSpan(
                privacyPolicyClickable,
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val termsClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到服务条款界面
                WebViewActivity.WebLauncher.start(requireActivity(), AppConfig.getTermsUrl())
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = ContextCompat.getColor(requireActivity(), R.color.token_Text_Deep)
                ds.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
            }
        }

        val termsText = getString(R.string.privacy_terms_of_service)
        // Despite its name, this holds the start index of the terms phrase, with -1 when it is
        // absent.
        val isContainText = text.indexOf(termsText)
        if (isContainText > -1 && spannableString.length > isContainText && spannableString.length >= isContainText + termsText.length
        ) {
            spannableString.setSpan(
                termsClickable, isContainText, isContainText + termsText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.bottomLayout.tvAgreement.text = spannableString
        // ClickableSpan.onClick is reached only through a movement method on the TextView; without
        // one the spans would draw but not react to taps.
        binding.bottomLayout.tvAgreement.movementMethod = LinkMovementHelper.getInstance()
        // Requests a layout once the view has been laid out with the new spanned text, unless the
        // activity is already finishing.
        binding.bottomLayout.tvAgreement.post {
            if (activity?.isFinishing == true) return@post
            binding.bottomLayout.tvAgreement.requestLayout()
        }

    }

    private fun setupListeners() {
        binding.subscribeButton.setOnClickListener {
            // 防抖逻辑
            if (ClickGuard.isTooFast(2000)) {
                Logger.info(logTag, "按钮点击过快，忽略本次点击")
                return@setOnClickListener
            }
            // 只有当按钮启用时才执行订阅逻辑
            if (binding.subscribeButton.isEnabled) {
                startSubscription()
            }
        }
        // On first creation selectedProduct is still null here, so the button starts disabled
        // until loadData selects a product.
        updateSubscribeButton()
    }

    /**
     * Callers pass opposite flags. A selected card gets the selected background, brand-colored
     * texts and a visible check icon; the other card gets the unselected background,
     * primary-colored texts and a gone icon.
     */
    private fun updatePriceCards(monthly: Boolean, yearly: Boolean) {
        monthlySelected = monthly // 更新选中状态
        // Update monthly card
        if (monthly) {
            binding.monthlyCard.background =
                resources.getDrawable(R.drawable.bg_price_card_selected, null)
            binding.plusMonthlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Brand
                )
            )
            binding.priceMonthlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Brand
                )
            )
        } else {
            binding.monthlyCard.background =
                resources.getDrawable(R.drawable.bg_price_card_unselected, null)
            binding.plusMonthlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Primary
                )
            )
            binding.priceMonthlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Primary
                )
            )

        }

        // 显示/隐藏月度选中icon
        binding.selectedMonthIcon.visibility = if (monthly) View.VISIBLE else View.GONE
        // Update yearly card
        if (yearly) {
            binding.yearlyCard.background =
                resources.getDrawable(R.drawable.bg_price_card_selected, null)
            binding.plusYearlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Brand
                )
            )
            binding.priceYearlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Brand
                )
            )
        } else {
            binding.yearlyCard.background =
                resources.getDrawable(R.drawable.bg_price_card_unselected, null)
            binding.plusYearlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Primary
                )
            )
            binding.priceYearlyText.setTextColor(
                ContextCompat.getColor(
                    activity as BaseActivity,
                    R.color.token_Text_Primary
                )
            )
        }
        // 显示/隐藏年度选中icon
        binding.selectedYearlyIcon.visibility = if (yearly) View.VISIBLE else View.GONE
    }

    /**
     * With no product the button is disabled. Status 0 defers to allowSubscribe, status 1 disables
     * it, and any other status leaves the button's current enabled state unchanged.
     */
    private fun updateSubscribeButton() {
        selectedProduct?.let { product ->
            when (product.subscribeStatus) {
                0 -> binding.subscribeButton.isEnabled = product.allowSubscribe // 可订阅
                1 -> binding.subscribeButton.isEnabled = false // 禁止订阅
                else -> {
                }
            }
        } ?: run {
            binding.subscribeButton.isEnabled = false // 默认禁用
        }
    }

}
