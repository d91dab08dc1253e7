package com.dorridor.npc.ui.pay

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.billing.BillingManager
import app.binding.ActivityPayUpgradeDetailBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayPlan
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.isProdGoogle
import com.dorridor.npc.extension.isTestGooglePlayPay

/**
 * The upgrade page: the paid plans of the server, one picked, bought with Google Play (or Stripe in
 * the browser where Google Play is not the channel). The current plan comes from GlobalPayManager.
 */
class PayUpgradeToProActivity : BaseActivityBinding<ActivityPayUpgradeDetailBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PayUpgradeToProActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var selected: PayPlan? = null

    private val planAdapter = object : BaseModuleAdapter<PayPlan>(android.R.layout.simple_list_item_single_choice) {
        override fun mConvert(holder: BaseViewHolder, data: PayPlan, position: Int) {
            val text = holder.getView<CheckedTextView>(android.R.id.text1)
            text.text = listOfNotNull(data.name, data.price.toString(), data.billing_period).joinToString("  ")
            text.isChecked = data == selected
        }
    }

    override fun initBinding() {
        binding = ActivityPayUpgradeDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val b = binding!!
        b.toolBar.setTitleText(R.string.miro_pay_upgrade_to_pro)
        b.toolBar.setOnClickBack { finish() }
        b.rvOption.layoutManager = LinearLayoutManager(this)
        b.rvOption.adapter = planAdapter
        b.rvCredit.visibility = View.GONE
        planAdapter.setOnItemClickListener { _, _, position ->
            selected = planAdapter.data[position]
            planAdapter.notifyDataSetChanged()
        }
        b.tvUpgrade.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val plan = selected ?: return@setOnClickListener
            if (isProdGoogle() || isTestGooglePlayPay()) {
                GlobalPayManager.instance.prePurchaseSubscription(this, plan.parent_product_id, plan.product_id, plan.code)
            } else {
                GlobalPayManager.instance.subscribeWithStripe(this, plan.code)
            }
        }
        b.tvRestore.setOnClickListener {
            GlobalPayManager.instance.refreshVipInfo()
        }
        BillingManager.init(this)
        loadPlans()
    }

    private fun loadPlans() {
        val b = binding!!
        b.loadingView.visibility = View.VISIBLE
        b.emptyView.visibility = View.GONE
        ApiManager.INSTANCE.miroPlans(object : ApiCallback<BaseDataBean<PayPlansResp>>() {
            override fun onFailed(e: Throwable) {
                b.loadingView.visibility = View.GONE
                b.emptyView.visibility = View.VISIBLE
                b.llContent.visibility = View.GONE
            }

            override fun onSuccess(t: BaseDataBean<PayPlansResp>) {
                b.loadingView.visibility = View.GONE
                // The free plan and the plan in force are not offered.
                val current = GlobalPayManager.instance.vipInfo?.plan
                val plans = t.data?.plans.orEmpty().filter { it.price > 0f && it.code != current }
                selected = plans.firstOrNull()
                planAdapter.setList(plans)
                b.emptyView.visibility = if (plans.isEmpty()) View.VISIBLE else View.GONE
                b.llContent.visibility = if (plans.isEmpty()) View.GONE else View.VISIBLE
            }
        }, this)
    }
}
