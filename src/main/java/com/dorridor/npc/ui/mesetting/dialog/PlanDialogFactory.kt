package com.dorridor.npc.ui.mesetting.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.DialogMyPlanBinding
import app.plan.ui.PlanFeaturesFragment
import app.plan.ui.PlusPlanFragment
import com.dorridor.npc.R
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Full-screen sheet with the personal plan pages (Free, Plus) on a pager, opened on the tab its
 * caller names. The tree has no Pro page, so the Pro tab is hidden and index 2 opens the last page.
 */
class PlanDialogFactory : BaseDialogFragment<DialogMyPlanBinding>() {

    companion object {
        private const val ARG_DEFAULT_TAB = "default_tab"

        fun newInstance(defaultTab: Int): PlanDialogFactory {
            val fragment = PlanDialogFactory()
            fragment.arguments = Bundle().apply { putInt(ARG_DEFAULT_TAB, defaultTab) }
            return fragment
        }

        fun create(defaultTab: Int): PlanDialogFactory? = newInstance(defaultTab)
    }

    class PlanPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2
        override fun getItem(position: Int): Fragment =
            if (position == 0) PlanFeaturesFragment.newInstance() else PlusPlanFragment.create()
    }

    override fun initBinding() {
        binding = DialogMyPlanBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val selectedTab = (arguments?.getInt(ARG_DEFAULT_TAB, 1) ?: 1).coerceIn(0, 1)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        binding!!.tvTitle.text = getString(R.string.payment_plan_details)
        binding!!.btnTabFree.text = getString(R.string.payment_free)
        binding!!.btnTabPlus.text = getString(R.string.payment_plus)
        binding!!.btnTabPro.visibility = View.GONE
        binding!!.cvClose.setOnClickListener { dismiss() }
        binding!!.btnTabFree.setOnClickListener { switchTab(0) }
        binding!!.btnTabPlus.setOnClickListener { switchTab(1) }
        binding!!.viewPager.adapter = PlanPagerAdapter(childFragmentManager)
        binding!!.viewPager.currentItem = selectedTab
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTabSelection(position)
        })
        updateTabSelection(selectedTab)
        (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun switchTab(position: Int) {
        binding!!.viewPager.currentItem = position
        updateTabSelection(position)
    }

    private fun updateTabSelection(position: Int) {
        binding!!.btnTabFree.isSelected = position == 0
        binding!!.btnTabPlus.isSelected = position == 1
    }
}
