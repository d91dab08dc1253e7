/*
 * Shows a team plan's features as a list with a check icon beside each one, a title giving the
 * member quota, and a current-plan label. onCreateView inflates the binding and onDestroyView
 * clears it. afterCreate first sets up the list and the label in initView, then fills the list and
 * title in loadData. PayStatusManager supplies both the plan type and the quota.
 */
package com.dorridor.npc.ui.organization.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.binding.TeamPlanBinding

import app.plan.PlanFeature

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragment
import adapter.PlanFeatureAdapter

import pay.PayStatusManager

import plan.PlanType

class PlanFeatureFragment : BaseFragment() {

    companion object {
        fun create(): PlanFeatureFragment {
            return PlanFeatureFragment()
        }
    }

    @JvmField
    var binding: TeamPlanBinding? = null

    fun getBinding(): TeamPlanBinding {
        // Throws if called before onCreateView has run or after onDestroyView has cleared the
        // binding.
        return binding!!
    }

    // The binding is inflated in onCreateView instead.
    override fun getViewBinding(): ViewBinding? {
        return null
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // initView must run first, because loadData casts the list's adapter to
        // PlanFeatureAdapter, and only initView installs that adapter.
        initView()
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TeamPlanBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, so any later getBinding call fails
        // until the next onCreateView.
        binding = null
    }

    private fun initView() {
        getBinding().featuresList.layoutManager = LinearLayoutManager(context)
        getBinding().featuresList.adapter = PlanFeatureAdapter()

        // Plan types other than TEAM and ENTERPRISE leave currentPlanText at the visibility set in
        // the layout.
        when (PayStatusManager.getInstance().teamPlanType) {
            PlanType.TEAM -> {
                getBinding().currentPlanText.visibility = View.VISIBLE
            }

            PlanType.ENTERPRISE -> {
                getBinding().currentPlanText.visibility = View.GONE
            }

            else -> {}
        }
    }

    private fun loadData() {
        // The host activity must be a BaseActivity or the cast throws, and any label whose
        // resources lookup yields null becomes an empty string.
        val list = listOf(
            PlanFeature(
                R.drawable.payment_duigou,
                (activity as BaseActivity).resources?.getString(R.string.payment_enforce_privacy) ?: ""
            ),
            PlanFeature(
                R.drawable.payment_duigou,
                (activity as BaseActivity).resources?.getString(R.string.payment_admin_dashboard) ?: ""
            ),
            PlanFeature(
                R.drawable.payment_duigou,
                (activity as BaseActivity).resources?.getString(R.string.payment_centralized_billing) ?: ""
            ),
            PlanFeature(
                R.drawable.payment_duigou,
                (activity as BaseActivity).resources?.getString(R.string.payment_add_plus_user) ?: ""
            ),
            PlanFeature(
                R.drawable.payment_duigou,
                (activity as BaseActivity).resources?.getString(R.string.payment_add_pro_user) ?: ""
            ),
        )

        // The quota is passed as text, so a quota of 10 fills the format argument with "10".
        getBinding().titleText.text = getString(
            R.string.payment_members_up_to_people,
            PayStatusManager.getInstance().teamTotalQuota.toString()
        )
        (getBinding().featuresList.adapter as PlanFeatureAdapter).setItems(list)
    }
}
