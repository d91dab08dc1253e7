/*
 * Shows the user's subscription plan screen: the plan name, a renew or expiry line, daily, monthly
 * and add-on credit progress, a credit warning tip, and a list of credit costs per feature, all
 * read from PayStatusManager.instance. afterCreate calls initView, which rebuilds the list adapter
 * and rebinds every section in a fixed order, then wires the click listeners and calls
 * PayHttpUtil.refreshIfNeeded(). The @Subscribe handler reruns initView on a pay-success event and
 * dismisses any open plan dialog. The detail and upgrade buttons open PlanDialogFactory with a
 * tier index worked out from the current plan, and the history row shows a PayCreditUsageDialog
 * that is built lazily.
 */
package com.dorridor.npc.ui.mesetting

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayCapacityModel
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.toFormattedPrice
import com.dorridor.npc.ui.mesetting.dialog.PlanDialogFactory
import com.dorridor.npc.util.DateFormatter
import com.dorridor.npc.weight.textView.LinkMovementHelper

import app.binding.MyPlanBinding
import app.adapter.BaseModuleAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pay.PayStatusManager
import pay.PayHttpUtil
import analytics.AgentTracker
import plan.PlanType2
import brarito.PayCreditUsageDialog

class MyPlanActivity : BaseActivityBinding<MyPlanBinding>() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras, because every value shown
         * is read from PayStatusManager.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, MyPlanActivity::class.java)
            context.startActivity(intent)
        }
    }
    private val logTag: String = "MyPlanActivity"

    /**
     * Holds the dialog most recently created by showPlanDialog, so that the pay-success handler
     * can dismiss it. It stays null until the first dialog is shown.
     */
    private var planDialog: PlanDialogFactory? = null

    /**
     * Assigned in setupUsageList. initView calls that before refreshUsageList, so reading it any
     * earlier would throw UninitializedPropertyAccessException. Each call to initView creates a
     * new adapter.
     */
    private lateinit var mUsageAdapter: BaseModuleAdapter<PayCapacityModel>

    // 使用记录弹窗，首次使用时创建
    val _upgradeDialog by lazy { createUpgradeDialog() }

    /**
     * Runs on the main thread because it touches views. Only CODE_PAY_SUCCESS is handled, and
     * every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when(event.eventType){
            ActionEvent.EventCode.CODE_PAY_SUCCESS -> {
                // Rebinds the whole screen from the current PayStatusManager state and replaces
                // the list adapter, then closes the plan dialog.
                initView()
                planDialog?.dismiss()
            }
        }
    }
    /**
     * Binds the views before the listeners are attached. The refresh call comes last, so the first
     * frame shows whatever state is already cached.
     */
    override fun afterCreate() {
        initView()
        initListener()
        PayHttpUtil.refreshIfNeeded()
    }

    override fun initBinding() {
        binding = MyPlanBinding.inflate(layoutInflater)
    }


    private fun initListener() {
        binding!!.toolbar.setOnClickBack { finish() }
        binding!!.viewRights.setOnClickListener {
            // When the guard refuses the route, the click returns early and neither tracking nor
            // the dialog happens.
            if (ClickGuard.isRouteNotAllowed()) return@setOnClickListener
            AgentTracker.trackPlanClick("detail")
            // Passing false keeps the dialog on the user's current tier instead of moving up one.
            showPlanDialog(false)
        }
        binding!!.btnUpgrade.setOnClickListener {
            if (ClickGuard.isRouteNotAllowed()) return@setOnClickListener
            AgentTracker.trackPlanClick("upgrade")
            showPlanDialog(true)
        }

        binding!!.historyLayout.setOnClickListener {
            // The first click builds the dialog through lazy, and every later click shows that
            // same instance.
            _upgradeDialog.show()
        }
    }

    private fun createUpgradeDialog(): PayCreditUsageDialog {
        return PayCreditUsageDialog(this)
    }

    /**
     * 显示积分情况（根据计划类型差异化展示）
     */
    private fun bindCreditsSection() {
        // 显示常规使用区
        binding!!.monthlyResetCount.visibility = View.VISIBLE
        binding!!.dailyProgress.visibility = View.VISIBLE
        binding!!.dailyLayout.visibility = View.VISIBLE
        // Restores the top padding that bindProPlan sets to 0, so the Free and Plus layouts get
        // their spacing back.
        binding!!.monthlyLayout.setPaddingTop(resources.getDimensionPixelSize(R.dimen.PX_32))
        binding!!.monthlyLayout.visibility = PayStatusManager.instance.isPlusPlan().setGone()
        val payManager = PayStatusManager

        // 显示每日使用统计
        binding!!.dailyProgress.max = payManager.instance.dailyQuota
        // The bar's max is the daily quota and its progress is the usage. For example, quota 100
        // with usage 40 fills 40%. ProgressBar clamps any usage above max.
        binding!!.dailyProgress.progress = payManager.instance.dailyUsage
        binding!!.dailyResetCount.text = payManager.instance.dailyUsage.toString().toFormattedPrice()
        // The total carries a leading slash so that the count and total views read as "40" and
        // "/100".
        binding!!.dailyResetAll.text = "/${payManager.instance.dailyQuota.toString().toFormattedPrice()}"
        binding!!.dailyResetTime.text = getString(R.string.pay_reset_daily_at, DateFormatter.formatDate(payManager.instance.resetTime))
        binding!!.dailyResetLabel.setText(R.string.pay_daily_credits_2)

        // 显示每月使用统计
        binding!!.monthlyResetLabel.setText(R.string.pay_monthly_credits_pool)
        binding!!.monthlyResetTime.text = getString(R.string.pay_reset_on, DateFormatter.formatDateAbbrev(payManager.instance.monthlyResetTime))
        binding!!.monthlyProgress.max = payManager.instance.monthlyQuota
        binding!!.monthlyProgress.progress = payManager.instance.monthlyUsage
        binding!!.monthlyResetCount.text = payManager.instance.monthlyUsage.toString().toFormattedPrice()
        binding!!.monthlyResetAll.text = "/${payManager.instance.monthlyQuota.toString().toFormattedPrice()}"

        // 加油包进度显示
        if (payManager.instance.additionalQuota > 0) {
            binding!!.addOnCreditsLayout.visibility = View.VISIBLE
            binding!!.addOnCreditsResetLabel.setText(R.string.add_on_credits)
            binding!!.addOnCreditsProgress.max = payManager.instance.additionalQuota
            binding!!.addOnCreditsProgress.progress = payManager.instance.additionalUsage
            binding!!.addOnCreditsCount.text = payManager.instance.additionalUsage.toString().toFormattedPrice()
            binding!!.addOnCreditsResetAll.text = "/${payManager.instance.additionalQuota.toString().toFormattedPrice()}"
        } else {
            binding!!.addOnCreditsLayout.visibility = View.GONE
        }
    }

    /**
     * 根据计划类型显示标题和详细信息
     */
    private fun bindPlanInfo() {
        val free = getString(R.string.payment_free_plan)
        val payManager = PayStatusManager

        // Pro users do not see needMoreCredit or the bottom daily reset bar, because the flag
        // passed to setGone is the negation of isProPlan.
        binding!!.needMoreCredit.visibility = (!payManager.instance.isProPlan()).setGone()
        // Pro用户不显示`每日重置`信息条
        binding!!.bottomDailyResetLayout.visibility = (!payManager.instance.isProPlan()).setGone()
        // 显示计划类型和状态
        val planName = when (payManager.instance.planType) {
            PlanType2.FREE -> {
                bindCreditsSection()
                binding!!.timeIsRenew.visibility = View.GONE
                getString(R.string.payment_free_plan)
            }
            PlanType2.PLUS -> {
                bindCreditsSection()
                binding!!.timeIsRenew.visibility = View.VISIBLE
                // subscribeStatus 1 shows the auto-renew text. Any other value shows the expiry
                // text. Both use endTime.
                when(payManager.instance.subscribeStatus){
                    1 -> binding!!.timeIsRenew.text = getString(R.string.payment_auto_renews, DateFormatter.formatDateAbbrev(payManager.instance.endTime))
                    else -> binding!!.timeIsRenew.text = getString(R.string.payment_plan_expire, DateFormatter.formatDateAbbrev(payManager.instance.endTime))
                }
                getString(R.string.payment_plus_plan)
            }
            PlanType2.PRO -> {
                bindProPlan()
                // Only the Pro branch changes btnUpgrade's visibility. The other branches leave it
                // as it already is.
                binding!!.btnUpgrade.visibility = View.GONE
                binding!!.timeIsRenew.visibility = View.VISIBLE
                when(payManager.instance.subscribeStatus){
                    1 -> binding!!.timeIsRenew.text = getString(R.string.payment_auto_renews, DateFormatter.formatDateAbbrev(payManager.instance.endTime))
                    else -> binding!!.timeIsRenew.text = getString(R.string.payment_plan_expire, DateFormatter.formatDateAbbrev(payManager.instance.endTime))
                }
                getString(R.string.payment_pro_plan)
            }
            else -> {
                bindCreditsSection()
                free
            }
        }
        binding!!.planName.text = planName
        binding!!.toolbar.setTitleText(getString(R.string.payment_my_plan))
        binding!!.planStatus.text = getString(R.string.payment_current)
        binding!!.dailyResetTime.text = getString(R.string.pay_daily_reset_at, DateFormatter.formatDate(payManager.instance.resetTime))
        // Free plans get the Plus tip built from the formatted "2900" price. Plus plans get the
        // Pro tip. Pro and other plans get an empty string.
        binding!!.upgradeTo.text = when {
            payManager.instance.isFreePlan() -> getString(R.string.pay_upgrade_to_plus_tips, "2900".toFormattedPrice())
            payManager.instance.isPlusPlan() -> getString(R.string.pay_upgrade_to_pro_tips)
            else -> ""
        }
        // 总使用量显示
        val totalQuota = payManager.instance.totalQuota.toString().toFormattedPrice()
        val totalUsage = payManager.instance.totalUsage.toString().toFormattedPrice()
        // Passes a string such as " 120 / 500" into the pay_total_used format.
        binding!!.totalUsedTotal.text = getString(R.string.pay_total_used, " $totalUsage / $totalQuota")
        binding!!.totalUsedTotal.visibility = payManager.instance.isPlusPlan().setGone()
    }

    /**
     * Pro计划特殊处理 - 显示无限积分样式
     */
    private fun bindProPlan() {
        // 隐藏常规使用区
        binding!!.dailyProgress.visibility = View.GONE
        binding!!.monthlyProgress.visibility = View.GONE
        binding!!.dailyResetCount.visibility = View.GONE
        binding!!.monthlyResetCount.visibility = View.GONE
        binding!!.dailyLayout.visibility = View.GONE
        binding!!.monthlyProgress.visibility = View.GONE

        // Keeps the monthly row shown with zero top padding, so that it can carry the unlimited
        // label.
        binding!!.monthlyLayout.visibility = true.setGone()
        binding!!.monthlyLayout.setPaddingTop(0)
        // Pro计划显示"无限Credits"标识，保持紧凑高度
        binding!!.monthlyResetLabel.setText(R.string.pay_unlimited_credits)
        binding!!.monthlyResetTime.text = getString(R.string.pay_reset_on, DateFormatter.formatDateAbbrev(PayStatusManager.instance.monthlyResetTime))

        // 其他标签紧凑布局
        binding!!.dailyResetLabel.setText(R.string.pay_unlimited_credits)
        // Replaces the "/quota" text with the unlimited label in bold italic. The trailing space
        // is appended after the typeface is set.
        binding!!.monthlyResetAll.setText(R.string.payment_unlimited)
        binding!!.monthlyResetAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC))
        binding!!.monthlyResetAll.append(" ")

        val payManager = PayStatusManager

        // 加油包进度显示 - Pro用户显示实际使用情况
        if (payManager.instance.additionalQuota > 0) {
            binding!!.addOnCreditsLayout.visibility = View.VISIBLE
            binding!!.addOnCreditsResetLabel.setText(R.string.add_on_credits)

            binding!!.addOnCreditsProgress.max = payManager.instance.additionalQuota
            binding!!.addOnCreditsProgress.progress = payManager.instance.additionalUsage
            binding!!.addOnCreditsCount.text = payManager.instance.additionalUsage.toString().toFormattedPrice()
            binding!!.addOnCreditsResetAll.text = "/${payManager.instance.additionalQuota.toString().toFormattedPrice()}"
        } else {
            binding!!.addOnCreditsLayout.visibility = View.GONE
        }

        Logger.debug(logTag, "Pro计划 - 无限使用，显示满格渐变进度条")
    }

    /**
     * 配置使用明细列表（使用BaseModuleAdapter简化实现）
     */
    private fun setupUsageList() {
        // 创建BaseModuleAdapter适配器
        mUsageAdapter = object : BaseModuleAdapter<PayCapacityModel>(R.layout.item_usage_breakdown) {
            // Binds one row per PayCapacityModel: the icon goes through ImageLoader, then the
            // name, subNames, desc, and perCredits as text.
            override fun mConvert(
                holder: BaseViewHolder,
                data: PayCapacityModel,
                position: Int
            ) {
                // 设置图标 - 使用ImageLoader加载图标
                val iconView = holder.getView<ImageView>(R.id.iv_icon)
                ImageLoader.loadImage(this@MyPlanActivity, data.icon, iconView)

                // 设置标题和内容
                holder.setText(R.id.tv_title, data.name)
                holder.setText(R.id.tv_content, data.subNames)
                holder.setText(R.id.tv_tips, data.desc)
                // 设置使用积分数量
                holder.setText(R.id.tv_count, data.perCredits.toString())
            }
        }

        // 设置RecyclerView
        binding!!.usageList.apply {
            layoutManager = LinearLayoutManager(this@MyPlanActivity, RecyclerView.VERTICAL, false)
            adapter = mUsageAdapter
        }
    }

    private fun refreshUsageList(){
        // setList replaces the adapter's data with the current capacity limits.
        mUsageAdapter.setList(PayStatusManager.instance.capacityLimits)
    }

    private fun bindCreditsTips(){
        val payManager = PayStatusManager
        val isQuotaNearLimit = payManager.instance.isQuotaNearLimit()
        // An exhausted quota takes priority over near-limit. Exhausted Free plans get the used-all
        // text, and exhausted paid plans get the empty text. A quota near its limit gets the
        // upgrade text. Otherwise the tip is null, which hides creditInfo and returns before any
        // span is built.
        val tips: String? = if (payManager.instance.isQuotaExhausted()) {
            if (payManager.instance.isFreePlan()) {
                getString(R.string.pay_credits_used_all_tips)
            } else {
                getString(R.string.pay_credits_empty_tips)
            }
        } else if (isQuotaNearLimit) {
            getString(R.string.pay_credits_upgrade_tips)
        } else {
            null
        }
        if (tips == null) {
            binding!!.creditInfo.visibility = false.setGone()
            return
        }
        binding!!.creditInfo.visibility = true.setGone()
        val builder = SpannableStringBuilder(tips)
        // 高亮文字点击后打开升级弹窗
        val upgradeSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showPlanDialog(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@MyPlanActivity, R.color.token_Text_Deep)
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
        val highlight = getString(R.string.payment_smart_replies_owner_web_highlight)
        // The search ignores case and returns -1 when the phrase is absent, in which case no span
        // is set. For example, a 7-character phrase found at 20 in a 30-character tip gets a span
        // from 20 to 27. The bounds check keeps the end inside the builder.
        val start = tips.indexOf(highlight, 0, true)
        if (start > -1 && builder.length > start && builder.length >= highlight.length + start) {
            builder.setSpan(upgradeSpan, start, highlight.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding!!.expireTipsText.text = builder
        // The custom movement method lets the ClickableSpan receive taps on the TextView.
        binding!!.expireTipsText.movementMethod = LinkMovementHelper.getInstance()
    }

    /**
     * 初始化UI显示
     */
    private fun initView() {
        // setupUsageList must run before refreshUsageList so that mUsageAdapter exists.
        // bindPlanInfo runs before bindCreditsTips, but neither one depends on the other.
        binding!!.toolbar.setShowBack(true)
        // 设置使用明细列表（使用BaseModuleAdapter）
        setupUsageList()
        // 显示计划信息
        bindPlanInfo()

        bindCreditsTips()

        refreshUsageList()
    }

    /**
     * 显示计划选择DialogFragment
     */
    private fun showPlanDialog(isUpgrade: Boolean) {
        Logger.debug(logTag, "显示订阅计划选择DialogFragment")
        // Maps the plan to a tier index: Free and any unknown type give 0, Plus gives 1, and Pro
        // gives 2.
        var planType = 0
        when(PayStatusManager.instance.planType){
            PlanType2.PLUS -> planType = 1
            PlanType2.PRO -> planType = 2
            else -> {}
        }
        // An upgrade raises the index by one but never past 2. For example, Plus with upgrade
        // gives 2, Pro with upgrade stays 2, and Free with detail gives 0.
        if(isUpgrade && planType < 2) planType += 1
        // Each call creates a new dialog and replaces the stored reference. The previous instance
        // is not dismissed here.
        planDialog = PlanDialogFactory.newInstance(planType)
        planDialog?.show(supportFragmentManager, "MyPlanFragment")
    }
}
