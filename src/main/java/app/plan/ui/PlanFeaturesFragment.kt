/*
 * Shows the free-plan screen: a tip line with a formatted price, a fixed list of checked plan
 * features, and a current-plan marker whose visibility follows the pay status. afterCreate
 * registers for events, attaches the list adapter, then runs initView and loadData. A pay-success
 * event later re-runs initView, and onDestroyView unregisters and drops the binding.
 */
package app.plan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.FragmentFreePlanBinding
import app.plan.PlanFeature
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragment
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.toFormattedPrice
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PayStatusManager
import adapter.PlanFeatureAdapter

class PlanFeaturesFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws if it is read
     * outside that window.
     */
    @JvmField
    var binding: FragmentFreePlanBinding? = null
    val requireBinding: FragmentFreePlanBinding
        get() = binding!!

    companion object {
        fun newInstance() = PlanFeaturesFragment()
    }

    private fun initView() {
        requireBinding.run {
            // The free-plan flag is read from PayStatusManager on each call, so running this again
            // after a payment refreshes the marker.
            currentPlan.visibility = PayStatusManager.getInstance().isFreePlan().setGone()
        }
    }

    private fun loadData() {
        requireBinding.run {
            topText.text = getString(R.string.pay_free_top_tips_1, "100".toFormattedPrice())

            val features = listOf(
                PlanFeature(R.drawable.payment_duigou, getString(R.string.pay_ai_agent_with_memory)),
                PlanFeature(R.drawable.payment_duigou, getString(R.string.pay_ai_the_chat)),
                PlanFeature(R.drawable.payment_duigou, getString(R.string.payment_native_features)),
                PlanFeature(R.drawable.payment_duigou, getString(R.string.pay_free_conent_2)),
                PlanFeature(R.drawable.payment_duigou, getString(R.string.pay_memory_extraction_from_files))
            )
            (featuresList.adapter as PlanFeatureAdapter).setItems(features)
        }
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_PAY_SUCCESS) {
            initView()
        }
    }

    /**
     * Closes the host's loading dialog each time the fragment resumes; the cast throws if the host
     * is not a BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseActivity).dismissLoadingDialog()
    }

    /**
     * Returns null because the binding is inflated directly in onCreateView.
     */
    override fun getViewBinding(): ViewBinding? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFreePlanBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        EventTracker.register(this)
        requireBinding.run {
            featuresList.layoutManager = LinearLayoutManager(context)
            featuresList.adapter = PlanFeatureAdapter()
        }
        initView()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in afterCreate, so no event reaches initView once the
        // binding is null.
        EventTracker.unregister(this)
        binding = null
    }
}
