/*
 * Shows the organization's current plan: its name, an AI usage figure with a progress bar, a list
 * of plan features, and an upgrade or details button. Everything is read from the PayStatusManager
 * singleton in updatePlanUi. initView calls that method once, after the feature RecyclerView
 * receives its adapter, because updatePlanUi casts that adapter to PlanFeatureAdapter. Team plans
 * show usage as a bounded progress bar, and enterprise and whitelist plans show an unlimited
 * gradient bar. Any other plan type leaves the layout untouched apart from the feature list. The
 * upgrade button opens the same plan dialog for every handled plan type.
 */
package com.dorridor.npc.ui.organization

import android.content.Context
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import adapter.PlanFeatureAdapter
import com.dorridor.npc.ui.organization.dialog.OrgPlanDialogFactory
import app.binding.MyOrgPlanBinding
import app.plan.PlanFeature
import pay.PayStatusManager
import plan.PlanType

/**
 * 我组织的套餐
 */
class MyOrgPlanActivity : BaseActivityBinding<MyOrgPlanBinding>() {

    private val tag = "MyPlanActivity"

    override fun initBinding() {
        this.binding = MyOrgPlanBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        initView()
        initListener()
    }

    private fun initView() {

        // 显示返回按钮
        binding!!.toolbar.setShowBack(true)
        // 初始化 RecyclerView
        binding!!.recyclerViewFeatures.layoutManager = LinearLayoutManager(this)
        // Must be set before updatePlanUi runs, because that method casts the adapter to
        // PlanFeatureAdapter to hand it the features.
        binding!!.recyclerViewFeatures.adapter = PlanFeatureAdapter()
        // 更新UI
        updatePlanUi()
    }

    /**
     * 更新UI
     */
    fun updatePlanUi() {
        val payStatusManager = PayStatusManager.instance

        // Only the enterprise and whitelist branch makes the upgrade button visible and relabels
        // it; the team branch leaves the button's visibility and text as the layout defines them.
        when (PayStatusManager.instance.teamPlanType) {
            PlanType.TEAM -> {
                binding!!.tvPlanName.text = getString(R.string.memory_topic_team)
                // For example, a quota of 100 with a usage of 40 fills the bar to 40 percent, and
                // the label below reads 40/100.
                binding!!.progressTotal.max = payStatusManager.teamTotalQuota //付费某个团队的使用配额
                binding!!.progressTotal.progress = payStatusManager.teamTotalUsage //付费某个团队总体使用情况
                binding!!.progressTotal.isVisible = true
                binding!!.progressUnlimitedGradient.isGone = true
                binding!!.tvAiUsageCount.text =
                    "${payStatusManager.teamTotalUsage}/${payStatusManager.teamTotalQuota}"
            }

            //企业版、白名单的升级按钮显示『查看详情』
            PlanType.ENTERPRISE, PlanType.WHITELIST -> {
                binding!!.tvPlanName.text = getString(R.string.payment_team_enterprise)
                binding!!.progressTotal.isGone = true
                binding!!.progressUnlimitedGradient.isVisible = true
                // Shown as the quota with a leading greater-than sign, so a quota of 500 reads
                // ">500".
                binding!!.tvAiUsageCount.text = ">${payStatusManager.teamTotalQuota}"
                binding!!.btnUpgrade.isVisible = true
                binding!!.btnUpgrade.text = getString(R.string.common_btn_view_details)
            }

            else -> {}
        }

        // Team plans list five features; every other type, including ones the when above skipped,
        // gets the three flat-fee, discounted-seat and priority-support features.
        val planFeatures = if (payStatusManager.teamPlanType == PlanType.TEAM) {
            val features = mutableListOf<PlanFeature>()
            // Each getString falls back to an empty string if resources is null, and every item
            // uses the same drawable.
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_enforce_privacy) ?: ""
                )
            )
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_admin_dashboard) ?: ""
                )
            )
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_centralized_billing) ?: ""
                )
            )
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_add_plus_user) ?: ""
                )
            )
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_add_pro_user) ?: ""
                )
            )
            features
        } else {
            val features = mutableListOf<PlanFeature>()
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_flat_fee) ?: ""
                )
            )
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_discount_seats) ?: ""
                )
            )
            features.add(
                PlanFeature(
                    R.drawable.payment_duigou,
                    resources?.getString(R.string.payment_priority_support) ?: ""
                )
            )
            features
        }

        //设置权益
        (binding!!.recyclerViewFeatures.adapter as PlanFeatureAdapter).setData(planFeatures)
    }

    private fun initListener() {
        binding!!.toolbar.setOnClickBack {
            finish()
        }
        binding!!.btnUpgrade.setOnClickListener {
            // Ignores taps that ClickGuard reports as too fast, so the dialog is not opened twice.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Both branches open the dialog created with argument 1 under the same tag; other plan
            // types do nothing on tap.
            when (PayStatusManager.instance.teamPlanType) {
                PlanType.TEAM -> {
                    OrgPlanDialogFactory.newInstance(1).show(supportFragmentManager, "MyPlanFragment")
                }

                PlanType.ENTERPRISE, PlanType.WHITELIST -> {
                    OrgPlanDialogFactory.newInstance(1).show(supportFragmentManager, "MyPlanFragment")
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * 启动页面
         */
        fun start(context: Context) {
            // No extras are passed, since the screen reads all its data from PayStatusManager.
            val intent = Intent(context, MyOrgPlanActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
