/*
 * Shows the Plus plan page inside the plan dialog's pager: a title built from the team's total
 * quota, a fixed list of three checked features, and a contact-us action. onCreateView inflates
 * the binding, then onViewCreated runs initView before loadData, because loadData casts the
 * RecyclerView adapter that initView installs. onDestroyView clears the binding, and a new one is
 * inflated on the next onCreateView. The current-plan label's visibility follows the plan type
 * read from PayStatusManager.
 */
package com.dorridor.npc.ui.organization.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentEnterprisePlanBinding
import app.plan.PlanFeature
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import pay.PayStatusManager
import plan.PlanType
import adapter.PlanFeatureAdapter

class PlusPlanFragment : Fragment() {
    private var tag = "PlusPlanFragment"

    companion object {
        fun newInstance(): PlusPlanFragment {
            return PlusPlanFragment()
        }
    }

    private var binding: FragmentEnterprisePlanBinding? = null

    /**
     * Created on the first contact-us click rather than at construction, because it needs the
     * hosting activity cast to BaseActivity, and activity is only set once the fragment is
     * attached.
     */
    private val presenter: ContactUsDialog by lazy {
        createPresenter()
    }

    private fun createPresenter() = ContactUsDialog(activity as BaseActivity)

    private fun onUpgradeClick() {
        presenter.showWithCallback {

        }
    }

    private fun initView() {
        binding!!.run {
            recyclerViewFeatures.layoutManager = LinearLayoutManager(context)
            recyclerViewFeatures.adapter = PlanFeatureAdapter()
            tvContactUs.setOnClickListener { onUpgradeClick() }

            val planType = PayStatusManager.getInstance().teamPlanType
            // TEAM hides the current-plan label and ENTERPRISE shows it.
            when (planType) {
                PlanType.TEAM -> {
                    tvCurrentPlan.visibility = View.GONE
                }

                PlanType.ENTERPRISE -> {
                    tvCurrentPlan.visibility = View.VISIBLE
                }

                else -> {
                    // 其他情况保持默认显示状态
                }

            }
        }
    }

    private fun loadData() {
        // Each label falls back to an empty string when resources is null, so the list always
        // holds three entries with the same check icon.
        val features = listOf(
            PlanFeature(R.drawable.payment_duigou, (activity as BaseActivity).resources?.getString(R.string.payment_flat_fee) ?: ""),
            PlanFeature(R.drawable.payment_duigou, (activity as BaseActivity).resources?.getString(R.string.payment_discount_seats) ?: ""),
            PlanFeature(R.drawable.payment_duigou, (activity as BaseActivity).resources?.getString(R.string.payment_priority_support) ?: "")
        )


        binding!!.run {
            // The quota is passed as text; a teamTotalQuota of 50 fills the format argument with
            // "50".
            tvTitle.text = getString(
                R.string.payment_members_more_than_people,
                PayStatusManager.getInstance().teamTotalQuota.toString()
            )
            (recyclerViewFeatures.adapter as PlanFeatureAdapter).run {
                setData(features)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterprisePlanBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager can keep this fragment after its view is destroyed, so the binding is dropped
        // here.
        binding = null
    }

}
